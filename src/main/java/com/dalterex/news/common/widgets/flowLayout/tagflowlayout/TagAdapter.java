package com.dalterex.news.common.widgets.flowLayout.tagflowlayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签的数据; 数据一变, 所在的 {@link TagFlowLayout} 即重建标签.
 */
public abstract class TagAdapter<T> {
    private final List<T> tagBeans = new ArrayList<>();
    private TagFlowLayout layout;

    public abstract View getView(int position, View convertView, ViewGroup parent);

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public int getCount() {
        return tagBeans.size();
    }

    public T getItem(int position) {
        return tagBeans.get(position);
    }

    public List<T> getTagBeans() {
        return tagBeans;
    }

    public void addAllTags(List<T> tags) {
        if (tags != null) {
            tagBeans.addAll(tags);
        }
        notifyDataSetChanged();
    }

    public void addTagToFirst(T tag) {
        tagBeans.add(0, tag);
        notifyDataSetChanged();
    }

    public void removeTag(int position) {
        if (position >= 0 && position < tagBeans.size()) {
            tagBeans.remove(position);
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.reloadTags();
        }
    }
}
