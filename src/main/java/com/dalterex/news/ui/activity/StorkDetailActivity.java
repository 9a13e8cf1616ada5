/*
 * Shows web pages in a WebView with the user's id in the user agent, and reloads the current url
 * whenever a "login_state_changed" event arrives on RxBus. Each reload refreshes the user id and
 * token, rewrites the user agent, rebuilds the extra headers and clears history, cache and cookies
 * before loading again. Page starts are checked: a portal detail page with a numeric id opens
 * NewsDetailActivity instead, and a "/follow/" page prompts login when no user is logged in.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalterex.news.common.tool.util.WebViewUtil;

import app.upload.UserManager;
import bus.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StorkDetailActivity extends WebViewActivity {

    private String userId3 = "0";
    private String token = "unknown";
    private String userAgent2;

    /**
     * Subscribed in init and unregistered in onDestroy so events stop reaching a destroyed
     * activity.
     */
    private Observable<String> loginStateObservable = RxBus.getInstance().register("login_state_changed", String.class);

    private void refreshUserInfo() {
        userId3 = String.valueOf(UserManager.getInstance().getUser().getUser_id());
        // An empty token falls back to "unknown".
        token = TextUtils.isEmpty(UserManager.getInstance().getUser().getToken()) ? "unknown" : UserManager.getInstance().getUser().getToken();
    }

    private void clearWebData() {
        webView.clearHistory();
        webView.clearCache(true);

        // Only API levels above LOLLIPOP take the flush path; LOLLIPOP itself and older use the
        // legacy CookieSyncManager calls.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    private void subscribeLoginState() {
        loginStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        refreshUserInfo();
                        // The user agent is rewritten after refreshUserInfo so it carries the new
                        // user id.
                        onConfigureSettings(webView.getSettings());
                        buildExtraHeaders();
                        clearWebData();

                        webView.loadUrl(url, WebViewUtil.credentialsFor(webView, url, userAgentCredential, extraHeaders));
                    }
                });
    }

    @Override
    protected void onPageStarted2(WebView webView, String url, Bitmap favicon) {
        // For example "...detail.html?id=42" stops loading, opens the native detail with newsId 42
        // and finishes this screen; a non-numeric id returns early and the page keeps loading.
        if ((url.contains("http://www.portal-one.example/webapp/detail.html")
                || url.contains("http://www.portal-two.example/webapp/detail.html")) && url.contains("id")) {
            String id = Uri.parse(url).getQueryParameter("id");
            long newsId;
            try {
                newsId = Long.parseLong(id);
            } catch (NumberFormatException e) {
                return;
            }
            webView.stopLoading();
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", newsId);
            GOTO(NewsDetailActivity.class, bundle);
            finish();
        } else if (url.contains("/follow/") && !UserManager.getInstance().isLogin()) {
            webView.stopLoading();
            LoginActivity.launch(this);
        }
    }

    @Override
    protected void configureWebView() {
        // Clearing data and reading user info happen before the base setup so it starts from the
        // current user.
        clearWebData();
        refreshUserInfo();
        super.configureWebView();
    }

    @Override
    protected void onConfigureSettings(WebSettings settings) {
        String baseUa = settings.getUserAgentString();
        // Any earlier marker is cut off before appending, so "... Kestrel/User-7" becomes "...
        // Kestrel/User-9" rather than stacking both.
        int pos = baseUa.indexOf(" Kestrel/User-");
        userAgent2 = baseUa;
        if (pos > 0) {
            userAgent2 = baseUa.substring(0, pos);
        }
        userAgent2 += " Kestrel/User-" + userId3;
        settings.setUserAgentString(userAgent2);
    }

    @Override
    protected boolean handleExternalUrl(WebView webView, String url) {
        // Returning true keeps every such url inside this WebView, loaded with the same
        // credentials.
        webView.loadUrl(url, WebViewUtil.credentialsFor(webView, url, userAgentCredential, extraHeaders));
        return true;
    }

    @Override
    protected void init() {
        super.init();
        subscribeLoginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("login_state_changed", loginStateObservable);
    }
}
