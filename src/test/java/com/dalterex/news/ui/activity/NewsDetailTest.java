package com.dalterex.news.ui.activity;

import static com.dalterex.news.Screen.shown;
import static com.dalterex.news.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import app.tracking.UserBehaviorDao;
import app.upload.UserManager;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.ThriftHelperMini;
import com.dalterex.news.db.EventBean;
import com.library.thrift.api.service.thrift.gen.FeNews;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A news detail shows the article, related news and chosen comments; the reader follows the author, likes, collects (and uncollects) and comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    static NewsDetailActivity open(long newsId) {
        return open(newsId, 101);
    }

    private static NewsDetailActivity open(long newsId, long userId) {
        TestServer.logIn(userId);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", newsId)).setup().get();
        TestServer.idleUntil(() -> ((TextView) detail.findViewById(R.id.news_detail_title4)).length() > 0);
        return detail;
    }

    private static boolean collected(long newsId) {
        try {
            for (FeNews n : ThriftHelperMini.getInstance().feGetNewsCollections(UserManager.getInstance().getFeUser(), 0).getNews_list())
                if (n.getId() == newsId) return true;
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void readFollowLikeAndCollect() throws Exception {
        NewsDetailActivity detail = open(1001);
        View screen = detail.getWindow().getDecorView();
        // the related news are laid out on the screen, under the body
        TestServer.idleUntil(() -> shown(screen, "前三季度GDP同比增长5%") != null);
        assertNotNull(shown(screen, "央行宣布降准0.5个百分点"));
        WebView body = detail.findViewById(R.id.web_view);
        RecyclerView related = detail.findViewById(R.id.recycler_related);
        assertTrue(body.isShown() && locationY(related) >= locationY(body) + body.getHeight());
        assertTrue(texts(screen).contains("小财迷|利好！|"));
        related.getChildAt(0).performClick();
        assertEquals(1002L, shadowOf(detail).getNextStartedActivity().getLongExtra("newsId", 0));

        detail.findViewById(R.id.tv_follow).performClick();
        TestServer.idleUntil(() -> texts(screen).contains("已关注"));
        detail.findViewById(R.id.stork_detail_love_btn).performClick();
        TestServer.idleUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_flower_count)).getText().toString()));
        detail.findViewById(R.id.iv_collect).performClick();
        TestServer.idleUntil(() -> detail.getString(R.string.collect_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(1001));
        detail.findViewById(R.id.iv_collect).performClick();
        TestServer.idleUntil(() -> detail.getString(R.string.collect_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(1001));
        // opened again, the detail shows the follow and the like
        View again = open(1001).getWindow().getDecorView();
        assertTrue(texts(again).contains("已关注"));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_flower_count)).getText().toString());
    }

    private static int locationY(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void textSizeDialogSetsTheBodysFontSize() {
        NewsDetailActivity detail = open(1001);
        WebView body = detail.findViewById(R.id.web_view);
        shadowOf(body).getWebViewClient().onPageFinished(body, shadowOf(body).getLastLoadedUrl());
        detail.findViewById(R.id.r_more_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(shown(dialog, "特大"));
        assertNotNull(shown(dialog, "完成"));
        shown(dialog, "特大").performClick();
        assertEquals(24, body.getSettings().getDefaultFontSize());
        assertTrue(shadowOf(body).getLastLoadedUrl().contains("fontsize=huge"));
    }

    @Test
    public void detailLinkWithNonNumericIdOpensAsWebPage() {
        NewsDetailActivity detail = open(1001);
        WebView body = detail.findViewById(R.id.web_view);
        String link = "http://www.newsapp.example/webapp/detail.html?id=abc";
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(StorkDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("webUrl"));
    }

    @Test
    public void bodyWithJsBridgesLoadsNoMixedContent() {
        WebView body = open(1001).findViewById(R.id.web_view);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, body.getSettings().getMixedContentMode());
        TopicNewsDetailActivity article = Robolectric.buildActivity(TopicNewsDetailActivity.class, new Intent().putExtra("newsId", 1004L)).setup().get();
        TestServer.idleUntil(() -> texts(article.getWindow().getDecorView()).contains("新能源板块午后走强|"));
        WebView articleBody = article.findViewById(R.id.wv_article_detail);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, articleBody.getSettings().getMixedContentMode());
    }

    @Test
    public void commentIsListedAndCounted() {
        NewsDetailActivity detail = open(1002);
        detail.findViewById(R.id.r_comment).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        NewsCommentActivity screen = Robolectric.buildActivity(NewsCommentActivity.class, comments).setup().get();
        TestServer.idleUntil(() -> texts(screen.recyclerView).contains("全部评论"));
        ((EditText) screen.findViewById(R.id.circleEt)).setText("GDP数据稳中向好");
        screen.findViewById(R.id.sendIv).performClick();
        TestServer.idleUntil(() -> shown(screen.recyclerView, "GDP数据稳中向好") != null);
        assertNotNull(shown(screen.recyclerView, "全部1条评论"));
        // the comment screen's bar likes the news too
        screen.findViewById(R.id.rl_praise).performClick();
        TestServer.idleUntil(() -> "1".equals(((TextView) screen.findViewById(R.id.tv_like_num)).getText().toString()));
        NewsCommentActivity again = Robolectric.buildActivity(NewsCommentActivity.class, comments).setup().get();
        TestServer.idleUntil(() -> texts(again.recyclerView).contains("GDP数据稳中向好|"));
    }

    @Test
    public void notLoggedInFollowAndLikeGoToLogin() {
        NewsDetailActivity detail = open(1003, 0);
        detail.findViewById(R.id.tv_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.stork_detail_love_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("+ 关注"));
    }

    @Test
    public void articleIsLikedAndCollected() {
        TestServer.logIn(101);
        TopicNewsDetailActivity article = Robolectric.buildActivity(TopicNewsDetailActivity.class, new Intent().putExtra("newsId", 1004L)).setup().get();
        TestServer.idleUntil(() -> texts(article.getWindow().getDecorView()).contains("新能源板块午后走强|"));
        article.findViewById(R.id.ll_action_bar_left).performClick();
        TestServer.idleUntil(() -> "1".equals(((TextView) article.findViewById(R.id.tv_like_count)).getText().toString()));
        article.findViewById(R.id.iv_collect).performClick();
        TestServer.idleUntil(() -> article.getString(R.string.collect_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected(1004));
        article.findViewById(R.id.iv_collect).performClick();
        TestServer.idleUntil(() -> article.getString(R.string.cancel_collect_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(1004));
    }

    @Test
    public void viewIsTrackedWithTheNewsId() {
        open(1002);
        // the "view" event is stored with the news id as its object id and the kind as its data
        EventBean[] view = {null};
        TestServer.idleUntil(() -> {
            List<EventBean> events = UserBehaviorDao.getInstance(RuntimeEnvironment.getApplication()).queryAll();
            if (events != null) for (EventBean e : events)
                if ("view".equals(e.getEventType()) && ("1002".equals(e.getObj_id()) || "1002".equals(e.getData()))) view[0] = e;
            return view[0] != null;
        });
        assertEquals("1002", view[0].getObj_id());
        assertEquals("news", view[0].getData());
    }
}
