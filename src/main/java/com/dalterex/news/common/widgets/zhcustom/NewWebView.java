/*
 * WebView that claims a touch gesture from its parent on ACTION_DOWN. It hands the gesture back
 * when a horizontal scroll reaches a content edge, so a horizontally scrolling parent can take
 * over the swipe.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class NewWebView extends WebView {
    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX is true when the horizontal scroll has hit the left or right limit.
        if (clampedX) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claimed only at the start of a gesture; the parent can intercept again after
            // onOverScrolled releases it, or on the next gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(event);
    }

    /**
     * 递归向上查找可以滚动的ViewParent
     *
     * @param needsParent ViewParent距离初始View的层级
     */
    private ViewGroup findViewParentIfNeeds(View view, int needsParent) {
        if (needsParent < 0) {
            return null;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // 判断该ViewGroup是否可以横向滚动
            if (canScrollHorizontal(viewGroup)) {
                return viewGroup;
            } else {
                return findViewParentIfNeeds((View) parent, --needsParent);
            }
        }

        return null;
    }

    private boolean canScrollHorizontal(View view) {
        // Only the sign of the argument matters: positive tests scrolling right and negative tests
        // scrolling left.
        return view.canScrollHorizontally(100) || view.canScrollHorizontally(-100);
    }
}
