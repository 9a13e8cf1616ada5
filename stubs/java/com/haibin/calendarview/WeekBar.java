// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// The row of week-day names; subclasses override onDateSelected and onWeekStartChange,
// and getViewIndexByCalendar(calendar, weekStart) gives the column of a date.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        int column = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        if (weekStart == 2) {
            return (column + 6) % 7;
        }
        if (weekStart == 7) {
            return (column + 1) % 7;
        }
        return column;
    }
}
