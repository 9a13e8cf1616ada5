/*
 * Shows one news article and everything around it: the text body, source and follow bar, related
 * news, ads, selected comments and a bottom action bar. `init` reads the news id from the intent
 * and asks `NewsDetailPresenter` for the detail, related news, the top ad and selected comments.
 * The presenter answers through the `NewsDetailView` callbacks; `onNewsDetailLoaded` then loads
 * the article body into a `WebView` from an embed URL that carries the stored font size. A
 * 30-second `CountDownTimer` and the flags `webLoaded`, `webError`, `loadTimedOut` and
 * `contentHidden` together decide whether the loading, error or content panel is shown. A scroll
 * listener tracks the read position and reports ad and related-list impressions, and RxBus
 * subscriptions keep like, collect and follow state in step with other screens until `onDestroy`
 * unregisters them.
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
import com.dalterex.news.common.bean.NewsDetail;
import com.dalterex.news.common.bean.NewsSelectComment;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.RelativeNews;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.Source;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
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
import com.dalterex.news.common.tool.util.ThriftHelperMini;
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
import com.library.thrift.api.service.thrift.gen.FeStatus;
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

import app.res.strings.AccountManager;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import bus.RxBus;

import util.ListUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.upload.PlayerManager;
import app.upload.UserManager;

import event.PlayStateEvent;

import app.presenter.HistoryPresenter;
import app.presenter.NewsDetailPresenter;
import app.presenter.PlayerScripts;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import share.ShareConstants;

import toast.ToastUtil;

import view.NewsDetailView;

/**
 * Acts as the presenter's view through `NewsDetailView`, receives text-selection events from the
 * page script, handles long clicks, and takes MobLink scene data through `SceneRestorable` so a
 * link can reopen a given article.
 */
public class NewsDetailActivity extends NBaseActivity implements NewsDetailView, TextSelectionJavascriptInterfaceListener, View.OnLongClickListener, SceneRestorable {
    private NewsDetailPresenter newsPresenter;
    /**
     * Set in `onResume` and read in `onStop`, which sends the difference to the server as the
     * reading time; it is reset to 0 only after that report succeeds.
     */
    private long readStartTime;

    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private View contentLayout;
    private View blacklistView;
    private TextView blacklistText;
    private NewsScrollview scrollView;
    private ZoomTouchLinearlayout zoomLayout;
    private View contentPanel;
    private WebView contentWebView;

    private RelativeLayout authorTopBar;
    private CircleImageView sourceAvatarTop;
    private CircleImageView sourceAvatarBottom;
    private ImageView verifyBadgeTop;
    private ImageView verifyBadgeBottom;
    private TextView sourceNameTop;
    private TextView titleView4;
    private TextView publishTimeView;
    private TextView originView;
    private TextView followButtonTop;
    private TextView followButtonBottom;
    private View authorArea;
    private View noSourceView;

    private TextView summaryView;
    private TextView originalLinkView;

    private ConstraintLayout relatedContainer;
    private RecyclerView relatedRecyclerView;
    private QuickAdapter relatedAdapter;
    private LinearLayoutManager relatedLayoutManager;

    private LinearLayout commentContainer;
    private ImageView topAdImage;

    private View commentInputView;
    private View commentButton;
    private TextView commentCountView;
    private ImageView collectButton;
    private DYLikeView likeView;
    private TextView flowerCountView;
    private ImageView shareButton;
    private ImageView moreSettingsButton;

    private LinearLayout originalLinkLayout;
    private CommentEditDialog commentDialog;
    private TextSizeSetDialog textSizeDialog;

    private ImageView listenButton;
    /**
     * Becomes true once the embed page finishes loading, or when a blacklisted article skips the
     * page. The timeout handler checks it so that an already shown article is not replaced by the
     * error panel.
     */
    private boolean webLoaded;
    /**
     * Set only when the main embed page itself fails to load. The reload button then reloads just
     * the web page instead of requesting everything again.
     */
    private boolean webError;
    private PlayerManager musicPlayer;
    /**
     * True when the presenter returned no detail at all. In that case the reload button requests
     * the detail, related news, ad and comments again.
     */
    private boolean contentHidden;
    private long newsId;
    /**
     * Comes from the intent extra "main". When set, both back paths open `MainActivity`, so a
     * screen opened from the main entry does not exit to nothing.
     */
    private boolean fromMain;
    /**
     * Starts as "" rather than null so that the `equals` comparisons in the play-state listener
     * and `showWebContent` work before the detail arrives.
     */
    private String audioUrl = "";
    private boolean fromPush;
    private AnimationDrawable playingAnimation;
    /**
     * Assumed height of one related-news row in pixels (100dp), used to estimate how many related
     * rows have scrolled into view.
     */
    private float itemHeightPx;

    public NewsDetailActivity() {
    }

    private ImageView bottomAdImage;
    private CommonAD topAd;
    private CommonAD bottomAd;
    private CommonAD relatedAd;
    private View relatedAdView;
    /**
     * Each of these three flags is true while its ad is on screen. An impression is reported only
     * on the false-to-true edge, and the flag is cleared when the ad leaves, so each new
     * appearance is reported again.
     */
    private boolean topAdReported = false;
    private boolean bottomAdReported = false;
    private boolean relatedAdReported = false;
    /**
     * Guards the one-shot "related_view" analytics event. It is cleared when the related list
     * scrolls back below the screen, so the event can fire again.
     */
    private boolean relatedReported;
    /**
     * Once true, the "read to end of article" impression is never sent again for this screen.
     */
    private boolean detailReported;
    private NewsDetail newsDetail;
    private String fontSizeName;
    private SureBlackDialog blackDialog;
    /**
     * Highest number of related rows estimated as visible so far. `onPause` reports that many
     * items and then resets the count to 0.
     */
    private int visibleRelatedCount;
    /**
     * Last scroll offset of the outer scroll view. `onPause` saves it through
     * `ReadProgressManager`, and `onPageFinished` restores it the next time the article opens.
     */
    private int scrollPosition;
    /**
     * Window Y of the `WebView`, captured on the first focus gain. The scroll listener subtracts
     * it to find how far into the article the bottom of the screen reaches.
     */
    private int webTopOffset = 0;
    /**
     * Measured height of the `WebView` content after the page loads. When the visible bottom
     * reaches this value, the article counts as read through.
     */
    private int contentHeight;
    private float titleBarHeight;
    private int headerImageHeight;
    /**
     * Prefix of the article body URL. `onReceivedError` uses it to tell failures of the main page
     * apart from failures of images or scripts inside it.
     */
    private final String EMBED_BASE = "http://webapp.newsapp.example/embed/news/view/";
    /**
     * Format used for the SinaWeibo share text; the first `%s` takes the title and the second
     * takes the share URL.
     */
    private String weiboShareFormat = "【%s】文章详细见：%s （分享自新闻快报APP）";
    /**
     * Set just before this screen posts its own "follow_author" event, so the follow subscription
     * in `init` can skip that echo instead of reloading the detail.
     */
    private boolean followedByUser;
    private CountDownTimer loadTimer;
    /**
     * Set when the 30-second timer fires before the page has loaded. While it is true, late
     * `onPageFinished` and `onReceivedError` calls are ignored so they do not override the error
     * panel.
     */
    private boolean loadTimedOut;

    /**
     * Created at field initialisation so it exists before `init` subscribes to it; `onDestroy`
     * unregisters it under the same "follow_author" key.
     */
    private Observable<RxSubscribe> followSubscription = RxBus.getInstance().observe("follow_author", RxSubscribe.class);
    private Observable<Boolean> loginSubscription;
    private Observable<PraiseBean> praiseSubscription;
    private Observable<CollectBean> collectSubscription;
    private TextView titleBarTitle;
    private TextView titleBarFollow;
    private MJavascriptInterface imageJsInterface;
    private TextSelectionJavascriptInterface textSelectionInterface;

    // 播放状态变化时切换收听按钮的图标和动画
    private PlayerManager.AudioStateListener playStateListener = new PlayerManager.AudioStateListener() {
        @Override
        public void onStateChanged(PlayStateEvent state) {
            // The player is shared across screens, so the animation runs only when the URL now
            // playing is this article's audio. Any other URL resets the button to the static icon.
            if (AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
                switch (state.getState()) {
                    case "PLAYING":
                        listenButton.setImageResource(R.drawable.play_animation);
                        playingAnimation = (AnimationDrawable) listenButton.getDrawable();
                        if (playingAnimation != null) {
                            playingAnimation.start();
                        }
                        break;
                    case "ERROR":
                    case "IDLE":
                    case "PAUSE":
                        listenButton.setImageResource(R.mipmap.ic_listen_news);
                        if (playingAnimation != null) {
                            playingAnimation.stop();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                listenButton.setImageResource(R.mipmap.ic_listen_news);
                if (playingAnimation != null) {
                    playingAnimation.stop();
                }
            }
        }
    };

    /**
     * Sets a click handler on every `img` element that passes the clicked `src` and the full list
     * of image sources to the Java bridge registered as "imagelistener" in `initWebView`. The
     * images must already exist in the DOM, so it is called from `onPageFinished`.
     */
    private void injectImageClickScript(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");  " +
                "var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}  " +
                "for(var i=0;i<objs.length;i++)  " +
                "{  " +
                "objs[i].onclick=function()    " +
                "{      " +
                "window.imagelistener.openImage(this.src,array);    " +
                "}  " +
                "}" +
                "})()");
    }

    /**
     * Binds one row of the related list. A `RelativeNews` gets its title, optional thumbnail,
     * audio icon, shortened source and relative time; any other item is treated as a `CommonAD`,
     * whose show event and impression URL are reported each time it is bound.
     */
    private void bindRelatedItem(QuickViewHolder holder, Object obj) {
        if (obj instanceof RelativeNews) {
            RelativeNews news = (RelativeNews) obj;
            // An `img_flag` of "0" selects the text-only layout in `getItemViewType`, which has no
            // image to fill, so loading is skipped.
            if (!news.getImg_flag().equals("0")) {
                if (!TextUtils.isEmpty(news.getImage())) {
                    ImageLoadHelper.load11(this, holder.getImageView(R.id.img1), news.getImage());
                } else {
                    ImageLoadHelper.load(this, holder.getImageView(R.id.img1), R.mipmap.default_image);
                }
            }
            holder.setVisible(R.id.fe_icon, !TextUtils.isEmpty(news.getAudioUrl()));
            holder.getTextView(R.id.tv_content).setText(news.getTitle());
            TextView tvOrigin = holder.getTextView(R.id.tv_user_name);
            String origin = news.getOrigin();
            if (TextUtils.isEmpty(origin)) {
                tvOrigin.setVisibility(View.GONE);
            } else {
                tvOrigin.setVisibility(View.VISIBLE);
                // Names longer than 9 characters are cut to their first 7 plus "...". A
                // 10-character name shows 7 characters and the ellipsis, while 8- and 9-character
                // names are shown whole.
                if (origin.length() > 9) {
                    tvOrigin.setText(origin.substring(0, 7) + "...");
                } else {
                    tvOrigin.setText(origin);
                }
            }
            holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(news.getUpdatetime())));
        } else {
            CommonAD commonAD = (CommonAD) obj;
            // Keeps the most recently bound ad view and data. The scroll listener in
            // `onNewsDetailLoaded` checks this view's window position to report the related-ad
            // impression.
            relatedAdView = holder.itemView;
            relatedAd = commonAD;
            holder.getView(R.id.r_ad_tip).setVisibility(commonAD.getIs_promote() == 1 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(commonAD.getImg())) {
                ImageLoadHelper.load(this, holder.getImageView(R.id.iv_pic), commonAD.getImg(), 190, 140);
            } else {
                ImageLoadHelper.load(this, holder.getImageView(R.id.iv_pic), R.mipmap.default_image2);
            }

            Map<String, String> map = new HashMap<>();
            map.put("type", "show");
            map.put("activityID", commonAD.getActivity_id() + "");
            map.put("adID", commonAD.getId() + "");
            MobclickAgent.onEvent(this, "AD_CALLBACK", map);

            if(!TextUtils.isEmpty(commonAD.getImpressionUrl())){
                newsPresenter.recordView(commonAD.getImpressionUrl());
            }

            holder.getTextView(R.id.tv_content).setText(commonAD.getTitle());

            YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, commonAD.getUrl(), getBaseContext(), "xiangqing_liebiao");
        }
    }

    private void clearCommentInput() {
        if (commentDialog != null) {
            commentDialog.clear();
        }
    }

    /**
     * Creates the presenter and, when the intent has extras, starts the four parallel requests for
     * detail, related news, top carousel ad and selected comments. The timeout timer starts
     * together with the detail request.
     */
    private void initNewsData() {
        newsPresenter = new NewsDetailPresenter(NewsDetailActivity.this, getWindowManager(), "pg_news_common_detail");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The id and entry flags are read only when "newsId" is present. Otherwise `newsId`
            // keeps any value set by `onReturnSceneData`, or 0.
            if (getIntent().hasExtra("newsId")) {
                newsId = bundle.getLong("newsId");
                fromMain = bundle.getBoolean("main", false);
                fromPush = bundle.getBoolean("formClickPush");
            }
            newsPresenter.loadNewsDetail(false, newsId);
            startLoadTimer();
            newsPresenter.loadRelatedNews(newsId);
            newsPresenter.loadPositionActivity("news_top_carousel");
            newsPresenter.loadSelectedComments(newsId);
        }

    }

    /**
     * Builds the common share payload: the title, a text taken from the summary or else from the
     * listen content with HTML tags removed, a cover image with a fixed fallback, and a share URL
     * made of news id and user id plus an encoded path and the article's ukey.
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(4);
        long userId = UserManager.getInstance().getUserInfo().getUser_id();
        String shareUrl = "http://webapp.newsapp.example/news/" + newsId + "/" + userId;
        try {
            // Only the bracket and quote characters are URL-encoded; the "/scene/news" part
            // between them is appended as is. If encoding throws, the URL keeps only the id and
            // user parts.
            shareUrl += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/news" + URLEncoder.encode("']", "UTF-8")
                    + "&ukey=" + newsDetail.getUkey();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setTitle(newsDetail.getTitle());
        params.setTitleUrl(shareUrl);
        // An empty summary falls back to the listen content, so the shared text is never taken
        // from a blank summary.
        String shareText = HtmlUtil.removeHtmlTag(newsDetail.getSummary());
        if (!TextUtils.isEmpty(shareText)) {
            params.setText(HtmlUtil.removeHtmlTag(shareText));
        } else {
            params.setText(HtmlUtil.removeHtmlTag(newsDetail.getListen_content()));
        }
        params.setUrl(shareUrl);

        if (TextUtils.isEmpty(newsDetail.getImages())) {
            params.setImageUrl("https://qn-cover.newsapp.example/ueup/Icon/share.jpg");
        } else {
            params.setImageUrl(newsDetail.getImages());
        }
        return params;
    }

    private void openCommentList() {
        Bundle b = new Bundle();
        b.putSerializable("news", newsDetail);
        b.putBoolean("isNews", true);
        b.putLong("newsId", newsId);
        GOTO(NewsCommentActivity.class, b);
    }

    /**
     * Looks up the views of the article header and body, underlines the original-link label, then
     * wires pinch zoom and configures the `WebView`. It is reached from `initRelatedList`, so it
     * runs during `initViews`.
     */
    private void bindDetailViews() {
        zoomLayout = findViewById(R.id.zoom_layout);
        contentWebView = findViewById(R.id.web_view);

        originalLinkLayout = findViewById(R.id.r_source_link);
        originalLinkView = findViewById(R.id.tv_goto_source);
        // `UNDERLINE_TEXT_FLAG` replaces all existing paint flags, so anti-aliasing is switched
        // back on in the next step.
        originalLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        originalLinkView.getPaint().setAntiAlias(true);

        titleView4 = findViewById(R.id.news_detail_title4);
        publishTimeView = findViewById(R.id.tv_publish_time);
        originView = findViewById(R.id.tv_origin);

        //作者顶部栏
        sourceAvatarTop = findViewById(R.id.iv_avatar);
        verifyBadgeTop = findViewById(R.id.iv_verify_badge);

        followButtonTop = findViewById(R.id.tv_follow);

        authorArea = findViewById(R.id.news_detail_author_area);
        summaryView = findViewById(R.id.tv_summary);
        initZoomListener();
        initWebView();
    }

    /**
     * Sets up the related-news list, whose adapter mixes `RelativeNews` rows with `CommonAD` items
     * inserted later by `onAdLoaded`. The adapter is wrapped in
     * `HeaderAndFooterRecyclerViewAdapter`, and the method ends by binding the detail views.
     */
    private void initRelatedList() {
        relatedLayoutManager = new LinearLayoutManager(this);
        relatedRecyclerView.setLayoutManager(relatedLayoutManager);
        relatedRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.line_color_new))
                .size(getResources().getDimensionPixelSize(R.dimen.line_height_new)).build());

        // View types: 11 is a news row without an image, 1 is a news row with an image, and 0
        // covers every other item as an ad. `getLayoutId` maps these back to layouts, with any
        // unknown type falling to the ad layout.
        MultiItemTypeSupport<Object> multiItemTypes = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object o) {
                if (o instanceof RelativeNews) {
                    RelativeNews news = (RelativeNews) o;
                    if (news.getImg_flag().equals("0")) {
                        return 11;
                    } else {
                        return 1;
                    }
                } else {
                    //cms 广告
                    return 0;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_news_new;
                }
                if (viewType == 11) {
                    return R.layout.item_news_new_easy;
                }
                return R.layout.item_cms_ad;
            }
        };
        relatedAdapter = new QuickAdapter<Object>(this, multiItemTypes) {
            @Override
            protected void convert(QuickViewHolder holder, Object obj) {
                bindRelatedItem(holder, obj);
            }
        };
        // Positions from this listener are used directly with `relatedAdapter.getItem`, so they
        // are assumed to index the inner adapter's data.
        relatedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onRelatedItemClick(position, relatedAdapter.getItem(position));
            }
        });

        HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(relatedAdapter);
        relatedRecyclerView.setAdapter(wrapperAdapter);

        bindDetailViews();
    }

    /**
     * Entry point for the "block or unblock author" menu item. It needs a logged-in user; a
     * blacklist status of 1 or 2 unblocks straight away, and any other status first asks for
     * confirmation in `SureBlackDialog`.
     */
    private void followSource() {
        if (!UserManager.getInstance().isLoggedIn()) {
            GOTO(LoginActivity.class);
            return;
        }

        if (newsDetail != null) {
            final Source source = newsDetail.getSource();
            if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                newsPresenter.setBlacklist(false, source.getSource_id(), source.getSource_type());
            } else {
                showBlackDialog(source.getSource_id(), source.getSource_type());
            }
        }
    }

    /**
     * Opens the article's original URL in the in-app `WebViewActivity` and logs the click with the
     * news id and URL.
     */
    private void openOriginalLink() {
        MobclickAgent.onEvent(this, "view_original");
        Bundle bundle = new Bundle();
        bundle.putString("titleText", newsDetail.getTitle());
        bundle.putString("webUrl", newsDetail.getNews_url());
        GOTO(WebViewActivity.class, bundle);

        recordBehaviorWithPageName("pg_news_common_detail", "click", "click_readOrigin", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "url", newsDetail.getNews_url()));
    }

    private void toggleCollect() {
        // Collecting needs a logged-in user. The button icon and the `user_tag` flag are updated
        // only when the presenter calls back `onCollected` or `onUncollected`.
        if (!UserManager.getInstance().isLoggedIn()) {
            GOTO(LoginActivity.class);
            return;
        }

        if (newsDetail != null) {
            if (newsDetail.getUser_tag().isCollection()) {
                newsPresenter.addNews(newsId, FE_NEWSID_TYPE.NEWS);
                recordBehaviorWithPageName("pg_news_common_detail", "click", "click_collect", JsonUtil.getJsonStr("newsid", newsId, "isCollect", false));
            } else {
                newsPresenter.removeNews(newsId);
                recordBehaviorWithPageName("pg_news_common_detail", "click", "click_collect", JsonUtil.getJsonStr("newsid", newsId, "isCollect", true));
            }
        }
    }

    private void openComments() {
        openCommentList();
    }

    /**
     * Opens the comment editor for a logged-in user. The dialog and its send listener are created
     * once and reused, so any typed text survives until `clearCommentInput`.
     */
    private void showCommentInput() {
        if (!UserManager.getInstance().isLoggedIn()) {
            GOTO(LoginActivity.class);
            return;
        }
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(this);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitComment();
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_input_send", JsonUtil.getJsonStr("contentid", newsId));
                }
            });
        }
        commentDialog.show();
        commentDialog.setEditFocus();
        // The keyboard is requested 200 ms later on a `Timer` thread, after the dialog has had
        // time to show and take focus.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                commentDialog.showKeyboard();
            }
        };
        timer.schedule(task, 200);
    }

    /**
     * Opens the share sheet with extra flags for the "block author" and "collect" entries, then
     * handles the sheet's non-share items by number: 7 collect, 8 report, 9 font size, 10 block, 5
     * forward, 6 share as article.
     */
    private void showShareMenu(int shareClickFrom) {
        if (newsDetail == null) {
            return;
        }

        recordBehaviorWithPageName("pg_news_common_detail", "click", "click_news_share", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id()));
        setShareObjInfo("news", newsDetail.getNews_id() + "");
        Platform.ShareParams params = buildShareParams();
        params.set("share_name", "newsid");
        params.set("share_id", newsDetail.getNews_id() + "");

        // Through operator precedence, the block entry appears for a source of type 1, or for a
        // source of type 3 that is not the current user's own account.
        Source source = newsDetail.getSource();
        //关注自己的消息时也不显示
        if (source != null && (source.getSource_type() == 1 || source.getSource_type() == 3
                && UserManager.getInstance().getProfile().getUser_id() != source.getSource_id())) {
            params.set("show_black", true);
            params.set("is_black", newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2 ? 1 : 0);
        } else {
            params.set("show_black", false);
        }
        params.set("isCollect", newsDetail.getUser_tag().isCollection());

        // The listener is set after the dialog has been shown and is replaced on each call, so
        // only the latest `newsDetail` is used.
        showShareDialog(params, 9, shareClickFrom);
        setItemClickListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int item) {
                if (newsDetail == null) {
                    return;
                }
                switch (item) {
                    case 7:
                        toggleCollect();
                        break;
                    case 8:
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "news");
                        bundle.putString("data", newsId + "");
                        GOTO(ReportActivity.class, bundle);
                        break;
                    case 9:
                        showTextSizeDialog();
                        break;
                    case 10:
                        followSource();
                        break;
                    case 5:
                        Intent intent1 = new Intent(NewsDetailActivity.this, ForwardCaiYouActivity.class);
                        if (!TextUtils.isEmpty(newsDetail.getImages()) && newsDetail.getImg_flag().equals("1")) {
                            intent1.putExtra("forward_image", newsDetail.getImages());
                        }
                        intent1.putExtra("forward_username", newsDetail.getOrigin());
                        intent1.putExtra("forward_content", "");
                        intent1.putExtra("forward_title", newsDetail.getTitle());
                        intent1.putExtra("obj_type", ShareConstants.SHARE_NEW);
                        intent1.putExtra("obj_id", (int) newsId);
                        startActivity(intent1);
                        break;
                    case 6:
                        Intent intent2 = new Intent(NewsDetailActivity.this, ShareNewsArticleActivity.class);
                        intent2.putExtra("is_news", true);
                        intent2.putExtra("id", newsDetail.getNews_id());
                        intent2.putExtra("title", newsDetail.getTitle());
                        intent2.putExtra("pub_time", newsDetail.getPub_time());
                        intent2.putExtra("ukey", newsDetail.getUkey());
                        intent2.putExtra("img", newsDetail.getImages());
                        Source source = newsDetail.getSource();
                        if (source != null) {
                            intent2.putExtra("source_type", source.getSource_type());
                            intent2.putExtra("source_name", newsDetail.getOrigin());
                            intent2.putExtra("source_logo", source.getLogo());
                            intent2.putExtra("level", source.getLevel());
                            intent2.putExtra("identify_type", source.getIdentify_type());
                        }
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    /**
     * Shares directly to one platform without the sheet. If the platform's client is not
     * installed, it shows a toast and stops; otherwise it trims the payload in
     * `processShareParams` and records the share event only on `onComplete`.
     */
    private void shareToPlatform(String platformName) {
        if (newsDetail == null) {
            return;
        }

        HashMap<String, String> values = new HashMap<>();
        values.put("type", "content");
        MobclickAgent.onEvent(this, "news_share_322", values);

        final Platform platform = ShareSDK.getPlatform(platformName);
        if (!platform.isClientValid()) {
            ToastUtil.showResId(R.string.has_no_install);
            return;
        }

        final Platform.ShareParams shareParams = buildShareParams();
        processShareParams(shareParams, platform);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                statisticsHelper.recordEvent("share", "news", newsDetail.getNews_id() + "");
                statisticsHelper.recordShareResult("news", newsDetail.getNews_id() + "");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showResId(R.string.share_failed);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showResId(R.string.cancel_share);
            }
        });
        platform.share(shareParams);
    }

    /**
     * Handles a tap on a related item. For news it logs the position, then opens another news or
     * topic screen according to `skip`; for an ad it reports the click to analytics and the ad's
     * click URL before navigating through `GOTOAD`.
     */
    private void onRelatedItemClick(int position, Object obj) {
        Bundle bundle;
        Map<String, String> map = new HashMap<>();
        map.put("position", position + "");
        map.put("related_view", "news");
        MobclickAgent.onEvent(this, "news_related_click", map);

        if (obj instanceof RelativeNews) {
            RelativeNews news = (RelativeNews) obj;
            bundle = new Bundle();
            // A `skip` of 0 opens a news detail, using the morning layout when `is_femorning` is
            // set, and 1 opens a topic page. Any other value only sends the position event.
            switch (news.getSkip()) {
                case 0:
                    bundle.putLong("newsId", news.getId());
                    bundle.putBoolean("isNews", true);
                    if (news.isIs_femorning()) {
                        GOTO(FeMorningNewsDetailActivity3.class, bundle);
                        recordBehaviorWithPageName("pg_news_common_detail", "click", "click_related_news_308", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "isMorning", 1, "related_newsid", news.getId(), "platform", "android", "position", "list"));
                    } else {
                        GOTO(NewsDetailActivity.class, bundle);
                        recordBehaviorWithPageName("pg_news_common_detail", "click", "click_related_news_308", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "isMorning", 0, "related_newsid", news.getId(), "platform", "android", "position", "list"));
                    }
                    break;
                case 1:
                    bundle.putLong("topicId", news.getId());
                    GOTO(TopicActivity.class, bundle);
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_related_news_308", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "isMorning", 0, "related_newsid", news.getId(), "platform", "android", "position", "list"));
                    break;
            }
        } else {
            CommonAD commonAD = (CommonAD) obj;
            YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, commonAD.getUrl(), getBaseContext(), "xiangqing_liebiao");
            Map<String, String> map1 = new HashMap<>();
            map1.put("type", "click");
            map1.put("activityID", commonAD.getActivity_id() + "");
            map1.put("adID", commonAD.getId() + "");
            MobclickAgent.onEvent(this, "AD_CALLBACK", map1);

            if(!TextUtils.isEmpty(commonAD.getClickUrl())){
                newsPresenter.recordView(commonAD.getClickUrl());
            }

            GOTOAD(commonAD);
            recordBehaviorWithPageName("pg_news_common_detail", "click", "clickAD_related_ad", JsonUtil.getJsonStr("id", commonAD.getId(), "activity_id", commonAD.getActivity_id(), "actionType", commonAD.getInteraction().getType(), "type", commonAD.getType(), "toUrl", commonAD.getUrl()));
        }
    }

    /**
     * Maps a localized size label to the size key used by the embed page, then reloads the page
     * with that key. An unrecognised label keeps "small". Requires `newsDetail` to be loaded,
     * because its id and ukey build the URL.
     */
    private void loadFontSize(String size) {
        String sizeValue = "small";
        if (contentWebView != null) {
            if (size.equals(getResources().getString(R.string.extra_small))) {
                sizeValue = "tiny";
            } else if (size.equals(getResources().getString(R.string.current))) {
                sizeValue = "small";
            } else if (size.equals(getResources().getString(R.string.standard))) {
                sizeValue = "normal";
            } else if (size.equals(getResources().getString(R.string.huge))) {
                sizeValue = "large";
            } else if (size.equals(getResources().getString(R.string.extra_huge))) {
                sizeValue = "huge";
            }
            contentWebView.loadUrl(EMBED_BASE + newsDetail.getNews_id() + "?fontsize=" + sizeValue + "&ukey=" + newsDetail.getUkey());
        }
    }

    //评论提交方法
    private void submitComment() {
        // The comment is URL-encoded and each "+" is turned into "%20", so spaces reach the server
        // as %20. For example "good news" becomes "good%20news".
        String msg = commentDialog.getComment();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showText("评论内容不能为空...");
            return;
        }
        String utfStr = "";
        try {
            msg = URLEncoder.encode(msg, "utf-8");
            utfStr = msg.replaceAll("\\+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onEvent(this, "user_pub_comment");
        newsPresenter.sendComment(newsId, utfStr);
        commentDialog.dismiss();
    }

    /**
     * Pinch gestures change the default font by 2px and store it. `zoomIn` shrinks the text to no
     * less than 16 and `zoomOut` enlarges it to no more than 24; for example, 18 becomes 16 and a
     * further `zoomIn` stays at 16. Both paths then reload the page with the matching label and
     * show a toast, even when the size did not change.
     */
    private void initZoomListener() {
        zoomLayout.setZoomListener(new ZoomTouchRecyclerVIew.ZoomListener() {
            @Override
            public void zoomIn() {
                int size = contentWebView.getSettings().getDefaultFontSize();
                if (size > 16) {
                    size = size - 2;
                    contentWebView.getSettings().setDefaultFontSize(size);
                    Hawk.put("textSize", size);
                }
                applyFontSize(size);
                recordBehaviorWithPageName("pg_news_common_detail", "zoomOut", "zoomOut_content", JsonUtil.getJsonStr("newsid", newsId, "fontSize", size));
            }

            @Override
            public void zoomOut() {
                int size = contentWebView.getSettings().getDefaultFontSize();
                if (size < 24) {
                    size = size + 2;
                    contentWebView.getSettings().setDefaultFontSize(size);
                    Hawk.put("textSize", size);
                }
                applyFontSize(size);
                recordBehaviorWithPageName("pg_news_common_detail", "zoomIn", "zoomIn_content", JsonUtil.getJsonStr("newsid", newsId, "fontSize", size));
            }
        });
    }

    /**
     * Configures the article `WebView`: JavaScript and DOM storage on, a single-column
     * wide-viewport layout, a user agent suffix with the user id, and two JS bridges. It also
     * installs the client that tracks load state and routes link taps. Finally it picks the
     * initial font key from the stored "textSize".
     */
    private void initWebView() {
        WebSettings settings = contentWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        // The user id is appended to the user agent so the page can tell which user is reading.
        settings.setUserAgentString(settings.getUserAgentString() + "/FeUser-" + UserManager.getInstance().getProfile().getUser_id());
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Registers the text-selection bridge as "TextSelection" and the image bridge as
        // "imagelistener". The script from `injectImageClickScript` calls the latter by that exact
        // name.
        textSelectionInterface = new TextSelectionJavascriptInterface(this, this);
        contentWebView.addJavascriptInterface(textSelectionInterface, "TextSelection");

        //for webView JavascriptInterface
        imageJsInterface = new MJavascriptInterface(this);
        contentWebView.addJavascriptInterface(imageJsInterface, "imagelistener");

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that finishes after the timeout has already shown the error panel is
                // ignored, so the screen keeps a single state until the user taps reload.
                if (loadTimedOut) {
                    return;
                }

                injectImageClickScript(view);
                webLoaded = true;
                showWebContent();
                // Measuring with `UNSPECIFIED` gives the full content height rather than the
                // visible height; the scroll listener compares against this height to tell when
                // the article has been read through.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The saved scroll position is restored 300 ms later, giving the outer scroll view
                // time to lay out the now-visible content.
                contentHeight = view.getMeasuredHeight();

                // 加载完内容时读取阅读进度
                contentWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = ReadProgressManager.getInstance().getProgress(newsId);
                        scrollView.scrollTo(0, position);
                    }
                }, 300);

                // Runs the fullscreen-player script built for this URL after the image script has
                // been injected.
                view.loadUrl(PlayerScripts.buildFullscreenScript(url));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main embed page switches to the error panel; failed images
                // or other subresources are ignored.
                if (!request.getUrl().toString().startsWith(EMBED_BASE)) {
                    return;
                }
                if (loadTimedOut) {
                    return;
                }
                webError = true;
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tap is intercepted: `true` is always returned, so the `WebView`
                // itself never navigates. Detail links carrying a numeric id, or a share path,
                // open another `NewsDetailActivity`. The ranking URL opens `RankingListActivity`,
                // and every other URL opens in `StorkDetailActivity`.
                Bundle bundle = new Bundle();
                //携带id
                if (url.contains("http://www.newsapp.example/webapp/detail.html") && url.contains("id") || url.contains("http://www.partnerapp.example/webapp/detail.html") && url.contains("id") || url.contains("http://www.partnerapp.example/fenews") && url.contains("sharetype")) {
                    contentWebView.stopLoading();
                    String newsId;
                    // The "id" query parameter must be all digits; if it is missing or not
                    // numeric, the link is shown as a web page instead.
                    if (url.contains("id")) {
                        newsId = Uri.parse(url).getQueryParameter("id");
                        if (newsId == null || !newsId.matches("\\d+")) {
                            bundle.putString("titleText", "");
                            bundle.putString("webUrl", url);
                            GOTO(StorkDetailActivity.class, bundle);
                            return true;
                        }
                    } else {
                        // For share paths the id is the segment right after "fenews/". For
                        // example, ".../fenews/123/x" leaves "123/x" after the prefix and yields
                        // "123".
                        String id = url.substring(url.indexOf("fenews") + 6 + 1, url.length());
                        newsId = id.substring(0, id.indexOf("/"));
                    }
                    bundle.putLong("newsId", Long.valueOf(newsId));
                    GOTO(NewsDetailActivity.class, bundle);
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_link", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "url", url, "url_newsid", newsId));
                } else if (url.contains("http://www.newsapp.example/webapp/wx-top/")) {
                    GOTO(RankingListActivity.class);
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_link", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "url", url));
                } else {
                    bundle.putString("titleText", "");
                    bundle.putString("webUrl", url);
                    GOTO(StorkDetailActivity.class, bundle);
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_link", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id(), "url", url));
                }
                //截断请求
                return true;
            }
        });
        contentWebView.setWebChromeClient(new WebChromeClient() {
        });
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollBarEnabled(false);

        // Converts the stored pixel size (default 18) to the embed page's size key: 16 tiny, 18
        // small, 20 normal, 22 large, 24 huge. Any other value keeps "small".
        fontSizeName = "small";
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
     * The dialog and its confirm listener are created once. The listener captures the source id
     * and type of the first call, and later calls reuse that same dialog.
     */
    private void showBlackDialog(final int source_id, final int source_type) {
        if (blackDialog == null) {
            blackDialog = new SureBlackDialog(this);
            blackDialog.setAgreeListener(new SureBlackDialog.AgreeListener() {
                @Override
                public void sure() {
                    newsPresenter.setBlacklist(true, source_id, source_type);
                }
            });
        }
        blackDialog.show();
    }

    /**
     * Switches from the loading or error panel to the article body and shows the share and
     * settings buttons. It also shows the listen button only when the article has audio, and
     * resumes the playing animation if that audio is already playing.
     */
    private void showWebContent() {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        shareButton.setVisibility(View.VISIBLE);
        moreSettingsButton.setVisibility(View.VISIBLE);
        moreSettingsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        contentPanel.setVisibility(View.VISIBLE);

        // 语音播放
        audioUrl = newsDetail.getAudioUrl();
        if (!TextUtils.isEmpty(audioUrl)) {
            MobclickAgent.onEvent(this, "news_listen_view");
        }
        // An article without audio has an empty `audioUrl`, which hides the button; later clicks
        // on it therefore never see an empty URL from the UI.
        listenButton.setVisibility(audioUrl.equals("") ? View.GONE : View.VISIBLE);

        if (musicPlayer != null) {
            if (!audioUrl.equals("")) {
                if (musicPlayer.isPlaying() && AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
                    listenButton.setImageResource(R.drawable.play_animation);
                    playingAnimation = (AnimationDrawable) listenButton.getDrawable();
                    playingAnimation.start();
                }
            }
        }
    }

    /**
     * Fills the parts that depend on a normal, non-blacklisted detail: the bottom ad request, view
     * statistics, summary, original link, collect icon, comment count and like state. A comment
     * count of 0 hides the badge, and a flower count of 0 shows empty text.
     */
    private void bindNewsInfo(NewsDetail newsDetail) {
        newsPresenter.loadPositionActivity("news_detail");
        // The share target and the view event are recorded only when a real id was received; the
        // default id is 0.
        if (newsId > 0) {
            resetShareInfo();
            statisticsHelper.recordEvent("view", "news", newsId + "");
        }

        if (!TextUtils.isEmpty(newsDetail.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(newsDetail.getSummary().trim());
        } else {
            summaryView.setVisibility(View.GONE);
        }



        if (TextUtils.isEmpty(newsDetail.getNews_url())) {
            originalLinkLayout.setVisibility(View.GONE);
        }

        collectButton.setImageResource(newsDetail.getUser_tag().isCollection() ? R.mipmap.ic_faved_new : R.mipmap.ic_unfav_new);

        if (newsDetail.getComment_count() > 0) {
            commentCountView.setText(String.valueOf(newsDetail.getComment_count()));
            commentCountView.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.GONE);
        }

        likeView.setLiked(newsDetail.getIs_liked() == 1);
        flowerCountView.setText(newsDetail.getFlower_count() != 0 ? newsDetail.getFlower_count() + "" : "");
    }

    /**
     * Renders the author area from `newsDetail.getSource()`. When `origin` matches the source
     * name, it shows the full author header, follow or unblock buttons, verify badges and a
     * scroll-driven title bar. Otherwise it shows the simple origin row with only the top button.
     * A null source leaves the area untouched.
     */
    private void bindSourceInfo() {
        final Source source = newsDetail.getSource();
        if (source == null) {
            return;
        }
        long user_id = UserManager.getInstance().getProfile().getUser_id();
        // A user viewing their own type-3 source sees no follow buttons. `INVISIBLE` keeps the
        // layout space so the header does not shift.
        if (user_id > 0 && user_id == source.getSource_id() && source.getSource_type() == 3) {
            followButtonTop.setVisibility(View.INVISIBLE);
            followButtonBottom.setVisibility(View.INVISIBLE);
        } else {
            followButtonTop.setVisibility(View.VISIBLE);
            followButtonBottom.setVisibility(View.VISIBLE);
        }

        // `equals` is called on `origin`, so a detail with a source is expected to carry a
        // non-null origin.
        if (newsDetail.getOrigin().equals(source.getName())) {
            String sourceName = source.getName();
            originView.setText(sourceName);
            publishTimeView.setText(DateUtil.format(newsDetail.getPub_time()));
            sourceNameTop.setText(sourceName);
            if (!TextUtils.isEmpty(source.getLogo())) {
                Picasso.with(this).load(source.getLogo()).error(R.mipmap.default_user_head_img_new).into(sourceAvatarTop);
                Picasso.with(this).load(source.getLogo()).error(R.mipmap.default_user_head_img_new).into(sourceAvatarBottom);
            } else {
                sourceAvatarTop.setImageResource(R.mipmap.default_user_head_img_new);
                sourceAvatarBottom.setImageResource(R.mipmap.default_user_head_img_new);
            }
            // Blacklist status 1 or 2 turns both buttons into unblock buttons with an icon. The
            // icon's bounds must be set because `setCompoundDrawables`, unlike the
            // `WithIntrinsicBounds` variant, does not size it.
            if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                Drawable blackLeftDrawable = getResources().getDrawable(R.mipmap.default_un_black_icon);
                blackLeftDrawable.setBounds(0, 0, blackLeftDrawable.getMinimumWidth(), blackLeftDrawable.getMinimumHeight());
                followButtonTop.setCompoundDrawables(blackLeftDrawable, null, null, null);
                followButtonTop.setText("解除");
                followButtonTop.setTextColor(getResources().getColor(R.color.red_color));
                followButtonTop.setBackgroundResource(R.drawable.sp_bg_blue_new);
                followButtonTop.setGravity(Gravity.CENTER_VERTICAL);

                followButtonBottom.setCompoundDrawables(blackLeftDrawable, null, null, null);
                followButtonBottom.setText("解除");
                followButtonBottom.setTextColor(getResources().getColor(R.color.gary_read));
                followButtonBottom.setBackgroundResource(R.drawable.sp_bg_white_new);
                followButtonBottom.setGravity(Gravity.CENTER_VERTICAL);

            } else {
                followButtonTop.setGravity(Gravity.CENTER);
                followButtonBottom.setGravity(Gravity.CENTER);
                followButtonTop.setCompoundDrawables(null, null, null, null);
                followButtonBottom.setCompoundDrawables(null, null, null, null);
                if (source.getIs_follow() == 0) {
                    followButtonTop.setText("+ 关注");
                    followButtonTop.setTextColor(getResources().getColor(R.color.red_color));
                    followButtonTop.setBackgroundResource(R.drawable.follow_bg_new);
                    followButtonBottom.setText("+ 关注");
                    followButtonBottom.setTextColor(getResources().getColor(R.color.red_color));
                    followButtonBottom.setBackgroundResource(R.drawable.follow_bg_new);
                } else {
                    followButtonTop.setText("已关注");
                    followButtonTop.setTextColor(getResources().getColor(R.color.gary_read));
                    followButtonTop.setBackgroundResource(R.drawable.followed_bg_new);
                    followButtonBottom.setText("已关注");
                    followButtonBottom.setTextColor(getResources().getColor(R.color.gary_read));
                    followButtonBottom.setBackgroundResource(R.drawable.followed_bg_new);
                }
            }
            // Toggles between the app title plus follow label and the author bar once scrolling
            // passes 155dp. The decision uses `lastY` from the previous event, so the switch
            // happens one scroll event after crossing the line.
            scrollView.setScrollViewListener(new NewsScrollview.ScrollViewListener() {
                int lastY = 0;
                int scrollHeight = DensityUtil.dipTopx(NewsDetailActivity.this, 155);

                @Override
                public void onScrollChanged(NewsScrollview scrollView, int x, int y, int oldx, int oldy) {
                    if (lastY < scrollHeight) {
                        titleBarTitle.setVisibility(View.VISIBLE);
                        titleBarFollow.setVisibility(View.VISIBLE);
                        authorTopBar.setVisibility(View.GONE);
                    } else {
                        authorTopBar.setVisibility(View.VISIBLE);
                        titleBarTitle.setVisibility(View.GONE);
                        titleBarFollow.setVisibility(View.GONE);
                    }
                    lastY = y;
                }
            });
            // Level 2 marks a verified source; `identify_type` "personal" picks the person badge,
            // and every other value picks the company badge.
            if (source.getLevel() == 2) {
                verifyBadgeTop.setVisibility(View.VISIBLE);
                verifyBadgeBottom.setVisibility(View.VISIBLE);
                boolean isPersonal = source.getIdentify_type().equals("personal");
                verifyBadgeTop.setImageResource(isPersonal ? R.mipmap.identity_person_icon : R.mipmap.identity_company_icon);
                verifyBadgeBottom.setImageResource(isPersonal ? R.mipmap.identity_person_icon : R.mipmap.identity_company_icon);
            } else {
                verifyBadgeTop.setVisibility(View.GONE);
                verifyBadgeBottom.setVisibility(View.GONE);
            }
        } else {
            noSourceView.setVisibility(View.VISIBLE);
            sourceAvatarTop.setVisibility(View.GONE);
            verifyBadgeTop.setVisibility(View.GONE);
            publishTimeView.setText(DateUtil.format(newsDetail.getPub_time()));
            originView.setText(newsDetail.getOrigin());
            // A `subscribe_id` of 0 means the source cannot be followed, so the button is hidden
            // but keeps its space.
            if (source.getSubscribe_id() == 0) {
                followButtonTop.setVisibility(View.INVISIBLE);
            } else {
                if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                    Drawable blackLeftDrawable = getResources().getDrawable(R.mipmap.default_un_black_icon);
                    blackLeftDrawable.setBounds(0, 0, blackLeftDrawable.getMinimumWidth(), blackLeftDrawable.getMinimumHeight());
                    followButtonTop.setCompoundDrawables(blackLeftDrawable, null, null, null);
                    followButtonTop.setText("解除");
                    followButtonTop.setTextColor(getResources().getColor(R.color.red_color));
                    followButtonTop.setBackgroundResource(R.drawable.sp_bg_blue_new);
                    followButtonTop.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    followButtonTop.setGravity(Gravity.CENTER);
                    followButtonTop.setCompoundDrawables(null, null, null, null);
                    if (source.getIs_follow() == 1) {
                        followButtonTop.setText("已关注");
                        followButtonTop.setTextColor(getResources().getColor(R.color.gary_read));
                        followButtonTop.setBackgroundResource(R.drawable.followed_bg_new);
                    } else {
                        followButtonTop.setText("+ 关注");
                        followButtonTop.setTextColor(getResources().getColor(R.color.red_color));
                        followButtonTop.setBackgroundResource(R.drawable.follow_bg_new);
                    }
                }
            }
        }
    }

    /**
     * Shows the font size dialog once the detail exists. Each choice sets the `WebView` default
     * size, stores it in Hawk under "textSize" and reloads the page with the matching label: 16
     * tiny, 18 small, 20 normal, 22 large, 24 huge.
     */
    private void showTextSizeDialog() {
        if (newsDetail == null) {
            return;
        }

        if (textSizeDialog == null) {
            textSizeDialog = new TextSizeSetDialog(this);
            textSizeDialog.setTextSizeChangeListener(new TextSizeSetDialog.onTextSizeChangeListener() {
                @Override
                public void dismiss() {
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_news_font_finish", JsonUtil.getJsonStr("newsid", newsId));
                }

                @Override
                public void onSetBig(String size) {
                    contentWebView.getSettings().setDefaultFontSize(20);
                    Hawk.put("textSize", 20);
                    loadFontSize(getResources().getString(R.string.standard));
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_news_font_change", JsonUtil.getJsonStr("newsid", newsId, "fontSize", 20));
                }

                @Override
                public void onSetHuge(String size) {
                    contentWebView.getSettings().setDefaultFontSize(24);
                    Hawk.put("textSize", 24);
                    loadFontSize(getResources().getString(R.string.extra_huge));
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_news_font_change", JsonUtil.getJsonStr("newsid", newsId, "fontSize", 24));
                }

                @Override
                public void onSetLarge(String size) {
                    contentWebView.getSettings().setDefaultFontSize(22);
                    Hawk.put("textSize", 22);
                    loadFontSize(getResources().getString(R.string.huge));
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_news_font_change", JsonUtil.getJsonStr("newsid", newsId, "fontSize", 22));
                }

                @Override
                public void onSetNormal(String size) {
                    contentWebView.getSettings().setDefaultFontSize(18);
                    Hawk.put("textSize", 18);
                    loadFontSize(getResources().getString(R.string.current));
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_news_font_change", JsonUtil.getJsonStr("newsid", newsId, "fontSize", 18));
                }

                @Override
                public void onSetSmall(String size) {
                    contentWebView.getSettings().setDefaultFontSize(16);
                    Hawk.put("textSize", 16);
                    loadFontSize(getResources().getString(R.string.extra_small));
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_news_font_change", JsonUtil.getJsonStr("newsid", newsId, "fontSize", 16));
                }
            });
        }
        // `initCheck` runs before each show so the dialog's selection reflects the current size,
        // which pinch zoom may have changed.
        textSizeDialog.initCheck();
        textSizeDialog.show();
    }

    /**
     * Arms a single 30-second timeout; the interval equals the total, so `onTick` does nothing.
     * Cancelling before starting restarts the full 30 seconds when reload calls this again. When
     * the timer fires, it shows the error panel only if nothing has loaded, failed or been marked
     * missing in the meantime.
     */
    private void startLoadTimer() {
        if (loadTimer == null) {
            loadTimer = new CountDownTimer(30000, 30000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (contentHidden || webLoaded || webError) {
                        return;
                    }

                    loadTimedOut = true;
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            };
        }
        loadTimer.cancel();
        loadTimer.start();
    }

    /**
     * Converts a pixel size to its localized label for `loadFontSize` and for the toast. Sizes
     * outside 16–24 use the "current" label, which `loadFontSize` maps to "small".
     */
    private void applyFontSize(int textSize) {
        String tip = getResources().getString(R.string.current);
        switch (textSize) {
            case 16:
                tip = getResources().getString(R.string.extra_small);
                break;
            case 18:
                tip = getResources().getString(R.string.current);
                break;
            case 20:
                tip = getResources().getString(R.string.standard);
                break;
            case 22:
                tip = getResources().getString(R.string.huge);
                break;
            case 24:
                tip = getResources().getString(R.string.extra_huge);
                break;
        }
        loadFontSize(tip);
        ToastUtil.showText(tip);
    }

    @Override
    public void onSelectCommentsLoaded(boolean success, List<NewsSelectComment> comments, String errorMsg) {
        // Appends a header row and one row per comment to `commentContainer`; the container is not
        // cleared first. Tapping the header or any row opens the full comment list. An empty or
        // failed result hides the container.
        if (success && !ListUtil.isEmpty(comments)) {
            commentContainer.setVisibility(View.VISIBLE);
            View root = LayoutInflater.from(this).inflate(R.layout.item_new_select_comment_header, commentContainer, false);
            TextView title = (TextView) root.findViewById(R.id.tv_title);
            title.setText("精选评论");
            root.findViewById(R.id.r_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentList();
                }
            });
            commentContainer.addView(root);
            for (NewsSelectComment newsSelectComment : comments) {
                View item = LayoutInflater.from(this).inflate(R.layout.item_new_select_comment_item, commentContainer, false);
                TextView user_name = (TextView) item.findViewById(R.id.name);
                String userName = newsSelectComment.getName();
                user_name.setText(userName);
                String content = newsSelectComment.getContent();
                // Escapes any "%" not followed by two hex digits, and every "+", before decoding.
                // This lets literal text survive `URLDecoder`: "100% +1" becomes "100%25 %2B1" and
                // decodes back to "100% +1" instead of throwing or turning "+" into a space.
                content = content.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
                content = URLDecoder.decode(content);
                TextView mcontent = (TextView) item.findViewById(R.id.comment);
                mcontent.setText(content);
                ImageLoadHelper.cashLoadFlash(this, (CircleImageView) item.findViewById(R.id.iv_avatar), newsSelectComment.getAvatar());
                TextView tv_location_time = (TextView) item.findViewById(R.id.position);
                ImageView verifyImage = (ImageView) item.findViewById(R.id.iv_verify_badge);
                SourceInfo sourceInfo = newsSelectComment.getBase_info();
                if (sourceInfo != null) {
                    if (sourceInfo.getLevel() == 2) {
                        verifyImage.setVisibility(View.VISIBLE);
                        verifyImage.setImageResource(sourceInfo.getIdentify_type().equals("personal") ?
                                R.mipmap.identity_person_icon : R.mipmap.identity_company_icon);
                    } else {
                        verifyImage.setVisibility(View.GONE);
                    }
                    // The location and time line starts with the identity name when base info
                    // exists; both variants then add the IP location and a time relative to now.
                    tv_location_time.setText(sourceInfo.getIdentifyNameDot() + newsSelectComment.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date(newsSelectComment.getPub_time())));
                } else {
                    tv_location_time.setText(newsSelectComment.getIpAddressDot() + DateUtil.caiYoucompareDate(new Date(), new Date(newsSelectComment.getPub_time())));
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCommentList();
                    }
                });
                commentContainer.addView(item);
            }
        } else {
            commentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * On success it updates the cached `is_follow` and both buttons, then broadcasts the new state
     * on "follow_author" so other screens can update. On failure it only shows the error.
     */
    @Override
    public void onFollowResult(boolean success, int followStatus, String errorMsg) {
        if (success) {
            final Source source = newsDetail.getSource();
            source.setIs_follow(followStatus);
            if (followStatus == 0) {
                followButtonTop.setText("+ 关注");
                followButtonTop.setTextColor(getResources().getColor(R.color.red_color));
                followButtonTop.setBackgroundResource(R.drawable.follow_bg_new);
                followButtonBottom.setText("+ 关注");
                followButtonBottom.setTextColor(getResources().getColor(R.color.red_color));
                followButtonBottom.setBackgroundResource(R.drawable.follow_bg_new);
            } else {
                followButtonTop.setText("已关注");
                followButtonTop.setTextColor(getResources().getColor(R.color.gary_read));
                followButtonTop.setBackgroundResource(R.drawable.followed_bg_new);
                followButtonBottom.setText("已关注");
                followButtonBottom.setTextColor(getResources().getColor(R.color.gary_read));
                followButtonBottom.setBackgroundResource(R.drawable.followed_bg_new);
            }
            // Marks the next "follow_author" event as this screen's own post, so the subscription
            // in `init` skips the reload and clears the flag.
            followedByUser = true;
            RxBus.getInstance().post("follow_author", new RxSubscribe(source.getSource_id(), source.getSource_type(), followStatus == 1));
        } else {
            ToastUtil.showText(errorMsg);
        }
    }

    /**
     * Adapts the shared payload for one platform. When a title exists, the title is cut to 50
     * characters and the text to 100. The image URL is resized to 150×150 through
     * `ImageLoadHelper`, and for SinaWeibo the text is replaced with `weiboShareFormat` filled
     * with the title and URL.
     */
    public void processShareParams(Platform.ShareParams params, Platform platform) {
        if (params.getTitle() != null) {
            if (params.getTitle().length() > 50) {
                params.setTitle(params.getTitle().substring(0, 50));
            }
            if (params.getText().length() > 100) {
                params.setText(params.getText().substring(0, 100));
            }
        }

        if (!TextUtils.isEmpty(params.getImageUrl())) {
            String url = ImageLoadHelper.processPath(params.getImageUrl(), 150, 150);
            params.setImageUrl(url);
        }

        String name = platform.getName();
        if (SinaWeibo.NAME.equals(name)) {
            params.setText(String.format(weiboShareFormat, params.getTitle(), params.getUrl()));
        }
    }

    @Override
    public void onAdLoaded(String position, ADData data) {
        if (data != null && !ListUtil.isEmpty(data.getShow())) {
            List show = data.getShow();
            // The same map serves the show report and, later, the click report; the click handler
            // overwrites its keys before sending.
            final HashMap<String, String> map = new HashMap<>();
            switch (position) {
                case "news_detail_relation":
                    // Ads are sorted by `CommonAD`'s natural order before insertion, because each
                    // insert shifts the items after it.
                    Collections.sort(show);
                    for (CommonAD ad : (List<CommonAD>) show) {
                        // `inside_position` is 1-based, and 0 or below means the top. For example,
                        // position 3 is inserted at index 2.
                        relatedAdapter.addEleToPosition(ad, ad.getInside_position() <= 0 ? 0 : ad.getInside_position() - 1);
                    }
                    break;
                case "news_detail": {
                    bottomAdImage = (ImageView) getView(R.id.img_ad);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomAdImage.getLayoutParams();
                    layoutParams.width = DeviceInfoUtil.getDisplayWidth(this);
                    // The banner keeps a 16:7 ratio at full screen width; for example, a width of
                    // 1080 gives a height of 1080*7/16 = 472.
                    layoutParams.height = layoutParams.width * 7 / 16;
                    bottomAdImage.setLayoutParams(layoutParams);
                    bottomAdImage.setVisibility(View.VISIBLE);
                    bottomAd = (CommonAD) show.get(0);
                    if (bottomAd.getIs_promote() == 1) {
                        ((TextView) getView(R.id.adlogo)).setVisibility(View.VISIBLE);
                    }
                    ImageLoadHelper.load(getBaseContext(), bottomAdImage, bottomAd.getImg(), 800, 600);
                    map.put("type", "show");
                    map.put("activityID", bottomAd.getActivity_id() + "");
                    map.put("adID", bottomAd.getId() + "");
                    MobclickAgent.onEvent(this, "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(bottomAd.getImpressionUrl())) {
                        newsPresenter.recordView(bottomAd.getImpressionUrl());
                    }
                    bottomAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bottomAd.getClickUrl())) {
                                newsPresenter.recordView(bottomAd.getClickUrl());
                            }
                            map.put("type", "click");
                            map.put("activityID", bottomAd.getActivity_id() + "");
                            map.put("adID", bottomAd.getId() + "");
                            MobclickAgent.onEvent(NewsDetailActivity.this, "AD_CALLBACK", map);
                            YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, bottomAd.getUrl(), getApplicationContext(), "xiangqing_datu");
                            GOTOAD(bottomAd);
                            recordBehaviorWithPageName("pg_news_common_detail", "click", "clickAD_bottom_ad", JsonUtil.getJsonStr("id", bottomAd.getId(), "activity_id", bottomAd.getActivity_id(), "actionType", bottomAd.getInteraction().getType(), "type", bottomAd.getType(), "toUrl", bottomAd.getUrl()));
                        }
                    });
                    break;
                }
                case "news_top_carousel": {
                    topAdImage = (ImageView) getView(R.id.img_ad_top);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topAdImage.getLayoutParams();
                    layoutParams.width = DeviceInfoUtil.getDisplayWidth(this);
                    layoutParams.height = layoutParams.width * 7 / 16;
                    topAdImage.setLayoutParams(layoutParams);
                    topAdImage.setVisibility(View.VISIBLE);
                    topAd = (CommonAD) show.get(0);
                    if (topAd.getIs_promote() == 1) {
                        ((TextView) getView(R.id.adlogo1)).setVisibility(View.VISIBLE);
                    }
                    ImageLoadHelper.load(getBaseContext(), topAdImage, topAd.getImg(), 800, 600);
                    map.put("type", "show");
                    map.put("activityID", topAd.getActivity_id() + "");
                    map.put("adID", topAd.getId() + "");
                    MobclickAgent.onEvent(this, "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(topAd.getImpressionUrl())) {
                        newsPresenter.recordView(topAd.getImpressionUrl());
                    }
                    topAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(topAd.getClickUrl())) {
                                newsPresenter.recordView(topAd.getClickUrl());
                            }
                            map.put("type", "click");
                            map.put("activityID", topAd.getActivity_id() + "");
                            map.put("adID", topAd.getId() + "");
                            MobclickAgent.onEvent(NewsDetailActivity.this, "AD_CALLBACK", map);
                            GOTOAD(topAd);
                            recordBehaviorWithPageName("pg_news_common_detail", "click", "clickAD_top_ad", JsonUtil.getJsonStr("id", topAd.getId(), "activity_id", topAd.getActivity_id(), "actionType", topAd.getInteraction().getType(), "type", topAd.getType(), "toUrl", topAd.getUrl()));
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_new3;
    }

    @Override
    public void onCommentSubmitted(SubmitComment comment) {
        if (comment != null && !TextUtils.isEmpty(comment.getPer_integration())) {
            ScoreToast.show(comment.getTask_title() + " " + comment.getPer_integration() + "财币");
        }
        clearCommentInput();
        openCommentList();
    }

    @Override
    public void onCollected() {
        ToastUtil.showResId(R.string.collect_success);
        newsDetail.getUser_tag().setCollection(true);
        collectButton.setImageResource(R.mipmap.ic_faved_new);
    }

    @Override
    public void onUncollected() {
        ToastUtil.showResId(R.string.collect_cancel);
        newsDetail.getUser_tag().setCollection(false);
        collectButton.setImageResource(R.mipmap.ic_unfav_new);
    }

    @Override
    public void hidePopView() {

    }

    /**
     * Sends the page-view event, computes the related row height, and starts the data requests
     * through `initNewsData`. It then subscribes to the four RxBus events that keep this screen in
     * step with login, like, collect and follow changes made elsewhere; all are observed on the
     * main thread.
     */
    @Override
    protected void init() {
        super.init();
        HashMap<String, String> values = new HashMap<>();
        values.put("see_count", "1");
        MobclickAgent.onEvent(this, "news_detail", values);
        itemHeightPx = DeviceInfoUtil.dp2px(this, 100);
        initNewsData();

        WebViewUtil.setConfigCallback((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE));

        loginSubscription = RxBus.getInstance().observe("is_login_sucess", Boolean.class);
        loginSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // After a successful login the detail is requested again so user-specific fields
                // such as collect, like and follow are refreshed. Before the first detail arrives,
                // the event is ignored.
                if (!aBoolean || newsDetail == null) {
                    return;
                }
                newsPresenter.loadNewsDetail(false, newsId);
            }
        });

        praiseSubscription = RxBus.getInstance().observe("praise_news", PraiseBean.class);
        praiseSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PraiseBean>() {
            @Override
            public void call(PraiseBean praiseBean) {
                if (praiseBean == null) {
                    return;
                }

                if (newsDetail == null) {
                    return;
                }

                // Only events for this article are applied, so likes on other articles do not
                // change this screen's counter.
                if (praiseBean.getObj_id() == newsId) {
                    newsDetail.setIs_liked(praiseBean.getIs_liked());
                    newsDetail.setFlower_count(praiseBean.getFlower_count());
                    likeView.setLiked(newsDetail.getIs_liked() == 1);
                    flowerCountView.setText(newsDetail.getFlower_count() != 0 ? newsDetail.getFlower_count() + "" : "");
                }
            }
        });

        collectSubscription = RxBus.getInstance().observe("collect_news", CollectBean.class);
        collectSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CollectBean>() {
            @Override
            public void call(CollectBean collectBean) {
                if (collectBean == null) {
                    return;
                }

                if (newsDetail == null) {
                    return;
                }

                if (collectBean.getObj_id() == newsDetail.getNews_id()) {
                    newsDetail.getUser_tag().setCollection(collectBean.isCollection());
                    if (newsDetail.getUser_tag().isCollection()) {
                        collectButton.setImageResource(R.mipmap.ic_faved_new);
                    } else {
                        collectButton.setImageResource(R.mipmap.ic_unfav_new);
                    }
                }
            }
        });

        followSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe rxSubscribe) {
                // A follow change made on another screen for this same source reloads the detail
                // with `followAction` true, which refreshes only the author area. The flag is
                // cleared on every event, whether or not the event was skipped.
                if (!followedByUser && newsDetail != null) {
                    Source source = newsDetail.getSource();
                    if (source.getSource_id() == rxSubscribe.getSource_id() && source.getSource_type() == rxSubscribe.getSource_type()) {
                        newsPresenter.loadNewsDetail(true, newsId);
                    }
                }
                followedByUser = false;
            }
        });
    }

    /**
     * Looks up the views of the frame, bottom bar and author bars, then builds the related list,
     * which in turn binds the detail views. It registers the play-state listener with the shared
     * player once.
     */
    @Override
    protected void initViews() {
        loadingLayout = (LinearLayout) getView(R.id.loading_layout);
        errorLayout = (LinearLayout) getView(R.id.error_layout);
        contentLayout = getView(R.id.r_content);
        blacklistView = getView(R.id.r_blacklist);
        blacklistText = (TextView) getView(R.id.tv_title1);
        contentPanel = getView(R.id.panel_web_content);
        commentInputView = getView(R.id.iv_comment_input);
        commentButton = getView(R.id.r_comment);
        commentCountView = (TextView) getView(R.id.tv_comment_count);
        collectButton = (ImageView) getView(R.id.iv_collect);
        likeView = (DYLikeView) getView(R.id.iv_like);
        flowerCountView = (TextView) getView(R.id.tv_flower_count);
        getView(R.id.stork_detail_love_btn).setOnClickListener(this);
        getView(R.id.iv_back).setOnClickListener(this);
        getView(R.id.r_footer_shar).setOnClickListener(this);

        listenButton = (ImageView) getView(R.id.iv_listen);
        relatedRecyclerView = (RecyclerView) getView(R.id.recycler_related);
        scrollView = (NewsScrollview) getView(R.id.news_detail_scroll);

        //作者顶部信息栏
        authorTopBar = (RelativeLayout) getView(R.id.news_detail_author_top);
        titleBarTitle = (TextView) getView(R.id.news_detail_author_top_origin);
        titleBarFollow = (TextView) getView(R.id.news_detail_author_top_follow);
        titleBarTitle.setText(Html.fromHtml("<font color=#000000 >新闻快报</font>资讯"));
        //作者底部信息
        sourceAvatarBottom = (CircleImageView) getView(R.id.iv_avatar2);
        noSourceView = getView(R.id.rl_no_source);
        verifyBadgeBottom = (ImageView) getView(R.id.iv_verify_badge2);
        sourceNameTop = (TextView) getView(R.id.tv_source_name);
        followButtonBottom = (TextView) getView(R.id.tv_follow2);

        commentContainer = (LinearLayout) findViewById(R.id.ll_new_container);
        relatedContainer = (ConstraintLayout) findViewById(R.id.rl_related_container);

        shareButton = (ImageView) getView(R.id.iv_share);
        moreSettingsButton = (ImageView) getView(R.id.r_more_settings);
        initRelatedList();

        if (musicPlayer == null) {
            musicPlayer = PlayerManager.getInstance();
            musicPlayer.addListener(playStateListener);
        }
    }

    /**
     * On success it shows any reward toast, stores the new like state and flower count, and plays
     * the like animation. The counter text stays empty when the count is 0.
     */
    @Override
    public void onPraiseResult(boolean success, PraiseBean praiseBean, String errorMsg) {
        if (success) {
            if (praiseBean != null && !TextUtils.isEmpty(praiseBean.getPer_integration())) {
                ScoreToast.show(praiseBean.getTask_title() + " " + praiseBean.getPer_integration() + "财币");
            }
            newsDetail.setIs_liked(praiseBean.getIs_liked());
            newsDetail.setFlower_count(praiseBean.getFlower_count());
            likeView.setLiked(newsDetail.getIs_liked() == 1);
            likeView.playAnimation();
            flowerCountView.setText(newsDetail.getFlower_count() != 0 ? newsDetail.getFlower_count() + "" : "");
        } else {
            ToastUtil.showText(errorMsg);
        }
    }

    @Override
    protected void setListeners() {
        commentInputView.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        authorArea.setOnClickListener(this);
        authorTopBar.setOnClickListener(this);
        originalLinkView.setOnClickListener(this);
        listenButton.setOnClickListener(this);
        followButtonTop.setOnClickListener(this);
        followButtonBottom.setOnClickListener(this);
        findViewById(R.id.ll_share_wx_friends).setOnClickListener(this);
        findViewById(R.id.ll_share_wx).setOnClickListener(this);
        findViewById(R.id.ll_share_wb).setOnClickListener(this);
        findViewById(R.id.ll_reload).setOnClickListener(this);
    }

    @Override
    public void onEmptyCallback(String onClickUrl, String typeId) {

    }

    /**
     * After a block or unblock succeeds, the whole detail is requested again, because blacklist
     * status controls whether the content is shown at all. Only an unblock shows a confirmation
     * toast.
     */
    @Override
    public void onBlockResult(boolean block, boolean success, final int shareClickFrom, String errorMsg) {
        if (success) {
            if (!block) {
                ToastUtil.showText("解除成功");
            }
            newsPresenter.loadNewsDetail(false, newsId);
        } else {
            ToastUtil.showText(errorMsg);
        }
    }

    /**
     * When opened from the main entry, back opens `MainActivity` and closes this screen instead of
     * returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        if (fromMain) {
            GOTO(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes every click registered in `initViews` and `setListeners`; the base class's handler
     * runs first.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_comment_input:
                showCommentInput();
                recordBehaviorWithPageName("pg_news_common_detail", "click", "click_input", JsonUtil.getJsonStr("contentid", newsId));
                break;
            case R.id.iv_share:
                showShareMenu(1);
                break;
            case R.id.r_footer_shar:
                showShareMenu(11);
                break;
            case R.id.iv_listen:
                MobclickAgent.onEvent(this, "news_listen_click");

                // With the shared player playing, this article's audio is paused, while any other
                // audio is replaced by this article. A paused player resumes if the paused audio
                // is this article's; otherwise it starts this article.
                if (musicPlayer.isPlaying()) {
                    if (AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
                        musicPlayer.pause();
                    } else {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId("" + newsDetail.getNews_id());
                        songInfo.setSongUrl(audioUrl);
                        songInfo.setSongName(newsDetail.getTitle());
                        songInfo.setArtist(newsDetail.getOrigin());
                        if (TextUtils.isEmpty(newsDetail.getImages())) {
                            songInfo.setSongCover("http://qn-cover.newsapp.example/weixin_share.png");
                        } else {
                            songInfo.setSongCover(newsDetail.getImages());
                        }
                        musicPlayer.play(songInfo, false);
                    }
                } else if (musicPlayer.isPaused()) {
                    if (AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
                        AccountManager.getInstance().resume();
                    } else {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId("" + newsDetail.getNews_id());
                        songInfo.setSongUrl(audioUrl);
                        songInfo.setSongName(newsDetail.getTitle());
                        songInfo.setArtist(newsDetail.getOrigin());
                        if (TextUtils.isEmpty(newsDetail.getImages())) {
                            songInfo.setSongCover("http://qn-cover.newsapp.example/weixin_share.png");
                        } else {
                            songInfo.setSongCover(newsDetail.getImages());
                        }
                        musicPlayer.play(songInfo, false);
                    }
                } else {
                    // When nothing is playing or paused, this article starts and "play_news" is
                    // posted so other screens know playback began; the method returns here.
                    SongInfo songInfo = new SongInfo();
                    songInfo.setSongId("" + newsDetail.getNews_id());
                    songInfo.setSongUrl(audioUrl);
                    songInfo.setSongName(newsDetail.getTitle());
                    songInfo.setArtist(newsDetail.getOrigin());
                    if (TextUtils.isEmpty(newsDetail.getImages())) {
                        songInfo.setSongCover("http://qn-cover.newsapp.example/weixin_share.png");
                    } else {
                        songInfo.setSongCover(newsDetail.getImages());
                    }
                    musicPlayer.play(songInfo, false);
                    RxBus.getInstance().post("play_news", true);
                    return;
                }

                break;
            case R.id.tv_follow:
            case R.id.tv_follow2: {
                if (!UserManager.getInstance().isLoggedIn()) {
                    GOTO(LoginActivity.class);
                    return;
                }

                if (newsDetail == null) {
                    return;
                }

                Source source = newsDetail.getSource();
                if (source == null) {
                    return;
                }

                // While the source is blocked (status 1 or 2), the follow button acts as an
                // unblock button. Otherwise it requests the opposite of the current follow state:
                // 1 becomes 0, and anything else becomes 1.
                if (newsDetail.getBlacklist_status() == 1 || newsDetail.getBlacklist_status() == 2) {
                    newsPresenter.setBlacklist(false, source.getSource_id(), source.getSource_type());
                } else {
                    newsPresenter.setFollow(source.getSource_id(), source.getSource_type(),
                            source.getIs_follow() == 1 ? 0 : 1);
                }
                break;
            }
            case R.id.stork_detail_love_btn:
                if (!UserManager.getInstance().isLoggedIn()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                // Likes also toggle: an `is_liked` of 1 sends 0, and any other value sends 1.
                newsPresenter.praise(newsDetail.getNews_id(), "news", newsDetail.getIs_liked() == 1 ? 0 : 1);
                break;
            case R.id.r_comment:
                if (newsDetail != null) {
                    openComments();
                    recordBehaviorWithPageName("pg_news_common_detail", "click", "click_goComment", JsonUtil.getJsonStr("newsid", newsId));
                }
                break;
            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.ll_share_wx:
                shareToPlatform(Wechat.NAME);
                recordBehaviorWithPageName("pg_news_common_detail", "click", "click_wx", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id()));
                break;
            case R.id.ll_share_wb:
                shareToPlatform(SinaWeibo.NAME);
                recordBehaviorWithPageName("pg_news_common_detail", "click", "click_wb", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id()));
                break;
            case R.id.ll_share_wx_friends:
                shareToPlatform(WechatMoments.NAME);
                recordBehaviorWithPageName("pg_news_common_detail", "click", "click_monents", JsonUtil.getJsonStr("newsid", newsDetail.getNews_id()));
                break;
            case R.id.iv_back:
                // Entries from a push or from the main entry reopen `MainActivity` before the base
                // back handling runs.
                if (fromPush || fromMain) {
                    GOTO(MainActivity.class);
                }
                super.onBackClicked();
                break;
            case R.id.tv_goto_source:
                openOriginalLink();
                break;
            case R.id.ll_reload:
                // By precedence this reads `contentHidden || (loadTimedOut && newsDetail ==
                // null)`. When the detail itself never arrived, every request is repeated; when
                // only the page failed or timed out, just the page is reloaded with the stored
                // font size. Both branches reset all four load flags and restart the timer.
                if (contentHidden || loadTimedOut && newsDetail == null) {
                    // 详情本身没有加载成功，全部重新请求
                    loadingLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    contentHidden = false;
                    loadTimedOut = false;
                    webLoaded = false;
                    webError = false;
                    newsPresenter.loadNewsDetail(false, newsId);
                    startLoadTimer();
                    newsPresenter.loadRelatedNews(newsId);
                    newsPresenter.loadPositionActivity("news_top_carousel");
                    newsPresenter.loadSelectedComments(newsId);
                } else if (webError || loadTimedOut) {
                    // 只重新加载正文网页
                    loadingLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    contentHidden = false;
                    loadTimedOut = false;
                    webLoaded = false;
                    webError = false;
                    String sizeValue = "small";
                    if (HawkUtil.get("textSize", 18) == 16) {
                        sizeValue = "tiny";
                    } else if (HawkUtil.get("textSize", 18) == 18) {
                        sizeValue = "small";
                    } else if (HawkUtil.get("textSize", 18) == 20) {
                        sizeValue = "normal";
                    } else if (HawkUtil.get("textSize", 18) == 22) {
                        sizeValue = "large";
                    } else if (HawkUtil.get("textSize", 18) == 24) {
                        sizeValue = "huge";
                    }

                    contentWebView.loadUrl(EMBED_BASE + newsDetail.getNews_id() + "?fontsize=" + sizeValue + "&ukey=" + newsDetail.getUkey());

                    startLoadTimer();
                }

                break;
            case R.id.r_more_settings:
                showTextSizeDialog();
                recordBehaviorWithPageName("pg_news_article_detail", "click", "click_news_font", null);
                break;
            case R.id.news_detail_author_area:
            case R.id.news_detail_author_top:
                if (newsDetail != null) {
                    Source source1 = newsDetail.getSource();
                    // A source profile opens only for a source that can be subscribed to, that is,
                    // one whose `subscribe_id` is greater than 0.
                    if (source1 != null && source1.getSubscribe_id() > 0) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("source_id", source1.getSource_id());
                        bundle1.putInt("source_type", source1.getSource_type());
                        GOTO(PersonalHomePageActivity.class, bundle1);
                    }
                }
                break;

        }
    }

    /**
     * Requests hardware acceleration for the window and applies the immersive status bar after the
     * base class has set up the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        StatusBarUtil.immersive(this);
    }

    /**
     * Releases what this screen registered elsewhere: the image bridge, the player listener, the
     * timeout timer, all four RxBus subscriptions and the `WebView` config callback. Only then is
     * the `WebView` destroyed, before the base class finishes.
     */
    @Override
    protected void onDestroy() {
        imageJsInterface.release();
        imageJsInterface = null;

        if (musicPlayer != null) {
            musicPlayer.removeListener(playStateListener);
            playStateListener = null;
        }

        if (loadTimer != null) {
            loadTimer.cancel();
        }

        // Each subscription is unregistered under the same key it was observed with in `init` or
        // at field setup.
        RxBus.getInstance().unregister("follow_author", followSubscription);
        RxBus.getInstance().unregister("is_login_sucess", loginSubscription);
        RxBus.getInstance().unregister("praise_news", praiseSubscription);
        RxBus.getInstance().unregister("collect_news", collectSubscription);

        WebViewUtil.setConfigCallback(null);
        contentWebView.destroy();
        contentWebView = null;
        super.onDestroy();
    }

    /**
     * Starts in-page text selection only when the article has a subscription and its source
     * matches a fixed name and id. The long-click event is logged in every case. Returning `false`
     * leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (newsDetail.getSubscribe() != null && newsDetail.getSubscribe().getSubscribe_id() != 0 && "财经早餐".equals(newsDetail.getSource().getName()) && newsDetail.getSource().getId() == 149) {
            contentWebView.loadUrl("javascript:android.selection.longTouch();");
            contentWebView.setFocusable(true);
        }

        recordBehaviorWithPageName("pg_news_common_detail", "longClick", "longClick_content", JsonUtil.getJsonStr("newsid", newsId));
        return false;
    }

    /**
     * Stores the new intent so `getIntent` returns it, then hands it to MobLink, which may deliver
     * scene data through `onReturnSceneData`.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MobLink.updateNewIntent(getIntent(), this);
    }

    /**
     * Reports the estimated visible related items and saves the scroll position as reading
     * progress. The count is capped at the adapter's size, and only news items add their id to the
     * array, so slots for ads in that range stay 0.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (visibleRelatedCount > 0) {
            // An estimate taken from scroll height can exceed the real item count, so it is capped
            // before indexing the list.
            if (relatedAdapter.getItemCount() < visibleRelatedCount) {
                visibleRelatedCount = relatedAdapter.getItemCount();
            }

            long[] relatedIdArray = new long[visibleRelatedCount];
            List list = relatedAdapter.getData();
            int index = 0;
            for (int i = 0; i < visibleRelatedCount; i++) {
                Object obj = list.get(i);
                if (obj instanceof RelativeNews) {
                    RelativeNews news = (RelativeNews) obj;
                    relatedIdArray[index++] = news.getId();

                    recordBehaviorWithPageName("pg_news_common_detail", "itemShow", "itemShow_relative_news",
                            JsonUtil.getJsonStr("news_id", news.getId(), "platform", "android"));
                }
            }

            recordBehaviorWithPageName("pg_news_common_detail", "itemShow", "itemShow_news_num", JsonUtil.getJsonStr("ids", relatedIdArray, "num", visibleRelatedCount, "news_id", newsId, "platform", "android"));

            visibleRelatedCount = 0;
        }

        // Saved on every pause, so the next visit restores the last position through
        // `onPageFinished`.
        ReadProgressManager.getInstance().saveProgress(newsId, scrollPosition);

        MobclickAgent.onPageEnd("文章详情");
        MobclickAgent.onPause(this);
    }

    /**
     * Restarts the reading timer and reapplies the stored font size, in case another screen
     * changed it. If Hawk is not built yet, the default size is set to 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to 18 when nothing is stored, the same default `initWebView` uses for the
        // page's size key.
        contentWebView.getSettings().setDefaultFontSize(Hawk.isBuilt() ? (int) HawkUtil.get("textSize", 18) : 0);
        readStartTime = System.currentTimeMillis();
        MobclickAgent.onPageStart("文章详情");
        MobclickAgent.onResume(this);
    }

    /**
     * MobLink scene parameters carry the news id as a string; it is parsed into `newsId` only when
     * the key is present.
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        HashMap<String, Object> param = scene.params;

        if (param.containsKey("newsId"))
            newsId = Long.parseLong((String) param.get("newsId"));
    }

    /**
     * Sends the time since `onResume` to the server as reading time for this article, on a new
     * thread with the result handled on the main thread. Errors are only printed.
     */
    @Override
    protected void onStop() {
        super.onStop();

        rx.Observable.create(new rx.Observable.OnSubscribe<FeStatus>() {
            @Override
            public void call(Subscriber<? super FeStatus> subscriber) {
                try {
                    // The difference in milliseconds is cast to `int`, so very long sessions wrap
                    // around; for example, 30 minutes is 1,800,000 ms and fits easily.
                    int elapsedMillis = (int) (System.currentTimeMillis() - readStartTime);
                    ThriftHelperMini.checkTokenNew(NewsDetailActivity.this);
                    FeStatus feStatus = ThriftHelperMini.getInstance().feSetNewsDetailReadTime(UserManager.getInstance().getFeUser(),
                            newsDetail.getNews_id(), newsDetail.getPub_time(), elapsedMillis);
                    subscriber.onNext(feStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(FeStatus feStatus) {
                // Reset only on success. A failed report keeps the start time until `onResume`
                // sets a new one.
                readStartTime = 0;
            }
        });
    }

    /**
     * Captures the `WebView`'s window Y the first time the window gains focus with a nonzero
     * result. A reading of 0 is tried again on the next focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && webTopOffset == 0) {
            int[] location = new int[2];
            contentWebView.getLocationInWindow(location);
            webTopOffset = location[1];
        }
    }

    /**
     * Central handler for the detail response. With no detail it shows the error panel. A follow
     * reload rebinds only the author area, and morning or external-login articles move to their
     * own screens. Otherwise it renders the title and author, then either the blacklist notice or
     * the web body, bottom info, scroll tracking and browsing history.
     */
    @Override
    public void onNewsDetailLoaded(boolean followAction, boolean success, NewsDetail newsDetail, String errorMsg) {
        this.newsDetail = newsDetail;
        // `contentHidden` tells the reload button that the detail itself must be requested again,
        // not just the web page.
        if (this.newsDetail == null) {
            contentHidden = true;
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Follow reloads come from the RxBus subscription. Returning early keeps the page,
        // listener and history from being rebuilt.
        if (followAction) {
            bindSourceInfo();
            return;
        }

        if (newsDetail.isIs_femorning()) {
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", this.newsDetail.getNews_id());
            bundle.putBoolean("isNews", true);
            GOTO(FeMorningNewsDetailActivity3.class, bundle);
            finish();
            return;
        }

        // For external-login users, a source whose `cp` is 0 is shown in
        // `ExternalNewsDetailActivity` instead, and this screen closes.
        if (UserManager.getInstance().isExternalLogin() && this.newsDetail.getSource().getCp() == 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", this.newsDetail.getNews_id());
            bundle.putString("type", "news");
            GOTO(ExternalNewsDetailActivity.class, bundle);
            finish();
            return;
        }

        titleView4.setText(this.newsDetail.getTitle());
        bindSourceInfo();
        // Any blacklist status above 0 hides the body and related list. Status 3 shows the
        // "blocked by the other side" text, and every other status shows "this user is blocked".
        if (this.newsDetail.getBlacklist_status() > 0) {
            blacklistView.setVisibility(View.VISIBLE);
            if (this.newsDetail.getBlacklist_status() == 3) {
                blacklistText.setText("你被对方拉黑，内容不显示");
            } else {
                blacklistText.setText("该用户已被拉黑，内容不显示");
            }
            contentLayout.setVisibility(View.GONE);
            relatedRecyclerView.setVisibility(View.GONE);
            // No page is loaded in this branch, so `webLoaded` is set to keep the 30-second timer
            // from showing the error panel later.
            webLoaded = true;
            showWebContent();
            contentPanel.setVisibility(View.GONE);
        } else {
            blacklistView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            relatedRecyclerView.setVisibility(View.VISIBLE);
            // The body is loaded with the size key chosen in `initWebView`; `onPageFinished` then
            // shows it and restores reading progress.
            contentWebView.loadUrl(EMBED_BASE + this.newsDetail.getNews_id() + "?fontsize=" + fontSizeName + "&ukey=" + this.newsDetail.getUkey());
            bindNewsInfo(this.newsDetail);

            // Ad visibility uses a 16:9 header height and a title bar of 55dp plus the status bar.
            // For example, at width 1080, density 3 and a 72px status bar, the header is 607 and
            // the bar 237, so the top ad counts as visible while its window Y is above -370.
            headerImageHeight = DeviceInfoUtil.getDisplayWidth(this) * 9 / 16;
            titleBarHeight = DeviceInfoUtil.dp2px(this, 55) + DeviceInfoUtil.getStatusBarHeight(this);
            scrollView.setScrollViewListener(new NewsScrollview.ScrollViewListener() {
                @Override
                public void onScrollChanged(NewsScrollview scrollView, int x, int y, int oldx, int oldy) {
                    int scrollY = scrollView.getScrollY();
                    scrollPosition = scrollY;
                    if (topAdImage != null) {
                        int[] location = new int[2];
                        topAdImage.getLocationInWindow(location);
                        if (location[1] > -(headerImageHeight - titleBarHeight)) {
                            if (!topAdReported) {
                                recordBehaviorWithPageName("pg_news_common_detail", "itemShow", "itemShowAD_top_ad",
                                        JsonUtil.getJsonStr("id", topAd.getId(), "activity_id", topAd.getActivity_id(), "actionType", topAd.getInteraction().getType(), "imgUrl", topAd.getImg(), "videoUrl", topAd.getVideo_url()));
                            }
                            topAdReported = true;
                        } else {
                            topAdReported = false;
                        }
                    }

                    int height = scrollView.getHeight();

                    if (bottomAdImage != null) {
                        int[] location = new int[2];
                        bottomAdImage.getLocationInWindow(location);
                        int adTop = location[1];
                        // The bottom ad counts as visible once its top is within the screen height
                        // plus the title bar, and while it has not scrolled past the same upper
                        // limit used for the top ad.
                        if (adTop - height - titleBarHeight < 0 && adTop > -(headerImageHeight - titleBarHeight)) {
                            if (!bottomAdReported) {
                                recordBehaviorWithPageName("pg_news_common_detail", "itemShow", "itemShowAD_bottom_ad",
                                        JsonUtil.getJsonStr("id", bottomAd.getId(), "activity_id", bottomAd.getActivity_id(), "actionType", bottomAd.getInteraction().getType(), "imgUrl", bottomAd.getImg(), "videoUrl", bottomAd.getVideo_url()));
                            }
                            bottomAdReported = true;
                        } else {
                            bottomAdReported = false;
                        }
                    }

                    if (relatedAdView != null) {
                        int[] location = new int[2];
                        relatedAdView.getLocationInWindow(location);
                        int adTop = location[1];
                        // The related ad uses only the lower edge: once its top rises within
                        // reach, it stays "visible" however far up it scrolls.
                        if (adTop - height - titleBarHeight < 0) {
                            if (!relatedAdReported) {
                                recordBehaviorWithPageName("pg_news_common_detail", "itemShow", "itemShowAD_related_ad",
                                        JsonUtil.getJsonStr("id", relatedAd.getId(), "activity_id", relatedAd.getActivity_id(), "actionType", relatedAd.getInteraction().getType(), "imgUrl", relatedAd.getImg(), "videoUrl", relatedAd.getVideo_url()));
                            }
                            relatedAdReported = true;
                        } else {
                            relatedAdReported = false;
                        }
                    }

                    // 详情图文区域
                    if (!detailReported) {
                        // Distance from the article top to the bottom of the screen. For example,
                        // scrollY 2000, webTopOffset 300 and height 1800 give 3500, which triggers
                        // the one-time report when the content height is 3500 or less.
                        int visibleBottom = scrollY - webTopOffset + height;
                        if (visibleBottom >= contentHeight) {
                            detailReported = true;
                            recordBehaviorWithPageName("pg_news_common_detail", "itemShow", "itemShow_news_detail", JsonUtil.getJsonStr("news_id", NewsDetailActivity.this.newsDetail.getNews_id(), "platform", "android"));
                        }
                    }

                    int[] location = new int[2];
                    relatedRecyclerView.getLocationInWindow(location);
                    int relatedListTop = location[1];
                    // The related list counts as reached once its top is above the bottom of the
                    // scroll view.
                    if (relatedListTop - height < 0) {
                        if (!relatedReported) {
                            Map<String, String> map = new HashMap<>();
                            map.put("related_view", "news");
                            MobclickAgent.onEvent(NewsDetailActivity.this, "related_view", map);
                            relatedReported = true;
                        }

                        // Estimates visible rows from the space below the list top. For example,
                        // height 1920, top 1500 and a row height of 300 give ceil(420/300) = 2;
                        // only a higher estimate replaces the stored one.
                        int itemCount = (int) Math.ceil((height - relatedListTop) / itemHeightPx);
                        if (itemCount > visibleRelatedCount) {
                            visibleRelatedCount = itemCount;
                        }
                    } else {
                        relatedReported = false;
                    }
                }
            });

            List<TopicNewsDetailBean> browsList;
            try {
                // Any existing entry for this article is removed so it reappears at the front. If
                // the stored value cannot be read as this list, the key is deleted and history
                // starts empty.
                browsList = (List<TopicNewsDetailBean>) HawkUtil.get("news_browsing_history_new", new ArrayList<TopicNewsDetailBean>());
                for (TopicNewsDetailBean bean : browsList) {
                    if (bean.getNews_id() == this.newsDetail.getNews_id()) {
                        browsList.remove(bean);
                        break;
                    }
                }
            } catch (Exception e) {
                HawkUtil.remove("news_browsing_history_new");
                browsList = new ArrayList<>();
            }
            TopicNewsDetailBean bean = new TopicNewsDetailBean();
            bean.setNews_id(this.newsDetail.getNews_id());
            bean.setTitle(this.newsDetail.getTitle());
            bean.setPubtime(this.newsDetail.getPub_time());
            bean.setOrigin(this.newsDetail.getOrigin());
            bean.setImg_url(this.newsDetail.getImages());
            bean.setBrowsTime(System.currentTimeMillis());
            bean.setImg_flag(this.newsDetail.getImg_flag());
            // The newest visit goes to index 0, then the list is saved locally and handed to
            // `HistoryPresenter`.
            browsList.add(0, bean);
            Hawk.put("news_browsing_history_new", browsList);

            final HistoryPresenter mHistoryPresenter = new HistoryPresenter(this);
            mHistoryPresenter.saveHistory(browsList);

            Map values = new HashMap<>();
            values.put("news_id", this.newsDetail.getNews_id());
            MobclickAgent.onEventValue(getApplicationContext(), "news_detail_view", values, 1);
        }
    }

    @Override
    public void onRelatedLoaded(boolean success, List<RelativeNews> relatives, String errorMsg) {
        if (success && !ListUtil.isEmpty(relatives)) {
            relatedContainer.setVisibility(View.VISIBLE);
            // Ads for the related list are requested only after related news exists, so
            // `onAdLoaded` always inserts into a filled list and an empty result never shows ads
            // alone.
            relatedAdapter.addAll(relatives);
            // 获取相关新闻Ad广告列表
            newsPresenter.loadPositionActivity("news_detail_relation");
        }
    }

    @Override
    public void tsjiJSError(String s) {

    }

    @Override
    public void tsjiSelectionChanged(String s) {

    }

}
