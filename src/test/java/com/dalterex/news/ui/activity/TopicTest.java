package com.dalterex.news.ui.activity;

import static com.dalterex.news.Screen.shown;
import static com.dalterex.news.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A topic shows its title, summary and its news by group; a news of the topic opens as an article, whose comments take a new one. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void topicListsItsGroupsAndOpensANews() {
        TestServer.logIn(102);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("topicId", 7001L)).setup().get();
        View screen = topic.getWindow().getDecorView();
        TestServer.idleUntil(() -> texts(screen).contains("新能源板块午后走强"));
        // the first group's news are laid out on the screen under the topic's header
        assertNotNull(shown(screen, "央行宣布降准0.5个百分点"));
        assertNotNull(shown(screen, "前三季度GDP同比增长5%"));
        String shown = texts(screen);
        assertTrue(shown.contains("降准专题|") && shown.contains("降准影响全解读|"));
        // the first group's news, the second group's title (the tabs name both), then its news
        assertTrue(shown, shown.matches("(?s).*央行宣布降准0.5个百分点\\|.*前三季度GDP同比增长5%\\|.*市场\\|.*A股三大指数集体收涨\\|.*"));

        RecyclerView list = topic.findViewById(R.id.recycler_view_topic);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(topic).getNextStartedActivity();
        assertEquals(TopicNewsDetailActivity.class.getName(), open.getComponent().getClassName());
        TopicNewsDetailActivity article = Robolectric.buildActivity(TopicNewsDetailActivity.class, open).setup().get();
        TestServer.idleUntil(() -> texts(article.getWindow().getDecorView()).contains("央行宣布降准0.5个百分点|"));
        // its comments: one sent from the article's comment screen is listed
        article.findViewById(R.id.btn_emoji).performClick();
        NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class, shadowOf(article).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> texts(comments.recyclerView).contains("利好！|"));
        ((EditText) comments.findViewById(R.id.circleEt)).setText("专题做得好");
        comments.findViewById(R.id.sendIv).performClick();
        TestServer.idleUntil(() -> texts(comments.recyclerView).contains("专题做得好|"));
    }

    @Test
    public void anArticleLinkWithoutAnIdOpensAsAWebPage() {
        TopicNewsDetailActivity article = Robolectric.buildActivity(TopicNewsDetailActivity.class, new Intent().putExtra("newsId", 1001L)).setup().get();
        TestServer.idleUntil(() -> texts(article.getWindow().getDecorView()).contains("央行宣布降准0.5个百分点|"));
        WebView body = article.findViewById(R.id.wv_article_detail);
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://www.newsapp.example/webapp/detail.html?uid=5");
        Intent open = shadowOf(article).getNextStartedActivity();
        assertEquals(StorkDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.newsapp.example/webapp/detail.html?uid=5", open.getStringExtra("webUrl"));
    }

    @Test
    public void unknownTopicShowsTheServersMessage() {
        Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("topicId", 7999L)).setup();
        TestServer.idleUntil(() -> "专题不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
