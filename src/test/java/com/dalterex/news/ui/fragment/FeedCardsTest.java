package com.dalterex.news.ui.fragment;

import static com.dalterex.news.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.ChannelManagerActivity;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.ThinkDeailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.WelfareActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommended feed's curated discussion, welfare and topic cards open their screens; the 早餐 channel lists a briefing's items. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private HeadlineTabFragment headline() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HeadlineTabFragment) main.getSupportFragmentManager().findFragmentByTag(HeadlineTabFragment.class.getName());
    }

    /** Scrolls the feed row by row, loading more at its end, until the card showing this title is laid out; taps it and returns what it starts. */
    private Intent openCard(RecyclerView list, int id, String title, Class<?> screen) {
        View card = null;
        for (int i = 0; card == null; i++) {
            if (i == list.getAdapter().getItemCount() - 1) {
                int count = list.getAdapter().getItemCount();
                assertTrue(title, count < 100);
                list.smoothScrollToPosition(count - 1);
                TestServer.idleUntil(() -> list.getAdapter().getItemCount() > count);
            }
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            card = HeadlineFeedTest.row(list, id, title);
        }
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void curatedCardsOpenTheirScreens() {
        RecyclerView list = HeadlineFeedTest.page(headline(), "推荐", RecommendFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(6001, openCard(list, R.id.think_title, "明年A股会走牛吗？", ThinkDeailActivity.class).getIntExtra("discuss_id", 0));
        Intent welfare = openCard(list, R.id.title, "积分兑杂志", WelfareActivity.class);
        assertEquals(2, welfare.getIntExtra("type", 0)); // the product's page, where it is exchanged
        assertEquals(8001, welfare.getIntExtra("type_id", 0));
        assertEquals(7001L, openCard(list, R.id.topic_title, "降准专题", TopicActivity.class).getExtras().getLong("topicId"));
    }

    @Test
    public void morningChannelListsTheBriefingsItems() {
        // the reader adds the 早餐 channel in the channel manager
        HeadlineTabFragment headline = headline();
        HeadlineFeedTest.page(headline, "宏观", HeadlineChannelFragment.class);
        headline.getView().findViewById(R.id.top_button).performClick();
        ChannelManagerActivity manager = Robolectric.buildActivity(ChannelManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView other = manager.findViewById(R.id.otherGridView);
        TestServer.idleUntil(() -> other.getChildCount() > 0 && find(other.getChildAt(0), "早餐") != null);
        other.performItemClick(other.getChildAt(0), 0, 0);
        manager.onBackPressed();

        View page = HeadlineFeedTest.page(headline, "早餐", FeMorningNewsFragment.class).getView();
        TestServer.idleUntil(() -> find(page, "财经早餐：美联储维持利率不变") != null);
        assertNotNull(find(page, "前三季度GDP同比增长5%"));
        ((View) find(page, "财经早餐：美联储维持利率不变").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeMorningNewsDetailActivity3.class.getName(), next.getComponent().getClassName());
        assertEquals(1005L, next.getLongExtra("newsId", 0));
    }
}
