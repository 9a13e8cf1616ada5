package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import app.upload.UserManager;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.widgets.ItemToggle;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.NewsServer;

/** J17: settings lead to the recommendation switches and push tags, which the server keeps; logging out ends the session there. */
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

    @Test
    public void recommendSwitchIsSaved() {
        TestServer.logIn(101);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.recommend_item).performClick();
        PrivacySetActivity privacy = Robolectric.buildActivity(PrivacySetActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ViewGroup items = (ViewGroup) privacy.findViewById(R.id.titleView).getParent();
        items.getChildAt(2).performClick();
        RecommendSetActivity recommend = Robolectric.buildActivity(RecommendSetActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();
        View pos = recommend.findViewById(R.id.pos_switch_toggle);
        TestServer.idleUntil(() -> pos.getBackground() != null);

        pos.performClick();
        TestServer.idleUntil(() -> "off".equals(rcmd("pos_switch")));
        assertEquals("on", rcmd("similar_switch"));
    }

    @Test
    public void flashPushTagIsSubscribed() {
        TestServer.logIn(101);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View recommendItem = settings.findViewById(R.id.recommend_item);
        ViewGroup items = (ViewGroup) recommendItem.getParent();
        items.getChildAt(items.indexOfChild(recommendItem) + 1).performClick();
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((ItemToggle) push.findViewById(R.id.intraday_flash_notification_toggle)).getToggleImage().performClick();
        TestServer.idleUntil(() -> {
            JSONObject p = server.store().get("prefs", "key", "push_tags:u101");
            return p != null && p.getJSONArray("tag_name").contains("tag_flash");
        });
    }

    @Test
    public void logoutEndsTheSession() {
        TestServer.logIn(104);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View logout = settings.findViewById(R.id.logout_button);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        TestServer.idleUntil(() -> server.store().get("users", "user_id", 104).getString("token") == null);
        TestServer.idleUntil(() -> logout.getVisibility() == View.GONE);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
