package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import app.upload.UserManager;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.widgets.ItemToggle;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.time.Duration;
import standin.NewsServer;

/** Settings lead to privacy and the recommendation switches, to push tags, which the server keeps, and to About;
 *  logging out ends the session there. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static String rcmd(String key) {
        JSONObject p = server.store().get("prefs", "key", "rcmd_settings:u101");
        return p == null ? null : p.getString(key);
    }

    /** Taps the item showing this text on the screen of root. */
    static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = Screen.shown(root, text);
        assertNotNull(text + " is on the screen", item);
        Screen.tap(item);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void privacyLeadsToRecommendSwitchThatIsSaved() {
        TestServer.logIn(101);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapText(settings.getWindow().getDecorView(), "隐私设置");
        PrivacySetActivity privacy = next(settings, PrivacySetActivity.class);
        tapText(privacy.getWindow().getDecorView(), "推荐设置");
        RecommendSetActivity recommend = next(privacy, RecommendSetActivity.class);
        View pos = recommend.findViewById(R.id.pos_switch_toggle);
        TestServer.idleUntil(() -> pos.getBackground() != null);

        Screen.tap(pos);
        TestServer.idleUntil(() -> "off".equals(rcmd("pos_switch")));
        assertEquals("on", rcmd("similar_switch"));
    }

    @Test
    public void flashPushTagIsSubscribed() {
        TestServer.logIn(101);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapText(settings.getWindow().getDecorView(), "通知设置");
        PushSettingActivity push = next(settings, PushSettingActivity.class);
        Screen.tap(((ItemToggle) push.findViewById(R.id.intraday_flash_notification_toggle)).getToggleImage());
        TestServer.idleUntil(() -> {
            JSONObject p = server.store().get("prefs", "key", "push_tags:u101");
            return p != null && p.getJSONArray("tag_name").contains("tag_flash");
        });
    }

    @Test
    public void aboutOpens() {
        TestServer.logIn(0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screen.scrollTo(Screen.find(settings.getWindow().getDecorView(), "关于我们"));
        tapText(settings.getWindow().getDecorView(), "关于我们");
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("titleText"));
    }

    @Test
    public void aboutPageGetsNoUserCredential() {
        TestServer.logIn(101);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screen.scrollTo(Screen.find(settings.getWindow().getDecorView(), "关于我们"));
        tapText(settings.getWindow().getDecorView(), "关于我们");
        WebView about = next(settings, WebViewActivity.class).findViewById(R.id.webview);
        assertFalse(about.getSettings().getUserAgentString().contains("seed-token-101"));
        assertTrue(shadowOf(about).getLastAdditionalHttpHeaders().isEmpty());
        // a page of the app's server gets the user and token
        WebView own = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("webUrl", server.baseUrl() + "about.html"))
                .setup().get().findViewById(R.id.webview);
        assertTrue(own.getSettings().getUserAgentString().contains("/FeUser-101/UserToken-seed-token-101/"));
        assertEquals("101", shadowOf(own).getLastAdditionalHttpHeaders().get("CaimiUser"));
        // and a link from it to another site loads without them
        String outside = "https://webapp.newsreader.example/newsreader_web/about.html";
        assertTrue(shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, outside));
        assertEquals(outside, shadowOf(own).getLastLoadedUrl());
        assertFalse(own.getSettings().getUserAgentString().contains("seed-token-101"));
    }

    @Test
    public void logoutEndsTheSession() {
        TestServer.logIn(104);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View logout = settings.findViewById(R.id.logout_button);
        Screen.scrollTo(logout);
        tapText(settings.getWindow().getDecorView(), "退出登录");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screen.shown(dialog, "取消"));
        tapText(dialog, "确定");
        TestServer.idleUntil(() -> server.store().get("users", "user_id", 104).getString("token") == null);
        TestServer.idleUntil(() -> logout.getVisibility() == View.GONE);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
