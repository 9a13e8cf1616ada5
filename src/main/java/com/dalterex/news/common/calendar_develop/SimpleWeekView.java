package com.dalterex.news.common.calendar_develop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 单周模式
 */
public class SimpleWeekView extends WeekView {

    // 选中圆半径
    private int circleRadius;
    // 内边距
    private int padding = dipToPx(getContext(), 4);

    public SimpleWeekView(Context context) {
        super(context);
    }

    private int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // Same sizing as the month view. Integer division: a minimum of 50 gives 20.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制圆
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // 绘制空心圆
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, mSchemePaint);
    }

    /**
     * 绘制背景
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // cy is unused. The rectangle's width comes from the item height, inset by padding on each
        // side.
        int cy = mItemHeight / 2;
        int radius = mItemHeight / 2;
        // The vertical gradient spans from padding to mItemHeight - padding.
        Shader mShader = new LinearGradient(cx - radius + padding, padding, cx - radius + padding, mItemHeight - padding, 0xFF00AFD6, 0xFF0080AB, Shader.TileMode.CLAMP);
        mSelectedPaint.setShader(mShader);
        canvas.drawRoundRect(cx - radius + padding, padding, cx + radius - padding, mItemHeight - padding, 15, 15, mSelectedPaint);
        // Returning false skips the library's selected-circle pass.
        return false;
    }

    /**
     * 绘制文本
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is mTextBaseLine alone, with no y offset, because there is a single row.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) { // 存在日程
            // There is no other-month paint here, unlike the month view. Days that are not today
            // use mSchemeTextPaint or mCurMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
