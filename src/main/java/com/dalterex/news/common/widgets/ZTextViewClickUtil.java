/*
 * Debounces clicks with one timestamp that every caller in the process shares.
 */
package com.dalterex.news.common.widgets;

/**
 * 防止短时间内重复点击
 */
public class ZTextViewClickUtil {
    private static long lastClickTime;

    /**
     * 快速点击
     *
     * @return 距上次点击不足500毫秒时返回 true
     */
    public static boolean isFastClick() {
        synchronized (ZTextViewClickUtil.class) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 500) {
                return true;
            }
            // Updated only on accepted clicks, so repeated taps are timed from the last accepted
            // one.
            lastClickTime = time;
            return false;
        }
    }

}
