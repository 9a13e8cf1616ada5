/*
 * Shows a push-settings web page in a WebView with JavaScript and DOM storage enabled, and wires
 * the right-side button to open FeedbackActivity. onResume and onPause report the page to
 * MobclickAgent under one shared page name.
 */
package com.dalterex.news.ui.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PushFeedBackActivity extends NBaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_feed_back;
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView = (WebView) getView(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Above API 21, compatibility mode lets the HTTPS page load some plain-HTTP resources.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, pages the site navigates to load inside this WebView instead
        // of being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://webapp.pushnews.example/push_setting/index.html");

        getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GOTO(FeedbackActivity.class);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume under the same page name, so each
        // visit is timed from resume to pause.
        MobclickAgent.onPageEnd("推送反馈");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("推送反馈");
        MobclickAgent.onResume(this);
    }
}
