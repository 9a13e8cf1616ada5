/*
 * A ScrollView that decides whether to take over a drag by comparing total horizontal and vertical
 * travel. It passes every scroll change to a list of registered listeners and reports a finger
 * lift at the bottom of its content to one bottom listener. onScrollChanged keeps firstBottom
 * current, and onTouchEvent reads it on ACTION_UP, so the bottom callback needs a scroll that
 * ended exactly at the bottom before the lift. setNeedScroll controls whether a qualifying
 * vertical drag is intercepted.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import util.ListUtil;

public class NewsScrollview extends ScrollView {
    /**
     * Minimum vertical travel in pixels, read from ViewConfiguration, before a drag counts as
     * vertical.
     */
    private int scaledTouchSlop;
    private boolean isNeedScroll = true;

    public NewsScrollview(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewsScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaledTouchSlop = ViewConfiguration.get(context)
                .getScaledTouchSlop();
    }

    public NewsScrollview(Context context) {
        super(context);
    }

    // 记录上一次触摸事件的坐标
    private float xLast;
    private float yLast;

    /**
     * Total absolute travel on each axis since the last ACTION_DOWN, summed over every move so a
     * zigzag still adds up.
     */
    private float xDistance;
    private float yDistance;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reset at the start of each gesture so travel from the previous gesture does not
                // carry over.
                yDistance = xDistance = 0;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // Gestures that are mostly horizontal, or too short, stay with the children.
                // Example: moves of (3,4) then (2,6) give x 5 and y 10; with a slop of 8,
                // isNeedScroll decides, and with a slop of 16 the event is not intercepted.
                if (xDistance >= yDistance || yDistance < scaledTouchSlop) {
                    return false;
                }
                return isNeedScroll;
        }
        // Down and other actions go to ScrollView so it still tracks the gesture for its own
        // scrolling.
        return super.onInterceptTouchEvent(ev);
    }
    private OnBottomListener mOnBottomListener;
    private int action;
    /**
     * True while the last child's bottom is level with the bottom of the visible area; set in
     * onScrollChanged and read on ACTION_UP.
     */
    private boolean firstBottom;
    private List<ScrollViewListener> scrollLists;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!ListUtil.isEmpty(scrollLists)) {
            for (ScrollViewListener scrollViewListener : scrollLists) {
                //当滚动时
                scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
            }
        }
        //判断最后一个子View的底部是否已经到达可见区域底部
        View view = this.getChildAt(this.getChildCount() - 1);
        // d is how far the last child reaches below the viewport, its bottom minus (height +
        // scrollY). Example: bottom 2000, height 800 and scrollY 1200 give 0, the bottom.
        int d = view.getBottom();
        d -= (this.getHeight() + this.getScrollY());
        if (d == 0) {
            firstBottom = true;
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
            firstBottom = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        action = ev.getAction();

        // The bottom callback fires only on the lift, and only if the last scroll left the content
        // exactly at the bottom.
        if (action == MotionEvent.ACTION_UP && firstBottom) {
            if (mOnBottomListener != null) {
                mOnBottomListener.onBottom();
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        isNeedScroll = needScroll;
    }

    public interface OnBottomListener {
        /**
         * 滚动到底部
         */
        void onBottom();
    }

    //设置监听器
    public void setOnBottomListener(OnBottomListener onBottomListener) {
        this.mOnBottomListener = onBottomListener;
    }

    /**
     * Listeners are appended, never replaced, to a list created on first use; adding the same
     * listener twice makes it get each change twice.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        if (scrollLists == null) {
            scrollLists = new ArrayList<>();
        }
        scrollLists.add(scrollViewListener);
    }

    public interface ScrollViewListener {
        void onScrollChanged(NewsScrollview scrollView, int x, int y, int oldx, int oldy);
    }
}
