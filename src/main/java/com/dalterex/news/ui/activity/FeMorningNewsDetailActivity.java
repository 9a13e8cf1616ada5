/*
 * Shows one "morning" news item and everything around it: the article in a WebView, an optional
 * audio panel played through the AccountManager singleton, an optional video panel on a JzvdStd
 * player, a list of related items, and comment, collect, share and font-size controls. init asks
 * MorningDetailPresenter for the detail and the related list, and the presenter answers through
 * the MorningDetailView callbacks. onMorningDetailLoaded stores the Morning that most handlers
 * read, loads the page and installs the scroll tracking. Player listeners keyed by this object's
 * hashCode, the RxBus topics and the download receiver are registered in initViews and released in
 * onDestroy. Counts of related items seen while scrolling are held in fields and flushed as
 * analytics in onPause.
 */
package com.dalterex.news.ui.activity;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.RxBus;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ChoiceComment;
import com.dalterex.news.common.bean.FeNewsDownload;
import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.Template;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.custom.SmallBang.SmallBang;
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
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.dalterex.news.common.widgets.MorningScrollView;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.TextSizeSetDialog;
import com.dalterex.news.common.widgets.zhcustom.SpeedBottomDialog;
import com.dalterex.news.common.widgets.zhcustom.ZoomTouchLinearlayout;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.lzx.starrysky.SongInfo;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import contract.MorningDetailView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import permission.PermissionRequester;

import event.PlayStateEvent;

import app.res.strings.AccountManager;
import app.res.strings.AudioProgressListener;
import app.res.strings.StateListener;

import presenter.MorningDetailPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import toast.ToastUtil;

import app.upload.UserManager;

import util.ListUtil;
import util.NetworkUtil;

/**
 *  早餐类型新闻详情
 */
public class FeMorningNewsDetailActivity extends NBaseActivity implements MorningDetailView, SceneRestorable {

  // --- 数据 ---
  private long newsId;
  /**
   * Comment count from the "commentsSum" intent extra, defaulting to 0. updateCommentCount shows
   * the badge only when it is above zero.
   */
  private int commentsSum;

  /**
   * Null until onMorningDetailLoaded receives a successful, non-null result. Handlers such as
   * playAudio, shareNews, showTextSizeDialog and click2download return early while it is null.
   */
  private Morning morning;
  /**
   * Taken from the loaded Morning. initWebView does nothing while it is empty, and every load
   * appends a "?fontsize=" query to it.
   */
  private String webUrl;
  private MorningDetailPresenter detailPresenter;

  // --- UI 控件 ---
  private ZoomTouchLinearlayout zoomLayout;
  private WebView webView;
  private TextView titleView;
  private RelativeLayout audioToggleLayout;
  private RelativeLayout videoToggleLayout;
  private Guideline guideline;
  private View mediaDivider;

  // --- 评论/收藏/分享 ---
  private TextView commentInputView;
  private TextView commentCountView;
  private ImageView collectButton;
  private ImageView shareButton;
  private CommentEditDialog commentDialog;
  /**
   * Raw text of the last comment sent, stored before URL encoding so that onPostCommentSuccess can
   * pass the readable text as "keywords".
   */
  private String pendingComment;
  private TextSizeSetDialog textSizeDialog;
  private SmallBang smallBang;

  // --- 相关新闻列表 ---
  private RecyclerView relatedRecyclerView;
  /**
   * Holds the related items in the order onRelatedNewsLoaded appended them. onPause reads it by
   * index to report exposure.
   */
  private QuickAdapter<SelectBean> relatedAdapter;
  /** 列表中正在播放的视频 */
  private JzvdStd currentListPlayer;
  /** 已展示过的相关新闻条数 */
  private int reportedRelatedCount;
  /**
   * The view type values 1, 2 and 3 match the literals that getItemViewType returns and that
   * getLayoutId and convert test: small, big and video rows.
   */
  private final int typeSmall = 1;
  private final int typeBig = 2;
  private final int typeVideo = 3;

  // --- 音频 ---
  private RelativeLayout audioPanel;
  private TextView progressText;
  private ImageView playButton;
  private SeekBar audioSeekBar;
  private TextView speedText;
  private TextView audioDownloadedTag;
  /**
   * Kept in the form "<number>x", such as "1.5x". Callers turn it into a float by dropping the
   * last character, so "1.5x" becomes 1.5f. It is persisted under "femorning_audio_speed".
   */
  public String audioSpeed = "1.0x";
  public SpeedBottomDialog speedDialog;
  /**
   * Zero until the first progress callback reports a duration. That first callback also restores
   * the saved position, so the restore runs once per page.
   */
  private int audioDuration;
  /**
   * Both texts are formatted with "mm:ss" and joined as "position/duration" in the progress label.
   */
  private String durationText = "00:00";
  private String positionText = "00:00";
  /**
   * Created once by toggleAudioPanel, with timerStarted guarding it, and unsubscribed in
   * onDestroy.
   */
  private Subscription timerSubscription;
  private boolean timerStarted = false;

  // --- 视频 ---
  private FrameLayout videoContainer;
  private JzvdStd videoPlayer;
  private TextView videoDownloadedTag;
  /**
   * Set after the first playVideo call so the player source and listeners are set up only once per
   * page.
   */
  private boolean videoPrepared = false;

  // --- 滚动和布局测量 ---
  private int contentHeight;
  /**
   * Full content height of the WebView, measured with unspecified specs after the page finishes
   * loading. The scroll listener compares the scrolled distance against it to detect the end of
   * the article.
   */
  private int measuredContentHeight;
  private boolean pageLoaded;
  /**
   * Makes the "end of article reached" event fire at most once per page instance.
   */
  private boolean itemShowReported;
  /**
   * A fifth of the usable screen height, set in initViews. Small related rows use it directly, big
   * and video rows use twice it, and the exposure count divides by it.
   */
  private int itemHeight;
  /** 切换全屏前的页面滚动位置 */
  private int savedScrollY = 0;

  /** 页面的 Y 偏移量 */
  private int scrollY;
  /** WebView 在窗口中的 Y 坐标 */
  private int webViewTop = 0;

  /**
   * Wraps the WebView and the related list. Both scroll listeners installed on it read its offset.
   */
  private MorningScrollView scrollView;

  // --- BroadcastReceiver ---
  private DownloadCompleteReceiver downloadReceiver;

  // --- RxBus 订阅 ---
  private Observable<Boolean> loginStatusObservable;
  /**
   * Both RxBus observables are kept in fields because onDestroy needs the same instances to
   * unregister them from their topics.
   */
  private Observable<Boolean> mediaStatusObservable;

  // =====================
  //     生命周期
  // =====================

  @Override
  protected int getLayoutId() {
    return R.layout.activity_newsdetail_femorning;
  }

  @Override
  protected void init() {
    super.init();
    // Starts the network loads before the comment badge is set, so both requests are in flight
    // early.
    loadNewsFromIntent();
    // Needs commentCountView to be bound already by initViews, otherwise this dereferences null.
    updateCommentCount();
  }

  /**
   * Creates the presenter with this page's analytics name. When the intent carries no extras at
   * all, nothing is requested and the presenter simply sits ready for onReturnSceneData.
   */
  private void loadNewsFromIntent() {
    detailPresenter = new MorningDetailPresenter(this, "pg_news_morning_detail");

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (getIntent().hasExtra("newsId")) {
        // When extras exist but lack "newsId", newsId stays 0 and the detail request below is
        // still sent with the id "0".
        newsId = bundle.getLong("newsId");
        commentsSum = bundle.getInt("commentsSum", 0);
      }
      // The first argument is false here, and onMorningDetailLoaded then runs its full set-up
      // path. clearPlaybackState passes true to trigger the reload-only path.
      detailPresenter.loadDetail(false, "" + newsId);
      detailPresenter.loadRelatedNews();
    }
  }

  @Override
  protected void initViews() {
    super.initViews();

    zoomLayout = findViewById(R.id.main_container);
    webView = findViewById(R.id.content_webview);
    titleView = findViewById(R.id.title);
    audioToggleLayout = findViewById(R.id.play_audio);
    videoToggleLayout = findViewById(R.id.play_video);

    guideline = findViewById(R.id.guideLine);
    mediaDivider = findViewById(R.id.media_divider);

    commentInputView = (TextView) getView(R.id.comment_input);
    commentCountView = (TextView) getView(R.id.comment_count);
    collectButton = (ImageView) getView(R.id.collect);
    shareButton = (ImageView) getView(R.id.share);
    relatedRecyclerView = findViewById(R.id.recyclerView);

    // Worked example: display 2340, status bar 80 and navigation bar 120 give (2340 - 80 - 120) /
    // 5 = 428 px per small row, and 856 px for big and video rows.
    itemHeight =
        (DeviceInfoUtil.getDisplayHeight(this)
                - DeviceInfoUtil.getStatusBarHeight(this)
                - DeviceInfoUtil.getNavigationHeight(this))
            / 5;

    videoContainer = (FrameLayout) getView(R.id.video_frame);
    videoPlayer = (JzvdStd) getView(R.id.player);

    initRecyclerView();

    videoDownloadedTag = findViewById(R.id.video_downloaded);
    audioDownloadedTag = findViewById(R.id.audio_downloaded);
    speedText = findViewById(R.id.audio_speed);
    // Restores the audio speed the user last chose on this kind of page. The label shows the fixed
    // default text for "1.0x" and the speed itself otherwise.
    audioSpeed = SharepreferenceUtils.builder(this).getString("femorning_audio_speed", "1.0x");
    speedText.setText(audioSpeed.equals("1.0x") ? "倍速" : audioSpeed);

    audioPanel = findViewById(R.id.audio);
    progressText = findViewById(R.id.audio_progress);
    playButton = findViewById(R.id.audio_play);
    audioSeekBar = findViewById(R.id.audio_seekbar);
    // The play button routes through onClick to playAudio, which pauses, resumes or starts
    // playback depending on the player's state.
    playButton.setOnClickListener(this);

    // 下载按钮图标尺寸
    TextView videoDownloadBtn = (TextView) getView(R.id.download_video);
    TextView audioDownloadBtn = findViewById(R.id.download_audio);
    Drawable downloadIcon;
    // Below API 23 the one-argument getDrawable is the only form. From API 23 the themed overload
    // is used with a null theme.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      downloadIcon = getResources().getDrawable(R.mipmap.download_bg);
    } else {
      downloadIcon = getResources().getDrawable(R.mipmap.download_bg, null);
    }
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // setCompoundDrawables draws with the drawable's own bounds, so they must be set. 12 dp at
    // density 3.0 gives a 36 px square. The same Drawable instance is shared by both buttons.
    int iconSize = (int) (12 * dm.density);
    downloadIcon.setBounds(0, 0, iconSize, iconSize);
    videoDownloadBtn.setCompoundDrawables(downloadIcon, null, null, null);
    audioDownloadBtn.setCompoundDrawables(downloadIcon, null, null, null);

    // 音频进度更新
    AccountManager.getInstance()
        .addProgressListener(
            new AudioProgressListener() {
              @Override
              public void onProgress(long position, long duration) {
                // The first callback with a known duration caches it, sizes the seek bar and seeks
                // to any position saved for this item's audio URL. Later callbacks only move the
                // bar and update the "mm:ss/mm:ss" label. The listener is registered under this
                // object's hashCode string, and onDestroy removes it with the same key.
                if (audioDuration == 0) {
                  audioDuration = (int) duration;
                  durationText = DateUtil.format(audioDuration, "mm:ss");
                  audioSeekBar.setMax(audioDuration);

                  // The saved position is keyed by the remote audio URL even when playback uses a
                  // downloaded file. A stored 0 means no seek is made.
                  long savedPosition =
                      com.dalterex.news.common.PlayProgressStore.getProgress(
                          morning.getAudio_url());
                  if (savedPosition > 0) {
                    AccountManager.getInstance().seekTo(savedPosition, true);
                  }
                }
                audioSeekBar.setProgress((int) position);
                positionText = DateUtil.format(position, "mm:ss");
                progressText.setText(positionText + "/" + durationText);
              }
            },
            String.valueOf(hashCode()));

    // onProgressChanged does nothing, so dragging only previews the position. The seek happens
    // once, when the finger lifts.
    audioSeekBar.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {}

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
            AccountManager.getInstance().seekTo(seekBar.getProgress(), true);
          }
        });

    AccountManager.getInstance()
        .addStateListener(
            new StateListener() {
              @Override
              public void onStateChanged(PlayStateEvent playbackState) {
                // IDLE resets the bar and label and stores position 0 for the current song URL.
                // PAUSE also stores 0. ERROR only restores the play icon. Any other state string
                // is ignored.
                switch (playbackState.getState()) {
                  case "IDLE":
                    playButton.setImageResource(R.drawable.player_play_small);
                    audioSeekBar.setProgress(0);
                    progressText.setText("00:00/" + durationText);
                    com.dalterex.news.common.PlayProgressStore.saveProgress(
                        AccountManager.getInstance().getCurrentSongUrl(), 0);
                    break;
                  case "PLAYING":
                    playButton.setImageResource(R.drawable.player_pause_small);
                    break;
                  case "PAUSE":
                    playButton.setImageResource(R.drawable.player_play_small);
                    com.dalterex.news.common.PlayProgressStore.saveProgress(
                        AccountManager.getInstance().getCurrentSongUrl(), 0);
                    break;
                  case "ERROR":
                    playButton.setImageResource(R.drawable.player_play_small);
                    break;
                }
              }
            },
            String.valueOf(hashCode()));

    // Another component posts play and pause flags on this topic. They are delivered on the main
    // thread because the handler touches the play button.
    mediaStatusObservable =
        RxBus.getInstance().register("femorning_activity_media_status", Boolean.class);
    mediaStatusObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Action1<Boolean>() {
              @Override
              public void call(Boolean isPlaying) {
                if (isPlaying) {
                  playButton.setImageResource(R.drawable.player_pause_small);
                } else {
                  playButton.setImageResource(R.drawable.player_play_small);
                }
              }
            });

    downloadReceiver = new DownloadCompleteReceiver();
    // The receiver is registered without a download-id filter, so completions of unrelated
    // downloads trigger it too. onDestroy unregisters it.
    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    scrollView = findViewById(R.id.scrollView);
    scrollView.setOnScrollChangeListener(
        new MorningScrollView.OnScrollChangeListener() {
          @Override
          public void onScrollChange(
              NestedScrollView v, int scrollX, int newScrollY, int oldScrollX, int oldScrollY) {
            // Tracked so that a list video going full screen can record where the page was.
            scrollY = newScrollY;
          }
        });

    // A true login flag wipes this item's downloads and progress and reloads the detail through
    // clearPlaybackState, which needs morning to be loaded already.
    loginStatusObservable = RxBus.getInstance().register("IS_LOGIN_SUCESS_MAIN", Boolean.class);
    loginStatusObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Action1<Boolean>() {
              @Override
              public void call(Boolean isLoggedIn) {
                if (isLoggedIn) {
                  clearPlaybackState();
                }
              }
            });
  }

  @Override
  protected void setListeners() {
    super.setListeners();

    // All of these views funnel into onClick, which dispatches on the view id.
    audioToggleLayout.setOnClickListener(this);
    videoToggleLayout.setOnClickListener(this);
    findViewById(R.id.wechat).setOnClickListener(this);
    findViewById(R.id.moments).setOnClickListener(this);
    findViewById(R.id.custom).setOnClickListener(this);
    findViewById(R.id.close_video).setOnClickListener(this);
    getView(R.id.text_size).setOnClickListener(this);
    collectButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    commentInputView.setOnClickListener(this);
  }

  private void initRecyclerView() {
    // Called from initViews after zoomLayout and webView are bound, because the zoom callbacks
    // read webView.
    initZoomListener();
    relatedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    final MultiItemTypeSupport<SelectBean> multiItemTypeSupport =
        new MultiItemTypeSupport<SelectBean>() {
          @Override
          public int getItemViewType(int position, SelectBean item) {
            // A switch on a null String throws NullPointerException, so every item needs a
            // template with a non-null name. Mapping: "general" becomes video (3) when obj_type is
            // "2" and small (1) otherwise. "big_picture_text" and "big_picture_text_comment"
            // become big (2). Every other name, unknown ones included, becomes small. For example,
            // "big_picture" maps to index 3, which is neither 1 nor 2, so the row is small.
            String templateName = item.getTemplate().getTemplate_name();
            String objType = item.getObj_type();
            int templateIndex;
            switch (templateName) {
              case "small_picture_comment":
                templateIndex = 6;
                break;
              case "small_picture":
                templateIndex = 5;
                break;
              case "general":
                templateIndex = 0;
                break;
              case "big_picture":
                templateIndex = 3;
                break;
              case "big_picture_comment":
                templateIndex = 4;
                break;
              case "big_picture_text_comment":
                templateIndex = 2;
                break;
              case "big_picture_text":
                templateIndex = 1;
                break;
              default:
                templateIndex = -1;
                break;
            }
            if (templateIndex != 0) {
              if (templateIndex != 1 && templateIndex != 2) {
                return 1;
              }
              return 2;
            }
            // obj_type 为 "2" 表示视频
            if ("2".equals(objType)) {
              return 3;
            }
            return 1;
          }

          @Override
          public int getLayoutId(int viewType) {
            // Any type other than 1, 2 or 3 returns -1, which is not a layout id. getItemViewType,
            // however, only returns 1, 2 or 3.
            if (viewType != 1) {
              if (viewType != 2) {
                if (viewType != 3) {
                  return -1;
                }
                return R.layout.item_femorning_related_video;
              }
              return R.layout.item_femorning_related_big;
            }
            return R.layout.item_femorning_related_small;
          }
        };
    relatedAdapter =
        new QuickAdapter<SelectBean>(this, multiItemTypeSupport) {
          @Override
          protected void convert(final QuickViewHolder helper, final SelectBean item) {
            // The type is recomputed from the item instead of being read from the holder. The
            // result is the same because getItemViewType depends only on the item.
            int viewType = multiItemTypeSupport.getItemViewType(helper.getAdapterPosition(), item);
            if (viewType == 1) {
              ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
              // Row heights are forced in code, so the layouts' own heights are overridden: one
              // itemHeight here, two for the other types.
              layoutParams.height = itemHeight;
              helper.itemView.setLayoutParams(layoutParams);
              RoundCornerImageView imageView = (RoundCornerImageView) helper.getView(R.id.iv_image);
              // Uses the first entry of images, falling back to original_thumbnail when the list
              // is empty.
              ImageLoadHelper.loadChoice(
                  context,
                  imageView,
                  ListUtil.isEmpty(item.getImages())
                      ? item.getOriginal_thumbnail()
                      : item.getImages().get(0));
              if (!TextUtils.isEmpty(item.getOrigin_avatar())) {
                ImageLoadHelper.loadSimple(
                    context, helper.getImageView(R.id.originAvatar), item.getOrigin_avatar(), R.mipmap.default_avatar);
              }
              helper.setText(R.id.tv_title, item.getTitle());
              // 86,400,000 ms is 24 hours. An item published three hours ago shows a relative
              // time, and one published two days ago hides the time view.
              if (System.currentTimeMillis() - item.getPub_time() < 86400000L) {
                helper.setVisible(R.id.tv_time, true);
                helper.setText(
                    R.id.tv_time, DateUtil.compareDate(new Date(), new Date(item.getPub_time())));
              } else {
                helper.setVisible(R.id.tv_time, false);
              }
              helper.setText(R.id.tv_origin, item.getOrigin());
              // The listen icon is shown for any non-zero listen_status.
              helper.setVisible(R.id.listener_icon, item.getListen_status() != 0);
              helper.itemView.setOnClickListener(
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      openRelatedNews(item);
                    }
                  });
            } else if (viewType == 2) {
              ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
              layoutParams.height = itemHeight * 2;
              helper.itemView.setLayoutParams(layoutParams);
              Template template = item.getTemplate();
              RoundCornerImageView imageView = (RoundCornerImageView) helper.getView(R.id.iv_image);
              // Unlike the small row there is no thumbnail fallback here, so big items are
              // expected to carry at least one image.
              ImageLoadHelper.loadChoice(context, imageView, item.getImages().get(0));
              helper.setText(R.id.tv_summary, template.getSummary());
              if (!TextUtils.isEmpty(item.getOrigin_avatar())) {
                ImageLoadHelper.loadSimple(
                    context, helper.getImageView(R.id.originAvatar), item.getOrigin_avatar(), R.mipmap.default_avatar);
              }
              helper.setText(R.id.tv_title, item.getTitle());
              if (System.currentTimeMillis() - item.getPub_time() < 86400000L) {
                helper.setVisible(R.id.tv_time, true);
                helper.setText(
                    R.id.tv_time, DateUtil.compareDate(new Date(), new Date(item.getPub_time())));
              } else {
                helper.setVisible(R.id.tv_time, false);
              }
              helper.setText(R.id.tv_origin, item.getOrigin());
              helper.setVisible(R.id.listener_icon, item.getListen_status() != 0);
              helper.itemView.setOnClickListener(
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      openRelatedNews(item);
                    }
                  });
              LinearLayout commentLayout = helper.getLinearLayout(R.id.ll_comment);
              List<ChoiceComment> comments = template.getComment();
              if (ListUtil.isEmpty(comments)) {
                commentLayout.setVisibility(View.GONE);
              } else {
                commentLayout.setVisibility(View.VISIBLE);
                // Holders are recycled, so earlier comment views are removed before adding these.
                // Otherwise a reused row would keep the previous item's comments.
                commentLayout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                for (ChoiceComment choiceComment : comments) {
                  View commentView = inflater.inflate(R.layout.item_femorning_related_comment, null, false);
                  TextView commentText = (TextView) commentView.findViewById(R.id.comment_input);
                  // A "%" not followed by two hex digits becomes "%25" so URLDecoder does not
                  // throw IllegalArgumentException, and "+" becomes "%2B" so it is not decoded as
                  // a space. Example: "50%+" turns into "50%25%2B" and decodes back to "50%+".
                  String content =
                      URLDecoder.decode(
                          choiceComment
                              .getContent()
                              .replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                              .replaceAll("\\+", "%2B"));
                  // The name and the decoded content are wrapped in a single font tag, so the
                  // whole line is drawn in one colour.
                  commentText.setText(
                      Html.fromHtml(
                          "<font color=\"#D5DBE3\" >"
                              + choiceComment.getName()
                              + "："
                              + content
                              + "</font>"));
                  commentLayout.addView(commentView);
                }
              }
            } else if (viewType == 3) {
              ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
              layoutParams.height = itemHeight * 2;
              helper.itemView.setLayoutParams(layoutParams);
              if (!TextUtils.isEmpty(item.getOrigin_avatar())) {
                ImageLoadHelper.loadSimple(
                    context, helper.getImageView(R.id.originAvatar), item.getOrigin_avatar(), R.mipmap.default_avatar);
              }
              helper.setVisible(R.id.video_title, true);
              helper.setText(R.id.video_title, item.getTitle());
              if (System.currentTimeMillis() - item.getPub_time() < 86400000L) {
                helper.setVisible(R.id.pub_time, true);
                helper.setText(
                    R.id.pub_time, DateUtil.compareDate(new Date(), new Date(item.getPub_time())));
              } else {
                helper.setVisible(R.id.pub_time, false);
              }
              helper.setText(R.id.tv_origin, item.getOrigin());
              helper.setVisible(R.id.listener_icon, item.getListen_status() != 0);
              final JzvdStd listPlayer = (JzvdStd) helper.getView(R.id.videoView);
              // List videos always start at speed "1.0x" and log under the list page key, whatever
              // the user chose for the main player.
              listPlayer.setUp(
                  item.getTemplate().getVideo_url(), item.getTitle(), "1.0x", "pg_selected_list");
              listPlayer.setOnVideoCompleteListener(
                  new Jzvd.OnVideoCompleteListener() {
                    @Override
                    public void onVideoPlayComplete() {
                      // When a list video finishes, backPress leaves full screen if the player is
                      // in it.
                      Jzvd.backPress();
                    }

                    @Override
                    public void videoPlayClick() {
                      // Remembering the clicked player lets the list scroll listener pause
                      // playback. Hiding the title keeps it from covering the video.
                      currentListPlayer = listPlayer;
                      helper.setVisible(R.id.video_title, false);
                    }

                    @Override
                    public void showWillPlayNextTip() {}
                  });
              listPlayer.setOnChangeScreenListener(
                  new Jzvd.OnChangeScreenListener() {
                    @Override
                    public void onChangeScreen(int screen) {
                      // Screen value 1 is taken as entering full screen. Any other value schedules
                      // a scroll back to the saved offset one second later.
                      if (screen == 1) {
                        savedScrollY = scrollY;
                      } else {
                        // 退出全屏后恢复滚动位置
                        scrollView.postDelayed(
                            new Runnable() {
                              @Override
                              public void run() {
                                scrollView.scrollTo(0, savedScrollY);
                              }
                            },
                            1000L);
                      }
                    }
                  });
              // The poster is the item's first image, so video items also need a non-empty images
              // list.
              Glide.with(context)
                  .load(item.getImages().get(0))
                  .into(listPlayer.posterImageView);
              helper.itemView.setOnClickListener(
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // sort_order is 1-based: the adapter position 0 is reported as 1.
                      recordBehaviorWithPageName(
                          "pg_news_morning_detail",
                          "click",
                          "click_hot",
                          JsonUtil.getJsonStr(
                              "type",
                              "video",
                              "id",
                              item.getObj_id(),
                              "sort_order",
                              helper.getAdapterPosition() + 1));
                      Intent intent =
                          new Intent(FeMorningNewsDetailActivity.this, VideoDetailActivityZ.class);
                      intent.putExtra("news_id", item.getObj_id());
                      startActivity(intent);
                    }
                  });
            }
          }
        };
    // The adapter is wrapped so the list can hold header and footer views. The items themselves
    // stay in relatedAdapter.
    HeaderAndFooterRecyclerViewAdapter adapterWrapper = new HeaderAndFooterRecyclerViewAdapter(relatedAdapter);
    relatedRecyclerView.setAdapter(adapterWrapper);
    relatedRecyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Any change of scroll state calls goOnPlayOnPause once a list video has been clicked.
            if (currentListPlayer != null) {
              Jzvd.goOnPlayOnPause();
            }
          }
        });
  }

  /**
   * Related items open in TopicNewsDetailActivity with from_select false, and the click is logged
   * with both the current and the related id.
   */
  private void openRelatedNews(SelectBean item) {
    Intent intent = new Intent(this, TopicNewsDetailActivity.class);
    intent.putExtra("newsId", item.getObj_id());
    intent.putExtra("from_select", false);
    startActivity(intent);
    recordBehaviorWithPageName(
        "pg_news_morning_detail",
        "click",
        "click_related_news_308",
        JsonUtil.getJsonStr(
            "newsid",
            newsId,
            "related_newsid",
            item.getObj_id(),
            "platform",
            "android",
            "position",
            "list"));
  }

  private void initZoomListener() {
    zoomLayout.setZoomListener(
        new ZoomTouchRecyclerVIew.ZoomListener() {
          @Override
          public void zoomIn() {
            // The zoomIn callback shrinks the text by 2 with a floor of 16, and zoomOut grows it
            // by 2 with a cap of 24. Example: 18 goes to 16. At 16 the size stays 16, but the
            // toast and the log still fire. Each change is stored under "textSize", which onResume
            // and the URL suffix read.
            int fontSize = webView.getSettings().getDefaultFontSize();
            if (fontSize > 16) {
              fontSize -= 2;
              webView.getSettings().setDefaultFontSize(fontSize);
              Hawk.put("textSize", fontSize);
            }
            showTextSizeToast(fontSize);
            recordBehaviorWithPageName(
                "pg_news_morning_detail",
                "zoomOut",
                "zoomOut_content",
                JsonUtil.getJsonStr("newsid", newsId, "fontSize", fontSize));
          }

          @Override
          public void zoomOut() {
            int fontSize = webView.getSettings().getDefaultFontSize();
            if (fontSize < 24) {
              fontSize += 2;
              webView.getSettings().setDefaultFontSize(fontSize);
              Hawk.put("textSize", fontSize);
            }
            showTextSizeToast(fontSize);
            recordBehaviorWithPageName(
                "pg_news_morning_detail",
                "zoomIn",
                "zoomIn_content",
                JsonUtil.getJsonStr("newsid", newsId, "fontSize", fontSize));
          }
        });
  }

  private void initWebView() {
    // Without a page URL the WebView gets no settings or clients at all.
    if (TextUtils.isEmpty(webUrl)) {
      return;
    }
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(false);
    settings.setDomStorageEnabled(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    // The user id is appended to the default user agent, for example "<default UA>/FeUser-123".
    // This needs UserManager to return a user object.
    settings.setUserAgentString(
        settings.getUserAgentString()
            + "/FeUser-"
            + UserManager.getInstance().getUser().getUser_id());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Mixed-content mode exists only from API 21, so older devices keep their default.
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    webView.setWebViewClient(
        new WebViewClient() {
          @Override
          public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // Network images are blocked in onResume and unblocked here, so text lays out before
            // images load.
            webView.getSettings().setBlockNetworkImage(false);
            webView.post(
                new Runnable() {
                  @Override
                  public void run() {
                    // MeasureSpec value 0 means UNSPECIFIED with size 0, so the view reports the
                    // full height of its content. The measurement is posted so it runs after the
                    // current layout work.
                    view.measure(0, 0);
                    measuredContentHeight = view.getMeasuredHeight();
                    contentHeight = view.getHeight();
                    pageLoaded = true;
                  }
                });
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 页面内链接交给 WebViewActivity 打开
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
    webView.setWebChromeClient(new WebChromeClient() {});
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    // Stored size to query value: 16 gives "tiny", 18 "small", 20 "normal", 22 "large", 24 "huge",
    // and any other value keeps "normal". Example: the default 18 loads webUrl +
    // "?fontsize=small".
    int textSize = HawkUtil.get("textSize", 18);
    String fontSize = "normal";
    if (textSize == 16) {
      fontSize = "tiny";
    } else if (textSize == 18) {
      fontSize = "small";
    } else if (textSize != 20) {
      if (textSize == 22) {
        fontSize = "large";
      } else if (textSize == 24) {
        fontSize = "huge";
      }
    }
    webView.loadUrl(webUrl + "?fontsize=" + fontSize);
  }

  private void updateCommentCount() {
    if (commentsSum > 0) {
      commentCountView.setText(String.valueOf(commentsSum));
      commentCountView.setVisibility(View.VISIBLE);
    } else {
      commentCountView.setVisibility(View.GONE);
    }
  }

  // =====================
  //   Activity 回调
  // =====================

  @Override
  protected void onResume() {
    super.onResume();
    // Blocks images again on every resume. onPageFinished lifts the block after a page load.
    webView.getSettings().setBlockNetworkImage(true);
    int textSize = 0;
    // textSize is read only when Hawk has been built. Otherwise it stays 0 when passed to
    // setDefaultFontSize.
    if (Hawk.isBuilt()) {
      textSize = HawkUtil.get("textSize", 18);
    }
    webView.getSettings().setDefaultFontSize(textSize);
    webView.onResume();
    MobclickAgent.onPageStart("早餐详情");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // onDestroy sets webView to null, so this guard covers a pause arriving afterwards.
    if (webView != null) {
      webView.onPause();
    }
    if (Jzvd.CURRENT_JZVD != null) {
      Jzvd.goOnPlayOnPause();
    }

    // 上报相关新闻曝光数据
    if (reportedRelatedCount > 0) {
      // The scroll listener can count more rows than exist. The count is clamped first: 5 counted
      // with 3 items loaded reports 3.
      if (relatedAdapter.getItemCount() < reportedRelatedCount) {
        reportedRelatedCount = relatedAdapter.getItemCount();
      }
      List<SelectBean> items = relatedAdapter.getData();
      long[] allIds = new long[reportedRelatedCount];
      int idx = 0;
      for (int i = 0; i < reportedRelatedCount; i++) {
        SelectBean item = items.get(i);
        allIds[idx++] = item.getObj_id();
        // Items with obj_type "2" are reported under "video_id", all others under "news_id". One
        // itemShow event is sent per item, then one summary event with the id array and the count.
        String idKey = item.getObj_type().equals("2") ? "video_id" : "news_id";
        recordBehaviorWithPageName(
            "pg_news_morning_detail",
            "itemShow",
            "itemShow_relative_femorning",
            JsonUtil.getJsonStr(idKey, item.getObj_id(), "platform", "android"));
      }
      recordBehaviorWithPageName(
          "pg_news_morning_detail",
          "itemShow",
          "itemShow_femorning_num",
          JsonUtil.getJsonStr(
              "ids",
              allIds,
              "num",
              reportedRelatedCount,
              "femorning_news_id",
              newsId,
              "platform",
              "android"));
      // Resetting means each pause reports only what the scroll listener counts after it.
      reportedRelatedCount = 0;
    }

    MobclickAgent.onPageEnd("早餐详情");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed and dropped first, which is why onPause checks it for null.
    webView.destroy();
    webView = null;

    // The page's player listeners go first, so its pause handler does not reset the position
    // saved here. If this page's audio is playing, the position (seek bar progress) is saved
    // before pausing and stopping the service. A paused player just stops the service.
    AccountManager.getInstance().removeProgressListener(String.valueOf(hashCode()));
    AccountManager.getInstance().removeStateListener(String.valueOf(hashCode()));
    // Saving and pausing happen only when the player's current song id equals this item's news id,
    // so another page's audio is left alone.
    if (morning != null
        && AccountManager.getInstance().isCurrentSong(morning.getNews_id() + "")
        && AccountManager.getInstance().isPlaying()) {
      com.dalterex.news.common.PlayProgressStore.saveProgress(
          morning.getAudio_url(), audioSeekBar.getProgress());
      AccountManager.getInstance().pause();
      AccountManager.stopService();
    } else if (AccountManager.getInstance().isPaused()) {
      AccountManager.stopService();
    }

    // Stops the 10-second progress saver so it cannot touch the seek bar after teardown.
    if (timerSubscription != null) {
      timerSubscription.unsubscribe();
      timerSubscription = null;
    }

    if (speedDialog != null) {
      // A dialog still showing while its activity is destroyed leaks its window, so it is
      // dismissed first.
      if (speedDialog.isShowing()) {
        speedDialog.dismiss();
      }
      speedDialog = null;
    }

    // Uses the same topic names and observable instances that initViews registered.
    RxBus.getInstance().unregister("IS_LOGIN_SUCESS_MAIN", loginStatusObservable);
    RxBus.getInstance().unregister("femorning_activity_media_status", mediaStatusObservable);
    unregisterReceiver(downloadReceiver);
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // When Jzvd.backPress returns true, the player consumes the press, for example to leave full
    // screen, and the page stays open.
    if (!Jzvd.backPress()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent lets MobLink read the new one, and its scene result arrives in
    // onReturnSceneData.
    setIntent(intent);
    MobLink.updateNewIntent(this.getIntent(), this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 从 CustomPlateActivity 返回后清除播放记录并刷新页面
    if (requestCode == 2 && resultCode == 2) {
      clearPlaybackState();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // 0 is the "not measured" value. The first focus gain records the WebView's window Y, which
    // the bottom-of-article check subtracts.
    if (hasFocus && webViewTop == 0) {
      int[] location = new int[2];
      webView.getLocationInWindow(location);
      webViewTop = location[1];
    }
  }

  // =====================
  //   导航栏
  // =====================

  @Override
  public void onBackClicked() {
    // The back event is reported before onBackPressed, which may consume the press in the video
    // player instead of closing.
    reportBackEvent();
    onBackPressed();
  }

  @Override
  public void onRightClicked() {
    shareNews();
    recordBehaviorWithPageName(
        "pg_news_morning_detail",
        "click",
        "click_news_share",
        JsonUtil.getJsonStr("newsid", newsId));
  }

  @Override
  public void onLoadFailure(FeStatus status) {
    // A null status gets a generic toast here. Other failures go to the base class handling.
    if (status == null) {
      ToastUtil.show("请求失败!");
    } else {
      super.onLoadFailure(status);
    }
  }

  // =====================
  //   MorningDetailView 回调
  // =====================

  @Override
  public void onMorningDetailLoaded(boolean success, Morning morning, boolean refresh) {
    // Failed or empty results are ignored, leaving any earlier morning in place.
    if (success && morning != null) {
      this.morning = morning;
      webUrl = morning.getWeb_url();
      // The refresh path only reloads the page with the current font query and returns. Title,
      // media toggles, collect icon and scroll tracking are left as the first load set them.
      if (refresh) {
        int textSize = HawkUtil.get("textSize", 18);
        String fontSize = "normal";
        if (textSize == 16) {
          fontSize = "tiny";
        } else if (textSize == 18) {
          fontSize = "small";
        } else if (textSize != 20) {
          if (textSize == 22) {
            fontSize = "large";
          } else if (textSize == 24) {
            fontSize = "huge";
          }
        }
        webView.loadUrl(webUrl + "?fontsize=" + fontSize);
        return;
      }
      titleView.setText(morning.getTitle());
      initWebView();
      // No media hides both toggles and the divider. Audio only moves the guideline to 0 and hides
      // the video toggle. Video only moves it to 1 and hides the audio toggle. With both present,
      // the layout is left as it is.
      if (TextUtils.isEmpty(morning.getVideo_url()) && TextUtils.isEmpty(morning.getAudio_url())) {
        audioToggleLayout.setVisibility(View.GONE);
        videoToggleLayout.setVisibility(View.GONE);
        mediaDivider.setVisibility(View.GONE);
      } else if (TextUtils.isEmpty(morning.getVideo_url())
          || TextUtils.isEmpty(morning.getAudio_url())) {
        if (TextUtils.isEmpty(morning.getVideo_url())) {
          guideline.setGuidelinePercent(0.0F);
          videoToggleLayout.setVisibility(View.GONE);
        } else {
          guideline.setGuidelinePercent(1.0F);
          audioToggleLayout.setVisibility(View.GONE);
        }
      }
      // user_tag must be present on the loaded item. Its collection flag picks the icon and later
      // decides what toggleCollect does.
      if (this.morning.getUser_tag().isCollection()) {
        collectButton.setImageResource(R.mipmap.collect_done);
      } else {
        collectButton.setImageResource(R.mipmap.collect_not);
      }
      scrollView.setOnScrollChangeListener(
          new MorningScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                NestedScrollView v, int scrollX, int newScrollY, int oldScrollX, int oldScrollY) {
              int currentScrollY = scrollView.getScrollY();
              int height = scrollView.getHeight();
              // 正文滚动到底部时上报一次
              if (!itemShowReported
                  && currentScrollY - webViewTop + height >= measuredContentHeight) {
                itemShowReported = true;
                recordBehaviorWithPageName(
                    "pg_news_morning_detail",
                    "itemShow",
                    "itemShow_femorning_detail",
                    JsonUtil.getJsonStr("femorning_news_id", newsId, "platform", "android"));
                itemShowReported = true;
              }
              int[] location = new int[2];
              relatedRecyclerView.getLocationInWindow(location);
              int listTop = location[1];
              // The list's window top falls below the viewport height once it scrolls into view.
              // Example: height 2000, listTop 1100 and itemHeight 428 give ceil(900 / 428.0) = 3
              // rows. The count only ever grows until onPause reports it.
              if (listTop - height < 0) {
                int shownCount = (int) Math.ceil((height - listTop) / (itemHeight * 1.0));
                if (shownCount > reportedRelatedCount) {
                  reportedRelatedCount = shownCount;
                }
              }
            }
          });
    }
  }

  @Override
  public void onCollectSuccess() {
    ToastUtil.showRes(R.string.news_collect_success);
    // Updating the flag on morning makes the next collect tap take the cancel path. The burst
    // animation is passed half the button's measured width.
    morning.getUser_tag().setCollection(true);
    collectButton.setImageResource(R.mipmap.collect_done);
    getSmallBang()
        .bang(
            collectButton,
            collectButton.getMeasuredWidth() / 2,
            null);
  }

  @Override
  public void onCancelCollectSuccess() {
    ToastUtil.showRes(R.string.news_collect_cancel);
    morning.getUser_tag().setCollection(false);
    collectButton.setImageResource(R.mipmap.collect_not);
    getSmallBang()
        .bang(
            collectButton,
            collectButton.getMeasuredWidth() / 2,
            null);
  }

  @Override
  public void onRelatedNewsLoaded(boolean IsResfresh, List<SelectBean> selectBeanList) {
    // Lists are appended only when the first flag is true and the list is non-empty. Existing rows
    // are kept, not replaced.
    if (!IsResfresh || ListUtil.isEmpty(selectBeanList)) {
      return;
    }
    relatedAdapter.addAll(selectBeanList);
  }

  @Override
  public void onPostCommentSuccess() {
    if (commentDialog != null) {
      // Clears the typed text before opening the comments page with the raw comment as "keywords".
      commentDialog.clear();
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("news", morning);
    bundle.putBoolean("isNews", true);
    bundle.putLong("newsId", newsId);
    bundle.putString("keywords", pendingComment);
    GOTO(FemorningCommentsActivity.class, bundle);
  }

  @Override
  public void onReturnSceneData(Scene scene) {
    HashMap<String, Object> params = scene.params;
    // The scene parameter must be a numeric String, because Long.parseLong throws
    // NumberFormatException otherwise. Only the detail is reloaded here, not the related list.
    if (params.containsKey("fenewsid")) {
      newsId = Long.parseLong((String) params.get("fenewsid"));
      if (detailPresenter != null) {
        detailPresenter.loadDetail(false, "" + newsId);
      }
    }
  }

  // =====================
  //   点击事件
  // =====================

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.audio_play:
        playAudio();
        break;

      case R.id.play_audio:
        toggleAudioPanel();
        break;

      case R.id.play_video:
        toggleVideoPanel();
        break;

      case R.id.wechat:
        // Both share cases read morning directly, so they expect the detail to be loaded.
        shareToPlatform(Wechat.NAME);
        recordBehaviorWithPageName(
            "pg_news_morning_detail",
            "click",
            "click_wx",
            JsonUtil.getJsonStr("newsid", morning.getNews_id()));
        break;

      case R.id.moments:
        shareToPlatform(WechatMoments.NAME);
        recordBehaviorWithPageName(
            "pg_news_morning_detail",
            "click",
            "click_monents",
            JsonUtil.getJsonStr("newsid", morning.getNews_id()));
        break;

      case R.id.custom:
        // Audio is paused before leaving. Logged-in users open CustomPlateActivity for a result,
        // and everyone else is sent to LoginActivity.
        AccountManager.getInstance().pause();
        if (UserManager.getInstance().isLogin()) {
          Intent intent = new Intent(this, CustomPlateActivity.class);
          intent.putExtra("news_id", newsId);
          startActivityForResult(intent, 2);
        } else {
          GOTO(LoginActivity.class);
        }
        break;

      case R.id.text_size:
        showTextSizeDialog();
        recordBehaviorWithPageName("pg_news_morning_detail", "click", "click_news_font", null);
        break;

      case R.id.collect:
        toggleCollect();
        break;

      case R.id.share:
        // This id opens FemorningCommentsActivity with the loaded item and logs it as going to the
        // comments page.
        if (morning != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("news", morning);
          bundle.putBoolean("isNews", true);
          bundle.putLong("newsId", newsId);
          GOTO(FemorningCommentsActivity.class, bundle);
          recordBehaviorWithPageName(
              "pg_news_morning_detail",
              "click",
              "click_goComment",
              JsonUtil.getJsonStr("newsid", newsId));
        }
        break;

      case R.id.comment_input:
        showCommentDialog();
        recordBehaviorWithPageName(
            "pg_news_morning_detail",
            "click",
            "click_input",
            JsonUtil.getJsonStr("newsid", newsId));
        break;

      case R.id.close_video:
        hideVideoPanel();
        break;

      default:
        break;
    }
  }

  // =====================
  //   功能方法
  // =====================

  public void click2download(View view) {
    // Nothing happens, not even logging, until the detail has loaded.
    if (morning == null) {
      return;
    }

    if (view.getId() == R.id.download_video) {
      recordBehaviorWithPageName(
          "pg_news_morning_detail",
          "click",
          "click_video_download",
          JsonUtil.getJsonStr("newsid", newsId));
    } else if (view.getId() == R.id.download_audio) {
      recordBehaviorWithPageName(
          "pg_news_morning_detail",
          "click",
          "click_audio_download",
          JsonUtil.getJsonStr("newsid", newsId));
    }

    PermissionRequester requester = new PermissionRequester(this);
    requester
        .request("android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(
            new Subscriber<Boolean>() {
              @Override
              public void onCompleted() {}

              @Override
              public void onError(Throwable e) {}

              @Override
              public void onNext(Boolean granted) {
                // A denied permission or an error does nothing. When a file path already exists
                // for this title and type, the toast and return skip the "queued" message.
                // Otherwise a FeNewsDownload is queued with the matching URL and type.
                if (granted) {
                  if (view.getId() == R.id.download_video) {
                    if (TextUtils.isEmpty(
                        FeDownloadManager.getInstance(getApplicationContext())
                            .getDownloadFilePath(morning.getTitle(), "type_video"))) {
                      FeNewsDownload download = new FeNewsDownload(newsId, morning.getTitle());
                      download.setUrl(morning.getVideo_url());
                      download.setType("type_video");
                      FeDownloadManager.getInstance(getApplicationContext())
                          .startDownload(download);
                    } else {
                      ToastUtil.show("已下载请到下载中心查看");
                      return;
                    }
                  } else if (view.getId() == R.id.download_audio) {
                    if (TextUtils.isEmpty(
                        FeDownloadManager.getInstance(getApplicationContext())
                            .getDownloadFilePath(morning.getTitle(), "type_audio"))) {
                      FeNewsDownload download = new FeNewsDownload(newsId, morning.getTitle());
                      download.setUrl(morning.getAudio_url());
                      download.setType("type_audio");
                      FeDownloadManager.getInstance(getApplicationContext())
                          .startDownload(download);
                    } else {
                      ToastUtil.show("已下载请到下载中心查看");
                      return;
                    }
                  }
                  ToastUtil.show("已加入下载队列");
                }
              }
            });
  }

  public void changeSpeed(View view) {
    recordBehaviorWithPageName("pg_news_morning_detail", "click", "click_audio_multspeed", null);
    // The dialog opens preset to the current speed.
    showSpeedDialog(audioSpeed);
  }

  public void closeAudio(View view) {
    recordBehaviorWithPageName(
        "pg_news_morning_detail",
        "click",
        "click_audio_close",
        JsonUtil.getJsonStr("newsid", newsId));
    hideAudioPanel();
  }

  public SmallBang getSmallBang() {
    if (smallBang == null) {
      // Created lazily and attached to the window once, then reused by both collect callbacks.
      smallBang = SmallBang.attach2Window(this);
    }
    return smallBang;
  }

  // =====================
  //    内部工具方法
  // =====================

  private Platform.ShareParams buildShareParams() {
    Platform.ShareParams shareParams = new Platform.ShareParams();
    // URLEncoder turns "['" into "%5B%27" and "']" into "%27%5D", so the link becomes share_url +
    // "?path=%5B%27/scene/femorningDetail%27%5D". If UTF-8 were unsupported, the plain share URL
    // would be kept.
    shareParams.setShareType(4);

    String shareUrl = morning.getShare_url();
    try {
      shareUrl =
          shareUrl
              + "?path="
              + URLEncoder.encode("['", "UTF-8")
              + "/scene/femorningDetail"
              + URLEncoder.encode("']", "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    shareParams.setTitle(morning.getTitle());
    shareParams.setTitleUrl(shareUrl);
    // The summary is used as share text when present, and the title otherwise. With no image URL,
    // the bundled icon is decoded and sent as image data.
    shareParams.setText(
        TextUtils.isEmpty(morning.getSummary()) ? morning.getTitle() : morning.getSummary());
    shareParams.setUrl(shareUrl);

    if (TextUtils.isEmpty(morning.getImg_url())) {
      shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_avatar));
    } else {
      shareParams.setImageUrl(morning.getImg_url());
    }

    return shareParams;
  }

  private void shareNews() {
    if (morning == null) {
      return;
    }
    Platform.ShareParams shareParams = buildShareParams();
    // The extra keys identify the shared item to the dialog the base class shows.
    shareParams.set("share_name", "newsid");
    shareParams.set("share_id", "" + morning.getNews_id());
    showShareDialog(shareParams, 1, 1);
  }

  private void shareToPlatform(String platformName) {
    // The dialog is created once and reused for later WeChat and Moments shares.
    if (shareDialog == null) {
      shareDialog = new ShareDialog(this);
    }
    shareDialog.share(buildShareParams(), platformName, 1);
  }

  private void toggleCollect() {
    // A null morning also takes the cancel path. The icon changes only when the presenter reports
    // success through the collect callbacks.
    if (morning == null || morning.getUser_tag().isCollection()) {
      detailPresenter.cancelCollect(newsId, FE_NEWSID_TYPE.NEWS);
      recordBehaviorWithPageName(
          "pg_news_morning_detail",
          "click",
          "click_collect",
          JsonUtil.getJsonStr("newsid", newsId, "isCollect", false));
    } else {
      detailPresenter.collect(newsId);
      recordBehaviorWithPageName(
          "pg_news_morning_detail",
          "click",
          "click_collect",
          JsonUtil.getJsonStr("newsid", newsId, "isCollect", true));
    }
  }

  private void showCommentDialog() {
    // Guests are sent to login. The dialog and its send listener are created once and reused.
    if (!UserManager.getInstance().isLogin()) {
      GOTO(LoginActivity.class);
      return;
    }
    if (commentDialog == null) {
      commentDialog = new CommentEditDialog(this);
      commentDialog.setSendListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              sendComment();
              recordBehaviorWithPageName(
                  "pg_news_morning_detail",
                  "click",
                  "click_input_send",
                  JsonUtil.getJsonStr("newsid", newsId));
            }
          });
    }
    commentDialog.show();
  }

  private void sendComment() {
    if (!NetworkUtil.isConnected(this)) {
      ToastUtil.show("无网络连接,发送失败");
      // With no network the dialog closes and pendingComment is left unchanged.
      commentDialog.dismiss();
      return;
    }

    String comment = commentDialog.getComment();
    pendingComment = comment;

    // Comments of at least 2 characters are sent, and shorter ones show an error while the dialog
    // stays open. URLEncoder writes spaces as "+", which is then swapped for "%20": "hi there"
    // becomes "hi%20there". A typed "+" is already "%2B", so the swap leaves it. If encoding
    // fails, the raw text is posted.
    if (comment.length() >= 2) {
      try {
        comment = URLEncoder.encode(comment, "utf-8");
        comment = comment.replaceAll("\\+", "%20");
      } catch (Exception e) {
        e.printStackTrace();
      }
      detailPresenter.postComment(newsId, comment);
      commentDialog.dismiss();
    } else {
      ToastUtil.showRes(R.string.comments_merge_error);
    }
  }

  private void showSpeedDialog(String speed) {
    if (speedDialog == null) {
      speedDialog = new SpeedBottomDialog(this, true);
      speedDialog.setClickListener(
          new SpeedBottomDialog.ClickListener() {
            @Override
            public void clickSpeed(String selectedSpeed) {
              recordBehaviorWithPageName(
                  "pg_news_morning_detail",
                  "click",
                  "click_audio_speeddialog_sure",
                  JsonUtil.getJsonStr("speed", selectedSpeed));
              // Choosing the same speed only logs. A new speed updates the label, persists it and
              // applies it: "1.25x" becomes 1.25f.
              if (!audioSpeed.equals(selectedSpeed)) {
                audioSpeed = selectedSpeed;
                speedText.setText(audioSpeed.equals("1.0x") ? "倍速" : audioSpeed);
                SharepreferenceUtils.builder(FeMorningNewsDetailActivity.this)
                    .putString("femorning_audio_speed", audioSpeed);
                AccountManager.getInstance()
                    .setSpeed(
                        false,
                        Float.parseFloat(selectedSpeed.substring(0, selectedSpeed.length() - 1)));
              }
            }
          });
    }
    speedDialog.setPickerStrings(speed);
    speedDialog.show();
  }

  private void showTextSizeDialog() {
    if (morning == null) {
      return;
    }
    if (textSizeDialog == null) {
      textSizeDialog = new TextSizeSetDialog(this);
      textSizeDialog.setTextSizeChangeListener(
          new TextSizeSetDialog.onTextSizeChangeListener() {
            @Override
            public void dismiss() {
              recordBehaviorWithPageName(
                  "pg_news_morning_detail",
                  "click",
                  "click_news_font_finish",
                  JsonUtil.getJsonStr("newsid", newsId));
            }

            @Override
            public void onSetBig(String text) {
              // The dialog options map to sizes: small 16, normal 18, big 20, large 22, huge 24.
              // These are the same values the zoom gesture steps through.
              changeFontSize(20);
            }

            @Override
            public void onSetHuge(String text) {
              changeFontSize(24);
            }

            @Override
            public void onSetLarge(String text) {
              changeFontSize(22);
            }

            @Override
            public void onSetNormal(String text) {
              changeFontSize(18);
            }

            @Override
            public void onSetSmall(String text) {
              changeFontSize(16);
            }
          });
    }
    // initCheck runs before each show so the dialog marks the current size.
    textSizeDialog.initCheck();
    textSizeDialog.show();
  }

  private void changeFontSize(int fontSize) {
    // Changes only the WebView default font and the stored value. The fontsize query in the URL is
    // picked up at the next load.
    webView.getSettings().setDefaultFontSize(fontSize);
    Hawk.put("textSize", fontSize);
    recordBehaviorWithPageName(
        "pg_news_morning_detail",
        "click",
        "click_news_font_change",
        JsonUtil.getJsonStr("newsid", newsId, "fontSize", fontSize));
  }

  private void showTextSizeToast(int fontSize) {
    String text = getResources().getString(R.string.font_size_normal);
    // 16 maps to the small label, 18 normal, 20 big, 22 large and 24 huge. Any other size falls
    // back to the normal label.
    if (fontSize != 16) {
      if (fontSize != 18) {
        if (fontSize != 20) {
          if (fontSize != 22) {
            if (fontSize == 24) {
              text = getResources().getString(R.string.font_size_huge);
            }
          } else {
            text = getResources().getString(R.string.font_size_large);
          }
        } else {
          text = getResources().getString(R.string.font_size_big);
        }
      } else {
        text = getResources().getString(R.string.font_size_normal);
      }
    } else {
      text = getResources().getString(R.string.font_size_small);
    }
    ToastUtil.show(text);
  }

  public void toggleAudioPanel() {
    if (audioPanel.getVisibility() == View.VISIBLE) {
      hideAudioPanel();
      recordBehaviorWithPageName(
          "pg_news_morning_detail",
          "click",
          "click_audio_show",
          JsonUtil.getJsonStr("newsid", newsId, "isShow", false));
      return;
    }

    audioPanel.setVisibility(View.VISIBLE);
    // The video panel is hidden first. playAudio then toggles, so if this item's audio is already
    // playing the call pauses it.
    hideVideoPanel();
    playAudio();

    // 每 10 秒保存一次播放进度
    if (!timerStarted) {
      // interval emits tick 0 at once and then every 10 s. Tick 0 is skipped, so progress is saved
      // at 10 s, 20 s and so on, only while playing. The empty error action keeps RxJava from
      // throwing OnErrorNotImplementedException.
      timerSubscription =
          Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                      if (tick != 0 && AccountManager.getInstance().isPlaying()) {
                        com.dalterex.news.common.PlayProgressStore.saveProgress(
                            morning.getAudio_url(), audioSeekBar.getProgress());
                      }
                    }
                  },
                  new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {}
                  });
      timerStarted = true;
    }

    // 统计音频播放次数
    int playCount = HawkUtil.get("news_femorning_audio_play", 0);
    HashMap<String, String> eventData = new HashMap<>();
    // Sends the stored count plus one. A stored 4 is reported as "5".
    eventData.put("playCount", "" + (playCount + 1));
    MobclickAgent.onEvent(this, "news_femorning_audio_play", eventData);
    recordBehaviorWithPageName(
        "pg_news_morning_detail",
        "click",
        "click_audio_show",
        JsonUtil.getJsonStr("newsid", newsId, "isShow", true));
  }

  public void hideAudioPanel() {
    // Audio is paused only when it is playing. The panel is hidden in either case.
    if (AccountManager.getInstance().isPlaying()) {
      AccountManager.getInstance().pause();
    }
    audioPanel.setVisibility(View.GONE);
  }

  public void toggleVideoPanel() {
    if (videoContainer.getVisibility() == View.VISIBLE) {
      hideVideoPanel();
      recordBehaviorWithPageName(
          "pg_news_morning_detail",
          "click",
          "click_video_show",
          JsonUtil.getJsonStr("newsid", newsId, "isShow", false));
      return;
    }

    videoContainer.setVisibility(View.VISIBLE);
    hideAudioPanel();
    // The panel opens even before the detail loads, but playback starts only when morning is
    // available.
    if (morning != null) {
      playVideo();
    }

    // 统计视频播放次数
    int playCount = HawkUtil.get("news_femorning_video_play", 0);
    HashMap<String, String> eventData = new HashMap<>();
    eventData.put("playCount", "" + (playCount + 1));
    MobclickAgent.onEvent(this, "news_femorning_video_play", eventData);
    recordBehaviorWithPageName(
        "pg_news_morning_detail",
        "click",
        "click_video_show",
        JsonUtil.getJsonStr("newsid", newsId, "isShow", true));
  }

  public void hideVideoPanel() {
    // Pauses whichever Jzvd is current, then hides the container.
    if (videoPlayer != null) {
      Jzvd.goOnPlayOnPause();
    }
    videoContainer.setVisibility(View.GONE);
  }

  private void playVideo() {
    // The close notification goes out before the video starts, for other media listeners.
    RxBus.getInstance().post("media_close_notify", Boolean.TRUE);
    if (!videoPrepared) {
      // A downloaded file is preferred over the remote URL. When both are empty the container is
      // hidden, and videoPrepared still becomes true, so the set-up is not tried again.
      String videoPath =
          FeDownloadManager.getInstance(this).getDownloadFilePath(morning.getTitle(), "type_video");
      String videoUrl = morning.getVideo_url();
      if (TextUtils.isEmpty(videoPath)) {
        videoPath = videoUrl;
      }
      if (!TextUtils.isEmpty(videoPath)) {
        String videoSpeed =
            SharepreferenceUtils.builder(this).getString("femorning_video_speed", "1.0x");
        videoPlayer.setUp(videoPath, "", videoSpeed, "pg_news_morning_detail");
        Glide.with(this).load(Integer.valueOf(R.drawable.new_video_bg)).into(videoPlayer.posterImageView);
        videoPlayer.setOnVideoCompleteListener(
            new Jzvd.OnVideoCompleteListener() {
              @Override
              public void onVideoPlayComplete() {
                Jzvd.backPress();
              }

              @Override
              public void showWillPlayNextTip() {}

              @Override
              public void videoPlayClick() {}
            });
      } else {
        videoContainer.setVisibility(View.GONE);
      }
      videoPrepared = true;
    }
    // Playback starts by clicking the player's own start button. Any audio playing is then paused
    // so both never run at once.
    videoPlayer.startButton.performClick();
    if (AccountManager.getInstance().isPlaying()) {
      AccountManager.getInstance().pause();
      playButton.setImageResource(R.drawable.player_play_small);
    }
  }

  public void refreshDownloadTags() {
    // Tags are only ever made visible here. A deleted download does not hide one.
    String audioPath =
        FeDownloadManager.getInstance(this).getDownloadFilePath(morning.getTitle(), "type_audio");
    if (!TextUtils.isEmpty(audioPath)) {
      audioDownloadedTag.setVisibility(View.VISIBLE);
    }

    String videoPath =
        FeDownloadManager.getInstance(this).getDownloadFilePath(morning.getTitle(), "type_video");
    if (!TextUtils.isEmpty(videoPath)) {
      videoDownloadedTag.setVisibility(View.VISIBLE);
    }
  }

  class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Posted to the UI thread because refreshDownloadTags changes view visibility.
      runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              refreshDownloadTags();
            }
          });
    }
  }

  private void playAudio() {
    if (morning == null) {
      return;
    }

    // Order matters: playing audio is paused, paused audio whose song id is this item's news id is
    // resumed, and anything else starts this item from scratch.
    if (AccountManager.getInstance().isPlaying()) {
      AccountManager.getInstance().pause();
      return;
    }

    if (AccountManager.getInstance().isPaused()
        && AccountManager.getInstance().isCurrentSong(morning.getNews_id() + "")) {
      AccountManager.getInstance().resume();
      playButton.setImageResource(R.drawable.player_pause_small);
      return;
    }

    // A downloaded file is preferred over the remote URL, while the song id stays the news id so
    // isCurrentSong matches either way.
    String localPath =
        FeDownloadManager.getInstance(this).getDownloadFilePath(morning.getTitle(), "type_audio");
    String playUrl = morning.getAudio_url();
    if (!TextUtils.isEmpty(localPath)) {
      playUrl = localPath;
    }

    SongInfo songInfo = new SongInfo();
    songInfo.setSongId(morning.getNews_id() + "");
    songInfo.setSongUrl(playUrl);
    AccountManager.getInstance().play(songInfo);
    playButton.setImageResource(R.drawable.player_pause_small);

    // The saved speed is applied right after play starts, for example "2.0x" becomes 2.0f, and
    // then the volume is set and the service started.
    float speed = Float.parseFloat(audioSpeed.substring(0, audioSpeed.length() - 1));
    AccountManager.getInstance().setSpeed(false, speed);
    AccountManager.getInstance().setVolume(100, false);
    AccountManager.startService();
  }

  private void clearPlaybackState() {
    // Needs a loaded morning: its title keys the downloads deleted here and its audio URL keys the
    // progress reset.
    com.dalterex.news.common.tool.FeDownloadManager.getInstance(this)
        .deleteDownloadPath(morning.getTitle(), "type_audio");
    com.dalterex.news.common.tool.FeDownloadManager.getInstance(this)
        .deleteDownloadPath(morning.getTitle(), "type_video");

    com.dalterex.news.common.PlayProgressStore.saveProgress(morning.getAudio_url(), 0);
    if (videoPlayer != null) {
      videoPlayer.reset();
    }
    videoContainer.setVisibility(View.GONE);
    AccountManager.getInstance().stop();
    audioPanel.setVisibility(View.GONE);
    // The video's playback record is set to position 0 at "1.0x" before the detail is reloaded on
    // its refresh path.
    JZRecordManager.instance().recordPlayList(morning.getVideo_url(), 0, "1.0x");
    detailPresenter.loadDetail(true, newsId + "");
  }
}
