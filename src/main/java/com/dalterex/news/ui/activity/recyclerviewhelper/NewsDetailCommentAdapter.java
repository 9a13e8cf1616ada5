/*
 * Abstract RecyclerView adapter built on BaseQuickAdapter. The constructors hand the context,
 * either a single layout or a multi-type callback, and optional initial data straight to the base
 * class. View holder creation is overridden so that each row forwards clicks and long clicks to
 * this adapter and is kept out of RecyclerView's reuse pool.
 */
package com.dalterex.news.ui.activity.recyclerviewhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import java.io.Serializable;
import java.util.List;

public abstract class NewsDetailCommentAdapter<T> extends BaseQuickAdapter<T, QuickViewHolder> implements Serializable {


    public NewsDetailCommentAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    protected NewsDetailCommentAdapter(Context context, MultiItemTypeSupport<T> callback) {
        super(context, callback);
    }

    public NewsDetailCommentAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }

    protected NewsDetailCommentAdapter(Context context, MultiItemTypeSupport<T> callback, List<T> datas) {
        super(context, callback, datas);
    }

    @Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted here, so every row is inflated from layoutResId, whichever
        // constructor was used.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        QuickViewHolder holder = new QuickViewHolder(itemView);
        // Each holder is discarded instead of being reused, so binding always starts from a
        // freshly inflated view.
        holder.setIsRecyclable(false);
        return holder;
    }
}
