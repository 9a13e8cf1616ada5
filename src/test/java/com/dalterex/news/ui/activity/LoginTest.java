package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import app.upload.UserManager;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.NewsServer;

/** Login by phone and SMS code (a wrong code is refused), kept after a news detail asks for the device's token, logout, and third-party login without its app. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    /** Agrees to the terms, types the phone and asks for a code; returns the code the phone received. */
    private static String askCode(LoginActivity login, String phone) {
        login.findViewById(R.id.agreement_text).performClick();
        ((EditText) login.findViewById(R.id.phone_number_edit)).setText(phone);
        SettingsTest.tapText(login.getWindow().getDecorView(), "获取验证码");
        TestServer.idleUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        return server.smsCode(phone);
    }

    private static void submit(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.code_edit)).setText(code);
        assertEquals("登录", ((TextView) login.findViewById(R.id.agree_box)).getText().toString());
        Screen.tap(login.findViewById(R.id.agree_box));
    }

    @Test
    public void phoneLoginThenLogout() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, askCode(login, "13800000077"));
        TestServer.idleUntil(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("13800000077", SharepreferenceUtil.builder(login).getLoginUser().getPhone());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screen.scrollTo(settings.findViewById(R.id.logout_button));
        SettingsTest.tapText(settings.getWindow().getDecorView(), "退出登录");
        SettingsTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestServer.idleUntil(() -> !UserManager.getInstance().isLoggedIn());
        Login stored = SharepreferenceUtil.builder(login).getLoginUser();
        assertTrue(stored == null || stored.getUser_id() == 0);
        assertEquals(null, server.store().get("users", "phone", "13800000077").getString("token"));
    }

    @Test
    public void loginSurvivesANewsDetail() {
        TestServer.logIn(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, askCode(login, "13800000080"));
        TestServer.idleUntil(() -> UserManager.getInstance().isLoggedIn());
        long me = UserManager.getInstance().getLogin().getUser_id();
        // leaving a news detail asks the server for the device's token again (ThriftHelperMini.checkTokenNew)
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("newsId", 1002L)).setup();
        TestServer.idleUntil(() -> ((TextView) detail.get().findViewById(R.id.news_detail_title4)).length() > 0);
        detail.pause().stop();
        TestServer.idleUntil(() -> !server.store().where("read_times", t -> t.getString("who").equals("u" + me)).isEmpty());

        SharepreferenceUtils.builder(login).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_radio_mine).performClick();
        TestServer.idleUntil(() -> "用户0080".contentEquals(((TextView) main.findViewById(R.id.tv_username)).getText()));
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongCodeRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = askCode(login, "13800000078");
        submit(login, code.equals("000000") ? "111111" : "000000");
        TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("13800000078", UserManager.getInstance().getLogin().getPhone());
    }

    @Test
    public void qqLoginReportsNoApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.agreement_text).performClick();
        ShadowDialog.reset();
        login.onClickQQ(null);
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void thirdAccountBindsPhone() {
        // what LoginActivity hands on when a QQ login comes back without a phone
        Login account = new Login();
        account.setQq_id("qq-open-1");
        account.setName("QQ用户");
        account.setAvatar("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BandingPhoneActivity.class)
                .putExtra("login", account).putExtra("from_login", true);
        BandingPhoneActivity banding = Robolectric.buildActivity(BandingPhoneActivity.class, intent).setup().get();
        ((EditText) banding.findViewById(R.id.phone_number_edit)).setText("13800000079");
        SettingsTest.tapText(banding.getWindow().getDecorView(), "获取验证码");
        TestServer.idleUntil(() -> server.smsCode("13800000079") != null);
        ((EditText) banding.findViewById(R.id.code_edit)).setText(server.smsCode("13800000079"));
        SettingsTest.tapText(banding.getWindow().getDecorView(), "绑定");
        TestServer.idleUntil(banding::isFinishing);
        assertEquals("13800000079", UserManager.getInstance().getLogin().getPhone());
        assertTrue(server.store().get("users", "phone", "13800000079").getJSONArray("thirds").contains("qq:qq-open-1"));
    }
}
