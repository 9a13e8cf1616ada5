package com.dalterex.news.common.widgets.swapRecycle;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单里的一个按钮: 文字, 文字颜色, 背景, 宽度 (默认 80dp).
 */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    private int titleColor;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
        width = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public SwipeMenuItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public SwipeMenuItem setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    public SwipeMenuItem setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }
}
