/*
 * Carries out a form POST for CommonModel.postData and makes sure a user token exists first. If
 * the login user already has a token, it posts at once and forwards the JSON through
 * ForwardCallback. If not, it asks the get-user-token endpoint for a token, sending the user id,
 * device id and access token. TokenCallback then stores that token and makes the original post.
 */
package com.dalterex.news.mvp.model;

import android.text.TextUtils;

import com.dalterex.news.common.bean.HttpUtil;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.DeviceIdUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.upload.UserManager;

import rx.Subscriber;

import util.ApiConfig;

class PostSubscribe implements rx.Observable.OnSubscribe<String> {
    final CommonModel commonModel;
    final String url;
    final String action;
    final Object params;

    PostSubscribe(CommonModel commonModel, String url, String action, Object params) {
        this.commonModel = commonModel;
        this.url = url;
        this.action = action;
        this.params = params;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        try {
            final Login loginUser = UserManager.getInstance().getLoginUser();
            // A null or empty token counts as missing; if getLoginUser returned null, the
            // resulting NullPointerException is caught below and sent to onError.
            if (!TextUtils.isEmpty(loginUser.getUserToken())) {
                HttpUtil.postDataWithParame(url, action, params, new ForwardCallback(this, subscriber));
            } else {
                //通过user_id和machine_code获取token
                FormBody.Builder builder=new FormBody.Builder();
                builder.add("user_id",loginUser.getUser_id()+"");
                builder.add("machine_code", DeviceIdUtil.id());
                builder.add("access_token", Token.getToken());

                // A new client with a 60-second connect timeout is built for each token request.
                OkHttpClient client =new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .build();
                Request request_token=new Request.Builder()
                        .url(ApiConfig.BASE_URL+"get-user-token")
                        .post(builder.build())
                        .build();
                Call call = client.newCall(request_token);

                // enqueue returns at once, so this call ends without a terminal event; the
                // subscriber is finished later from OkHttp's callback thread.
                call.enqueue(new TokenCallback(this, subscriber, loginUser));

            }

        } catch (Exception e) {
            subscriber.onError(e);
        } catch (OutOfMemoryError e) {
            subscriber.onError(e);
        }
    }
}
