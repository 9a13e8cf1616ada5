package com.dalterex.news.common.custom;

import android.app.Activity;
import android.view.Window;

/**
 * Tints the status bar of an activity's window with a colour resource.
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    /**
     * Applies only while tinting is enabled.
     */
    public void setStatusBarTintResource(int colorRes) {
        if (!statusBarTintEnabled) return;
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
