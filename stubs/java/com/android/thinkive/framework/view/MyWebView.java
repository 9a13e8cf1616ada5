// Stands for the Thinkive framework's MyWebView (SDK not served): a WebView with JavaScript on,
// as the SDK's H5 pages need.
package com.android.thinkive.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class MyWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public MyWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
