/*
 * Shows a user or source profile page: a header with counters, avatar, certification and a follow
 * button, plus five tabbed lists that are hidden while the blacklist status is positive. init
 * reads source_id and source_type from the Intent and asks SubscribePresenter for the profile.
 * onSourceInfo fills the whole header on the first load and only re-renders the follow and
 * blacklist state on refresh loads. Follow and blacklist actions go through the presenter, whose
 * callbacks restyle the buttons and post RxBus events; those events and a login event trigger
 * refresh loads, with two flags that skip this screen's own posts. When the page belongs to the
 * logged-in user and sourceType is 3, it also listens to the shared VideoUploader, showing an
 * upload status card and a publish menu.
 */
package com.dalterex.news.ui.activity;

import com.dalterex.news.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.bean.VideoPublishBean;
import com.dalterex.news.common.custom.PublishPopubWindow;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.widgets.ZZExpandTextView;
import com.dalterex.news.common.widgets.zhcustom.ColorFlipPagerTitleView;
import com.dalterex.news.ui.fragment.PersonalListFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.library.custom.CircleImageView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.adapter.FragmentListPagerAdapter;
import app.upload.UserManager;
import app.upload.VideoUploader;

import engine.PictureImageEngine;
import bus.RxBus;
import toast.ToastUtil;
import app.explain.PermissionCallback;
import util.ListUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.SubscribePresenter;

import com.dalterex.news.app.view.SubscribeView;

/**
 * Serves as both the presenter's SubscribeView and a VideoUploader.UploadListener. Of the view
 * callbacks, only onSourceInfo, onFollowStateChanged and onBlacklistChanged do work; the list
 * callbacks are empty.
 */
public class PersonalHomePageActivity extends NBaseActivity implements SubscribeView, VideoUploader.UploadListener {

    /**
     * Holds the last profile delivered with success and stays null until the first successful
     * load. While it is null, the login, follow and blacklist handlers skip their reloads and the
     * follow buttons send no request.
     */
    private PersonalInfo personalInfo;
    private ImageView backIv;

    private MagicIndicator magicIndicator;
    private ZZExpandTextView summaryTv;
    private CircleImageView titleAvatarIv, avatarIv;
    private TextView titleFollowTv;
    private TextView followTv;
    private TextView titleTv;

    private TextView nameTv;
    /**
     * Read from the Intent in init, defaulting to 0. It is passed unchanged to every presenter
     * call, every child fragment and every activity launched from here, and it is compared with
     * RxSubscribe events to decide whether an event concerns this page.
     */
    private int sourceId;
    private int sourceType;
    private SubscribePresenter presenter;
    private TextView followCountTv;
    private TextView fansCountTv;
    private TextView contentCountTv;
    private TextView influenceTv;
    private TextView identifyTv;
    private TextView ipAddressTv;
    private TextView authTagTv;
    /**
     * Registered in initViews, while the two bus fields below register as soon as the activity
     * object is built. All three are unregistered in onDestroy under the same keys.
     */
    private Observable<Boolean> loginObservable;
    private ImageView publishIv;
    private LinearLayout blacklistLayout;
    private TextView blacklistTv;
    private RelativeLayout uploadLayout;
    private RoundCornerImageView coverIv;
    private TextView uploadTitleTv;
    private TextView uploadDetailTv;
    private TextView progressTv;
    private ImageView reuploadIv;
    private ImageView cancelIv;
    private ProgressBar progressBar;
    // set when this screen posted the follow / blacklist event itself, so its own event is skipped once
    private boolean followChangedBySelf;
    /**
     * Plays the same role as followChangedBySelf, but for the "remove_blacking" event that
     * onBlacklistChanged posts.
     */
    private boolean blacklistChangedBySelf;
    /**
     * Index i here must line up with tabTypes[i] and with the i-th fragment built by
     * createFragments, because onPageSelected turns a page index into tabTypes[i].
     */
    private String[] tabTitles = new String[]{"全部", "讨论", "评论", "文章", "视频"};
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    //关注改变
    private Observable<RxSubscribe> followObservable = RxBus.getInstance().register("follow_author", RxSubscribe.class);
    //拉黑改变
    private Observable<RxSubscribe> removeBlackingObservable = RxBus.getInstance().register("remove_blacking", RxSubscribe.class);

    /**
     * Type keys sent to PageSelectListener. They follow the same order as the "type" argument set
     * in createFragments.
     */
    private String[] tabTypes = new String[]{"all", "discuss", "comment", "news", "video"};
    private RelativeLayout titleBarLayout;
    private ViewPager viewPager;
    // 页面选择监听器
    private ArrayList<PageSelectListener> pageSelectListeners;

    /**
     * Counts below 10000 are printed as they are; larger ones are divided by 10000 and given the 万
     * suffix. The thousands digit picks the form. For 12345, 2345 / 1000 = 2, so it prints "1.2万".
     * For 20000 that digit is 0, so it prints "2万". 10500 also has 0 there and prints "1万" through
     * integer division, while 19960 rounds through %.1f to "2.0万". String.format uses the default
     * locale, so the decimal separator can vary.
     */
    private String formatCount(int count) {
        String str = "";
        if (count >= 10000) {
            if (count % 10000 / 1000 > 0) {
                str = String.format("%.1f", count / 10000f) + "万";
            } else {
                str = String.format("%d", count / 10000) + "万";
            }
        } else {
            str += count;
        }
        return str;
    }


    /**
     * Builds one PersonalListFragment per tab, in tabTypes order, each with source_id, source_type
     * and its own "type" key in its arguments. It is only called from updateBlacklistView while
     * the ViewPager has no adapter, so the list is built at most once per activity.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment1 = new PersonalListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("source_id", sourceId);
        bundle1.putInt("source_type", sourceType);
        bundle1.putString("type", "all");
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        Fragment fragment2 = new PersonalListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("source_id", sourceId);
        bundle2.putInt("source_type", sourceType);
        bundle2.putString("type", "discuss");
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        Fragment fragment3 = new PersonalListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("source_id", sourceId);
        bundle3.putInt("source_type", sourceType);
        bundle3.putString("type", "comment");
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        Fragment fragment4 = new PersonalListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("source_id", sourceId);
        bundle4.putInt("source_type", sourceType);
        bundle4.putString("type", "news");
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);

        Fragment fragment5 = new PersonalListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("source_id", sourceId);
        bundle5.putInt("source_type", sourceType);
        bundle5.putString("type", "video");
        fragment5.setArguments(bundle5);
        fragments.add(fragment5);
        return fragments;
    }

    /**
     * Does anything only when sourceId equals the logged-in user's id and sourceType is 3;
     * otherwise it returns before registering, and publishIv keeps its layout visibility. It uses
     * uploadLayout and publishIv, so it must run after initViews has bound them. It runs again
     * after each login event, and every run passes this to VideoUploader.addListener.
     */
    private void refreshVideoUploadState() {
        if (sourceId != UserManager.getInstance().getUserInfo().getUser_id()) {
            return;
        }
        if (sourceType != 3) {
            return;
        }
        VideoUploader.getInstance().addListener(this);
        VideoPublishBean videoPublishBean = VideoUploader.getInstance().getPublishBean();
        // A publish bean still held by the shared uploader with a positive state brings the upload
        // card back with the video's first frame. States 6 and 8 also set the in-progress texts
        // and hide retry and close; other positive states leave the texts unchanged.
        if (videoPublishBean != null) {
            int state = videoPublishBean.getCurrentState();
            if (state > 0) {
                uploadLayout.setVisibility(View.VISIBLE);
                // frame(0) asks Glide for the frame at time 0, which turns a video file into a
                // still thumbnail. PREFER_RGB_565 uses 2 bytes per pixel instead of 4.
                Glide.with(this).load(videoPublishBean.getThumbnail()).apply(new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverIv);
                if (state == 6) {
                    uploadTitleTv.setText("视频正在上传中");
                    uploadDetailTv.setText("原创视频可以获得更多推荐哦~！");
                    uploadDetailTv.setTextColor(Color.parseColor("#999999"));
                    cancelIv.setVisibility(View.GONE);
                    reuploadIv.setVisibility(View.GONE);
                } else if (state == 8) {
                    uploadTitleTv.setText("视频正在上传中");
                    uploadDetailTv.setText("原创视频可以获得更多推荐哦~！");
                    uploadDetailTv.setTextColor(Color.parseColor("#999999"));
                    cancelIv.setVisibility(View.GONE);
                    reuploadIv.setVisibility(View.GONE);
                }
            }
        }
        publishIv.setVisibility(View.VISIBLE);
        publishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-zero uploader state shows a toast instead of the menu, so a new publish
                // cannot be started from here while one is reported.
                if (VideoUploader.getInstance().getState() != 0) {
                    ToastUtil.show("请等待当前视频发布完成");
                    return;
                }
                showPublishMenu(v);
            }
        });
    }

    /**
     * Builds the tab strip from tabTitleList and binds it to viewPager. It does not need the pager
     * adapter, because the navigator takes its count from tabTitleList. Adjust mode spreads the
     * five titles evenly across the width, and the indicator is a fixed 20 dp by 2 dp line with 3
     * dp rounded ends.
     */
    private void setupTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                indicator.setColors(ContextCompat.getColor(PersonalHomePageActivity.this, R.color.user_c_indicator_line));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(tabTitleList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(PersonalHomePageActivity.this, R.color.user_c_tab_title_normal));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(PersonalHomePageActivity.this, R.color.user_c_tab_title_selected));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false jumps straight to the page without the swipe animation.
                        // onPageSelected still fires, so the page listeners learn the new type.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so the
        // line follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Sends logged-out users to LoginActivity. Otherwise it shows the publish popup above the
     * tapped view. Positions 0 and 1 open web publish pages in PublishContentActivity with
     * hide_right set; every other position opens a single-video picker whose pick is forwarded to
     * PublishVideoActivity.
     */
    private void showPublishMenu(View v) {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        PublishPopubWindow popubWindow = new PublishPopubWindow(this);
        popubWindow.showUp2(v);
        popubWindow.setOnItemCellClick(new PublishPopubWindow.OnItemClick() {
            @Override
            public void itemClick(int position) {
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.portal.example/creator_center/index.html#/pages/dispatches/discuss");
                    bundle.putBoolean("hide_right", true);
                    GOTO(PublishContentActivity.class, bundle);
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.portal.example/creator_center/releaseArticle/index.html");
                    bundle.putBoolean("hide_right", true);
                    GOTO(PublishContentActivity.class, bundle);
                } else {
                    // Gives the picker a dark #333333 title bar and list background, hides its
                    // cancel button and spaces grid items 7 sp apart, converted to pixels.
                    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                    TitleBarStyle titleBarStyle = new TitleBarStyle();
                    titleBarStyle.setTitleDefaultText("选择视频");
                    titleBarStyle.setHideCancelButton(true);
                    titleBarStyle.setTitleBackgroundColor(Color.parseColor("#333333"));
                    selectorStyle.setTitleBarStyle(titleBarStyle);
                    SelectMainStyle mainStyle = new SelectMainStyle();
                    // 是否显示数字序号样式
                    mainStyle.setPreviewSelectNumberStyle(false);
                    // 适配列表背景颜色
                    mainStyle.setMainListBackgroundColor(Color.parseColor("#333333"));
                    mainStyle.setAdapterItemSpacingSize(DeviceInfoUtil.sp2px(PersonalHomePageActivity.this, 7));
                    selectorStyle.setSelectMainStyle(mainStyle);
                    // Single selection with direct return means picking one video finishes the
                    // picker at once. forResult's onResult hands the pick to the empty-click
                    // listener, which forwards the path, available path and size to
                    // PublishVideoActivity.
                    final OnEmptyClickFinishListener emptyClickFinishListener = new OnEmptyClickFinishListener() {
                                @Override
                                public void onSelectMedia(LocalMedia media) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", media.getPath());
                                    bundle.putString("alailable_path", media.getAvailablePath());
                                    bundle.putInt("width", media.getWidth());
                                    bundle.putInt("height", media.getHeight());
                                    GOTO(PublishVideoActivity.class, bundle);
                                }
                            };
                    PictureSelector.create(PersonalHomePageActivity.this)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(PictureImageEngine.getInstance())
                            .setSelectorUIStyle(selectorStyle)
                            .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {

                                @Override
                                public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                                    // Returning false every time routes each permission check
                                    // through requestPermission below.
                                    return false;
                                }

                                @Override
                                public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                                    // Opens ExplainPermissionActivity with a title, explanation
                                    // and action text chosen by whether the first requested
                                    // permission is CAMERA; anything else gets the storage texts.
                                    // The picker's callback is called only when the result is
                                    // true, and nothing calls it back on false. permissionArray
                                    // must hold at least one entry.
                                    ExplainPermissionActivity.Companion.start(PersonalHomePageActivity.this, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                        @Override
                                        public void onCallback(Boolean value) {
                                            if (value) {
                                                call.onCall(permissionArray, true);
                                            }
                                        }
                                    }, new ExplainBean(
                                            permissionArray[0].equals("android.permission.CAMERA") ? "相机权限" : "存储权限",
                                            permissionArray[0].equals("android.permission.CAMERA") ? "当您使用相机拍摄图片和录制视频时，我们会申请使用您的相机权限，以便您在发布讨论及文章时插入图片或用于更换头像" :
                                                    "当您使用手机相册方式上传图片时，我们会申请使用您的存储权限，以便您在发布讨论及文章时插入图片或用于更换头像。",
                                            permissionArray[0].equals("android.permission.CAMERA") ? "以拍摄视频" : "以查看图片",
                                            permissionArray
                                    ));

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
                                    // An empty result, which isEmptyResultReturn allows, is
                                    // ignored. Otherwise only the first item is used, which
                                    // matches single selection mode.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_home_page;
    }

    @Override
    protected void init() {
        super.init();
        // Missing extras default to 0 for both the id and the type.
        sourceId = getIntent().getIntExtra("source_id", 0);
        sourceType = getIntent().getIntExtra("source_type", 0);
        presenter = new SubscribePresenter(this, "pg_news_subscribe_detail");
        // This is the initial load (refresh=false), so onSourceInfo fills the whole
        // header, not just the follow button.
        presenter.loadSourceInfo(false, sourceId, sourceType);
        // Runs here as well as after login, so the upload card reappears for a publish that was
        // started before this page opened.
        refreshVideoUploadState();
    }

    @Override
    protected void initViews() {
        summaryTv = (ZZExpandTextView) getView(R.id.desc);
        titleAvatarIv = (CircleImageView) getView(R.id.top_circleHead);
        avatarIv = (CircleImageView) getView(R.id.circleHead);
        titleTv = (TextView) getView(com.bumptech.glide.R.id.title);
        identifyTv = (TextView) getView(R.id.tv_auth);
        authTagTv = (TextView) getView(R.id.be_real_name);
        ipAddressTv = (TextView) getView(R.id.tv_ip);
        followCountTv = (TextView) getView(R.id.read_count);
        fansCountTv = (TextView) getView(R.id.comment_count);
        contentCountTv = (TextView) getView(R.id.bePraise_count);
        influenceTv = (TextView) getView(R.id.praise_count);
        nameTv = (TextView) getView(R.id.name);
        titleFollowTv = (TextView) getView(R.id.top_follow_state);
        followTv = (TextView) getView(R.id.follow_state);
        titleBarLayout = (RelativeLayout) getView(R.id.buttonBarLayout);
        magicIndicator = (MagicIndicator) getView(R.id.magic_indicator);

        blacklistLayout = (LinearLayout) getView(R.id.ll_black_parent);
        blacklistTv = (TextView) getView(R.id.black_tips);

        backIv = (ImageView) getView(R.id.iv_back);
        publishIv = (ImageView) getView(R.id.publish_content);
        viewPager = (ViewPager) getView(R.id.viewpager);
        // Keeping as many offscreen pages as there are tabs keeps all five fragments alive, so
        // switching tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(tabTitles.length);

        uploadLayout = (RelativeLayout) getView(R.id.rl_publish_video);

        coverIv = (RoundCornerImageView) getView(R.id.video_cover);
        progressTv = (TextView) getView(R.id.text_upload_progress);
        uploadTitleTv = (TextView) getView(R.id.status_title);
        uploadDetailTv = (TextView) getView(R.id.status_desc);

        reuploadIv = (ImageView) getView(R.id.operate_retry);
        cancelIv = (ImageView) getView(R.id.operate_close);
        progressBar = (ProgressBar) getView(R.id.publish_progress);
        Toolbar toolbar = (Toolbar) getView(R.id.toolbar);

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        AppBarLayout appbar = findViewById(R.id.appbar);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Fades the collapsed title bar in over the second half of the collapse. Alpha is
                // |offset| divided by the scroll range; the bar stays transparent up to 0.5, and
                // then 0.5..1 maps onto 0..1. At 75 percent collapsed the bar is (0.75 − 0.5) × 2
                // = 0.5 opaque, and fully collapsed gives 1.
                float totalRange = (appBarLayout.getTotalScrollRange() * 1.0f);
                float alpha = Math.abs(verticalOffset) / totalRange;
                if (alpha > 0.5) {
                    titleBarLayout.setAlpha((alpha - 0.5f) * 2);
                } else {
                    titleBarLayout.setAlpha(0.0f);
                }
            }
        });

        // Places the upload card the status bar height plus 60 dp from the top. The LayoutParams
        // object is edited in place, so the change applies on the next layout pass.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) uploadLayout.getLayoutParams();
        marginLayoutParams.topMargin = DeviceInfoUtil.getStatusBarHeight(this) + DeviceInfoUtil.dp2px(this, 60);

        setupTabIndicator();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // 通知Fragment
                if (!ListUtil.isEmpty(pageSelectListeners)) {
                    for (PageSelectListener listener : pageSelectListeners) {
                        // Listeners receive the type key, not the index: selecting page 3 sends
                        // "news" to each registered listener.
                        listener.onTypeSelected(tabTypes[i]);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        loginObservable = RxBus.getInstance().register("is_login_sucess", Boolean.class);
        loginObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                // Reloads only if a profile has already loaded. It uses refresh mode, so only the
                // follow button and blacklist view change. It then re-checks the upload card and
                // publish button, since the newly logged-in user may now match sourceId.
                if (result && personalInfo != null) {
                    presenter.loadSourceInfo(true, sourceId, sourceType);
                    refreshVideoUploadState();
                }
            }
        });

        followObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe subscribe) {
                // A follow change from another screen for the same source id and type triggers a
                // refresh load. When followChangedBySelf is set, the event is this screen's own
                // post and is skipped.
                if (!followChangedBySelf) {
                    if (personalInfo != null) {
                        if (sourceId == subscribe.getSource_id() && sourceType == subscribe.getSource_type()) {
                            presenter.loadSourceInfo(true, sourceId, sourceType);
                        }
                    }
                }
                // Cleared after every event, whether or not it matched this source, so the flag
                // swallows only the next event.
                followChangedBySelf = false;
            }
        });

        removeBlackingObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe subscribe) {
                // Same pattern for blacklist removals, guarded by blacklistChangedBySelf and
                // cleared after each event.
                if (!blacklistChangedBySelf) {
                    if (personalInfo != null) {
                        if (sourceId == subscribe.getSource_id() && sourceType == subscribe.getSource_type()) {
                            presenter.loadSourceInfo(true, sourceId, sourceType);
                        }
                    }
                }
                blacklistChangedBySelf = false;
            }
        });
    }


    @Override
    public void onSourceInfo(boolean success, boolean refresh, PersonalInfo info, String message) {
        if (success && info != null) {
            personalInfo = info;
            if (refresh) {
                // 处理订阅状态
                if (sourceId == UserManager.getInstance().getUserInfo().getUser_id() && sourceType == 3) {
                    followTv.setGravity(Gravity.CENTER);
                    titleFollowTv.setGravity(Gravity.CENTER);
                    followTv.setCompoundDrawables(null, null, null, null);
                    titleFollowTv.setCompoundDrawables(null, null, null, null);
                    followTv.setText("编辑资料");
                    followTv.setTextColor(getResources().getColor(R.color.user_c_followed_text));
                    followTv.setBackgroundResource(R.drawable.user_bg_followed);
                    titleFollowTv.setText("编辑资料");
                    titleFollowTv.setTextColor(getResources().getColor(R.color.user_c_followed_text));
                    titleFollowTv.setBackgroundResource(R.drawable.user_bg_followed);
                } else {

                    if (personalInfo.getBlacklist_status() == 1 || personalInfo.getBlacklist_status() == 2) {
                        // Blacklist status 1 or 2 turns both buttons into a "解除" button with a
                        // leading plus icon. The bounds must be set, because setCompoundDrawables
                        // draws nothing without them, unlike the intrinsic-bounds variant. Both
                        // buttons share the same Drawable instance.
                        Drawable drawable = getResources().getDrawable(R.mipmap.user_ic_follow_plus);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        followTv.setCompoundDrawables(drawable, null, null, null);
                        followTv.setText("解除");
                        followTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                        followTv.setBackgroundResource(R.drawable.user_bg_follow);
                        followTv.setGravity(Gravity.CENTER_VERTICAL);

                        titleFollowTv.setCompoundDrawables(drawable, null, null, null);
                        titleFollowTv.setText("解除");
                        titleFollowTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                        titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow);
                        titleFollowTv.setGravity(Gravity.CENTER_VERTICAL);
                    } else {

                        // Icons and gravity are reset first, so leaving the "解除" style leaves no
                        // stray icon behind.
                        followTv.setGravity(Gravity.CENTER);
                        titleFollowTv.setGravity(Gravity.CENTER);
                        followTv.setCompoundDrawables(null, null, null, null);
                        titleFollowTv.setCompoundDrawables(null, null, null, null);
                        if (!personalInfo.isIs_follow()) {
                            followTv.setText("+ 关注");
                            followTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                            followTv.setBackgroundResource(R.drawable.user_bg_follow_tv_3);
                            titleFollowTv.setText("+ 关注");
                            titleFollowTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                            titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow_tv_3);
                        } else {
                            followTv.setText("已关注");
                            followTv.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                            followTv.setBackgroundResource(R.drawable.user_bg_follow_tv_4);
                            titleFollowTv.setText("已关注");
                            titleFollowTv.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                            titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow_tv_4);
                        }
                    }
                    updateBlacklistView();
                }
                return;
            }
            // Each counter goes through formatCount, so 12345 fans shows as "1.2万".
            followCountTv.setText(formatCount(info.getFollow_count()));
            fansCountTv.setText(formatCount(personalInfo.getFans_count()));
            contentCountTv.setText(formatCount(personalInfo.getCount()));
            influenceTv.setText(formatCount(personalInfo.getInfluence_score()));
            // Both avatars load the same URL with the same error image. Glide.with(this) ties each
            // request to this activity's lifecycle.
            Glide.with(this).load(personalInfo.getAvatar()).error(R.mipmap.ic_search_all_019c).into(avatarIv);
            Glide.with(this).load(personalInfo.getAvatar()).error(R.mipmap.ic_search_all_019c).into(titleAvatarIv);
            titleTv.setText(personalInfo.getName());
            nameTv.setText(personalInfo.getName());
            ipAddressTv.setText("属地：" + personalInfo.getIp_address());
            summaryTv.setText(personalInfo.getSummary());
            // 处理订阅状态
            if (sourceId == UserManager.getInstance().getUserInfo().getUser_id() && sourceType == 3) {
                followTv.setText("编辑资料");
                followTv.setTextColor(getResources().getColor(R.color.user_c_followed_text));
                followTv.setBackgroundResource(R.drawable.user_bg_followed);
                titleFollowTv.setText("编辑资料");
                titleFollowTv.setTextColor(getResources().getColor(R.color.user_c_followed_text));
                titleFollowTv.setBackgroundResource(R.drawable.user_bg_followed);
                // Sets certification by level. Level 0 hides the tag and shows an "申请认证" entry in
                // identifyTv. Level 1 shows the tag and keeps that entry. Level 2 hides the tag,
                // shows the identify name and picks the icon by whether identify_type equals
                // "personal", so that value must be non-null at level 2. Any other level changes
                // neither view.
                int level = personalInfo.getLevel();
                if (level == 0) {
                    authTagTv.setVisibility(View.GONE);
                    identifyTv.setVisibility(View.VISIBLE);
                    identifyTv.setText("申请认证");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_get_identify_type_0010);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    identifyTv.setCompoundDrawables(drawable, null, null, null);
                } else if (level == 1) {
                    identifyTv.setVisibility(View.VISIBLE);
                    authTagTv.setVisibility(View.VISIBLE);
                    identifyTv.setText("申请认证");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_get_identify_type_0010);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    identifyTv.setCompoundDrawables(drawable, null, null, null);
                } else if (level == 2) {
                    authTagTv.setVisibility(View.GONE);
                    identifyTv.setText(info.getIdentify_name());
                    Drawable drawable = getResources().getDrawable(info.getIdentify_type().equals("personal") ? R.mipmap.ic_holder_0011 : R.mipmap.ic_holder_000f);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    identifyTv.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                // For someone else's page, level 0 hides both views, level 1 only shows the tag
                // and leaves identifyTv as laid out, and level 2 shows the identify name with its
                // icon.
                int level = personalInfo.getLevel();
                if (level == 0) {
                    authTagTv.setVisibility(View.GONE);
                    identifyTv.setVisibility(View.GONE);
                } else if (level == 1) {
                    authTagTv.setVisibility(View.VISIBLE);
                } else if (level == 2) {
                    authTagTv.setVisibility(View.GONE);
                    identifyTv.setText(info.getIdentify_name());
                    Drawable drawable = getResources().getDrawable(info.getIdentify_type().equals("personal") ? R.mipmap.ic_holder_0011 : R.mipmap.ic_holder_000f);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    identifyTv.setCompoundDrawables(drawable, null, null, null);
                }

                // On the first load, the follow buttons are restyled only for blacklist status 1
                // or 2 or an existing follow; otherwise they keep their layout state.
                if (personalInfo.getBlacklist_status() == 1 || personalInfo.getBlacklist_status() == 2) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.user_ic_follow_plus);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    followTv.setCompoundDrawables(drawable, null, null, null);
                    followTv.setText("解除");
                    followTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                    followTv.setBackgroundResource(R.drawable.user_bg_follow);
                    followTv.setGravity(Gravity.CENTER_VERTICAL);

                    titleFollowTv.setCompoundDrawables(drawable, null, null, null);
                    titleFollowTv.setText("解除");
                    titleFollowTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                    titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow);
                    titleFollowTv.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    if (personalInfo.isIs_follow()) {
                        followTv.setGravity(Gravity.CENTER);
                        titleFollowTv.setGravity(Gravity.CENTER);
                        followTv.setCompoundDrawables(null, null, null, null);
                        titleFollowTv.setCompoundDrawables(null, null, null, null);
                        followTv.setText("已关注");
                        followTv.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                        followTv.setBackgroundResource(R.drawable.user_bg_follow_tv_4);
                        titleFollowTv.setText("已关注");
                        titleFollowTv.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                        titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow_tv_4);
                    }
                }
            }
            // Runs after every successful first load, including the user's own page, so the tabs
            // or the blacklist notice appear only once data has arrived.
            updateBlacklistView();
        } else {
            // On failure the previous header and personalInfo stay as they were; only the server
            // message is shown.
            ToastUtil.show(message);
        }
    }

    @Override
    public void onSubscribeList(boolean refresh, boolean success, List<SubscribeInfo> result, String message) {

    }

    @Override
    public void onSubscribeNews(boolean refresh, boolean success, List<SubscribeNewsData> result, String message) {

    }

    @Override
    public void onMySubscribeInfo(boolean success, MySubscribeData data, String message) {
    }

    /**
     * 添加页面选择监听器
     *
     * @param listener
     */
    public void addPageSelectListener(PageSelectListener listener) {
        // Creates the list lazily. Duplicates are not filtered, so a listener added twice is
        // notified twice.
        if (pageSelectListeners == null) {
            pageSelectListeners = new ArrayList<>();
        }
        pageSelectListeners.add(listener);
    }

    public void removePageSelectListener(PageSelectListener listener) {
        if (pageSelectListeners == null) {
            return;
        }
        // Removes one occurrence and sets the list back to null once it is empty. onPageSelected
        // checks it with ListUtil.isEmpty before iterating.
        pageSelectListeners.remove(listener);
        if (pageSelectListeners.size() == 0) {
            pageSelectListeners = null;
        }
    }

    @Override
    public void onUploadStarted() {
        // Resets the card to the in-progress texts and hides retry and close. The progress bar is
        // left as it is.
        uploadTitleTv.setText("视频正在上传中");
        uploadDetailTv.setText("原创视频可以获得更多推荐哦~！");
        uploadDetailTv.setTextColor(Color.parseColor("#999999"));
        cancelIv.setVisibility(View.GONE);
        reuploadIv.setVisibility(View.GONE);
    }

    @Override
    public void onUploadError() {
        // Shows retry and close, turns the detail line red, and zeroes and hides the progress.
        // Retry calls VideoUploader.retry, and close hides the card and resets the uploader; both
        // are wired in setListeners.
        cancelIv.setVisibility(View.VISIBLE);
        reuploadIv.setVisibility(View.VISIBLE);
        uploadTitleTv.setText("视频上传失败");
        uploadDetailTv.setText("请检查网络设置后重试~！");
        uploadDetailTv.setTextColor(Color.parseColor("#F82830"));
        progressBar.setProgress(0);
        progressTv.setText("");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPublishSuccess() {
        // This is the only place that shows 100 percent, and the card is hidden right after.
        progressBar.setProgress(100);
        progressTv.setText("100%");
        uploadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onUploadSuccess() {
        // Holds at 99 percent once the file is uploaded, leaving the final step to
        // onPublishSuccess.
        progressBar.setProgress(99);
        progressTv.setText("99%");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBlacklistChanged(int requestCode, boolean success, int subscribeStatus, String message) {
        dismissLoading();
        if (success) {
            ToastUtil.show("解除成功");
            try {
                blacklistChangedBySelf = true;
                personalInfo.setBlacklist_status(subscribeStatus);
                personalInfo.setIs_follow(false);
                followTv.setGravity(Gravity.CENTER);
                titleFollowTv.setGravity(Gravity.CENTER);
                followTv.setCompoundDrawables(null, null, null, null);
                titleFollowTv.setCompoundDrawables(null, null, null, null);
                followTv.setText("+ 关注");
                followTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                followTv.setBackgroundResource(R.drawable.user_bg_follow_tv_3);
                titleFollowTv.setText("+ 关注");
                titleFollowTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow_tv_3);
                updateBlacklistView();
                RxBus.getInstance().post("remove_blacking", new RxSubscribe(sourceId, sourceType));
                followChangedBySelf = true;
                RxBus.getInstance().post("follow_author", new RxSubscribe(sourceId, sourceType, false));
            } catch (Exception e) {

            }
        } else {
            ToastUtil.show(message);
        }
    }

    /**
     * Any positive status hides the tabs and shows the notice: status 3 gets the "你被对方拉黑" text,
     * and other positive values get the "该用户已被拉黑" text. Zero or below shows the tabs and sets the
     * adapter only the first time. personalInfo must be non-null when this runs.
     */
    private void updateBlacklistView() {
        if (personalInfo.getBlacklist_status() > 0) {
            magicIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            blacklistLayout.setVisibility(View.VISIBLE);
            if (personalInfo.getBlacklist_status() == 3) {
                blacklistTv.setText("你被对方拉黑，内容不显示");
            } else {
                blacklistTv.setText("该用户已被拉黑，内容不显示");
            }
        } else {
            magicIndicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            blacklistLayout.setVisibility(View.GONE);
            if (viewPager.getAdapter() == null) {
                FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), createFragments());
                viewPager.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFollowStateChanged(int requestCode, boolean success, boolean follow, String message) {
        dismissLoading();
        if (success) {
            try {
                followChangedBySelf = true;
                personalInfo.setIs_follow(follow);
                followTv.setGravity(Gravity.CENTER);
                titleFollowTv.setGravity(Gravity.CENTER);
                followTv.setCompoundDrawables(null, null, null, null);
                titleFollowTv.setCompoundDrawables(null, null, null, null);
                if (!personalInfo.isIs_follow()) {
                    followTv.setText("+ 关注");
                    followTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                    followTv.setBackgroundResource(R.drawable.user_bg_follow_tv_3);
                    titleFollowTv.setText("+ 关注");
                    titleFollowTv.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                    titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow_tv_3);
                } else {
                    followTv.setText("已关注");
                    followTv.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                    followTv.setBackgroundResource(R.drawable.user_bg_follow_tv_4);
                    titleFollowTv.setText("已关注");
                    titleFollowTv.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                    titleFollowTv.setBackgroundResource(R.drawable.user_bg_follow_tv_4);
                }
                RxBus.getInstance().post("follow_author", new RxSubscribe(sourceId, sourceType, follow));
            } catch (Exception e) {

            }
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onPrepared(String filePath) {
        uploadLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(filePath).apply(new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverIv);
        uploadTitleTv.setText("视频正在上传中");
        uploadDetailTv.setText("原创视频可以获得更多推荐哦~！");
        uploadDetailTv.setTextColor(Color.parseColor("#999999"));
        progressTv.setText("");
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        reuploadIv.setVisibility(View.GONE);
        cancelIv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The follow and fans counters open FansAndFollowActivity for this source on tab 0 and
            // tab 1 respectively; both require login.
            case R.id.ll_follow:
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                Intent intent30 = new Intent(this, FansAndFollowActivity.class);
                intent30.putExtra("source_id", sourceId);
                intent30.putExtra("source_type", sourceType);
                intent30.putExtra("position", 0);
                startActivity(intent30);
                break;
            case R.id.follow_state:
                // This own-page check compares only the user id, not sourceType, and opens
                // UserInfoActivity before any login check. Otherwise, status 1 or 2 cancels the
                // blacklist instead of toggling the follow, and the follow request asks for the
                // opposite of the stored state.
                if (sourceId == UserManager.getInstance().getUserInfo().getUser_id()) {
                    startActivity(new Intent(this, UserInfoActivity.class));
                } else {
                    if (!UserManager.getInstance().isLogin()) {
                        GOTO(LoginActivity.class);
                        return;
                    }
                    if (personalInfo != null) {
                        if (personalInfo.getBlacklist_status() == 1 || personalInfo.getBlacklist_status() == 2) {
                            presenter.cancelBlacklist(0, sourceId, sourceType);
                            return;
                        }
                        presenter.setFollowState(0, !personalInfo.isIs_follow(), sourceId, sourceType);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_fans:
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                Intent intent311 = new Intent(this, FansAndFollowActivity.class);
                intent311.putExtra("source_id", sourceId);
                intent311.putExtra("source_type", sourceType);
                intent311.putExtra("position", 1);
                startActivity(intent311);
                break;
            case R.id.ll_effect:
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "影响力");
                    // The score page URL is built from the logged-in user's id, whatever profile
                    // is being shown.
                    bundle.putString("webUrl", "http://webapp.portal.example/news/myscore/" + UserManager.getInstance().getLoginUser().getUser_id());
                    GOTO(WebViewActivity.class, bundle);
                }
                break;
            case R.id.top_follow_state:
                // Makes the same decision as follow_state, but with the blacklist test written as
                // the negated condition.
                if (sourceId == UserManager.getInstance().getUserInfo().getUser_id()) {
                    startActivity(new Intent(this, UserInfoActivity.class));
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                if (personalInfo == null) {
                    return;
                }
                if (personalInfo.getBlacklist_status() != 1 && personalInfo.getBlacklist_status() != 2) {
                    presenter.setFollowState(0, !personalInfo.isIs_follow(), sourceId, sourceType);
                } else {
                    presenter.cancelBlacklist(0, sourceId, sourceType);
                }
                break;
            case R.id.tv_auth:
                // Opens the creator centre page with an empty title and hide_right set, whatever
                // profile is shown.
                Bundle bundle1 = new Bundle();
                bundle1.putString("titleText", "");
                bundle1.putString("webUrl", "http://webapp.portal.example/creator_center/index.html#/");
                bundle1.putBoolean("hide_right", true);
                GOTO(PublishContentActivity.class, bundle1);
                break;
            case R.id.top_circleHead:
            case R.id.circleHead:
                // Either avatar opens YinLiAccountDetailActivity with the same source extras.
                Intent intent = new Intent(this, YinLiAccountDetailActivity.class);
                intent.putExtra("source_id", sourceId);
                intent.putExtra("source_type", sourceType);
                startActivity(intent);
                break;
        }
    }


    /**
     * 页面选择监听
     */
    public interface PageSelectListener {
        /**
         * Called with the tabTypes key of the newly selected page, for example "video" for the
         * fifth tab.
         */
        void onTypeSelected(String selectType);
    }

    @Override
    protected void onDestroy() {
        // Detaches from the shared uploader and unregisters the three bus subscriptions under the
        // keys they were registered with, so those long-lived singletons stop holding this
        // activity.
        super.onDestroy();
        VideoUploader.getInstance().removeListener(this);
        RxBus.getInstance().unregister("follow_author", followObservable);
        RxBus.getInstance().unregister("remove_blacking", removeBlackingObservable);
        RxBus.getInstance().unregister("is_login_sucess", loginObservable);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.ll_follow).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        findViewById(R.id.ll_bePraised).setOnClickListener(this);


        findViewById(R.id.ll_effect).setOnClickListener(this);
        identifyTv.setOnClickListener(this);
        followTv.setOnClickListener(this);
        titleFollowTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        titleAvatarIv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        reuploadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUploader.getInstance().retry();
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the card directly and then resets the uploader; onReset hides it again if
                // the uploader calls back.
                PersonalHomePageActivity.this.uploadLayout.setVisibility(View.GONE);
                VideoUploader.getInstance().reset();
            }
        });
    }

    @Override
    public void onProgress(int le) {
        if (le > 99) {
            le = 99;
        }
        progressBar.setProgress(le);
        progressBar.setVisibility(View.VISIBLE);
        progressTv.setText(le + "%");
    }

    @Override
    public void onReset() {
        uploadLayout.setVisibility(View.GONE);
    }
}
