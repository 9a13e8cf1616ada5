package com.dalterex.news.ui.fragment;

import static com.dalterex.news.Screen.find;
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
import org.robolectric.annotation.Config;

/** J3: the calendar tab lists today's economic data from the server; an item opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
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
        TestServer.idleUntil(() -> find(calendar.getView(), "中国社融规模") != null);

        View row = find(calendar.getView(), "中国社融规模");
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
