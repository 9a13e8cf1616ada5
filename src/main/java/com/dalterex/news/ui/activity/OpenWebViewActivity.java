/*
 * A web view screen whose loaded page drives sharing and image preview through a JavaScript bridge
 * registered as "hello". When navigation reaches certain detail pages on the content platform, the
 * title bar's right button is shown. Tapping that button runs the page's shareAppToJSClickAndroid
 * function. The page can call jsCallAndroid with JSON that is parsed into a ShareBean and opened
 * in a share dialog, or call saveImage to preview an image. Back presses hide the right button and
 * step back through web history before leaving the screen.
 */
package com.dalterex.news.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ShareBean;

import java.io.UnsupportedEncodingException;

@SuppressLint({"JavascriptInterface", "setJavaScriptEnabled"})
public class OpenWebViewActivity extends WebViewActivity {

    // Builds webpage share parameters from the bean, using a fixed cover image when the bean has
    // no image URL, then opens the share dialog.
    private void shareArticle(ShareBean shareBean) {
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareBean.getTitle());
        sp.setTitleUrl(shareBean.getLink()); // 标题的超链接

        sp.setText(shareBean.getDescription());
        sp.setUrl(shareBean.getLink());
        sp.setImageUrl(TextUtils.isEmpty(shareBean.getImageurl())
                ? "http://qn-cover.news.example/weixin_share.png"
                : shareBean.getImageurl());

        showShareDialog(sp, 7, 101);
        // Each call sets a new listener bound to this call's sp, so whichever platform the user
        // picks shares exactly the article just parsed.
        this.setPlatformClickListener(new NBaseActivity.OnPlatformSelectListener() {
            @Override
            public void onPlatformSelected(Platform platform) {
                platform.share(sp);
            }
        });

    }


    @Override
    protected void updateTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected boolean handleExternalUrl(WebView view, String url) {
        // Only URLs under the platform prefix that name one of the three detail pages reveal the
        // share button; other URLs leave it unchanged, and the parent's result is returned in
        // every case.
        if (!TextUtils.isEmpty(url)
                && url.startsWith("https://webapp.news.example/content_opened_platform/")
                && (url.contains("file-detail.html")
                || url.contains("dispatched_business_card")
                || url.contains("dispatched_video_detail"))) {
            titleView.showRight();
        }
        return super.handleExternalUrl(view, url);
    }

    // Asks the page to run its share function and ignores the returned value, so sharing goes on
    // only if the page calls jsCallAndroid back through the bridge.
    @Override
    public void onRightClicked() {
        // 语法规则：javascript:JS方法
        webView.evaluateJavascript("javascript:" + "shareAppToJSClickAndroid()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    // Callable from page script: empty input is skipped, JSON that fails to parse is swallowed
    // without showing a dialog, and the raw string is returned either way.
    @JavascriptInterface
    public String jsCallAndroid(String ress) {
        if (!TextUtils.isEmpty(ress)) {
            try {
                ShareBean shareBean = com.alibaba.fastjson.JSON.parseObject(ress, ShareBean.class);
                shareArticle(shareBean);
            } catch (Exception e) {
            }

        }
        return ress;

    }

    @Override
    public void onBackPressed() {
        // The share button is hidden on every back press; with web history left, the close control
        // appears and the WebView steps back, otherwise the activity's default back handling runs.
        titleView.hideRight();
        if (webView.canGoBack()) {
            titleView.setCloseVisible();
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // Callable from page script: opens a preview of the single given URL at index 0, closable by
    // tap and with a download button.
    @JavascriptInterface
    public void saveImage(String url) throws UnsupportedEncodingException {

        ImagePreview
                .getInstance()
                .setContext(this)
                .setIndex(0)
                .setImage(url)
                .setEnableClickClose(true)
                .setShowDownButton(true)
                .start();
    }

    // Exposes this activity to page scripts as "hello", which makes both @JavascriptInterface
    // methods reachable from JavaScript.
    @Override
    protected void addJsBridge() {
        webView.addJavascriptInterface(this, "hello");
    }
}
