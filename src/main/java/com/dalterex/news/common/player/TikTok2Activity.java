/*
 * Plays a vertically paged list of videos with one shared player that is moved into whichever page
 * is selected, and opens a bottom sheet per video for comments, praise, replies, deletes and
 * sharing. The list comes either from a cached JSON string in UserManager or, when a "from" extra
 * is present, from a single Video passed in the intent. Selecting a page near the end of a channel
 * list asks VideoPresenter for older videos, which are appended to the list that the pager adapter
 * also holds. VideoPresenter, CommentPresenter and FileDownloader report back through the
 * VideoListView and CommentView2 callbacks, which update the Video or FlashComment objects and
 * then the page or sheet views. State shared between a request and its callback, such as the
 * comment cursor, the reply target and a pending second-level delete, is kept in fields of the
 * activity.
 */
package com.dalterex.news.common.player;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.FlashComment;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.SecondComment;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubmitComment;
import com.dalterex.news.common.bean.ThirdComment;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoCommentPraise;
import com.dalterex.news.common.bean.VideoOther;
import com.dalterex.news.common.player.component.FullView;
import com.dalterex.news.common.player.component.HBottomControlView;
import com.dalterex.news.common.player.component.MyStandardVideoController;
import com.dalterex.news.common.player.component.PlayView;
import com.dalterex.news.common.player.component.TopTitleView;
import com.dalterex.news.common.tool.FeDownloadManager;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.MD5Utils;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.PopOptionUtil;
import com.dalterex.news.common.widgets.VideoCommentEditDialog;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.CommentView;
import com.dalterex.news.common.widgets.zhcustom.DownloadVideoDialog;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.ui.activity.CaiYouCommentDetailNewActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.library.base.BaseHttpData;
import com.library.custom.CircleImageView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.slidehelper.SlideConfig;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import bus.RxBus;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;
import share.ShareConstants;
import h3.SheetHelper;
import h3.ShareSheet;
import app.upload.UserManager;
import t3.VideoStatHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;

import app.presenter.CommentPresenter;
import app.presenter.FileDownloader;
import app.presenter.VideoPresenter;

import app.view.CommentView2;
import contract.VideoListView;
import util.ListUtil;

/**
 * init reads the intent and builds the presenters and views; onDestroy releases the player,
 * empties the list and clears the cached video JSON, so the lifecycle decides when the shared
 * fields are valid.
 */
public class TikTok2Activity extends NBaseActivity implements VideoListView, CommentView2 {

    /**
     * Control components are created once in initVideoPlayer; playVideoAt only changes their
     * titles and sizes for each newly selected video.
     */
    protected TitleView titleView2;
    private TopTitleView topTitleView;
    /**
     * Only one player exists: playVideoAt releases it, removes it from its old parent and inserts
     * it into the selected page, so at most one page plays at a time.
     */
    private MyCustomVideoView videoView;
    private MyStandardVideoController videoController;
    protected ErrorView errorView;
    protected CompleteView completeView;
    private FullView fullView;
    /**
     * The same list object is handed to VideoPagerAdapter, so appending in onMoreVideos followed
     * by notifyDataSetChanged makes the new pages reachable; onDestroy clears it and sets it to
     * null.
     */
    private List<Video> videoList;
    private VideoPagerAdapter videoAdapter;
    private VideoPresenter videoPresenter;
    private VideoStatHelper videoStatHelper;
    /**
     * Pager index of the page that currently holds the player; onPageSelected skips replaying when
     * the selection equals it, and onBackPressed returns it to the caller.
     */
    private int currentPosition;
    /**
     * Every value posted under "login_state_changed" finishes this activity; onDestroy unregisters
     * this same observable from RxBus.
     */
    private Observable<String> loginStateObservable = RxBus.getInstance().observe("login_state_changed", String.class);
    private FileDownloader downloadPresenter;
    private DownloadVideoDialog downloadDialog;

    /**
     * -1 when the extra is missing, which means no counts are posted back on exit; any other value
     * is passed along in VideoCommentPraise.
     */
    private int needFeedback;//首页是否需要反馈视频点赞评论
    private String fromSource;//哪里进入的视频


    private VerticalViewPager viewPager;

    private ImageView backButton;

    /**
     * Read with a default of 0; the value -1 turns off load-more paging, the "refrsh_praise" posts
     * and the 198 result in onBackPressed.
     */
    private int channelId; //视频频道id
    /**
     * pub_time of the last video in the list; onMoreVideos moves it to the last video of each
     * appended batch.
     */
    private long lastPubTime = 0;//加载更多用
    /**
     * pub_time of the first video, set once in init and sent with every load-more request.
     */
    private long firstPubTime = 0;//加载更多用
    /**
     * Gates channel paging: a request is only sent while it is 0; it is set to 1 while a request
     * runs or after an empty batch, and reset to 0 by a non-empty batch or onLoadError.
     */
    private int loadingFlag = 0;//0：没有加载更多 ，1: 有，不再加载更多
    /**
     * Cursor for loadObjectComments: 0 asks for the first page, later it holds the id of the last
     * comment received.
     */
    private int lastCommentId;
    /**
     * Total shown in the sheet's count label; set from server totals and adjusted by one for local
     * sends, replies and second-level deletes.
     */
    private int commentCount;
    private RecyclerView commentList;
    /**
     * pageSize is 10; a comment batch shorter than that marks the end of the list in the footer.
     */
    private PageConfig pageInfo;
    /**
     * Id of the video whose comments the open sheet shows; set in showShareDialog and used in
     * every comment request and log call.
     */
    private int videoId;
    private QuickAdapter<FlashComment> commentAdapter;
    private TextView commentInputText;
    /**
     * Stays true after the first landscape video has started playing, so the control repositioning
     * in the state listener runs at most once per activity.
     */
    private boolean videoSizeAdjusted = false;
    private TextView commentCountText, praiseCountText;
    private DYLikeView likeView;
    private RelativeLayout emptyCommentLayout;
    /**
     * Page index from the "position" extra; also subtracted from a position to find a pager child
     * in showCommentDialog and onSheetVideoPraised.
     */
    private int startPosition;
    protected PageConfig pageConfigAlt;
    private CommentPresenter commentPresenter;
    private ShareSheet shareDialog2;
    private LinearLayoutManager commentLayoutManager;
    /**
     * Set by scaleVideoForSheet to the video surface's Y offset; updateVideoTransform uses it as
     * the largest upward translation.
     */
    private float videoY;
    private int statusBarHeight;
    private float videoScale;
    /**
     * The four reply fields are written together by replyToComment and read by sendComment and
     * onCommentReplied.
     */
    private int replyCommentId;
    private String replyTargetUserName;
    private int replyTargetUserId;
    private int replyLevel;
    private VideoCommentEditDialog commentEditDialog;
    /**
     * Non-null means the next send is a reply to this top-level comment; onCommentReplied sets it
     * back to null after a successful reply.
     */
    private FlashComment replyTarget;
    /**
     * The selected page together with commentText keeps an unsent draft, so a sheet reopened on
     * that page can show the draft again.
     */
    private int pagePosition;
    private String commentText;
    /**
     * A pending second-level delete: the parent comment and the index of the reply, consumed by
     * onDeleteComment when the level is 1.
     */
    private FlashComment deletingComment;
    private int deletingSecondIndex;

    //加载更多监听
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View currView) {
            super.onLoadNextPage(currView);
            // Returning while the footer is Loading stops repeated scroll events from sending
            // duplicate requests; returning at TheEnd stops requests past the last page.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(commentList);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(TikTok2Activity.this, commentList, pageInfo.pageSize, LoadingFooter.State.Loading, null);
            loadMoreComments();
        }
    };
    /**
     * Attached to the NetWorkError footer by onCommentLoadError; retries with the unchanged
     * lastCommentId, so the page that failed is requested again.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(TikTok2Activity.this, commentList, pageInfo.pageSize, LoadingFooter.State.Loading, null);
            loadMoreComments();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, Color.BLACK, true);
    }

    /**
     * Syncs praise state coming back from another screen into the current list and page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1) returns here, so only the custom result code 1 for request code 1 reaches
        // the praise sync below.
        if (resultCode == RESULT_OK) {
            return;
        }
        if (requestCode == 1 && resultCode == 1 && data != null) {
            int position = data.getIntExtra("adapterPosition", -1);
            if (position != -1) {
                Video video = videoList.get(position);
                // The video at the returned position must still carry the returned id before its
                // praise fields are overwritten; a mismatch leaves everything untouched.
                if (video.getId() == data.getIntExtra("video_id", -1)) {
                    int praise = data.getIntExtra("is_praise", 0);
                    int count = data.getIntExtra("praise_count", 0);
                    video.setIs_praise(praise);
                    video.setPraise_count(count);
                    videoAdapter.updatePraise(praise, count, video.getComment_count());
                    // Other screens are told of the change only when playing a channel list, not
                    // when channelId is -1.
                    if (channelId != -1) {
                        RxBus.getInstance().post("refrsh_praise", video);
                    }
                }
            }
        }
    }


    @Override
    protected void init() {
        super.init();
        // Cached here because the sheet layout and the video transforms subtract it from screen
        // and content heights.
        statusBarHeight = BarUtils.getStatusBarHeight();
        Intent intent = getIntent();
        // Defaults to -1 so onBackPressed can tell that no feedback was requested.
        needFeedback = intent.getIntExtra("need_feedback", -1);
        fromSource = intent.getStringExtra("from");
        channelId = intent.getIntExtra("video_channel_id", 0);
        startPosition = intent.getIntExtra("position", 0);
        // The cached JSON is read in both cases but only parsed when no "from" extra is present.
        String videoListStr = UserManager.getInstance().getCachedVideoJson();
        // Without a "from" extra the list comes from the cached JSON; an empty cache shows a toast
        // and finishes the activity.
        if (fromSource == null) {//非单视频，在UserManager里
            if (TextUtils.isEmpty(videoListStr)) {
                ToastUtil.showText("视频无法播放");
                finish();
            } else {
                videoList = JSON.parseArray(videoListStr, Video.class);
            }
        } else {
            Video video = (Video) intent.getSerializableExtra("video");
            videoList = new ArrayList<>();
            videoList.add(video);
        }
        // Either source can yield no videos; the first and last pub_time values are only read when
        // at least one video exists.
        if (null != videoList && videoList.size() > 0) {
            firstPubTime = videoList.get(0).getPub_time();
            lastPubTime = videoList.get(videoList.size() - 1).getPub_time();//用于加载更多
        } else {
            ToastUtil.showText("视频无法播放");
            finish();
        }
        downloadPresenter = new FileDownloader(this);
        videoPresenter = new VideoPresenter("pg_video_continue", this);
        pageInfo = new PageConfig();
        // A page size of 10 is what the comment callbacks compare each batch against to decide
        // between the Normal and TheEnd footer.
        pageInfo.pageSize = 10;
        pageInfo.totalCount = Integer.MAX_VALUE;
        commentPresenter = new CommentPresenter("pg_video_continue", this);
        // Subscribes to login changes before the views are built, then builds the pager and
        // player.
        pageConfigAlt = new PageConfig();
        //订阅登录
        subscribeLoginState();
        initViews2();

    }

    /**
     * Takes the drawn height of the window's content view; it is only meaningful after layout,
     * which is why it is called from sheet binding and slide callbacks.
     */
    public int getContentHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().findViewById(android.R.id.content).getDrawingRect(frame);
        int height = frame.height();
        return height;
    }

    /**
     * The adapter and player must exist before setCurrentItem, and playback is posted so the pager
     * has attached its page views before playVideoAt searches them.
     */
    protected void initViews2() {
        initViewPager();
        initVideoPlayer();
        // For a single video opened from elsewhere, its praise, comment and follow details are
        // fetched separately and applied by onOtherLoaded.
        if (fromSource != null && videoList.get(0) != null) {
            // Only runs when a "from" extra is present, that is, for the single-video launch.
            videoPresenter.loadVideoInfo(videoList.get(0).getId());
        }
        videoStatHelper = VideoStatHelper.create(this);
        viewPager.setCurrentItem(startPosition);
        // Posting defers the play call until after the pager's layout pass; called directly,
        // playVideoAt could find no child whose holder matches startPosition.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                // Without a "from" extra the event is labelled as the video channel; otherwise the
                // extra's value is used as the type.
                map.put("type", fromSource == null ? "视频频道" : fromSource);
                MobclickAgent.onEvent(TikTok2Activity.this, "video_play_v3", map);
                playVideoAt(startPosition);
            }
        });

    }

    /**
     * Sends the dialog's text as a reply or a new top-level comment, depending on whether a reply
     * target is set.
     */
    private void sendComment() {
        String content = commentEditDialog.getComment();
        // Text shorter than two characters is rejected with a toast and the dialog stays open.
        if (content.length() >= 2) {
            String enCodeComment = "";
            try {
                // If encoding throws, the empty initial value is what gets sent.
                enCodeComment = URLEncoder.encode(content, "utf-8");
                // URLEncoder turns spaces into '+', which is then swapped for %20: "a b" becomes
                // "a+b" and then "a%20b".
                enCodeComment = enCodeComment.replaceAll("\\+","%20");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // replyLevel is passed both as a string and as an int; object type 3 is the value this
            // class uses for video comments throughout.
            if (replyTarget != null) {
                commentPresenter.replyComment(replyCommentId, enCodeComment, replyLevel + "", replyLevel);

            } else {
                MobclickAgent.onEvent(this, "user_pub_comment");
                commentPresenter.sendObjectComment(3, videoId, enCodeComment);
            }

            commentEditDialog.dismiss();
        } else {
            ToastUtil.showRes(R.string.toast_comment_too_short);
        }
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.vp_videos);
        // The offscreen page limit of 4 keeps neighbouring page views attached, which playVideoAt
        // and the getChildAt lookups rely on to find a page by its holder.
        viewPager.setOffscreenPageLimit(4);
        videoAdapter = new VideoPagerAdapter(this, videoList);

        videoAdapter.setPageEventListener(new VideoPagerAdapter.PageEventListener() {
            @Override
            public void onDynamicClick(int position, int videoType, int id) {
                // Only videoType 3 opens the dynamic detail screen; other types do nothing.
                if (videoType == 3) {
                    //动态
                    Bundle bundle = new Bundle();
                    bundle.putInt("dynamic_id", id);
                    GOTO(CaiYouCommentDetailNewActivity.class, bundle);
                }
            }

            @Override
            public void onFollowClick(int position, int id, int sourceType, int subscribeId) {
                //关注
                videoPresenter.toggleFollowSource(position, id, sourceType, subscribeId);
            }

            @Override
            public void onShareClick(int position, Video video) {
                if (video == null) {
                    return;
                }
                if (shareDialog2 != null) {
                    shareDialog2.dismiss();
                }
                //分享
                recordBehaviorWithPageName("pg_video_continue", "click", "click_video_share", JsonUtil.getJsonStr("videoid", video.getId()));
                // The ShareSDK privacy grant is submitted right before every share from the page.
                MobSDK.submitPolicyGrantResult(true);
                shareVideo(video);
            }

            @Override
            public void onPraiseClick(View view, int position, Video video) {
                // A logged-out user is sent to login with the video and channel ids instead of
                // sending a praise request.
                if (!UserManager.getInstance().isLoggedIn()) {
                    //未登录
                    Intent loginActivityIntent = new Intent(TikTok2Activity.this, LoginActivity.class);
                    loginActivityIntent.putExtra("videoId", video.getId());
                    loginActivityIntent.putExtra("videochannelid", channelId);
                    startActivity(loginActivityIntent);
                } else {
                    //已登录
                    if (video.getIs_praise() == 1) {
                        // The request carries the opposite of the current state: praised (1) sends
                        // 0, anything else sends 1; the result arrives in onVideoPraised.
                        videoPresenter.praiseVideo(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), video, 0, position);
                        recordBehaviorWithPageName("pg_video_continue", "click", "click_video_praise", JsonUtil.getJsonStr("videoid", video.getId(), "isPraise", false));
                    } else {
                        videoPresenter.praiseVideo(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), video, 1, position);
                        recordBehaviorWithPageName("pg_video_continue", "click", "click_video_praise", JsonUtil.getJsonStr("videoid", video.getId(), "isPraise", true));
                    }
                }
            }

            @Override
            public void onAvatarClick(int position, int sourceId, int sourceType) {
                //用户头像点击事件
                Intent intent = new Intent(TikTok2Activity.this, PersonalHomePageActivity.class);
                intent.putExtra("source_id", sourceId);
                intent.putExtra("source_type", sourceType);
                startActivity(intent);
            }

            @Override
            public void onCommentClick(int position, Video video) {
                // Both entries open the same sheet; passing true makes the sheet click its own
                // comment input as soon as it shows.
                showShareDialog(position, video, true);

            }

            @Override
            public void onOpenCommentSheet(int position, Video video) {
                showShareDialog(position, video, false);
            }

            @Override
            public void onRemoveBlacklistClick(int position, int sourceId, int sourceType) {
                videoPresenter.cancelBlacklist(position, sourceId, sourceType);
            }

        });
        viewPager.setAdapter(videoAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Tracks scroll direction so the stats helper knows which way the user is moving when
        // scrolling stops or starts.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Page index captured at the moment a drag begins.
            private int lastPosition;
            // True when the visible top page is below the page where the drag started, that is,
            // moving back toward earlier items; it keeps its last value when the position has not
            // changed.
            private boolean scrollingDown;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The start page must be captured at drag start, before onPageScrolled compares
                // positions against it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastPosition = viewPager.getCurrentItem();

                }
                // Every state other than idle, including settling, is reported to the stats helper
                // as dragging.
                if (state == ViewPager.SCROLL_STATE_IDLE) {//静止状态
                    videoStatHelper.onPageIdle(currentPosition, scrollingDown);
                } else {//拖动状态
                    videoStatHelper.onPageDragging(currentPosition, scrollingDown);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // When the top visible page is still the starting page, the direction from the
                // previous scroll is left as it was.
                if (position == lastPosition) {
                    return;
                }
                scrollingDown = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any selection, even of the current page, drops the dialog text and the stored
                // draft.
                if (commentEditDialog != null) {
                    commentEditDialog.clear();
                }
                pagePosition = position;
                commentText = null;
                // Reselecting the page that already holds the player neither replays it nor
                // triggers paging.
                if (position == currentPosition) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "视频频道");
                MobclickAgent.onEvent(TikTok2Activity.this, "video_play_v3", map);
                playVideoAt(position);
                //滑动到倒数第3个时进行加载更多
                if (channelId != -1 && loadingFlag == 0 && videoList.size() - position <= 3) {
                    // Fires when three or fewer videos remain from this position: with 10 videos,
                    // selecting index 7 gives 10 - 7 = 3 and triggers a load; loadingFlag stops a
                    // second request until this one answers.
                    RxBus.getInstance().post("load_more_video", channelId);
                    recordBehaviorWithPageName("pg_video_continue", "requestOldData", "oldData_video", JsonUtil.getJsonStr("channelid", channelId));
                    videoPresenter.loadMoreChannelVideos(channelId, firstPubTime, lastPubTime);
                    // Set right after sending, so further page changes do not send another request
                    // before onMoreVideos or onLoadError resets it.
                    loadingFlag = 1;
                }
            }
        });
    }

    /**
     * Builds the single player and its controller once; per-page overlays are added later in
     * playVideoAt.
     */
    private void initVideoPlayer() {
        videoView = new MyCustomVideoView(this);
        // Looping means the same video repeats until the page changes, so the complete state is
        // not expected in normal playback.
        videoView.setLooping(true);
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        //把控制器添加到Video中
        videoController = new MyStandardVideoController(this);
        fullView = new FullView(this);
        // fullView and topTitleView are added with false while the other components use the
        // single-argument call; both are later repositioned by the state listener.
        videoController.addControlComponent(fullView, false);
        topTitleView = new TopTitleView(this);
        videoController.addControlComponent(topTitleView, false);
        errorView = new ErrorView(this);
        videoController.addControlComponent(errorView);
        completeView = new CompleteView(this);
        videoController.addControlComponent(completeView);
        titleView2 = new TitleView(this);
        videoController.addControlComponent(titleView2);
        videoController.addControlComponent(new PlayView(this));

        videoController.addControlComponent(new HBottomControlView(this));
        videoView.setVideoController(videoController);


        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // When a landscape video (width greater than height) first reaches PLAYING, the
                // fullscreen button is placed under the video surface and the title bar above it.
                if (playState == BaseVideoView.STATE_PLAYING) {
                    //如果是横版视频, 横屏
                    if (videoView.getVideoSize()[0] > videoView.getVideoSize()[1] && !videoSizeAdjusted) {
                        View v = videoView.getView();
                        // Set before the layout changes, so later landscape videos keep the
                        // positions computed for the first one.
                        videoSizeAdjusted = true;

                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(fullView.getLayoutParams());
                        // Bottom of the video surface: with top 600 and height 400 the fullscreen
                        // control gets a top margin of 1000 plus 12dp.
                        int top = v.getTop() + v.getHeight();
                        params.setMargins(0, top + DeviceInfoUtil.dp2px(TikTok2Activity.this, 12), 0, 0);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params);
                        fullView.setLayoutParams(layoutParams);

                        ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(topTitleView.getLayoutParams());
                        int top2 = v.getTop();
                        // The title bar sits 62dp above the surface's top edge; the margin can
                        // become negative if the surface is near the top of the screen.
                        params2.setMargins(0, top2 - DeviceInfoUtil.dp2px(TikTok2Activity.this, 62), 0, 0);
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(params2);
                        topTitleView.setLayoutParams(layoutParams2);
                    }

                }
            }


        });

    }

    private void playVideoAt(int position) {
        // Only attached children are searched; if none has a holder for this position, nothing
        // plays and currentPosition is left unchanged.
        int count = viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = viewPager.getChildAt(i);
            // Each pager child carries its VideoPagerAdapter.ViewHolder as its tag, and the
            // holder's position field identifies the list index it shows.
            VideoPagerAdapter.ViewHolder viewHolder = (VideoPagerAdapter.ViewHolder) childView.getTag();
            //find it
            if (viewHolder.position == position) {
                // Releasing and detaching first keeps the player in a single parent before it is
                // added to the new page.
                videoView.release();
                VideoViewUtil.removeFromParent(videoView);
                Video video = videoList.get(position);
                videoPresenter.addViewCount(ShareConstants.OBJ_TYPE_VIDEO, video.getId());
                MobclickAgent.onEvent(TikTok2Activity.this, "video_amount");

                titleView2.setTitle(video.getTitle());
                if (video.getBase_info() != null) {
                    topTitleView.setTitle(video.getTitle(), video.getWidth(), video.getHeight(), video.getBase_info().getSource_type());
                } else {
                    topTitleView.setTitle(video.getTitle(), video.getWidth(), video.getHeight(), 0);
                }
                // The stream URL goes through the stats helper before playback rather than being
                // used as stored.
                String url = videoStatHelper.buildUrl(video.getUrl());
                videoView.setUrl(url);
                fullView.setWidthAndHeight(video.getWidth(), video.getHeight());
                // The page's own title background and cover views become controller components, so
                // the controller manages them together with the shared overlays.
                videoController.addControlComponent(viewHolder.titleBgView, true);
                videoController.addControlComponent(viewHolder.coverView, true);
                // Index 0 places the player beneath the page's other children, so the page's
                // buttons and text stay drawn over the video.
                viewHolder.playerContainer.addView(videoView, 0);
                videoView.start();
                // Updated only after start, so it always names the page that actually holds the
                // player.
                currentPosition = position;
                break;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiktok_player;
    }

    @Override
    protected void attachSlidr(boolean enable, SlideConfig config) {
        // The requested flag is ignored and false is always passed to the base class.
        super.attachSlidr(false, config);
    }

    @Override
    protected void setListeners() {
        backButton = findViewById(R.id.top_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("续播视频");
        MobclickAgent.onResume(this);
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("续播视频");
        MobclickAgent.onPause(this);
        //pause the video
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it consumes it, the activity neither sets a
        // result nor closes.
        if (videoView == null || !videoView.onBackPressed()) {
            // In channel mode the caller receives result 198 with the last played position and the
            // channel id.
            if (channelId != -1) {
                Intent data = new Intent();
                data.putExtra("position", currentPosition);
                data.putExtra("channelId", channelId);
                setResult(198, data);
            } else {
                // Outside channel mode, counts are only reported when feedback was requested and
                // the list still has a video.
                if (needFeedback != -1 && !ListUtil.isEmpty(videoList)) {
                    Video video = videoList.get(0);
                    // The first video's praise and comment counts are posted on a bus key chosen
                    // by the source; any other source posts nothing.
                    if (fromSource.equals("关键词搜索")) {
                        RxBus.getInstance().post("video_search", new VideoCommentPraise(video.getIs_praise(), video.getPraise_count(), video.getComment_count(), needFeedback, fromSource));
                    } else if (fromSource.equals("引力号")) {
                        RxBus.getInstance().post("video_subscribe", new VideoCommentPraise(video.getIs_praise(), video.getPraise_count(), video.getComment_count(), needFeedback, fromSource));

                    }
                }
            }

            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
        // Clearing the cached JSON means a later list launch cannot reuse this list.
        UserManager.getInstance().setCachedVideoJson("");//退出前情况缓存
        videoStatHelper.release();
        // The player, list, cache and stats helper are released first, then the login subscription
        // is removed.
        RxBus.getInstance().unregister("login_state_changed", loginStateObservable);
    }

    private void subscribeLoginState() {
        // Delivery is switched to the main thread so finish() runs there whatever thread posted
        // the change.
        loginStateObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        finish();
                    }
                });
    }

    @Override
    public void onLoadError(String message) {
        // Resetting the flag lets the next qualifying page selection retry the load-more request.
        loadingFlag = 0;
    }

    @Override
    public void onBannersLoaded(boolean success, List<BannerNews> data) {

    }

    @Override
    public void onVideosReset(List<Video> data) {

    }

    public void onError(String errorMsg) {
        // Empty or null messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showText(errorMsg);
        }
    }

    private void showCommentDialog(final int position, String hint) {
        // The edit dialog is created once and reused, so its listeners are bound only on the first
        // call.
        if (commentEditDialog == null) {
            commentEditDialog = new VideoCommentEditDialog(TikTok2Activity.this);
            commentEditDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendComment();
                }
            });
            commentEditDialog.setChangeEditTextInterface(new VideoCommentEditDialog.ChangeEditTextInterface() {
                @Override
                public void onChange(String text) {
                    // Each edit is mirrored into the stored draft, the sheet's input text and,
                    // when that pager child exists, the page's comment field.
                    commentText = text;
                    commentInputText.setText(text);
                    // The child index is the position minus the start page; when no child is
                    // attached there, only the sheet and draft are updated.
                    View view = viewPager.getChildAt(position - startPosition);
                    if (view != null) {
                        VideoPagerAdapter.ViewHolder holder = (VideoPagerAdapter.ViewHolder) view.getTag();
                        holder.commentEditText.setText(text);
                    }
                }
            });
        }
        // A null hint keeps whatever hint the dialog already shows.
        if (hint != null)
            commentEditDialog.getEdt_comment().setHint(hint);
        // Calling while the dialog is open only changes the hint; it is not shown twice.
        if (!commentEditDialog.isShowing()) {
            commentEditDialog.show();
            commentEditDialog.setEditFocus();
        }
    }


    @Override
    public void onVideoPraised(int praised, int position, Video video, boolean isSuccess, PraiseObject praiseBack, String msg) {
        // Applies the server's counts for a praise sent from the page button.
        if (isSuccess) {
            if (praiseBack != null && !TextUtils.isEmpty(praiseBack.getPer_integration())) {
                ScoreToast.show(praiseBack.getTask_title() + " " + praiseBack.getPer_integration() + "财币");
            }
            // The Video object is updated in place, so the list, the adapter and any bus listener
            // all see the new state.
            video.setIs_praise(praised);
            video.setPraise_count(praiseBack.getPraise_count());
            video.setComment_count(praiseBack.getComment_count());
            video.setPosition(position);
            video.setCurrentChannelID(channelId);
            // The page display is refreshed through the adapter with the praised flag and the
            // server's counts.
            videoAdapter.refreshPraise(praised, praiseBack.getPraise_count(), praiseBack.getComment_count());

            // The updated video is broadcast only when a channel list is playing.
            if (channelId != -1) {
                RxBus.getInstance().post("refrsh_praise", video);

            }
        } else {
            // A failed praise shows an error toast; a failed unpraise is silent.
            if (praised == 1) {
                ToastUtil.showText(getResources().getString(R.string.unlike_error));
            }
        }
    }

    @Override
    public void onSheetVideoPraised(int position, int praised, Video video, boolean isSuccess, PraiseObject praiseBack, String msg) {
        // Same state update as onVideoPraised, but for the like button inside the comment sheet,
        // so both the sheet and the page are refreshed.
        if (isSuccess) {
            if (praiseBack != null && !TextUtils.isEmpty(praiseBack.getPer_integration())) {
                ScoreToast.show(praiseBack.getTask_title() + " " + praiseBack.getPer_integration() + "财币");
            }
            video.setIs_praise(praised);
            video.setPraise_count(praiseBack.getPraise_count());
            video.setComment_count(praiseBack.getComment_count());
            video.setPosition(position);
            video.setCurrentChannelID(channelId);
            // In the sheet a zero count shows as empty text, while the page labels below show
            // placeholder words for zero.
            praiseCountText.setText(video.getPraise_count() == 0 ? "" : video.getPraise_count() + "");
            likeView.setLiked(video.getIs_praise() == 1);
            likeView.playAnimation();
            // Page views are refreshed only when that pager child is attached, and the
            // "refrsh_praise" post happens only inside this branch.
            View view = viewPager.getChildAt(position - startPosition);
            if (view != null) {
                VideoPagerAdapter.ViewHolder holder = (VideoPagerAdapter.ViewHolder) view.getTag();
                holder.likeView.setLiked(praised == 1);
                holder.commentCountText.setText(praiseBack.getComment_count() == 0 ? "评论" : praiseBack.getComment_count() + "");
                holder.praiseCountText.setText(praiseBack.getPraise_count() == 0 ? "点赞" : praiseBack.getPraise_count() + "");
                if (channelId != -1) {
                    RxBus.getInstance().post("refrsh_praise", video);
                }
            }
        } else {
            if (praised == 1) {
                ToastUtil.showText(getResources().getString(R.string.unlike_error));
            }
        }
    }

    @Override
    public void onRefreshed(List<Video> videos) {

    }

    @Override
    public void onMoreVideos(List<Video> videos) {
        // Reset first so any answer ends the running request.
        loadingFlag = 0;

        // A non-empty batch advances lastPubTime and is appended to the shared list; an empty one
        // sets loadingFlag to 1, which stops all further paging in this activity.
        if (!ListUtil.isEmpty(videos)) {
            lastPubTime = videos.get(videos.size() - 1).getPub_time();
            videoList.addAll(videos);
            videoAdapter.notifyDataSetChanged();
        } else {
            //中间加载数据，末尾没加载到，不需要再请求
            loadingFlag = 1;
        }
    }

    @Override
    public void onOtherLoaded(boolean success, VideoOther videoInfo, String msg) {

        // Applies server details to the single video, so only list index 0 and pager child 0 are
        // touched.
        if (success) {
            Video video = videoList.get(0);
            if (video == null || videoInfo == null) {
                return;
            }
            video.setIs_praise(videoInfo.getIs_praise());
            video.setComment_id(videoInfo.getComment_id());
            video.setPraise_count(videoInfo.getPraise_count());
            video.setComment_count(videoInfo.getComment_count());
            video.setBlacklist_status(videoInfo.getBlacklist_status());
            SourceInfo sourceInfo = videoInfo.getBase_info();
            video.setBase_info(sourceInfo);
            // Page views are updated only once the first pager child is attached; otherwise only
            // the Video object changes.
            View view = viewPager.getChildAt(0);
            if (view != null) {
                VideoPagerAdapter.ViewHolder holder = (VideoPagerAdapter.ViewHolder) view.getTag();
                holder.likeView.setLiked(video.getIs_praise() == 1);
                holder.commentCountText.setText(video.getComment_count() == 0 ? "评论" : video.getComment_count() + "");
                holder.praiseCountText.setText(video.getPraise_count() == 0 ? "点赞" : video.getPraise_count() + "");
                if (sourceInfo != null) {
                    topTitleView.setSourceType(sourceInfo.getSource_type());

                    holder.sourceNameText.setText("@" + sourceInfo.getName());
                    long uid = UserManager.getInstance().getUserInfo().getUser_id();
                    // The follow button shows only when the source has a subscribe id above 0 and
                    // is not the logged-in user.
                    if (sourceInfo.getSubscribe_id() > 0 && uid != sourceInfo.getSource_id()) {
                        //不是自己的视频
                        holder.followButton.setVisibility(View.VISIBLE);

                        // Blacklist status 1 or 2 switches the button to the remove-from-blacklist
                        // style with a left icon; any other status shows the followed or follow
                        // style.
                        if (video.getBlacklist_status() == 1 || video.getBlacklist_status() == 2) {
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.video_blackbg);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            holder.followButton.setCompoundDrawables(drawable1, null, null, null);
                            holder.followButton.setGravity(Gravity.CENTER_VERTICAL);
                            holder.followButton.setText("解除");
                            holder.followButton.setTextColor(getResources().getColor(R.color.child_middle_text));
                            holder.followButton.setBackgroundResource(R.drawable.video_resource_little_radius_bg_notsubscribe);
                        } else {
                            holder.followButton.setCompoundDrawables(null, null, null, null);
                            holder.followButton.setGravity(Gravity.CENTER);
                            if (sourceInfo.isIs_follow()) {
                                holder.followButton.setText("已关注");
                                holder.followButton.setBackgroundResource(R.drawable.video_seleted_resourch);
                            } else {
                                holder.followButton.setText("+ 关注");
                                holder.followButton.setBackgroundResource(R.drawable.video_resource_little_radius_bg);
                            }
                        }
                    } else {
                        holder.followButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Reports the result of toggling follow on a source; targetStatus 1 means now followed.
     */
    @Override
    public void onPraiseError(boolean success, int targetStatus, int position, String msg) {
        //关注
        if (success) {
            ToastUtil.showText((targetStatus == 1 ? "关注成功" : "已取消关注"));
            // The list entry must have base_info for the follow flag to be stored.
            videoList.get(position).getBase_info().setIs_follow(targetStatus == 1);
            videoAdapter.updateFollow(targetStatus == 1);
        } else {
            ToastUtil.showText(msg);
        }

    }

    @Override
    public void onActionError(int position, boolean success, int targetStatus, String msg) {
        //解除拉黑状态
        if (success) {
            // Reports a remove-from-blacklist result; on success the new status is stored and the
            // source is shown as not followed.
            ToastUtil.showText("解除成功");
            Video video = videoList.get(position);
            video.setBlacklist_status(targetStatus);
            video.getBase_info().setIs_follow(false);
            videoAdapter.updateFollow(false);
        } else {
            ToastUtil.showText("失败");
        }

    }

    @Override
    public void onPraiseResult(int position, int praised, TabItem.ItemContent<Video> content, boolean isSuccess, PraiseObject praiseBack, String msg) {
    }


    /**
     * Opens the comment sheet for one video, resets the comment cursor and links sheet movement to
     * video scaling.
     */
    private void showShareDialog(final int position, final Video video, final boolean autoClick) {
        // Logged-out users go to login and no sheet opens.
        if (!UserManager.getInstance().isLoggedIn()) {
            GOTO(LoginActivity.class);
            return;
        }
        videoId = video.getId();
        // Resetting the cursor makes loadComments ask for the first page of this video's comments.
        lastCommentId = 0;
        // One-element array so the bind, show and state callbacks can all reach the sheet's top
        // view once binding has filled it.
        final View[] views = new View[1];
        // Any sheet still open for another video is dismissed before a new one is created.
        if (shareDialog2 != null) {
            shareDialog2.dismiss();
        }
        shareDialog2 = new ShareSheet();
        shareDialog2.setShowListener(new ShareSheet.OnShowListener() {
            @Override
            public void onShow() {
                // With autoClick the comment input is clicked as soon as the sheet shows, which
                // opens the edit dialog; this needs views[0] to have been filled by the bind
                // listener.
                if (autoClick) {
                    views[0].findViewById(R.id.iv_close_send).performClick();
                }
            }
        });
        shareDialog2.setFragmentManager(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_manager)
                .setOutsideCancelable(true)
                .setBindListener(view -> initShareDialogView(views, video, position, view))
                .show();

        // Comments are requested right after show; the result is delivered to the adapter that
        // initPageView creates when the sheet binds.
        loadComments();
        shareDialog2.setSheetCallback(new SheetHelper.SheetCallback() {

            @Override
            public void onSheetStateChanged(View bottomSheet, int newState) {
                float tX = ScreenUtils.getScreenWidth();
                // Full screen height minus the status bar is the area the video can occupy above
                // the sheet.
                final float tY = ScreenUtils.getScreenHeight() - statusBarHeight;
                // When expanded the back button and title are hidden and the scaling is posted so
                // it runs after the sheet's layout.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    backButton.setVisibility(View.GONE);
                    topTitleView.setVisibility(View.GONE);
                    final float tempX = tX / 2;
                    views[0].post(() -> scaleVideoForSheet(tempX, tY, views));
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    backButton.setVisibility(View.VISIBLE);
                    if (topTitleView.isNeedShow()) {
                        topTitleView.setVisibility(View.VISIBLE);
                    }
                    // Collapsing restores scale 1, pivot 0 and no translation, undoing whatever
                    // expansion or sliding applied.
                    videoView.setScaleX(1);
                    videoView.setScaleY(1);
                    videoView.setPivotX(0);
                    videoView.setPivotY(0);
                    videoView.setTranslationX(0);
                    videoView.setTranslationY(0);
                }
            }

            // Landscape videos are moved up without scaling; portrait videos are scaled to fit
            // above the sheet.
            private void scaleVideoForSheet(float tX, float tY, View[] views) {
                int[] size = videoView.getVideoSize();
                if (size[0] > size[1]) {//横屏
                    View view = videoView.getView();
                    float height = view.getHeight();
                    float second = DeviceInfoUtil.dp2px(TikTok2Activity.this, 210);
                    // Saved for updateVideoTransform, which translates the video by at most this
                    // amount.
                    videoY = view.getY();
                    // The ratio between the surface height and 210dp is always at most 1: a 400 px
                    // surface with 210dp = 630 px gives 400 / 630.
                    if (second < height) {
                        videoScale = second / height;

                    } else {
                        videoScale = height / second;
                    }
                    videoView.setTranslationX(0);
                    // Translating by -videoY moves the surface's top to the top of the video view.
                    videoView.setTranslationY(-videoY);
                    videoView.setPivotX(tX);
                    videoView.setPivotY(0);
                } else {

                    // Portrait case: the scale is the space left above the sheet over the view
                    // height, for example (2000 - 1200) / 2000 = 0.4.
                    int videoH = videoView.getHeight();
                    int sheetH = views[0].getHeight();
                    //竖屏：按弹窗上方剩余高度缩放
                    float hCha = tY - sheetH;
                    videoView.setScaleX(hCha / videoH);
                    videoView.setScaleY(hCha / videoH);
                    videoView.setPivotX(tX);
                    videoView.setPivotY(0);
                }
            }

            @Override
            public void onSheetSlide(View bottomSheet, float slideOffset) {
                // An offset of exactly 1 is skipped because the expanded state callback positions
                // the video at that point.
                if (slideOffset != 1) {
                    updateVideoTransform(bottomSheet);
                }
            }
        });

    }

    /**
     * Follows the sheet while it is dragged, moving a landscape video up or shrinking a portrait
     * one.
     */
    private void updateVideoTransform(View bottomSheet) {
        float tX = ScreenUtils.getScreenWidth();
        float tY = ScreenUtils.getScreenHeight();
        int[] size = videoView.getVideoSize();
        float videoH = videoView.getHeight();

        float tempX = tX / 2;
        // Landscape: the upward shift rises from 0 to videoY as the sheet rises through
        // realHeight.
        if (size[0] > size[1]) {//横屏
            float y = bottomSheet.getY();

            LogUtils.d(bottomSheet.getY());
            LogUtils.d(bottomSheet.getY() + BarUtils.getStatusBarHeight());

            videoView.setTranslationX(0);

            //随弹窗位置把视频向上平移，范围为 0 到 videoY
            float realHeight = getContentHeight(this) - statusBarHeight - videoY - DeviceInfoUtil.dp2px(TikTok2Activity.this, 49 + 18);
            // Sheet top measured from below the status bar; it goes into offset = (currY - videoY)
            // / realHeight.
            float currY = y - statusBarHeight;
            float offset = (currY - videoY) / realHeight;
            // Example with videoY 500 and realHeight 1000: a sheet at currY 1500 gives offset 1
            // and a shift of 0, at currY 500 it gives offset 0 and a shift of 500.
            float yDis = (1 - offset) * videoY;

            // The shift is clamped to the range 0 to videoY so the video never moves past the
            // position set on expansion.
            if (yDis > videoY) {
                yDis = videoY;
            }
            if (yDis <= 0) {
                yDis = 0;
            }
            videoView.setTranslationY(-yDis);

            videoView.setPivotX(tempX);
            videoView.setPivotY(0);

        } else {
            //若是竖屏 按弹窗 y 值缩放
            float scale = bottomSheet.getY() / videoH;
            // Portrait: scale is sheet Y over view height, capped at 1, so a sheet at y 1000 over
            // a 2000 px view gives 0.5 and a low sheet leaves full size.
            if (scale > 1) {
                scale = 1;
            }
            videoView.setScaleX(scale);
            videoView.setScaleY(scale);
            videoView.setPivotX(tempX);
            videoView.setPivotY(0);
        }
    }

    private void shareVideo(final Video video) {
        // The share link combines the video id and the logged-in user's id.
        String url1 = "http://webapp.news.example/video/" + video.getId()
                + "/" + UserManager.getInstance().getLoginUser().getUser_id();

        try {
            // Only the bracket-and-quote wrapper around the path is percent-encoded; the path
            // between them is added as is.
            url1 += ("?path="
                    + URLEncoder.encode("['", "UTF-8")
                    + "/scene/videoDetail"
                    + URLEncoder.encode("']", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle(video.getTitle());
        sp.setTitleUrl(url1); // 标题的超链接
        sp.setText(video.getTitle());
        sp.setUrl(url1);
        // Without a thumbnail a default image is used; otherwise the thumbnail gets a suffix for
        // the image URL while the unsuffixed URL goes in forward_image.
        if (TextUtils.isEmpty(video.getImg_thum_url())) {
            sp.setImageUrl("http://cover.news.example/weixin_share.png-waterPrintVideo");
            sp.set("forward_image", "http://cover.news.example/weixin_share.png");
        } else {
            sp.setImageUrl(video.getImg_thum_url() + "-waterPrintVideo");
            sp.set("forward_image", video.getImg_thum_url());
        }
        sp.set("forward_type", 1);
        if (video.getBase_info() != null) {
            sp.set("forward_username", video.getBase_info().getName());
        }
        sp.set("obj_type", ShareConstants.OBJ_TYPE_VIDEO);
        sp.set("obj_id", video.getId() + "");
        sp.set("share_name", "videoid");
        sp.set("share_id", video.getId() + "");
        sp.set("pageName", "pg_video");
        // Records what is being shared before the base class's share dialog opens.
        setShareObjInfo("video", video.getId() + "");
        showShareDialog(sp, 6, 7);
        // Item 5 is handled here; other items are left to the base class.
        setItemClickListener(new OnItemSelectListener() {

            @Override
            public void onItemSelected(int itemId) {
                //抖音分享
                if (itemId == 5) {
                    // The target app must be installed; otherwise a toast shows and nothing is
                    // shared.
                    if (!DeviceInfoUtil.checkInstalled(TikTok2Activity.this, "com.ss.android.ugc.aweme")) {
                        ToastUtil.showRes(R.string.dy_not_install);
                        return;
                    }

                    // The local file is looked up by the MD5 of the video URL, the same name the
                    // download below uses.
                    String filePath = FeDownloadManager.getInstance(getApplicationContext()).getDownloadFilePathVideo(MD5Utils.getMD5String(video.getUrl()),"type_video");
                    if (!TextUtils.isEmpty(filePath)) {
                        final DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(TikTok2Activity.this);
                        boolean shareSupportFileProvider = douYinOpenApi.isShareSupportFileProvider();
                        // The share needs FileProvider support in the target app and Android N or
                        // newer; otherwise a toast is shown.
                        if (!shareSupportFileProvider || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                            Toast.makeText(TikTok2Activity.this, "版本不符合", Toast.LENGTH_LONG).show();
                        } else {
                            Share.Request request = new Share.Request();
                            ArrayList<String> uriList = new ArrayList<>();
                            File file = new File(filePath);
                            // The file is exposed through this app's FileProvider authority and
                            // read permission is granted to the target package before the request.
                            Uri videoUri = FileProvider.getUriForFile(TikTok2Activity.this, "com.dalterex.news.provider", file);//传入的路径必须是一个真实存在的文件
                            TikTok2Activity.this.grantUriPermission("com.ss.android.ugc.aweme", videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uriList.add(videoUri.toString());
                            VideoObject videoObject = new VideoObject();
                            videoObject.mVideoPaths = uriList;
                            MediaContent mediaContent = new MediaContent();
                            mediaContent.mMediaObject = videoObject;
                            request.mMediaContent = mediaContent;
                            // Sends the user straight to the publish page of the target app.
                            request.shareToPublish = true;//是否直接跳转到发表页
                            douYinOpenApi.share(request);
                        }

                    } else {
                        // The download dialog is created once; its cancel button stops the running
                        // download.
                        if (downloadDialog == null) {
                            downloadDialog = new DownloadVideoDialog(TikTok2Activity.this);
                            downloadDialog.setCancelListener(new DownloadVideoDialog.CancelListener() {
                                @Override
                                public void clickCancel() {
                                    downloadPresenter.cancel();
                                }
                            });
                        }
                        // Progress restarts at 0 each time the dialog is shown.
                        if (!downloadDialog.isShowing()) {
                            downloadDialog.updatePregress(0);
                            downloadDialog.show();
                        }
                        // Saved as the URL's MD5 plus ".mp4"; completion comes through
                        // onLoadSuccess, which performs the share.
                        downloadPresenter.downloadFile(video.getUrl(), MD5Utils.getMD5String(video.getUrl()) + ".mp4");
                    }

                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private View initPageView(View alternatePages, Video video, int position) {
        // Binds a freshly inflated sheet: it replaces the activity's comment list, adapter and
        // labels, so later comment callbacks update the newest sheet.
        RelativeLayout topView = (RelativeLayout) alternatePages.findViewById(R.id.layout_video_top);

        // The top area's height is the content height minus the status bar minus a 16:9 strip of
        // screen width: a width of 1080 gives 607, so content 2200 with status bar 80 leaves 1513.
        int height = ScreenUtils.getScreenWidth() * 720 / 1280;
        topView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContentHeight(this) - statusBarHeight - height));
        commentList = alternatePages.findViewById(R.id.rv_list);
        ImageView closeButton = alternatePages.findViewById(R.id.btn_close);
        commentCountText = alternatePages.findViewById(R.id.tv_comment_count_in_comment);
        commentInputText = alternatePages.findViewById(R.id.edt_comment);
        likeView = alternatePages.findViewById(R.id.likeView2);
        praiseCountText = alternatePages.findViewById(R.id.tv_like_count2);
        emptyCommentLayout = alternatePages.findViewById(R.id.ll_no_comment);
        praiseCountText.setText(video.getPraise_count() == 0 ? "" : video.getPraise_count() + "");
        likeView.setLiked(video.getIs_praise() == 1);
        // A new layout manager per sheet; onCommentPraised uses it to find a visible comment row.
        commentLayoutManager = new LinearLayoutManager(this);

        commentList.setLayoutManager(commentLayoutManager);
        // One view type with one layout for every comment.
        MultiItemTypeSupport<FlashComment> commentTypeSupport = new MultiItemTypeSupport<FlashComment>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.viewholder_comment;
            }

            @Override
            public int getItemViewType(int position, FlashComment data) {
                return 0;
            }
        };

        commentAdapter = new QuickAdapter<FlashComment>(this, commentTypeSupport) {

            @Override
            protected void convert(QuickViewHolder holder, FlashComment comment) {

                bindCommentItem(holder, comment);

            }
        };
        // The wrapper gives RecyclerViewStateUtils a footer slot for the loading, end and error
        // states.
        HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        commentList.setAdapter(headerWrapperAdapter);
        // The load-more listener is reused across sheets and always acts on the current
        // commentList.
        commentList.addOnScrollListener(loadMoreListener);
        alternatePages.findViewById(R.id.iv_sendmsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video == null) {
                    return;
                }
                recordBehaviorWithPageName("pg_video_continue", "click", "click_video_share", JsonUtil.getJsonStr("videoid", video.getId()));
                shareVideo(video);
            }
        });
        alternatePages.findViewById(R.id.ll_like_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles like through commentPresenter: a praised video sends 0, otherwise 1.
                if (video.getIs_praise() == 1) {
                    commentPresenter.praiseObject(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), video, position, 0);
                } else {
                    commentPresenter.praiseObject(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), video, position, 1);

                }
            }
        });
        alternatePages.findViewById(R.id.iv_close_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog(position, null);
            }
        });
        // The draft is restored only when the sheet opens for the page where it was typed.
        if (pagePosition == position && !TextUtils.isEmpty(commentText)) {
            commentInputText.setText(commentText);
        }
        commentInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog(position, null);
            }
        });
        // Closes the dialog held by the sheet wrapper rather than calling dismiss on the wrapper.
        closeButton.setOnClickListener((View v) -> dismissShareDialog(v));
        return topView;
    }

    private void dismissShareDialog(View v) {
        shareDialog2.getDialog().dismiss();
    }

    private void initShareDialogView(View[] views, Video video, int position, View alternatePages) {
        // Stores the top view so the show and state callbacks can measure and use it.
        views[0] = initPageView(alternatePages, video, position);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.showText(msg);
    }

    @Override
    public void onCommentReplied(boolean isSuccess, int level, ThirdComment result) {
        // Reply success: bumps the count, adds the new reply at the head of the target's reply
        // list and redraws the comments.
        if (isSuccess) {
            if (commentEditDialog != null) {
                commentEditDialog.clear();
            }
            commentCount++;
            commentCountText.setText(commentCount + "条评论");
            if (result != null && !TextUtils.isEmpty(result.getPer_integration())) {
                ScoreToast.show(result.getTask_title() + " " + result.getPer_integration() + "财币");
            }
            // The reply list is read from replyTarget, which must still hold the comment set by
            // replyToComment.
            List<SecondComment> secondList = replyTarget.getSecondary_comment_list();
            SecondComment secondComment = new SecondComment();
            secondComment.setId(result.getComment_id());
            secondComment.setCommentor_id(result.getCommentator_id());
            secondComment.setCommentor_name(result.getCommentator_name());
            secondComment.setContent(result.getContent());
            secondComment.setIp_address(result.getIp_address());
            // Level 2 means a reply to a reply, so the target user id and name are stored for
            // display.
            if (level == 2) {
                secondComment.setTarget_user_id(replyTargetUserId);
                secondComment.setTarget_user_name(replyTargetUserName);
            }
            // Added at index 0, so the newest reply is listed first.
            secondList.add(0, secondComment);
            replyTarget.setSecondary_comment_list(secondList);
            // Cleared so the next send goes out as a new top-level comment.
            replyTarget = null;
            commentAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCommentSent(SubmitComment result) {
        // Top-level comment success: clears the dialog, bumps the count and inserts the comment at
        // the top of the list.
        if (commentEditDialog != null) {
            commentEditDialog.clear();
        }
        // The first comment on an empty video hides the empty layout and shows the list.
        if (++commentCount == 1) {
            emptyCommentLayout.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
        }
        commentCountText.setText(commentCount + "条评论");
        if (result != null && !TextUtils.isEmpty(result.getPer_integration())) {
            ScoreToast.show(result.getTask_title() + " " + result.getPer_integration() + "财币");
        }
        // Built locally from the response, with the current user as author and the current time as
        // creation time.
        FlashComment comment = new FlashComment();
        comment.setCommentor_id((int) UserManager.getInstance().getUserInfo().getUser_id());
        comment.setContent(result.getContent());
        comment.setName(result.getNickname());
        comment.setAvatar(result.getAvatar());
        comment.setCreate_time(System.currentTimeMillis());
        comment.setId(result.getId());
        comment.setIp_address(result.getIp_address());
        comment.setBase_info(result.getBase_info());
        commentAdapter.addEleToFirst(comment);
        // With fewer items than a page, the footer is set to the end state so no load-more is
        // attempted.
        if (commentAdapter.getItemCount() < pageInfo.pageSize) {
            RecyclerViewStateUtils.setFooterViewState(this, commentList, 0, LoadingFooter.State.TheEnd, null, getString(R.string.load_more_no_more));
        }
        commentList.scrollToPosition(0);


    }

    public void loadComments() {
        // Object type 3, this video's id and the cursor; an id of 0 asks for the first page.
        commentPresenter.loadObjectComments(3, videoId, lastCommentId);
    }

    public void loadMoreComments() {
        // Load-more and retry reuse the same request; the cursor alone decides which page is
        // fetched.
        loadComments();
    }

    @Override
    public void onCommentsRefreshed(int newTotal, List<FlashComment> comments) {
        // Sets the total and switches between the empty layout and the list.
        commentCount = newTotal;
        commentCountText.setText(newTotal + "条评论");
        if (newTotal == 0) {
            emptyCommentLayout.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
        } else {
            emptyCommentLayout.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
        }
        // An empty batch sets the end state with no message.
        if (ListUtil.isEmpty(comments)) {
            RecyclerViewStateUtils.setFooterViewState(this, commentList, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            commentAdapter.addAll(comments);
            // A batch shorter than pageSize ends paging, so 7 of 10 shows the end footer; a full
            // batch of 10 leaves Normal so scrolling can load more.
            if (pageInfo.pageSize > comments.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, commentList, comments.size(), LoadingFooter.State.TheEnd, null, getString(R.string.load_more_no_more));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, commentList, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }
            // The last comment's id becomes the cursor for the next request.
            lastCommentId = comments.get(comments.size() - 1).getId();
            commentList.scrollToPosition(0);
        }
    }

    public void replyToComment(int commentIndex, FlashComment comment, int commentId, String name, int userId, int level) {
        // Stores the reply target and level 1 or 2 for sendComment, then opens the dialog with the
        // name in the hint.
        replyTarget = comment;
        replyCommentId = commentId;
        replyTargetUserName = name;
        replyTargetUserId = userId;
        replyLevel = level; //表示不是回复二级评论，就是一级评论
        showCommentDialog(commentIndex, "回复" + name);
    }

    @Override
    public void onCommentsLoaded(int page, List<FlashComment> dataList) {
        // Page results: an empty page ends paging with the no-more footer.
        if (ListUtil.isEmpty(dataList)) {
            RecyclerViewStateUtils.setFooterViewState(this, commentList, commentAdapter.getItemCount(), LoadingFooter.State.TheEnd, null, getString(R.string.load_more_no_more));
        } else {
            commentAdapter.addAll(dataList);

            // Same end rule as onCommentsRefreshed: fewer than 10 comments ends paging.
            if (pageInfo.pageSize > dataList.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, commentList, dataList.size(), LoadingFooter.State.TheEnd, null, getString(R.string.load_more_no_more));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, commentList, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }
            // A zero cursor means this was the first page, so the list goes to the top.
            if (lastCommentId == 0) {
                commentList.scrollToPosition(0);
            } else {
                // Later pages scroll to the item before the new batch: 20 items after adding 10
                // scrolls to index 9.
                commentList.scrollToPosition(commentAdapter.getItemCount() - dataList.size() - 1);
            }

            // The cursor is advanced after the scroll so the first-page check above still sees the
            // old value.
            lastCommentId = dataList.get(dataList.size() - 1).getId();
        }
    }

    @Override
    public void onCommentFailed(String msg) {
        ToastUtil.showText(msg);
    }

    @Override
    public void onCommentUpdated(int index, FlashComment comment, int newTotal) {
        // The total is changed only for a non-null comment, while the item at the index is
        // replaced in every case.
        if (comment != null) {
            commentCount = newTotal;
            commentCountText.setText(newTotal + "条评论");
        }
        commentAdapter.set(index, comment);

    }

    @Override
    public void onCommentLoadError(String message) {
        // The error footer carries retryListener, so tapping it requests the same page again.
        RecyclerViewStateUtils.setFooterViewState(this, commentList, pageInfo.pageSize, LoadingFooter.State.NetWorkError, retryListener);
    }

    @Override
    public void onCommentPraised(boolean isSuccess, int praised, int position, AddScoreBean result) {
        // Updates a comment's praise locally from the result without reloading the list.
        if (isSuccess) {
            if (result != null && !TextUtils.isEmpty(result.getPer_integration())) {
                ScoreToast.show(result.getTask_title() + " " + result.getPer_integration() + "财币");
            }
            FlashComment comment = commentAdapter.getData().get(position);
            // The count moves by one locally and never drops below 0 when unpraising.
            if (praised == 1) {
                comment.setIs_praise(1);
                comment.setPraise_count(comment.getPraise_count() + 1);

            } else {
                comment.setIs_praise(0);
                comment.setPraise_count(comment.getPraise_count() == 0 ? 0 : comment.getPraise_count() - 1);
            }
            // Only a visible row is refreshed directly; rows off screen show the new values when
            // they are bound again from the data.
            View view = commentLayoutManager.findViewByPosition(position);
            if (view != null) {
                // The row's QuickViewHolder is stored as a view tag under this key.
                QuickViewHolder holder = (QuickViewHolder) view.getTag(R.string.fh_item_tag);
                holder.getTextView(R.id.tv_support_number).setText(comment.getPraise_count() != 0 ? comment.getPraise_count() + "" : "");
                DYLikeView likeView = (DYLikeView) holder.getView(R.id.likeView);
                likeView.setLiked(comment.getIs_praise() == 1);
                likeView.playAnimation();
            }

        } else {
            if (praised == 1) {
                ToastUtil.showText(getResources().getString(R.string.unlike_error));

            }
        }
    }

    /**
     * Fills one comment row and wires its reply, long-press options, praise and nested-reply
     * actions.
     */
    protected void bindCommentItem(QuickViewHolder holder, FlashComment comment) {

        CircleImageView headImage = (CircleImageView) holder.getView(R.id.head_image);
        ImageLoadHelper.cashLoadFlash(this, headImage, comment.getAvatar());
        SourceInfo sourceInfo = comment.getBase_info();
        if (sourceInfo != null) {
            // Level 2 sources show a badge chosen by identify_type; every other level hides it.
            if (sourceInfo.getLevel() == 2) {
                holder.setVisible(R.id.iv_VClass, true);
                holder.setImageResource(R.id.iv_VClass, sourceInfo.getIdentify_type().equals("personal") ? R.mipmap.ic_v_person : R.mipmap.ic_v_org);
            } else {
                holder.setVisible(R.id.iv_VClass, false);
            }
            // The detail line joins the source's identity name, the IP address text and the time
            // relative to now.
            holder.setText(R.id.tv_location, sourceInfo.getIdentifyNameDot() + comment.getIpAddressDot() +
                    (DateUtil.caiYoucompareDate(new Date(), new Date(comment.getCreate_time()))));
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", sourceInfo.getSource_id());
                    bundle.putInt("source_type", sourceInfo.getSource_type());
                    GOTO(PersonalHomePageActivity.class, bundle);
                }
            });

        } else {
            // Without base_info only the IP address and relative time are shown, and the avatar
            // gets no click handler.
            holder.setText(R.id.tv_location, comment.getIpAddressDot() + (DateUtil.caiYoucompareDate(new Date(), new Date(comment.getCreate_time()))));
        }

        holder.getTextView(R.id.tv_username).setText(comment.getName());
        holder.getTextView(R.id.tv_support_number).setText(comment.getPraise_count() != 0 ? comment.getPraise_count() + "" : "");

        TextView content = holder.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content);
        // Comment text is stored URL-encoded; a '%' not followed by two hex digits becomes %25 and
        // '+' becomes %2B before decoding, so "50%off" and "1+1" come back unchanged.
        content.setText(URLDecoder.decode(comment.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")));
        DYLikeView likeView = (DYLikeView) holder.getView(R.id.likeView);
        likeView.setLiked(comment.getIs_praise() == 1);

        // A tap on the support layout or on the text opens a level-1 reply to this comment.
        holder.getChildView(R.id.support_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordBehavior("click", "click_comment", JsonUtil.getJsonStr("contentid", videoId, "comment_id", comment.getId()));
                replyToComment(holder.getAdapterPosition(), comment, comment.getId(), comment.getName(), comment.getCommentor_id(), 1);
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordBehavior("click", "click_comment", JsonUtil.getJsonStr("contentid", videoId, "comment_id", comment.getId()));
                replyToComment(holder.getAdapterPosition(), comment, comment.getId(), comment.getName(), comment.getCommentor_id(), 1);
            }
        });
        // A long press opens the options for the top-level comment, page 0 with index -1.
        content.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showCommentOptions(false, comment, holder.getAdapterPosition(), v, 0, -1);
                return true;
            }
        });
        holder.getView(R.id.praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The praise request sends the opposite of the current state and carries the row's
                // adapter position for onCommentPraised.
                if (comment.getIs_praise() == 1) {
                    commentPresenter.praiseComment(holder.getAdapterPosition(), 0, comment.getId());
                    recordBehavior("click", "click_comment_praise", JsonUtil.getJsonStr("contentid", videoId,
                            "commentid", comment.getId(), "isPraise", false));
                } else {
                    commentPresenter.praiseComment(holder.getAdapterPosition(), 1, comment.getId());
                    recordBehavior("click", "click_comment_praise", JsonUtil.getJsonStr("contentid", videoId,
                            "commentid", comment.getId(), "isPraise", true));
                }
            }
        });
        final List<SecondComment> comments = comment.getSecondary_comment_list();
        // Nested replies are shown only when the list is non-empty; otherwise the reply block is
        // hidden.
        if (!ListUtil.isEmpty(comments)) {
            holder.getView(R.id.rl_reply_comment_list).setVisibility(View.VISIBLE);
            CommentView commentView = (CommentView) holder.getView(R.id.comment_layout);
            commentView.setList(comments);
            commentView.setOnItemClickListener(new CommentView.onItemClickListener() {

                @Override
                public void onItemClick(int index, View v) {
                    recordBehavior("click", "click_comment_line", JsonUtil.getJsonStr("contentid", videoId, "be_userId", comments.get(index).getCommentor_id()));

                    // Tapping a nested reply opens a level-2 reply addressed to that reply's
                    // author, while replyTarget stays the top-level comment.
                    replyToComment(holder.getAdapterPosition(), comment, comments.get(index).getId(),
                            comments.get(index).getCommentor_name(), comments.get(index).getCommentor_id(), 2);
                }

                @Override
                public void onItemLongClick(int index, View v) {
                    SecondComment second = comments.get(index);
                    // A nested reply that has a target user is treated as second-level when
                    // deleting.
                    showCommentOptions(second.getTarget_user_id() != 0, comment, holder.getAdapterPosition(), v, 1, index);
                }

                @Override
                public void OnMoreCommentClick(int index) {
                }

                @Override
                public void onNameItemClick(int index, int userId) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", userId);
                    // Name taps open a profile with source type 3.
                    bundle.putInt("source_type", 3);
                    GOTO(PersonalHomePageActivity.class, bundle);
                }
            });
            commentView.notifyDataSetChanged();
        } else {
            holder.getView(R.id.rl_reply_comment_list).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteComment(boolean isSuccess, int commentLevel, int totalCount, int position) {
        if (isSuccess) {
            // Level 0 takes the total computed in showCommentOptions and removes the row at the
            // position.
            if (commentLevel == 0) {
                commentCount = totalCount;
                commentCountText.setText(commentCount + "条评论");
                commentAdapter.removeAndFresh(position);
            } else if (commentLevel == 1) {
                // Level 1 removes the stashed reply index from the stashed parent; if nothing is
                // stashed the result is ignored.
                if (deletingComment != null) {
                    deletingComment.getSecondary_comment_list().remove(deletingSecondIndex);
                    commentAdapter.notifyItemChanged(position);
                    commentCount--;
                    commentCountText.setText(commentCount + "条评论");
                    deletingComment = null;
                }
            }
        }
    }

    @Override
    public void onLoadSuccess(BaseHttpData data) {
        // Called when a download finishes; localData holds the saved file's path, and an empty
        // path only closes the dialog.
        downloadDialog.dismiss();
        if (data != null && !TextUtils.isEmpty((String) data.localData)) {
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(this);
            // Same checks and share request as the direct branch in shareVideo, applied to the
            // downloaded file.
            if (douYinOpenApi.isShareSupportFileProvider() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Share.Request request = new Share.Request();
                ArrayList<String> uriList = new ArrayList<>();
                Uri videoUri = FileProvider.getUriForFile(this, "com.dalterex.news.provider",
                        new File((String) data.localData));
                grantUriPermission("com.ss.android.ugc.aweme", videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uriList.add(videoUri.toString());
                VideoObject videoObject = new VideoObject();
                videoObject.mVideoPaths = uriList;
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = videoObject;
                request.mMediaContent = mediaContent;
                request.shareToPublish = true;
                douYinOpenApi.share(request);
            } else {
                Toast.makeText(this, "版本不符合", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLoading(int progress) {
        // Download progress is passed to the dialog.
        downloadDialog.updatePregress(progress);
    }

    public void showCommentOptions(boolean isSecond, FlashComment comment, int position, View v, int optionPage, int index) {
        // optionPage 0 means the top-level comment; otherwise index selects a nested reply and its
        // id is logged.
        recordBehavior("longClick", "longClick_comment", JsonUtil.getJsonStr("contentid", videoId,
                "comment_id", comment.getId(), "second_comment_id", optionPage == 0 ? -1 : comment.getSecondary_comment_list().get(index).getId()));

        PopOptionUtil optionUtil = new PopOptionUtil(TikTok2Activity.this);
        // The author id of the chosen comment is compared as a string with the current user's id.
        String commentUid = (optionPage == 0) ? comment.getCommentor_id() + "" : comment.getSecondary_comment_list().get(index).getCommentor_id() + "";
        String curUid = UserManager.getInstance().getUserInfo().getUser_id() + "";
        // nextBt is visible only when the current user wrote the chosen comment.
        if (commentUid.equals(curUid)) {
            optionUtil.nextBt.setVisibility(View.VISIBLE);
        } else {
            optionUtil.nextBt.setVisibility(View.GONE);
        }
        optionUtil.setOnPopClickEvent(new PopOptionUtil.PopClickEvent() {
            @Override
            public void onDelete() {
                recordBehavior("click", "click_comment_line_controller", JsonUtil.getJsonStr("contentid", videoId,
                        "comment_id", comment.getId(), "type", "delete", "second_comment_id", optionPage == 0 ? -1 : comment.getSecondary_comment_list().get(index).getId()));

                if (optionPage == 0) {
                    // The expected new total drops the comment and all its nested replies: 25
                    // total with 3 replies gives 21.
                    commentPresenter.deleteComment(comment.getId(), 0, commentCount
                            - 1 - comment.getSecondary_comment_list().size(), position);
                } else {
                    final SecondComment secondComment = comment.getSecondary_comment_list().get(index);
                    // Second-level deletes stash the parent and index so onDeleteComment can
                    // remove the reply locally.
                    if (isSecond) {
                        deletingComment = comment;
                        deletingSecondIndex = index;
                        commentPresenter.deleteComment(secondComment.getId(), 1, -1, position);
                    } else {
                        // Replies without a target user are deleted through deleteObjectComment
                        // with object type 3 and this video's id.
                        commentPresenter.deleteObjectComment(position, 3, videoId + "", secondComment.getId());
                    }
                }

            }

            @Override
            public void onNextClick() {
                recordBehavior("click", "click_comment_line_controller", JsonUtil.getJsonStr("contentid", videoId,
                        "comment_id", comment.getId(), "type", "reply", "second_comment_id", optionPage == 0 ? -1 : comment.getSecondary_comment_list().get(index).getId()));
                if (optionPage == 0) {
                    replyToComment(position, comment, comment.getId(), comment.getName(), comment.getCommentor_id(), 1);
                } else {
                    //第二节评论
                    final SecondComment secondComment = comment.getSecondary_comment_list().get(index);
                    replyToComment(position, comment, secondComment.getId(), secondComment.getCommentor_name(), secondComment.getCommentor_id(), 2);
                }
            }

            @Override
            public void onPreClick() {
                recordBehavior("click", "click_comment_line_controller", JsonUtil.getJsonStr("contentid", videoId,
                        "comment_id", comment.getId(), "type", "copy", "second_comment_id", optionPage == 0 ? -1 : comment.getSecondary_comment_list().get(index).getId()));

                // Copies either the top-level text or the chosen reply's text.
                String copy = optionPage == 0 ? comment.getContent() : comment.getSecondary_comment_list().get(index).getContent();
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Decoded the same way as the displayed text, but with UTF-8 given explicitly.
                    clipboardManager.setText(URLDecoder.decode(copy.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ToastUtil.showText("已复制到粘贴板");
            }
        });
        optionUtil.show(v);

    }

}
