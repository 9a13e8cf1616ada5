package com.dalterex.news.common.tool.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Closes the notification shade, so that a tap on a notification button shows the screen it opens.
 */
public class CollapseStatusBarUtils {

    public static void collapseStatusBar(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            if (statusBar == null) return;
            Method collapse = statusBar.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
