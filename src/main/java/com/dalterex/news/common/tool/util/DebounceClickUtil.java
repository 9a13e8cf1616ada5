package com.dalterex.news.common.tool.util;

import android.os.SystemClock;

/**
 * 防连点: 两次点击间隔不足 {@link #MIN_INTERVAL} 毫秒时, 后一次不放行.
 */
public class DebounceClickUtil {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    public static synchronized boolean checkCanClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
