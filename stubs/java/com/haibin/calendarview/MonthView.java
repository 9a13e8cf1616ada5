// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// Draws one month as a 7-column grid; subclasses draw through onLoopStart and onPreviewHook (prepare), onDrawScheme,
// onDrawSelected (selected background) and onDrawText (day text).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

public class MonthView extends BaseView {
    private int year;
    private int month;
    private CalendarView owner;

    public MonthView(Context context) {
        super(context);
    }

    void setup(CalendarView owner, int year, int month) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        requestLayout();
        invalidate();
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int days() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (firstColumn() + days() + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureItems(getWidth());
        onLoopStart(getWidth(), getHeight());
        onPreviewHook();
        int first = firstColumn();
        for (int d = 1; d <= days(); d++) {
            int cell = first + d - 1;
            int x = (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            Calendar calendar = new Calendar(year, month, d);
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, false, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && owner != null) {
            int cell = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            int day = cell - firstColumn() + 1;
            if (day >= 1 && day <= days()) {
                owner.select(new Calendar(year, month, day), true);
            }
        }
        return true;
    }

    protected void onLoopStart(int x, int y) {
    }

    protected void onPreviewHook() {
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return false;
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
    }
}
