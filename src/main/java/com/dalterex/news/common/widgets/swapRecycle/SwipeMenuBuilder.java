package com.dalterex.news.common.widgets.swapRecycle;

/**
 * 为每一行新建一个侧滑菜单视图.
 */
public interface SwipeMenuBuilder {
    SwipeMenuView create();
}
