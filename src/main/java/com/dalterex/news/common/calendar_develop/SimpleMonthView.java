/*
 * Paints each month cell for the calendar library's MonthView. Dates with a scheme get a stroked
 * circle, and the selected date gets a rounded, vertically shaded rectangle behind it. The day
 * number uses a paint picked by selection, scheme, today and month. onPreviewHook recomputes the
 * circle radius from the current cell size, and the cell's x and y offsets place every shape.
 */
package com.dalterex.news.common.calendar_develop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 月视图
 */
public class SimpleMonthView extends MonthView {

    // 选中圆半径
    private int circleRadius;
    // 内边距
    private int padding = dipToPx(getContext(), 4);

    public SimpleMonthView(Context context) {
        super(context);
    }

    private int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 4 dip at density 2.625 is
        // 10.5 px and becomes 11.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onLoopStart(int x, int y) { }

    @Override
    protected void onPreviewHook() {
        // Integer math divides before multiplying: an 80 px short side gives 80 / 5 * 2 = 32, and
        // a 12 px side gives 4 rather than 4.8.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制圆
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // 绘制空心圆
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSchemePaint);
    }

    /**
     * 绘制背景
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // The highlight size comes from the cell height, not its width: with an 80 px tall cell
        // and 8 px padding, the rectangle spans 64 px across and 64 px down, centered on cx.
        int radius = mItemHeight / 2;
        mSelectedPaint.setStyle(Paint.Style.FILL);
        Shader mShader = new LinearGradient(cx - radius + padding, y + padding, cx - radius + padding, mItemHeight + y - padding, 0xFF00AFD6, 0xFF0080AB, Shader.TileMode.CLAMP);
        mSelectedPaint.setShader(mShader);
        canvas.drawRoundRect(cx - radius + padding, y + padding, cx + radius - padding, y + mItemHeight - padding, 15, 15, mSelectedPaint);
        return false;
    }

    /**
     * 绘制文本
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is added to y because month cells sit at different rows.
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) { // 存在日程
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
