/*
 * Shows one morning-briefing news item. It combines an article page in a WebView, optional audio
 * and video players, like, collect, comment and share actions, and a list of related news. The
 * presenter created in init loads the item and the related list and calls back onNewsLoaded and
 * onRelatedNewsLoaded, which fill the views. A 30-second timer and the WebView client together
 * choose between the content and the error layout, using the flags loadFailed, loadError, timedOut
 * and pageFinished. Audio runs through a singleton player whose state and progress listeners drive
 * the panel, with a position stored per audio URL; video uses an embedded player that is set up
 * the first time it opens. Event-bus subscriptions, a download-complete receiver and a periodic
 * save task are set up here and released in onDestroy.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.PlayProgressStore;
import com.dalterex.news.common.bean.ChoiceComment;
import com.dalterex.news.common.bean.CollectBean;
import com.dalterex.news.common.bean.FeNewsDownload;
import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.Template;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.custom.ZoomTouchRecyclerVIew;
import com.dalterex.news.common.custommedia.JZRecordManager;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.custommedia.JzvdStd;
import com.dalterex.news.common.tool.FeDownloadManager;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.PermissionUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.dalterex.news.common.widgets.MorningScrollView;
import com.dalterex.news.common.widgets.PermissionDialog;
import com.dalterex.news.common.widgets.TextSizeSetDialog;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.common.widgets.zhcustom.SpeedBottomDialog;
import com.dalterex.news.common.widgets.zhcustom.ZoomTouchLinearlayout;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.lzx.starrysky.SongInfo;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import app.res.strings.AccountManager;
import app.res.strings.AudioProgressListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import bus.RxBus;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import share.ShareConstants;
import event.PlayStateEvent;

import app.upload.PlayerManager;
import app.upload.UserManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.presenter.FmDetailPresenter;

import contract.FmDetailView;

import util.ListUtil;
import util.NetworkUtil;

/**
 * Implements the presenter's view callbacks and the deep-link scene restore callback. Clicks
 * arrive through onClick, with this activity set as the listener in setListeners and initViews.
 */
public class FeMorningNewsDetailActivity3 extends NBaseActivity implements FmDetailView, SceneRestorable {
    private static final String PAGE_MORNING_DETAIL = "pg_news_morning_detail";
    private static final String EVENT_CLICK = "click";
    private FmDetailPresenter newsPresenter;
    /**
     * Id of the shown item. It stays 0 when the starting intent has extras but no "newsId" extra,
     * and onReturnSceneData replaces it with a deep-link scene id.
     */
    private long newsId;
    /**
     * Null until onNewsLoaded receives a result with refresh set. Many handlers return early or
     * skip work while it is still null.
     */
    private Morning news;
    private PlayerManager audioPlayer;
    private LinearLayout contentLayout;
    private PermissionDialog permissionDialog;
    private Subscription playbackSubscription; // 记录订阅者
    private WebView webView;
    private TextSizeSetDialog textSizeDialog; // 字体大小选择弹窗
    private LinearLayout errorLayout;
    /**
     * One fifth of the usable screen height, computed in initViews. Big-picture rows are twice
     * this tall, and the scroll listener uses it to turn the visible part of the related list into
     * a row count.
     */
    private int itemHeight;
    private TextView commentInput; // 评论输入框
    private TextView commentCount; // 评论数量
    private ImageView collectIcon; // 收藏图标
    private DYLikeView likeView; // 点赞视图
    private TextView flowerCountText; // 热度显示
    private CommentEditDialog commentDialog; // 评论编辑弹窗
    private RecyclerView recyclerView;
    private QuickAdapter relatedAdapter; // 相关新闻适配器
    // 控件
    private RelativeLayout audioRow;
    private RelativeLayout videoRow;
    private Guideline guideline;
    private View dividerView;
    private FrameLayout videoContainer; // 视频容器
    private ZoomTouchLinearlayout zoomLayout; // 缩放
    private JzvdStd videoPlayer; // 视频播放器
    private TextView titleText2; // 标题
    private RelativeLayout audioPanel; // 音频面板
    private TextView audioTimeText; // 当前进度时间/总时间
    private ImageView playIcon; // 播放/暂停图标
    private SeekBar progressSeekBar; // 进度条
    private View rightView; // 右侧按钮
    /**
     * Set after the first playVideo call, even when no video URL was found, so the player is set
     * up at most once per activity.
     */
    private boolean videoInitialized; // 视频是否已初始化
    private TextView speedText; // 倍速显示
    private Observable<Boolean> loginObservable; // 登录事件监听Observable
    private Observable<PraiseBean> praiseObservable; // 点赞事件监听Observable
    private Observable<CollectBean> collectObservable; // 收藏事件监听Observable
    private MorningScrollView scrollView; // 可监听滚动的ScrollView
    /**
     * Guards the end-of-article event so it fires at most once per activity.
     */
    private boolean itemShowReported;
    /**
     * Largest number of related rows seen on screen since the last onPause. onPause reports it and
     * then sets it back to 0.
     */
    private int relatedShownCount;
    public SpeedBottomDialog speedDialog; // 倍速选择弹窗
    /**
     * Base article URL of the loaded item. Every load appends a fontsize query to it, and
     * onReceivedError reacts only to requests whose URL starts with it.
     */
    private String webUrl;
    /**
     * The WebView's y position in the window, captured in onWindowFocusChanged and subtracted in
     * the end-of-article check.
     */
    private int webTopOffset;
    /**
     * Full measured height of the rendered page, refreshed after each page finish.
     */
    private int webContentHeight;
    /**
     * Set when a request under webUrl reports an error before the timeout.
     */
    private boolean loadError;
    private CountDownTimer loadTimer;
    /**
     * Set when onNewsLoaded gets no usable item; the reload button then requests everything again.
     */
    private boolean loadFailed;
    /**
     * Set when the 30-second timer ends with no other outcome recorded. After that, a late page
     * finish no longer replaces the error layout.
     */
    private boolean timedOut;
    /**
     * Set by a page finish that came before any timeout or error; it stops the timer from showing
     * the error layout.
     */
    private boolean pageFinished;
    private int unusedOffset = 0;
    /**
     * Makes the 10-second progress-saving subscription start only once, the first time the audio
     * panel opens.
     */
    private boolean progressSaveStarted = false;
    private TextView downloadVideoText; // 视频已下载标识
    private TextView downloadAudioText; // 音频已下载标识
    /**
     * Stored as text such as "1.5x"; the numeric speed is parsed by dropping the last character.
     */
    public String playbackSpeed = "1.0x"; //当前播放倍速
    private boolean webMeasured;
    private DownloadCompleteReceiver downloadReceiver; // 下载完成接收器
    /**
     * Font name sent in the page URL. It is derived once from the stored size in setupWebView.
     */
    private String fontSizeName = "normal";

    /**
     * Zero until the first progress callback for this item's audio. That callback uses the zero
     * value as a one-time signal to set the total text and seek bar maximum and to restore the
     * saved position.
     */
    private int durationSeconds; // 音频总时长


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_detail3;
    }

    @Override
    protected void init() {
        super.init();
        // Creates the presenter and sends the first requests before initViews runs, so every later
        // handler can rely on newsPresenter being set.
        loadNewsFromIntent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.hideRight();
        // contentLayout is made visible while a reload runs and hidden when the page finishes or
        // fails. errorLayout is the alternative shown on failure.
        contentLayout = (LinearLayout) getView(R.id.fragment_proxy_zx_contentlayout);
        errorLayout = (LinearLayout) getView(R.id.fragment_proxy_zx_errorlayout);
        //右侧按钮
        rightView = getView(R.id.layout_right);
        zoomLayout = (ZoomTouchLinearlayout) findViewById(R.id.txtlayout);
        //WebView
        webView = (WebView) findViewById(R.id.wv_detail);
        //标题
        titleText2 = (TextView) findViewById(R.id.item_femorning_textTitle);
        // 音频面板
        audioRow = (RelativeLayout) findViewById(R.id.item_femorning_audio);
        videoRow = (RelativeLayout) findViewById(R.id.item_femorning_video);
        guideline = (Guideline) findViewById(R.id.item_femorning_guideline);
        dividerView = findViewById(R.id.item_femorning_divider);
        // 评论和互动
        commentInput = (TextView) getView(R.id.fragment_choiceness_detail_comment_input);
        commentCount = (TextView) getView(R.id.fragment_choiceness_detail_more_comment);
        collectIcon = (ImageView) getView(R.id.fragment_choiceseness_collectIcon);
        likeView = (DYLikeView) getView(R.id.fragment_femorning_detail_likeview);
        flowerCountText = (TextView) getView(R.id.fragment_daily_detail_count);
        // 相关新闻列表
        recyclerView = (RecyclerView) findViewById(R.id.fragment_news_recyclerView);
        // For example, a 2000 px display with a 60 px status bar and a 120 px navigation bar gives
        // (2000 - 60 - 120) / 5 = 364 px.
        itemHeight = (int) ((DeviceInfoUtil.getDisplayHeight(this) - DeviceInfoUtil.getStatusBarHeight(this) - DeviceInfoUtil.getNavigationHeight(this)) / 5.0);
        // 视频区域
        videoContainer = (FrameLayout) getView(R.id.item_femorning_videoContainer);
        videoPlayer = (JzvdStd) getView(R.id.item_femorning_videoView);
        // 初始化相关新闻列表
        setupRelatedList();

        // Configures settings and the client before any page loads; the first loadUrl happens only
        // in onNewsLoaded.
        setupWebView();

        // 已下载标识
        downloadVideoText = (TextView) findViewById(R.id.item_femorning_videoDownloaded);
        downloadAudioText = (TextView) findViewById(R.id.item_femorning_audioDownloaded);
        // 倍速显示
        speedText = (TextView) findViewById(R.id.item_fedaily_tv_speed);
        // Restores the audio speed chosen earlier in the speed dialog. At 1.0x the label shows the
        // plain caption instead of the value.
        playbackSpeed = SharepreferenceUtils.builder(this).getString("femorning_audio_speed", "1.0x");
        speedText.setText(playbackSpeed.equals("1.0x") ? "倍速" : playbackSpeed);

        // 音频面板
        audioPanel = (RelativeLayout) findViewById(R.id.item_femorning_audioPanel);
        audioTimeText = (TextView) findViewById(R.id.item_femorning_audioTime);

        playIcon = (ImageView) findViewById(R.id.item_femorning_playIcon);
        // The play icon is wired here, while the other buttons are wired in setListeners; all of
        // them end up in onClick.
        playIcon.setOnClickListener(this);
        progressSeekBar = (SeekBar) findViewById(R.id.item_femorning_seekBar);

        TextView tvdown = (TextView) getView(R.id.item_femorning_videoDownload);
        TextView tvdown2 = (TextView) findViewById(R.id.item_femorning_audioDownload);
        // Below API 23 the one-argument getDrawable is used, because the overload that takes a
        // theme was added in API 23.
        Drawable drawable = Build.VERSION.SDK_INT < 23 ? this.getResources().getDrawable(R.mipmap.down_pic) : this.getResources().getDrawable(R.mipmap.down_pic, null);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set here to
        // a 12 dp square, for example 36 px at density 3. The same drawable instance is given to
        // both download labels.
        int px = (int) (metrics.density * 12); // dp转px
        drawable.setBounds(0, 0, px, px);
        tvdown.setCompoundDrawables(drawable, null, null, null);
        tvdown2.setCompoundDrawables(drawable, null, null, null);
        // The player is a process-wide singleton. The two listeners added here stay registered on
        // it until onDestroy removes them; the progress callback is removed by its "morning" key.
        if (audioPlayer == null) {
            audioPlayer = PlayerManager.getInstance();
            audioPlayer.addListener(audioStateListener);
            audioPlayer.addProgressCallback(audioProgressListener, "morning");
        }

        // Seeking happens only when the drag ends. The bar uses the same units as the progress
        // callback, because its maximum is set from that callback's total.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 拖动过程中不响应
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AccountManager.getInstance().seekTo(seekBar.getProgress(), true);
            }
        });

        //注册下载广播
        IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        // Refreshes the downloaded labels whenever a download-complete broadcast arrives, whatever
        // download it refers to. onDestroy unregisters it.
        downloadReceiver = new DownloadCompleteReceiver();
        registerReceiver(downloadReceiver, filter);

        scrollView = (MorningScrollView) findViewById(R.id.item_femorning_scrollview);

        // Each bus channel registered here is unregistered under the same key in onDestroy. A
        // successful login runs resetMedia, which clears downloads and saved progress and reloads
        // the item.
        loginObservable = RxBus.getInstance().register("is_login_sucess", Boolean.class);
        loginObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            resetMedia();
                        }
                    }
                });

        // 点赞事件监听
        praiseObservable = RxBus.getInstance().register("praise_femorning", PraiseBean.class);
        praiseObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseBean>() {
                    @Override
                    public void call(PraiseBean praiseBean) {
                        // Like events from other screens are applied only when they refer to the
                        // item shown here. A flower count of zero is shown as an empty label.
                        if (praiseBean != null && news != null &&
                                praiseBean.getObj_id() == news.getNews_id()) {
                            news.getUser_tag().setIs_liked(praiseBean.getIs_liked());
                            news.setFlower_count(praiseBean.getFlower_count());
                            likeView.setLiked(news.getUser_tag().getIs_liked() == 1);
                            flowerCountText.setText(news.getFlower_count() != 0 ? news.getFlower_count() + "" : "");
                        }
                    }
                });
        // 收藏事件监听
        collectObservable = RxBus.getInstance().register("collect_femorning", CollectBean.class);
        collectObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CollectBean>() {
                    @Override
                    public void call(CollectBean collectBean) {
                        // Collect events from other screens update the flag and icon only for the
                        // item shown here.
                        if (collectBean != null && news != null &&
                                collectBean.getObj_id() == news.getNews_id()) {
                            news.getUser_tag().setCollection(collectBean.isCollection());
                            if (news.getUser_tag().isCollection()) {
                                collectIcon.setImageResource(R.mipmap.suike_yijing_icon);
                            } else {
                                collectIcon.setImageResource(R.mipmap.suike_shoucang_icon);
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackClicked() {
        // Reports the back event first, then hands over to onBackPressed, where the video player
        // may consume it.
        reportBackEvent();
        onBackPressed();
    }

    @Override
    public void onRightClicked() {
        // 打开分享弹窗
        showShareSheet(12);
        recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_share", JsonUtil.getJsonStr("newsid", newsId));

    }

    /**
     * 显示分享弹窗
     */
    private void showShareSheet(int shareType) {
        // Needs the loaded item for its id and collection state. The type argument comes from the
        // caller: 12 from the title-bar button and 121 from the share button in onClick.
        if (news == null) {
            return;
        }
        setShareObjInfo("news", news.getNews_id() + "");
        Platform.ShareParams shareParams = buildShareParams();
        shareParams.set("share_name", "newsid");
        shareParams.set("share_id", news.getNews_id() + "");
        shareParams.set("isCollect", news.getUser_tag().isCollection());
        showShareDialog(shareParams, 2, shareType);
        // The item listener is replaced on every call. Id 5 opens forwarding, 6 toggles collection
        // and 7 opens the report screen with the news id.
        setItemClickListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int itemId) {
                switch (itemId) {
                    case 5: // 转发
                        Intent intent = new Intent(FeMorningNewsDetailActivity3.this, ForwardCaiYouActivity.class);
                        intent.putExtra("forward_type", 0);

                        // Forwarding uses a fixed cover image when the item has none.
                        intent.putExtra("forward_image", TextUtils.isEmpty(news.getImg_url())
                                ? "http://cover.example/weixin_share.png"
                                : news.getImg_url());
                        intent.putExtra("forward_title", news.getTitle());
                        intent.putExtra("obj_type", ShareConstants.NEWS_OBJ_TYPE);
                        intent.putExtra("obj_id", news.getNews_id() + "");
                        startActivity(intent);
                        break;
                    case 6: // 收藏
                        toggleCollect();
                        break;
                    case 7: // 举报
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "news");
                        bundle.putString("data", newsId + "");
                        GOTO(ReportActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * 分享到指定平台
     *
     * @param platformName 平台名称
     */
    private void shareToPlatform(String platformName) {
        // Logs the share event before checking the platform, so the event is counted even when the
        // client app is missing.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "content");
        MobclickAgent.onEvent(this, "news_share_322", map);
        Platform platform = ShareSDK.getPlatform(platformName);
        // isClientValid is false when the target app is not installed. The user gets a toast and
        // nothing is shared.
        if (!platform.isClientValid()) {
            ToastUtil.showRes(R.string.no_app);
            return;
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform1, int i) {
                ToastUtil.showRes(R.string.canceled);
            }

            @Override
            public void onComplete(Platform platform1, int i, HashMap<String, Object> hashMap) {
                statisticsHelper.recordEvent("share", "news", news.getNews_id() + "");
                statisticsHelper.recordShareResult("news", news.getNews_id() + "");
            }

            @Override
            public void onError(Platform platform1, int i, Throwable throwable) {
                ToastUtil.showRes(R.string.share_error);
            }
        });
        // Builds fresh parameters instead of reusing the share sheet's, so extras such as share_id
        // are not sent on this path.
        platform.share(buildShareParams());
    }

    /**
     * 播放音频
     */
    private void playAudio() {
        if (news == null) return;
        // A downloaded file for this title takes priority over the remote audio URL. The player's
        // current URL is compared against whichever one was chosen.
        String audioUrl = FeDownloadManager.getInstance(this).getDownloadFilePath(news.getTitle(), "type_audio");
        audioUrl = TextUtils.isEmpty(audioUrl) ? news.getAudio_url() : audioUrl;

        // Same track: pause while playing, resume while paused, or start it again when the player
        // is in any other state.
        if (AccountManager.getInstance().getPlayingUrl().equals(audioUrl)) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else if (audioPlayer.isPaused()) {
                audioPlayer.resume();
            } else {
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(news.getNews_id() + "");
                songInfo.setSongUrl(audioUrl);
                songInfo.setSongName(news.getTitle());
                songInfo.setArtist("财经早餐");
                audioPlayer.play(songInfo, true);
                // Speed text such as "1.25x" loses its last character and parses to 1.25. It is
                // applied after play, so a restarted track keeps the chosen speed; resume leaves
                // the player's current speed unchanged.
                String speed = playbackSpeed.substring(0, playbackSpeed.length() - 1);
                float newSpeed = Float.parseFloat(speed);
                AccountManager.getInstance().setSpeed(false, newSpeed);
            }
        } else {
            // Different track: playing or paused audio is stopped first, except when its URL
            // contains "femorning-", in which case it is not stopped here.
            if (audioPlayer.isPlaying() || audioPlayer.isPaused()) {
                if (!AccountManager.getInstance().getPlayingUrl().contains("femorning-")) {
                    audioPlayer.stop();
                }
            }
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(news.getNews_id() + "");
            songInfo.setSongUrl(audioUrl);
            songInfo.setSongName(news.getTitle());
            songInfo.setArtist("财经早餐");
            audioPlayer.play(songInfo, true);
            String speed = playbackSpeed.substring(0, playbackSpeed.length() - 1);
            float newSpeed = Float.parseFloat(speed);
            AccountManager.getInstance().setSpeed(false, newSpeed);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        //暂停音频
        if (audioPlayer.isPlaying() || audioPlayer.isPaused()) {
            // Audio is stopped unless its URL contains "femorning-". In that case it is only
            // paused at the end of this method, and only if it is still playing.
            if (!AccountManager.getInstance().getPlayingUrl().contains("femorning-")) {
                audioPlayer.stop();
            }
        }
        // Tells other screens over the event bus that their media should close.
        RxBus.getInstance().post("media_close_notify", true);
        // Set-up runs once per activity. A downloaded file is preferred over the remote video URL,
        // and the video speed comes from its own preference key, separate from the audio speed.
        if (!videoInitialized) {
            // 初始化视频播放器
            String videoUrl = FeDownloadManager.getInstance(this).getDownloadFilePath(news.getTitle(), "type_video");
            videoUrl = TextUtils.isEmpty(videoUrl) ? news.getVideo_url() : videoUrl;

            if (!TextUtils.isEmpty(videoUrl)) {
                String JzSpeed = SharepreferenceUtils.builder(this).getString("femorning_video_speed", "1.0x");
                videoPlayer.setUp(videoUrl, "", JzSpeed, PAGE_MORNING_DETAIL);
                Glide.with(this).load(R.drawable.new_video_bg).into(videoPlayer.posterImageView);
                // On completion the player's static backPress is called, the same call
                // onBackPressed uses.
                videoPlayer.setOnVideoCompleteListener(new Jzvd.OnVideoCompleteListener() {
                    @Override
                    public void onVideoPlayComplete() {
                        Jzvd.backPress();
                    }

                    @Override
                    public void showWillPlayNextTip() {
                    }

                    @Override
                    public void videoPlayClick() {
                    }
                });
            } else {
                // With no video URL at all the container is hidden. videoInitialized is still set,
                // so later calls skip set-up and only click the start button.
                videoContainer.setVisibility(View.GONE);
            }
            videoInitialized = true;
        }
        // Clicking the start button is what starts or toggles playback each time the video panel
        // is opened.
        videoPlayer.startButton.performClick();
        if (audioPlayer.isPlaying()) audioPlayer.pause();
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        // goOnPlayOnPause is static and pauses whichever player is current. The container is
        // hidden whether or not a player exists.
        if (videoPlayer != null) {
            Jzvd.goOnPlayOnPause();
        }
        videoContainer.setVisibility(View.GONE);
    }

    /**
     * 重置媒体资源
     */
    private void resetMedia() {
        // Does nothing until news is loaded; it is reached from the login event and from the
        // custom screen result.
        if (news == null) return;
        // Removes both downloaded files and zeroes the saved audio position and the video record
        // at 1.0x, so the reloaded item plays from the start of its remote sources.
        FeDownloadManager.getInstance(this).deleteDownloadPath(news.getTitle(), "type_audio");
        FeDownloadManager.getInstance(this).deleteDownloadPath(news.getTitle(), "type_video");
        PlayProgressStore.saveProgress(news.getAudio_url(), 0);
        if (videoPlayer != null) {
            videoPlayer.reset();
        }
        videoContainer.setVisibility(View.GONE);
        audioPanel.setVisibility(View.GONE);
        JZRecordManager.instance().recordPlayList(news.getVideo_url(), 0, "1.0x");
        // 重新获取新闻数据
        newsPresenter.loadFmDetail(true, newsId + "");
    }

    /**
     * Cached "mm:ss" strings that the audio panel shows as progress/duration.
     */
    private String durationText = "00:00";
    private String progressText = "00:00";

    /**
     * codeOne and codeTwo are the small-picture and big-picture view types of the related list.
     */
    private final int codeOne = 0x001;
    private final int codeTwo = 0x002;
    private final int codeThree = 0x003;

    /**
     * Queues the audio or video download that matches the clicked view's id; if a file for this
     * title and type already exists, it only shows a toast. It is reached from click2download when
     * storage permission is already granted, or from PermissionSubscriber after a grant, and both
     * paths need news to be loaded.
     */
    final void startDownload2(View view) {
        if (view.getId() == R.id.item_femorning_audioDownload) {
            String path = FeDownloadManager.getInstance(getApplicationContext())
                    .getDownloadFilePath(news.getTitle(), "type_audio");

            if (!TextUtils.isEmpty(path)) {
                ToastUtil.show("已下载请到下载中心查看");
                return;
            }
            FeNewsDownload feNewsDownload = new FeNewsDownload(newsId, news.getTitle());
            feNewsDownload.setUrl(news.getAudio_url());
            feNewsDownload.setType("type_audio");
            FeDownloadManager.getInstance(getApplicationContext()).startDownload(feNewsDownload);
        } else if (view.getId() == R.id.item_femorning_videoDownload) {
            String path = FeDownloadManager.getInstance(getApplicationContext())
                    .getDownloadFilePath(news.getTitle(), "type_video");

            if (!TextUtils.isEmpty(path)) {
                ToastUtil.show("已下载请到下载中心查看");
                return;
            }
            FeNewsDownload feNewsDownload = new FeNewsDownload(newsId, news.getTitle());
            feNewsDownload.setUrl(news.getVideo_url());
            feNewsDownload.setType("type_video");
            FeDownloadManager.getInstance(getApplicationContext()).startDownload(feNewsDownload);
        }
        ToastUtil.show("已加入下载队列");
    }

    /**
     * Runs the label refresh through runOnUiThread, because it touches views.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 刷新下载状态
                    refreshDownloadState();
                }
            });
        }
    }

    /**
     * Shows each label when a file path exists for this title and type. The method never hides a
     * label.
     */
    public void refreshDownloadState() {
        // 检查音频是否已下载
        String path =
                FeDownloadManager.getInstance(this).getDownloadFilePath(news.getTitle(), "type_audio");
        if (!TextUtils.isEmpty(path)) {
            downloadAudioText.setVisibility(View.VISIBLE);
        }

        // 检查视频是否已下载
        path =
                FeDownloadManager.getInstance(this).getDownloadFilePath(news.getTitle(), "type_video");
        if (!TextUtils.isEmpty(path)) {
            downloadVideoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 音频播放进度监听
     */
    private AudioProgressListener audioProgressListener = new AudioProgressListener() {
        @Override
        public void onProgress(long progress, long total) {
            // Ignores callbacks for any other track, since the player singleton also serves other
            // screens.
            if (news != null && news.getAudio_url() != null && isNewsAudioPlaying()) {

                // First callback for this track: sets the duration text and the seek bar maximum
                // from total, then jumps to the stored position if it is above zero. For example,
                // a stored 95 seeks to 95.
                if (durationSeconds == 0) {
                    durationSeconds = (int) total;
                    durationText = DateUtil.format(durationSeconds, "mm:ss");
                    progressSeekBar.setMax((int) total);
                    final long duration2 = PlayProgressStore.getProgress(news.getAudio_url());
                    if (duration2 > 0.0) {
                        AccountManager.getInstance().seekTo(duration2, true);
                    }
                }
                // Updates the bar and the "progress/duration" text on every callback, with both
                // values formatted by the same mm:ss pattern.
                progressSeekBar.setProgress((int) progress);
                progressText = DateUtil.format(progress, "mm:ss");
                audioTimeText.setText(progressText + "/" + durationText);
            }
        }
    };

    private PlayerManager.AudioStateListener audioStateListener = new PlayerManager.AudioStateListener() {
        @Override
        public void onStateChanged(PlayStateEvent playStateEvent) {
            // Updates the icon only for this item's audio. PAUSE and IDLE overwrite the stored
            // position of the playing URL with 0, and IDLE also resets the bar and the time text.
            if (news != null && isNewsAudioPlaying()) {
                switch (playStateEvent.getState()) {
                    case "PLAYING":
                        // 播放中
                        playIcon.setImageResource(R.drawable.play);
                        break;
                    case "PAUSE":
                        // 暂停
                        playIcon.setImageResource(R.drawable.pause);
                        PlayProgressStore.saveProgress(AccountManager.getInstance().getPlayingUrl(), 0);
                        break;
                    case "ERROR":
                        // 出错
                        playIcon.setImageResource(R.drawable.pause);
                        break;
                    case "IDLE":
                        // 空闲
                        playIcon.setImageResource(R.drawable.pause);
                        progressSeekBar.setProgress(0);
                        audioTimeText.setText("00:00/" + durationText);
                        PlayProgressStore.saveProgress(AccountManager.getInstance().getPlayingUrl(), 0);
                        break;
                }
            }
        }
    };

    private boolean isNewsAudioPlaying() {
        // True when the player's current URL is this item's remote audio URL or, if a download
        // exists, its local file path. Callers check news for null before calling.
        String playingUrl = AccountManager.getInstance().getPlayingUrl();
        if (playingUrl.equals(news.getAudio_url())) {
            return true;
        }
        String path = FeDownloadManager.getInstance(this).getDownloadFilePath(news.getTitle(), "type_audio");
        return !TextUtils.isEmpty(path) && playingUrl.equals(path);
    }

    private void loadNewsFromIntent() {
        // The presenter is created even without extras, so onReturnSceneData and the reload button
        // can still use it. Only when extras exist are the detail and related requests sent and
        // the timeout started.
        newsPresenter = new FmDetailPresenter(this, PAGE_MORNING_DETAIL);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (getIntent().hasExtra("newsId")) {
                newsId = extras.getLong("newsId");
            }
            newsPresenter.loadFmDetail(false, newsId + "");
            restartLoadTimer();
            newsPresenter.loadFmHotNews();
        }
    }

    /**
     * 构建分享参数
     *
     * @return 分享参数对象
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // This local webUrl shadows the field of the same name, so the field is left unchanged.
        String webUrl = news.getShare_url();
        // "['" and "']" are URL-encoded around the scene path, giving a link ending in
        // ?path=%5B%27/scene/femorningDetail%27%5D. Every Java runtime must support UTF-8, so the
        // catch is not expected to run.
        try {
            webUrl += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/femorningDetail" + URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        shareParams.setTitle(news.getTitle());
        shareParams.setTitleUrl(webUrl);
        // The text falls back to the title when there is no summary, and the image falls back to
        // the app launcher bitmap when there is no image URL.
        shareParams.setText(TextUtils.isEmpty(news.getSummary()) ? news.getTitle() : news.getSummary());
        shareParams.setUrl(webUrl);
        if (TextUtils.isEmpty(news.getImg_url())) {
            shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher));
        } else {
            shareParams.setImageUrl(news.getImg_url());
        }
        return shareParams;
    }

    /**
     * 设置相关新闻列表
     */
    private void setupRelatedList() {
        //缩放
        setupZoom();

        recyclerView.setLayoutManager(new LinearLayoutManager(FeMorningNewsDetailActivity3.this));
        // Three row types are used. 11 is a "general" template whose img_flag is "0"; 1 is any
        // other "general" item or an unknown template; 2 is either of the two big-picture
        // templates. getLayoutId maps each type to its layout.
        MultiItemTypeSupport<SelectBean> multiItemTypeSupport = new MultiItemTypeSupport<SelectBean>() {
            @Override
            public int getLayoutId(int itemType) {
                switch (itemType) {
                    case codeOne:
                        return R.layout.item_news_small_picture;
                    case codeTwo:
                        return R.layout.item_writing_home;
                    case 11:
                        return R.layout.item_news_small_picture2;
                }
                return -1;
            }

            @Override
            public int getItemViewType(int position, SelectBean selectBean) {
                String name = selectBean.getTemplate().getTemplate_name();
                switch (name) {
                    case "general":
                        // 文字模式，无图时用类型 11
                        return selectBean.getImg_flag().equals("0") ? 11 : 1;
                    case "big_picture_text":
                    case "big_picture_text_comment":
                        return 2; // 大图模式
                }
                return 1; // 小图模式
            }
        };

        relatedAdapter = new QuickAdapter<SelectBean>(FeMorningNewsDetailActivity3.this, multiItemTypeSupport) {
            @Override
            protected void convert(final QuickViewHolder holder, final SelectBean selectBean) {
                // The type is recomputed from the bean, so binding follows the same rules as
                // layout selection.
                int itemType = multiItemTypeSupport.getItemViewType(holder.getAdapterPosition(), selectBean);
                switch (itemType) {
                    case 1:
                    case 11: // 无图小图模式
                        holder.getTextView(R.id.tv_content).setText(selectBean.getTitle());
                        holder.getTextView(R.id.item_news_small_picture_time).setText(DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                        // Type 11 rows have no image to fill. Type 1 rows show the first image, or
                        // a default picture when the image list is empty.
                        if (itemType == 1) {
                            if (!ListUtil.isEmpty(selectBean.getImages())) {
                                ImageLoadHelper.load11(FeMorningNewsDetailActivity3.this, holder.getImageView(R.id.item_news_small_picture_img),
                                        selectBean.getImages().get(0));
                            } else {
                                ImageLoadHelper.load(FeMorningNewsDetailActivity3.this, holder.getImageView(R.id.item_news_small_picture_img), R.mipmap.femorning);
                            }
                        }
                        // 播客
                        holder.setVisible(R.id.tv_news_recommend_group, selectBean.getListen_status() == 0 ? false : true);

                        // Source names longer than nine characters are cut to seven plus "...".
                        // For example, ABCDEFGHIJ becomes ABCDEFG..., while a nine-character name
                        // is shown whole.
                        TextView tv_origin = holder.getTextView(R.id.item_news_small_picture_source);
                        String surceText = selectBean.getOrigin();
                        if (TextUtils.isEmpty(surceText)) {
                            tv_origin.setVisibility(View.GONE);
                        } else {
                            tv_origin.setVisibility(View.VISIBLE);
                            if (surceText.length() > 9) {
                                surceText = surceText.substring(0, 7);
                                surceText += "...";
                                tv_origin.setText(surceText);
                            } else {
                                tv_origin.setText(surceText);
                            }
                        }
                        // Opens the related item in the topic detail screen and logs the click
                        // with both ids.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent it = new Intent(FeMorningNewsDetailActivity3.this, TopicNewsDetailActivity.class);
                                it.putExtra("newsId", selectBean.getObj_id());
                                it.putExtra("from_select", false);
                                startActivity(it);
                                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_related_news_308", JsonUtil.getJsonStr("newsid", newsId, "related_newsid", selectBean.getObj_id(), "platform", "android", "position", "list"));
                            }
                        });
                        break;
                    case 2: // 大图模式
                        // Big-picture rows are two itemHeights tall, for example 728 px when
                        // itemHeight is 364.
                        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                        layoutParams.height = itemHeight * 2;
                        holder.itemView.setLayoutParams(layoutParams);
                        final Template template = selectBean.getTemplate();
                        RoundCornerImageView imageView = (RoundCornerImageView) holder.getView(R.id.item_writing_home_image);
                        // This type reads image index 0 directly, so big-picture items are
                        // expected to carry at least one image.
                        ImageLoadHelper.loadChoice(context, imageView, selectBean.getImages().get(0));
                        holder.setText(R.id.item_choise_big_picture_text_digest, template.getSummary());

                        if (!TextUtils.isEmpty(selectBean.getOrigin_avatar())) {
                            ImageView imageAvater = holder.getImageView(R.id.item_writing_home_gravatar);
                            ImageLoadHelper.loadSimple(context, imageAvater, selectBean.getOrigin_avatar(), R.mipmap
                                    .default_avatar);
                        }
                        holder.setText(R.id.title, selectBean.getTitle());
                        // 一天内显示时间
                        if (System.currentTimeMillis() - selectBean.getPub_time() < 86400000L) {
                            // The time is shown only for items published less than 24 hours
                            // (86,400,000 ms) ago.
                            holder.setVisible(R.id.time, true);
                            holder.setText(R.id.time, DateUtil.compareDate(new Date(),
                                    new Date(selectBean.getPub_time())));
                        } else {
                            holder.setVisible(R.id.time, false);
                        }
                        holder.setText(R.id.item_writing_home_origin, selectBean.getOrigin());
                        // 播客
                        holder.setVisible(R.id.tv_news_recommend_group, selectBean.getListen_status() == 0 ? false : true);

                        holder.itemView.setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent it = new Intent(FeMorningNewsDetailActivity3.this,
                                        TopicNewsDetailActivity.class);
                                it.putExtra("newsId", selectBean.getObj_id());
                                it.putExtra("from_select", false);
                                startActivity(it);
                                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_related_news_308", JsonUtil.getJsonStr("newsid", newsId, "related_newsid", selectBean.getObj_id(), "platform", "android", "position", "list"));
                            }
                        });

                        LinearLayout commentLayout = holder.getLinearLayout(R.id.fragment_choiceness_detail_comments);
                        List<ChoiceComment> commentList = template.getComment();
                        if (ListUtil.isEmpty(commentList)) {
                            commentLayout.setVisibility(View.GONE);
                        } else {
                            commentLayout.setVisibility(View.VISIBLE);
                            // Rows are recycled, so earlier comment views are removed before one
                            // view is inflated per comment.
                            commentLayout.removeAllViews();
                            LayoutInflater inflater = LayoutInflater.from(context);
                            for (ChoiceComment comment : commentList) {
                                View commentView = inflater.inflate(R.layout.item_detail_comment, null, false);
                                TextView textView = (TextView) commentView.findViewById(R.id.fragment_choiceness_detail_comment_input);
                                String commentText = comment.getContent();
                                // 先转义孤立的百分号和加号，再解码
                                commentText = commentText.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                                commentText = commentText.replaceAll("\\+", "%2B");
                                commentText = URLDecoder.decode(commentText);
                                // Name and text are wrapped in a color tag and rendered by
                                // Html.fromHtml, so any markup inside the comment text is
                                // interpreted as well.
                                String colorComment = "<font color=\"#D5DBE3\" >" + comment.getName() + "：" + commentText + "</font>";
                                textView.setText(Html.fromHtml(colorComment));
                                commentLayout.addView(commentView);
                            }
                        }
                        break;
                }
            }
        };
        // The list is wrapped in a header/footer adapter. relatedAdapter remains the object that
        // data is added to and read from in onPause.
        final HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(relatedAdapter);
        recyclerView.setAdapter(headerWrapperAdapter);
    }

    private void setupZoom() {
        // Pinch gestures change the WebView default font size in steps of 2 within 16 to 24 and
        // store it under "textSize". zoomIn lowers it (18 becomes 16, and 16 stays 16) and zoomOut
        // raises it. The toast and the log run even when the limit stopped the change.
        zoomLayout.setZoomListener(new ZoomTouchRecyclerVIew.ZoomListener() {
            @Override
            public void zoomIn() {
                int fontSize = webView.getSettings().getDefaultFontSize();
                if (fontSize > 16) {
                    fontSize -= 2;
                    webView.getSettings().setDefaultFontSize(fontSize);
                    Hawk.put("textSize", fontSize);
                }
                showFontSizeToast(fontSize);
                //埋点
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, "zoomOut", "zoomOut_content", JsonUtil
                        .getJsonStr("newsid", newsId, "fontSize", fontSize));
            }

            @Override
            public void zoomOut() {
                int fontSize = webView.getSettings().getDefaultFontSize();
                if (fontSize < 24) {
                    fontSize += 2;
                    webView.getSettings().setDefaultFontSize(fontSize);
                    Hawk.put("textSize", fontSize);
                }
                showFontSizeToast(fontSize);
                //埋点
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, "zoomIn", "zoomIn_content", JsonUtil
                        .getJsonStr("newsid", newsId, "fontSize", fontSize));
            }
        });
    }

    /**
     * 设置WebView控制
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView() {

        // Turns on JavaScript, DOM storage, a wide viewport with overview mode and a single-column
        // layout. The user-agent string gets "/FeUser-" plus the current user id appended, so
        // every request from this WebView carries it.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
// 设置UserAgent
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/FeUser-" + UserManager.getInstance().getUser().getUser_id());
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finish that comes after a timeout or a main-page error leaves the error layout
                // in place. Otherwise the page counts as ready.
                if (!timedOut && !loadError) {
                    pageFinished = true;
                    onPageReady();
                }

                // Measuring with unspecified size specs (0, 0) after a post gives the full content
                // height. The scroll listener uses that height to detect reading to the end.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        view.measure(0, 0);
                        webContentHeight = view.getMeasuredHeight();
                        webMeasured = true;
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only errors for URLs under webUrl, and only before a timeout, switch to the
                // error layout.
                if (request.getUrl().toString().startsWith(webUrl) && !timedOut) {
                    loadError = true;
                    contentLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            // Every non-empty link opens in a separate WebViewActivity. Returning true keeps this
            // WebView on the article.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 点击事件监听
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "  ");
                    bundle.putBoolean("hide_right", true);
                    bundle.putString("webUrl", url);
                    GOTO(WebViewActivity.class, bundle);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Maps the stored size to the URL font name: 16 tiny, 18 small, 20 normal, 22 large, 24
        // huge; any other value keeps "normal". This runs once, so onNewsLoaded's full-load branch
        // uses the size stored when the activity was created.
        int fontSize = HawkUtil.get("textSize", 18);
        if (fontSize == 16) {
            fontSizeName = "tiny";
        } else if (fontSize == 18) {
            fontSizeName = "small";
        } else if (fontSize == 20) {
            fontSizeName = "normal";
        } else if (fontSize == 22) {
            fontSizeName = "large";
        } else if (fontSize == 24) {
            fontSizeName = "huge";
        }
    }

    // 载入完毕
    private void onPageReady() {
        // Hides both the loading and the error layout, then shows the title-bar actions, including
        // the font button that opens the size dialog.
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        titleView.showRight();
        titleView.setImg_rightOne(R.mipmap.icon_zoom);
        titleView.setOnImg_rightOneClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextSizeDialog();
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_font", null);
            }
        });
        rightView.setVisibility(View.VISIBLE);
    }

    // 打开字体大小选择弹窗
    private void showTextSizeDialog() {
        if (news == null) {
            return;
        }
        // The dialog is created on first use. Each option sets the size directly and stores it
        // under "textSize": small 16, normal 18, big 20, large 22, huge 24.
        if (null == textSizeDialog) {
            textSizeDialog = new TextSizeSetDialog(this);
            textSizeDialog.setTextSizeChangeListener(new TextSizeSetDialog.onTextSizeChangeListener() {
                @Override
                public void dismiss() {
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_font_finish",
                            JsonUtil.getJsonStr("newsid", newsId));
                }

                @Override
                public void onSetSmall(String s) {
                    webView.getSettings().setDefaultFontSize(16);
                    Hawk.put("textSize", 16);
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 16));
                }

                @Override
                public void onSetBig(String s) {
                    webView.getSettings().setDefaultFontSize(20);
                    Hawk.put("textSize", 20);
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 20));
                }

                @Override
                public void onSetLarge(String s) {
                    webView.getSettings().setDefaultFontSize(22);
                    Hawk.put("textSize", 22);
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 22));
                }

                @Override
                public void onSetNormal(String s) {
                    webView.getSettings().setDefaultFontSize(18);
                    Hawk.put("textSize", 18);
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 18));
                }

                @Override
                public void onSetHuge(String s) {
                    webView.getSettings().setDefaultFontSize(24);
                    Hawk.put("textSize", 24);
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_news_font_change",
                            JsonUtil.getJsonStr("newsid", newsId, "fontSize", 24));
                }
            });
        }
        // Runs before every show so the checked option follows the current value.
        textSizeDialog.initCheck();
        textSizeDialog.show();
    }

    private void restartLoadTimer() {
        if (loadTimer == null) {
            // One-shot 30-second timeout, created once and reused. The tick callback does nothing.
            loadTimer = new CountDownTimer(30000, 30000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Marks a timeout only when no other outcome has been recorded yet.
                    if (!loadFailed && !pageFinished && !loadError) {
                        timedOut = true;
                        contentLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
        // Cancelling before start makes every call restart the full 30 seconds instead of leaving
        // an earlier countdown running.
        loadTimer.cancel();
        loadTimer.start();
    }

    private void showFontSizeToast(int fontSize) {
        // Sizes other than 16, 18, 20, 22 and 24 keep the normal label.
        String toastMsg = getResources().getString(R.string.font_size_normal);
        switch (fontSize) {
            case 16:
                toastMsg = getResources().getString(R.string.font_size_small);
                break;
            case 18:
                toastMsg = getResources().getString(R.string.font_size_normal);
                break;
            case 20:
                toastMsg = getResources().getString(R.string.font_size_big);
                break;
            case 22:
                toastMsg = getResources().getString(R.string.font_size_large);
                break;
            case 24:
                toastMsg = getResources().getString(R.string.font_size_huge);
                break;
        }
        ToastUtil.show(toastMsg);
    }

    @Override
    public void onNewsLoaded(boolean refresh, Morning news, boolean small) {
        // Needs both refresh and a non-null item; otherwise loadFailed is set and the error layout
        // is shown.
        if (refresh && news != null) {
            this.news = news;
            webUrl = news.getWeb_url();
            // With small set, only the page is reloaded, using a font name recomputed from the
            // current stored size. Otherwise the page loads with the name from setupWebView and
            // all header views, counters and the scroll listener are filled in.
            if (small) {
                String fontSize = "normal";
                int textSize = HawkUtil.get("textSize", 18);
                if (textSize == 16) {
                    fontSize = "tiny";
                } else if (textSize == 18) {
                    fontSize = "small";
                } else if (textSize == 20) {
                    fontSize = "normal";
                } else if (textSize == 22) {
                    fontSize = "large";
                } else if (textSize == 24) {
                    fontSize = "huge";
                }
                webView.loadUrl(webUrl + "?fontsize=" + fontSize);
            } else {
                webView.loadUrl(webUrl + "?fontsize=" + fontSizeName);

                titleText2.setText(news.getTitle());
                // With no audio or video URL, both rows and the divider are hidden. With exactly
                // one URL, the guideline moves to 0 (audio only) or 1 (video only) and the missing
                // row is hidden. With both URLs the layout stays as declared.
                if (TextUtils.isEmpty(news.getVideo_url()) && TextUtils.isEmpty(news.getAudio_url())) {
                    audioRow.setVisibility(View.GONE);
                    videoRow.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(news.getVideo_url()) || TextUtils.isEmpty(news.getAudio_url())) {
                        if (TextUtils.isEmpty(news.getVideo_url())) {
                            guideline.setGuidelinePercent(0);
                            videoRow.setVisibility(View.GONE);
                        } else {
                            guideline.setGuidelinePercent(1.0f);
                            audioRow.setVisibility(View.GONE);
                        }
                    }
                }

                // 设置评论数量
                if (this.news.getComment_count() > 0) {
                    commentCount.setText(String.valueOf(this.news.getComment_count()));
                    commentCount.setVisibility(View.VISIBLE);
                } else {
                    commentCount.setVisibility(View.GONE);
                }

                // 设置收藏状态
                if (this.news.getUser_tag().isCollection()) {
                    collectIcon.setImageResource(R.mipmap.suike_yijing_icon);
                } else {
                    collectIcon.setImageResource(R.mipmap.suike_shoucang_icon);
                }

                // 设置点赞状态
                likeView.setLiked(this.news.getUser_tag().getIs_liked() == 1);
                // 设置热度显示
                flowerCountText.setText(this.news.getFlower_count() != 0 ? this.news.getFlower_count() + "" : "");

                // Reports the end-of-article event once, when the viewport bottom (scrollY +
                // height - webTopOffset) reaches the page height. For example, with an offset of
                // 300, a height of 1600 and a page height of 4000, it fires at scrollY 2700.
                scrollView.setOnScrollChangeListener(new MorningScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        scrollY = scrollView.getScrollY();
                        int height = scrollView.getHeight();
                        if (!itemShowReported && scrollY - webTopOffset + height >= webContentHeight) {
                            itemShowReported = true;
                            recordBehaviorWithPageName(PAGE_MORNING_DETAIL,
                                    "itemShow",
                                    "itemShow_femorning_detail",
                                    JsonUtil.getJsonStr("femorning_news_id", newsId, "platform", "android")
                            );
                            itemShowReported = true;
                        }
                        // Also counts the related rows that have come on screen. With viewport
                        // height 1600, the list top at 1000 and itemHeight 364, ceil(600 / 364) =
                        // 2 rows count as shown. Only the largest count is kept.
                        int tempLocation[] = new int[2];
                        recyclerView.getLocationInWindow(tempLocation);
                        int top = tempLocation[1];
                        if (top - height < 0) {
                            int newCount = (int) Math.ceil((height - top) / ((double) itemHeight));
                            if (newCount > relatedShownCount) {
                                relatedShownCount = newCount;
                            }
                        }
                    }
                });
            }
        } else {
            loadFailed = true;
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentSuccess() {
        // After a comment is sent, clears the dialog text and opens the comment list with the
        // whole item.
        if (commentDialog != null) {
            commentDialog.clear();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", news);
        GOTO(FemorningCommentActivity.class, bundle);
    }

    @Override
    public void onPraiseResult(boolean refresh, PraiseBean praise, String msg) {
        if (refresh) {
            // On success, shows the points toast when the response carries points, then stores the
            // new like flag and count and plays the animation. On failure, shows the message.
            if (praise != null && !TextUtils.isEmpty(praise.getPer_integration())) {
                ScoreToast.show(praise.getTask_title() + " " + praise.getPer_integration() + "财币");
            }
            news.getUser_tag().setIs_liked(praise.getIs_liked());
            news.setFlower_count(praise.getFlower_count());
            likeView.setLiked(praise.getIs_liked() == 1);
            likeView.playAnimation();
            flowerCountText.setText(news.getFlower_count() != 0 ? news.getFlower_count() + "" : "");
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onCollectSuccess() {
        ToastUtil.showRes(R.string.collect_ok);
        // Updates the local flag so the share sheet and later toggles see the new state.
        news.getUser_tag().setCollection(true);
        collectIcon.setImageResource(R.mipmap.suike_yijing_icon);
    }

    @Override
    public void onCancelCollectSuccess() {
        ToastUtil.showRes(R.string.cancel_collect);
        news.getUser_tag().setCollection(false);
        collectIcon.setImageResource(R.mipmap.suike_shoucang_icon);
    }

    private void showCommentDialog() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        // The dialog is built once. Each show focuses the input, and a new Timer thread asks for
        // the keyboard 200 ms later.
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(FeMorningNewsDetailActivity3.this);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitComment();
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_input_send",
                            JsonUtil.getJsonStr("newsid", newsId));

                }
            });
        }
        commentDialog.show();
        commentDialog.setEditFocus();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                commentDialog.showKeyboard();
            }
        }, 200);
    }

    private void toggleCollect() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        // Requires login. The presenter call depends on the current collection flag, and a null
        // item takes the saveNote branch.
        if (news != null && !news.getUser_tag().isCollection()) {
            newsPresenter.deleteNote(newsId);
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_collect", JsonUtil
                    .getJsonStr("newsid", newsId, "isCollect", true));
        } else {
            newsPresenter.saveNote(newsId, FE_NEWSID_TYPE.NEWS);
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_collect", JsonUtil
                    .getJsonStr("newsid", newsId, "isCollect", false));
        }

    }

    @Override
    public void onRelatedNewsLoaded(boolean refresh, List<SelectBean> selectBeans) {
        // Non-empty results are added to the adapter. A failed or empty result hides the related
        // heading.
        if (refresh && !ListUtil.isEmpty(selectBeans)) {
            relatedAdapter.addAll(selectBeans);
        } else {
            // 隐藏相关新闻文本
            findViewById(R.id.item_morning_tv_related).setVisibility(View.GONE);
        }
    }


    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    // 点击了评论的发送按钮
    private void submitComment() {
        // Offline: shows a toast and closes the dialog. Empty text: shows a toast and keeps the
        // dialog open so the user can type.
        if (!NetworkUtil.isConnected(this))

        {
            ToastUtil.show("无网络连接,发送失败");
            commentDialog.dismiss();
            return;
        }
        String comment = commentDialog.getComment();
        if (

                TextUtils.isEmpty(comment))

        {
            ToastUtil.show("评论内容不能为空...");
            return;
        }
        try

        {
            // URLEncoder writes a literal '+' as %2B, so every '+' in its output is an encoded
            // space. The replace therefore turns exactly the spaces into %20; for example, "a b"
            // becomes "a%20b".
            comment = URLEncoder.encode(comment, "utf-8").replaceAll("\\+", "%20");
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onEvent(this, "user_pub_comment");
        newsPresenter.sendComment(newsId, comment);
        commentDialog.dismiss();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //此处必须进行Intent设置与传入，不可省略
        setIntent(intent);
        // setIntent makes getIntent return the new intent, which MobLink reads to restore the
        // scene and call onReturnSceneData.
        MobLink.updateNewIntent(getIntent(), this);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        HashMap<String, Object> map = scene.params;//通过该HashMap可获取到客户端设置的对应场景的数据
        // A deep-link "fenewsid" string replaces the id, then the detail is reloaded with a new
        // timeout; Long.parseLong throws on a value that is not a number. If the presenter does
        // not exist yet, the id is only stored.
        if (map.containsKey("fenewsid")) {
            newsId = Long.parseLong((String) map.get("fenewsid"));
            if (newsPresenter != null) {
                newsPresenter.loadFmDetail(false, newsId + "");
                restartLoadTimer();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the custom button in onClick. Result code 2 from that screen
        // triggers resetMedia.
        if (requestCode == 2 && resultCode == 2) {
            resetMedia();
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back, which its call reports by returning true, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current video player, if there is one, whenever the activity leaves the
        // foreground.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
        // Clamps the count to the adapter size, then logs each shown item under a video_id key
        // when obj_type is "2" and a news_id key otherwise. A summary with all ids follows, and
        // the count is reset so the next visit starts from zero.
        if (relatedShownCount > 0) {
            if (relatedAdapter.getItemCount() < relatedShownCount) {
                relatedShownCount = relatedAdapter.getItemCount();
            }
            int j = 0;
            final List<SelectBean> list = relatedAdapter.getData();
            final long[] ids = new long[relatedShownCount];
            for (int i = 0; i < relatedShownCount; i++) {
                SelectBean bean = list.get(i);
                ids[j++] = bean.getObj_id();
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, "itemShow",
                        "itemShow_relative_femorning",
                        JsonUtil.getJsonStr((bean.getObj_type().equals("2") ? "video_id" : "news_id"),
                                bean.getObj_id(), "platform", "android")
                );
            }
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, "itemShow", "itemShow_femorning_num",
                    JsonUtil.getJsonStr("ids", ids, "num",
                            relatedShownCount, "femorning_news_id", newsId, "platform", "android")
            );
            relatedShownCount = 0;
        }
        MobclickAgent.onPageEnd("早餐详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Applies the stored size on every resume, falling back to 0 when the Hawk store is not
        // built.
        if (Hawk.isBuilt()) {
            webView.getSettings()
                    .setDefaultFontSize(HawkUtil.get("textSize", 18));
        } else {
            webView.getSettings().setDefaultFontSize(0);
        }
        MobclickAgent.onPageStart("早餐详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 埋点WebView位置信息
        if (hasFocus && webTopOffset == 0) {
            // Captured the first time focus arrives; while the value is still 0 it is tried again
            // on later focus changes.
            int tempLocation[] = new int[2];
            webView.getLocationInWindow(tempLocation);
            webTopOffset = tempLocation[1];
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its finish callback from touching views after destruction.
        if (loadTimer != null) {
            loadTimer.cancel();
        }

        webView.destroy();
        webView = null;

        // Progress is saved and the shared player released only when it is playing this item's
        // audio. The listeners are removed first, so the pause handler does not reset the saved
        // position; their removal is skipped if the news never loaded.
        if (news != null) {
            audioPlayer.removeProgressListener("morning");
            audioPlayer.removeListener(audioStateListener);
            if (isNewsAudioPlaying()) {
                if (audioPlayer.isPlaying()) {
                    PlayProgressStore.saveProgress(news.getAudio_url(), progressSeekBar.getProgress());
                    audioPlayer.pause();
                    AccountManager.release();
                } else if (audioPlayer.isPaused()) {
                    AccountManager.release();
                }
            }
            audioStateListener = null;
            audioProgressListener = null;
        }

        // Stops the 10-second progress-saving task.
        if (playbackSubscription != null) {
            playbackSubscription.unsubscribe();
            playbackSubscription = null;
        }

        if (speedDialog != null) {
            if (speedDialog.isShowing()) {
                speedDialog.dismiss();
            }
            speedDialog = null;
        }

        // Unregisters the three bus channels under the keys used in initViews, then the download
        // receiver registered there.
        RxBus.getInstance().unregister("is_login_sucess", loginObservable);
        RxBus.getInstance().unregister("praise_femorning", praiseObservable);
        RxBus.getInstance().unregister("collect_femorning", collectObservable);

        // 注销监听
        unregisterReceiver(downloadReceiver);

        super.onDestroy();

    }

    @Override
    public void onLoadFailure(FeStatus status) {
        // A null status only gets a generic toast; any other status is handled by the base
        // activity.
        if (null == status) {
            ToastUtil.show("请求失败!");
        } else {
            super.onLoadFailure(status);
        }
    }

    @Override
    public void onClick(View v) {
        // Single click handler for the views wired in setListeners and for the play icon.
        switch (v.getId()) {
            case R.id.item_femorning_audio: // 音频区域
                toggleAudioPanel();
                break;
            case R.id.item_femorning_video: // 视频区域
                toggleVideoPanel();
                break;
            case R.id.item_femorning_videoClose: // 关闭视频
                pauseVideo();
                break;
            case R.id.item_femorning_playIcon: // 播放/暂停
                playAudio();
                break;
            case R.id.fragment_news_detail_share: // 分享
                showShareSheet(121);
                break;
            case R.id.fragment_news_detail_praise: // 点赞
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                if (news == null) return;
                // Requests the opposite of the current like state: 1 sends 0, and any other value
                // sends 1.
                int isLike = news.getUser_tag().getIs_liked() == 1 ? 0 : 1;
                newsPresenter.praiseObject(news.getNews_id(), "fmnews", isLike);
                break;
            case R.id.fragment_choiceseness_collectIcon: // 收藏
                toggleCollect();
                break;
            case R.id.fragment_daily_comment: // 进入评论页
                if (news == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("news", news);
                GOTO(FemorningCommentActivity.class, bundle);

                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_goComment",
                        JsonUtil.getJsonStr("newsid", newsId));
                break;
            case R.id.share_wx: // 微信分享
                shareToPlatform(Wechat.NAME);
                // The three platform share entries read news directly, so they expect the item to
                // be loaded.
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_wx", JsonUtil.getJsonStr("newsid", news.getNews_id()));
                break;
            case R.id.share_wx_friend: // 朋友圈分享
                shareToPlatform(WechatMoments.NAME);
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_monents", JsonUtil.getJsonStr("newsid", news.getNews_id()));
                break;
            case R.id.share_sina: // 微博分享
                shareToPlatform(SinaWeibo.NAME);
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_sina", JsonUtil.getJsonStr("newsid", news.getNews_id()));
                break;
            case R.id.fragment_choiceness_detail_comment_input: // 评论输入框
                showCommentDialog();
                recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_input", JsonUtil.getJsonStr("newsid", newsId));
                break;
            case R.id.item_femorning_btn_custom:
                // Audio is paused before the login check, so it stays paused even when the user is
                // sent to login.
                audioPlayer.pause();
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(this, CustomPlateActivity.class);
                intent.putExtra("news_id", newsId);
                // onActivityResult matches this request code 2.
                startActivityForResult(intent, 2);
                break;
            case R.id.layout_reload: // 重试按钮
                // Reload with no detail failure and either no timeout or a loaded item: only the
                // page is reloaded, and only when a page error, or a timeout with a loaded item,
                // was recorded; otherwise nothing happens. A detail failure, or a timeout before
                // the item arrived, clears all flags and requests the detail and related news
                // again.
                if (!loadFailed && (!timedOut || news != null)) {
                    if (loadError || (timedOut && news != null)) {
                        contentLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        loadFailed = false;
                        timedOut = false;
                        pageFinished = false;
                        loadError = false;
                        String fontSize = "normal";
                        int textSize = HawkUtil.get("textSize", 18);
                        if (textSize == 16) {
                            fontSize = "tiny";
                        } else if (textSize == 18) {
                            fontSize = "small";
                        } else if (textSize == 20) {
                            fontSize = "normal";
                        } else if (textSize == 22) {
                            fontSize = "large";
                        } else if (textSize == 24) {
                            fontSize = "huge";
                        }
                        // Rebuilds the font name from the current stored size, with the same
                        // mapping as onNewsLoaded.
                        webView.loadUrl(webUrl + "?fontsize=" + fontSize);
                        restartLoadTimer();
                        break;
                    }
                    break;
                }
                contentLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                loadFailed = false;
                timedOut = false;
                pageFinished = false;
                loadError = false;
                newsPresenter.loadFmDetail(false, newsId + "");
                restartLoadTimer();
                newsPresenter.loadFmHotNews();
                break;
        }
    }


    public void click2download(View v) {
        if (news == null) {
            return;
        }
        // Logs which download was tapped, then checks storage permission; if it is already
        // granted, the download starts at once.
        if (v.getId() == R.id.item_femorning_audioDownload) {
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_audio_download",
                    JsonUtil.getJsonStr("newsid", newsId));
        } else if (v.getId() == R.id.item_femorning_videoDownload) {
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_video_download",
                    JsonUtil.getJsonStr("newsid", newsId));
        }
        // shouldShowRequestPermissionRationale is false before the first request and after the
        // user chose not to be asked again. When it is false and two or more denials are recorded,
        // PermissionUtils.checkPermission is used instead of the dialog; otherwise the explanation
        // dialog is shown and its agree action requests the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) && SharepreferenceUtils.builder(this).getInt("PERMISSION_WRITE_EXTERNAL_STORAGE") >= 2) {
                PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                if (null == permissionDialog) {
                    permissionDialog = new PermissionDialog(this, R.string
                            .permission_tips, R.string.permission_tip_save_img);
                }
                // A new listener is set on every tap so it carries the view that was clicked.
                permissionDialog.setAgreeListener(new PermissionResultListener(this, v));
                permissionDialog.show();
            }
        } else {
            startDownload2(v);
        }
    }


    public void changeSpeed(View v) {
        recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_audio_multspeed", null);
        showSpeedDialog(playbackSpeed);
    }

    private void showSpeedDialog(String temp) {
        // The dialog is created once. setPickerStrings runs on every show to preselect the current
        // speed.
        if (null == speedDialog) {
            speedDialog = new SpeedBottomDialog(this, true);

            speedDialog.setClickListener(new SpeedBottomDialog.ClickListener() {
                @Override
                public void clickSpeed(String speed) {
                    recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_audio_speeddialog_sure", JsonUtil.getJsonStr("speed", speed));
                    // A new choice is saved under femorning_audio_speed and applied to the player
                    // at once; for example, "0.75x" parses to 0.75.
                    if (!playbackSpeed.equals(speed)) {
                        playbackSpeed = speed;
                        speedText.setText(playbackSpeed.equals("1.0x") ? "倍速" : playbackSpeed);
                        SharepreferenceUtils.builder(FeMorningNewsDetailActivity3.this).putString("femorning_audio_speed", playbackSpeed);
                        float newSpeed = Float.parseFloat(speed.substring(0, speed.length() - 1));
                        AccountManager.getInstance().setSpeed(false, newSpeed);
                    }
                }
            });
        }
        speedDialog.setPickerStrings(temp);
        speedDialog.show();
    }

    private void toggleAudioPanel() {
        // Open: hides the video, starts or toggles this item's audio, starts the save task once
        // and logs. Close: pauses the audio and hides the panel.
        if (audioPanel.getVisibility() == View.VISIBLE) {
            hideAudioPanel();
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_audio_show",
                    JsonUtil.getJsonStr("newsid", newsId, "isShow", false));
        } else {
            audioPanel.setVisibility(View.VISIBLE);
            pauseVideo();
            playAudio();

            if (!progressSaveStarted) {
                // 每 10 秒保存一次播放进度
                playbackSubscription = Observable.interval(0, 10 * 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long numb) {
                                // interval emits 0 immediately; that tick is skipped, so saves
                                // happen every 10 seconds afterwards, and only while this item's
                                // audio is playing.
                                if (numb == 0) return;
                                if (audioPlayer.isPlaying() && isNewsAudioPlaying()) {
                                    PlayProgressStore.saveProgress(news.getAudio_url(), progressSeekBar.getProgress());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
                progressSaveStarted = true;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("playCount", "1");
            MobclickAgent.onEvent(FeMorningNewsDetailActivity3.this, "news_femorning_audio_play", map);
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_audio_show",
                    JsonUtil.getJsonStr("newsid", newsId, "isShow", true));
        }
    }

    public void hideAudioPanel() {
        // Pauses only while playing, so a stopped or paused player is left as it is.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        audioPanel.setVisibility(View.GONE);
    }

    public void closeAudio(View v) {
        recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_audio_close",
                JsonUtil.getJsonStr("newsid", newsId));
        hideAudioPanel();
    }

    private void toggleVideoPanel() {
        // Open: shows the container, closes the audio panel (which pauses audio), and plays only
        // once the item has loaded. The analytics events are sent either way.
        if (videoContainer.getVisibility() == View.VISIBLE) {
            pauseVideo();
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_video_show",
                    JsonUtil.getJsonStr("newsid", newsId, "isShow", false));
        } else {
            videoContainer.setVisibility(View.VISIBLE);
            hideAudioPanel();
            if (news != null) {
                playVideo();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("playCount", "1");
            MobclickAgent.onEvent(FeMorningNewsDetailActivity3.this, "news_femorning_video_play", map);
            recordBehaviorWithPageName(PAGE_MORNING_DETAIL, EVENT_CLICK, "click_video_show",
                    JsonUtil.getJsonStr("newsid", newsId, "isShow", true));
        }
    }

    @Override
    protected void setListeners() {
        // Routes all these views to onClick; the play icon is wired separately in initViews.
        super.setListeners();
        audioRow.setOnClickListener(this); // 音频
        videoRow.setOnClickListener(this); // 视频
        findViewById(R.id.share_wx).setOnClickListener(this); // 微信
        findViewById(R.id.share_sina).setOnClickListener(this); // 微博
        findViewById(R.id.share_wx_friend).setOnClickListener(this); // 朋友圈
        findViewById(R.id.item_femorning_btn_custom).setOnClickListener(this);
        findViewById(R.id.item_femorning_videoClose).setOnClickListener(this); // 关闭视频
        getView(R.id.fragment_news_detail_share).setOnClickListener(this); // 分享
        getView(R.id.fragment_news_detail_praise).setOnClickListener(this); // 点赞
        collectIcon.setOnClickListener(this); // 收藏
        findViewById(R.id.fragment_daily_comment).setOnClickListener(this); // 评论按钮
        commentInput.setOnClickListener(this); // 评论输入框
        findViewById(R.id.layout_reload).setOnClickListener(this);
    }
}
