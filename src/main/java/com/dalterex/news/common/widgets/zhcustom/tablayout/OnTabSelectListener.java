package com.dalterex.news.common.widgets.zhcustom.tablayout;

public interface OnTabSelectListener {
    /** 点了另一个标签 */
    void onTabSelect(int position);

    /** 点了当前标签 */
    void onTabReselect(int position);
}
