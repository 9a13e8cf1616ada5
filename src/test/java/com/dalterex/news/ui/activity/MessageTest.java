package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.NewsServer;

/** The message centre counts a new fan and lists who it is; the seed's reply, like and fan of 小财迷 are listed; each pushed row opens its news or topic; a list with nothing in it is hidden, showing the empty text behind it. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void newFanCountedAndListed() throws Exception {
        // user 102 follows user 101 from another phone
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "openNews/followAdd"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("user_id=102&user_token=seed-token-102&source_id=101&source_type=1")).build(),
                HttpResponse.BodyHandlers.ofString());
        TestServer.logIn(101);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> {
            list.scrollToPosition(4);
            return FollowTest.shows(list, "关注了你");
        });
        SettingsTest.tapText(list, "新的粉丝");
        NewFansNotificationActivity fans = Robolectric.buildActivity(NewFansNotificationActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> FollowTest.shows(fans.getWindow().getDecorView(), "小财迷"));
        // a list with rows covers the empty text that lies behind it
        View fansList = fans.findViewById(R.id.recyclerView), empty = fans.findViewById(R.id.tv_empty);
        Rect listArea = new Rect(), emptyArea = new Rect();
        fansList.getGlobalVisibleRect(listArea);
        empty.getGlobalVisibleRect(emptyArea);
        assertTrue(listArea.contains(emptyArea));
        assertTrue(((ViewGroup) fansList.getParent()).indexOfChild(fansList) > ((ViewGroup) fansList.getParent()).indexOfChild(empty));
        assertEquals(PixelFormat.OPAQUE, fansList.getBackground().getOpacity());
    }

    @Test
    public void pushHistoryListsPushedNews() {
        TestServer.logIn(101);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> FollowTest.shows(list, "财经要闻"));
        list.getChildAt(0).performClick();
        PushHistoryActivity history = Robolectric.buildActivity(PushHistoryActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> FollowTest.shows(history.getWindow().getDecorView(), "央行宣布降准0.5个百分点"));
        // each row opens what was pushed: the news, the topic
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> Screen.find(rows, "降准专题") != null);
        rows.findContainingItemView(Screen.find(rows, "央行宣布降准0.5个百分点")).performClick();
        assertEquals(1001L, shadowOf(history).getNextStartedActivity().getLongExtra("newsId", 0));
        rows.findContainingItemView(Screen.find(rows, "降准专题")).performClick();
        Intent topic = shadowOf(history).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(7001L, topic.getLongExtra("topicId", 0));
    }

    @Test
    public void seededRepliesLikesAndFansAreListed() {
        TestServer.logIn(102);
        CommentNotificationActivity comments = Robolectric.buildActivity(CommentNotificationActivity.class).setup().get();
        TestServer.idleUntil(() -> FollowTest.shows(comments.findViewById(R.id.recyclerView), "同感，银行股也受益。"));
        PraiseNotificationActivity praises = Robolectric.buildActivity(PraiseNotificationActivity.class).setup().get();
        TestServer.idleUntil(() -> FollowTest.shows(praises.findViewById(R.id.recyclerView), "新用户"));
        NewFansNotificationActivity fans = Robolectric.buildActivity(NewFansNotificationActivity.class).setup().get();
        TestServer.idleUntil(() -> FollowTest.shows(fans.getWindow().getDecorView(), "新手"));
    }

    @Test
    public void noCommentsHidesList() {
        TestServer.logIn(103);
        CommentNotificationActivity comments = Robolectric.buildActivity(CommentNotificationActivity.class).setup().get();
        TestServer.idleUntil(() -> comments.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        assertTrue(FollowTest.shows(comments.getWindow().getDecorView(), "暂无评论通知"));
    }
}
