package com.dalterex.news.common;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局期间被替换时, RecyclerView 会抛 IndexOutOfBoundsException ("Inconsistency detected");
 * 这里吞掉它, 本次布局作废, 下次刷新时重新布局.
 */
public class WrapContentLinerLayout extends LinearLayoutManager {

    public WrapContentLinerLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinerLayout", "layout skipped", e);
        }
    }
}
