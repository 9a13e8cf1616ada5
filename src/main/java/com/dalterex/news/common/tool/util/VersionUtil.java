package com.dalterex.news.common.tool.util;

import android.content.Context;

import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.tool.AppUtil;

/**
 * 版本更新判断: 服务端配置的 versionCode 大于本机安装的即为有更新.
 */
public class VersionUtil {

    /** 服务端配置的最新 versionCode, 没有配置或不是数字时为 0 */
    public static int getUpdateVersionCode(Context context, AppConfig appConfig) {
        if (appConfig == null || appConfig.getApp_versioncode() == null) {
            return 0;
        }
        try {
            return Integer.parseInt(appConfig.getApp_versioncode().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean hasUpdate(AppConfig appConfig, Context context) {
        return getUpdateVersionCode(context, appConfig) > AppUtil.getVersionCode(context);
    }

    /** 只有确有更新时, 服务端的强制更新标记才生效 */
    public static boolean isForceUpdate(AppConfig appConfig, Context context) {
        return hasUpdate(appConfig, context) && appConfig.getForce_upgrade();
    }

    public static String getAppVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }
}
