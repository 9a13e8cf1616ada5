package com.library.widget.quickadpter;

/**
 * 多种条目: 由数据给出条目类型, 由类型给出布局.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
