/*
 * Shows one article in a WebView, with its source header, follow and blacklist state, related news
 * with ads mixed in, selected comments, top and bottom ads, listening audio, sharing, collecting,
 * liking and commenting. Loads are started through ArticleDetailPresenter in initData, and results
 * come back through the HistoryBaseView callbacks. onNewsDetailLoaded stores the bean in
 * newsDetail, and most click handlers read that field, so they only do real work after a
 * successful load. Four flags (loadFailed, timedOut, loadError, pageLoaded) and a 30-second
 * CountDownTimer decide when the error layout shows, and the error layout's click handler uses
 * them to choose between re-running the API calls and reloading only the page. setupWebView must
 * run before the detail arrives, because it computes fontSizeName, and the first page load uses
 * that value.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.RxBus;

import toast.ToastUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.ReadProgressManager;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.CollectBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.NewsSelectComment;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.RelativeNews;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.bean.TopicNewsDetailSourceBean;
import com.dalterex.news.common.custom.ZoomTouchRecyclerVIew;
import com.dalterex.news.common.impl.MJavascriptInterface;
import com.dalterex.news.common.impl.TextSelectionJavascriptInterface;
import com.dalterex.news.common.impl.TextSelectionJavascriptInterfaceListener;
import com.dalterex.news.common.tool.YoumengAdCollection;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.WebViewUtil;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.dalterex.news.common.widgets.vplayer.DensityUtil;
import com.dalterex.news.common.widgets.NewsScrollview;
import com.dalterex.news.common.widgets.SureBlackDialog;
import com.dalterex.news.common.widgets.TextSizeSetDialog;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.common.widgets.zhcustom.ZoomTouchLinearlayout;
import com.library.custom.CircleImageView;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.lzx.starrysky.SongInfo;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import share.ShareConstants;

import app.res.strings.AccountManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.PlayStateEvent;

import app.upload.PlayerManager;
import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.ArticleDetailPresenter;
import app.presenter.HistoryPresenter;
import app.presenter.PlayerScripts;

import views.HistoryBaseView;

import util.ListUtil;

public class TopicNewsDetailActivity extends NBaseActivity implements HistoryBaseView,
        View.OnLongClickListener, TextSelectionJavascriptInterfaceListener, SceneRestorable {


    /**
     * Prefix of the article page URL. Every page load appends the article id, a fontsize query and
     * the ukey to it. onReceivedError compares request URLs against this prefix, so a failing
     * image or script inside the page never switches to the error layout.
     */
    private final String articleUrlPrefix = "http://webapp.newsapp.example/embed/article/";

    /**
     * Id read from the "newsId" extra, or replaced by a MobLink scene's "articleId". It drives the
     * detail, related-news and selected-comment requests, the reload after a blacklist change, and
     * the retries. It is kept apart from newsId, which comes from the loaded bean.
     */
    private long articleNewsId;

    /**
     * Read from the "main" extra (default false). When true, back navigation and the back-acting
     * button start MainActivity before leaving.
     */
    private boolean fromMain;

    private ZoomTouchLinearlayout zoomLayout;

    private WebView webView;

    private LinearLayout originalLinkLayout;

    private TextView viewOriginalText, titleText4, dateText, originText;

    private CircleImageView avatarImage;

    private ImageView verifiedBadge;

    //列表中关注按钮
    private TextView followButton;

    private View sourceArea;

    private TextView summaryText;

    /**
     * Registered on the page as the "TextSelection" JavaScript object. This activity receives its
     * callbacks through TextSelectionJavascriptInterfaceListener, and both callbacks are empty
     * below.
     */
    private TextSelectionJavascriptInterface textSelectionInterface;

    private RecyclerView relatedRecycler;

    /**
     * Holds RelativeNews and CommonAD items in one list. initRelatedList picks the view type from
     * the item's class, and bindItem casts every item that is not a RelativeNews to CommonAD.
     */
    private QuickAdapter<Object> adapter;

    /**
     * Created in initData before any request is made. Each later load, follow, blacklist, praise
     * and collect call goes through it, and the results return to the callbacks further down this
     * class.
     */
    private ArticleDetailPresenter presenter;

    private View cmtPlaceholder;

    private ImageView shareIcon;

    private ImageView collectIcon;

    private View actionBar;

    private View commentInput;

    private DYLikeView likeView;

    private TextView flowerCountText;

    private TextView commentCountText;

    /**
     * Created on the first showCommentEdit after login and reused afterwards, so clearCommentInput
     * must tolerate null.
     */
    private CommentEditDialog commentDialog;

    /**
     * 接收登录、点赞、收藏状态的变化
     */
    private Observable<Boolean> loginObservable;
    /**
     * Like the other two bus streams, it is registered in init and unregistered in onDestroy under
     * the same key.
     */
    private Observable<PraiseBean> praiseObservable;
    private Observable<CollectBean> collectObservable;

    private TextSizeSetDialog textSizeDialog;

    /**
     * Null until the first onNewsDetailLoaded. It is replaced on every later detail callback,
     * including reloads after login and after a blacklist change. Handlers such as
     * showShareDialog, showFontSizeDialog and toggleCollect return early while it is null.
     */
    private TopicNewsDetailBean newsDetail;

    //可见的相关文章，用来做行为统计
    private int visibleRelatedCount;
    //列表item的高度,在初始化的时候计算好
    private float itemHeightPx;
    /**
     * The bean's news id, not the intent id. It is used for collect, comment sending, the
     * reading-progress key and most analytics payloads.
     */
    private long newsId;

    private ImageView listenIcon;

    //收听音频地址
    private String audioUrl = "";
    //音频播放器对象
    private PlayerManager audioPlayer;
    //音频播放监听者
    private PlayerManager.AudioStateListener playerListener = new PlayerManager.AudioStateListener() {
        // Only this article's audio animates the icon: the check compares the URL the app reports
        // as playing with audioUrl. For a match, PLAYING swaps in the animated drawable and starts
        // it, while PAUSE, IDLE and ERROR restore the static icon and stop the animation. If
        // another URL is playing, the static icon is restored whatever the state.
        @Override
        public void onStateChanged(PlayStateEvent playStateEvent) {
            if (AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
                switch (playStateEvent.getState()) {
                    case "PLAYING":
                        listenIcon.setImageResource(R.drawable.listen_icon_animation);
                        // The cast depends on listen_icon_animation inflating to an
                        // AnimationDrawable. The reference is kept so later PAUSE, IDLE or ERROR
                        // events and showAudioControls can stop or start the same animation.
                        playingAnimation = (AnimationDrawable) listenIcon.getDrawable();
                        if (playingAnimation != null)
                            playingAnimation.start();
                        break;
                    case "PAUSE":
                    case "IDLE":
                    case "ERROR":
                        listenIcon.setImageResource(R.drawable.icon_tingfawennan);
                        if (playingAnimation != null)
                            playingAnimation.stop();
                        break;
                    default:
                        break;
                }
            } else {
                listenIcon.setImageResource(R.drawable.icon_tingfawennan);
                if (playingAnimation != null)
                    playingAnimation.stop();
            }
        }
    };
    //播放图标动画
    private AnimationDrawable playingAnimation;

    /**
     * Set only when a "news_top_carousel" ad arrives. The scroll listener checks it for null, so
     * pages without a top ad skip its exposure tracking.
     */
    private ImageView topAdImage;

    /**
     * Set only when a "news_detail" ad arrives, and checked for null by the scroll listener before
     * bottom-ad exposure is measured.
     */
    private ImageView bigAdImage;
    //顶部和底部广告的对象
    private CommonAD topAd, bottomAd;

    //悬浮头部的来源信息
    private CircleImageView headerAvatar;
    private TextView headerFollowButton;
    private ImageView headerVerifiedBadge;
    private TextView sourceNameText;
    /**
     * Shown instead of the avatar when the source name differs from the article's origin text (see
     * onNewsDetailLoaded).
     */
    private View unknownSourceView;

    private ConstraintLayout relatedContainer;
    private TextView headerTitleText;
    private TextView headerSubtitleText;
    /**
     * fontsize query value for the first page load. setupWebView maps the stored "textSize" to one
     * of tiny, small, normal, large or huge.
     */
    private String fontSizeName;
    /**
     * 55dp plus the status bar height, computed in onNewsDetailLoaded. The ad exposure checks use
     * it to allow for the bars that cover the window.
     */
    private float statusBarOffset;

    private LinearLayout commentContainer;

    private ImageView fontButton;

    private NewsScrollview scrollView;
    private NewsScrollview.ScrollViewListener headerScrollListener;
    /**
     * Display width times 9/16, used as the scroll threshold for top-ad exposure. For example, a
     * 1080 px wide screen gives 607.
     */
    private int carouselHeight;
    /**
     * Last scrollY seen by the scroll listener. onPause saves it as reading progress, and
     * onPageFinished scrolls back to the saved value.
     */
    private int scrollPosition;
    /**
     * Latches to true the first time the WebView's bottom edge scrolls into view, so
     * itemShow_article_detail is recorded at most once per activity instance.
     */
    private boolean articleShown;
    /**
     * Content height of the WebView, measured in onPageFinished. It stays 0 until then, which
     * makes the read check pass as soon as the scroll listener runs.
     */
    private int webViewHeight;
    /**
     * Window Y of the WebView. It is captured in onWindowFocusChanged only while still 0, so it is
     * taken once, at first focus.
     */
    private int webViewTop = 0;

    /**
     * Source block of the loaded bean. The follow, blacklist, share-image and homepage actions
     * read it and check it for null first.
     */
    private TopicNewsDetailSourceBean sourceInfo;

    private RelativeLayout floatingHeader;
    /**
     * Single timer instance, created lazily by restartLoadTimer and cancelled in onDestroy.
     */
    private CountDownTimer loadTimer;
    /**
     * Set by onLoadFailed when the detail API fails. The timer then does not overwrite the error
     * state, and the retry branch re-runs every request.
     */
    private boolean loadFailed;
    /**
     * Set when 30 s pass with nothing finished. Late onPageFinished and onReceivedError calls are
     * then ignored, so the error layout stays until the user retries.
     */
    private boolean timedOut;
    /**
     * Set when the article URL itself fails in the WebView. The retry branch then reloads only the
     * page.
     */
    private boolean loadError;
    /**
     * Set on page finish or when the blacklisted branch skips the WebView. It stops the timer from
     * reporting a timeout.
     */
    private boolean pageLoaded;

    /**
     * Runs a javascript: URL that copies every img src into an array and gives each image an
     * onclick calling window.imagelistener.openImage(src, array). That object is the
     * MJavascriptInterface registered in setupWebView. It must run after the page finishes,
     * because images added later get no handler.
     */
    private void injectImageClickHandler(WebView webView) {
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                " var array=new Array(); " +
                " for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; } " +
                " for(var i=0;i<objs.length;i++) " +
                " {  " +
                "objs[i].onclick=function() " +
                "   {" +
                "      window.imagelistener.openImage(this.src,array);" +
                "    }" +
                "  }" +
                "})()";
        webView.loadUrl(js);
    }

    /**
     * Binds one related-list row. Each RelativeNews fills image, title, origin and relative time.
     * Any other item is treated as a CommonAD, which fills the ad row and fires show tracking.
     */
    private void bindItem(QuickViewHolder helper, Object item) {
        if (item instanceof RelativeNews) {
            RelativeNews data = (RelativeNews) item;
            ImageView imageView = helper.getImageView(R.id.iv_header_image);
            //img_flag 为 0 时无图
            if (!data.getImg_flag().equals("0")) {
                if (!TextUtils.isEmpty(data.getImage())) {
                    ImageLoadHelper.load11(this, imageView, data.getImage());
                } else {
                    ImageLoadHelper.load(this, imageView, R.drawable.taozhuang_other_moren4);
                }
            }

            //收听图标
            helper.setVisible(R.id.iv_type_flag, !TextUtils.isEmpty(data.getAudioUrl()));

            helper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(data.getTitle());
            TextView sourceText = helper.getTextView(R.id.tv_time_source_right);
            String source = data.getOrigin();
            if (TextUtils.isEmpty(source)) {
                sourceText.setVisibility(View.GONE);
            } else {
                sourceText.setVisibility(View.VISIBLE);
                // Names longer than 9 characters are cut to the first 7 plus "...". A 12-character
                // origin shows as 7 characters and an ellipsis, while a 9-character origin shows
                // unchanged.
                if (source.length() > 9) {
                    String newName = source.substring(0, 7) + "...";
                    sourceText.setText(newName);
                } else {
                    sourceText.setText(source);
                }

            }
            // updatetime is passed to new Date(long), so it is read as epoch milliseconds.
            // DateUtil.compareDate formats it relative to now.
            helper.getTextView(R.id.tv_last_update_date).setText(DateUtil.compareDate(new Date(), new Date(data.getUpdatetime())));
        } else {
            CommonAD commonAD = (CommonAD) item;
            // The most recently bound ad row and its data become the single related ad that the
            // scroll listener tracks for exposure. With several ads, only the last one bound is
            // tracked.
            relatedAdView = helper.itemView;
            relatedAd = commonAD;
            //广告图标
            helper.getView(R.id.iv_article_advertising).setVisibility(commonAD.getIs_promote() == 1 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(commonAD.getImg())) {
                // Requests the ad image at 190 by 140, which is 95 by 70 doubled.
                ImageLoadHelper.load(this, helper.getImageView(R.id.iv_ad_image), commonAD.getImg(), 95 * 2, 70 * 2);
            } else {
                ImageLoadHelper.load(this, helper.getImageView(R.id.iv_ad_image), R.drawable.ic_default_item);
            }

            Map<String, String> param = new HashMap<>();
            param.put("type", "show");
            param.put("activityID", commonAD.getActivity_id() + "");
            param.put("adID", commonAD.getId() + "");
            // The show event and the impression call run on every bind, so a row bound again after
            // scrolling reports again.
            MobclickAgent.onEvent(TopicNewsDetailActivity.this, "AD_CALLBACK", param);
            if (!TextUtils.isEmpty(commonAD.getImpressionUrl())) {
                // The ad's impression URL is handed to presenter.deleteObjectComment, and only
                // when it is non-empty.
                presenter.deleteObjectComment(commonAD.getImpressionUrl());
            }

            helper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(commonAD.getTitle());

            //友盟广告收集
            YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, commonAD.getUrl(), getBaseContext(), "xiangqing_liebiao");
        }
    }


    /**
     * 清除输入
     */
    private void clearCommentInput() {
        // Null check needed because the dialog exists only after showCommentEdit has run once.
        if (commentDialog != null) {
            commentDialog.clear();
        }
    }


    /**
     * If extras are missing or lack "newsId", articleNewsId keeps its current value (0 by default,
     * or a scene value). The detail request and the timeout start together, so the 30 s cover both
     * the API call and the later page load. Related news, the top carousel ad and selected
     * comments are requested in parallel. The "news_detail" and "news_detail_relation" ads are
     * requested later by other callbacks.
     */
    private void initData() {
        presenter = new ArticleDetailPresenter(this, "pg_news_article_detail");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && getIntent().hasExtra("newsId")) {
            articleNewsId = bundle.getLong("newsId");
            fromMain = bundle.getBoolean("main", false);
        }
        presenter.loadArticleDetail(false, articleNewsId);
        restartLoadTimer();

        presenter.loadRelatedNews(articleNewsId);
        presenter.loadAdPosition("news_top_carousel");
        presenter.loadSelectedComments(articleNewsId);
    }


    /**
     * 创建分享的内容
     */
    private Platform.ShareParams buildShareParams() {
        // Builds web-page share params from newsDetail, which must be non-null. The URL is the
        // article page for articleNewsId and the current user id, plus a path query and the ukey.
        // For example, id 123 and uid 45 give
        // ".../article/123/45?path=%5B%27/scene/articleDetail%27%5D&ukey=...", since "['" and "']"
        // are percent-encoded.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        long uid = UserManager.getInstance().getUser().getUser_id();
        String url = "http://webapp.newsapp.example/article/" + articleNewsId + "/" + uid;
        try {
            url = url + "?path=" +
                    URLEncoder.encode("['", "UTF-8") + "/scene/articleDetail" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + newsDetail.getUkey();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            e.printStackTrace();
        }
        sp.setTitle(newsDetail.getTitle());
        sp.setTitleUrl(url);
        String shareSummary = HtmlUtil.removeHtmlTag(newsDetail.getSummary());
        // Share text uses the summary with HTML tags stripped. When that is empty, it falls back
        // to the stripped listen content.
        if (!TextUtils.isEmpty(shareSummary)) {
            sp.setText(HtmlUtil.removeHtmlTag(shareSummary));
        } else {
            sp.setText(HtmlUtil.removeHtmlTag(newsDetail.getListen_content()));
        }
        sp.setUrl(url);
        // An article without an image URL shares a fixed default image.
        if (!TextUtils.isEmpty(newsDetail.getImg_url())) {
            sp.setImageUrl(newsDetail.getImg_url());

        } else {
            // 没有图片时使用默认的分享图片
            sp.setImageUrl("https://cover.newsapp.example/ueup/Icon/share.jpg");
        }

        return sp;
    }


    /**
     * 去评论页
     */
    private void openCommentList() {
        // Passes the whole bean under "topnews", along with isNews false and the bean's news id,
        // to the comment list screen. This requires newsDetail to be non-null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("topnews", newsDetail);
        bundle.putBoolean("isNews", false);
        bundle.putLong("newsId", newsDetail.getNews_id());
        GOTO(NewsCommentActivity.class, bundle);
    }

    /**
     * Finds the article header views. setupZoom and setupWebView depend on zoomLayout and webView,
     * so they must run after the lookups. initRelatedList calls this at its end.
     */
    private void bindViews() {
        zoomLayout = (ZoomTouchLinearlayout) findViewById(R.id.ll_webview);
        webView = (WebView) findViewById(R.id.wv_article_detail);
        originalLinkLayout = (LinearLayout) findViewById(R.id.ll_check_origin);
        viewOriginalText = (TextView) findViewById(R.id.tv_original_link);
        // setFlags replaces every paint flag with underline only, which clears anti-aliasing; the
        // next line turns it back on.
        viewOriginalText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewOriginalText.getPaint().setAntiAlias(true);//抗锯齿

        titleText4 = (TextView) findViewById(R.id.tv_news_title);
        dateText = (TextView) findViewById(R.id.tv_news_date);
        originText = (TextView) findViewById(R.id.tv_news_origin);

        avatarImage = (CircleImageView) findViewById(R.id.civ_avatar);
        verifiedBadge = (ImageView) findViewById(R.id.verified_badge);

        followButton = (TextView) findViewById(R.id.tv_article_header_attention);

        sourceArea = findViewById(R.id.rl_top_root);

        summaryText = (TextView) findViewById(R.id.tv_news_summary);

        //缩放监听
        setupZoom();
        setupWebView();
    }

    /**
     * Sets up the vertical related list with dividers, the multi-type adapter and its click
     * routing. It then wraps the adapter and finally calls bindViews.
     */
    private void initRelatedList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        relatedRecycler.setLayoutManager(mLayoutManager);
        relatedRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.grey_lingdangxiatiao_dfdfdf))
                .size(getResources().getDimensionPixelSize(R.dimen.longline)).build());

        // View types: 1 for a news item with an image, 11 for an item whose img_flag is "0", and 0
        // for anything else (ads). getLayoutId sends every type other than 1 or 11 to the ad
        // layout.
        adapter = new QuickAdapter<Object>(this, new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof RelativeNews) {
                    return ((RelativeNews) item).getImg_flag().equals("0") ? 11 : 1;
                } else {
                    return 0;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_news_container;
                } else if (viewType == 11) {
                    return R.layout.item_news_non_image;
                } else {
                    return R.layout.item_news_adv;
                }
            }
        }) {

            @Override
            protected void convert(QuickViewHolder helper, Object item) {
                bindItem(helper, item);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes the adapter's data, including inserted ads, and it is also
                // the position reported to analytics.
                onRelatedItemClick(position, adapter.getItem(position));

            }
        });

        // The RecyclerView receives the wrapper, but all data changes (clear, addAll,
        // addEleToPosition) go through the inner adapter.
        HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);

        relatedRecycler.setAdapter(headerWrapperAdapter);
        // Called last, so the WebView and zoom setup happen as part of initViews, before any
        // detail arrives.
        bindViews();
    }


    /**
     * 处理黑名单
     *
     */
    private void toggleBlacklist() {
        // Logged-out users go to login. Blacklist status 1 or 2 unblocks at once through the
        // presenter. Any other status, including 3, shows a confirmation dialog before blocking.
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        if (newsDetail == null || sourceInfo == null) {
            return;
        }
        if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
            //操作解除黑名单
            presenter.operateBlacklist(false, sourceInfo.getSource_id(), sourceInfo.getSource_type());
        } else {
            //用户拉黑，要弹出对话框提示
            showBlacklistDialog(sourceInfo.getSource_id(), sourceInfo.getSource_type());

        }
    }


    /**
     * 查看原文
     */
    private void openOriginal() {
        // Opens the article's original URL in WebViewActivity with its title, then records the
        // click with article id and URL. Requires newsDetail to be non-null.
        MobclickAgent.onEvent(this, "view_original");
        Bundle bundle = new Bundle();
        bundle.putString("titleText", newsDetail.getTitle());
        bundle.putString("webUrl", newsDetail.getNews_url());
        GOTO(WebViewActivity.class, bundle);
        recordBehaviorWithPageName("pg_news_article_detail", "click", "click_readOrigin",
                JsonUtil.getJsonStr("newsid", newsDetail.getArticle_id(), "url",
                        newsDetail.getNews_url()));
    }


    /**
     * Requires login and a loaded bean, then branches on the bean's current collection flag. When
     * it is false, presenter.removeTopicNews is called and isCollect true is recorded. When it is
     * true, presenter.removeNewsByType with FE_NEWSID_TYPE.NEWS is called and isCollect false is
     * recorded. The icon and flag change only in onCollectSuccess, onCancelCollectSuccess or the
     * "collect_article" bus event.
     */
    private void toggleCollect() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        if (newsDetail == null) {
            return;
        }
        if (!newsDetail.getUser_tag().isCollection()) {
            presenter.removeTopicNews(newsId);
            recordBehaviorWithPageName("pg_news_article_detail", "click", "click_collect",
                    JsonUtil.getJsonStr("newsid", newsId, "isCollect", true));
        } else {
            presenter.removeNewsByType(newsId, FE_NEWSID_TYPE.NEWS);
            recordBehaviorWithPageName("pg_news_article_detail", "click", "click_collect",
                    JsonUtil.getJsonStr("newsid", newsId, "isCollect", false));
        }
    }


    private void goToComments() {
        openCommentList();
    }

    /**
     * Requires login, then creates the dialog once and wires Send to submitComment. After show and
     * focus, the keyboard request is scheduled 200 ms later on a java.util.Timer.
     */
    private void showCommentEdit() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(this);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitComment();
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_input_send",
                            JsonUtil.getJsonStr("contentid", newsId));
                }
            });
        }
        commentDialog.show();//将输入框显示
        commentDialog.setEditFocus();
        //弹起软键盘
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                commentDialog.showKeyboard();
            }
        }, 200);
    }


    /**
     * 显示分享的对话框
     *
     * @param shareType
     */
    private void showShareDialog(int shareType) {
        // Fills share params and the extra flags the base class's share dialog reads, then shows
        // it with 9 and the caller's shareType. Icon taps pass 1 and the other share button passes
        // 11. The item listener is set again on every call and maps ids: 5 forward, 6
        // share-as-image, 7 collect, 8 report, 9 font size, 10 blacklist.
        if (newsDetail == null) {
            return;
        }
        recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_share",
                JsonUtil.getJsonStr("newsid", newsDetail.getArticle_id()));
        setShareObjInfo("news", newsDetail.getArticle_id() + "");

        Platform.ShareParams sp = buildShareParams();

        sp.set("share_name", "newsid");
        sp.set("share_id", newsDetail.getArticle_id() + "");

        TopicNewsDetailSourceBean source = newsDetail.getSource();
        // The blacklist entry is shown for source type 1, and for type 3 when the source is not
        // the current user. For example, type 3 with the user's own id gives false, type 2 gives
        // false, and type 1 gives true. is_black is 1 only for blacklist status 1 or 2.
        if (source.getSource_type() != 1 && (source.getSource_type() != 3 ||
                UserManager.getInstance().getUserInfo().getUser_id() == source.getSource_id())) {
            sp.set("show_black", false);
        } else {
            //显示拉黑按钮
            sp.set("show_black", true);
            sp.set("is_black", newsDetail.getBlacklist_status() == 1 ||
                    newsDetail.getBlacklist_status() == 2 ? 1 : 0);
        }
        sp.set("isCollect", newsDetail.getUser_tag().isCollection());

        showShareDialog(sp, 9, shareType);
        setItemClickListener(new NBaseActivity.OnItemSelectListener() {
            @Override
            public void onItemSelected(int itemId) {
                if (newsDetail == null) {
                    return;
                }
                switch (itemId) {
                    case 5:
                        //转发
                        Intent intent = new Intent(TopicNewsDetailActivity.this, ForwardCaiYouActivity.class);
                        // The image is forwarded only when the article has an image URL and
                        // img_flag is "1".
                        if (!TextUtils.isEmpty(newsDetail.getImg_url()) && newsDetail.getImg_flag().equals("1")) {
                            intent.putExtra("forward_image", newsDetail.getImg_url());
                        }
                        intent.putExtra("forward_username", newsDetail.getOrigin());
                        intent.putExtra("forward_content", "");
                        intent.putExtra("forward_title", newsDetail.getTitle());
                        intent.putExtra("obj_type", ShareConstants.OBJ_TYPE_ARTICLE);
                        intent.putExtra("obj_id", (int) newsId);
                        TopicNewsDetailActivity.this.startActivity(intent);
                        break;
                    case 6:
                        //生成图片
                        Intent intent1 = new Intent(TopicNewsDetailActivity.this, ShareNewsArticleActivity.class);
                        intent1.putExtra("is_news", false);
                        intent1.putExtra("id", newsDetail.getArticle_id());
                        intent1.putExtra("title", newsDetail.getTitle());
                        intent1.putExtra("pub_time", newsDetail.getPubtime());
                        intent1.putExtra("ukey", newsDetail.getUkey());
                        intent1.putExtra("img", newsDetail.getImg_url());
                        // Source extras are added only when the source block was loaded. Otherwise
                        // the share-image screen receives just the article fields.
                        if (sourceInfo != null) {
                            intent1.putExtra("source_type", sourceInfo.getSource_type());
                            intent1.putExtra("source_name", newsDetail.getOrigin());
                            intent1.putExtra("source_logo", sourceInfo.getLogo());
                            intent1.putExtra("level", sourceInfo.getLevel());
                            intent1.putExtra("identify_type", sourceInfo.getIdentify_type());
                        }
                        TopicNewsDetailActivity.this.startActivity(intent1);
                        break;
                    case 7:
                        //收藏
                        toggleCollect();
                        break;
                    case 8:
                        //举报
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "article");
                        bundle1.putString("data", "" + articleNewsId);
                        GOTO(ReportActivity.class, bundle1);
                        break;
                    case 9:
                        showFontSizeDialog();
                        break;
                    case 10:
                        //拉黑
                        toggleBlacklist();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 分享到不同的平台
     *
     * @param platformName
     */
    private void shareToPlatform(String platformName) {
        //友盟统计
        Map<String, String> param = new HashMap<>();
        param.put("type", "content");
        MobclickAgent.onEvent(this, "news_share_322", param);

        Platform platform = ShareSDK.getPlatform(platformName);
        if (!platform.isClientValid()) {
            ToastUtil.showRes(R.string.share_not_install);
            return;
        }
        Platform.ShareParams sp = buildShareParams();
        customizeShareParams(sp, platform);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 执行图文分享的回调
                statisticsHelper.recordEvent("share", "news", newsDetail.getArticle_id() + "");
                statisticsHelper.recordShareResult("news", newsDetail.getArticle_id() + "");

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showRes(R.string.share_error);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showRes(R.string.share_cancel);
            }
        });
        platform.share(sp);
    }

    /**
     * 相关文章列表的点击回调
     */
    private void onRelatedItemClick(int position, Object item) {
        //友盟统计
        Map<String, String> param = new HashMap<>();
        param.put("position", position + "");
        param.put("related_view", "news");
        MobclickAgent.onEvent(this, "news_related_click", param);
        if (item instanceof RelativeNews) {
            RelativeNews related = (RelativeNews) item;
            Bundle bundle = new Bundle();
            switch (related.getSkip()) {
                case 0:
                    bundle.putLong("newsId", related.getId());
                    bundle.putBoolean("isNews", true);
                    if (related.isIs_femorning()) {
                        GOTO(FeMorningNewsDetailActivity3.class, bundle);
                        recordBehaviorWithPageName("pg_news_article_detail", "click", "click_related_news_308",
                                JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "isMorning",
                                        1, "related_newsid", related.getId(), "platform", "android",
                                        "position", "list"));
                    } else {
                        GOTO(NewsDetailActivity.class, bundle);
                        recordBehaviorWithPageName("pg_news_article_detail", "click", "click_related_news_308",
                                JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "isMorning",
                                        0, "related_newsid", related.getId(), "platform", "android",
                                        "position", "list"));
                    }
                    break;
                case 1:
                    bundle.putLong("topicId", related.getId());
                    GOTO(TopicActivity.class, bundle);
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_related_news_308",
                            JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "isMorning",
                                    0, "related_newsid", related.getId(), "platform", "android",
                                    "position", "list"));
                    break;
            }

        } else {
            CommonAD advAD = (CommonAD) item;
            //友盟广告统计
            YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, advAD.getUrl(), getBaseContext(), "xiangqing_liebiao");

            Map<String, String> con = new HashMap<>();
            con.put("type", "click");
            con.put("activityID", advAD.getActivity_id() + "");
            con.put("adID", advAD.getId() + "");
            MobclickAgent.onEvent(TopicNewsDetailActivity.this, "AD_CALLBACK", con);
            if (!TextUtils.isEmpty(advAD.getClickUrl())) {
                presenter.deleteObjectComment(advAD.getClickUrl());
            }

            GOTOAD(advAD);

            recordBehaviorWithPageName("pg_news_article_detail", "click", "clickAD_related_ad", JsonUtil.getJsonStr("id", advAD.getId(), "activity_id", advAD.getActivity_id(), "actionType",
                    advAD.getInteraction().getType(), "type", advAD.getType(), "toUrl", advAD.getUrl()));
        }
    }


    /**
     * Maps a size label to the page's fontsize value: small to tiny, middle to small, normal to
     * normal, large to large, huge to huge. An unknown label stays normal. It then reloads the
     * whole article page, so newsDetail must be loaded. For example, a stored 18 gives the
     * news_middle label, which becomes fontsize=small.
     */
    private void applyFontSize(String size) {
        if (webView == null) {
            return;
        }
        String des = "normal";
        if (size.equals(getResources().getString(R.string.news_small))) {
            des = "tiny";
        } else if (size.equals(getResources().getString(R.string.news_middle))) {
            des = "small";
        } else if (size.equals(getResources().getString(R.string.news_normal))) {
            des = "normal";
        } else if (size.equals(getResources().getString(R.string.news_large))) {
            des = "large";
        } else if (size.equals(getResources().getString(R.string.news_huge))) {
            des = "huge";
        }

        webView.loadUrl(articleUrlPrefix + newsDetail.getArticle_id() + "?fontsize=" + des + "&ukey=" + newsDetail.getUkey());
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // An empty comment shows a toast and stops. Otherwise the text is URL-encoded with "+"
        // turned into "%20", so "a b" becomes "a+b" and then "a%20b". The dialog is dismissed at
        // once, while clearing waits for onCommentSubmitted.
        String comment = commentDialog.getComment();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show("评论内容不能为空...");
            return;
        }

        String content = "";
        try {
            content = URLEncoder.encode(comment, "utf-8").replaceAll("\\+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onEvent(this, "user_pub_comment");
        presenter.sendObjectComment(newsId, content);
        commentDialog.dismiss();
    }

    /**
     * The zoomIn callback lowers the default font by 2, never below 16, and zoomOut raises it by
     * 2, never above 24. The new size is stored under "textSize". changeFontSize runs even when
     * the size hits a bound, so the page still reloads and the toast still shows. For example, 18
     * then zoomIn gives 16, and a second zoomIn stays at 16.
     */
    private void setupZoom() {
        zoomLayout.setZoomListener(new ZoomTouchRecyclerVIew.ZoomListener() {
            @Override
            public void zoomIn() {
                int textSize = webView.getSettings().getDefaultFontSize();
                if (textSize > 16) {
                    textSize = textSize - 2;
                    webView.getSettings().setDefaultFontSize(textSize);
                    Hawk.put("textSize", textSize);
                }
                changeFontSize(textSize);
                recordBehaviorWithPageName("pg_news_article_detail", "zoomOut", "zoomOut_content",
                        JsonUtil.getJsonStr("newsid", newsId, "fontSize", textSize));
            }

            @Override
            public void zoomOut() {
                int textSize = webView.getSettings().getDefaultFontSize();
                if (textSize < 24) {
                    textSize = textSize + 2;
                    webView.getSettings().setDefaultFontSize(textSize);
                    Hawk.put("textSize", textSize);
                }
                changeFontSize(textSize);
                recordBehaviorWithPageName("pg_news_article_detail", "zoomIn", "zoomIn_content",
                        JsonUtil.getJsonStr("newsid", newsId, "fontSize", textSize));
            }
        });
    }

    /**
     * Configures JavaScript, DOM storage and layout, registers the two JS objects, and installs
     * the client that tracks page load state and routes link clicks. It also computes
     * fontSizeName, which the first article load uses.
     */
    private void setupWebView() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //允许使用file协议
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);

        //设置用于webview的Uagent信息
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/FeUser-" + UserManager.getInstance().getUserInfo().getUser_id());
        // 页面开着 JS 接口, 不加载混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        textSelectionInterface = new TextSelectionJavascriptInterface(this, this);
        // The two object names must match what the page and injectImageClickHandler call:
        // TextSelection and imagelistener.
        webView.addJavascriptInterface(textSelectionInterface, "TextSelection");
        webView.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the timer has declared a timeout, a late finish must not hide the error
                // layout or set pageLoaded; the user has to retry first.
                if (timedOut) return; // 超时后忽略晚到的页面回调
                injectImageClickHandler(view);
                // Marking the page loaded here stops a still-running timer from switching to the
                // error layout.
                pageLoaded = true;

                showAudioControls();

                // measure(0, 0) passes UNSPECIFIED for both sizes, so the measured height is the
                // full content height. The scroll listener uses it to decide when the article has
                // been read.
                view.measure(0, 0);
                webViewHeight = view.getMeasuredHeight();
                // Scroll restoration waits 300 ms so the page content has laid out before the
                // saved progress for newsId is applied.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = ReadProgressManager.getInstance().getProgress(newsId);
                        scrollView.scrollTo(0, position);
                    }
                }, 300);

                // Runs the script PlayerScripts builds for this URL after the page finishes.
                view.loadUrl(PlayerScripts.buildFullscreenScript(url));
            }

            // 页面加载失败
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {
                super.onReceivedError(view, request, err);
                // Only failures of the article page itself, before any timeout, show the error
                // layout and set loadError for the page-only retry.
                if (request.getUrl().toString().startsWith(articleUrlPrefix) && !timedOut) {
                    loadError = true;
                    contentLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Bundle bundle = new Bundle();
                if ((url.contains("http://www.newsapp.example/webapp/detail.html") ||
                        url.contains("http://www.finapp.example/webapp/detail.html"))
                        && url.contains("id") || url.contains("http://www.finapp.example/fenews")
                        && url.contains("sharetype")) {
                    webView.stopLoading();
                    String id = "";
                    if (url.contains("id")) {
                        Uri uri = Uri.parse(url);
                        id = uri.getQueryParameter("id");
                        if (id == null || !id.matches("\\d+")) {
                            bundle.putString("titleText", "");
                            bundle.putString("webUrl", url);
                            GOTO(StorkDetailActivity.class, bundle);
                            return true;
                        }

                    } else {
                        String id2 = url.substring(url.indexOf("fenews") + 6 + 1, url.length());
                        id = id2.substring(0, id2.indexOf("/"));
                    }
                    //如果包含id=跳详情页
                    bundle.putLong("newsId", Long.valueOf(id));
                    GOTO(NewsDetailActivity.class, bundle);
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_link",
                            JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "url", url, "url_newsid", id));
                } else if (url.contains("http://www.newsapp.example/webapp/wx-top/")) {
                    //如果包含wxtop跳排行榜
                    GOTO(RankingListActivity.class);
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_link",
                            JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "url", url));
                } else {
                    //如果包含其他的跳网页
                    bundle.putString("titleText", "");
                    bundle.putString("webUrl", url);
                    GOTO(StorkDetailActivity.class, bundle);
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_link",
                            JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "url", url));
                }
                return true;
            }
        });

        // A plain WebChromeClient is set without overrides.
        webView.setWebChromeClient(new WebChromeClient());

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);


        // Stored "textSize" (default 18) maps to a fontsize value: 16 tiny, 18 small, 20 normal,
        // 22 large, 24 huge. Any other value keeps "normal". The same mapping is repeated in the
        // retry branch of onClick.
        fontSizeName = "normal";
        if (HawkUtil.get("textSize", 18) == 16) {
            fontSizeName = "tiny";
        } else if (HawkUtil.get("textSize", 18) == 18) {
            fontSizeName = "small";
        } else if (HawkUtil.get("textSize", 18) == 20) {
            fontSizeName = "normal";
        } else if (HawkUtil.get("textSize", 18) == 22) {
            fontSizeName = "large";
        } else if (HawkUtil.get("textSize", 18) == 24) {
            fontSizeName = "huge";
        }
    }


    /**
     * Created on first use and reused.
     */
    private SureBlackDialog blackDialog;

    /**
     * 显示将该条新闻源进行拉黑的提示框
     *
     * @param sourceId
     * @param sourceType
     */
    private void showBlacklistDialog(final int sourceId, final int sourceType) {
        // The confirm listener calls operateBlacklist with true, which blocks the source.
        if (blackDialog == null) {
            blackDialog = new SureBlackDialog(this);
            blackDialog.setAgreeListener(new SureBlackDialog.AgreeListener() {
                @Override
                public void sure() {
                    //拉黑用户
                    presenter.operateBlacklist(true, sourceId, sourceType);
                }
            });
        }
        blackDialog.show();
    }


    private LinearLayout contentLayout;
    private LinearLayout errorLayout;
    private View contentDivider;
    private View blacklistLayout;
    private TextView blacklistText;

    //页面加载完成后显示底部控件和音频图标
    private void showAudioControls() {

        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setOnClickListener(this);
        fontButton.setVisibility(View.VISIBLE);
        fontButton.setOnClickListener(this);
        actionBar.setVisibility(View.VISIBLE);

        // audioUrl is refreshed from the bean here, so the player listener compares against the
        // current article's audio.
        audioUrl = newsDetail.getAudioUrl();
        if (!TextUtils.isEmpty(audioUrl)) {
            MobclickAgent.onEvent(this, "news_listen_view");
        }
        listenIcon.setVisibility(!audioUrl.equals("") ? View.VISIBLE : View.GONE);
        if (audioPlayer != null && !audioUrl.equals("") && audioPlayer.isPlaying() && AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
            listenIcon.setImageResource(R.drawable.listen_icon_animation);
            playingAnimation = (AnimationDrawable) listenIcon.getDrawable();
            playingAnimation.start();
        }
    }


    /**
     * 显示文章详情信息
     *
     * @param entity
     */
    private void bindNewsDetail(TopicNewsDetailBean entity) {
        presenter.loadAdPosition("news_detail");

        if (articleNewsId > 0) {

            resetShareInfo();
            statisticsHelper.recordEvent("view", "news", articleNewsId + "");

        }

        if (!TextUtils.isEmpty(entity.getSummary())) {
            summaryText.setVisibility(View.VISIBLE);
            summaryText.setText(entity.getSummary().trim());
        } else {
            summaryText.setVisibility(View.GONE);
        }

        // The original-link row is only hidden here; nothing in this method shows it again.
        if (TextUtils.isEmpty(entity.getNews_url())) {
            originalLinkLayout.setVisibility(View.GONE);
        }

        //初始化收藏按钮样式
        collectIcon.setImageResource(entity.getUser_tag().isCollection() ?
                R.drawable.icon_shoucang_hong : R.drawable.icon_shoucang_hui);
        // The comment count badge shows only for counts above 0, and a flower count of 0 shows an
        // empty label.
        if (entity.getComment_count() > 0) {
            commentCountText.setText(String.valueOf(entity.getComment_count()));
            commentCountText.setVisibility(View.VISIBLE);
        } else {
            commentCountText.setVisibility(View.GONE);
        }

        likeView.setLiked(entity.getIs_liked() == 1);
        flowerCountText.setText(entity.getFlower_count() != 0 ? entity.getFlower_count() + "" : "");
    }

    /**
     * 正文字体大小的设置
     */
    private void showFontSizeDialog() {
        if (newsDetail == null) {
            return;
        }

        if (textSizeDialog == null) {
            textSizeDialog = new TextSizeSetDialog(this);
            textSizeDialog.setTextSizeChangeListener(new TextSizeSetDialog.onTextSizeChangeListener() {

                @Override
                public void onSetSmall(String des) {
                    webView.getSettings().setDefaultFontSize(16);
                    Hawk.put("textSize", 16);
                    applyFontSize(getResources().getString(R.string.news_small));
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 16));
                }

                @Override
                public void onSetNormal(String des) {
                    webView.getSettings().setDefaultFontSize(18);
                    Hawk.put("textSize", 18);
                    applyFontSize(getResources().getString(R.string.news_middle));
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 18));
                }


                @Override
                public void onSetBig(String des) {
                    webView.getSettings().setDefaultFontSize(20);
                    Hawk.put("textSize", 20);
                    applyFontSize(getResources().getString(R.string.news_normal));
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 20));
                }

                @Override
                public void onSetLarge(String des) {
                    webView.getSettings().setDefaultFontSize(22);
                    Hawk.put("textSize", 22);
                    applyFontSize(getResources().getString(R.string.news_large));
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 22));
                }

                @Override
                public void onSetHuge(String des) {
                    webView.getSettings().setDefaultFontSize(24);
                    Hawk.put("textSize", 24);
                    applyFontSize(getResources().getString(R.string.news_huge));
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 24));
                }

                @Override
                public void dismiss() {
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font_finish",
                            JsonUtil.getJsonStr("newsid", newsId));

                }
            });
        }
        textSizeDialog.initCheck();
        textSizeDialog.show();
    }

    @Override
    public void onRelatedNewsLoaded(boolean isSuccess, List<RelativeNews> data, String reason) {
        if (isSuccess && !ListUtil.isEmpty(data)) {
            adapter.clear();
            relatedContainer.setVisibility(View.VISIBLE);
            adapter.addAll(data);
            presenter.loadAdPosition("news_detail_relation");
        }
    }

    @Override
    public void onCommentsLoaded(boolean isSuccess, List<NewsSelectComment> data, String reason) {
        if (isSuccess && !ListUtil.isEmpty(data)) {
            commentContainer.setVisibility(View.VISIBLE);
            //添加精选评论标签
            View headerView = LayoutInflater.from(this).inflate(R.layout.col_selected_comment, commentContainer, false);
            TextView titleText = headerView.findViewById(R.id.title_text);
            titleText.setText("精选评论");
            View more = headerView.findViewById(R.id.rl_jingxuanpinglun);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCommentList();
                }
            });
            commentContainer.addView(headerView);
            for (NewsSelectComment c : data) {
                View commentView = LayoutInflater.from(this).inflate(R.layout.comment_list_item_refactor, commentContainer, false);
                //名称
                ((TextView) commentView.findViewById(R.id.tv_source_name)).setText(c.getName());
                //内容
                String content = c.getContent();

                // Makes the text safe to URL-decode: a "%" not followed by two hex digits becomes
                // "%25", and "+" becomes "%2B", so decoding neither throws on a stray percent sign
                // nor turns plus signs into spaces. For example, "a%20b+c 100%" becomes "a%20b%2Bc
                // 100%25" and decodes to "a b+c 100%".
                content=content.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
                // The one-argument URLDecoder.decode uses the platform default charset.
                content = URLDecoder.decode(content);
                ((TextView) commentView.findViewById(R.id.comment)).setText(content);
                //头像
                ImageLoadHelper.cashLoadFlash(this, (CircleImageView) commentView.findViewById(R.id.civ_avatar), c.getAvatar());
                TextView title = (TextView) commentView.findViewById(com.luck.picture.lib.R.id.position);
                ImageView vip = (ImageView) commentView.findViewById(R.id.verified_badge);
                SourceInfo base_info = c.getBase_info();
                if (base_info != null) {
                    // Level 2 shows the verified badge, with the personal or company icon chosen
                    // by identify_type. Other levels hide it.
                    if (base_info.getLevel() == 2) {
                        vip.setVisibility(View.VISIBLE);
                        if (base_info.getIdentify_type().equals("personal")) {
                            vip.setImageResource(R.drawable.newsdetail_v_icon);
                        } else {
                            vip.setImageResource(R.drawable.newsdetail_v_icon_company);
                        }
                    } else {
                        vip.setVisibility(View.GONE);
                    }
                    // The subtitle joins the identity name, IP text and a relative publish time.
                    // Without base_info the identity part is left out.
                    title.setText(base_info.getIdentifyNameDot() + c.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date(c.getPub_time())));
                } else {
                    title.setText(c.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date(c.getPub_time())));
                }
                commentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCommentList();
                    }
                });
                commentContainer.addView(commentView);
            }
        } else {
            commentContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFollowResult(boolean isFollow, int isFollow2, String reason) {
        if (isFollow) {
            //切换关注按钮的按钮状态
            sourceInfo.setIs_follow(isFollow2);
            if (isFollow2 == 0) {
                followButton.setText("+ 关注");
                followButton.setTextColor(getResources().getColor(R.color.red_fence));
                followButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_whitebg);
                headerFollowButton.setText("+ 关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.red_fence));
                headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_whitebg);
            } else {
                followButton.setText("已关注");
                followButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                followButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_whitebg);
                headerFollowButton.setText("已关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_whitebg);
            }
        } else {
            //显示错误信息
            ToastUtil.show(reason);
        }
    }

    /**
     * Format used only for SinaWeibo text: the title in brackets followed by the URL.
     */
    private String shareTextFormat = "【%s】文章详细见：%s （分享自知讯APP）";

    /**
     * 自定义分享的主体的内容
     *
     * @param sp
     * @param platform
     */
    public void customizeShareParams(Platform.ShareParams sp, Platform platform) {
        // Title and text are trimmed only when a title exists: the title to 50 characters and the
        // text to 100. For example, a 120-character summary keeps its first 100. The image URL is
        // turned into a 150 by 150 thumbnail path. SinaWeibo then gets its text replaced by the
        // formatted title and URL.
        if (sp.getTitle() != null) {
            if (sp.getTitle().length() > 50) {
                sp.setTitle(sp.getTitle().substring(0, 50));
            }
            if (sp.getText().length() > 100) {
                sp.setText(sp.getText().substring(0, 100));
            }
        }

        if (!TextUtils.isEmpty(sp.getImageUrl())) {
            sp.setImageUrl(ImageLoadHelper.processPath(sp.getImageUrl(), 150, 150));//全都是缩略图
        }

        if (SinaWeibo.NAME.equals(platform.getName())) {
            sp.setText(String.format(shareTextFormat, sp.getTitle(), sp.getUrl()));
        }
    }

    @Override
    public void onBlacklistResult(boolean isSubscribe, boolean isSuccess, String reason) {
        if (isSuccess) {
            if (!isSubscribe) {
                ToastUtil.show("解除成功");

            }
            //如果黑名单的状态变化，刷新文章详情
            presenter.loadArticleDetail(false, articleNewsId);
        } else {
            ToastUtil.show(reason);
        }
    }

    /**
     * Last bound related-list ad and its row, set in bindItem and read by the scroll listener for
     * exposure.
     */
    private CommonAD relatedAd;
    private View relatedAdView;

    @Override
    public void onAdLoaded(String position, ADData list) {
        if (list == null || ListUtil.isEmpty(list.getShow())) {
            return;
        }
        final List<CommonAD> show = list.getShow();

        final HashMap<String, String> param = new HashMap<>();

        switch (position) {
            case "news_top_carousel":
                //新闻详情轮播顶部
                topAdImage = (ImageView) getView(R.id.my_ad_top_img);
                TextView topAdCover = (TextView) getView(R.id.tv_ad_cover);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topAdImage.getLayoutParams();
                int w = DeviceInfoUtil.getDisplayWidth(this);
                layoutParams.width = w;
                layoutParams.height = w * 7 / 16;
                topAdImage.setLayoutParams(layoutParams);

                topAdImage.setVisibility(View.VISIBLE);
                topAdCover.setVisibility(View.VISIBLE);
                topAd = show.get(0);
                ImageLoadHelper.load(getBaseContext(), topAdImage, topAd.getImg(), 800, 600);
                //广告被显示，统计
                param.put("type", "show");
                param.put("activityID", topAd.getActivity_id() + "");
                param.put("adID", topAd.getId() + "");
                MobclickAgent.onEvent(this, "AD_CALLBACK", param);
                if (!TextUtils.isEmpty(topAd.getImpressionUrl())) {
                    presenter.deleteObjectComment(topAd.getImpressionUrl());
                }
                topAdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(topAd.getClickUrl())) {
                            presenter.deleteObjectComment(topAd.getClickUrl());
                        }
                        //广告被点击，统计
                        param.put("type", "click");
                        param.put("activityID", topAd.getActivity_id() + "");
                        param.put("adID", topAd.getId() + "");
                        MobclickAgent.onEvent(TopicNewsDetailActivity.this, "AD_CALLBACK", param);
                        GOTOAD(topAd);
                        recordBehaviorWithPageName("pg_news_article_detail", "click", "clickAD_top_ad", JsonUtil.getJsonStr("id", topAd.getId(), "activity_id", topAd.getActivity_id(), "actionType",
                                topAd.getInteraction().getType(), "type", topAd.getType(), "toUrl", topAd.getUrl()));
                    }
                });
                break;
            case "news_detail_relation":
                // Sorting relies on CommonAD's own ordering. Each ad is then inserted at
                // inside_position minus 1, and non-positive positions go to index 0. For example,
                // inside_position 3 goes to index 2, and later ads shift earlier ones down.
                Collections.sort(show);
                for (CommonAD ad : show) {
                    //插入到相关新闻中的指定位置
                    adapter.addEleToPosition(ad, ad.getInside_position() <= 0 ? 0 : ad.getInside_position() - 1);
                }
                break;
            case "news_detail":
                bigAdImage = (ImageView) getView(R.id.my_ad_image);
                TextView bottomCover = (TextView) getView(R.id.tv_bottom_ad_cover);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bigAdImage.getLayoutParams();
                int w1 = DeviceInfoUtil.getDisplayWidth(this);
                layoutParams1.width = w1;
                layoutParams1.height = w1 * 7 / 16;
                bigAdImage.setLayoutParams(layoutParams1);

                bigAdImage.setVisibility(View.VISIBLE);
                bottomCover.setVisibility(View.VISIBLE);
                bottomAd = show.get(0);
                ImageLoadHelper.load(getBaseContext(), bigAdImage, bottomAd.getImg(), 800, 600);
                //友盟统计
                param.put("type", "show");
                param.put("activityID", bottomAd.getActivity_id() + "");
                param.put("adID", bottomAd.getId() + "");
                MobclickAgent.onEvent(this, "AD_CALLBACK", param);
                if (!TextUtils.isEmpty(bottomAd.getImpressionUrl())) {
                    presenter.deleteObjectComment(bottomAd.getImpressionUrl());
                }
                bigAdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bottomAd.getClickUrl())) {
                            presenter.deleteObjectComment(bottomAd.getClickUrl());
                        }
                        //友盟统计
                        param.put("type", "click");
                        param.put("activityID", bottomAd.getActivity_id() + "");
                        param.put("adID", bottomAd.getId() + "");
                        MobclickAgent.onEvent(TopicNewsDetailActivity.this, "AD_CALLBACK", param);

                        //广告收集
                        YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, bottomAd.getUrl(), getApplicationContext(), "xiangqing_datu");

                        GOTOAD(bottomAd);
                        recordBehaviorWithPageName("pg_news_article_detail", "click", "clickAD_bottom_ad", JsonUtil.getJsonStr("id", bottomAd.getId(), "activity_id", bottomAd.getActivity_id(), "actionType",
                                bottomAd.getInteraction().getType(), "type", bottomAd.getType(), "toUrl", bottomAd.getUrl()));
                    }
                });

                break;
        }
    }


    /**
     * Empty ad positions need no handling here.
     */
    @Override
    public void onEmptyCallback(String position, String reason) {

    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onLoadFailed() {
        loadFailed = true;
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.col_news_detail;
    }

    @Override
    public void onCommentSubmitted(SubmitComment submitComment) {
        //显示积分
        if (submitComment != null && !TextUtils.isEmpty(submitComment.getPer_integration())) {
            ScoreToast.show(submitComment.getTask_title() + " " + submitComment.getPer_integration() + "财币");

        }
        //清空输入框
        clearCommentInput();

        openCommentList();
    }

    @Override
    public void hidePopView() {
    }

    @Override
    public void onCollectSuccess() {
        ToastUtil.showRes(R.string.collect_sucess);
        newsDetail.getUser_tag().setCollection(true);
        collectIcon.setImageResource(R.drawable.icon_shoucang_hong);
    }

    @Override
    public void onCancelCollectSuccess() {
        ToastUtil.showRes(R.string.cancel_collect_sucess);
        //取消收藏之后显示灰色图标
        newsDetail.getUser_tag().setCollection(false);
        collectIcon.setImageResource(R.drawable.icon_shoucang_hui);
    }

    @Override
    protected void init() {
        super.init();
        Map<String, String> param = new HashMap<>();
        param.put("see_count", "1");
        MobclickAgent.onEvent(this, "news_detail", param);
        itemHeightPx = DeviceInfoUtil.dp2px(this, 100);

        initData();


        // Installed here and cleared with null in onDestroy.
        WebViewUtil.setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));

        //订阅登录状态变化
        loginObservable = RxBus.getInstance().register("is_login_sucess", Boolean.class);
        loginObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            presenter.loadArticleDetail(false, articleNewsId);
                            presenter.loadRelatedNews(articleNewsId);
                        }
                    }
                });

        //订阅点赞数据的变化
        praiseObservable = RxBus.getInstance().register("praise_article", PraiseBean.class);
        praiseObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseBean>() {
                    @Override
                    public void call(PraiseBean bean) {
                        if (bean == null || newsDetail == null
                                || bean.getObj_id() != newsDetail.getArticle_id()) {
                            return;
                        }
                        //更新文章对象的isliked字段
                        newsDetail.setIs_liked(bean.getIs_liked());
                        //更新花朵数
                        newsDetail.setFlower_count(bean.getFlower_count());
                        //更新视图
                        likeView.setLiked(newsDetail.getIs_liked() == 1);

                        flowerCountText.setText(newsDetail.getFlower_count() != 0 ? newsDetail.getFlower_count() + "" : "");
                    }
                });


        collectObservable = RxBus.getInstance().register("collect_article", CollectBean.class);
        collectObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectBean>() {
                    @Override
                    public void call(CollectBean bean) {
                        if (bean == null || newsDetail == null ||
                                bean.getObj_id() != newsDetail.getNews_id()) {
                            return;
                        }
                        //更新文章对象的收藏状态
                        newsDetail.getUser_tag().setCollection(bean.isCollection());
                        //更新视图
                        if (newsDetail.getUser_tag().isCollection()) {
                            collectIcon.setImageResource(R.drawable.icon_shoucang_hong);
                        } else {
                            collectIcon.setImageResource(R.drawable.icon_shoucang_hui);
                        }

                    }
                });
    }

    @Override
    protected void initViews() {

        contentLayout = (LinearLayout) getView(R.id.ll_content);
        errorLayout = (LinearLayout) getView(R.id.ll_article_detail_error);
        contentDivider = getView(R.id.content_divider);
        blacklistLayout = getView(R.id.iv_black_list);
        blacklistText = (TextView) getView(R.id.tv_description);
        actionBar = getView(R.id.bottom_action_bar);
        commentInput = getView(R.id.et_comment_input);
        cmtPlaceholder = getView(R.id.btn_emoji);
        commentCountText = (TextView) getView(R.id.tv_comment_count);

        collectIcon = (ImageView) getView(R.id.iv_collect);
        likeView = (DYLikeView) getView(R.id.btn_like);

        flowerCountText = (TextView) getView(R.id.tv_like_count);
        getView(R.id.ll_action_bar_left).setOnClickListener(this);
        getView(R.id.iv_write_comment).setOnClickListener(this);
        getView(R.id.iv_share).setOnClickListener(this);
        listenIcon = (ImageView) getView(R.id.ll_ting_news);

        relatedRecycler = (RecyclerView) getView(R.id.news_related_list);

        scrollView = (NewsScrollview) getView(R.id.col_scrollView);
        floatingHeader = (RelativeLayout) getView(R.id.head_fix_one);
        headerTitleText = (TextView) getView(R.id.head_fix_one_text);
        headerSubtitleText = (TextView) getView(R.id.head_fix_one_details);
        // Sets the header text from a small HTML snippet so that part of it renders in black.
        headerTitleText.setText(Html.fromHtml("<font color=#000000 >知讯</font>资讯"));
        headerAvatar = (CircleImageView) getView(R.id.head_image);
        unknownSourceView = getView(R.id.news_header_details);
        headerVerifiedBadge = (ImageView) getView(R.id.published_badge);
        sourceNameText = (TextView) getView(R.id.published_apartment);
        headerFollowButton = (TextView) getView(R.id.head_fix_one_fav);

        commentContainer = (LinearLayout) findViewById(R.id.jingxuanpinglun_container);
        relatedContainer = (ConstraintLayout) findViewById(R.id.news_related_container);
        shareIcon = (ImageView) getView(R.id.iv_share_icon);
        fontButton = (ImageView) getView(R.id.iv_font_setting);

        initRelatedList();

        if (audioPlayer == null) {
            audioPlayer = PlayerManager.getInstance();
            audioPlayer.addListener(playerListener);
        }

    }


    @Override
    public void onPraiseResult(boolean isSuccess, PraiseBean result, String reason) {
        if (isSuccess) {
            if (result != null && !TextUtils.isEmpty(result.getPer_integration())) {
                ScoreToast.show(result.getTask_title() + " " + result.getPer_integration() + "财币");

            }
            //更新文章对象的isliked字段
            newsDetail.setIs_liked(result.getIs_liked());
            //更新花朵数
            newsDetail.setFlower_count(result.getFlower_count());
            //更新视图
            likeView.setLiked(newsDetail.getIs_liked() == 1);
            likeView.playAnimation();
            flowerCountText.setText(newsDetail.getFlower_count() != 0 ? newsDetail.getFlower_count() + "" : "");
        } else {
            ToastUtil.show(reason);
        }
    }

    @Override
    public void onNewsDetailLoaded(boolean isSource, TopicNewsDetailBean entity) {

        newsDetail = entity;
        if (newsDetail == null) {
            return;
        }
        newsId = newsDetail.getNews_id();
        //如果是关注，刷新关注状态
        if (isSource) {
            sourceInfo = newsDetail.getSource();
            if (sourceInfo != null) {
                long myId = UserManager.getInstance().getUserInfo().getUser_id();
                // Follow buttons are hidden only for the user's own type-3 source. A non-positive
                // user id never matches, so logged-out users always see them.
                if (myId > 0 && myId == sourceInfo.getSource_id() && sourceInfo.getSource_type() == 3) {
                    followButton.setVisibility(View.INVISIBLE);
                    headerFollowButton.setVisibility(View.INVISIBLE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                    headerFollowButton.setVisibility(View.VISIBLE);
                }
                if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                    //被拉黑的样式
                    Drawable drawable = getResources().getDrawable(R.drawable.r2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    followButton.setCompoundDrawables(drawable, null, null, null);
                    followButton.setText("解除");
                    followButton.setTextColor(getResources().getColor(R.color.red_fence));
                    followButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_rectangle_redbg);
                    followButton.setGravity(Gravity.CENTER_VERTICAL);

                    headerFollowButton.setCompoundDrawables(drawable, null, null, null);
                    headerFollowButton.setText("解除");
                    headerFollowButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                    headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_rectangle_whitebg);
                    headerFollowButton.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    followButton.setGravity(Gravity.CENTER);
                    headerFollowButton.setGravity(Gravity.CENTER);
                    //增加关注
                    followButton.setCompoundDrawables(null, null, null, null);
                    headerFollowButton.setCompoundDrawables(null, null, null, null);
                    if (sourceInfo.getIs_follow() == 0) {
                        followButton.setText("+ 关注");
                        followButton.setTextColor(getResources().getColor(R.color.red_fence));
                        followButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_whitebg);
                        headerFollowButton.setText("+ 关注");
                        headerFollowButton.setTextColor(getResources().getColor(R.color.red_fence));
                        headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_whitebg);
                    } else {
                        followButton.setText("已关注");
                        followButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                        followButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_whitebg);
                        headerFollowButton.setText("已关注");
                        headerFollowButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                        headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_whitebg);
                    }
                }
            }
        } else {
            if (newsDetail.isFemorning()) {
                Bundle bundle = new Bundle();
                bundle.putLong("newsId", newsDetail.getNews_id());
                bundle.putBoolean("isNews", true);
                GOTO(FeMorningNewsDetailActivity3.class, bundle);
                finish();
                return;
            }
            // 外部用户且来源不是合作方时，跳转到外部详情页
            if (UserManager.getInstance().isExternalUser() && newsDetail.getSource().getCp() == 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("newsId", newsDetail.getArticle_id());
                bundle.putString("type", "article");
                GOTO(ExternalNewsDetailActivity.class, bundle);
                finish();
                return;
            }
            titleText4.setText(newsDetail.getTitle());
            sourceInfo = newsDetail.getSource();
            long myId = UserManager.getInstance().getUserInfo().getUser_id();
            if (myId > 0 && myId == sourceInfo.getSource_id() && sourceInfo.getSource_type() == 3) {
                followButton.setVisibility(View.INVISIBLE);
                headerFollowButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                headerFollowButton.setVisibility(View.VISIBLE);
            }
            // When the source name differs from the origin text, the header shows the origin with
            // no avatar or badge. Only the main follow button is styled in this case, and it is
            // hidden entirely when subscribe_id is 0.
            if (!sourceInfo.getName().equals(newsDetail.getOrigin())) {
                avatarImage.setVisibility(View.GONE);
                unknownSourceView.setVisibility(View.VISIBLE);
                verifiedBadge.setVisibility(View.GONE);
                dateText.setText(DateUtil.format(newsDetail.getPubtime()));
                originText.setText(newsDetail.getOrigin());
                if (newsDetail.getSource().getSubscribe_id() != 0) {
                    if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                        //被拉黑的样式
                        Drawable drawable = getResources().getDrawable(R.drawable.r2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        followButton.setCompoundDrawables(drawable, null, null, null);
                        followButton.setText("解除");
                        followButton.setTextColor(getResources().getColor(R.color.red_fence));
                        followButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_rectangle_redbg);
                        followButton.setGravity(Gravity.CENTER_VERTICAL);
                    } else {
                        followButton.setGravity(Gravity.CENTER);
                        //增加关注
                        followButton.setCompoundDrawables(null, null, null, null);
                        if (sourceInfo.getIs_follow() == 1) {
                            followButton.setText("已关注");
                            followButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                            followButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_whitebg);
                        } else {
                            followButton.setText("+ 关注");
                            followButton.setTextColor(getResources().getColor(R.color.red_fence));
                            followButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_whitebg);
                        }
                    }
                } else {
                    followButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (sourceInfo != null) {
                    originText.setText(sourceInfo.getName());
                    sourceNameText.setText(sourceInfo.getName());
                    dateText.setText(DateUtil.format(newsDetail.getPubtime()));
                    if (!TextUtils.isEmpty(sourceInfo.getLogo())) {
                        Picasso.with(this).load(sourceInfo.getLogo()).error(R.drawable.defult_source).into(avatarImage);
                        Picasso.with(this).load(sourceInfo.getLogo()).error(R.drawable.defult_source).into(headerAvatar);
                    } else {
                        avatarImage.setImageResource(R.drawable.defult_source);
                        headerAvatar.setImageResource(R.drawable.defult_source);
                    }
                    if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                        //被拉黑的样式
                        Drawable drawable = getResources().getDrawable(R.drawable.r2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        followButton.setCompoundDrawables(drawable, null, null, null);
                        followButton.setText("解除");
                        followButton.setTextColor(getResources().getColor(R.color.red_fence));
                        followButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_rectangle_redbg);
                        followButton.setGravity(Gravity.CENTER_VERTICAL);

                        headerFollowButton.setCompoundDrawables(drawable, null, null, null);
                        headerFollowButton.setText("解除");
                        headerFollowButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                        headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_rectangle_whitebg);
                        headerFollowButton.setGravity(Gravity.CENTER_VERTICAL);
                    } else {
                        followButton.setGravity(Gravity.CENTER);
                        headerFollowButton.setGravity(Gravity.CENTER);
                        //增加关注
                        followButton.setCompoundDrawables(null, null, null, null);
                        headerFollowButton.setCompoundDrawables(null, null, null, null);
                        if (sourceInfo.getIs_follow() == 0) {
                            followButton.setText("+ 关注");
                            followButton.setTextColor(getResources().getColor(R.color.red_fence));
                            followButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_whitebg);
                            headerFollowButton.setText("+ 关注");
                            headerFollowButton.setTextColor(getResources().getColor(R.color.red_fence));
                            headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_redstroke_whitebg);
                        } else {
                            followButton.setText("已关注");
                            followButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                            followButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_whitebg);
                            headerFollowButton.setText("已关注");
                            headerFollowButton.setTextColor(getResources().getColor(R.color.grey_nine_999999));
                            headerFollowButton.setBackgroundResource(R.drawable.corners_full_fence_grayline_whitebg);
                        }
                    }
                    // Uses the previous scroll Y, not the current one, before updating it. The
                    // floating header therefore shows or hides one event late once scrolling
                    // passes 155dp, and the header title and subtitle swap visibility with it.
                    headerScrollListener = new NewsScrollview.ScrollViewListener() {
                        int lastY = 0;

                        int distance = DensityUtil.dipTopx(TopicNewsDetailActivity.this, 155F);

                        @Override
                        public void onScrollChanged(NewsScrollview scrollView, int x, int y, int oldx,
                                                    int oldy) {
                            if (lastY < distance) {
                                headerTitleText.setVisibility(View.VISIBLE);
                                headerSubtitleText.setVisibility(View.VISIBLE);
                                floatingHeader.setVisibility(View.GONE);
                            } else {
                                floatingHeader.setVisibility(View.VISIBLE);
                                headerTitleText.setVisibility(View.GONE);
                                headerSubtitleText.setVisibility(View.GONE);
                            }
                            lastY = y;
                        }
                    };
                    // In the non-blacklisted path this listener is replaced below by a wider one
                    // that forwards to it. In the blacklisted path it stays installed as is.
                    scrollView.setScrollViewListener(headerScrollListener);

                    if (sourceInfo.getLevel() == 2) {
                        verifiedBadge.setVisibility(View.VISIBLE);
                        headerVerifiedBadge.setVisibility(View.VISIBLE);
                        boolean personal = sourceInfo.getIdentify_type().equals("personal");
                        if (personal) {
                            verifiedBadge.setImageResource(R.drawable.newsdetail_v_icon);
                            headerVerifiedBadge.setImageResource(R.drawable.newsdetail_v_icon);
                        } else {
                            verifiedBadge.setImageResource(R.drawable.newsdetail_v_icon_company);
                            headerVerifiedBadge.setImageResource(R.drawable.newsdetail_v_icon_company);
                        }

                    } else {
                        verifiedBadge.setVisibility(View.GONE);
                        headerVerifiedBadge.setVisibility(View.GONE);
                    }
                }
            }
            // Any positive status hides the related list and shows a notice: status 3 means this
            // user was blocked by the source, and other values mean the source is blocked.
            // pageLoaded is set because the WebView is never loaded here, so the timer cannot time
            // out. The action bar is hidden after showAudioControls has shown it.
            if (newsDetail.getBlacklist_status() > 0) {
                blacklistLayout.setVisibility(View.VISIBLE);
                if (newsDetail.getBlacklist_status() == 3) {
                    blacklistText.setText("你被对方拉黑，内容不显示");
                } else {
                    blacklistText.setText("该用户已被拉黑，内容不显示");
                }
                contentDivider.setVisibility(View.GONE);
                relatedRecycler.setVisibility(View.GONE);
                pageLoaded = true;
                showAudioControls();
                actionBar.setVisibility(View.GONE);
            } else {
                blacklistLayout.setVisibility(View.GONE);
                contentDivider.setVisibility(View.VISIBLE);
                relatedRecycler.setVisibility(View.VISIBLE);
                // Uses fontSizeName from setupWebView, so a size changed during this session
                // reaches the page only through applyFontSize.
                webView.loadUrl(articleUrlPrefix + newsDetail.getArticle_id() + "?fontsize=" + fontSizeName + "&ukey=" + newsDetail.getUkey());

                bindNewsDetail(newsDetail);



                // Computed before the listener is installed, because every scroll event reads
                // these two values.
                carouselHeight = DeviceInfoUtil.getDisplayWidth(this) * 9 / 16;
                statusBarOffset = DeviceInfoUtil.dp2px(this, 55)
                        + DeviceInfoUtil.getStatusBarHeight(this);
                //监测顶部轮播广告曝光
                scrollView.setScrollViewListener(new NewsScrollview.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(NewsScrollview scrollView, int x, int y, int oldx, int oldy) {
                        if (headerScrollListener != null) {
                            headerScrollListener.onScrollChanged(scrollView, x, y, oldx, oldy);
                        }
                        int scrollY = scrollView.getScrollY();//滚动距离
                        //判断轮播广告是否已经曝光
                        if (topAdImage != null) {
                            int[] location = new int[2];
                            topAdImage.getLocationInWindow(location);
                            // The top ad counts as visible while its window Y is above the
                            // negative threshold. For example, carouselHeight 607 and
                            // statusBarOffset 200 give -407. An event is recorded on each change
                            // from hidden to visible, and the flag resets when it leaves, so
                            // scrolling back records again.
                            if (location[1] > -(carouselHeight - statusBarOffset)) {
                                if (!topAdExposed) {
                                    recordBehaviorWithPageName("pg_news_article_detail", "itemShow", "itemShowAD_top_ad", JsonUtil.getJsonStr("id", topAd.getId(), "activity_id", topAd.getActivity_id(), "actionType",
                                            topAd.getInteraction().getType(), "imgUrl", topAd.getImg(), "videoUrl", topAd.getVideo_url()));
                                }
                                topAdExposed = true;
                            } else {
                                topAdExposed = false;
                            }
                        }

                        int height = scrollView.getHeight();
                        //底部广告block
                        if (bigAdImage != null) {
                            int[] location = new int[2];
                            bigAdImage.getLocationInWindow(location);
                            // The bottom ad counts as visible when its top is above height plus
                            // statusBarOffset and not scrolled past the same upper threshold used
                            // for the top ad.
                            if (location[1] - height - statusBarOffset < 0 &&
                                    location[1] > -(carouselHeight - statusBarOffset)) {
                                if (!bottomAdExposed) {
                                    recordBehaviorWithPageName("pg_news_article_detail", "itemShow", "itemShowAD_bottom_ad", JsonUtil.getJsonStr("id", bottomAd.getId(), "activity_id", bottomAd.getActivity_id(), "actionType",
                                            bottomAd.getInteraction().getType(), "imgUrl", bottomAd.getImg(), "videoUrl", bottomAd.getVideo_url()));
                                }
                                bottomAdExposed = true;
                            } else {
                                bottomAdExposed = false;
                            }
                        }
                        scrollPosition = scrollY;
                        //相关文章广告功能
                        if (relatedAdView != null) {
                            int[] location = new int[2];
                            relatedAdView.getLocationInWindow(location);
                            // The related ad has only the lower-edge test, so it stays counted as
                            // visible after scrolling above the screen.
                            if (location[1] - height - statusBarOffset < 0) {
                                if (!relatedAdExposed) {
                                    recordBehaviorWithPageName("pg_news_article_detail", "itemShow", "itemShowAD_related_ad",
                                            JsonUtil.getJsonStr("id", relatedAd.getId(), "activity_id", relatedAd.getActivity_id(), "actionType",
                                                    relatedAd.getInteraction().getType(),
                                                    "imgUrl", relatedAd.getImg(), "videoUrl", relatedAd.getVideo_url()));
                                }
                                relatedAdExposed = true;
                            } else {
                                relatedAdExposed = false;
                            }
                        }

                        if (!articleShown) {
                            // The article counts as read once the viewport's bottom reaches the
                            // WebView content's end. For example, with webViewTop 300, height 1800
                            // and webViewHeight 5000, scrollY must reach 3500.
                            if (scrollY - webViewTop + height >= webViewHeight) {
                                articleShown = true;
                                recordBehaviorWithPageName("pg_news_article_detail", "itemShow", "itemShow_article_detail", JsonUtil.getJsonStr("news_id", articleNewsId, "platform", "android"));
                            }
                        }

                        //相关文章统计，监听相关文章的小控件的位置
                        int[] loc2 = new int[2];
                        relatedRecycler.getLocationInWindow(loc2);

                        // Once the list's top is above the viewport bottom, the visible-row
                        // estimate is taken. The one-time related_view event is re-armed when the
                        // list scrolls back below.
                        if (loc2[1] - height < 0) {
                            if (!relatedViewReported) {
                                Map<String, String> param = new HashMap<>();
                                param.put("related_view", "news");
                                MobclickAgent.onEvent(TopicNewsDetailActivity.this, "related_view", param);
                                relatedViewReported = true;
                            }
                            // The int difference divided by the float row height gives a
                            // fractional count, which is rounded up and kept as a maximum. For
                            // example, height 1800, list top 1400 and a 300 px row give
                            // ceil(1.33), which is 2.
                            int count = (int) Math.ceil((height - loc2[1]) / itemHeightPx);
                            if (count > visibleRelatedCount) {
                                visibleRelatedCount = count;
                            }
                        } else {
                            relatedViewReported = false;
                        }
                    }
                });


                List<TopicNewsDetailBean> historyNewsList;
                try {
                    // Any failure reading or walking the stored history drops the key and starts
                    // an empty list.
                    historyNewsList = HawkUtil.get("news_browsing_history_new", new ArrayList<>());
                    for (TopicNewsDetailBean hNews : historyNewsList) {
                        if (hNews.getNews_id() == entity.getNews_id()) {
                            // Removes an earlier entry for the same news id so it can move to the
                            // front. The break is needed because continuing a for-each loop after
                            // remove would throw ConcurrentModificationException.
                            historyNewsList.remove(hNews);
                            break;
                        }
                    }
                } catch (Exception e) {
                    HawkUtil.remove("news_browsing_history_new");
                    historyNewsList = new ArrayList<>();
                }

                entity.setBrowsTime(System.currentTimeMillis());

                // The newest article goes first, stamped with the current time, and the list is
                // written to Hawk and also passed to HistoryPresenter.
                historyNewsList.add(0, entity);

                Hawk.put("news_browsing_history_new", historyNewsList);
                new HistoryPresenter(this).saveHistory(historyNewsList);//保存新闻到浏览记录

                //友盟统计　文章被阅读了
                Map eventParams = new HashMap<>();
                eventParams.put("news_id", newsDetail.getNews_id());
                // Sent with a numeric value of 1 per read.
                MobclickAgent.onEventValue(getApplicationContext(), "news_detail_view", eventParams, 1);
            }
        }
    }

    @Override
    public void onEmptyCallbackUnusedPlaceholder() {
    }

    @Override
    public void onBackPressed() {
        if (fromMain) {
            GOTO(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && webViewTop == 0) {
            int[] location = new int[2];
            webView.getLocationInWindow(location);
            webViewTop = location[1];
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_comment_input:
                showCommentEdit();
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_input",
                        JsonUtil.getJsonStr("contentid", newsId));
                break;
            case R.id.btn_emoji:
                if (newsDetail != null) {
                    goToComments();
                    recordBehaviorWithPageName("pg_news_article_detail", "click", "click_goComment",
                            JsonUtil.getJsonStr("newsid", newsId));
                }

                break;
            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.ll_action_bar_left:
                //点赞或者取消点赞
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                // Sends 0 when the article is liked and 1 otherwise, which toggles the like. The
                // view updates in onPraiseResult.
                presenter.praiseObject(newsDetail.getArticle_id(), "article", newsDetail.getIs_liked() == 1 ? 0 : 1);

                break;

            case R.id.tv_original_link:
                //查看原文
                openOriginal();
                break;

            case R.id.iv_share:
                // The bottom share button passes 11 and the top share icon passes 1 as the share
                // type.
                showShareDialog(11);
                break;
            case R.id.iv_share_icon:
                showShareDialog(1);
                break;
            case R.id.ll_ting_news:
                //音频的点击
                MobclickAgent.onEvent(this, "news_listen_click");
                // Three cases decide playback. If something is playing, this article's URL is
                // paused, while another URL is replaced by this article. If playback is paused,
                // this article's URL resumes, while another URL is replaced. Otherwise this
                // article starts and "play_news" is posted.
                if (audioPlayer.isPlaying()) {
                    //正在播放
                    if (AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
                        //当前url正在播放，就应该暂停此次播放
                        audioPlayer.pause();
                    } else {
                        //当前url没有播放，切换到播放状态
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(newsDetail.getNews_id() + "");
                        songInfo.setSongUrl(audioUrl);//播放地址
                        songInfo.setSongName(newsDetail.getTitle());//标题
                        songInfo.setArtist(newsDetail.getOrigin());//来源
                        // The article image becomes the cover unless it is empty or hosted on the
                        // listed CDN host, in which case a fixed cover is used.
                        if (!TextUtils.isEmpty(newsDetail.getImg_url()) && !newsDetail.getImg_url().contains("cdn.newsapp.example")) {
                            songInfo.setSongCover(newsDetail.getImg_url());//封面
                        } else {
                            songInfo.setSongCover("http://cover.newsapp.example/weixin_share.png");
                        }
                        audioPlayer.play(songInfo, false);
                    }
                } else if (audioPlayer.isPaused()) {
                    //当前暂停状态
                    if (AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
                        //当前url处于暂停
                        AccountManager.getInstance().resume();
                    } else {
                        //当前播放的与当前要播放的地址不一致，更改
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(newsDetail.getNews_id() + "");
                        songInfo.setSongUrl(audioUrl);//播放地址
                        songInfo.setSongName(newsDetail.getTitle());//标题
                        songInfo.setArtist(newsDetail.getOrigin());//来源
                        if (!TextUtils.isEmpty(newsDetail.getImg_url()) && !newsDetail.getImg_url().contains("cdn.newsapp.example")) {
                            songInfo.setSongCover(newsDetail.getImg_url());//封面
                        } else {
                            songInfo.setSongCover("http://cover.newsapp.example/weixin_share.png");
                        }
                        audioPlayer.play(songInfo, false);
                    }
                } else {
                    SongInfo songInfo = new SongInfo();
                    songInfo.setSongId(newsDetail.getNews_id() + "");
                    songInfo.setSongUrl(audioUrl);//播放地址
                    songInfo.setSongName(newsDetail.getTitle());//标题
                    songInfo.setArtist(newsDetail.getOrigin());//来源
                    if (!TextUtils.isEmpty(newsDetail.getImg_url()) && !newsDetail.getImg_url().contains("cdn.newsapp.example")) {
                        songInfo.setSongCover(newsDetail.getImg_url());//封面
                    } else {
                        songInfo.setSongCover("http://cover.newsapp.example/weixin_share.png");
                    }
                    audioPlayer.play(songInfo, false);
                    //通知开始播放新闻
                    RxBus.getInstance().post("play_news", true);
                }
                break;
            case R.id.head_fix_one:
            case R.id.rl_top_root:
                //进入到用户主页
                if (sourceInfo != null && sourceInfo.getSubscribe_id() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", sourceInfo.getSource_id());
                    bundle.putInt("source_type", sourceInfo.getSource_type());
                    GOTO(PersonalHomePageActivity.class, bundle);
                }
                break;

            case R.id.tv_article_header_attention:
            case R.id.head_fix_one_fav:
                //增加关注和解除的操作
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                if (newsDetail == null || sourceInfo == null) {
                    return;
                }
                // The follow button unblocks when status is 1 or 2. Otherwise it toggles follow,
                // sending 0 when already followed and 1 when not.
                if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                    //操作解除黑名单
                    presenter.operateBlacklist(false, sourceInfo.getSource_id(), sourceInfo.getSource_type());
                } else {
                    presenter.followOpenNews(sourceInfo.getSource_id(), sourceInfo.getSource_type(),
                            sourceInfo.getIs_follow() == 1 ? 0 : 1);
                }

                break;
            case R.id.ll_share_wx:
                shareToPlatform(Wechat.NAME);
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_wx",
                        JsonUtil.getJsonStr("newsid", newsDetail.getNews_id()));
                break;
            case R.id.ll_share_wb:
                //微博
                shareToPlatform(SinaWeibo.NAME);
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_wb",
                        JsonUtil.getJsonStr("newsid", newsDetail.getNews_id()));
                break;
            case R.id.ll_share_wxfrd:
                shareToPlatform(WechatMoments.NAME);
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_monents",
                        JsonUtil.getJsonStr("newsid", newsDetail.getNews_id()));
                break;
            case R.id.iv_write_comment:
                // This case navigates back, going through MainActivity first when opened with
                // "main".
                if (fromMain) {
                    GOTO(MainActivity.class);
                }
                super.onBackClicked();
                break;
            case R.id.iv_font_setting:
                showFontSizeDialog();
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font",
                        null);
                break;
            case R.id.ll_error_layout:
                // Retry chooses by cause. An API failure, or a timeout before any detail arrived,
                // re-runs every request and the timer. A page error, or a timeout after the detail
                // arrived, reloads only the page with the currently stored font size. All flags
                // are cleared first, so the new attempt starts fresh.
                if (loadFailed || (timedOut && newsDetail == null)) {
                    // 数据加载失败：重试 API 请求
                    contentLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    loadFailed = false; timedOut = false; pageLoaded = false; loadError = false;
                    presenter.loadArticleDetail(false, articleNewsId);
                    restartLoadTimer();
                    presenter.loadRelatedNews(articleNewsId);
                    presenter.loadAdPosition("news_top_carousel");
                    presenter.loadSelectedComments(articleNewsId);
                } else if (timedOut || loadError) {
                    // WebView 加载失败：重载 WebView
                    contentLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    loadFailed = false; loadError = false; timedOut = false;
                    pageLoaded = false;
                    // 重新计算字体大小
                    String fontSize = "normal";
                    if (HawkUtil.get("textSize", 18) == 16) fontSize = "tiny";
                    else if (HawkUtil.get("textSize", 18) == 18) fontSize = "small";
                    else if (HawkUtil.get("textSize", 18) == 20) fontSize = "normal";
                    else if (HawkUtil.get("textSize", 18) == 22) fontSize = "large";
                    else if (HawkUtil.get("textSize", 18) == 24) fontSize = "huge";
                    webView.loadUrl(articleUrlPrefix + newsDetail.getArticle_id()
                            + "?fontsize=" + fontSize + "&ukey=" + newsDetail.getUkey());
                    restartLoadTimer();
                }
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware acceleration is requested for the window before the immersive status bar is
        // applied.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        StatusBarUtil.immersive(this);
    }


    @Override
    protected void onDestroy() {
        WebViewUtil.setConfigCallback(null);
        RxBus.getInstance().unregister("is_login_sucess", loginObservable);
        RxBus.getInstance().unregister("praise_article", praiseObservable);
        RxBus.getInstance().unregister("collect_article", collectObservable);

        if (audioPlayer != null) {
            audioPlayer.removeListener(playerListener);
            playerListener = null;
        }
        if (loadTimer != null) loadTimer.cancel();
        webView.destroy();
        webView = null;

        super.onDestroy();
    }


    @Override
    public boolean onLongClick(View view) {
        if (newsDetail != null && newsDetail.getSource().getSubscribe_id() == 0 && newsDetail.isFemorning()) {
            webView.loadUrl("javascript:android.selection.longTouch();");
            webView.setFocusable(true);
        }
        recordBehaviorWithPageName("pg_news_article_detail", "longClick", "longClick_content",
                JsonUtil.getJsonStr("newsid", newsId));
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), this);
    }

    // record behaviors
    @Override
    protected void onPause() {
        super.onPause();

        if (visibleRelatedCount > 0) {

            if (adapter.getItemCount() < visibleRelatedCount) {
                visibleRelatedCount = adapter.getItemCount();
            }

            List<Object> list = adapter.getData();
            long[] ids = new long[visibleRelatedCount];
            int index = 0;
            for (int i = 0; i < visibleRelatedCount; i++) {

                Object object = list.get(i);
                if (object instanceof RelativeNews) {
                    RelativeNews news = (RelativeNews) object;
                    ids[index++] = news.getId();

                        recordBehaviorWithPageName("pg_news_article_detail", "itemShow", "itemShow_relative_article",
                                JsonUtil.getJsonStr("article_id", news.getId(), "platform", "android"));
                }
            }


                recordBehaviorWithPageName("pg_news_article_detail", "itemShow", "itemShow_article_num",
                        JsonUtil.getJsonStr("ids", ids, "num", visibleRelatedCount, "article_id", articleNewsId, "platform", "android"));

            visibleRelatedCount = 0;
        }
        // 保存阅读进度
        ReadProgressManager.getInstance().saveProgress(newsId, scrollPosition);
        //友盟页面结束
        MobclickAgent.onPageEnd("专题文章详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the stored size on every resume. Before Hawk is built it passes 0 as the
        // default font size.
        webView.getSettings().setDefaultFontSize(Hawk.isBuilt() ? HawkUtil.get("textSize", 18) : 0);
        MobclickAgent.onPageStart("专题文章详情");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onReturnSceneData(Scene scene) {
        HashMap<String, Object> params = scene.params;
        if (params.containsKey("articleId")) {
            articleNewsId = Long.parseLong((String) params.get("articleId"));
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cleared when the related list scrolls below the viewport, so the related_view event can fire
     * again.
     */
    private boolean relatedViewReported;
    /**
     * Each of these three flags is true while its ad is counted as visible. Exposure is recorded
     * only on a change from false to true.
     */
    private boolean topAdExposed;
    private boolean bottomAdExposed;
    private boolean relatedAdExposed;

    @Override
    protected  void setListeners(){
        commentInput.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        cmtPlaceholder.setOnClickListener(this);
        viewOriginalText.setOnClickListener(this);
        sourceArea.setOnClickListener(this);
        floatingHeader.setOnClickListener(this);
        listenIcon.setOnClickListener(this);
        findViewById(R.id.ll_share_wxfrd).setOnClickListener(this);
        findViewById(R.id.ll_share_wx).setOnClickListener(this);
        findViewById(R.id.ll_share_wb).setOnClickListener(this);
        findViewById(R.id.ll_error_layout).setOnClickListener(this);
        followButton.setOnClickListener(this);
        headerFollowButton.setOnClickListener(this);
    }

    @Override
    public void tsjiJSError(String error) {
    }

    @Override
    public void tsjiSelectionChanged(String selection) {
    }

    // 启动加载超时计时：30 秒内数据和页面都未加载完成且未报错，则视为超时
    private void restartLoadTimer() {
        if (loadTimer == null) {
            loadTimer = new CountDownTimer(30 * 1000, 30 * 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    if (!loadFailed && !pageLoaded && !loadError) {
                        timedOut = true;
                        contentLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
        loadTimer.cancel();
        loadTimer.start();
    }

    // 字体大小改变后同步 UI
    private void changeFontSize(int textSize) {
        String size = getResources().getString(R.string.news_middle);
        if (textSize == 24) size = getResources().getString(R.string.news_huge);
        else if (textSize == 22) size = getResources().getString(R.string.news_large);
        else if (textSize == 20) size = getResources().getString(R.string.news_normal);
        else if (textSize == 18) size = getResources().getString(R.string.news_middle);
        else if (textSize == 16) size = getResources().getString(R.string.news_small);

        // 重新加载对应字号的页面
        applyFontSize(size);

        // Toast 提示
        ToastUtil.show(size);
    }
}
