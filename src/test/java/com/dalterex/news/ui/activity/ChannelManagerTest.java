package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.fragment.HeadlineChannelFragment;
import com.dalterex.news.ui.fragment.HeadlineFeedTest;
import com.dalterex.news.ui.fragment.HeadlineTabFragment;
import com.orhanobut.hawk.Hawk;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The channel editor, opened from the headline tab, adds a channel (kept by the server, shown as a tab) and keeps at least six. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {

    private HeadlineTabFragment headline;
    private ChannelManagerActivity manager;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void openChannelEditor() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        headline = (HeadlineTabFragment) main.getSupportFragmentManager().findFragmentByTag(HeadlineTabFragment.class.getName());
        HeadlineFeedTest.page(headline, "宏观", HeadlineChannelFragment.class);
        headline.getView().findViewById(R.id.top_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        manager = Robolectric.buildActivity(ChannelManagerActivity.class, next).setup().get();
        TestServer.idleUntil(() -> ((GridView) manager.findViewById(R.id.userGridView)).getCount() == 5);
    }

    private static boolean posted(JSONObject pref, int id) {
        return pref.getJSONArray("list").stream().anyMatch(c -> ((JSONObject) c).getIntValue("id") == id && ((JSONObject) c).getIntValue("choice") == 1);
    }

    @Test
    public void addedChannelIsSavedAndShown() throws Exception {
        GridView other = manager.findViewById(R.id.otherGridView);
        other.performItemClick(other.getChildAt(0), 0, 0);
        TestServer.idleUntil(() -> ((GridView) manager.findViewById(R.id.userGridView)).getCount() == 6);
        manager.onBackPressed();

        ViewPager pager = headline.getView().findViewById(R.id.tab_viewpager);
        TestServer.idleUntil(() -> pager.getAdapter().getCount() == 6);
        assertEquals("早餐", pager.getAdapter().getPageTitle(5));
        assertTrue(TestServer.start().store().t("channel_prefs").stream().anyMatch(p -> posted(p, 103)));
    }

    @Test
    public void sixChannelsAtLeast() {
        GridView selected = manager.findViewById(R.id.userGridView);
        selected.performItemClick(selected.getChildAt(3), 3, 0);
        assertEquals(manager.getString(R.string.only_six_channel, 6), ShadowToast.getTextOfLatestToast());
        assertEquals(5, selected.getCount());
    }

    @Test
    public void savedTwiceKeepsEachChannelOnce() {
        GridView other = manager.findViewById(R.id.otherGridView);
        other.performItemClick(other.getChildAt(0), 0, 0);
        TestServer.idleUntil(() -> ((GridView) manager.findViewById(R.id.userGridView)).getCount() == 6);
        // back pressed again before the first save is answered: the screen saves twice
        manager.onBackPressed();
        manager.onBackPressed();
        TestServer.idleUntil(manager::isFinishing);
        // the six channels are cached (and posted) once each
        assertEquals(6, Hawk.<List<HeadChannel>>get("headChannels").size());
    }
}
