/*
 * Reports every scroll position change of a ScrollView to one optional listener, after the base
 * class has handled the change.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 带滚动监听的ScrollView
 */
public class ScrollListenerScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;

    public ScrollListenerScrollView(Context context) {
        super(context);
    }

    public ScrollListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scrolling behaves as in a plain ScrollView. Setting a listener
        // replaces any earlier one, and passing null stops the callbacks.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollListenerScrollView scrollView, int x, int y, int oldx, int oldy);
    }


}
