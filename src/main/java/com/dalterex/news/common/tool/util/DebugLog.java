package com.dalterex.news.common.tool.util;

import android.util.Log;

import com.dalterex.news.BuildConfig;

/**
 * 调试日志, 只在调试构建输出.
 */
public class DebugLog {
    public static void logE(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logI(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
