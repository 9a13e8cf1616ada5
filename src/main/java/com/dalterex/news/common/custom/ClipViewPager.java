package com.dalterex.news.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 画廊式 ViewPager: 比父布局窄, 两侧露出邻页 (父布局把触摸转给它). 点一下左侧露出的部分翻到上一页,
 * 右侧的翻到下一页.
 */
public class ClipViewPager extends ViewPager {
    private float downX;
    private float downY;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                && Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10) {
            if (ev.getX() < getPaddingLeft()) {
                setCurrentItem(getCurrentItem() - 1);
                return true;
            } else if (ev.getX() > getWidth() - getPaddingRight()) {
                setCurrentItem(getCurrentItem() + 1);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
