package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import app.upload.UserManager;
import appconfig.AppConfigCache;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.AppUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.ProgressDialog;
import com.dalterex.news.common.widgets.UpdateDailog;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.NewsServer;
import util.ChannelUtil;

/** Main screen rules: the server's newer version is offered once per version; a session the server no longer knows is logged out. */
@RunWith(RobolectricTestRunner.class)
public class MainConfigTest {

    private static NewsServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void agreed() {
        SharepreferenceUtils.builder(app).putBoolean("privacy_situation", false);
    }

    private static long updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDailog).count();
    }

    @Test
    public void newerVersionOfferedOnce() {
        JSONObject version = server.store().conf("app_version");
        String seeded = version.getString("app_versioncode");
        String newer = String.valueOf(AppUtil.getVersionCode(app) + 1);
        version.put("app_versioncode", newer);
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            TestServer.idleUntil(() -> AppConfigCache.getInstance().getAppConfig() != null
                    && newer.equals(AppConfigCache.getInstance().getAppConfig().getApp_versioncode()));
        } finally {
            version.put("app_versioncode", seeded);
        }
        AppConfig saved = SharepreferenceUtil.builder(app).getAppConfig();
        assertEquals(server.baseUrl() + "upload/dalterex_" + ChannelUtil.getChannel(app) + ".apk", saved.getUpgrade_url());

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(UpdateDailog.class, shown.getClass());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, updateDialogs());
    }

    @Test
    public void unknownSessionLoggedOut() {
        Login login = new Login();
        login.setUser_id(102);
        login.setUserToken("token-the-server-dropped");
        UserManager.getInstance().saveUser(login);
        SharepreferenceUtil.builder(app).saveLoginUser(login);

        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idleUntil(() -> !UserManager.getInstance().isLogin());
        Login stored = SharepreferenceUtil.builder(app).getLoginUser(); // a guest's, once the WeChat ids are kept
        assertTrue(stored == null || stored.getUser_id() == 0);
    }

    @Test
    public void failedUpdateDownloadClosesItsProgressDialog() {
        JSONObject version = server.store().conf("app_version");
        String seeded = version.getString("app_versioncode");
        String newer = String.valueOf(AppUtil.getVersionCode(app) + 1);
        version.put("app_versioncode", newer);
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            TestServer.idleUntil(() -> AppConfigCache.getInstance().getAppConfig() != null
                    && newer.equals(AppConfigCache.getInstance().getAppConfig().getApp_versioncode()));
        } finally {
            version.put("app_versioncode", seeded);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(UpdateDailog.class, offer.getClass());
        Screen.tap(offer.findViewById(R.id.tv_update)); // the server has no such APK (404)
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(ProgressDialog.class, progress.getClass());
        TextView button = progress.findViewById(R.id.dpb_progress);
        String installing = app.getString(R.string.installing);
        TestServer.idleUntil(() -> !progress.isShowing() || installing.contentEquals(button.getText()));
        assertNotEquals("a failed download is not installed", installing, button.getText().toString());
        assertFalse("the progress dialog is closed", progress.isShowing());
    }
}
