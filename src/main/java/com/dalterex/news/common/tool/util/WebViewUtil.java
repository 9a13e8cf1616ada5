package com.dalterex.news.common.tool.util;

import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.HashMap;

import util.ApiConfig;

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

    /**
     * 网页的用户凭据 (user agent 末尾的 credential 段和 headers) 只给本应用服务端 (ApiConfig 的 host) 的页面:
     * 按 url 设好 webView 的 user agent, 返回加载 url 该带的 headers (别的网站: 不带凭据的 user agent, 空的 headers).
     */
    public static HashMap<String, String> credentialsFor(WebView webView, String url, String credential, HashMap<String, String> headers) {
        WebSettings settings = webView.getSettings();
        String agent = settings.getUserAgentString().replace(credential, "");
        if (url == null || !url.startsWith(ApiConfig.baseUrl)) {
            settings.setUserAgentString(agent);
            return new HashMap<>();
        }
        settings.setUserAgentString(agent + credential);
        return headers;
    }
}
