// Stands for the Thinkive framework's WebViewManager (SDK not served): preloads the SDK's H5
// pages from the app's assets into web views kept for the screens that show them. H5 packages
// are not upgraded or unzipped here.
package com.android.thinkive.framework;

import com.android.thinkive.framework.view.MyWebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewManager {
    public enum unZipState {
        STATUS_FINISHED
    }

    private static final WebViewManager INSTANCE = new WebViewManager();
    private final List<MyWebView> fixedWebViews = new ArrayList<>();

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    public void preLoad(String path, String name, boolean fixed) {
        MyWebView webView = new MyWebView(ThinkiveInitializer.getInstance().getContext());
        webView.setTag(name);
        webView.loadUrl("file:///android_asset/" + path);
        if (fixed) {
            fixedWebViews.add(webView);
        }
    }

    public List<MyWebView> getFixedWebViewList() {
        return fixedWebViews;
    }

    public boolean isSupportH5Upgrade() {
        return false;
    }

    public unZipState getH5UnZipState() {
        return unZipState.STATUS_FINISHED;
    }
}
