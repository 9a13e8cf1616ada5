// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// CalendarScrollView is the hook a content view implements to say whether it is scrolled to its top.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
