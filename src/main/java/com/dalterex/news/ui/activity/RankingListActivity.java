/*
 * Web view screen for the news ranking page that adds a share action and hands news detail links
 * to the native detail screen. After a page loads, injected JavaScript passes the page title and
 * meta description to SourceJsInterface. onRightClicked then uses those values to build the share
 * parameters.
 */
package com.dalterex.news.ui.activity;

import com.dalterex.news.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;

public class RankingListActivity extends WebViewActivity {
    private String shareTitle;
    private String shareDescription;

    @Override
    protected void onPageLoaded(WebView view, String url) {
        // Injects only until a description has been captured; once shareDescription is set, later
        // loads keep the first values.
        if (TextUtils.isEmpty(shareDescription)) {
            view.loadUrl("javascript:window.sourceJs.showSource(" +
                    "document.querySelector('title').innerText,document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
        }
    }

    @Override
    protected void onPageStarted2(WebView view, String url, Bitmap favicon) {
        // The share button is shown only while the URL contains the ranking base URL.
        if (!url.contains(this.url)) {
            titleView.hideRight();
        } else {
            titleView.showRight();
        }

        // Detail links with an id open the native detail screen instead of the web view;
        // links whose id is missing or not numeric stay in the web view.
        if ((url.contains("http://www.newsapp.example/webapp/detail.html")
                || url.contains("http://www.partnerapp.example/webapp/detail.html")) && url.contains("id")
                && isLong(Uri.parse(url).getQueryParameter("id"))) {
            titleView.showRight();
            webView.stopLoading();
            String newsId =  Uri.parse(url).getQueryParameter("id");
            Intent intent = new Intent(this, NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", Long.valueOf(newsId));
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }

    /**
     * Long.valueOf throws NumberFormatException for null as well as for non-numeric text, so a
     * missing id query parameter also returns false.
     */
    private static boolean isLong(String s) {
        try {
            Long.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onConfigureSettings(WebSettings webSettings) {
        // Cuts the user agent at any existing " newsapp" suffix before appending it, e.g. "X
        // newsapp" becomes "X" plus " newsapp", so configuring twice still leaves a single marker.
        String userAgent = webSettings.getUserAgentString();
        int index = userAgent.indexOf(" newsapp");
        webSettings.setUserAgentString((index > 0 ? userAgent.substring(0, index) : userAgent) + " newsapp");
    }

    @Override
    protected void init() {
        // Assigned before super.init() so the URL is already in place when the base initialization
        // runs.
        url = "http://webapp.newsapp.example/news-rank";
        super.init();
        titleView.setRightImg(R.mipmap.ic_share_dark);
    }

    @Override
    public void onRightClicked() {
        // Sharing is skipped until the page has a title. The share text falls back to the captured
        // title when no description was captured.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setTitleUrl("http://webapp.newsapp.example/news-rank"); // 标题的超链接
        sp.setText(TextUtils.isEmpty(shareDescription) ? shareTitle : shareDescription);
        sp.setUrl("http://webapp.newsapp.example/news-rank");
        sp.setImageUrl("http://webapp.newsapp.example/favicon.ico");

        setShareObjInfo("url", "http://webapp.newsapp.example/news-rank");
        showShareDialog(sp, 1, 6);
    }

    @Override
    protected void addJsBridge() {
        webView.addJavascriptInterface(new SourceJsInterface(), "sourceJs");
    }

    /**
     * Exposed to page JavaScript as sourceJs. Android runs these calls off the main thread, and
     * the fields are read only later, when the share button is clicked.
     */
    final class SourceJsInterface {
        @JavascriptInterface
        public void showSource(String title, String description) {
            RankingListActivity.this.shareTitle = title;
            RankingListActivity.this.shareDescription = description;
        }
    }
}
