package com.dalterex.news.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.upload.UserManager;
import com.dalterex.news.R;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.NewsServer;

/** The comment screens (CommonCommentNewActivity): what a send needs, and paging of the comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentRulesTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    private static void login(long userId, String token) {
        Login login = new Login();
        login.setUser_id(userId);
        login.setUserToken(token);
        UserManager.getInstance().saveUser(login);
    }

    private static FlashNewsCommentActivity open(String flashId) {
        FlashNewsCommentActivity screen = Robolectric.buildActivity(FlashNewsCommentActivity.class,
                new Intent().putExtra("newsId", flashId)).setup().get();
        TestServer.idleUntil(() -> screen.commentAdapter.getItemCount() > 0);
        return screen;
    }

    private static void send(FlashNewsCommentActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.circleEt)).setText(text);
        screen.findViewById(R.id.sendIv).performClick();
    }

    @Test
    public void tooShortCommentIsRefused() {
        login(101, "seed-token-101");
        FlashNewsCommentActivity screen = open("2002");
        send(screen, " 好 ");
        assertEquals(RuntimeEnvironment.getApplication().getString(2131820760), ShadowToast.getTextOfLatestToast());
        assertEquals(1, open("2002").commentAdapter.getItemCount());
    }

    @Test
    public void notLoggedInGoesToLogin() {
        login(0, "");
        FlashNewsCommentActivity screen = open("2002");
        send(screen, "还没登录就评论");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSendShowsTheServersMessage() {
        login(102, "expired-token");
        FlashNewsCommentActivity screen = open("2002");
        send(screen, "令牌过期的评论");
        TestServer.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, screen.commentAdapter.getItemCount());
    }

    @Test
    public void nextPageOfCommentsThenTheEnd() throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        for (int i = 1; i <= 12; i++)
            http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "fe-send-object-comment"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("user_id=102&user_token=seed-token-102&obj_type=1&obj_id=2003&content=c" + i))
                    .build(), HttpResponse.BodyHandlers.ofString());
        login(101, "seed-token-101");
        FlashNewsCommentActivity screen = open("2003");
        assertEquals(11, screen.commentAdapter.getItemCount());
        // scrolled to its end, the list asks for the next page; a short page ends the paging
        screen.recyclerView.smoothScrollToPosition(screen.recyclerView.getAdapter().getItemCount() - 1);
        TestServer.idleUntil(() -> screen.commentAdapter.getItemCount() == 13);
        screen.recyclerView.smoothScrollToPosition(screen.recyclerView.getAdapter().getItemCount() - 1);
        TestServer.idleUntil(() -> !screen.recyclerView.canScrollVertically(1));
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(screen.recyclerView));
    }
}
