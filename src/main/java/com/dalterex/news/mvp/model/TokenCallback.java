/*
 * Handles the OkHttp reply to the token request made by PostSubscribe. On a successful response
 * whose JSON has success true, it takes the data field as the user token. It saves the login user
 * to shared preferences and sets it on UserManager. It then repeats the original post and forwards
 * that reply through TokenResultForwarder.
 */
package com.dalterex.news.mvp.model;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.HttpUtil;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.upload.UserManager;

import rx.Subscriber;

class TokenCallback implements Callback {
    final PostSubscribe postSubscribe;
    final Subscriber subscriber;
    final Login login;

    TokenCallback(PostSubscribe postSubscribe, Subscriber subscriber, Login login) {
        this.postSubscribe = postSubscribe;
        this.subscriber = subscriber;
        this.login = login;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure is emitted as an ordinary JSON error object rather than through
        // onError, so subscribers must check its success field.
        java.lang.String jsonerror = "{\"success\":false,\"message\":\"网络连接异常，请检查设置\"}";
        subscriber.onNext(jsonerror);
        subscriber.onCompleted();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status, success false, or a body that fails to parse or lacks data all end in
        // onCompleted with no onNext, so the subscriber sees an empty stream.
        if (response.isSuccessful()) {
            String bodystring = response.body().string();
            try {
                JSONObject jo1 = new JSONObject(bodystring);
                boolean success = jo1.getBoolean("success");
                if (success) {
                    String user_token = jo1.getString("data");
                    login.setUserToken(user_token);
                    SharepreferenceUtil.builder(NewsApplication.getAppContext()).saveLoginUser(login);
                    UserManager.getInstance().setLoginUser(login);
                    // The token is saved before the retry, so a later postData finds it and takes
                    // the direct path.
                    HttpUtil.postDataWithParame(postSubscribe.url, postSubscribe.action, postSubscribe.params, new TokenResultForwarder(this));
                } else {
                    subscriber.onCompleted();
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
                subscriber.onCompleted();
            }
        } else {
            subscriber.onCompleted();
        }
    }
}
