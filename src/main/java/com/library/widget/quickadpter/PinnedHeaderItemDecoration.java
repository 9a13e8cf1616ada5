package com.library.widget.quickadpter;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 把当前分组的头 (adapter 的 isPinnedViewType 为真的条目) 画在列表顶部, 下一个分组头到来时把它顶上去.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedType = -1;
    private int pinnedPosition = -1;
    private RecyclerView.Adapter observedAdapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            pinnedPosition = -1;
        }
    };

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof BaseQuickAdapter) || parent.getChildCount() == 0) {
            return;
        }
        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
        if (observedAdapter != adapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            pinnedPosition = -1;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = -1;
        for (int i = firstPosition; i >= 0; i--) {
            if (quickAdapter.isPinnedViewType(quickAdapter.getItemViewType(i))) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            return;
        }
        int type = quickAdapter.getItemViewType(headerPosition);
        if (pinnedHolder == null || pinnedType != type) {
            pinnedHolder = quickAdapter.createViewHolder(parent, type);
            pinnedType = type;
            pinnedPosition = -1;
        }
        View header = pinnedHolder.itemView;
        if (pinnedPosition != headerPosition) {
            quickAdapter.bindViewHolder(pinnedHolder, headerPosition);
            pinnedPosition = headerPosition;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && quickAdapter.isPinnedViewType(quickAdapter.getItemViewType(position))) {
                if (child.getTop() < header.getMeasuredHeight()) {
                    offset = child.getTop() - header.getMeasuredHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }
}
