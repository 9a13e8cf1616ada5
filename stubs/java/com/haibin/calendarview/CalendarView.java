// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// Shows the week-day names (or the layout's week bar) and one month grid (or the layout's month view)
// with the selected day, or with calendar_show_mode="only_week_view" the selected day's week (a WeekView); scrollToCalendar(year, month, day) scrolls to a date, scrollToCurrent() to today.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    private static final String WEEK_NAMES = "日一二三四五六";

    private final MonthView monthView;
    private final WeekView weekView;
    private final WeekBar weekBar;
    private Calendar selected = Calendar.today();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnWeekChangeListener weekListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        WeekBar customBar = create(context, attrs, "week_bar_view", WeekBar.class);
        if (customBar != null) {
            weekBar = customBar;
            addView(weekBar);
            weekBar.onWeekStartChange(1);
        } else {
            weekBar = null;
            LinearLayout names = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setText(String.valueOf(WEEK_NAMES.charAt(i)));
                names.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(names);
        }
        MonthView custom = create(context, attrs, "month_view", MonthView.class);
        monthView = custom != null ? custom : new MonthView(context);
        boolean onlyWeek = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            onlyWeek |= "calendar_show_mode".equals(attrs.getAttributeName(i)) && attrs.getAttributeIntValue(i, 0) == 1;
        }
        weekView = onlyWeek ? new WeekView(context) : null;
        addView(onlyWeek ? weekView : monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        show();
    }

    // The layout may name the app's own month view and week bar classes (attributes month_view and
    // week_bar_view, read by name); without them the plain ones are used.
    private static <V> V create(Context context, AttributeSet attrs, String name, Class<V> type) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                try {
                    return type.cast(Class.forName(attrs.getAttributeValue(i)).getConstructor(Context.class)
                            .newInstance(context));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private void show() {
        monthView.selected = selected;
        monthView.setup(this, selected.getYear(), selected.getMonth());
        if (weekView != null) {
            weekView.selected = selected;
            weekView.owner = this;
            weekView.invalidate();
        }
        if (weekBar != null) {
            weekBar.onDateSelected(selected, 1, false);
        }
    }

    void select(Calendar calendar, boolean isClick) {
        boolean monthChanged = calendar.getYear() != selected.getYear() || calendar.getMonth() != selected.getMonth();
        selected = calendar;
        show();
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChange(calendar.getYear(), calendar.getMonth());
        }
        if (weekListener != null) {
            weekListener.onWeekChange(weekOf(calendar));
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private static List<Calendar> weekOf(Calendar calendar) {
        List<Calendar> week = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            week.add(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    public int getCurYear() {
        return Calendar.today().getYear();
    }

    public int getCurMonth() {
        return Calendar.today().getMonth();
    }

    public int getCurDay() {
        return Calendar.today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public Calendar getCurrentCalendar() {
        return Calendar.today();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekListener = listener;
    }

    public void setMonthText(int month) {
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(new Calendar(year, month, day), false);
    }

    public void scrollToCurrent() {
        select(Calendar.today(), false);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }
}
