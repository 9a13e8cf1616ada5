package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.ItemToggle;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tags the push offer subscribes reach the device, so the push settings show them; a toggle is kept. */
@RunWith(RobolectricTestRunner.class)
public class PushTagsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static int toggle(PushSettingActivity push, int id) {
        return shadowOf(((ItemToggle) push.findViewById(id)).getToggleImage().getDrawable()).getCreatedFromResId();
    }

    /** Opens the push settings until the device's tags have come (each open here has 新闻推送 on). */
    private static PushSettingActivity openPushSettings() {
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        TestServer.idleUntil(() -> toggle(push, R.id.news_notification_toggle) == R.mipmap.user_ic_switch_on);
        return push;
    }

    @Test
    public void pushOfferTurnsTogglesOnAndAToggleIsKept() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.push_set_ok).performClick();
        TestServer.idleUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));

        PushSettingActivity push = openPushSettings();
        assertEquals(R.mipmap.user_ic_switch_on, toggle(push, R.id.intraday_flash_notification_toggle));

        Screen.tap(((ItemToggle) push.findViewById(R.id.intraday_flash_notification_toggle)).getToggleImage());
        TestServer.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        push.finish();

        PushSettingActivity again = openPushSettings();
        assertEquals(R.mipmap.user_ic_switch_off, toggle(again, R.id.intraday_flash_notification_toggle));
    }
}
