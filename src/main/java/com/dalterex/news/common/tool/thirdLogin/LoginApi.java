package com.dalterex.news.common.tool.thirdLogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Signs in with QQ, WeChat or Weibo through ShareSDK: asks the platform for the user's profile and
 * hands the result, or the failure, to the OnLoginListener on the main thread.
 */
public class LoginApi implements PlatformActionListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat == null) {
            onError(null, Platform.ACTION_USER_INFOR, null);
            return;
        }
        plat.removeAccount(true);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    @Override
    public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onLogin(plat.getName(), res);
                }
            }
        });
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onLoginFailed();
                }
            }
        });
    }

    @Override
    public void onCancel(Platform plat, int action) {
        onError(plat, action, null);
    }
}
