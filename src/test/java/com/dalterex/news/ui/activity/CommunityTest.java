package com.dalterex.news.ui.activity;

import static com.dalterex.news.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.fragment.FinanceFragment;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.NewsServer;

/**
 * The community tab's 推荐 shows the first posts; a post opens its detail, and a reply sent there shows under it;
 * an author's avatar opens the home page with the author's posts. A 思辨 discussion takes one vote per user and lists
 * the comments on it. Older posts come on the next page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

    private static final String FIRST_POST = "第一次买基金，求推荐。";

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** The shown view (not an input) whose text holds this text. */
    static View text(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The row of the list that shows this text, scrolling down to it. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (text(list, text) != null) return list.findContainingItemView(text(list, text));
        }
        return null;
    }

    private static int comments(String content) {
        return server.store().where("comments", c -> content.equals(c.getString("content"))).size();
    }

    private static CaiYouCommentDetailNewActivity openPost(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaiYouCommentDetailNewActivity.class).putExtra("dynamic_id", id);
        CaiYouCommentDetailNewActivity post = Robolectric.buildActivity(CaiYouCommentDetailNewActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> text(post.findViewById(R.id.rv_body), "全部评论") != null);
        return post;
    }

    static RecyclerView recommended(MainActivity main) {
        main.findViewById(R.id.tab_radio_caiyou).performClick();
        TestServer.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(FinanceFragment.class.getName()) != null);
        Fragment recommend = null;
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(FinanceFragment.class.getName()).getChildFragmentManager().getFragments())
            if ("recommend".equals(f.getArguments().getString("category"))) recommend = f;
        return recommend.getView().findViewById(R.id.recycler_view);
    }

    /** The row of the newest post, once the 推荐 list shows it on the screen. */
    private static View firstPost(MainActivity main) {
        RecyclerView list = recommended(main);
        TestServer.idleUntil(() -> shown(main.getWindow().getDecorView(), FIRST_POST) != null);
        return list.findContainingItemView(shown(main.getWindow().getDecorView(), FIRST_POST));
    }

    @Test
    public void openPostAndReply() {
        TestServer.logIn(101);
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        firstPost(main).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CaiYouCommentDetailNewActivity.class.getName(), detail.getComponent().getClassName());

        CaiYouCommentDetailNewActivity post = Robolectric.buildActivity(CaiYouCommentDetailNewActivity.class, detail).setup().get();
        TestServer.idleUntil(() -> shown(post.getWindow().getDecorView(), FIRST_POST) != null);
        ((TextView) post.findViewById(R.id.comment_et)).setText("Try_index_funds");
        post.findViewById(R.id.tv_report).performClick();
        TestServer.idleUntil(() -> text(post.findViewById(R.id.rv_body), "Try_index_funds") != null);
        assertEquals(1, comments("Try_index_funds"));
    }

    @Test
    public void avatarOpensHomePageWithThePosts() {
        TestServer.logIn(101);
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        firstPost(main).findViewById(R.id.iv_avatar_head).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), home.getComponent().getClassName());
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, home).setup().get();
        TestServer.idleUntil(() -> shown(page.getWindow().getDecorView(), FIRST_POST) != null);
    }

    @Test
    public void olderPostsComeOnTheNextPage() {
        for (int i = 1; i <= 10; i++) // ten newer posts by user 102 fill the first page
            server.store().t("comments").add(new JSONObject().fluentPut("id", 7100 + i).fluentPut("obj_type", "0").fluentPut("obj_id", 0)
                    .fluentPut("parent_id", 0).fluentPut("user_id", 102).fluentPut("kind", "post").fluentPut("content", "Post_" + i)
                    .fluentPut("create_time", System.currentTimeMillis()).fluentPut("valid", 1));
        try {
            TestServer.logIn(101);
            SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = recommended(main);
            TestServer.idleUntil(() -> row(list, "Post_1") != null);
            int firstPage = list.getAdapter().getItemCount();
            list.smoothScrollToPosition(firstPage - 1);
            TestServer.idleUntil(() -> list.getAdapter().getItemCount() > firstPage);
            TestServer.idleUntil(() -> row(list, "今天大盘放量上涨") != null);
        } finally {
            server.store().t("comments").removeIf(c -> c.getLongValue("id") > 7100 && c.getLongValue("id") <= 7110);
        }
    }

    @Test
    public void blankReplyIsRefused() {
        TestServer.logIn(101);
        CaiYouCommentDetailNewActivity post = openPost(5001);
        int before = server.store().t("comments").size();
        ((TextView) post.findViewById(R.id.comment_et)).setText("   ");
        post.findViewById(R.id.tv_report).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().t("comments").size());
    }

    @Test
    public void discussionVoteCountsOnceAndTakesComments() {
        TestServer.logIn(102);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThinkDeailActivity.class).putExtra("discuss_id", 6001);
        ThinkDeailActivity think = Robolectric.buildActivity(ThinkDeailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> text(think.getWindow().getDecorView(), "明年A股会走牛吗") != null);

        think.findViewById(R.id.pb_1).performClick();
        TestServer.idleUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.idleUntil(() -> text(think.findViewById(R.id.tv_opinion), "会") != null);
        think.findViewById(R.id.pb_1).performClick();
        TestServer.idleUntil(() -> "已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().set("ticket:6001:1").size());

        think.findViewById(R.id.tv_opinion).performClick();
        View popup = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(think.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.findViewById(R.id.ed_comment) != null) popup = v;
        ((TextView) popup.findViewById(R.id.ed_comment)).setText("Bull_market");
        popup.findViewById(R.id.tv_send_comment).performClick();
        TestServer.idleUntil(() -> text(think.findViewById(R.id.viewPager), "Bull_market") != null);
        assertEquals(1, comments("Bull_market"));
    }
}
