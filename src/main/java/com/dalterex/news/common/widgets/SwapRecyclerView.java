package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.common.widgets.swapRecycle.SwipeMenuLayout;

/**
 * 行可侧滑出菜单 ({@link SwipeMenuLayout}) 的列表.
 */
public class SwapRecyclerView extends RecyclerView {

    public SwapRecyclerView(Context context) {
        super(context);
    }

    public SwapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** 收起 adapterPosition 所在行的菜单 (该行不在屏幕上时无事可做) */
    public void smoothCloseMenu(int adapterPosition) {
        ViewHolder holder = findViewHolderForAdapterPosition(adapterPosition);
        if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).smoothCloseMenu();
        }
    }
}
