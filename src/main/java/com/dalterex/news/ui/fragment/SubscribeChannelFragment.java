/*
 * Shows the subscription feed for one headline tab and tracks the user's own video upload in a
 * panel above the list. SubscribePresenter loads pages, and onSubscribeNews flattens each source
 * group into rows: the source row, at most two news rows, and an Integer count row when more
 * exist; a "head" String row always leads. convertItem and getItemType then draw these rows by
 * their runtime class. One muted, looping RoundedVideoView is moved into whichever video row is
 * first fully visible, and it is released on pause, on a channel switch or on another top tab.
 * VideoUploader callbacks drive the upload panel's text, buttons and progress.
 */
package com.dalterex.news.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNews;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoPublishBean;
import com.dalterex.news.common.custom.PublishPopubWindow;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MySubscribeActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.activity.PublishContentActivity;
import com.dalterex.news.ui.activity.PublishVideoActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnEmptyClickFinishListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

import app.presenter.SubscribePresenter;

import com.dalterex.news.app.view.SubscribeView;

import app.upload.PlayerManager;
import app.upload.VideoUploader;

import bus.RxBus;
import app.explain.PermissionCallback;
import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;

/**
 * 订阅频道
 */

public class SubscribeChannelFragment extends NewTabItemFragment implements SubscribeView, NewsTabItemFragment.ChannelChangeListener, VideoUploader.UploadListener {

    private SubscribePresenter presenter6;
    private RelativeLayout uploadLayout;
    private TextView progressText;
    private RoundCornerImageView coverImage;
    private ImageView cancelButton;
    private ImageView retryButton;
    /**
     * Paging cursor: the sort_id of the last group in the latest batch, passed to
     * loadSubscribeNews for the next page; a refresh resets it to 0.
     */
    private int lastSortId = 0;
    private ProgressBar progressBar;
    private TextView uploadTitleText;
    private TextView uploadHintText;
    /**
     * Bus stream for "click_other_tab" events, subscribed in initViews4 so playback stops when
     * another top-level tab is chosen.
     */
    private Observable<String> tabClickObservable;

    protected RoundedVideoView videoView;
    protected StandardVideoController videoController;
    /**
     * Adapter position whose row holds the shared player, or -1 when nothing plays; playVideoAt
     * compares against it to skip restarting the same row.
     */
    protected int playingPosition = -1;
    /**
     * Set from playingPosition when the player falls back to STATE_IDLE, so the last played row is
     * still known after playingPosition becomes -1.
     */
    protected int previousPosition = -1;

    /**
     * Scans the laid-out children in order and plays the first whose player_container is shown
     * whole; rows without a holder tag or a player container are skipped. If no row qualifies, the
     * running video is released, so scrolling every video off screen stops playback.
     */
    private void playFirstFullyVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        int childCount = recyclerView.getChildCount();
        boolean found = false;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) continue;
            QuickViewHolder helper =(QuickViewHolder) child.getTag(R.string.quick_adapter_holder_flag);;
            if (helper == null) continue;
            Rect r = new Rect();
            View playerContainer = helper.getView(R.id.player_container);
            if(playerContainer==null)continue;
            playerContainer.getLocalVisibleRect(r);
            int height = playerContainer.getHeight();
            // Fully visible means the local visible rect spans the whole view. For a 300px
            // container cut 40px at the top, r.top is 40, so the row is skipped; only r.top 0 and
            // r.bottom 300 pass.
            if (r.top == 0 && r.bottom == height) {
                playVideoAt(helper.getAdapterPosition());
                found = true;
                break;
            }
        }
        if (!found) {
            releaseVideo();
        }
    }

    /**
     * 自动播放第一个完整可见的视频
     */
    private void playVisibleVideo() {
        playFirstFullyVisibleVideo(recyclerView);
    }

    /**
     * Guests are sent to login first. Otherwise a popup offers three choices: positions 0 and 1
     * open web publishing pages in PublishContentActivity with the right button hidden, and any
     * other position opens a single-video picker whose pick goes to PublishVideoActivity.
     */
    private void showPublishMenu(View view) {
        if (!UserManager.getInstance().isLogin()) {
            activityRef.get().GOTO(LoginActivity.class);
            return;
        }
        PublishPopubWindow popubWindow = new PublishPopubWindow(activityRef.get());
        popubWindow.showUp2(view);
        popubWindow.setOnItemCellClick(new PublishPopubWindow.OnItemClick() {
            @Override
            public void itemClick(int position) {
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.publisher.example/creator_center/index.html#/pages/dispatches/discuss");
                    bundle.putBoolean("hide_right", true);
                    activityRef.get().GOTO(PublishContentActivity.class, bundle);
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.publisher.example/creator_center/releaseArticle/index.html");
                    bundle.putBoolean("hide_right", true);
                    activityRef.get().GOTO(PublishContentActivity.class, bundle);
                } else {
                    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                    TitleBarStyle titleBarStyle = new TitleBarStyle();
                    titleBarStyle.setTitleDefaultText("选择视频");
                    titleBarStyle.setHideCancelButton(true);
                    titleBarStyle.setTitleBackgroundColor(Color.parseColor("#333333"));
                    selectorStyle.setTitleBarStyle(titleBarStyle);
                    SelectMainStyle mainStyle = new SelectMainStyle();
                    mainStyle.setPreviewSelectNumberStyle(false);
                    mainStyle.setMainListBackgroundColor(Color.parseColor("#333333"));
                    mainStyle.setAdapterItemSpacingSize(DeviceInfoUtil.sp2px(activityRef.get(), 7));
                    selectorStyle.setSelectMainStyle(mainStyle);
                    // Turns the picked media into the bundle PublishVideoActivity reads: raw path,
                    // available path and pixel size. The forResult callback below calls it.
                    final OnEmptyClickFinishListener emptyClickFinishListener = new OnEmptyClickFinishListener() {
                                @Override
                                public void onSelectMedia(LocalMedia media) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", media.getPath());
                                    bundle.putString("alailable_path", media.getAvailablePath());
                                    bundle.putInt("width", media.getWidth());
                                    bundle.putInt("height", media.getHeight());
                                    activityRef.get().GOTO(PublishVideoActivity.class, bundle);
                                }
                            };
                    PictureSelector.create(activityRef.get())
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(engine.PictureImageEngine.create())
                            .setSelectorUIStyle(selectorStyle)
                            .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                                @Override
                                public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                                    return false;
                                }

                                @Override
                                public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                                    // The explanation text depends on whether the first requested
                                    // permission is CAMERA. Only an agreeing answer calls
                                    // call.onCall with true; on a refusal the picker gets no
                                    // callback.
                                    ExplainPermissionActivity.Companion.start(getActivity(), ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                        @Override
                                        public void onCallback(Boolean isAgree) {
                                            if (isAgree) {
                                                call.onCall(permissionArray, true);
                                            }
                                        }
                                    }, new ExplainBean(permissionArray[0].equals(Manifest.permission.CAMERA) ? "相机权限" : "存储权限", permissionArray[0].equals(Manifest.permission.CAMERA) ? "当您使用相机拍摄图片和录制视频时，我们会申请使用您的相机权限，以便您在发布讨论及文章时插入图片或用于更换头像" : "当您使用手机相册方式上传图片时，我们会申请使用您的存储权限，以便您在发布讨论及文章时插入图片或用于更换头像。", permissionArray[0].equals(Manifest.permission.CAMERA) ? "以拍摄视频" : "以查看图片", permissionArray));
                                }
                            })
                            .isVideoPauseResumePlay(true)
                            .isAutoVideoPlay(true)
                            .isFilterSizeDuration(true)
                            .isEmptyResultReturn(true)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isDirectReturnSingle(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // isEmptyResultReturn allows an empty list, so only a
                                    // non-empty result is handed on, and with single selection
                                    // only its first item matters.
                                    if (!result.isEmpty()) emptyClickFinishListener.onSelectMedia(result.get(0));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Stops the shared player and undoes its side effects: it leaves fullscreen and forces the
     * activity back to portrait if another orientation was requested. It does nothing when the
     * player was never created.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            Activity activity = getActivity();
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            playingPosition = -1;
        }
    }

    @Override
    public void onSourceInfo(boolean success, boolean needRefresh, PersonalInfo result, String errMsg) {

    }

    @Override
    public void onSubscribeList(boolean needRefresh, boolean success, List<SubscribeInfo> infos, String errMsg) {

    }

    @Override
    public void loadMoreData() {
        // Requests the next page after lastSortId without clearing the list; onSubscribeNews
        // appends the result.
        presenter6.loadSubscribeNews(false, lastSortId);
    }

    @Override
    public void onRefreshing(boolean isPull) {
        // Skips work when detached, and also when isRefreshTooFast reports a refresh that came too
        // soon. Otherwise the cursor is reset and the first page is fetched with needRefresh true.
        if (!isAdded()) return;
        if (isRefreshTooFast()) {
            return;
        }
        lastSortId = 0;
        presenter6.loadSubscribeNews(true, 0);
    }

    @Override
    public void onMySubscribeInfo(boolean success, MySubscribeData result, String errMsg) {

    }

    /**
     * Reverts the panel to its uploading text and grey hint and hides retry and cancel, as after a
     * retry from the error state.
     */
    @Override
    public void onUploadStarted() {
        uploadTitleText.setText("视频正在上传中");
        uploadHintText.setText("原创视频可以获得更多推荐哦~！");
        uploadHintText.setTextColor(Color.parseColor("#999999"));
        cancelButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Builds the one player reused by every video row. It is muted, loops, and does not take audio
     * focus, so autoplay in the list leaves other audio alone. When the player goes idle it
     * detaches from its row and clears playingPosition, keeping the old value in previousPosition.
     */
    protected void initVideoPlayer() {
        videoView = new RoundedVideoView(getActivity());
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        videoView.setEnableAudioFocus(false);
        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(videoView);
                    previousPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });

        // Error, completion and mute overlays are added once here; each row's prepare view is
        // added per play in playVideoAt.
        videoController = new StandardVideoController(getActivity());
        ErrorView errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        MuteView muteView = new MuteView(getActivity());
        videoController.addControlComponent(muteView);
        videoView.setVideoController(videoController);
    }

    /**
     * Handles a page from the presenter. A refresh stamps lastRefreshTime and clears the list, and
     * the "head" row is re-added whenever the list is empty, so it is always at position 0.
     * Failures only show the error message.
     */
    @Override
    public void onSubscribeNews(boolean needRefresh, boolean success, List<SubscribeNewsData> result, String errMsg) {
        refreshView.stopRefresh();
        if (success) {
            if (needRefresh) {
                lastRefreshTime = System.currentTimeMillis();
                adapter.clear();
            }
            if (adapter.getItemCount() == 0) {
                adapter.add("head");
            }
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(),
                    recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
            List<Object> newData = new ArrayList<>();
            if (!ListUtil.isEmpty(result)) {
                // The last group's sort_id becomes the cursor for loadMoreData.
                lastSortId = result.get(result.size() - 1).getSort_id();
                showContent();
                for (SubscribeNewsData data : result) {
                    List<SubscribeNews> newsInfos = data.getNews_list();
                    if (!ListUtil.isEmpty(newsInfos)) {
                        newData.add(data);
                        int size = newsInfos.size();
                        // Each group is cut to two news rows plus its full count. Five news give
                        // the group row, news 1 and 2, and the Integer 5, which convertItem shows
                        // as 3 remaining. With one or two news, all are added and the final one is
                        // marked last for the bottom card background.
                        if (newsInfos.size() > 2) {
                            List<SubscribeNews> subNewsInfos = newsInfos.subList(0, 2);
                            newData.addAll(subNewsInfos);
                            newData.add(newsInfos.size());
                        } else {
                            SubscribeNews news = newsInfos.get(size - 1);
                            news.setLast(true);
                            newData.addAll(newsInfos);
                        }
                    }
                }
                adapter.addAll(newData);
                // Autoplay runs only after a refresh and only when the channel last reported by
                // onChannelSelected is this tab's own. It is posted so it runs after the new rows
                // are laid out, because the scan needs attached children.
                if (needRefresh && channelId2==this.tabItem.getmNewsChannel().getId()){
                    recyclerView.post(()->playVisibleVideo());
                }
            } else {
                // An empty batch shows the empty view when no row but the head exists.
                if (adapter.getItemCount() <= 1) {
                    showEmptyView();
                }
            }
        } else {
            ToastUtil.showToast(errMsg);
        }
    }

    /**
     * Moves the shared player into the row at currentPosition and starts it. The same position is
     * ignored, any other playing row is released first, and positions past the end are dropped.
     * The item is cast to SubscribeNews; when called from the scan, only video rows have a player
     * container.
     */
    protected void playVideoAt(int currentPosition) {
        if (playingPosition == currentPosition) {
            return;
        }
        if (playingPosition != -1) {
            releaseVideo();
        }
        if (currentPosition > adapter.getItemCount() - 1) {
            return;
        }
        try {


            SubscribeNews Video = (SubscribeNews) adapter.getItem(currentPosition);
            videoView.setUrl(Video.getUrl());
            View itemView = layoutManager.findViewByPosition(currentPosition);
            // An off-screen row has no view to host the player, so nothing starts and
            // playingPosition keeps its cleared value.
            if (itemView == null) return;
            QuickViewHolder helper = (QuickViewHolder) itemView.getTag(R.string.quick_adapter_holder_flag);
            FrameLayout playerContainer = (FrameLayout) helper.getView(R.id.player_container);
            ListPrepareView listPrepareView = (ListPrepareView) helper.getView(R.id.prepare_view);
            if (listPrepareView != null) {
                videoController.addControlComponent(listPrepareView, true);
            }
            VideoViewUtil.removeFromParent(videoView);
            if (playerContainer != null) {
                // Inserted at index 0 so the player sits beneath the row's other children, such as
                // the prepare view with its thumbnail.
                playerContainer.addView(videoView, 0);
            }
            videoView.start();
            playingPosition = currentPosition;
        } catch (Exception e) {
        }
    }

    /**
     * Shows retry and cancel with a red failure hint, and clears and hides the progress bar and
     * percentage.
     */
    @Override
    public void onUploadError() {
        cancelButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        uploadTitleText.setText("视频上传失败");
        uploadHintText.setText("请检查网络设置后重试~！");
        uploadHintText.setTextColor(Color.parseColor("#F82830"));
        progressBar.setProgress(0);
        progressText.setText("");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPublishSuccess() {
        // Only this callback reaches 100%; it then hides the whole panel.
        progressBar.setProgress(100);
        progressText.setText("100%");
        uploadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBlacklistChanged(int code, boolean success, int state, String errMsg) {

    }

    @Override
    public void onUploadSuccess() {
        // Upload completion is shown as 99%, leaving 100% for onPublishSuccess.
        progressBar.setProgress(99);
        progressText.setText("99%");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onFollowStateChanged(int code, boolean success, boolean isComplete, String errMsg) {

    }

    /**
     * A new upload begins: the panel is shown with the first video frame at path as its cover,
     * decoded as RGB_565, and every text, progress and button is reset to the starting state.
     */
    @Override
    public void onPrepared(String path) {
        uploadLayout.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .frame(0)
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(this).load(path)
                .apply(options)
                .into(coverImage);
        uploadTitleText.setText("视频正在上传中");
        uploadHintText.setText("原创视频可以获得更多推荐哦~！");
        uploadHintText.setTextColor(Color.parseColor("#999999"));
        progressText.setText("");
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe;
    }

    /**
     * Sets up presenter, list, player and listeners. pageSize is set to Integer.MAX_VALUE for the
     * footer state calls. If an upload is already underway when the fragment is built, the panel
     * is restored from the uploader's publish bean.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        channelId = "订阅频道";
        showLoading();
        presenter6 = new SubscribePresenter(this, "pg_subscribe");
        initRecyclerView();
        pageState.pageSize = Integer.MAX_VALUE;
        lastRefreshTime = 0;
        lastSortId = 0;
        VideoUploader.getInstance().addListener(this);

        VideoPublishBean publishBean = VideoUploader.getInstance().getPublishBean();
        if (publishBean != null) {
            int state = publishBean.getCurrentState();
            // A state of 0 or below leaves the panel hidden. States 6 and 8 both show the
            // uploading text with the buttons hidden; other positive states only show the cover.
            if (state > 0) {
                uploadLayout.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .frame(0)
                        .centerCrop()
                        .format(DecodeFormat.PREFER_RGB_565);
                Glide.with(this).load(publishBean.getThumbnail())
                        .apply(options)
                        .into(coverImage);
                if (state == 6) {
                    uploadTitleText.setText("视频正在上传中");
                    uploadHintText.setText("原创视频可以获得更多推荐哦~！");
                    uploadHintText.setTextColor(Color.parseColor("#999999"));
                    cancelButton.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                } else if (state == 8) {
                    uploadTitleText.setText("视频正在上传中");
                    uploadHintText.setText("原创视频可以获得更多推荐哦~！");
                    uploadHintText.setTextColor(Color.parseColor("#999999"));
                    cancelButton.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                }
            }
        }
        ((HeadlineTabFragment) getParentFragment()).addChannelChangeListener(this);
        initVideoPlayer();
        // Loads at once when the tab is already visible and has never refreshed; otherwise
        // setUserVisibleHint starts the first load.
        if (getUserVisibleHint() && lastRefreshTime == 0) {
            if (isAdded()) onRefreshing(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is checked only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFirstFullyVisibleVideo(recyclerView);
                }
            }
        });
        tabClickObservable = RxBus.getInstance().observe("click_other_tab", String.class);
        tabClickObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String from) {
                        // Any other tab named in the event stops playback; an event from
                        // "headline" keeps it.
                        if (!from.equals("headline")) {
                            releaseVideo();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Undoes the uploader and channel-change registrations made in initViews4.
        super.onDestroy();
        ((HeadlineTabFragment) getParentFragment()).removeChannelChangeListener(this);
        VideoUploader.getInstance().removeListener(this);
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        // An empty list after loading shows the error view instead of a blank list. With the
        // "head" row present the count is at least 1, so this applies only before any successful
        // page.
        if (adapter.getItemCount() <= 0) {
            showErrorView();
        }
        refreshView.stopRefresh();
    }

    @Override
    public void onLoadFailure(FeStatus errMsg) {
        dismissLoading();
    }

    @Override
    public void onPause() {
        // Leaving the screen always stops and releases the player.
        super.onPause();
        releaseVideo();
    }

    @Override
    public void onPreLoad() {
        // When offline, the request is abandoned before it runs: a toast appears, the refresh and
        // footer are reset, the error view shows for an empty list, and pending subscriptions are
        // dropped.
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.showToast(R.string.state_no_net);
            refreshView.stopRefresh();
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            if (adapter.getItemCount() <= 0) {
                showErrorView();
            }
            unsubscribeAll();
        }
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        uploadLayout = (RelativeLayout) findViewById(R.id.layout_uploading);
        coverImage = (RoundCornerImageView) findViewById(R.id.image_cover);
        progressText = (TextView) findViewById(R.id.text_percent);
        uploadTitleText = (TextView) findViewById(R.id.text_uploading_state_title);
        uploadHintText = (TextView) findViewById(R.id.text_uploading_state_hint);
        retryButton = (ImageView) findViewById(R.id.button_retry);
        cancelButton = (ImageView) findViewById(R.id.button_cancel);
        progressBar = (ProgressBar) findViewById(R.id.progress_loading);
    }

    /**
     * The publish menu is blocked while the uploader's state is non-zero, so only one upload runs
     * at a time. Retry hands back to the uploader, and cancel hides the panel before resetting it.
     */
    @Override
    protected void initData() {
        findViewById(R.id.mine_menu).setOnClickListener(view -> {
            if (VideoUploader.getInstance().getState() != 0) {
                ToastUtil.showToast("请等待当前视频发布完成");
                return;
            }
            showPublishMenu(view);
        });

        retryButton.setOnClickListener(view -> {
            VideoUploader.getInstance().retry();
        });

        cancelButton.setOnClickListener(view -> {
            uploadLayout.setVisibility(View.GONE);
            VideoUploader.getInstance().reset();
        });
    }

    /**
     * A non-null refreshView means the views exist. The first time the tab is seen and has never
     * refreshed, the first page loads; onRefreshing still applies its own guards.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lastRefreshTime == 0 && refreshView != null) {
            onRefreshing(false);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (progress > 99) {
            progress = 99;
        }
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(progress + "%");
    }

    /**
     * Channel id last reported by the parent, compared with this tab's own id before autoplaying
     * after a refresh.
     */
    private int channelId2;

    @Override
    public void onChannelSelected(int currentChanelId) {
        channelId2 = currentChanelId;
        if (currentChanelId != this.tabItem.getmNewsChannel().getId()) {
            releaseVideo();
        }
    }

    /**
     * Binds a row by the runtime class of its item, which matches the type codes from getItemType.
     * SubscribeNewsData is a source row, SubscribeNews a news, flash or video row, Integer the
     * count row, and the "head" String the header.
     */
    @Override
    public void convertItem(QuickViewHolder holder, Object item) {
        if (item instanceof SubscribeNewsData) {
            SubscribeNewsData sourceData = (SubscribeNewsData) item;
            if (TextUtils.isEmpty(sourceData.getAvatar())) {
                Glide.with(getActivity()).load(R.mipmap.icon_user_default).into(holder.getImageView(R.id.source_thumbnail));
            } else {
                Glide.with(getActivity()).load(sourceData.getAvatar())
                        .error(R.mipmap.icon_user_default)
                        .into(holder.getImageView(R.id.source_thumbnail));
            }
            SourceInfo sourceInfo = sourceData.getBase_info();
            if (sourceInfo != null) {
                // Level 2 shows a badge: "personal" identify_type uses the personal icon and any
                // other value the organisation icon. Other levels hide it, and a null base info
                // leaves the recycled badge as it was.
                if (sourceInfo.getLevel() == 2) {
                    holder.setVisible(R.id.source_v, true);
                    holder.setImageResource(R.id.source_v, sourceInfo.getIdentify_type().equals("personal") ? R.mipmap.icon_v_personal : R.mipmap.icon_v_org);
                } else {
                    holder.setVisible(R.id.source_v, false);
                }
            }
            holder.setText(R.id.title, sourceData.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap as an analytics event with this tab's channel id, then opens
                    // the source's home page by source id and type.
                    Map<String, String> params = new HashMap<>();
                    params.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                    MobclickAgent.onEvent(getActivity(), "channel_item_click", params);
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", sourceData.getSource_id());
                    bundle.putInt("source_type", sourceData.getSource_type());
                    ((NBaseActivity) getActivity()).GOTO(PersonalHomePageActivity.class, bundle);
                }
            });
        } else if (item instanceof SubscribeNews) {
            SubscribeNews news = (SubscribeNews) item;
            // Rows marked last by onSubscribeNews get the bottom card background; all others get
            // the middle one.
            holder.setBackgroundResource(R.id.card_container, news.isLast() ? R.drawable.bg_subscribe_bottom : R.drawable.bg_subscribe_mid);
            switch (news.getObj_type()) {
                case 1:
                    // An img_flag of "0" means the type 10 layout with no image, so a thumbnail is
                    // loaded only for other flags.
                    if (!news.getImg_flag().equals("0")) {
                        ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.thumbnail), news.getImg_thum_url());
                    }

                    holder.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                    SelectableTextView titleView = (SelectableTextView) holder.getView(R.id.title);
                    titleView.setText(news.getTitle());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> params = new HashMap<>();
                            params.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                            MobclickAgent.onEvent(getActivity(), "channel_item_click", params);
                            Bundle bundle = new Bundle();
                            bundle.putLong("newsId", news.getObj_id());
                            bundle.putBoolean("isNews", true);
                            ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, bundle);
                        }
                    });
                    break;
                case 2:
                    ImageView thumbnail = holder.getImageView(R.id.thumbnail);
                    if (!TextUtils.isEmpty(news.getThumbnail())) {
                        ImageLoadHelper.loadChoice(getActivity(), thumbnail, news.getThumbnail());
                        thumbnail.setVisibility(View.VISIBLE);
                    } else {
                        thumbnail.setVisibility(View.GONE);
                    }
                    // The flash text starts with the publish time as HH:mm in blue, followed by
                    // the content, both rendered through Html.fromHtml.
                    holder.getTextView(R.id.tv_content).setText(Html.fromHtml("<font color=\"#0080AB\" >" + DateUtil.format(news.getPub_time(), "HH:mm") + "</font> " + news.getContent()));
                    holder.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The comment page receives the id as a String, unlike
                            // NewsDetailActivity, which receives a long.
                            bundle.putString("newsId", news.getObj_id() + "");
                            activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                        }
                    });
                    break;
                default:
                    RelativeLayout loadContainer = (RelativeLayout) holder.getView(R.id.layout_player);
                    ViewGroup.LayoutParams loadLayoutParams = loadContainer.getLayoutParams();
                    // Landscape or square videos fill the width less 42dp at 182dp high; portrait
                    // ones use a fixed 216 by 386dp box. On a 1080px wide screen at 3px per dp,
                    // the landscape width is 1080 - 126 = 954px.
                    if (news.getWidth() >= news.getHeight()) {
                        loadLayoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 30 + 12);
                        loadLayoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 182);
                    } else {
                        loadLayoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 216);
                        loadLayoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 386);
                    }
                    holder.setText(R.id.video_title, news.getTitle());
                    ImageView loadImage = (ImageView) holder.getView(R.id.prepare_view).findViewById(R.id.thumb);
                    if (!TextUtils.isEmpty(news.getImg_thum_url()))
                        ImageLoadHelper.loadNoCut(getContext(), loadImage, news.getImg_thum_url());
                    else loadImage.setImageResource(R.mipmap.default_bg);
                    holder.getView(R.id.card_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the row's fields into a Video and opens it full screen in
                            // TikTok2Activity at position 0, tagged with channel id -1. Any audio
                            // playing through PlayerManager is paused.
                            Video video = new Video();
                            video.setId((int) news.getObj_id());
                            video.setUrl(news.getUrl());
                            video.setWidth(news.getWidth());
                            video.setHeight(news.getHeight());
                            video.setTitle(news.getTitle());
                            video.setOrigin(news.getOrigin());
                            video.setImg_thum_url(news.getImg_thum_url());
                            Intent intent = new Intent(activityRef.get(), TikTok2Activity.class);
                            intent.putExtra("video", video);
                            intent.putExtra("from", "引力号");
                            intent.putExtra("video_channel_id", -1);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            if (PlayerManager.getInstance().isPlaying()) {
                                PlayerManager.getInstance().pause();
                            }
                        }
                    });
                    break;
            }
        } else if (item instanceof Integer) {
            // The count row receives the group's full news count; 2 is subtracted because two news
            // are already shown. A count of 7 reads as 5 remaining.
            holder.setText(R.id.num_remain, "余下" + ((Integer) item - 2) + "篇");
        } else if (item instanceof String) {
            // The header opens subscription management, or login first for guests.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogin()) {
                        ((NBaseActivity) getActivity()).GOTO(LoginActivity.class);
                        return;
                    }
                    ((NBaseActivity) getActivity()).GOTO(MySubscribeActivity.class);
                }
            });
        }
    }

    @Override
    public void onReset() {
        // The uploader was reset, so the panel goes away.
        uploadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRetryClick() {
        // Reloads with needRefresh true, passing the current lastSortId as the cursor.
        super.onRetryClick();
        presenter6.loadSubscribeNews(true, lastSortId);
    }

    @Override
    public int getItemType(int position, Object item) {
        if (item instanceof SubscribeNewsData) {
            return 1;
        }
        if (item instanceof SubscribeNews) {
            final SubscribeNews subscribeNews = (SubscribeNews) item;
            switch (subscribeNews.getObj_type()) {
                case 1:
                    if (subscribeNews.getImg_flag().equals("0")) {
                        return 10;
                    } else {
                        return 11;
                    }
                case 2:
                    return 2;
                default:
                    return 4;
            }
        }
        if (item instanceof Integer) {
            return 3;
        }
        return 0;
    }

    @Override
    protected int getSpanSize(int spanCount) {
        switch (spanCount) {
            case 1:
                return R.layout.item_subscribe_source;
            case 2:
                return R.layout.item_subscribe_flash;
            case 3:
                return R.layout.item_subscribe_more;
            case 4:
                return R.layout.item_subscribe_video;
            case 10:
                return R.layout.item_subscribe_news;
            case 11:
                return R.layout.item_subscribe_news_image;
            default:
                return R.layout.item_subscribe_head;
        }
    }
}
