/*
 * A RecyclerView whose vertical flings travel slower, and which can be told to take every touch
 * away from its item views. setIntercept flips a flag that onInterceptTouchEvent checks on each
 * event.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FlingRecyclerView extends RecyclerView {
    private boolean isIntercept = false;
    public FlingRecyclerView(Context context) {
        super(context);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the vertical velocity is scaled; the horizontal one passes through unchanged. The int
     * cast truncates toward zero, so 4000 becomes 2000 and −301 becomes −150.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // 纵向滑动速度减半
        return super.fling(velocityX, (int)(velocityY * 0.5));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the flag is set, every touch stream is claimed here. Item views then receive no
        // events, and all touches go to this view's own onTouchEvent.
        if (isIntercept){
            return true;
        }else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /***设置滑动列表是否可以滑动***/
    public void setIntercept(boolean intercept){
        isIntercept = intercept;
    }

}
