package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.widgets.ItemToggle;
import java.util.Arrays;
import java.util.HashSet;
import cn.jpush.android.api.JPushInterface;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: the push settings show the device's push tags, which JPush hands to the app's receiver after getAllTags. */
@RunWith(RobolectricTestRunner.class)
public class PushTagsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static int toggle(PushSettingActivity push, int id) {
        return shadowOf(((ItemToggle) push.findViewById(id)).getToggleImage().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void deviceTagsTurnTheirTogglesOn() {
        // the device's tags: flash news pushes
        JPushInterface.addTags(RuntimeEnvironment.getApplication(), 1, new HashSet<>(Arrays.asList("tag_flash")));
        TestServer.logIn(101);
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        TestServer.idleUntil(() -> push.findViewById(R.id.flash_news_layout).isShown());
        assertEquals(R.mipmap.user_ic_switch_on, toggle(push, R.id.intraday_flash_notification_toggle));
        assertEquals(R.mipmap.user_ic_switch_off, toggle(push, R.id.news_notification_toggle));
    }
}
