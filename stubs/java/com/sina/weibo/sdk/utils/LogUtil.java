// Stand-in for the legacy Weibo SDK 3.x (com.sina.weibo.sdk), not served: only the members this app calls.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
