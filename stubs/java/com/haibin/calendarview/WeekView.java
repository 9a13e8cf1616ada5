// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// Draws the week of the selected day as one row; subclasses draw through onPreviewHook (prepare), onDrawScheme,
// onDrawSelected (selected background) and onDrawText (day text).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

public class WeekView extends BaseView {
    CalendarView owner;

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected == null) {
            return;
        }
        measureItems(getWidth());
        onPreviewHook();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int col = 0; col < 7; col++) {
            Calendar calendar = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                onDrawSelected(canvas, calendar, col * mItemWidth, false);
            }
            onDrawText(canvas, calendar, col * mItemWidth, false, isSelected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && owner != null && selected != null) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK) + Math.min(6, (int) (event.getX() / mItemWidth)));
            owner.select(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)), true);
        }
        return true;
    }

    protected void onPreviewHook() {
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return false;
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
    }
}
