package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dalterex.news.R;
import com.dalterex.news.Screen;
import com.dalterex.news.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.NewsServer;

/** J12: follow and unfollow a user from the personal home page; the fans and follow lists show the follow. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static PersonalHomePageActivity homePage(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class)
                .putExtra("source_id", userId).putExtra("source_type", 1);
        return Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
    }

    static boolean shows(View view, String text) {
        return Screen.shown(view, text) != null;
    }

    @Test
    public void followThenUnfollow() {
        TestServer.logIn(101);
        PersonalHomePageActivity home = homePage(102);
        TextView follow = home.findViewById(R.id.follow_state);
        TestServer.idleUntil(() -> shows(home.getWindow().getDecorView(), "小财迷"));
        follow.performClick();
        TestServer.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(server.store().set("follow:1:102").contains("u101"));

        home.findViewById(R.id.ll_fans).performClick();
        FansAndFollowActivity fans = Robolectric.buildActivity(FansAndFollowActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> shows(fans.getWindow().getDecorView(), "老股民"));
        // "my follows", as the mine tab opens it
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)
                .putExtra("position", 0).putExtra("source_id", 101).putExtra("source_type", 3);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, mine).setup().get();
        TestServer.idleUntil(() -> shows(contacts.getWindow().getDecorView(), "小财迷"));

        follow.performClick();
        TestServer.idleUntil(() -> "+ 关注".equals(follow.getText().toString()));
        assertFalse(server.store().set("follow:1:102").contains("u101"));
    }

    @Test
    public void notLoggedInFollowOpensLogin() {
        TestServer.logIn(0);
        PersonalHomePageActivity home = homePage(102);
        TestServer.idleUntil(() -> true);
        home.findViewById(R.id.follow_state).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
