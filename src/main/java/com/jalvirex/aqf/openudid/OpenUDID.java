package com.jalvirex.aqf.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.base.BaseApplication;

import java.security.SecureRandom;

/**
 * This install's open device id: a random 64-bit hex string made once and kept in the same
 * preferences OpenUDIDService answers from.
 */
public class OpenUDID {
    private static String udid;

    public static synchronized String getUdid() {
        if (udid == null) {
            SharedPreferences preferences = BaseApplication.getInstance()
                    .getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
            udid = preferences.getString("openudid", null);
            if (udid == null) {
                udid = Long.toHexString(new SecureRandom().nextLong());
                preferences.edit().putString("openudid", udid).apply();
            }
        }
        return udid;
    }
}
