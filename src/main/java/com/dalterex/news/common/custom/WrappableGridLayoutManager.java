/*
 * Sizes a RecyclerView to its content when it uses a grid layout. onMeasure measures every adapter
 * item through measureScrapChild, which borrows a view from the recycler, measures it and returns
 * it to the recycler. Along the scroll axis the sizes add up, one item per row or column, while
 * the cross axis takes the first item's size. An EXACTLY spec then replaces the summed value on
 * that axis.
 */
package com.dalterex.news.common.custom;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

/**
 * 自定义展示的大小
 */
public class WrappableGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer holding the width and height of the last measured item, margins included;
     * every loop pass overwrites it.
     */
    private int[] mMeasuredDimension = new int[2];

    public WrappableGridLayoutManager(Context context,int spanCount) {
        super(context, spanCount);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                          int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);

        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The child specs subtract this manager's padding from the parent spec and apply the
            // item's own layout width and height.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            // 高度按高度的规格测量
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Hands the borrowed view back to the recycler pool once its size has been read.
            recycler.recycleView(view);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        for (int i = 0; i < getItemCount(); i++) {
            // UNSPECIFIED mode lets each item report its natural size.
            int ws= View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int hs= View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            measureScrapChild(recycler, i,ws,hs,mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                if (i % getSpanCount() == 0) {
                    width = width + mMeasuredDimension[0];
                }
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                // Only the first item of each row adds height. With spanCount 3 and 7 items, rows
                // start at 0, 3 and 6, so height = h0 + h3 + h6.
                if (i % getSpanCount() == 0) {
                    height = height + mMeasuredDimension[1];
                    Logger.d("height === "+height);
                }
                if (i == 0) {
                    width = mMeasuredDimension[0];
                    Logger.d("width === "+width);
                }
            }
        }
        // EXACTLY replaces the summed width with the spec size, and falling through into the empty
        // cases changes nothing. AT_MOST and UNSPECIFIED keep the summed value unchanged, so with
        // no items it stays 0.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        Logger.d("width ======= "+width);
        Logger.d("height ======= "+height+","+getItemCount());
        setMeasuredDimension(width, height);
    }
}
