/*
 * Shows a news item whose body is an external web page. newsId and type come from the intent or a
 * MobLink scene, the presenter loads the detail, and onDetailLoaded fills in the cover, title and
 * summary before configuring the WebView and loading the item's URL. The same callback moves the
 * item to the front of the cached browsing history and requests the collect state, which arrives
 * in onCollectLoaded and is kept in collect. The share panel is built from newsDetail and also
 * offers a share-image screen, collect toggling and reporting. Collect results come back through
 * onCollectSuccess and onCancelCollectSuccess. File chooser requests from the page are bridged
 * through filePathCallback and onActivityResult with request code 100.
 */
package com.dalterex.news.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.Collect;
import com.dalterex.news.common.bean.NewsDetail;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.DownloadManager;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.WebViewUtil;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permission.PermissionRequester;

import toast.ToastUtil;

import share.ShareConstants;

import app.upload.UserManager;

import rx.Subscriber;

import app.presenter.NewsDetailPresenter2;

import com.dalterex.news.app.view.CollectListener;

import util.ChannelUtil;

/**
 * 展示外链新闻详情的类
 */
public class ExternalNewsDetailActivity extends NBaseActivity implements SceneRestorable, CollectListener {

    private WebView webView;
    /**
     * Stays 0 until set from the intent or a scene. share() does nothing while it is 0.
     */
    private long newsId;
    private TextView sourceText;
    private ImageView shareButton;
    private ConstraintLayout loadingLayout;
    private TextView urlText;
    /**
     * URL of the external page, taken from the loaded detail. It is loaded into the WebView, shown
     * in urlText, and copied on long press.
     */
    private String newsUrl;
    private ImageView collectButton;
    //获取当前新闻是否收藏对象
    private Collect collect;
    /**
     * Null until onDetailLoaded succeeds. share and toggleCollect do nothing while it is null.
     */
    private NewsDetail newsDetail;
    /**
     * Sent with the detail request, appended to the share link and passed to the report screen.
     * The is_news extra is true only when this equals "news".
     */
    private String newsType = "";
    /**
     * Overwritten in initWebView with the logged-in user id, which is then appended to the user
     * agent.
     */
    private String userId = "0";
    private NewsDetailPresenter2 presenter;
    /**
     * Pending WebView file chooser callback. At most one is held, and it is cleared once answered.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * 构建分享参数model
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The link is the base path followed by newsId and the sharer's user id. The query then
        // adds type and a path value in which only the brackets and quotes are URL-encoded. For
        // example, newsId 42 and user 7 end in
        // "/42/7?type=news&path=%5B%27/scene/externalDetail%27%5D".
        String shareUrl = "https://webapp.news-portal.example/mobile/list/" + newsId + "/" + UserManager.getInstance().getUserInfo().getUser_id();
        try {
            // Every Java platform supports UTF-8, so the catch branch only logs and is not
            // expected to run.
            shareUrl += "?type=" + newsType + "&path=" + URLEncoder.encode("['", "UTF-8") + "/scene/externalDetail" + URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sp.setTitle(newsDetail.getTitle());
        sp.setTitleUrl(shareUrl);
        String summary = HtmlUtil.removeHtmlTag(newsDetail.getSummary());
        // The tag-stripped summary is used as the share text. When it is empty, the tag-stripped
        // listen_content is used instead.
        if (!TextUtils.isEmpty(summary)) {
            sp.setText(HtmlUtil.removeHtmlTag(summary));
        } else {
            sp.setText(HtmlUtil.removeHtmlTag(newsDetail.getListen_content()));
        }
        sp.setUrl(shareUrl);
        String image = newsDetail.getImages();
        // Without an image, the launcher icon bitmap becomes the image data and a fixed fallback
        // serves as forward_image. Otherwise the item's image URL fills both.
        if (TextUtils.isEmpty(image)) {
            sp.setImageData(BitmapFactory.decodeResource(getResources(), com.dalterex.news.R.mipmap.ic_launcher));
            sp.set("forward_image", "http://qn-cover.news-portal.example/weixin_share.png");
        } else {
            sp.setImageUrl(image);
            sp.set("forward_image", image);
        }
        // forward_type, obj_type and obj_id are custom keys stored beside the standard share
        // fields.
        sp.set("forward_type", 0);
        sp.set("obj_type", ShareConstants.OBJ_TYPE_NEWS);
        sp.set("obj_id", newsId + "");
        return sp;
    }

    /**
     * Cancels the collection when collect reports it as collected. Otherwise, including when no
     * status has loaded yet, it collects the item as NEWS. The logged isCollect is the state
     * before the toggle. Nothing happens until the detail has loaded.
     */
    private void toggleCollect() {
        if (newsDetail != null) {
            if (collect != null && collect.isCollection()) {
                presenter.cancelCollect(newsDetail.getNews_id());
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_collect", JsonUtil.getJsonStr("newsid", newsId, "isCollect", true));

            } else {
                presenter.collect(newsDetail.getNews_id(), FE_NEWSID_TYPE.NEWS);
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_collect", JsonUtil.getJsonStr("newsid", newsId, "isCollect", false));
            }
        }
    }

    /**
     * 弹出分享面板并处理面板条目的点击
     */
    private void share() {
        if (newsId == 0 || newsDetail == null) {
            return;
        }
        setShareObjInfo("news", newsId + "");
        Platform.ShareParams sp = buildShareParams();
        sp.set("share_name", "newsid");
        sp.set("share_id", newsId + "");
        // Carries the last known collect state into the panel, defaulting to false while the
        // status has not loaded.
        if (collect != null) {
            sp.set("isCollect", collect.isCollection());
        } else {
            sp.set("isCollect", false);
        }

        showShareDialog(sp, 9, 1);

        this.setItemClickListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Only positions 6, 7 and 8 are handled here. Any other position does nothing in
                // this listener.
                switch (position) {
                    case 6:
                        Intent intent = new Intent(ExternalNewsDetailActivity.this, ShareNewsArticleActivity.class);
                        intent.putExtra("is_news", newsType.equals("news"));
                        intent.putExtra("id", newsId);
                        intent.putExtra("title", newsDetail.getTitle());
                        intent.putExtra("pub_time", newsDetail.getPub_time());
                        intent.putExtra("img", newsDetail.getImages());
                        startActivity(intent);
                        break;
                    case 7:
                        toggleCollect();
                        break;
                    case 8:
                        Bundle bundle = new Bundle();
                        bundle.putString("type", newsType);
                        bundle.putString("data", newsId + "");
                        GOTO(ReportActivity.class, bundle);
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int vid = view.getId();
        switch (vid) {
            case com.dalterex.news.R.id.ll_back:
                setResult(10000);
                onBackPressed();
                setResult(-1);
                break;
            case com.dalterex.news.R.id.iv_share:
                share();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.dalterex.news.R.layout.eternal_news_detail_activity;
    }

    @Override
    protected void setListeners() {
        getView(com.dalterex.news.R.id.ll_back).setOnClickListener(this);
        // collectButton gets this activity as its listener, but onClick has no case for its id, so
        // its clicks reach only super.onClick.
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        urlText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the trimmed text shown in urlText. Returning true consumes the long press
                // even when newsUrl is empty and nothing is copied.
                if (!TextUtils.isEmpty(newsUrl)) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("news_url", urlText.getText().toString().trim()));
                    ToastUtil.showText("已复制");
                }
                return true;
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // The presenter must exist before loadNewsDetail below, and its callbacks drive the rest
        // of the screen.
        presenter = new NewsDetailPresenter2(this, "external_news_detail");
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without a newsId extra, newsId stays 0 and newsType stays "". The detail is still
            // requested with those values whenever extras exist.
            if (getIntent().hasExtra("newsId")) {
                newsId = bundle.getLong("newsId");
                newsType = bundle.getString("type");
            }
            // Share info is reset and the view event recorded only for a positive id.
            if (newsId > 0) {
                resetShareInfo();
                statisticsHelper.recordEvent("view", "news", newsId + "");
            }
            presenter.loadNewsDetail(newsId, newsType);
        }
    }

    @Override
    protected void initViews() {
        StatusBarUtil.immersive(this);
        urlText = (TextView) getView(com.dalterex.news.R.id.tv_url);
        webView = (WebView) getView(com.dalterex.news.R.id.web_view);
        shareButton = (ImageView) getView(com.dalterex.news.R.id.iv_share);
        collectButton = (ImageView) getView(com.dalterex.news.R.id.iv_like);
        loadingLayout = (ConstraintLayout) getView(com.dalterex.news.R.id.cl_error);
        sourceText = (TextView) getView(com.dalterex.news.R.id.tv_error);
        ImageView loading = (ImageView) getView(com.dalterex.news.R.id.iv_loading);
        RequestOptions options = new RequestOptions();
        // RESOURCE caches the decoded loading GIF on disk, so reopening the screen does not decode
        // it again.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).asGif().load(com.dalterex.news.R.mipmap.loading).apply(options).into(loading);
    }

    @Override
    public void onDetailLoaded(boolean success, NewsDetail newsDetail, String msg) {
        if (!success || newsDetail == null) {
            // A message starting with "not found" gets a fixed toast, while any other message is
            // shown as is. The screen closes either way.
            if (msg.startsWith("not found")) {
                ToastUtil.showText("文章不存在");
            } else {
                ToastUtil.showText(msg);
            }
            dismissLoading();
            finish();
            return;
        }
        this.newsDetail = newsDetail;
        newsUrl = newsDetail.getNews_url();
        if (!TextUtils.isEmpty(newsUrl)) {
            // The source label shows only the host part of the URL, for example "example.org" for
            // a link on that site.
            Uri uri = Uri.parse(newsUrl);
            String host = uri.getHost();
            sourceText.setText(host);
        }
        urlText.setText(newsUrl);
        ImageView coverView = (ImageView) getView(com.dalterex.news.R.id.iv_cove);

        // The cover is the screen width minus 80dp, and its height keeps a 311:175 ratio. A width
        // of 1000px gives 1000 * 175 / 311 = 562 with integer division.
        int coverWidth = DeviceInfoUtil.getDisplayWidth(ExternalNewsDetailActivity.this) - DeviceInfoUtil.dp2px(ExternalNewsDetailActivity.this, 80);
        int coverHeight = coverWidth * 175 / 311;
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.height = coverHeight;
        coverView.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(this.newsDetail.getImages())) {
            RequestOptions options = new RequestOptions();
            options.error(com.dalterex.news.R.mipmap.default_cover);
            Glide.with(ExternalNewsDetailActivity.this).load(this.newsDetail.getImages()).apply(options).into(coverView);
        } else {
            Glide.with(ExternalNewsDetailActivity.this).load(com.dalterex.news.R.mipmap.default_cover).into(coverView);
        }
        ((SelectableTextView) getView(com.dalterex.news.R.id.news_title)).setText(this.newsDetail.getTitle());
        String summary = HtmlUtil.removeHtmlTag(this.newsDetail.getSummary());
        if (TextUtils.isEmpty(summary)) {
            summary = HtmlUtil.removeHtmlTag(this.newsDetail.getListen_content());
        }
        ((SelectableTextView) getView(com.dalterex.news.R.id.tv_details)).setText(summary);
        // initWebView loads newsUrl, so it must run after newsUrl has been set above.
        initWebView();

        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The window manager is handed to WebViewUtil here and released with null in onDestroy.
        WebViewUtil.setConfigCallback(wm);

        //更新浏览历史并缓存
        List<TopicNewsDetailBean> list = HawkUtil.get("news_browsing_history_new", new ArrayList<TopicNewsDetailBean>());
        //去除相同的新闻
        for (TopicNewsDetailBean news : list) {
            // Removes at most one earlier entry with the same news id. The break right after
            // remove keeps the loop from advancing over the changed list.
            if (news.getNews_id() == this.newsDetail.getNews_id()) {
                list.remove(news);
                break;
            }
        }
        TopicNewsDetailBean newsDetailBean = new TopicNewsDetailBean();
        newsDetailBean.setNews_id(this.newsDetail.getNews_id());
        newsDetailBean.setTitle(this.newsDetail.getTitle());
        newsDetailBean.setPubtime(this.newsDetail.getPub_time());
        newsDetailBean.setOrigin(this.newsDetail.getOrigin());
        newsDetailBean.setImg_url(this.newsDetail.getImages());
        newsDetailBean.setBrowsTime(System.currentTimeMillis());
        // The new entry goes to index 0, so the history is newest first. The list is then stored
        // locally and also passed to the presenter.
        list.add(0, newsDetailBean);
        Hawk.put("news_browsing_history_new", list);
        presenter.saveBrowsingHistory(list);

        // The collect status is requested only after a successful detail load, so collect stays
        // null until then.
        presenter.loadCollectStatus(this.newsDetail.getNews_id());
    }

    /**
     * 初始化WebView的各项配置
     */
    protected void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Wide viewport together with overview mode scales the page to the screen width, and
        // SINGLE_COLUMN reflows text into one column.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        userId = String.valueOf(UserManager.getInstance().getLoginUser().getUser_id());
        String appChannel = ChannelUtil.getChannel(NewsApplication.getAppContext());

        String userAgent = webSettings.getUserAgentString();
        // The suffix appends the user id, the platform, a fixed version name and code, and the
        // channel. A null channel leaves "/appChannel-" empty, so user 7 gives a string starting
        // "/FeUser-7/AppPlantform-android".
        userAgent += "/FeUser-" + userId +
                "/AppPlantform-android" +
                "/AppVersionname-" + "3.5.4" +
                "/AppVersioncode-" + 30504 +
                "/appChannel-" + (appChannel == null ? "" : appChannel);
        webSettings.setUserAgentString(userAgent);
        webView.setWebChromeClient(new WebChromeClient() {
            //网页请求选择文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier request is answered with null first, so
                // that request is closed before the new one is stored.
                if (ExternalNewsDetailActivity.this.filePathCallback != null) {
                    ExternalNewsDetailActivity.this.filePathCallback.onReceiveValue(null);
                    ExternalNewsDetailActivity.this.filePathCallback = null;
                }
                ExternalNewsDetailActivity.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 is the one onActivityResult checks before answering the
                    // page.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // When no app can pick files, the callback is dropped and false is returned,
                    // meaning this method will not invoke it.
                    ExternalNewsDetailActivity.this.filePathCallback = null;
                    Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //加载完成delete loading
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page finishes, the loading layer is hidden and the URL and share button
                // are shown.
                loadingLayout.setVisibility(View.GONE);
                urlText.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load of that resource.
                handler.cancel();
            }

            //处理外部跳转链接的问题
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleExternalUrl(view, url);
            }
        });
        // The clients above are set before loadUrl, so they receive this first load's events.
        webView.loadUrl(newsUrl);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String ua, String contentDisposition, String mimetype, long len) {
                // Downloads first request the storage permissions. When granted, the download tip
                // is shown, and cancelling it closes this screen. When denied, a toast explains
                // that nothing can be downloaded. Errors and completion are ignored.
                new PermissionRequester(ExternalNewsDetailActivity.this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(new Subscriber<Boolean>() {


                            @Override
                            public void onCompleted() {
                            }


                            @Override
                            public void onError(Throwable e) {
                            }


                            @Override
                            public void onNext(Boolean granted) {


                                if (granted) {
                                    DownloadManager.getInstance().showDownloaTip(ExternalNewsDetailActivity.this,
                                            url, ua, contentDisposition, mimetype, len, new DownloadManager.ClickCancel() {

                                                @Override
                                                public void onCLickCancel() {
                                                    finish();
                                                }
                                            });
                                } else {
                                    ToastUtil.showText("没有存储权限，无法下载应用");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 判断是否需要处理外部链接
     */
    protected boolean handleExternalUrl(WebView view, String url) {
        //http和https开头的url由WebView自行加载
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the WebView load http and https pages itself.
            return false;
        }
        //其他scheme的url交给系统打开
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // A scheme no installed app handles is silently dropped. Returning true still keeps
            // the WebView from trying to load it.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }

    //把选择的文件返回给网页
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 is handled, and a null callback means no chooser is pending. parseResult
        // yields null when the pick was cancelled.
        if (requestCode == 100) {
            if (null == filePathCallback) {
                return;
            }
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is torn down before super, and the config callback is cleared so it
            // holds no reference after this screen is gone.
            webView.removeAllViews();
            webView.destroy();
        }
        //清空frame对象的引用
        WebViewUtil.setConfigCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // must store the new intent unless getIntent() will return the old one
        // MobLink reads the updated intent, which can lead to onReturnSceneData.
        MobLink.updateNewIntent(getIntent(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // The WebView pauses and resumes together with the activity.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // newsId arrives as a string. A missing key or a failed parse leaves the current newsId
        // unchanged. Only the fields are updated here, and no load starts.
        HashMap<String, Object> sceneMap = scene.params;
        if (sceneMap.containsKey("newsId")) {
            try {
                newsId = Long.parseLong((String) sceneMap.get("newsId"));
            } catch (Exception e) {
            }
        }
        if (sceneMap.containsKey("type")) {
            newsType = (String) sceneMap.get("type");
        }
    }

    @Override
    public void onCollectLoaded(boolean success, Collect collect, String msg) {
        // A failed status load keeps the previous value, which is null if no status has loaded
        // yet.
        if (success) {
            this.collect = collect;
        }
    }

    @Override
    public void onCollectSuccess() {
        ToastUtil.showResource(com.dalterex.news.R.string.success6);
        // Only a known status object is updated. Collecting before the status has loaded leaves
        // collect null.
        if (collect != null) {
            collect.setCollection(true);
        }
    }

    @Override
    public void onCancelCollectSuccess() {
        ToastUtil.showResource(com.dalterex.news.R.string.cancel_collect);
        // toggleCollect requests a cancel only when collect is non-null and marked collected, so
        // this flips that same object back.
        collect.setCollection(false);
    }

}
