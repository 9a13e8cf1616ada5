/*
 * Shows one web page in a NewWebView and hands news links to the native detail screen. setUrl
 * stores the address, findViews binds the view and subscribes to a bus event that reloads the
 * page, and initData then configures the WebView and loads the stored address, so setUrl must run
 * before initData. Link taps go through a WebViewClient that either starts NewsDetailActivity with
 * a numeric newsId or loads the link in place. onDestroy releases the WebView and unregisters the
 * bus observable.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseFragment;
import com.dalterex.news.common.widgets.zhcustom.NewWebView;
import com.dalterex.news.ui.activity.NewsDetailActivity;

import bus.RxBus;

import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SoleTabItemFragment extends NBaseFragment {

    private  String url;


    public NewWebView webView;

    /**
     * Registered when the fragment is created and unregistered in onDestroy; each event reloads
     * the page rather than pausing anything.
     */
    private Observable<Boolean> pauseVideoEvent = RxBus.getInstance().register("pause_webview_video", Boolean.class);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sole_tab_item;
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed and the field cleared before unregistering, and the event
        // handler checks for null, so a late event does nothing.
        webView.destroy();
        webView = null;
        super.onDestroy();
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
    protected void initData() {
        super.initData();
        setupWebView();
    }




    @Override
    protected void findViews() {
        super.findViews();
        webView = (NewWebView) findView(R.id.webView);
        webView.requestFocus();
        webView.setFocusable(true);
        pauseVideoEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    protected void setupWebView() {

        webView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // LOAD_NO_CACHE makes every load go to the network and ignore cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        // The current user's id is appended to the default agent string; an id of 42, for example,
        // adds "/FeUser-42".
        String userAgentString = webSettings.getUserAgentString();
        userAgentString += "/FeUser-" + UserManager.getInstance().getUser().getUser_id();

        webSettings.setUserAgentString(userAgentString);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebChromeClient(new WebChromeClient());

        // Every link is handled here and true is always returned, so the WebView never follows a
        // link by itself; links that do not match are loaded explicitly with loadUrl.
        webView.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Because && binds tighter than ||, a link matches when it is a detail.html link
                // that also contains "id", a fenews link containing "sharetype", or any link on
                // the webapp news path.
                Bundle bundle = new Bundle();
                // news detail links open in the native detail page, everything else stays in the WebView
                if ((url.contains("http://www.dalterex.com/webapp/detail.html")
                        || url.contains("http://www.ucaimi.com/webapp/detail.html"))
                        && url.contains("id")
                        || url.contains("http://www.ucaimi.com/fenews")
                        && url.contains("sharetype")
                        || url.contains("http://webapp.dalterex.com/news")) {
                    // Stops any load already under way before leaving for the native page.
                    webView.stopLoading();
                    String newsId;
                    // Takes the text after the first "news/" up to the next "/". For example,
                    // ".../news/123/x" gives "123". With no "/" after it, the rest of the url is used.
                    if (url.contains("news")) {
                        // A fenews link also enters this branch, since "fenews" contains "news",
                        // so indexOf points into "fenews".
                        String str = url.substring(url.indexOf("news") + 4 + 1, url.length());
                        int end = str.indexOf("/");
                        newsId = end >= 0 ? str.substring(0, end) : str;
                    } else if (url.contains("id")) {
                        // Reached for detail.html links without "news"; "?id=88" gives "88", and a
                        // missing parameter gives null.
                        Uri uri = Uri.parse(url);
                        newsId = uri.getQueryParameter("id");
                    } else {
                        String str = url.substring(url.indexOf("fenews") + 6 + 1, url.length());
                        newsId = str.substring(0, str.indexOf("/"));
                    }
                    // newsId must be a numeric string. Long.valueOf throws on null or on
                    // non-numeric text; such links are then loaded in the WebView.
                    try {
                        bundle.putLong("newsId", Long.valueOf(newsId));
                    } catch (NumberFormatException e) {
                        webView.loadUrl(url);
                        return true;
                    }
                    // The parsed id travels to NewsDetailActivity as the long extra "newsId".
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewsDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    return true;
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });


        // Loads the address given to setUrl; this.url stays null if setUrl was never called.
        webView.loadUrl(this.url);
    }


    /**
     * Stores the address in the inherited pageUrl and in url, which setupWebView loads.
     */
    public void setUrl(String url) {
        this.pageUrl = url;
        this.url = url;
    }
}
