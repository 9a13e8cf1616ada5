/*
 * Draws the calendar's week-name row from an inflated layout whose children are cast to TextView,
 * one per weekday. Relabeling follows the start day, and selection moves one highlight between
 * children.
 */
package com.dalterex.news.common.calendar_develop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalterex.news.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

/**
 * 周栏
 */
public class CustomWeekBar extends WeekBar {

    /**
     * Starts at 0, so the first selection unhighlights child 0.
     */
    private int selectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_calendar_week_bar, this, true);
    }

    /**
     * 选中日期时更新高亮的周名称
     *
     * @param calendar  日历
     * @param index     下标
     * @param isClick   点击
     */
    @Override
    protected void onDateSelected(Calendar calendar, int index, boolean isClick) {
        getChildAt(selectedIndex).setSelected(false);
        int newIndex = getViewIndexByCalendar(calendar, index);
        getChildAt(newIndex).setSelected(true);
        selectedIndex = newIndex;
    }

    /**
     * 根据起始星期，更改周名称
     *
     * @param startType 起始星期
     */
    @Override
    protected void onWeekStartChange(int startType) {
        for (int i=0; i<getChildCount(); i++) {
            TextView weekName = (TextView) getChildAt(i);
            weekName.setText(weekName(i, startType));
        }
    }

    private String weekName(int i, int startType) {
        // The array is reloaded for every child; indices reach 6, so it needs at least seven
        // entries.
        String[] weekArray = getContext().getResources().getStringArray(R.array.week_array);
        switch (startType) {
            case 1:
                return weekArray[i];
            case 2:
                // For startType 2, i = 0 reads weekArray[1] and i = 6 wraps to 0; any value
                // besides 1 or 2 shifts back, so i = 0 reads weekArray[6].
                return weekArray[i == 6 ? 0 : i + 1];
            default:
                return weekArray[i == 0 ? 6 : i - 1];
        }
    }
}
