/*
 * Shows a web page in a WebView, with native handling around it. The URL and options come from the
 * intent extras. readIntentExtras runs first and can hand some app-site links straight to native
 * detail screens. configureWebView then needs webView and progressBar to be set already by
 * initViews. It applies the settings, builds a credential segment and extra headers from the
 * logged-in user, installs the Chrome and view clients, and loads the URL. Page JavaScript reaches
 * the activity through the "androidApp" bridge. Request codes 2 (login) and 100 (file chooser)
 * both come back through onActivityResult. onResume and onPause bracket each visible period and
 * report it as behavior events.
 */
package com.dalterex.news.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.tool.AppUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.DownloadManager;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.WebViewUtil;
import com.dalterex.news.common.widgets.LogoutDialog;
import com.dalterex.news.db.EventBean;
import com.library.base.BaseApplication;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import com.dalterex.news.app.view.ApplyResultCallback;
import util.ChannelUtil;
import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.LogoffPresenter;
import toast.ToastUtil;
import app.tracking.BehaviorTracker;

@SuppressLint({"JavascriptInterface", "setJavaScriptEnabled"})
public class WebViewActivity extends NBaseActivity implements ApplyResultCallback {

    public final String defaultIconUrl = "https://webapp.dalterex.com/res/img/logo.png";
    // Intent extra keys that readIntentExtras reads; descKey and shareKey fill desc and shareUrl
    // for sharing.
    private final String titleKey = "titleText";
    public final String urlKey = "webUrl";
    public final String descKey = "web_desc";
    public final String shareKey = "webShare";
    // Rebuilt by buildExtraHeaders on each configureWebView, and passed with every load that goes
    // through WebViewUtil.credentialsFor.
    public HashMap<String, String> extraHeaders;
    // Holds the page's pending file-chooser callback between onShowFileChooser and the
    // request-code-100 result; null when nothing is pending.
    public ValueCallback<Uri[]> filePathCallback;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected String title;
    protected String url;
    String newsTitle;
    int tag;
    protected String desc;
    private String shareUrl;
    private String iconUrl;
    private boolean hideRight;
    // True when the page was opened as an entry screen; onBackPressed then routes to a native
    // start screen.
    private Boolean isMain = false;
    // Defaults used until refreshUserInfo runs; "0" is also the value buildExtraHeaders tests to
    // decide what the second header carries.
    private String userId = "0", userToken = "unknown";

    // Set in onResume; onPause subtracts it to get the active time of the visible period.
    private long resumeTime;

    // The WebView's own user agent, read before any credential is added; it is reported in the
    // pageShow event.
    private String userAgent;
    // user agent 里的用户凭据段, 只给本应用服务端的页面
    protected String userAgentCredential;
    //获取域名
    private String extractHost(String url) {
        // Strips the scheme and keeps the text up to the first slash, e.g. "host/a/b" gives
        // "host"; a string with no slash is returned whole.
        String extractHost = url.replace("http://", "").replace("https://", "");
        return extractHost.contains("/")?extractHost.substring(0, extractHost.indexOf('/')):extractHost;
    }

    private void refreshUserInfo() {
        // Called from configureWebView before the credential string and headers are built, since
        // both read userId and userToken; an empty token falls back to "unknown".
        userId = String.valueOf(UserManager.getInstance().getLoginUser().getUser_id());
        userToken = TextUtils.isEmpty(UserManager.getInstance().getLoginUser().getToken()) ? "unknown" : UserManager.getInstance().getLoginUser().getToken();
    }

    private void recordPageActivieBehavior(String eventType, long time) {
        EventBean eventBean = new EventBean();
        String page = "pg_webview";
        eventBean.setPage(page);
        eventBean.setEventType(eventType);
        eventBean.setObj_id(page + "_active_time");
        // Integer division turns milliseconds into whole seconds, e.g. 65400 ms is recorded as 65.
        String data = JsonUtil.getJsonStr("time",time/1000);
        eventBean.setData(data);
        BehaviorTracker.getInstance().track(this, eventBean);
    }

    protected void updateTitle(String webTitle) {
        // Only fills in a title when the intent gave none. The page title is cut at its first "(",
        // so "Report (2)" becomes "Report " with the trailing space kept.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(webTitle)) {
            if (webTitle.contains("(")) {
                webTitle = webTitle.substring(0, webTitle.indexOf("("));
            }
            this.title = webTitle;
            titleView.setText(webTitle);
        }
    }

    // Empty hooks for subclasses, called from the WebViewClient when a page finishes or starts.
    protected void onPageLoaded(WebView view, String url) {
    }

    protected void onPageStarted2(WebView view, String url, Bitmap favIcon) {

    }

    // Reads the extras, redirects native-capable links, and sets up the title bar. It must run
    // before configureWebView, which loads url.
    protected void readIntentExtras() {

        Bundle b = getIntent().getExtras();
        if (b != null) {
            title = b.getString(titleKey);
            isMain = b.getBoolean("main", false);
            url = b.getString(urlKey);
            desc = b.getString(descKey);
            shareUrl = b.getString(shareKey);
            hideRight = b.getBoolean("hide_right", false);
            newsTitle = b.getString("news_title");
            tag = b.getInt("tag");
        }
        // An empty URL shows a toast and finishes, so no further setup happens in this method.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("不能打开空链接");
            finish();
            return;
        } else if (url.startsWith("http://webapp.dalterex.com/")) {
            // For a path like "news/123/x" the split gives ["news","123","x"], so 123 is routed to
            // NewsDetailActivity. The second segment must be all digits; a digit run beyond long
            // range makes Long.valueOf throw.
            String path = url.substring("http://webapp.dalterex.com/".length());
            String[] arr = path.split("/");

            if (arr.length >= 2) {
                if (arr[1].matches("[0-9]+")) {
                    String pathName = arr[0];
                    Bundle bundle = new Bundle();

                    if (pathName.equals("news")) {
                        bundle.putLong("newsId", Long.valueOf(arr[1]));
                        bundle.putBoolean("main", isMain);
                        GOTO(NewsDetailActivity.class, bundle);
                        this.finish();
                    } else if (pathName.equals("article")) {
                        bundle.putLong("newsId", Long.valueOf(arr[1]));
                        bundle.putBoolean("main", isMain);
                        GOTO(TopicNewsDetailActivity.class, bundle);
                        this.finish();
                    } else if (pathName.equals("subject")) {
                        bundle.putLong("topicId", Long.valueOf(arr[1]));
                        bundle.putBoolean("main", isMain);
                        GOTO(TopicActivity.class, bundle);
                        this.finish();
                    }
                }
            }
        }
        // Only the logout page shows the extra title-bar button, which opens the confirmation
        // dialog.
        if (url.equals("http://webapp.dalterex.com/assets/logout.html")) {
            View other = findViewById(R.id.other);
            other.setVisibility(View.VISIBLE);
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog = new LogoutDialog(WebViewActivity.this);
                    logoutDialog.setAgreeListener(new LogoutDialog.AgreeListener() {
                        @Override
                        public void clickQuit() {
                            // The presenter is created on the first confirmation and reused for
                            // later clicks.
                            if (logoutHandler == null) logoutHandler = new LogoffPresenter(WebViewActivity.this,"pg_webview");
                            logoutHandler.logoff();
                        }
                    });
                    logoutDialog.show();
                }
            });
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (hideRight)
            titleView.hideRight();
    }

    // Called from page JavaScript through the "androidApp" bridge. It opens login only for a user
    // who is not logged in; a result code of 2 under request code 2 is answered in
    // onActivityResult.
    @JavascriptInterface
    public void feJsToAppUserLogin() {

        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from_direct", true);
            startActivityForResult(intent, 2);
        }
    }

    // Maps the event type to an object id. Any type other than the three named ones is recorded as
    // the close click, and data is attached only when it is non-empty.
    public void recordPageBehavior2(String eventType, String data) {
        EventBean eventBean = new EventBean();
        String page = "pg_webview";
        eventBean.setPage(page);
        eventBean.setEventType(eventType);
        switch (eventType) {
            case "pageShow":
                eventBean.setObj_id(page + "_show");
                break;
            case "pageDismiss":
                eventBean.setObj_id(page + "_dismiss");
                break;
            case "rightSwipe":
                eventBean.setObj_id("swipe_" + page + "_back_right");
                break;
            default:
                String clickTarget = "click_webview_close";
                eventBean.setObj_id(clickTarget);
                break;
        }
        if (!TextUtils.isEmpty(data)) {
            eventBean.setData(data);
        }
        BehaviorTracker.getInstance().track(this, eventBean);
    }

    // The second header carries the token when userId is "0" and the user id otherwise, e.g.
    // userId "0" and token "unknown" give headers "0" and "unknown".
    protected void buildExtraHeaders() {
        extraHeaders = new HashMap<>();
        String app = "CaimiUser", appUser = "FeUser";
        extraHeaders.put(app, userId);
        extraHeaders.put(appUser,("0".equals(userId))?userToken : userId);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);

        settings.setDomStorageEnabled(true);

        //LayoutAlgorithm 是一个枚举用来控制 Html 的布局方式，它有四个取值。
        //NARROW_COLUMNS ： 适应内容大小
        //NORMAL ：普通，正常显示
        //SINGLE_COLUMN ：单列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置此属性，可任意比例缩放大视图
        settings.setLoadWithOverviewMode(true);
        //设置 webview 推荐使用的窗口，使html界面自适应屏幕
        settings.setUseWideViewPort(true);

        /**
         *   LOAD_CACHE_ELSE_NETWORK只要本地有，无论是否过期或者no-cache，都使用缓存中的数据
         */
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDatabaseEnabled(true);

        // A private app directory, shared as both the database path and the geolocation database
        // path.
        String dir = this.getApplicationContext()
                .getDir("webview_cache", Context.MODE_PRIVATE).getPath();

        settings.setDatabasePath(dir);

        settings.setGeolocationDatabasePath(dir);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // if you need to override some of the config, you can do it in this overriden method.
        this.onConfigureSettings(settings);
        refreshUserInfo();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        userAgent = settings.getUserAgentString();
        // Builds slash-separated name-value pairs for the user id, token, platform, version name,
        // version code and channel; a null channel leaves its value empty.
        userAgentCredential = "/"+"FeUser"+"-"+userId+"/"+"UserToken"+"-"+ UserManager.getInstance().getUserInfo().getUserToken()+"/"+"AppPlantform"+"-"+"android"+"/"+"AppVersionname"+"-"+ "3.5.4"+"/"+"AppVersioncode"+"-"+ 30504+"/"+"appChannel"+"-"+(channel == null ? "": channel);

        buildExtraHeaders();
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
                WebViewActivity.this.updateTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> _filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null first, so the earlier chooser
                // request is closed before the new one is stored.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                filePathCallback = _filePathCallback;

                Intent intent = fileChooserParams.createIntent();

                try {
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    filePathCallback = null;
                    Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewActivity.this.onPageLoaded(view, url);
                // Hides the bar that shouldOverrideUrlLoading shows on each navigation.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The icon URL is derived only once, from the first page's host, and has no
                // scheme, e.g. "host/favicon.ico"; onRightClicked completes or replaces it.
                if (TextUtils.isEmpty(iconUrl)) {

                    iconUrl = extractHost(url) + "/" + "favicon.ico";
                }
                WebViewActivity.this.onPageStarted2(view, url, favicon);

            }

            @SuppressLint("NewApi")
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                // 处理新闻详情请求
                String WebApiNews = "http://webapp.dalterex.com/news";

                if (url.contains(WebApiNews)) {
                    Bundle bundle = new Bundle();
                    // Takes the text after the first "news" plus one character. For
                    // ".../news/456/x" newsPath is "456/x" and the id is "456". An id with no
                    // slash after it falls through to handleExternalUrl.
                    String newsPath = url.substring(Math.min(url.indexOf("news") + 4 + 1, url.length()), url.length());
                    if (newsPath.indexOf("/") != -1) {
                        String newsId = newsPath.substring(0, newsPath.indexOf("/"));

                        if (newsId.matches("[0-9]+")) { //新闻id必须获取到

                            bundle.putLong("newsId", Long.valueOf(newsId));
                            GOTO(NewsDetailActivity.class, bundle);
                            return true;
                        }
                    }

                }
                return handleExternalUrl(view, url);
            }
        });

        // The first load goes through the same credential helper as later navigations.
        webView.loadUrl(url, WebViewUtil.credentialsFor(webView, url, userAgentCredential, extraHeaders));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to DownloadManager's prompt; cancelling it closes the
                // activity.
                DownloadManager.getInstance().showDownloaTip(WebViewActivity.this, url, userAgent, contentDisposition, mimetype, contentLength, new DownloadManager.ClickCancel() {
                    @Override
                    public void onCLickCancel() {
                        WebViewActivity.this.finish();
                    }
                });

            }
        });

    }

    protected void onConfigureSettings(WebSettings settings) {
    }

    // Returns false to let the WebView load the URL itself, or true when the URL has been dealt
    // with here.
    protected boolean handleExternalUrl(WebView v, String url) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            // Non-HTTP schemes are always reported as handled, even when no app can open them, so
            // the WebView never tries to load them itself.
            return true;
        }
        // 进出本应用服务端的链接换了 user agent 再加载, 凭据不带给别的网站
        String agent = v.getSettings().getUserAgentString();
        HashMap<String, String> headers = WebViewUtil.credentialsFor(v, url, userAgentCredential, extraHeaders);
        if (agent.equals(v.getSettings().getUserAgentString())) return false;
        v.loadUrl(url, headers);
        return true;
    }

    protected void pauseWebView() {
        if (webView != null) webView.onPause();
    }

    protected void resumeWebView() {
        if (webView != null) webView.onResume();
    }

    @Override
    protected void attachSlidr(boolean isHorizon, SlideConfig utils) {
        // Always passes false, whatever the caller asked for.
        super.attachSlidr(false, utils);
    }


    @Override
    protected int getLayoutId() {

        return R.layout.news_webview_activity;
    }

    @Override
    public void onBackClicked() {
        // Sets 10000 as the result in case onBackPressed finishes the activity. The later -1 only
        // matters for a finish after the WebView merely stepped back in its history.
        recordBehaviorWithPageName("pg_webview", "click", "click_pg_webview_back", null);
        setResult(10000);
        onBackPressed();
        setResult(-1);
    }

    @Override
    protected void init() {
        super.init();
        View status = getView(R.id.status);
        ViewGroup.LayoutParams params = status.getLayoutParams();
        // Sizes the status spacer to the device's status-bar height.
        params.height = DeviceInfoUtil.getStatusBarHeight(this);
        status.setLayoutParams(params);
        readIntentExtras();
        configureWebView();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Registered here and cleared with null in onDestroy.
        WebViewUtil.setConfigCallback(windowManager);
        //标题content的监听
        titleView.setOnCloseClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opening the page titled for the audio tab pauses any playing audio.
        if (title != null && title.equals("听财经")) {
            /**
             * 用户在听财经tab，停止播放
             */
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().pause();
            }
        }
    }

    // init component
    @Override
    protected void initViews() {

        webView = (WebView) getView(R.id.webview);

        progressBar = (ProgressBar) getView(R.id.progress_bar);
    }

    @Override
    public void onRightClicked() {
        recordBehaviorWithPageName("pg_webview", "click", "click_share_show", null);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(TextUtils.isEmpty(desc) ? title : desc);
        sp.setUrl(url);
        if (!TextUtils.isEmpty(shareUrl)) {
            iconUrl = shareUrl;
        } else {

            if (!TextUtils.isEmpty(iconUrl)) {
                // 图标地址不含协议时补全，无法补全则使用默认图标
                if (iconUrl.indexOf("http") == -1 && iconUrl.indexOf("https") == -1) {
                    if (iconUrl.indexOf("www.") == -1) {
                        iconUrl = "https://webapp.dalterex.com/res/img/logo.png";
                    } else {
                        iconUrl = "http://" + iconUrl;
                    }
                }
            } else {

                iconUrl = "https://webapp.dalterex.com/res/img/logo.png";
            }
        }
        sp.setImageUrl(iconUrl);
        setShareObjInfo("url", url);
        if (title != null && title.equals("听财经")) {
            showShareDialog(sp, 10, 8);
        } else {

            showShareDialog(sp, 10, 6);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login started by feJsToAppUserLogin that returns code 2 passes the new user id to the
        // page's JavaScript.
        if (requestCode == 2 && resultCode == 2) {
            webView.evaluateJavascript("javascript:feAppToJsUploadUserId(" + UserManager.getInstance().getUserInfo().getUser_id() + ")", null);
        } else if (requestCode == 100) {
            if (null == filePathCallback) return;

            // Passes the chooser result to the page and clears the callback so it is answered only
            // once.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {

        if (this.isMain) {
            // For an entry page, stores the current version code and opens the authorization
            // screen while the privacy flag is true (its default), else the main screen.
            SharepreferenceUtils.builder(this).putAppVersionCodeVideo(AppUtil.getVersionCode(BaseApplication.getContext()));

            boolean agreePrivacy = SharepreferenceUtils.builder(this).getBoolean("privacy_situation", true);
            if (agreePrivacy) {
                GOTO(AuthorizationActivity.class);
            } else {
                GOTO(MainActivity.class);
            }
            this.finish();
        }
        // The two fixed wiki addresses close the page outright instead of stepping back in its
        // history.
        if (!TextUtils.isEmpty(webView.getUrl()) && (webView.getUrl().equals("http://ucaimi.com/wiki") || webView.getUrl().equals("http://ucaimi.com/wiki/search"))) {
            finish();
            return;
        }
        //如果canGoBack能回退的话，针对关闭图标的显示做处理
        if (webView.canGoBack()) {
            // Shows the close button once the user is inside the page history, so they can leave
            // in one tap.
            titleView.setCloseVisible();
            webView.goBack(); // goBack到没有历史记录的时候，webview就不回退了
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy, and the config callback is cleared so the
            // WebView is no longer referenced.
            webView.removeAllViews();
            webView.destroy();
        }
        if (logoutDialog !=null){
            logoutDialog = null;
        }
        WebViewUtil.setConfigCallback(null);
        super.onDestroy();
    }

    private LogoutDialog logoutDialog;
    private LogoffPresenter logoutHandler;
    @Override
    protected void onPause() {
        recordPageBehavior2("pageDismiss",null);
        // Reports the time since the matching onResume.
        recordPageActivieBehavior("pageActiveTime",System.currentTimeMillis() - resumeTime);
        super.onPause();
        MobclickAgent.onPageEnd("网页页面");
        MobclickAgent.onPause(this);
        pauseWebView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the WebView history saved in onSaveInstanceState.
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("网页页面");
        MobclickAgent.onResume(this);
        resumeTime = System.currentTimeMillis();
        // Starts a new active period and records the URL and the original user agent.
        recordPageBehavior2("pageShow",JsonUtil.getJsonStr("url",url,"userAgent",userAgent));
        resumeWebView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onApplyFinished(boolean ok, String msg) {
        if (ok) {
            ToastUtil.show("申请成功");
            finish();
        } else {
            ToastUtil.show(msg);
        }
    }

    protected void addJsBridge() {
        // Exposes this activity to page scripts as "androidApp"; only methods annotated with
        // JavascriptInterface, here feJsToAppUserLogin, are callable from the page.
        webView.addJavascriptInterface(this, "androidApp");
    }
}
