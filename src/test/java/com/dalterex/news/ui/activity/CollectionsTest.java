package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.widgets.swapRecycle.SwipeMenuLayout;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import standin.NewsServer;

/** Collections are listed from the server and a swipe "删除" removes one there; a read news is in the history until cleared. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static boolean collected(String who, long newsId) {
        return !server.store().where("collections", c -> who.equals(c.getString("who")) && c.getLongValue("news_id") == newsId).isEmpty();
    }

    /** The row of the list showing this title, or null. */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_content);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void collectionIsListedAndDeleted() {
        TestServer.logIn(101);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        TestServer.idleUntil(() -> FollowTest.shows(list, "A股三大指数集体收涨"));

        int shown = list.getAdapter().getItemCount();
        ((SwipeMenuLayout) row(list, "A股三大指数集体收涨")).getMenuView().getChildAt(0).performClick();
        TestServer.idleUntil(() -> !collected("u101", 1003));
        assertEquals(shown - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void noCollectionShowsEmpty() {
        TestServer.logIn(102);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        TestServer.idleUntil(() -> activity.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void readNewsIsInHistoryUntilCleared() {
        Intent read = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsId", 1002L);
        Robolectric.buildActivity(NewsDetailActivity.class, read).setup();
        TestServer.idleUntil(() -> {
            java.util.List<TopicNewsDetailBean> seen = HawkUtil.get("news_browsing_history_new", new ArrayList<TopicNewsDetailBean>());
            return !seen.isEmpty() && seen.get(0).getNews_id() == 1002;
        });

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> FollowTest.shows(list, "前三季度GDP同比增长5%"));

        SettingsTest.tapText(history.getWindow().getDecorView(), "清空");
        assertTrue(HawkUtil.get("news_browsing_history_new", new ArrayList<TopicNewsDetailBean>()).isEmpty());
        TestServer.idleUntil(() -> list.getChildCount() <= 1);
    }
}
