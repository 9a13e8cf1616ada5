package com.dalterex.news.common.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.bean.BottomIconBean;
import com.dalterex.news.common.bean.Login;
import com.google.gson.Gson;

/**
 * 登录用户、应用配置和底部图标的本地保存 (json).
 */
public class SharepreferenceUtil {
    private static final String SP_NAME = "user_config";
    private static final String LOGIN_USER = "login_user";
    private static final String APP_CONFIG = "app_config";
    private static final String BOTTOM_ICON = "bottom_icon";
    private static final SharepreferenceUtil spu = new SharepreferenceUtil();
    private static SharedPreferences mSp;

    public static SharepreferenceUtil builder(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return spu;
    }

    private void put(String key, Object value) {
        mSp.edit().putString(key, value == null ? null : new Gson().toJson(value)).commit();
    }

    private <T> T get(String key, Class<T> clazz) {
        String json = mSp.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    /** null 表示退出登录 */
    public void saveLoginUser(Login login) {
        put(LOGIN_USER, login);
    }

    public Login getLoginUser() {
        return get(LOGIN_USER, Login.class);
    }

    public void saveAppConfig(AppConfig config) {
        put(APP_CONFIG, config);
    }

    public AppConfig getAppConfig() {
        return get(APP_CONFIG, AppConfig.class);
    }

    public void saveBottomIcon(BottomIconBean bottomIcon) {
        put(BOTTOM_ICON, bottomIcon);
    }

    public BottomIconBean getBottomIcon() {
        return get(BOTTOM_ICON, BottomIconBean.class);
    }
}
