// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), not served: only the members this app calls.
// QQ is not installed here: login reports an error and no session is ever valid unless a token is set.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token = new QQToken();
    private String accessToken;
    private long expiresIn;
    private String openId;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", null));
        return -1;
    }

    public void logout(Context context) {
        this.accessToken = null;
        this.openId = null;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expires) {
        this.accessToken = accessToken;
        this.expiresIn = Long.parseLong(expires);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
