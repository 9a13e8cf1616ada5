package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.fragment.FlashNewsFragment;
import com.dalterex.news.ui.fragment.HeadlineTabFragment;
import com.dalterex.news.ui.fragment.MineFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen opens on the headline tab, and a bottom tab shows its own page and hides the others. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> tab) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void bottomTabsSwitchPages() {
        // the reader has agreed at the first launch (LaunchTest)
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idleUntil(() -> shown(main, HeadlineTabFragment.class));

        SettingsTest.tapText(main.getWindow().getDecorView(), "我的");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, MineFragment.class));
        assertNotNull(Screen.shown(main.getWindow().getDecorView(), "浏览历史"));
        assertFalse(shown(main, HeadlineTabFragment.class));

        SettingsTest.tapText(main.getWindow().getDecorView(), "快讯");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, FlashNewsFragment.class));
        assertNull(Screen.shown(main.getWindow().getDecorView(), "浏览历史"));
        assertFalse(shown(main, MineFragment.class));
    }
}
