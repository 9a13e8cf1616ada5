/*
 * Drives the personal tab screen: the profile header, its counters, the daily sign-in strip, an ad
 * carousel, a publish menu and a video upload status card. Taps go either to the login screen or
 * to the matching screen. onViewsReady binds the views, creates the presenter, subscribes to bus
 * events and starts the ad request, and initData then attaches click handlers to those views, so
 * that order must hold. Server data comes back through the MineView callbacks after presenter
 * requests made in onViewsReady and onResume, and upload events come through
 * VideoUploader.UploadListener callbacks. The upload listener and the logout subscription are
 * released in onDestroyView, and UserManager's login state decides which header and counters are
 * shown.
 */
package com.dalterex.news.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.Sign;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.UserInfoStatus;
import com.dalterex.news.common.bean.UserValue;
import com.dalterex.news.common.bean.VideoPublishBean;
import com.dalterex.news.common.custom.PublishPopubWindow;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.ItemWidget;
import com.dalterex.news.common.widgets.ScrollListenerScrollView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.ui.activity.CaibiMallActivity;
import com.dalterex.news.ui.activity.ContactActivity;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;
import com.dalterex.news.ui.activity.FeedbackActivity;
import com.dalterex.news.ui.activity.HistoryActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.MyCollectActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.activity.PublishContentActivity;
import com.dalterex.news.ui.activity.PublishVideoActivity;
import com.dalterex.news.ui.activity.PushHistoryActivity;
import com.dalterex.news.ui.activity.SettingsActivity;
import com.dalterex.news.ui.activity.TaskListActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.library.custom.CircleImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnEmptyClickFinishListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import engine.PictureImageEngine;
import bus.RxBus;
import toast.ToastUtil;
import stack.ActivityStackUtil;
import util.ListUtil;
import app.explain.PermissionCallback;
import com.dalterex.news.app.view.MineView;
import app.presenter.UserInfoPresenter;
import app.upload.UserManager;
import app.upload.VideoUploader;

/**
 * Acts both as the presenter's view and as an upload listener, so one instance receives both
 * server data and upload events; every one of those callbacks writes to views bound in
 * onViewsReady, so they rely on that having run.
 */
public class MineFragment extends BaseLayoutFragment implements MineView, VideoUploader.UploadListener {

    /**
     * Shown instead of userInfoView while logged out; refreshLoginState and onUserInfoLoaded swap
     * the two.
     */
    private TextView loginView;
    private ConstraintLayout userInfoView;
    private TextView certifyText;
    private CircleImageView avatarImage;
    private TextView nicknameText;
    private TextView followCountText;
    private TextView fansCountText;
    private TextView favoritesCountText;
    /**
     * Placeholder icons shown in place of the three counters while logged out; onUserInfoLoaded
     * and onUserValueLoaded hide them and reveal the numbers.
     */
    private ImageView careIcon;
    private ImageView fanIcon;
    private ImageView collectIcon;

    /**
     * Profile statistics filled by onUserInfoLoaded; the comment count is also overwritten by
     * onUserValueLoaded.
     */
    private TextView viewCountText;
    private TextView commentCountText;
    private TextView praiseCountText;

    private ImageView publisherImage;
    private TextView signButton;
    private TextView signTipsText;
    private LinearLayout signInLayout;
    /**
     * Null until ad data arrives; onAdDataLoaded points it at either the single-item or the
     * multi-item carousel view, which is why the tab handler checks for null.
     */
    private XBanner banner;
    private RelativeLayout uploadLayout;
    private RoundCornerImageView uploadCoverImage;
    private TextView uploadProgressText;
    private TextView uploadTitleText;
    private TextView uploadSubtitleText;
    private ImageView retryImage;
    private ImageView cancelImage;
    private ProgressBar uploadProgressBar;
    /**
     * Created in onViewsReady before any request is made; taps, banner reporting and onResume all
     * call it, so they depend on the view having been created first.
     */
    private UserInfoPresenter presenter;
    /**
     * Holds the server's today-signed flag from onSignDataLoaded; it stays 0 until the first sign
     * list loads, so an early tap on the sign button asks for the sign detail rather than opening
     * the task list.
     */
    private int todaySignIn;

    /**
     * Subscribed in registerEvents; carries the name of the tab the user switched to.
     */
    private Observable<String> tabObservable;
    /**
     * Registered when the fragment object is constructed, before any view exists, and unregistered
     * in onDestroyView; each post on it re-runs refreshLoginState.
     */
    private Observable<Boolean> logoutObservable = RxBus.getInstance().register("logout_refresh_mine", Boolean.class);

    /**
     * Attaches click and page-change reporting and sets the image loader. The list passed here
     * must be the same one later given to setBannerData, because positions from both listeners
     * index straight into it.
     */
    private void setupBanner(final List<CommonAD> adList) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner xBanner, Object model, View view, int position) {
                // Each click sends, in this order, the ad's click-tracking URL when present, an
                // AD_CALLBACK analytics event typed click, the navigation through the host
                // activity, and a pg_personal tracking event with the ad's ids, action type, type
                // and target URL.
                CommonAD ad = adList.get(position);
                if (!TextUtils.isEmpty(ad.getClickUrl())) {
                    presenter.reportEvent(ad.getClickUrl());
                }
                // Numeric ids are concatenated with an empty string because the analytics map only
                // takes string values.
                HashMap<String, String> loginMap = new HashMap<>();
                loginMap.put("type", "click");
                loginMap.put("activityID", ad.getActivity_id() + "");
                loginMap.put("adID", ad.getId() + "");
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", loginMap);
                // Navigation for the ad is delegated to the host activity held by activityRef.
                activityRef.get().GOTOAD(ad);
                trackEvent("pg_personal", "click", "clickAD_carousel", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(),"type", ad.getType(),"toUrl", ad.getUrl()));
            }
        });
        banner.loadImage(new BannerAdapter(getActivity()));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Impressions are counted only while ActivityStackUtil.isActive reports the host
                // activity active, so page changes outside that window send nothing.
                if (ActivityStackUtil.isActive(getActivity())) {
                    CommonAD ad = adList.get(position);
                    HashMap<String, String> loginMap = new HashMap<>();
                    loginMap.put("type", "show");
                    loginMap.put("activityID", ad.getActivity_id() + "");
                    loginMap.put("adID", ad.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", loginMap);
                    // The impression URL is reported only when non-empty; the analytics and
                    // tracking events are sent either way.
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                        presenter.reportEvent(ad.getImpressionUrl());
                    }
                    trackEvent("pg_personal", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(),"imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Subscribes both bus streams on the main thread, since both handlers touch views; called once
     * from onViewsReady.
     */
    private void registerEvents() {
        logoutObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        refreshLoginState();
                    }
                });

        tabObservable = RxBus.getInstance().register("click_other_tab", String.class);
        tabObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // "mine" means this tab became current, so the carousel resumes auto-play;
                        // any other tab name pauses it. The null and visibility checks skip a
                        // carousel that was never set up because no ads arrived.
                        if (s.equals("mine")){
                            if (banner != null && banner.getVisibility() == View.VISIBLE) {
                                banner.startAutoPlay();
                            }
                        }else {
                            if (banner != null && banner.getVisibility() == View.VISIBLE) {
                                banner.stopAutoPlay();
                            }
                        }
                    }
                });
    }

    /**
     * When logged in, anchors the publish popup to the given view; otherwise opens login. Items 0
     * and 1 open web publish pages in PublishContentActivity with hide_right set, and any other
     * index opens a single-video picker whose choice is forwarded to PublishVideoActivity.
     */
    private void showPublishWindow(View view){
        if (UserManager.getInstance().isLogin()) {
            PublishPopubWindow publishPopubWindow = new PublishPopubWindow(activityRef.get());
            publishPopubWindow.showUp2(view);
            publishPopubWindow.setOnItemCellClick(new PublishPopubWindow.OnItemClick() {
                @Override
                public void itemClick(int pos) {
                    // Items 0 and 1 differ only in the web page they open.
                    if (pos == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", "http://webapp.news.example/creator_center/index.html#/pages/dispatches/discuss");
                        bundle.putBoolean("hide_right", true);
                        activityRef.get().GOTO(PublishContentActivity.class, bundle);
                    }else if (pos == 1){
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", "http://webapp.news.example/creator_center/releaseArticle/index.html");
                        bundle.putBoolean("hide_right", true);
                        activityRef.get().GOTO(PublishContentActivity.class, bundle);
                    }else {

                        // Picker styling: a dark title bar with no cancel button, a dark grid, and
                        // item spacing of 7 sp converted to pixels.
                        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                        //标题栏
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

                        // Hands the chosen video to PublishVideoActivity with its path, available
                        // path, width and height in pixels.
                        final OnEmptyClickFinishListener emptyClickFinishListener = new OnEmptyClickFinishListener() {
                                    @Override
                                    public void onSelectMedia(LocalMedia localMedia) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("path", localMedia.getPath());
                                        bundle.putString("alailable_path", localMedia.getAvailablePath());
                                        bundle.putInt("width",localMedia.getWidth());
                                        bundle.putInt("height", localMedia.getHeight());

                                        activityRef.get().GOTO(PublishVideoActivity.class, bundle);
                                    }
                                };
                        // Opens the gallery filtered to videos with the styled UI and the
                        // permission intercept below; single selection with direct return comes
                        // back as soon as one video is tapped.
                        PictureSelector.create(activityRef.get())
                                .openGallery(SelectMimeType.ofVideo())
                                .setImageEngine(PictureImageEngine.create())
                                .setSelectorUIStyle(selectorStyle)
                                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                                    // Always answers false, so the selector is never told the
                                    // permissions are already held.
                                    @Override
                                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                                        return false;
                                    }

                                    @Override
                                    public void requestPermission(Fragment fragment, final String[] permissionArray, final OnRequestPermissionListener call) {
                                        ExplainPermissionActivity.Companion.start(getActivity(), ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                            @Override
                                            public void onCallback(Boolean isPass) {
                                                if (isPass) {
                                                    call.onCall(permissionArray, true);
                                                }
                                            }
                                        },new ExplainBean(
                                                permissionArray[0].equals(Manifest.permission.CAMERA)?"相机权限":"存储权限",
                                                permissionArray[0].equals(Manifest.permission.CAMERA)?"当您使用相机拍摄图片和录制视频时，我们会申请使用您的相机权限，以便您在发布讨论及文章时插入图片或用于更换头像":"当您使用手机相册方式上传图片时，我们会申请使用您的存储权限，以便您在发布讨论及文章时插入图片或用于更换头像。",
                                                permissionArray[0].equals(Manifest.permission.CAMERA)?"以拍摄视频":"以查看图片",
                                                permissionArray));
                                    }
                                })
                                .isVideoPauseResumePlay(true)
                                .isAutoVideoPlay(true)
                                .isFilterSizeDuration(true)
                                .isEmptyResultReturn(true)
                                .setSelectionMode(1)
                                .isDirectReturnSingle(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> list) {
                                        // Only the first item is used; an empty result, which
                                        // isEmptyResultReturn allows, opens nothing.
                                        if (!list.isEmpty()) emptyClickFinishListener.onSelectMedia(list.get(0));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                }
            });
        }else {
            // Logged-out users get no popup and are sent to login instead.
            activityRef.get().GOTO(LoginActivity.class);
        }
    }

    /**
     * Handles only the logged-out layout: shows the login prompt and placeholder icons and hides
     * the counters. Nothing here restores the logged-in layout; onUserInfoLoaded does that, so
     * after a login the header switches only once the user status loads.
     */
    private void refreshLoginState() {
        if (!UserManager.getInstance().isLogin()) {
            loginView.setVisibility(View.VISIBLE);
            userInfoView.setVisibility(View.GONE);
            careIcon.setVisibility(View.VISIBLE);
            collectIcon.setVisibility(View.VISIBLE);
            fanIcon.setVisibility(View.VISIBLE);
            followCountText.setVisibility(View.GONE);
            favoritesCountText.setVisibility(View.GONE);
            fansCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Records the toggle in both analytics channels, then posts the new value on open_night_mode
     * for other subscribers; both branches post isChecked as it is. Saving the preference is done
     * by the caller in initData.
     */
    private void onNightModeChanged(boolean isChecked) {
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("type", "夜间模式");
        MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
        trackEvent("pg_personal", "click", "click_night_mode", JsonUtil.getJsonStr("isNightMode", isChecked));
        if (isChecked) {
            RxBus.getInstance().post("open_night_mode", true);
        } else {
            RxBus.getInstance().post("open_night_mode", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Binds all views, builds the presenter, subscribes to bus events, sizes the status-bar
     * spacers and the fixed title, requests the carousel ads and restores the upload card for a
     * publish already in progress. The presenter is created before loadAdData and before initData
     * wires the taps that use it.
     */
    @Override
    protected void onViewsReady() {
        loginView = (TextView) findViewById(R.id.btn_login);
        userInfoView = (ConstraintLayout) findViewById(R.id.user_info);

        certifyText = (TextView) findViewById(R.id.tv_certify);
        avatarImage = (CircleImageView) findViewById(R.id.civ_head);
        nicknameText = (TextView) findViewById(R.id.tv_username);
        followCountText = (TextView) findViewById(R.id.tv_fan);
        fansCountText = (TextView) findViewById(R.id.tv_care);
        favoritesCountText = (TextView) findViewById(R.id.tv_collect);
        careIcon = (ImageView) findViewById(R.id.imgv_care);
        fanIcon = (ImageView) findViewById(R.id.imgv_fan);
        collectIcon = (ImageView) findViewById(R.id.imgv_collect);

        viewCountText = (TextView) findViewById(R.id.tv_read_num);
        commentCountText = (TextView) findViewById(R.id.tv_comment_num);
        praiseCountText = (TextView) findViewById(R.id.tv_laud_num);

        publisherImage = (ImageView) findViewById(R.id.imgv_publisher);
        // The page name given to the presenter is the same pg_personal page used by this
        // fragment's own tracking events.
        presenter = new UserInfoPresenter(getActivity(), this, "pg_personal");
        signButton = (TextView) findViewById(R.id.btn_signin);
        signInLayout = (LinearLayout) findViewById(R.id.ll_signin);
        signTipsText = (TextView) findViewById(R.id.tv_material);

        uploadLayout = (RelativeLayout) findViewById(R.id.rl_upload_video);
        uploadCoverImage = (RoundCornerImageView) findViewById(R.id.imgv_upload_video_cover);
        uploadProgressText = (TextView) findViewById(R.id.tv_upload_video_progress);
        uploadTitleText = (TextView) findViewById(R.id.tv_upload_video_title);
        uploadSubtitleText = (TextView) findViewById(R.id.tv_upload_video_subtitle);
        retryImage = (ImageView) findViewById(R.id.imgv_upload_video_retry);
        cancelImage = (ImageView) findViewById(R.id.imgv_upload_video_cancel);
        uploadProgressBar = (ProgressBar) findViewById(R.id.pb_upload_video);

        registerEvents();

        // Both spacers take the measured status bar height so the content starts below it; the
        // first reassigns its params, the second changes the height in place before layout.
        View statusBar = findViewById(R.id.v_status_bar);
        View statusBarRight = findViewById(R.id.v_status_bar_right);
        int statusBarHeight = DeviceInfoUtil.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = statusBarHeight;
        statusBar.setLayoutParams(params);
        statusBarRight.getLayoutParams().height = statusBarHeight;


        View titleTextLayoutContainer = findViewById(R.id.l_fixed_title);
        // The fixed title height is the status bar plus 50dp. For example, a 72 px status bar on a
        // density-3 screen gives 72 + 150 = 222 px. The scroll listener also uses this value as
        // its threshold.
        float titleLayoutContainerHeight = statusBarHeight + DeviceInfoUtil.dp2px(getContext(), 50);
        LinearLayout hideLayout = (LinearLayout) findViewById(R.id.btn_care);
        ViewGroup.LayoutParams titleParams = titleTextLayoutContainer.getLayoutParams();
        titleParams.height = (int) titleLayoutContainerHeight;
        titleTextLayoutContainer.setLayoutParams(titleParams);
        // 滚动策略
        ScrollListenerScrollView scrollView = (ScrollListenerScrollView) findViewById(com.luck.picture.lib.R.id.scrollView);
        scrollView.setScrollViewListener(new ScrollListenerScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollListenerScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Reads the care row's vertical position in the window on every scroll. Once it
                // rises above the bottom of the fixed title the title is shown, otherwise it is
                // hidden. With a 222 px threshold, a row at y = 300 keeps it hidden and a row at y
                // = 200 shows it.
                int[] slocation = new int[2];
                hideLayout.getLocationInWindow(slocation);
                if (slocation[1] < titleLayoutContainerHeight) {
                    titleTextLayoutContainer.setVisibility(View.VISIBLE);
                } else {
                    titleTextLayoutContainer.setVisibility(View.GONE);
                }
            }
        });

        // 请求banner数据
        presenter.loadAdData("my_account_carousel");
        // Adding this fragment as an upload listener here pairs with removeListener in
        // onDestroyView; the ad request above is answered in onAdDataLoaded.
        VideoUploader.getInstance().addListener(MineFragment.this);

        // Restores the upload card when a publish started before this view existed. Any state
        // above 0 shows the card with the thumbnail's first frame, decoded as RGB_565 at 2 bytes
        // per pixel instead of 4. Only states 6 and 8 also set the in-progress text and hide retry
        // and cancel; other positive states keep the layout's default text.
        VideoPublishBean videoPublishBean = VideoUploader.getInstance().getPublishBean();
        if (videoPublishBean != null) {
            int state = videoPublishBean.getCurrentState();
            if (state > 0) {
                uploadLayout.setVisibility(View.VISIBLE);
                Glide.with(MineFragment.this)
                        .load(videoPublishBean.getThumbnail())
                        .apply(new RequestOptions()
                                .frame(0)
                                .centerCrop()
                                .format(DecodeFormat.PREFER_RGB_565))
                        .into(uploadCoverImage);
                if (state == 6) {
                    uploadTitleText.setText("视频正在上传中");
                    uploadSubtitleText.setText("原创视频可以获得更多推荐哦~！");
                    uploadSubtitleText.setTextColor(Color.parseColor("#999999"));
                    cancelImage.setVisibility(View.GONE);
                    retryImage.setVisibility(View.GONE);
                } else if (state == 8) {
                    uploadTitleText.setText("视频正在上传中");
                    uploadSubtitleText.setText("原创视频可以获得更多推荐哦~！");
                    uploadSubtitleText.setTextColor(Color.parseColor("#999999"));
                    cancelImage.setVisibility(View.GONE);
                    retryImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses views bound in onViewsReady, so it must run after it. Routes taps on the listed views
     * to onClick, then wires the night-mode switch and the upload card's retry and cancel buttons.
     */
    @Override
    protected void initData() {
        certifyText.setOnClickListener(this);
        userInfoView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        publisherImage.setOnClickListener(this);
        findViewById(R.id.btn_effect).setOnClickListener(this);
        findViewById(R.id.btn_care).setOnClickListener(this);
        findViewById(R.id.btn_fan).setOnClickListener(this);
        findViewById(R.id.btn_collect).setOnClickListener(this);
        findViewById(R.id.btn_browse).setOnClickListener(this);
        findViewById(R.id.btn_news).setOnClickListener(this);
        findViewById(R.id.btn_task).setOnClickListener(this);
        findViewById(R.id.btn_mall).setOnClickListener(this);
        findViewById(R.id.btn_creation).setOnClickListener(this);
        findViewById(R.id.btn_signin).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
        findViewById(R.id.btn_user_agreement).setOnClickListener(this);
        findViewById(R.id.btn_privacy_policy).setOnClickListener(this);

        final ItemWidget itemWidget = (ItemWidget) findViewById(R.id.item_night_mode);
        // The switch starts from the saved open_night_mode preference, false when it was never
        // saved. Each toggle notifies listeners first and then stores the new value.
        itemWidget.setOpened(SharepreferenceUtils.builder(getContext()).getBoolean("open_night_mode", false));
        itemWidget.setOnStateChangedListener(new ItemWidget.OnStateChangedListener() {
            @Override
            public void toggleChange(boolean isOpen) {
                onNightModeChanged(isOpen);
                SharepreferenceUtils.builder(getContext()).putBoolean("open_night_mode", isOpen);
            }
        });

        // The card itself is not changed here; only later uploader callbacks update it.
        retryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重试
                VideoUploader.getInstance().retry();
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is hidden at once rather than waiting for onReset, which also hides it.
                uploadLayout.setVisibility(View.GONE);
                // 取消上传
                VideoUploader.getInstance().reset();
            }

        });

    }

    /**
     * One handler for every view wired in initData. Most branches log a my_pg_click322 analytics
     * event with a type label and a pg_personal tracking event, then open the target, sending the
     * user to LoginActivity instead when the target needs an account. History, messages, settings
     * and the two agreement pages open without login.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        // One map serves every branch and is filled with that branch's type label just before its
        // analytics event.
        HashMap<String, String> loginMap = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_login:
                loginMap.put("type", "登录");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_edit", null);
                if (!UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.user_info:
                if (UserManager.getInstance().isLogin()) {
                    bundle = new Bundle();
                    // The user id is narrowed to int for the bundle and sent with source_type 3;
                    // the follow and fan branches send the same pair to ContactActivity.
                    bundle.putInt("source_id", (int) UserManager.getInstance().getUserInfo().getUser_id());
                    bundle.putInt("source_type", 3);
                    ((NBaseActivity)getActivity()).GOTO(PersonalHomePageActivity.class, bundle);
                    loginMap.put("type", "编辑资料");
                    MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                    trackEvent("pg_personal", "click", "click_edit", null);
                } else {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.tv_certify:
                // Returning early skips the rest of the switch, so a logged-out tap does nothing
                // beyond opening login.
                if (!UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("titleText", "");
                bundle.putString("webUrl", "http://webapp.news.example/creator_center/index.html#/");
                bundle.putBoolean("hide_right", true);
                activityRef.get().GOTO(PublishContentActivity.class, bundle);
                break;
            case R.id.btn_effect:
                loginMap.put("type", "影响力");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_effect", null);
                if (UserManager.getInstance().isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("titleText", "影响力");
                    // The influence page URL ends with the current user's id.
                    bundle.putString("webUrl", "http://webapp.news.example/news/myscore/" + UserManager.getInstance().getCurrentUser().getUser_id());
                    activityRef.get().GOTO(WebViewActivity.class, bundle);
                } else {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.btn_care:
                loginMap.put("type", "关注");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_monents", null);
                if (!UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(LoginActivity.class);
                    return;
                }

                // Position 0 here and 1 in the fans branch tell ContactActivity which page to open
                // first.
                Intent intent1 = new Intent(getActivity(), ContactActivity.class);
                intent1.putExtra("position", 0);
                intent1.putExtra("source_id", (int) UserManager.getInstance().getUserInfo().getUser_id());
                intent1.putExtra("source_type", 3);
                activityRef.get().startActivity(intent1);
                loginMap.put("type", "关注");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_monents", null);
                break;
            case R.id.btn_fan:
                loginMap.put("type", "粉丝");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_fans", null);
                if (!UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(LoginActivity.class);
                    return;
                }

                Intent intent2 = new Intent(getActivity(), ContactActivity.class);
                intent2.putExtra("position", 1);
                intent2.putExtra("source_id", (int) UserManager.getInstance().getUserInfo().getUser_id());
                intent2.putExtra("source_type", 3);
                activityRef.get().startActivity(intent2);
                break;
            case R.id.btn_collect:
                loginMap.put("type", "收藏");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_collect", null);
                if (UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(MyCollectActivity.class);
                } else {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.btn_browse:
                loginMap.put("type", "浏览历史");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_history", null);
                activityRef.get().GOTO(HistoryActivity.class);
                break;
            case R.id.btn_news:
                loginMap.put("type", "重要消息");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_message", null);
                activityRef.get().GOTO(PushHistoryActivity.class);
                break;
            case R.id.btn_task:
                loginMap.put("type", "任务中心");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_score", null);
                if (UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(TaskListActivity.class);
                } else {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.btn_mall:
                loginMap.put("type", "财币/商城");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal", "click", "click_score", null);
                if (UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(CaibiMallActivity.class);
                } else {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.imgv_publisher:
                // A new publish is refused while VideoUploader reports any state other than 0, so
                // only one video can be in progress from this screen.
                if (VideoUploader.getInstance().getState() != 0) {
                    ToastUtil.show("请等待当前视频发布完成");
                    return;
                }

                showPublishWindow(publisherImage);

                break;
            case R.id.btn_signin:
                loginMap.put("type", "签到");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal","click","click_sign",null);
                if (UserManager.getInstance().isLogin()) {
                    // A todaySignIn of 0 means not yet signed today, so the tap asks the presenter
                    // for the sign detail; once signed, the tap opens the task list.
                    if (todaySignIn == 0) {
                        presenter.loadSignDetail();
                    } else {
                        activityRef.get().GOTO(TaskListActivity.class);
                    }
                } else {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.btn_feedback:
                loginMap.put("type", "意见反馈");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal","click","click_feedback",null);
                if (UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(FeedbackActivity.class);
                } else {
                    activityRef.get().GOTO(LoginActivity.class);
                }
                break;
            case R.id.btn_setting:
                loginMap.put("type", "设置");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                trackEvent("pg_personal","click","click_setting",null);
                activityRef.get().GOTO(SettingsActivity.class);
                break;
            case R.id.btn_user_agreement:
                loginMap.put("type", "用户协议");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                bundle = new Bundle();
                bundle.putString("titleText","用户协议");
                bundle.putString("webUrl", "https://webapp.news.example/news_web/user_agreement.html");
                bundle.putBoolean("hide_right",true);
                activityRef.get().GOTO(WebViewActivity.class,bundle);
                break;
            case R.id.btn_privacy_policy:
                loginMap.put("type", "隐私政策");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                bundle = new Bundle();
                bundle.putString("titleText","隐私政策");
                bundle.putString("webUrl", "https://webapp.news.example/news_web/user_privacy_agreement.html");
                bundle.putBoolean("hide_right",true);
                ((MainActivity) getActivity()).GOTO(WebViewActivity.class,bundle);
                break;
            case R.id.btn_creation:
                loginMap.put("type", "创作者中心");
                MobclickAgent.onEvent(getActivity(), "my_pg_click322", loginMap);
                if (!UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("titleText", "");
                bundle.putString("webUrl", "http://webapp.news.example/creator_center/index.html#/pages/creatorCenter/index");
                bundle.putBoolean("hide_right", true);
                activityRef.get().GOTO(PublishContentActivity.class, bundle);
                break;
        }
    }

    /**
     * Runs each time the tab resumes: starts the analytics page, resets the logged-out layout if
     * needed, reloads the sign strip for every user and loads profile status only when logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的");

        refreshLoginState();
        presenter.loadSignList();
        if (UserManager.getInstance().isLogin()) {
            presenter.loadUserStatus();
        }

    }

    /**
     * Ends the analytics page opened in onResume under the same name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    /**
     * After the file upload finishes, the bar is held at 99% and only onPublishSuccess sets it to
     * 100%.
     */
    @Override
    public void onUploadSuccess() {
        uploadProgressBar.setProgress(99);
        uploadProgressBar.setVisibility(View.VISIBLE);
        uploadProgressText.setText("99%");
    }

    /**
     * Progress is capped at 99%. Only onPublishSuccess shows 100%, so the bar never looks finished
     * before the server confirms.
     */
    @Override
    public void onProgress(int progress) {
        if (progress > 99){
            progress = 99;
        }
        // Visibility is set on every update because onPrepared and onUploadError leave the bar
        // hidden.
        uploadProgressBar.setProgress(progress);
        uploadProgressBar.setVisibility(View.VISIBLE);
        uploadProgressText.setText(progress+"%");
    }

    /**
     * Restores the in-progress text and hides retry and cancel, undoing what onUploadError showed.
     */
    @Override
    public void onUploadStarted() {
        uploadTitleText.setText("视频正在上传中");
        uploadSubtitleText.setText("原创视频可以获得更多推荐哦~！");
        uploadSubtitleText.setTextColor(Color.parseColor("#999999"));
        cancelImage.setVisibility(View.GONE);
        retryImage.setVisibility(View.GONE);
    }

    /**
     * The full bar is set just before the whole card is hidden.
     */
    @Override
    public void onPublishSuccess() {
        uploadProgressBar.setProgress(100);
        uploadProgressText.setText("100%");
        uploadLayout.setVisibility(View.GONE);
    }

    /**
     * Shows retry and cancel, switches the subtitle to red error text, and clears and hides the
     * bar; onUploadStarted and onPrepared set these back.
     */
    @Override
    public void onUploadError() {
        cancelImage.setVisibility(View.VISIBLE);
        retryImage.setVisibility(View.VISIBLE);
        uploadTitleText.setText("视频上传失败");
        uploadSubtitleText.setText("请检查网络设置后重试~！");
        uploadSubtitleText.setTextColor(Color.parseColor("#F82830"));
        uploadProgressBar.setProgress(0);
        uploadProgressText.setText("");
        uploadProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the card with the cover's first frame and resets the text, progress and buttons for a
     * new upload; the bar stays hidden until the first onProgress.
     */
    @Override
    public void onPrepared(String cover) {
        uploadLayout.setVisibility(View.VISIBLE);
        Glide.with(MineFragment.this)
                .load(cover)
                .apply(new RequestOptions()
                        .frame(0)
                        .centerCrop()
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(uploadCoverImage);
        uploadTitleText.setText("视频正在上传中");
        uploadSubtitleText.setText("原创视频可以获得更多推荐哦~！");
        uploadSubtitleText.setTextColor(Color.parseColor("#999999"));
        uploadProgressText.setText("");
        uploadProgressBar.setProgress(0);
        uploadProgressBar.setVisibility(View.GONE);
        retryImage.setVisibility(View.GONE);
        cancelImage.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        // Hides the whole card; its contents are left as they are until onPrepared resets them.
        uploadLayout.setVisibility(View.GONE);
    }

    /**
     * On success with data, switches to the logged-in header and fills in the name, certification,
     * avatar and all six counters; otherwise it only shows errMsg and leaves the views as they
     * were.
     */
    @Override
    public void onUserInfoLoaded(boolean isSuccess, UserInfoStatus userInfoStatus, String errMsg) {
        if (isSuccess && userInfoStatus != null) {
            loginView.setVisibility(View.GONE);
            userInfoView.setVisibility(View.VISIBLE);
            nicknameText.setText(userInfoStatus.getNick_name());
            int level = userInfoStatus.getLevel();
            // Levels 0 and 1 show the apply-for-certification prompt. Level 2 shows the certified
            // name, with the personal icon when identify_type is "personal" and the enterprise
            // icon for any other value. Other levels leave certifyText unchanged.
            if (level == 0 || level == 1) {
                certifyText.setText("申请认证");
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_toapply_certifiedicon);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon does not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                certifyText.setCompoundDrawables(drawable, null, null, null);
            } else if (level == 2) {
                certifyText.setText(userInfoStatus.getIdentify_name());
                Drawable drawable = getResources().getDrawable(userInfoStatus.getIdentify_type().equals("personal")? R.mipmap.ic_my_certifiedpersonal:R.mipmap.ic_my_certifiedenterprise);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                certifyText.setCompoundDrawables(drawable, null, null, null);
            }
            // An empty avatar URL keeps whatever image the view already shows.
            if (!TextUtils.isEmpty(userInfoStatus.getAvatar())) {
                Glide.with(activityRef.get()).load(userInfoStatus.getAvatar()).into(avatarImage);
            }

            careIcon.setVisibility(View.GONE);
            fanIcon.setVisibility(View.GONE);
            collectIcon.setVisibility(View.GONE);
            followCountText.setVisibility(View.VISIBLE);
            fansCountText.setVisibility(View.VISIBLE);
            favoritesCountText.setVisibility(View.VISIBLE);
            // Counts are concatenated with an empty string because setText with a bare int would
            // be taken as a string resource id.
            followCountText.setText(userInfoStatus.getFollow_count() + "");
            fansCountText.setText(userInfoStatus.getFans_count() + "");
            favoritesCountText.setText(userInfoStatus.getFavorites_count() + "");
            viewCountText.setText(userInfoStatus.getView_count() + "");
            commentCountText.setText(userInfoStatus.getComment_count() + "");
            praiseCountText.setText(userInfoStatus.getPraise_count() + "");
        } else {
            ToastUtil.show(errMsg);
        }

    }

    /**
     * Updates the sign button and rebuilds the seven-day strip. todaySignIn is stored before
     * rendering, so onClick sees the new value. A failure or null data changes nothing and shows
     * no message.
     */
    @Override
    public void onSignDataLoaded(boolean isSuccess, SignData signData, String errMsg) {
        if (isSuccess && signData != null) {
            List<Sign> list = signData.getList();
            todaySignIn = signData.getTodayIsSign();
            // A value of 1 means signed today, so the button gets the signed text and icon; any
            // other value clears the icon and shows the sign prompt.
            if (todaySignIn == 1) {
                signButton.setText(R.string.signed_tip);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_alreadysign);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                signButton.setCompoundDrawables(drawable, null, null, null);
            } else {
                signButton.setCompoundDrawables(null, null, null, null);
                signButton.setText(R.string.sign_tips);
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            // Logged-in users get their real streak and marked cells; guests get "0" and plain
            // cells.
            if (UserManager.getInstance().isLogin()) {
                signTipsText.setText(signData.getSignInDays()+"");
                signTipsText.setTextColor(getResources().getColor(R.color.colorBlack2));
                // The strip is cleared before rebuilding, so the repeated loads from onResume and
                // after signing do not stack cells. Cells are built only when the list has at
                // least 7 entries, and only the first 7 are shown; a shorter list leaves the strip
                // empty.
                signInLayout.removeAllViews();
                if (!ListUtil.isEmpty(list) && list.size() >= 7) {
                    int signInDays = signData.getSignInDays();//已签到天数
                    for (int i = 0; i < 7; i++) {
                        Sign sign = list.get(i);
                        View view = inflater.inflate(R.layout.signin_item_style, null, false);
                        // Each cell takes an equal share of the row width (width 0, weight 1) with
                        // a 6dp gap on its right.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        params.rightMargin = DeviceInfoUtil.dp2px(getContext(), 6);
                        view.setLayoutParams(params);
                        TextView tv = (TextView) view.findViewById(R.id.tv_day);
                        // A streak of 7 or more shows cells 0 to 5 as signed with their day
                        // counts, and cell 6 as today, orange when signed today and gray
                        // otherwise.
                        if (signInDays >= 7) {
                            if (i == 6) {
                                tv.setText("今天");
                                tv.getPaint().setFakeBoldText(true);
                                tv.setTextSize(14);
                                tv.setTextColor(getResources().getColor(R.color.colorWhite));
                                ((ImageView) view.findViewById(R.id.iv_right)).setImageResource(todaySignIn==1?R.mipmap.ic_rightmark_already:R.mipmap.ic_rightmark_notyet);
                                view.setBackgroundResource(todaySignIn==1?R.drawable.shape_bg_corner6_orange:R.drawable.shape_bg_corner6_gray);
                            }else {
                                tv.setText(sign.getCountNum() + "天");
                                ((ImageView) view.findViewById(R.id.iv_right)).setImageResource(R.mipmap.ic_rightmark_already);
                                view.setBackgroundResource(R.drawable.shape_bg_corner6_orange);
                            }
                        } else {
                            // For a shorter streak, cells before signInDays are signed. Today is
                            // the last signed cell (signInDays − 1) if today is signed, or the
                            // first unsigned cell (signInDays) if not. With signInDays 3 and
                            // signed today: cells 0–2 orange, cell 2 labelled today, cells 3–6
                            // gray. Not signed today: cells 0–2 orange, cell 3 gray and labelled
                            // today.
                            if (i < signInDays) {
                                view.setBackgroundResource(R.drawable.shape_bg_corner6_orange);
                                if (todaySignIn == 1 && i == signInDays - 1) {
                                    tv.setText("今天");
                                    tv.setTextSize(14);
                                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                                } else {
                                    tv.setText(sign.getCountNum() + "天");
                                }
                                ((ImageView) view.findViewById(R.id.iv_right)).setImageResource(R.mipmap.ic_rightmark_already);
                            } else {
                                view.setBackgroundResource(R.drawable.shape_bg_corner6_gray);
                                if (todaySignIn == 0 && i == signInDays) {
                                    tv.setText("今天");
                                    tv.setTextSize(14);
                                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                                } else {
                                    tv.setText(sign.getCountNum() + "天");
                                }
                                ((ImageView) view.findViewById(R.id.iv_right)).setImageResource(R.mipmap.ic_rightmark_notyet);
                            }
                        }
                        ((AutofitTextView) view.findViewById(R.id.tv_count)).setText("+" + sign.getPointNum() + "财币");
                        signInLayout.addView(view);
                    }
                }
            } else {
                // Guests see a streak of "0" in the lighter color and seven cells showing only day
                // counts and rewards, with no sign marks.
                signTipsText.setTextColor(getResources().getColor(R.color.colorWhite2));
                signTipsText.setText("0");
                signInLayout.removeAllViews();
                if (!ListUtil.isEmpty(list) && list.size() >= 7) {
                    for (int i = 0; i < 7; i++) {
                        Sign sign = list.get(i);
                        View view = inflater.inflate(R.layout.signin_item_style, null, false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        params.rightMargin = DeviceInfoUtil.dp2px(getContext(), 6);
                        view.setLayoutParams(params);
                        TextView tv = (TextView) view.findViewById(R.id.tv_day);
                        tv.setText(sign.getCountNum() + "天");
                        ((AutofitTextView) view.findViewById(R.id.tv_count)).setText("+" + sign.getPointNum() + "财币");
                        signInLayout.addView(view);
                    }
                }

            }
        }
    }

    @Override
    public void onUserValueLoaded(UserValue value) {
        if (value != null) {
            careIcon.setVisibility(View.GONE);
            fanIcon.setVisibility(View.GONE);
            collectIcon.setVisibility(View.GONE);
            followCountText.setVisibility(View.VISIBLE);
            fansCountText.setVisibility(View.VISIBLE);
            favoritesCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(value.getComment_count() + "");
            fansCountText.setText(value.getFans_num() + "");
            favoritesCountText.setText(value.getFavorites_num() + "");
        }
    }

    @Override
    public void onAdDataLoaded(String pos, ADData adData) {
        // Does nothing when there is no data or the show list is empty, so the carousel stays
        // hidden. Every ad is tagged with position "mine" before it is shown.
        if (adData != null && !ListUtil.isEmpty(adData.getShow())) {
            final List<CommonAD> adList = adData.getShow();
            for(CommonAD ad : adList){
                ad.setPosition("mine");
            }
            // One ad uses the single-item carousel and item layout with auto-play off; two or more
            // use the regular carousel with auto-play on.
            if (adList.size() == 1) {
                banner = (XBanner) findViewById(R.id.xbanner_single);
            }else {
                banner = (XBanner) findViewById(R.id.xbanner);
            }
            banner.setVisibility(View.VISIBLE);
            //处理高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            // Height is 27% of the screen width minus 24dp. At 1080 px wide and density 3 that is
            // 1080 − 72 = 1008, times 0.27 = 272.16, truncated to 272 px.
            float width = this.getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24);
            double height = width * 0.27;
            params.height = (int) height;
            banner.setLayoutParams(params);

            banner.setAutoPlayAble(adList.size() > 1);
            // setupBanner gets the same adList that is given to setBannerData, so click and page
            // positions line up with the data.
            setupBanner(adList);
            if (adList.size() == 1) {
                banner.setBannerData(R.layout.xbannerview_single_item_style, adList);
            }else {
                banner.setBannerData(R.layout.xbannerview_item_style, adList);
            }
        }

    }

    @Override
    public void onStatusResult(int status, String errMsg) {
    }

    /**
     * On success with a non-empty score, shows the reward toast built from errMsg and the score,
     * then reloads the sign list so the strip and todaySignIn update. Success with an empty score
     * does nothing, and a failure shows errMsg.
     */
    @Override
    public void onSignResult(boolean isSuccess, String score, String errMsg) {
        if (isSuccess) {
            if (!TextUtils.isEmpty(score)) {
                ScoreToast.show(errMsg + " " + score + "财币");
                presenter.loadSignList();
            }
        } else {
            ToastUtil.show(errMsg);
        }
    }

    /**
     * Removes this fragment from the uploader's listeners and unregisters the logout stream,
     * pairing with onViewsReady and the field initializer, so later upload events and logout posts
     * no longer reach this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoUploader.getInstance().removeListener(this);
        RxBus.getInstance().unregister("logout_refresh_mine",logoutObservable);
    }
}
