package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.library.widget.quickadpter.BaseQuickAdapter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.NewsServer;

/** Follow and unfollow a user from the personal home page; the fans and follow lists show the follow; a follow in a post's detail reaches its feed row, where a comment sent shows its time; a home page's tabs hold the user's posts, comments and articles. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static PersonalHomePageActivity homePage(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class)
                .putExtra("source_id", userId).putExtra("source_type", 1);
        return Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
    }

    static boolean shows(View view, String text) {
        return Screen.shown(view, text) != null;
    }

    @Test
    public void followThenUnfollow() {
        TestServer.logIn(101);
        PersonalHomePageActivity home = homePage(102);
        TextView follow = home.findViewById(R.id.follow_state);
        TestServer.idleUntil(() -> shows(home.getWindow().getDecorView(), "小财迷"));
        follow.performClick();
        TestServer.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(server.store().set("follow:1:102").contains("u101"));

        home.findViewById(R.id.ll_fans).performClick();
        FansAndFollowActivity fans = Robolectric.buildActivity(FansAndFollowActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> shows(fans.getWindow().getDecorView(), "老股民"));
        // "my follows", as the mine tab opens it
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)
                .putExtra("position", 0).putExtra("source_id", 101).putExtra("source_type", 3);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, mine).setup().get();
        TestServer.idleUntil(() -> shows(contacts.getWindow().getDecorView(), "小财迷"));

        follow.performClick();
        TestServer.idleUntil(() -> "+ 关注".equals(follow.getText().toString()));
        assertFalse(server.store().set("follow:1:102").contains("u101"));
    }

    /** The community feed's post holding this text (the feed's page gets no room on the default screen yet: its data, not a row). */
    private static DynamicBean feedPost(RecyclerView feed, String text) {
        for (Object o : ((BaseQuickAdapter<?, ?>) ((HeaderAndFooterRecyclerViewAdapter) feed.getAdapter()).getInnerAdapter()).getData())
            if (o instanceof DynamicBean && ((DynamicBean) o).getContent().contains(text)) return (DynamicBean) o;
        return null;
    }

    @Test
    public void commentAndFollowInAPostShowInItsRows() {
        TestServer.logIn(103);
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = CommunityTest.recommended(main);
        TestServer.idleUntil(() -> feedPost(feed, "今天大盘放量上涨") != null);
        assertFalse(feedPost(feed, "今天大盘放量上涨").isIs_followed());
        Intent intent = new Intent(main, CaiYouCommentDetailNewActivity.class).putExtra("dynamic_id", 5001);
        CaiYouCommentDetailNewActivity post = Robolectric.buildActivity(CaiYouCommentDetailNewActivity.class, intent).setup().get();
        RecyclerView body = post.findViewById(R.id.rv_body);
        TestServer.idleUntil(() -> CommunityTest.text(body, "+ 关注") != null);

        try {
            ((TextView) post.findViewById(R.id.comment_et)).setText("Volume_confirms");
            post.findViewById(R.id.tv_report).performClick();
            TestServer.idleUntil(() -> CommunityTest.row(body, "Volume_confirms") != null);
            assertEquals("1分钟内", ((TextView) CommunityTest.row(body, "Volume_confirms").findViewById(R.id.name_info)).getText().toString());

            body.scrollToPosition(0);
            TestServer.idleUntil(() -> CommunityTest.text(body, "+ 关注") != null);
            CommunityTest.text(body, "+ 关注").performClick();
            TestServer.idleUntil(() -> CommunityTest.text(body, "已关注") != null);
            TestServer.idleUntil(() -> feedPost(feed, "今天大盘放量上涨").isIs_followed());
        } finally { // CommunityTest opens this post expecting no comments
            server.store().t("comments").removeIf(c -> "Volume_confirms".equals(c.getString("content")));
        }
    }

    @Test
    public void homePageTabsListTheUsersPostsCommentsAndArticles() {
        TestServer.logIn(103);
        PersonalHomePageActivity home = homePage(101);
        // the tabs' pages get no room on the default screen yet: what they hold, not rows
        TestServer.idleUntil(() -> tab(home, 1).contains("今天大盘放量上涨")
                && tab(home, 2).contains("定投贵在坚持") && tab(home, 3).contains("我的十年价值投资心得"));
        assertTrue(tab(home, 0).contains("今天大盘放量上涨") && tab(home, 0).contains("定投贵在坚持"));
        assertFalse(tab(home, 1).contains("定投贵在坚持"));
    }

    /** The texts of the posts a home page tab holds. */
    private static String tab(PersonalHomePageActivity home, int index) {
        StringBuilder out = new StringBuilder();
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments())
            if (("android:switcher:" + R.id.viewpager + ":" + index).equals(f.getTag()) && f.getView() != null)
                for (Object o : ((BaseQuickAdapter<?, ?>) ((HeaderAndFooterRecyclerViewAdapter) ((RecyclerView) f.getView().findViewById(R.id.recycler_view))
                        .getAdapter()).getInnerAdapter()).getData()) out.append(((DynamicBean) o).getContent()).append(((DynamicBean) o).getTitle()).append('|');
        return out.toString();
    }

    @Test
    public void notLoggedInFollowOpensLogin() {
        TestServer.logIn(0);
        PersonalHomePageActivity home = homePage(102);
        TestServer.idleUntil(() -> true);
        home.findViewById(R.id.follow_state).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
