/*
 * Tells the calendar library's CalendarLayout whether the content below is scrolled to its top by
 * asking the fragment shown in a ViewPager child.
 */
package com.dalterex.news.common.calendar_develop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.ui.fragment.RecyclerListFragment;
import com.haibin.calendarview.CalendarLayout;

import adapter.CalendarPagerAdapter;

public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {

    private CalendarPagerAdapter adapter;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean isScrollToTop() {
        // the pager is expected as the second child
        if (adapter == null && getChildCount() > 1 && getChildAt(1) instanceof ViewPager) {
            // Cached once found, so a later adapter swap on the pager is not seen; until an
            // adapter is found the method answers false.
            adapter = (CalendarPagerAdapter) ((ViewPager) getChildAt(1)).getAdapter();
        }
        // The current fragment must be a RecyclerListFragment, or the cast throws.
        return adapter != null && ((RecyclerListFragment) (adapter.getCurrentFragment())).isAtTop();
    }
}
