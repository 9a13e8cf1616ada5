package com.torvora.app.sjkh.util;

import android.util.Log;

/**
 * Debug log of the account-opening screens.
 */
public class AppLog {
    public static void log(String msg) {
        Log.d("sjkh", msg);
    }
}
