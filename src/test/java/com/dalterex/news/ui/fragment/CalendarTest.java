package com.dalterex.news.ui.fragment;

import static com.dalterex.news.Screen.find;
import static com.dalterex.news.Screen.scrollTo;
import static com.dalterex.news.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.CalendarDataDetailActivity;
import com.dalterex.news.ui.activity.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calendar tab lists today's economic data from the server; an item opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void calendarItemOpensItsData() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HeadlineTabFragment headline = (HeadlineTabFragment) main.getSupportFragmentManager().findFragmentByTag(HeadlineTabFragment.class.getName());
        CalendarFragment calendar = HeadlineFeedTest.page(headline, "日历", CalendarFragment.class);
        // the day's first events are laid out on the screen under the week and the type tabs
        TestServer.idleUntil(() -> shown(calendar.getView(), "美国 美国CPI年率") != null);

        // the list scrolls to the day's other events
        scrollTo(find(calendar.getView(), "中国社融规模"));
        View row = shown(calendar.getView(), "中国 中国社融规模");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("c2", next.getStringExtra("eventId"));

        CalendarDataDetailActivity detail = Robolectric.buildActivity(CalendarDataDetailActivity.class, next).setup().get();
        TestServer.idleUntil(() -> "中国社融规模".contentEquals(((TextView) detail.findViewById(R.id.title)).getText()));
        assertEquals("18400", ((TextView) detail.findViewById(R.id.previous_value)).getText().toString());
        assertEquals("- -", ((TextView) detail.findViewById(R.id.actual_value)).getText().toString());
    }
}
