package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher asks for consent once, then opens the main screen; the next launch goes straight there, showing the launch ad, whose tap opens its news. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static Intent next(Activity activity) {
        Intent[] intent = new Intent[1];
        TestServer.idleUntil(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Test
    public void consentOnceThenMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent consent = next(start);
        assertEquals(AuthorizationActivity.class.getName(), consent.getComponent().getClassName());

        AuthorizationActivity authorization = Robolectric.buildActivity(AuthorizationActivity.class, consent).setup().get();
        SettingsTest.tapText(authorization.getWindow().getDecorView(), "同意");
        assertEquals(MainActivity.class.getName(), next(authorization).getComponent().getClassName());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsTheAdWhichOpensItsNews() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false); // consented before
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView tap = start.findViewById(R.id.start_click_text);
        TestServer.idleUntil(() -> tap.isShown() && ((TextView) start.findViewById(R.id.skip_text)).getText().toString().startsWith("跳过广告"));
        assertEquals("点击查看详情", tap.getText().toString());
        tap.performClick();
        Intent news = shadowOf(start).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(1003L, news.getLongExtra("newsId", 0));
    }

    @Test
    public void anAdWithNeitherImageNorVideoGoesOnToMain() throws Exception {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false); // consented before
        JSONObject ad = TestServer.start().store().get("ads", "id", 1);
        Object img = ad.remove("img");
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
        } finally {
            ad.put("img", img);
        }
    }

    @Test
    public void turningTheMainScreenShowsNoHotStartAd() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false); // consented before
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idleUntil(() -> true);
        main.recreate(); // the phone turned: the screen is made anew, the app stays in front
        TestServer.idleUntil(() -> true);
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(HotStartActivity.class.getName(), started.getComponent().getClassName());
    }
}
