package com.dalterex.news.common.tool.thirdLogin;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformDb;

/** Result of a third-party sign-in started through LoginApi, delivered on the main thread. */
public interface OnLoginListener {

    /** The platform returned the user's profile. */
    boolean onLogin(String platformName, HashMap<String, Object> res);

    /** The platform authorised the user; db holds its id, name, icon and token. */
    boolean onLogin(String platformName, PlatformDb db);

    /** Sign-in failed or was cancelled. */
    boolean onLoginFailed();
}
