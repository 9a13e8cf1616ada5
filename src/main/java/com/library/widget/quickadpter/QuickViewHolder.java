package com.library.widget.quickadpter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.widgets.R;

/**
 * 条目视图的持有者, 缓存按 id 找到的子视图.
 */
public class QuickViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public QuickViewHolder(View itemView) {
        super(itemView);
        // 列表页按这些 tag 从条目视图取回持有者
        itemView.setTag(R.string.tag_quick_view_holder, this);
        itemView.setTag(R.string.tag_adapter_helper, this);
        itemView.setTag(R.string.item_view_holder, this);
        itemView.setTag(R.id.item_tag_holder, this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T retrieveView(int viewId) {
        return getView(viewId);
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public <T extends View> T getViewById(int viewId) {
        return getView(viewId);
    }

    public <T extends View> T getChildView(int viewId) {
        return getView(viewId);
    }

    public <T extends View> T getLayout(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return itemView;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public CheckBox getCheckBox(int viewId) {
        return getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return getView(viewId);
    }

    public ViewGroup getViewGroup(int viewId) {
        return getView(viewId);
    }

    public QuickViewHolder setText(int viewId, CharSequence value) {
        getTextView(viewId).setText(value);
        return this;
    }

    public QuickViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public QuickViewHolder setImageResource(int viewId, int imageResId) {
        getImageView(viewId).setImageResource(imageResId);
        return this;
    }

    public QuickViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public QuickViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public QuickViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        return setBackgroundRes(viewId, backgroundRes);
    }

    public QuickViewHolder setTextColorRes(int viewId, int textColorRes) {
        getTextView(viewId).setTextColor(itemView.getResources().getColor(textColorRes));
        return this;
    }
}
