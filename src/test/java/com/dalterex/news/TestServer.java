package com.dalterex.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.upload.UserManager;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import standin.NewsServer;

/**
 * One server stand-in for all tests: the app reads its server address once (ApiConfig, ThriftHelperMini), as it
 * does on a phone, so every test talks to the same server. Tests run in another Robolectric sandbox (native graphics)
 * get their own server, so each start points the settings at the calling sandbox's server.
 */
public final class TestServer {

    private static NewsServer server;

    private TestServer() {
    }

    public static synchronized NewsServer start() throws Exception {
        if (server == null) server = new NewsServer(0).start();
        System.setProperty("news.server", server.baseUrl());
        System.setProperty("qiniu.upload.url", server.baseUrl() + "upload");
        System.setProperty("jpush.device.url", server.baseUrl() + "v3/devices/");
        return server;
    }

    /** Runs the main looper while the app's calls to the server come back, until the condition holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the condition did not hold within 10 s");
    }

    /** Keeps what LoginActivity keeps after a login (UserManager and the stored Login) for a seed user; 0 is a guest. */
    public static void logIn(long userId) {
        Login login = new Login();
        login.setUser_id(userId);
        login.setUserToken(userId == 0 ? null : "seed-token-" + userId);
        UserManager.getInstance().saveUser(login);
        SharepreferenceUtil.builder(RuntimeEnvironment.getApplication()).saveLoginUser(login);
    }
}
