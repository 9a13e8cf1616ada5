package com.dalterex.news.ui.fragment;

import static com.dalterex.news.Screen.find;
import static com.dalterex.news.Screen.shown;
import static com.dalterex.news.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.ChannelManagerActivity;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import java.util.Collections;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.ApiConfig;

/** The headline tab reads the recommended feed and a channel's feed from the server, refreshes, and opens an item; a failed call ends the loading, as 引力号 does when no source is followed. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineFeedTest {

    private MainActivity main;
    private HeadlineTabFragment headline;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void openHeadlineTab() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        headline = (HeadlineTabFragment) main.getSupportFragmentManager().findFragmentByTag(HeadlineTabFragment.class.getName());
    }

    /** Shows the tab of this title (once the server's channels are in) and returns its page. */
    public static <T extends Fragment> T page(HeadlineTabFragment headline, String title, Class<T> type) {
        ViewPager pager = headline.getView().findViewById(R.id.tab_viewpager);
        int[] at = {-1};
        TestServer.idleUntil(() -> {
            // the built-in tabs (引力号, 推荐, 日历) are there first; the server's channels rebuild the pages when they come
            if (HawkUtil.get("headChannels", Collections.emptyList()).isEmpty()) return false;
            for (int i = 0; i < pager.getAdapter().getCount(); i++) if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) at[0] = i;
            return at[0] >= 0;
        });
        pager.setCurrentItem(at[0], false);
        Object[] found = {null};
        TestServer.idleUntil(() -> {
            for (Fragment f : headline.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The row of the list, laid out on the screen, whose text view `id` reads `text`, or null. */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && shown(v, text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The rows the list holds, headers and footer left aside. */
    static int rows(RecyclerView list) {
        return ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    @Test
    public void recommendedFeedOpensNews() {
        RecommendFragment recommend = page(headline, "推荐", RecommendFragment.class);
        RecyclerView list = recommend.getView().findViewById(R.id.recycler_view);
        // the first news row is laid out on the screen under the header (top news, banner, live strip)
        TestServer.idleUntil(() -> row(list, R.id.tv_content, "北京发布数字经济新政") != null);

        row(list, R.id.tv_content, "北京发布数字经济新政").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1007L, next.getLongExtra("newsId", 0));

        // the server's position article is slotted in as a curated card after five rows and opens its news
        list.scrollToPosition(6);
        TestServer.idleUntil(() -> row(list, R.id.title, "央行宣布降准0.5个百分点") != null);
        row(list, R.id.title, "央行宣布降准0.5个百分点").performClick();
        assertEquals(1001L, shadowOf(main).getNextStartedActivity().getLongExtra("newsId", 0));
    }

    @Test
    public void channelFeedLoadsThenRefreshFindsNoMore() throws Exception {
        HeadlineChannelFragment channel = page(headline, "宏观", HeadlineChannelFragment.class);
        RecyclerView list = channel.getView().findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> rows(list) == 4 && row(list, R.id.tv_content, "北京发布数字经济新政") != null);
        // scrolled down, its last news is laid out on the screen
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.idleUntil(() -> row(list, R.id.tv_content, "央行宣布降准0.5个百分点") != null);

        // a pull within 3 s is refused; later the server has no newer news for this reader
        XRefreshView refresh = channel.getView().findViewById(R.id.refresh_view);
        TextView tip = channel.getView().findViewById(R.id.tip_textview);
        TestServer.idleUntil(() -> tip.getVisibility() != View.VISIBLE);
        refresh.startRefresh();
        assertEquals(main.getString(R.string.hint_short_interval), tip.getText().toString());
        TestServer.idleUntil(() -> tip.getVisibility() != View.VISIBLE);
        Thread.sleep(3000);
        refresh.startRefresh();
        TestServer.idleUntil(() -> main.getString(R.string.msg_news_refresh_success).contentEquals(tip.getText()));
        assertEquals(4, rows(list));
    }

    @Test
    public void subscribeTabWithoutFollowsEndsLoading() {
        // a guest follows no source: 引力号 leaves 加载中… for its empty view
        View root = page(headline, "引力号", SubscribeChannelFragment.class).getView();
        TestServer.idleUntil(() -> shown(root, "暂无内容, 点击重试") != null);
    }

    @Test
    public void failedCallEndsLoading() throws Exception {
        page(headline, "股市", HeadlineChannelFragment.class); // the server's tabs are in; 宏观 is built but not yet loaded
        ApiConfig.setServer("http://127.0.0.1:1"); // nothing listens there
        View root;
        try {
            root = page(headline, "宏观", HeadlineChannelFragment.class).getView();
            TestServer.idleUntil(() -> find(root, "加载失败") != null);
        } finally {
            ApiConfig.setServer(TestServer.start().baseUrl());
        }
        assertNotNull(find(root, "加载失败"));
    }

    @Test
    public void webChannelLinkWithoutIdPathStaysInThePage() throws Exception {
        // the server offers a channel shown as a web page; the reader adds it in the channel editor
        TestServer.start().store().t("channels").add(new JSONObject().fluentPut("id", 106).fluentPut("name", "专题").fluentPut("sort", 8)
                .fluentPut("valid", 1).fluentPut("template", "").fluentPut("choice", 0).fluentPut("url", "http://webapp.portal-one.example/index.html"));
        try {
            page(headline, "宏观", HeadlineChannelFragment.class);
            headline.getView().findViewById(R.id.top_button).performClick();
            ChannelManagerActivity manager = Robolectric.buildActivity(ChannelManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            TestServer.idleUntil(() -> find(manager.findViewById(R.id.otherGridView), "专题") != null);
            tap(find(manager.findViewById(R.id.otherGridView), "专题"));
            TestServer.idleUntil(() -> find(manager.findViewById(R.id.userGridView), "专题") != null);
            manager.onBackPressed();
            WebView web = page(headline, "专题", WebViewFragment.class).getView().findViewById(R.id.mWvMain);

            // the page's link to a news item ends in its id, with no slash after it: the page follows it
            String link = "http://webapp.portal-one.example/news/1007.html";
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
            assertEquals(link, shadowOf(web).getLastLoadedUrl());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            TestServer.start().store().t("channels").removeIf(c -> c.getIntValue("id") == 106);
        }
    }
}
