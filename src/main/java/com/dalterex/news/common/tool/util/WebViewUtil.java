package com.dalterex.news.common.tool.util;

import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 老系统 WebView 的内存泄漏处理: 页面创建时把 BrowserFrame.sConfigCallback 的窗口管理器换成应用的, 销毁时传 null 清掉.
 */
public class WebViewUtil {
    public static void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);
            if (configCallback == null) {
                return;
            }
            Field wmField = configCallback.getClass().getDeclaredField("mWindowManager");
            wmField.setAccessible(true);
            wmField.set(configCallback, windowManager);
        } catch (Exception e) {
            // 新系统没有这个字段, 无需处理
        }
    }
}
