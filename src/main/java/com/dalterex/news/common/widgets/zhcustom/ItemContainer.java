/*
 * Lays out children in a grid of equal square cells, lineCount per row, filling left to right and
 * then top to bottom. onMeasure works out the cell size from the available width and stores it,
 * with the child count, in fields. onLayout reads those fields, so it relies on a measure pass
 * having run first. Column gap, row gap and column count come from styled attributes read in the
 * constructor.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

public class ItemContainer extends LinearLayout {
    /**
     * These initial values are replaced in the constructor, because every constructor chains to
     * the three-argument one that reads the attributes.
     */
    private int childMarginLeft = DeviceInfoUtil.dp2px(getContext(),5);
    private int childMarginHorizonTal = 0;
    private int childMarginTop = DeviceInfoUtil.dp2px(getContext(),8);
    private int lineCount = 10;
    private int width;
    private int height;
    private int childCount;
    private int childWidth;
    private int childHeight;

    public ItemContainer(Context context) {
        this(context, null);
    }

    public ItemContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContainer(Context context, AttributeSet attrs, int defStyleArr) {
        super(context, attrs, defStyleArr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemContainer);

        // The attributes are read by index 0, 1 and 2, so they follow the declared order of the
        // ItemContainer styleable. The defaults are 5 and 8 pixels and 10 columns.
        childMarginLeft = typedArray.getDimensionPixelSize(0, 5);
        childMarginTop = typedArray.getDimensionPixelSize(1, 8);
        lineCount = typedArray.getInt(2, 10);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // The column is i % lineCount and the row is i / lineCount. For example, with 10
            // columns, 50 px cells, a 5 px column gap and an 8 px row gap, child 12 sits in row 1,
            // column 2. Its bounds are left 110, top 58, right 160 and bottom 108.
            int cLeft = i % lineCount * childWidth + i % lineCount * childMarginLeft;
            int cTop = i / lineCount * childHeight + childMarginHorizonTal + i / lineCount * childMarginTop;
            int cRight = (i % lineCount + 1) * childWidth + i % lineCount * childMarginLeft;
            int cBottom = (i / lineCount + 1) * childHeight + childMarginHorizonTal + i / lineCount * childMarginTop;

            childView.layout(cLeft, cTop, cRight, cBottom);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        childCount = getChildCount();
        if (childCount > 0) {
            // The cell side is the width minus the gaps between columns, divided by the column
            // count. For example, (545 − 9×5)/10 = 50, and cells are square.
            int childItemWidthSize = (width - (lineCount - 1) * childMarginLeft) / lineCount;
            int childItemHeightSize = childItemWidthSize;
            childWidth = childItemWidthSize;
            childHeight = childItemHeightSize;

            // The row count is the ceiling of childCount / lineCount. For example, 12 children in
            // 10 columns give 2 rows, and a height of 2×50 + 1×8 = 108.
            height = (childCount - 1) / lineCount + 1;
            height = childItemHeightSize * height + 2 * childMarginHorizonTal + (((childCount - 1) / lineCount) * childMarginTop);
        } else {
            height = 0;
        }

        // Children are measured with the parent's own specs, but onLayout places them in the
        // computed cells whatever their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
