package com.dalterex.news.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.upload.UserManager;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.TestServer;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import java.util.List;
import okhttp3.FormBody;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.NewsServer;
import util.ApiConfig;

/** A post by a logged-in user who holds no token: get-user-token comes first, then the post goes out as that user; an unreachable server is a failed answer. */
@RunWith(RobolectricTestRunner.class)
public class PostSubscribeTest {

    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void tokenFetchedBeforePost() {
        Context app = RuntimeEnvironment.getApplication();
        Login login = new Login();
        login.setUser_id(101);
        UserManager.getInstance().saveUser(login);

        FormBody.Builder form = new FormBody.Builder().add("content", "令牌之后的反馈");
        String answer = new CommonModel(app).postData("test", ApiConfig.baseUrl + "general-user-feedback", form)
                .toBlocking().single();

        assertTrue(answer, answer.contains("\"success\":true"));
        List<JSONObject> feedback = server.store().t("feedback");
        assertEquals("u101", feedback.get(feedback.size() - 1).getString("who"));
        assertEquals("seed-token-101", UserManager.getInstance().getLogin().getUserToken());
        assertEquals("seed-token-101", SharepreferenceUtil.builder(app).getLoginUser().getUserToken());
    }

    @Test
    public void tokenFetchFailureIsAFailedAnswer() {
        Login login = new Login();
        login.setUser_id(102);
        UserManager.getInstance().saveUser(login);
        ApiConfig.setServer("http://127.0.0.1:1"); // nothing listens there
        try {
            String answer = new CommonModel(RuntimeEnvironment.getApplication())
                    .postData("test", ApiConfig.baseUrl + "general-user-feedback", new FormBody.Builder()).toBlocking().single();
            assertTrue(answer, answer.contains("\"success\":false"));
        } finally {
            ApiConfig.setServer(server.baseUrl());
        }
        assertNull(UserManager.getInstance().getLogin().getUserToken());
    }
}
