package com.jalvirex.android.quotation.views.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The root of a quotation screen that reports a fling to the right over a third of its width, the
 * gesture that closes the screen.
 */
public class SwipeBackLinearLayout extends LinearLayout {

    public interface OnSwipeBackListener {
        void onSwipeBack();
    }

    private final GestureDetector mDetector;
    private OnSwipeBackListener mListener;

    public SwipeBackLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mListener != null && e1 != null && e2.getX() - e1.getX() > getWidth() / 3f
                        && Math.abs(velocityX) > Math.abs(velocityY)) {
                    mListener.onSwipeBack();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mDetector.onTouchEvent(ev);
        return false;
    }
}
