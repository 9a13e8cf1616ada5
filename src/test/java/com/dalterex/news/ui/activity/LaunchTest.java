package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.dalterex.news.TestServer;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher asks for consent once, then opens the main screen; the next launch goes straight there. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static Intent next(Activity activity) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
        }
        throw new AssertionError("nothing started from " + activity.getClass().getSimpleName());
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
}
