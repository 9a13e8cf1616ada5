package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.upload.UserManager;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.NewsServer;

/** The task list signs in for points (shown in the points detail), and an invitation code binds a friend, once, whether or not its owner opened the invite page. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static JSONObject user(long id) {
        return server.store().get("users", "user_id", id);
    }

    @Test
    public void signInGivesPointsShownInDetail() {
        TestServer.logIn(102);
        int before = user(102).getIntValue("heap_score");
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        View root = tasks.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screen.shown(root, "每日签到") != null);
        assertEquals(String.valueOf(before), ((TextView) tasks.findViewById(R.id.tv_score)).getText().toString());

        View row = Screen.shown(root, "每日签到");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        Screen.tap(row.findViewById(R.id.tv_button));
        TestServer.idleUntil(() -> user(102).getIntValue("heap_score") == before + 10);
        TestServer.idleUntil(() -> Screen.shown(root, "已完成") != null);

        SettingsTest.tapText(root, "财币明细");
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        ScoreDetailActivity scores = Robolectric.buildActivity(ScoreDetailActivity.class, detail).setup().get();
        TestServer.idleUntil(() -> Screen.shown(scores.getWindow().getDecorView(), "+10") != null);
    }

    @Test
    public void invitationCodeBindsOnceAndUnknownCodeIsRefused() {
        TestServer.logIn(101);
        InvateFriendActivity invite = Robolectric.buildActivity(InvateFriendActivity.class).setup().get();
        TextView codeView = invite.findViewById(R.id.vi_code);
        TestServer.idleUntil(() -> codeView.getText().toString().startsWith("邀请码："));
        String code = codeView.getText().toString().substring(4);
        int inviterBefore = user(101).getIntValue("heap_score");

        TestServer.logIn(102);
        InputInvationCodeActivity input = Robolectric.buildActivity(InputInvationCodeActivity.class).setup().get();
        // the code field sits under the page's banner: the reader scrolls down to it
        Screen.scrollTo(input.findViewById(R.id.action));
        ((EditText) input.findViewById(R.id.input_code)).setText("NOPE");
        SettingsTest.tapText(input.getWindow().getDecorView(), "确定");
        TestServer.idleUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());

        ((EditText) input.findViewById(R.id.input_code)).setText(code);
        SettingsTest.tapText(input.getWindow().getDecorView(), "确定");
        TestServer.idleUntil(input::isFinishing);
        assertEquals(101L, user(102).getLongValue("invited_by"));
        assertTrue(user(101).getIntValue("heap_score") > inviterBefore);
    }

    @Test
    public void anotherUsersCodeIsTakenOnce() {
        TestServer.logIn(103);
        InputInvationCodeActivity input = Robolectric.buildActivity(InputInvationCodeActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.input_code)).setText(user(104).getString("invitation_code")); // 新用户 never opened the invite page
        input.findViewById(R.id.action).performClick();
        TestServer.idleUntil(input::isFinishing);
        assertEquals(104L, user(103).getLongValue("invited_by"));

        InputInvationCodeActivity again = Robolectric.buildActivity(InputInvationCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.input_code)).setText(user(101).getString("invitation_code"));
        again.findViewById(R.id.action).performClick();
        TestServer.idleUntil(() -> "已经填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(104L, user(103).getLongValue("invited_by"));
    }

    @Test
    public void guestTaskEntryOpensLogin() {
        UserManager.getInstance().setLogin(new Login());
        SharepreferenceUtils.builder(RuntimeEnvironment.getApplication()).putBoolean("privacy_situation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsTest.tapText(main.getWindow().getDecorView(), "我的");
        SettingsTest.tapText(main.getWindow().getDecorView(), "任务中心");
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName())) next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
    }
}
