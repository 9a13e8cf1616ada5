package com.library.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.base.BaseApplication;

/**
 * Flags kept in the app's shared preferences.
 */
public class PreferenceUtils {

    private static PreferenceUtils instance;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("library_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
