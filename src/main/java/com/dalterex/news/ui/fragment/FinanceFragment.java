/*
 * Hosts a two-tab pager (关注 and 推荐) that opens on the second tab and reports each page change to
 * registered OnTabChangeListener objects as "follow" or "recommend". It also mirrors the shared
 * VideoUploader in an upload panel. onViewsReady binds the views, registers as listener and
 * restores the panel from any pending publish bean. The UploadListener callbacks then switch the
 * panel between its preparing, uploading, progress, error and hidden looks. A
 * NoticeRemindPresenter reloads notice reminders on every resume and whenever the RxBus
 * "click_other_tab" key carries that same string, and both the bus and the uploader registrations
 * are released in onDestroy.
 */
package com.dalterex.news.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.CaiYouPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.bean.VideoPublishBean;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.widgets.ZoomOutPageTransformer;
import com.dalterex.news.common.widgets.zhcustom.tablayout.SlidingTabLayout;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MessageActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.luck.picture.lib.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import bus.RxBus;
import app.presenter.NoticeRemindPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.upload.UserManager;
import app.upload.VideoUploader;

import util.ListUtil;

import com.dalterex.news.app.view.FloatingViewCallback;

public class FinanceFragment extends BaseLayoutFragment implements FloatingViewCallback, VideoUploader.UploadListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Null until the first addTabChangeListener, and set back to null when the last listener is
     * removed.
     */
    private ArrayList<OnTabChangeListener> tabChangeListeners;
    protected CaiYouPagerAdapter pagerAdapter;
    private Observable<String> clickOtherTabObservable;
    private NoticeRemindPresenter flashPresenter;
    private ImageView floatingView;
    /**
     * Order matters: index 0 is reported as "follow" and any other index as "recommend", and
     * setupTabLayout opens index 1.
     */
    private String[] tabTitles = {"关注", "推荐"};
    private RelativeLayout uploadProgressLayout;
    private RoundCornerImageView coverImage;
    private TextView percentText;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView retryButton;
    private ImageView cancelButton;
    private ProgressBar progressBar;


    private void initViewPager() {
        pagerAdapter = new CaiYouPagerAdapter(getChildFragmentManager(), tabTitles);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                if (!ListUtil.isEmpty(tabChangeListeners)) {
                    //发送切换事件
                    for (OnTabChangeListener l : tabChangeListeners) {
                        // Page 0 maps to "follow" and every other page to "recommend"; selecting
                        // page 1 sends "recommend" to each listener in the order they were added.
                        l.onTabChanged(arg0 == 0 ? "follow" : "recommend");
                    }
                }

            }

        });
    }

    private void subscribeOtherTabClick() {
        // Kept in a field because onDestroy must unregister this same Observable reference.
        clickOtherTabObservable = RxBus.getInstance().register("click_other_tab", String.class);
        clickOtherTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only a payload equal to the key itself triggers a reload; other strings posted
                // on this key are ignored. The presenter is created at the end of initViews4, so
                // this callback and onResume both depend on that having run.
                if (s.equals("click_other_tab")) {
                    flashPresenter.loadNoticeRemind();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finance;
    }


    public void addTabChangeListener(OnTabChangeListener l) {
        if (tabChangeListeners == null) {
            tabChangeListeners = new ArrayList<>();
        }
        tabChangeListeners.add(l);
    }

    public void removeTabChangeListener(OnTabChangeListener l) {
        if (tabChangeListeners == null) {
            return;
        }
        tabChangeListeners.remove(l);
        // Dropping the empty list back to null returns to the same state as before any listener
        // was added.
        if (tabChangeListeners.size() == 0) {
            tabChangeListeners = null;
        }
    }

    protected void setupTabLayout() {
        tabLayout.setViewPager(viewPager, tabTitles);
        // Set after setViewPager so the strip and the pager both start on the 推荐 tab.
        viewPager.setCurrentItem(1);
    }

    protected void initTabs() {
        // The adapter must be set on the pager before the tab strip is bound to it, and both steps
        // need tabLayout and viewPager from onViewsReady.
        initViewPager();
        setupTabLayout();
    }


    @Override
    public void setFloatingViewVisible(boolean subscribeId, boolean flag) {
        // flag is applied only when subscribeId is true; a false subscribeId leaves the floating
        // view as it is.
        if (subscribeId) {
            floatingView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initViews4() {
        super.initViews4();
        subscribeOtherTabClick();
        // Sizes the placeholder view to the device status bar height so the content below starts
        // under the status bar.
        View statusbar = findViewById(R.id.ll_status_bar);
        ViewGroup.LayoutParams params = statusbar.getLayoutParams();
        params.height = DeviceInfoUtil.getStatusBarHeight(getActivity());
        statusbar.setLayoutParams(params);
        initTabs();
        flashPresenter = new NoticeRemindPresenter(getContext(), this, "pg_news");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener made in onViewsReady and the bus registration made in
        // subscribeOtherTabClick.
        VideoUploader.getInstance().removeListener(this);
        RxBus.getInstance().unregister("click_other_tab", clickOtherTabObservable);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财友");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财友");
        // Reminders are fetched again on every resume, not only once at start.
        flashPresenter.loadNoticeRemind();
    }

    @Override
    protected void initData() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityRef.get().GOTO(SearchNewActivity.class);
            }
        });

        findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    //未登录
                    activityRef.get().GOTO(LoginActivity.class);
                } else {
                    activityRef.get().GOTO(MessageActivity.class);
                }

            }
        });
        // Retry and cancel are shown only by onUploadError; cancel hides the panel locally before
        // resetting the uploader.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUploader.getInstance().retry();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadProgressLayout.setVisibility(View.GONE);
                VideoUploader.getInstance().reset();
            }
        });
    }

    @Override
    protected void onViewsReady() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tabs);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        floatingView = (ImageView) findViewById(R.id.floating_view);

        uploadProgressLayout = (RelativeLayout) findViewById(R.id.upload_progress_layout);
        coverImage = (RoundCornerImageView) findViewById(R.id.iv_cover_roundimg);
        percentText = (TextView) findViewById(R.id.tv_percent_digital);
        titleText = (TextView) findViewById(R.id.tv_title_text);
        subtitleText = (TextView) findViewById(R.id.tv_subtitle_text);
        retryButton = (ImageView) findViewById(R.id.ic_retry_btn);
        cancelButton = (ImageView) findViewById(R.id.ic_cancel_btn);
        progressBar = (ProgressBar) findViewById(R.id.pb_upload_progress);

        // Registering here lets later uploader callbacks update these views. The bean read next
        // restores the panel for an upload that was already under way when the views were created.
        VideoUploader.getInstance().addListener(this);
        VideoPublishBean videoPublishBean = VideoUploader.getInstance().getPublishBean();
        if (videoPublishBean != null) {
            int state = videoPublishBean.getCurrentState();
            // A state of 0 or below leaves the panel hidden; any positive state shows it with the
            // first frame of the thumbnail as cover.
            if (state > 0) {
                uploadProgressLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(videoPublishBean.getThumbnail()).apply(new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverImage);
                // States 6 and 8 both take the uploading look through onUploadStarted; other
                // positive states keep the layout's default title and buttons.
                if (state == 6) {
                    onUploadStarted();
                } else if (state == 8) {
                    onUploadStarted();
                }
            }
        }
    }

    @Override
    public void onPrepared(String thumbnail) {
        // Resets the panel to a fresh upload: bar hidden at 0, empty percent, retry and cancel
        // hidden. The bar stays hidden until the first onProgress.
        uploadProgressLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(thumbnail).apply(new RequestOptions().frame(0).centerCrop().format(DecodeFormat.PREFER_RGB_565)).into(coverImage);
        titleText.setText("视频正在上传中");
        subtitleText.setText("原创视频可以获得更多推荐哦~！");
        subtitleText.setTextColor(Color.parseColor("#999999"));
        percentText.setText("");
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int value) {
        // Caps the shown value at 99 so that 100% appears only from onPublishSuccess; an input of
        // 100 shows 99% and an input of 42 shows 42%.
        value = value > 99 ? 99 : value;
        progressBar.setProgress(value);
        progressBar.setVisibility(View.VISIBLE);
        percentText.setText(value + "%");
    }

    @Override
    public void onReset() {
        uploadProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPublishSuccess() {
        // The 100% values are written just before the panel is hidden, so a finished upload never
        // stays on screen.
        progressBar.setProgress(100);
        percentText.setText("100%");
        uploadProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onUploadError() {
        // Switches to the error look: red subtitle, bar reset and hidden, and retry and cancel
        // visible so the handlers set in initData can act.
        cancelButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        titleText.setText("视频上传失败");
        subtitleText.setText("请检查网络设置后重试~！");
        subtitleText.setTextColor(Color.parseColor("#F82830"));
        progressBar.setProgress(0);
        percentText.setText("");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUploadSuccess() {
        // Holds the panel at 99% after the upload step; only onPublishSuccess moves it to 100%.
        progressBar.setProgress(99);
        percentText.setText("99%");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUploadStarted() {
        // Restores the uploading texts and hides retry and cancel, leaving the bar and the percent
        // as they were.
        titleText.setText("视频正在上传中");
        subtitleText.setText("原创视频可以获得更多推荐哦~！");
        subtitleText.setTextColor(Color.parseColor("#999999"));
        cancelButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Receives the selected tab as "follow" for page 0 or "recommend" for any other page.
     */
    public interface OnTabChangeListener {
        void onTabChanged(String flag);
    }
}
