package com.dalterex.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.upload.UserManager;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "mine" tab shows the logged-in user's profile, its 关注 cell the follow count, and opens the user's own home page; without a login its header opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** What LoginActivity keeps after a login (UserManager and the stored Login). */
    private static void loginAs(Login login) {
        UserManager.getInstance().saveUser(login);
        SharepreferenceUtil.builder(RuntimeEnvironment.getApplication()).saveLoginUser(login);
    }

    private static MainActivity mineTab() {
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(main.findViewById(R.id.tab_radio_mine));
        return main;
    }

    @Test
    public void showsLoggedInUser() {
        Login login = new Login();
        login.setUser_id(101);
        login.setUserToken("seed-token-101");
        loginAs(login);
        MainActivity main = mineTab();
        TestServer.idleUntil(() -> Screen.shown(main.getWindow().getDecorView(), "老股民") != null);

        Screen.tap(Screen.shown(main.getWindow().getDecorView(), "老股民"));
        PersonalHomePageActivity home = Robolectric.buildActivity(PersonalHomePageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView edit = home.findViewById(R.id.follow_state);
        TestServer.idleUntil(() -> "编辑资料".equals(edit.getText().toString()));
    }

    @Test
    public void careCellShowsFollowCount() {
        TestServer.logIn(103); // 新手 follows 小财迷 (and, after FollowTest, 老股民) and has no fans
        MainActivity main = mineTab();
        TestServer.idleUntil(() -> Screen.shown(main.findViewById(R.id.btn_fan), "0") != null);
        assertNull(Screen.shown(main.findViewById(R.id.btn_care), "0"));
    }

    @Test
    public void notLoggedInOpensLogin() {
        loginAs(new Login());
        MainActivity main = mineTab();
        TestServer.idleUntil(() -> true);
        View login = Screen.shown(main.getWindow().getDecorView(), "登录");
        assertNotNull(login);
        Screen.tap(login);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
