/*
 * Hosts a web page in a NewWebView and routes links to news detail pages into the app's
 * NewsDetailActivity. setUrl supplies the page, and initWebView, called from initViews4,
 * configures the view and then loads it. Every other link is loaded inside the same WebView. A
 * "pause_webview_video" event reloads the current page until the fragment is destroyed.
 */
package com.dalterex.news.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.upload.UserManager;

import bus.RxBus;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.widgets.zhcustom.NewWebView;
import com.dalterex.news.ui.activity.NewsDetailActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WebViewFragment extends BaseLayoutFragment {
    public NewWebView webView;
    /**
     * The page to load; setUrl also copies it into the inherited pageUrl.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brower;
    }

    private Observable<Boolean> pauseVideoEvent =
            RxBus.getInstance().observe("pause_webview_video", Boolean.class);

    @Override
    protected void initViews4() {
        super.initViews4();
        initWebView();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and the field nulled before the subscription is dropped.
        // Because the event handler checks for null, an event that arrives in between does
        // nothing.
        webView.destroy();
        webView = null;
        super.onDestroy();
        // 取消订阅
        RxBus.getInstance().unregister("pause_webview_video", pauseVideoEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        webView = (NewWebView) findViewById(R.id.mWvMain);
        webView.requestFocus();
        webView.setFocusable(true);

        // Any event on this key reloads the page, whatever Boolean it carries.
        pauseVideoEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                });

    }

    /**
     * Turns on JavaScript, DOM storage, geolocation, script-opened windows, file access and zoom,
     * disables caching and allows mixed content. It then tags the user agent with the current
     * user's id before loading the page.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void initWebView() {
        webView.setOverScrollMode(1);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);// 开启地理定位
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许h5网页开启window
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存：
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);

        String webAgent = webSettings.getUserAgentString();
        // For example, a user id of 42 turns the agent into "<default agent>/FeUser-42".
        webAgent += "/FeUser-" + UserManager.getInstance().getUser().getUser_id();
        webSettings.setUserAgentString(webAgent);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            // Handles every navigation and always returns true, so the WebView never loads a URL
            // by itself. Links matching the detail-page patterns open NewsDetailActivity with a
            // numeric newsId; everything else loads in this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Bundle bundle = new Bundle();
                if ((url.contains("http://www.portal-one.example/webapp/detail.html")
                        || url.contains("http://www.portal-two.example/webapp/detail.html")) && url.contains("id")
                        || url.contains("http://www.portal-two.example/fenews") && url.contains("sharetype")
                        || url.contains("http://webapp.portal-one.example/news")) {
                    webView.stopLoading();
                    String shareId = null;
                    try {
                        // Any URL containing "news" takes the path segment after it, skipping one
                        // separator character, so ".../news/123/x" gives "123". Otherwise the id
                        // comes from the "id" query parameter or, failing that, from the segment
                        // after "fenews".
                        if (url.contains("news")) {
                            String shareUrl = url.substring(url.indexOf("news") + 4 + 1, url.length());
                            shareId = shareUrl.substring(0, shareUrl.indexOf("/"));//新闻id
                        } else {
                            if (url.contains("id")) {
                                //判断是否是旧的新闻详情分享链接
                                Uri uri = Uri.parse(url);
                                shareId = uri.getQueryParameter("id");
                            } else {
                                String shareUrl = url.substring(url.indexOf("fenews") + 6 + 1, url.length());
                                shareId = shareUrl.substring(0, shareUrl.indexOf("/"));
                            }
                        }
                        bundle.putLong("newsId", Long.valueOf(shareId));
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        // substring throws when no slash follows the id, and Long.valueOf throws
                        // for a non-numeric id. Either failure falls back to loading the link in
                        // the WebView.
                        webView.loadUrl(url);
                        return true;
                    }
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewsDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

        });
        // Loads the url passed to setUrl, so that call has to happen before the views are
        // initialised.
        webView.loadUrl(url);
    }

    public void setUrl(String url) {
        this.pageUrl = url;
        this.url = url;
    }

}
