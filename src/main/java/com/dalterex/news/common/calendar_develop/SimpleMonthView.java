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

    /**
     * Rounds half up, e.g. 4dip at density 2.75 gives 11.5, which becomes 11.
     */
    private int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onLoopStart(int x, int y) { }

    @Override
    protected void onPreviewHook() {
        // Integer division first: with min 50, 50/5*2 gives 20. A min of 4 or less gives a radius
        // of 0.
        circleRadius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制圆
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // 绘制空心圆
        canvas.drawCircle(x + q / 2, y + p / 2, circleRadius, h);
    }

    /**
     * 绘制背景
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + q / 2;
        // cy is never used. radius is half the item height but is measured from the horizontal
        // centre, so the rectangle's width depends on the height.
        int cy = p / 2;
        int radius = p / 2;
        i.setStyle(Paint.Style.FILL);
        // The gradient runs vertically from the top to the bottom of the inset rectangle. Both x
        // values are the same, so the colour changes only with y.
        Shader mShader = new LinearGradient(cx - radius + padding, y + padding, cx - radius + padding, p + y - padding, 0xFF00AFD6, 0xFF0080AB, Shader.TileMode.CLAMP);
        i.setShader(mShader);
        canvas.drawRoundRect(cx - radius + padding, y + padding, cx + radius - padding, y + p - padding, 15, 15, i);
        // Returning false skips the library's separate selected-circle pass.
        return false;
    }

    /**
     * 绘制文本
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // r is added to y because month cells sit at different rows.
        float baselineY = y + r;
        int cx = x + q / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) { // 存在日程
            // Order of priority: today's paint, then the current-month paint, then the paint for
            // days from other months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? j : c);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? b : c);
        }
    }
}
