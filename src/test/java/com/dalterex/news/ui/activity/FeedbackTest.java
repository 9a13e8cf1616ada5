package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.NewsServer;

/** Feedback is sent to the server; an empty one is refused before sending. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void feedbackIsSent() {
        TestServer.logIn(101);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content)).setText("快讯能否增加提醒");
        ((EditText) feedback.findViewById(R.id.contact)).setText("13800000001");
        SettingsTest.tapText(feedback.getWindow().getDecorView(), "提交");
        TestServer.idleUntil(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("u101", server.store().where("feedback", f -> "快讯能否增加提醒".equals(f.getString("content"))).get(0).getString("who"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        TestServer.logIn(101);
        int sent = server.store().t("feedback").size();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content)).setText("   ");
        SettingsTest.tapText(feedback.getWindow().getDecorView(), "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(sent, server.store().t("feedback").size());
    }
}
