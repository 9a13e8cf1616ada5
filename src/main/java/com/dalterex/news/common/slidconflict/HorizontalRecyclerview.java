/*
 * A RecyclerView that claims it can scroll sideways whenever its layout manager is a horizontal
 * LinearLayoutManager, GridLayoutManager included.
 */
package com.dalterex.news.common.slidconflict;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerview extends RecyclerView {


    public HorizontalRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //需要横向时候响应左右滑动
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            // Answers true for both directions, even at the first or last item; other layouts fall
            // through to RecyclerView's own check.
            if ((((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL)) return true;
        }
        return super.canScrollHorizontally(direction);
    }

}
