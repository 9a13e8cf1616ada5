// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// k_2 is the name the app uses for the scroll-view hook (a = is scrolled to top).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface k_2 {
        boolean a();
    }
}
