// Stands for the Thinkive framework's Log (SDK not served): writes to the Android log under one
// tag.
package com.android.thinkive.framework.util;

public class Log {
    private static final String TAG = "thinkive";

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
