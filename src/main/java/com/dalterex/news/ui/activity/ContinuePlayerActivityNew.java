/*
 * Runs a vertically scrolling feed of videos that plays one after another, starting from the list
 * and position passed in by the launching screen. The scroll listener picks the first fully
 * visible player to start, and draws a mask over it when scrolling stops. It requests older videos
 * when the end is near, through the presenter, and the presenter's callbacks append them. Adapter
 * callbacks handle comments, praise and sharing, and the play-next callbacks scroll the following
 * item into place. The shared player position in JZMediaManager links the list and the player, and
 * it is returned as the result on back.
 */
package com.dalterex.news.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import share.ShareConstants;
import core.app.module.mvp.presenter.VideoDataPresenter;
import core.app.module.mvp.view.VideoView;
import toast.ToastUtil;
import util.ListUtil;
import bus.RxBus;
import core.widget.popup.PraisePopup;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.tool.util.JsonUtil;
import app.upload.UserManager;
import com.dalterex.news.common.widgets.vplayer.DensityUtil;
import com.dalterex.news.common.widgets.vplayer.JZMediaManager;
import com.dalterex.news.common.widgets.vplayer.JZUtils;
import com.dalterex.news.common.widgets.vplayer.JZVideoPlayer;
import com.dalterex.news.common.widgets.vplayer.JZVideoPlayerManager;
import com.dalterex.news.common.widgets.vplayer.JZVideoPlayerStandard;
import com.dalterex.news.common.widgets.vplayer.MaskView;
import com.dalterex.news.common.widgets.vplayer.VideoListAdapter;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ContinuePlayerActivityNew extends NBaseActivity implements VideoView, VideoListAdapter.OnVideoPlayClickListener,
        VideoListAdapter.OnVideoPlayCompleteListener, VideoListAdapter.OnAttachAnimationFinishListener {
    private RecyclerView recyclerView;
    private VideoListAdapter videoAdapter;
    private LinearLayoutManager layoutManager;
    private List<TabItem.ItemContent<Video>> videoItems;
    /**
     * Paging cursors taken from the pub_time of the first and last loaded video; lastPubTime moves
     * forward each time older videos are appended.
     */
    private long lastPubTime = 0;
    private long firstPubTime = 0;
    private int videoChannelId, initialPosition;
    private VideoDataPresenter praisePresenter;
    /**
     * Registered at construction so it exists before init subscribes to it; onDestroy unregisters
     * it under the same key.
     */
    private Observable<String> loginStateObservable = RxBus.getInstance().register(
            "login_state_changed", String.class);
    private int lastVisiblePosition = 0;
    /**
     * Passed to the adapter so it knows which item the screen opens on; setupViews copies
     * initialPosition into it before the adapter is built.
     */
    private int adapterStartPosition = 0;
    private MaskView maskView;
    private ObjectAnimator animator;
    private TextView nextTipView;
    private FrameLayout rootLayout;
    private ImageView backButton;
    private int firstVisiblePosition;
    private boolean isPlaybackSuspended;
    private ObjectAnimator maskAnimator;
    /**
     * 网络状态接收
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()))
                return;
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    // Only a transition away from WiFi acts; the player is paused only when its
                    // state is 3, 1 or 2.
                    if (JZMediaManager.isWiFi) {
                        JZMediaManager.isWiFi = false;
                        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
                        if (JZVideoPlayerManager.getCurrentJzvd() != null &&
                                (JZVideoPlayerManager.getCurrentJzvd().currentState == 3 ||
                                        JZVideoPlayerManager.getCurrentJzvd().currentState == 1 ||
                                        JZVideoPlayerManager.getCurrentJzvd().currentState == 2)) {
                            JZMediaManager.instance().jzMediaInterface.pause();
                            JZVideoPlayerManager.getCurrentJzvd().onStatePause();
                        }
                    }

                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    if (!JZMediaManager.isWiFi) {
                        JZMediaManager.isWiFi = true;
                        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
                        // On reconnect, playback resumes only if the current player's state is 5.
                        if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentState == 5) {
                            JZVideoPlayer.goOnPlayOnResume();
                        }
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continue_player_new;
    }

    //视频流 转化成 视频列表 填充到adapter中
    private List<TabItem.ItemContent<Video>> toItemContents(List<Video> data) {
        final List<TabItem.ItemContent<Video>> items = new ArrayList<>();
        items.clear();
        Subscription subscription = Observable.from(data).map(new Func1<Video, TabItem.ItemContent<Video>>() {
            @Override
            public TabItem.ItemContent<Video> call(Video mContent) {
                TabItem.ItemContent<Video> item = new TabItem.ItemContent<>();
                item.mContent = mContent;
                item.mViewType = 1;
                items.add(item);
                return item;
            }
        }).subscribe();
        add(subscription);
        return items;
    }

    private void observeLoginState() {
        // Any message on the login-state bus closes this screen, whatever the string carries.
        loginStateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String close) {
                ContinuePlayerActivityNew.this.finish();
            }
        });
    }

    /**
     * Builds the adapter over the shared videoItems list, so later appends in onOldVideosLoaded
     * only need a range-inserted notification. It also wires the scroll logic that drives autoplay
     * and paging.
     */
    private void setupAdapter() {
        videoAdapter = new VideoListAdapter(ContinuePlayerActivityNew.this, videoItems, adapterStartPosition);
        videoAdapter.registerVideoPlayerListener(new VideoListAdapter.OnHolderVideoFeedListener() {
            @Override
            public void intentComment(int position, TabItem.ItemContent<Video> item) {
                Video mContent = item.mContent;
                Bundle bundle1 = new Bundle();
                bundle1.putLong("news_id", mContent.getId());
                recordBehaviorWithPageName("pg_video_continu", "click",
                        "click_video_comment", JsonUtil.getJsonStr("videoid", mContent.getId()));
                GOTO(VideoDetailActivityZ.class, bundle1);
            }

            @Override
            public void videoPraise(View view, int position, TabItem.ItemContent<Video> item) {
                final Video mContent = item.mContent;
                // Users who are not logged in are sent to login with the video and channel ids
                // instead of praising.
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(ContinuePlayerActivityNew.this, LoginActivity.class);
                    intent.putExtra("videoId", mContent.getId());
                    intent.putExtra("videochannelid", videoChannelId);
                    startActivity(intent);
                } else {
                    // Praise toggles: a video already praised (1) sends 0, anything else sends 1
                    // and shows the popup at once, before the server answers.
                    if (mContent.getIs_praise() == 1) {
                        praisePresenter.praise(ShareConstants.OBJ_TYPE_VIDEO, mContent.getId(), item, 0, position);
                        recordBehaviorWithPageName("pg_video_continu", "click",
                                "click_video_praise", JsonUtil.getJsonStr("videoid", mContent.getId(), "isPraise", false));
                    } else {
                        praisePresenter.praise(ShareConstants.OBJ_TYPE_VIDEO, mContent.getId(), item, 1, position);
                        recordBehaviorWithPageName("pg_video_continu", "click",
                                "click_video_praise", JsonUtil.getJsonStr("videoid", mContent.getId(), "isPraise", true));
                        PraisePopup popupWindow = new PraisePopup(ContinuePlayerActivityNew.this);
                        popupWindow.setImageResource(R.mipmap.caiyou_parise_click);
                        popupWindow.show(view);
                    }
                }
            }

            @Override
            public void videoShare(int position, TabItem.ItemContent<Video> item) {
                Video mContent = item.mContent;
                if (mContent == null) return;
                recordBehaviorWithPageName("pg_video_continu", "click",
                        "click_video_share", JsonUtil.getJsonStr("videoid", mContent.getId()));
                ContinuePlayerActivityNew.this.shareVideo(mContent);
            }
        });
        videoAdapter.setPlayClickListener(this);
        videoAdapter.setCompleteListener(this);
        videoAdapter.setOnAnimationFinishListener(this);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement releases players that scroll mostly out of view, using a
                // 0.2 visibility threshold.
                if (dy != 0) {
                    JZUtils.onScrollReleaseAllVideos(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.2f);
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Loads older videos once fewer than four items lie beyond the last visible
                    // one. For example, with 20 items and last visible 17 the gap is 3, so a
                    // request goes out. isLoadingMore blocks repeats until a result or failure
                    // resets it.
                    if (isLoadingMore == 0 && videoItems.size() - lastVisiblePosition <= 3) {
                        RxBus.getInstance().post("load_more_video", videoChannelId);
                        recordBehaviorWithPageName("pg_video_continu", "requestOldData",
                                "oldData_video", JsonUtil.getJsonStr("channelid", videoChannelId));
                        praisePresenter.loadOldVideos(videoChannelId, firstPubTime, lastPubTime);
                        isLoadingMore = 1;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Stays true unless a new player is started, in which case the idle handler skips
                // the mask because the new playback will place it.
                boolean stopped = false;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                        nextTipView.setVisibility(View.GONE);
                        stopped = true;

                        int first = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();

                        // Visits children from first to last visible, mapping child index to list
                        // position by adding first. For example, first=4 and child 1 gives
                        // position 5. Only the first fully visible player is handled before
                        // breaking.
                        for (int index = 0; index <= last - first; index++) {
                            View childView = recyclerView.getChildAt(index);

                            JZVideoPlayerStandard jz = (JZVideoPlayerStandard) childView.findViewById(R.id.player);

                            if (jz != null && JZUtils.getViewVisiblePercent(jz) == 1) {

                                int indexInList = index + first;

                                // A fully visible player that is not the one playing gets started
                                // at normal speed. If it is the current one and its state is 0,
                                // the feed advances instead.
                                if (JZMediaManager.instance().positionInList != indexInList) {

                                    jz.startButton.performClick();
                                    jz.setSpeed("1.0x", "pg_video_continu");
                                    stopped = false;
                                } else {
                                    if (jz.getCurrentState() == 0) {
                                        playNextVideo();
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The mask is hidden while the list moves, so it never sits over a stale
                        // player position.
                        maskView.setVisibility(View.GONE);
                        break;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (stopped) {
                        alignMaskToPlayer(JZVideoPlayerManager.getCurrentJzvd());
                    }
                }
            }
        });


    }

    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        rootLayout = (FrameLayout) findViewById(R.id.root);
        backButton = (ImageView) findViewById(R.id.back);
        nextTipView = (TextView) findViewById(R.id.next);
        maskView = (MaskView) findViewById(R.id.mask);
        //两个视频位置不从头开始显示
        adapterStartPosition = initialPosition;
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        setupAdapter();
        // Fades the root background from fully transparent to opaque black over 300 ms as the
        // screen opens.
        animator = ObjectAnimator.ofInt(rootLayout, "backgroundColor", 0x00000000, 0xff000000);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(300);
        animator.start();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContinuePlayerActivityNew.this.onBackPressed();
            }
        });
        // Jumping straight to the item before the target means the smooth scroll covers only one
        // item. For example, a start of 5 jumps to 4 and then glides to 5.
        if (initialPosition > 1) {//使跳到第一个显示前面一个
            recyclerView.scrollToPosition(initialPosition - 1);
        }
        recyclerView.smoothScrollToPosition(initialPosition);
    }

    /**
     * Loading gate: 0 allows the next request for older videos, 1 blocks it. It also stays 1 after
     * an empty page, which stops further paging.
     */
    private int isLoadingMore = 0;

    /**
     * Builds a share link from the video id and the current user's id, with a percent-encoded path
     * query appended. The thumbnail with a watermark suffix is the share image, and a default
     * cover is used when the thumbnail is empty.
     */
    private void shareVideo(Video mContent) {
        String videoDetailUrl = "http://webapp.news.example/video/" + mContent.getId() + "/"
                + UserManager.getInstance().getUser().getUser_id();

        try {
            videoDetailUrl += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/videoDetail" + URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle(mContent.getTitle());
        sp.setTitleUrl(videoDetailUrl);
        sp.setText(mContent.getTitle());
        sp.setUrl(videoDetailUrl);
        if (TextUtils.isEmpty(mContent.getImg_thum_url())) {
            sp.setImageUrl("http://cover.news.example/weixin_share.png-waterPrintVideo");
            sp.set("forward_image", "http://cover.news.example/weixin_share.png");
        } else {
            sp.setImageUrl(mContent.getImg_thum_url() + "-waterPrintVideo");
            sp.set("forward_image", mContent.getImg_thum_url());
        }
        sp.set("forward_type", 1);
        sp.set("obj_type", ShareConstants.OBJ_TYPE_VIDEO);
        sp.set("obj_id", "" + mContent.getId());
        sp.set("share_name", "videoid");
        sp.set("share_name", "" + mContent.getId());
        sp.set("pageName", "pg_video");
        setShareObjInfo("video", "" + mContent.getId());
        showShareDialog(sp, 4, 7);
    }

    @Override
    public void onOldVideosLoaded(List<Video> videos) {
        isLoadingMore = 0;
        if (!ListUtil.isEmpty(videos)) {
            lastPubTime = videos.get(videos.size() - 1).getPub_time();
            List<TabItem.ItemContent<Video>> items = toItemContents(videos);
            int insertStart = videoItems.size();
            videoItems.addAll(items);
            videoAdapter.notifyItemRangeInserted(insertStart, items.size());
        } else {
            // An empty page leaves the gate closed, so scrolling near the end no longer requests
            // more.
            isLoadingMore = 1;
        }

    }

    @Override
    public void onNewVideosLoaded(List<Video> videoList) {

    }

    @Override
    public void onRefreshVideosLoaded(List<Video> videos) {

    }

    @Override
    public void onLoadVideosFailed(String status) {
        isLoadingMore = 0;
    }

    @Override
    protected void attachSlidr(boolean needSlide, SlideConfig slider) {
        // Always passes false, so the swipe-to-close gesture stays off whatever the caller asks.
        super.attachSlidr(false, slider);
    }

    @Override
    public void onPraiseResult(int is_praise, int position, final TabItem.ItemContent<Video> item, boolean isSuccess, PraiseObject thumbUpObject, String pageName) {
        if (isSuccess) {
            VideoListAdapter.VideoHolder vHolder;
            if (thumbUpObject != null && !TextUtils.isEmpty(thumbUpObject.getPer_integration())) {
                ScoreToast.show(thumbUpObject.getTask_title() + " " + thumbUpObject.getPer_integration() + "财币");//顶飘字提示
            }
            item.mContent.setIs_praise(is_praise);
            item.mContent.setPraise_count(thumbUpObject.getPraise_count());
            item.mContent.setComment_count(thumbUpObject.getComment_count());

            item.mContent.setPosition(position);
            item.mContent.setCurrentChannelID(videoChannelId);
            vHolder = (VideoListAdapter.VideoHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (vHolder != null) {
                vHolder.refrshPraise(is_praise, thumbUpObject.getPraise_count(), thumbUpObject.getComment_count());
            }
            RxBus.getInstance().post("refrsh_praise", item.mContent);
        } else {
            if (is_praise == 1) {
                ToastUtil.show(getResources().getString(R.string.praise_faile));
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        // Reads the channel, start position and initial list from the launching intent; pub times
        // of the list's ends seed the paging cursors.
        videoChannelId = intent.getIntExtra("video_channel_id", 0);
        JZUtils.setVideoChannelId(videoChannelId);
        initialPosition = intent.getIntExtra("position", 0);
        videoItems = (ArrayList) intent.getSerializableExtra("items");
        if (videoItems != null && videoItems.size() > 0) {
            firstPubTime = videoItems.get(0).mContent.getPub_time();
            lastPubTime = videoItems.get(videoItems.size() - 1).mContent.getPub_time();
        }
        // Views and adapter are built before the presenter, and the scroll listener later uses
        // that presenter for paging.
        setupViews();
        praisePresenter = new VideoDataPresenter("pg_video_continu", this);
        observeLoginState();
    }

    /**
     * 设置沉浸状态栏（就是状态栏颜色与背景融为一体）
     */
    public void setTranslucentStatusBar(android.app.Activity activity){
        // On 5.0 and later the content lays out under a transparent status bar; on 4.4 the
        // translucent-status flag is used instead.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){//5.0及以上
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){//4.4到5.0
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实现沉浸式状态栏
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the screen on during continuous playback and hides the status bar area through
        // fullscreen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTranslucentStatusBar(this);

    }

    @Override
    public void onAnimationFinish() {
        // Gives the list 100 ms to settle after the adapter's attach animation before reading the
        // player's screen position for the mask.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                alignMaskToPlayer(JZVideoPlayerManager.getCurrentJzvd());
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the screen stays. Otherwise the current list
        // position and channel go back to the caller with result code 198.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("position", JZMediaManager.instance().positionInList);
        intent.putExtra("channelId", videoChannelId);
        this.setResult(198, intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases players before clearing the list, since pending runnables check videoItems for
        // null and return.
        JZVideoPlayer.releaseAllVideos();
        if (videoItems != null) {
            videoItems.clear();
            videoItems = null;
        }
        recyclerView.clearOnScrollListeners();
        if (maskAnimator != null && maskAnimator.isRunning()) {
            maskAnimator.cancel();
            maskAnimator = null;
        }
        RxBus.getInstance().unregister("login_state_changed", loginStateObservable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("续播视频");
        MobclickAgent.onPause(this);
        // Playback is paused through the player's own pause path so it can resume in onResume.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("续播视频");
        MobclickAgent.onResume(this);
        // Registered in every onResume and removed in onStop. The try/catch covers
        // unregisterReceiver throwing when the receiver is not registered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.registerReceiver(wifiStateReceiver, intentFilter);
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(wifiStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the mask from the player's top edge on screen down to its bottom plus 56 dp converted
     * by DensityUtil. For example, a top of 200, a height of 600 and a converted offset of 168
     * give 200 to 968. The fade-in animator is created once and reused.
     */
    public void alignMaskToPlayer(JZVideoPlayer jzVideoPlayer) {
        if (jzVideoPlayer == null) {
            return;
        }

        int[] location = new int[2];
        jzVideoPlayer.getLocationOnScreen(location);
        maskView.setVisibility(View.VISIBLE);
        maskView.changeMaskLocation(location[1],location[1] +
                jzVideoPlayer.getHeight() + DensityUtil.dipTopx(this, 56));
        if(maskAnimator==null){
            maskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
            maskAnimator.setDuration(150);
        }
        maskAnimator.start();
    }
    @Override
    public void playNextVideo() {
        // While playback is suspended, the current player is reset to state 0 and handed the back
        // action instead of advancing.
        if (isPlaybackSuspended) {
            JZVideoPlayerManager.getCurrentJzvd().setState(0);
            JZVideoPlayer.backPress();
            return;
        }

        if (recyclerView == null) {
            return;
        }
        //全屏时直接切换到下一条
        if (JZVideoPlayerManager.getCurrentJzvd().currentScreen == 2) {
            // At the last item nothing advances; otherwise the shared position moves by one and
            // the same player switches its url and title.
            if (JZMediaManager.instance().positionInList >= videoItems.size() - 1) {
                return;
            }
            JZMediaManager.instance().positionInList++;
            JZVideoPlayerManager.getCurrentJzvd().changeUrl(videoItems.get(JZMediaManager.instance().positionInList).mContent.getUrl());
            ((JZVideoPlayerStandard) JZVideoPlayerManager.getCurrentJzvd()).setVideoTitle(videoItems.get(JZMediaManager.instance().positionInList).mContent.getTitle());
            layoutManager.scrollToPositionWithOffset(JZMediaManager.instance().positionInList, 0);
            // After 500 ms, enough for the list to reach the new position, the top child's player
            // becomes the first-floor player so leaving fullscreen returns to the right row.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //把列表首项的播放器设为底层播放器
                    maskView.setVisibility(View.GONE);
                    JZVideoPlayerManager.setFirstFloor((JZVideoPlayer) recyclerView.getChildAt(0).findViewById(R.id.player));
                    JZVideoPlayerManager.getCurrentJzvd().setSpeed("1.0x", "pg_video_continu");
                    ((JZVideoPlayer) recyclerView.getChildAt(0).findViewById(R.id.player)).setSpeed("1.0x", "pg_video_continu");
                }
            }, 500);
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoItems == null) {
                        return;
                    }
                    int positionInList = JZMediaManager.instance().positionInList;
                    // The child for the next item sits at positionInList + 1 minus the first
                    // visible position. For example, current 4 and first visible 3 give child 2.
                    // The list then scrolls so that item's top lands 50 dp (converted) below the
                    // top.
                    if (positionInList >= 0 && positionInList < videoItems.size() - 1) {

                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        View item = recyclerView.getChildAt(positionInList + 1 - firstVisibleItemPosition);
                        if (item != null) {
                            int scrollToHeight = item.getTop() - DensityUtil.dipTopx(ContinuePlayerActivityNew.this, 50);
                            recyclerView.smoothScrollBy(0, scrollToHeight);
                        }
                    }
                }
            }, 500);
        }
    }
    @Override
    public void scrollToPosition(int index){
        if (recyclerView == null || isPlaybackSuspended) {
            return;
        }

        // Out-of-range indexes and rows not currently attached (null child) do nothing.
        if (index < 0 || index >= videoItems.size()) {
            return;
        }

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View item = recyclerView.getChildAt(index - firstVisibleItemPosition);

        if (item != null) {
            // The last item is not scrolled, since the list cannot move it further; only the mask
            // is placed over it.
            if(index==videoItems.size()-1){
                JZVideoPlayerStandard next = (JZVideoPlayerStandard) item.findViewById(R.id.player);
                alignMaskToPlayer(next);
            }else {
                int scrollToHeight = item.getTop() - DensityUtil.dipTopx(ContinuePlayerActivityNew.this, 50);
                //目标在当前播放项之后时不向上回滚
                if (index > JZMediaManager.instance().positionInList
                        && (scrollToHeight < 0)) {
                    scrollToHeight = 0;
                }
                recyclerView.smoothScrollBy(0, scrollToHeight);
                // A zero scroll produces no scroll-state change, so the idle handler would not
                // place the mask; it is placed directly here.
                if(scrollToHeight==0){
                    JZVideoPlayerStandard next = (JZVideoPlayerStandard) item.findViewById(R.id.player);
                    alignMaskToPlayer(next);
                }
            }
        }
    }
    @Override
    public void showWillPlayNextTip() {
        if (isPlaybackSuspended) {
            return;
        }
        //显示即将播放下一条的提示
        if (JZMediaManager.instance().positionInList < videoItems.size() - 1) {
            nextTipView.setVisibility(View.VISIBLE);
        }
    }
}
