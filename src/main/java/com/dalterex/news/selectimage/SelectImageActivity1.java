package com.dalterex.news.selectimage;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.app.view.ApplyResultCallback;
import util.ChannelUtil;
import app.upload.PlayerManager;
import app.upload.UserManager;
import media.MediaPickerHost;
import app.presenter.LogoffPresenter;
import toast.ToastUtil;
import app.tracking.BehaviorTracker;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.tool.AppUtil;
import com.dalterex.news.common.tool.util.DownloadManager;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.WebViewUtil;
import com.dalterex.news.common.widgets.LogoutDialog;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.ui.activity.AuthorizationActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.library.base.BaseApplication;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 通用的WebView页面
 */
@SuppressLint({"JavascriptInterface", "setJavaScriptEnabled"})
public class SelectImageActivity1 extends NBaseActivity implements ApplyResultCallback {
    protected WebView webView;
    public HashMap<String, String> extraHeaders;
    protected ProgressBar progressBar;
    protected String title, webUrl, webDesc;
    private String webShareUrl;
    private boolean hideRight;
    private String shareImageUrl;
    private String userId = "0";
    private String userToken = "unknown";
    public ValueCallback<Uri[]> uploadCallback;
    public final String defaultLogoUrl = "https://webapp.dalterex.com/res/img/logo.png";
    private String userAgent;
    // user agent 里的用户凭据段, 只给本应用服务端的页面
    private String userAgentCredential;

    private long lastResumeTime;


    private LogoutDialog logoutDialog;

    private LogoffPresenter logoutHelper;

    private String getHost(String url) {
        String host = url.replace("http://", "").replace("https://", "");
        if (host.contains("/"))
            return host.substring(0, host.indexOf('/'));
        return host;
    }


    private void loadUserIdentity() {
        userId = String.valueOf(UserManager.getInstance().getUserInfo().getUser_id());
        userToken = TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken()) ? "unknown" : UserManager.getInstance().getUserInfo().getToken();
    }

    private void recordPageActivieBehavior(String eventType, long time) {
        EventBean eventBean = new EventBean();
        eventBean.setPage("pg_webview");
        eventBean.setEventType(eventType);
        eventBean.setObj_id("pg_webview" + "_active_time");
        eventBean.setData(JsonUtil.getJsonStr("time", time / 1000));
        BehaviorTracker.getInstance().track(this, eventBean);
    }

    protected void updateTitle(String title) {
        if (TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(title)) {
            if (title.contains("(")) {
                title = title.substring(0, title.indexOf('('));
            }
            this.title = title;
            titleView.setText(title);
        }
    }

    protected void onWebPageFinished(WebView view, String url) {

    }

    protected void onWebPageStarted(WebView view, String url, Bitmap favicon) {

    }

    int tag;
    String newsTitle;

    private Boolean isMainPage = false;

    protected void parseLaunchIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("titleText");
            isMainPage = extras.getBoolean("main", false);
            webUrl = extras.getString("webUrl");
            webDesc = extras.getString("web_desc");
            webShareUrl = extras.getString("webShare");
            hideRight = extras.getBoolean("hide_right", false);
            newsTitle = extras.getString("news_title");
            tag = extras.getInt("tag");
        }

        if (TextUtils.isEmpty(webUrl)) {
            ToastUtil.show("不能打开空链接");
            finish();
            return;
        } else if (webUrl.startsWith("http://webapp.dalterex.com/")) {
            String path = webUrl.substring("http://webapp.dalterex.com/".length());
            String[] paths = path.split("/");
            if (paths.length >= 2) {
                String pathPrefix = paths[0];
                String newsId = paths[1];
                if (newsId.matches("[0-9]+")) {
                    Bundle bundle = new Bundle();
                    if (pathPrefix.equals("news")) {
                        bundle.putLong("newsId", Long.valueOf(newsId));
                        bundle.putBoolean("main", isMainPage);
                        GOTO(NewsDetailActivity.class, bundle);
                        finish();
                    } else if (pathPrefix.equals("article")) {
                        bundle.putLong("newsId", Long.valueOf(newsId));
                        bundle.putBoolean("main", isMainPage);
                        GOTO(TopicNewsDetailActivity.class, bundle);
                        finish();
                    } else if (pathPrefix.equals("subject")) {
                        bundle.putLong("topicId", Long.valueOf(newsId));
                        bundle.putBoolean("main", isMainPage);
                        GOTO(TopicActivity.class, bundle);
                        finish();
                    }
                }
            }
        }

        if (webUrl.equals("http://webapp.dalterex.com/assets/logout.html")) {
            View tvLogout = findViewById(R.id.tv_logout);
            tvLogout.setVisibility(View.VISIBLE);
            tvLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog = new LogoutDialog(SelectImageActivity1.this);
                    logoutDialog.setAgreeListener(new LogoutDialog.AgreeListener() {
                        @Override
                        public void clickQuit() {
                            if (logoutHelper == null) {
                                logoutHelper = new LogoffPresenter(SelectImageActivity1.this, "pg_webview");
                            }
                            logoutHelper.logoff();
                        }

                    });
                    logoutDialog.show();
                }
            });
        }

        if (!TextUtils.isEmpty(title))
            titleView.setText(title);

        if (hideRight) {
            titleView.hideRight();
        }
    }

    public void recordWebEvent(String eventType, String data) {

        EventBean eventBean = new EventBean();
        eventBean.setPage("pg_webview");
        eventBean.setEventType(eventType);

        if (eventType.equals("pageShow")) {
            eventBean.setObj_id("pg_webview" + "_show");
        } else if (eventType.equals("pageDismiss")) {
            eventBean.setObj_id("pg_webview" + "_dismiss");
        } else if (eventType.equals("rightSwipe")) {
            eventBean.setObj_id("swipe_pg_webview_back_right");
        } else {
            eventBean.setObj_id("click_webview_close");
        }

        if (!TextUtils.isEmpty(data)) {
            eventBean.setData(data);
        }


        BehaviorTracker.getInstance().track(this, eventBean);
    }

    protected void initHeaders() {
        extraHeaders = new HashMap<>();
        extraHeaders.put("CaimiUser", userId);
        extraHeaders.put("FeUser", "0".equals(userId) ? userToken : userId);
    }

    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 允许加载javascript
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);// 设置适应Html5
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 设置混合模式（Https和Http能够同时加载）
        configureWebSettings(settings);


        loadUserIdentity();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        userAgent = settings.getUserAgentString();
        userAgentCredential = "/FeUser-" + userId + "/UserToken-"
                + UserManager.getInstance().getUser().getUserToken() + "/AppPlantform-" + "android" + "/AppVersionname-" + "3.5.4"
                + "/AppVersioncode-" + 30504
                + "/appChannel-" + (channel == null ? "" : channel);
        initHeaders();

        addJsBridge();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadCallback = filePathCallback;
                String type = fileChooserParams.getAcceptTypes()[0];
                if (type.equals("image/*")) {
                    MediaPickerHost.ImagePicker.pickImage(SelectImageActivity1.this);
                } else if (type.equals("video/*")) {
                    MediaPickerHost.ImagePicker.pickVideo(SelectImageActivity1.this);
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (TextUtils.isEmpty(shareImageUrl))
                    shareImageUrl = getHost(url) + "/favicon.ico";
                onWebPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                if (url.contains("http://webapp.dalterex.com/news")) {
                    Bundle bundle = new Bundle();
                    String temp = url.substring(Math.min(url.indexOf("news") + 4 + 1, url.length()), url.length());
                    if (temp.indexOf("/") != -1) {
                        String newsId = temp.substring(0, temp.indexOf("/"));
                        if (newsId.matches("[0-9]+")) {
                            bundle.putLong("newsId", Long.valueOf(newsId));
                            GOTO(NewsDetailActivity.class, bundle);
                            return true;
                        } else return handleCustomScheme(view, url);
                    } else return handleCustomScheme(view, url);
                } else return handleCustomScheme(view, url);
            }
        });

        webView.loadUrl(webUrl, WebViewUtil.credentialsFor(webView, webUrl, userAgentCredential, extraHeaders));
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.getInstance().showDownloaTip(SelectImageActivity1.this, url, userAgent, contentDisposition, mimetype, contentLength, new DownloadManager.ClickCancel() {

                    @Override
                    public void onCLickCancel() {
                        finish();
                    }
                });
            }
        });
    }


    protected void configureWebSettings(WebSettings settings) {

    }

    protected boolean handleCustomScheme(WebView view, String url) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
            return true;
        }
        // 进出本应用服务端的链接换了 user agent 再加载, 凭据不带给别的网站
        String agent = view.getSettings().getUserAgentString();
        HashMap<String, String> headers = WebViewUtil.credentialsFor(view, url, userAgentCredential, extraHeaders);
        if (agent.equals(view.getSettings().getUserAgentString())) return false;
        view.loadUrl(url, headers);
        return true;
    }

    @Override
    protected void attachSlidr(boolean isStackActivity, SlideConfig config) {
        super.attachSlidr(false, config);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onBackClicked() {
        recordBehaviorWithPageName("pg_webview", "click", "click_pg_webview_back", null);
        setResult(10000);
        onBackPressed();
        setResult(RESULT_OK);
    }

    @Override
    protected void init() {
        super.init();
        parseLaunchIntent();
        initWebView();
        WebViewUtil.setConfigCallback((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE));

        titleView.setOnCloseClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordWebEvent("click", null);
                finish();
            }
        });
        if (title != null) {
            if (title.equals("听财经")) {
                if (PlayerManager.getInstance().isPlaying())
                    PlayerManager.getInstance().pause();
            }
        }
    }

    @Override
    protected void initViews() {
        webView = (WebView) getView(R.id.wv_content);
        progressBar = (ProgressBar) getView(R.id.view_progressbar);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRightClicked() {
        recordBehaviorWithPageName("pg_webview", "click", "click_share_show", null);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(webUrl);
        sp.setText(TextUtils.isEmpty(webDesc) ? title : webDesc);
        sp.setUrl(webUrl);
        if (!TextUtils.isEmpty(webShareUrl)) {
            shareImageUrl = webShareUrl;
        } else if (!TextUtils.isEmpty(shareImageUrl)) {
            if (shareImageUrl.indexOf("http") == -1 && shareImageUrl.indexOf("https") == -1) {
                if (shareImageUrl.indexOf("www.") == -1) {
                    shareImageUrl = defaultLogoUrl;
                } else {
                    shareImageUrl = "http://" + shareImageUrl;
                }
            }
        } else {
            shareImageUrl = defaultLogoUrl;
        }
        sp.setImageUrl(shareImageUrl);

        setShareObjInfo("url", webUrl);
        if (title != null) {
            if (title.equals("听财经")) {
                showShareDialog(sp, 10, 8);
            } else {
                showShareDialog(sp, 10, 6);
            }
        } else {
            showShareDialog(sp, 10, 6);
        }
    }

    @JavascriptInterface
    public void feJsToAppUserLogin() {
        if (!UserManager.getInstance().isLogin()) {
            Intent loginIntent = new Intent(SelectImageActivity1.this, LoginActivity.class);
            loginIntent.putExtra("from_direct", true );
            startActivityForResult(loginIntent, 2);
        }
    }

    @JavascriptInterface
    public String jsCallAndroid(String path) {
        uploadCallback.onReceiveValue(new Uri[]{Uri.parse("content://media/external/file/66")});
        return "content://media/external/file/66";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2) {
            webView.evaluateJavascript("javascript:feAppToJsUploadUserId(" + UserManager.getInstance().getUser().getUser_id() + ")", null);
        } else if (requestCode == 10012) {
            return;
        }else if(requestCode ==100){
            if (uploadCallback == null)
                return;
            uploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadCallback = null;
        }
    }

    protected void addJsBridge() {
        webView.addJavascriptInterface(this, "androidApp");
    }

    @Override
    public void onBackPressed() {

        if (isMainPage){
            SharepreferenceUtils.builder(this).putAppVersionCodeVideo(AppUtil.getVersionCode(BaseApplication.getContext()));
            Boolean showPicker=SharepreferenceUtils.builder(this).getBoolean("privacy_situation", true);
            if (showPicker) {
                GOTO(AuthorizationActivity.class);
            } else {
                GOTO(MainActivity.class);
            }
            finish();
        }

        if (!TextUtils.isEmpty(webView.getUrl()) && (webView.getUrl().equals("http://ucaimi.com/wiki") || webView.getUrl().equals("http://ucaimi.com/wiki/search"))) {
            finish();
        } else if (webView.canGoBack()) {
            titleView.setCloseVisible();
            webView.goBack();
        } else
            super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (logoutDialog != null) {
            logoutDialog = null;
        }
        WebViewUtil.setConfigCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        recordWebEvent("pageDismiss", null);
        long timeSpan = System.currentTimeMillis() - lastResumeTime;
        recordPageActivieBehavior("pageActiveTime", timeSpan);
        super.onPause();
        MobclickAgent.onPageEnd("网页页面");
        MobclickAgent.onPause(this);
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("网页页面");
        MobclickAgent.onResume(this);
        lastResumeTime = System.currentTimeMillis();
        recordWebEvent("pageShow", JsonUtil.getJsonStr("url", webUrl, "userAgent", userAgent));
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onApplyFinished(boolean status, String msg) {
        if (status) {
            ToastUtil.show("申请成功");
            finish();
        } else {
            ToastUtil.show(msg);
        }
    }
}
