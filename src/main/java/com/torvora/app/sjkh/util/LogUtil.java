package com.torvora.app.sjkh.util;

import android.util.Log;

/**
 * Error log of the account-opening screens.
 */
public class LogUtil {
    public static void error(String msg) {
        Log.e("sjkh", msg);
    }
}
