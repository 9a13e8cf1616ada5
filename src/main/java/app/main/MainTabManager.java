/*
 * Runs the bottom tab bar of MainActivity. Each of five radio buttons maps to one fragment,
 * created on first use inside R.id.news_content. A check change on the group is the one place that
 * swaps fragments, highlights labels, stops playing video and logs page analytics. RxBus tags
 * registered as field initializers let other screens pick a tab or swap the headline button
 * between its normal icon and a refresh icon titled "刷新". The activity calls init (views,
 * listeners, first tab), then initData (event subscriptions, periodic behavior upload, APK
 * downloader), and finally release; showUpdateDialog, doUpdate and installApk form the app-update
 * path.
 */
package app.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.tracking.BehaviorTracker;
import app.tracking.ResourceMapper;
import bus.RxBus;
import app.presenter.FileDownloader;
import appconfig.AppConfigCache;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.VersionUtil;
import com.dalterex.news.common.widgets.ChooseModuleDialog;
import com.dalterex.news.common.widgets.ProgressDialog;
import com.dalterex.news.common.widgets.UpdateDailog;
import com.dalterex.news.db.EventBean;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.fragment.FlashNewsFragment;
import com.dalterex.news.ui.fragment.FinanceFragment;
import com.dalterex.news.ui.fragment.MineFragment;
import com.dalterex.news.ui.fragment.HeadlineTabFragment;
import com.dalterex.news.ui.fragment.VideoTabFragment;
import com.library.base.BaseHttpData;
import com.library.custom.NestRadioGroup;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainTabManager {
    private MainActivity activity;
    /**
     * Tab fragments stay null until showFragment first adds them, so every use must allow for
     * null; the index each one gets in showFragment and selectTab is 0 to 4 in declaration order.
     */
    public HeadlineTabFragment headlineFragment;
    public FlashNewsFragment flashNewFragment;
    public FinanceFragment caiYouFragment;
    public VideoTabFragment videoFragment;
    public MineFragment mineFragment;
    /**
     * Set by tabCheckListener to whichever fragment field matches the checked tab.
     */
    public Fragment currentFragment;

    public RadioButton headlineTab, flashTab, caiYouTab, videoTab, mineTab;
    private TextView titleText;

    /**
     * Screen density from init, used to turn dp sizes into pixels for the tab icons.
     */
    float density;
    private Drawable headlineIcon, refreshIcon;
    /**
     * Inverted on every check change and forced back to true when the headline tab is chosen, so
     * after a headline selection it is always true.
     */
    Boolean toggled = true;
    /**
     * currentFragmentName is the key trackPageEvent looks up; currentPageName is the name handed
     * to MobclickAgent page start and end calls.
     */
    private String currentFragmentName, currentPageName;
    UpdateDailog updateDialog;
    ProgressDialog progressDialog;
    FileDownloader updateDownloader;
    NestRadioGroup tabGroup;
    /**
     * Held so unsubscribeInterval can stop the periodic upload; null when no timer is running.
     */
    Subscription intervalSubscription;
    /**
     * These bus registrations happen when the object is constructed, before init; release must
     * unregister each one with the same tag it was registered under.
     */
    private Observable<Boolean> changeTabIconObservable = RxBus.getInstance().register("change_tab_icon", Boolean.class);
    private Observable<Boolean> headlineModuleObservable = RxBus.getInstance().register(ChooseModuleDialog.IS_HEADLINE_MODULE, Boolean.class);
    private Observable<Boolean> changeHeadlineObservable = RxBus.getInstance().register("change_headline", Boolean.class);
    private Observable<Boolean> changeFlashNewObservable = RxBus.getInstance().register("change_flashnew", Boolean.class);
    private Observable<Boolean> changeCaiYouObservable = RxBus.getInstance().register("change_caiyou", Boolean.class);
    private Observable<Boolean> changeVideoObservable = RxBus.getInstance().register("change_video", Boolean.class);
    private Observable<String> goFlashObservable = RxBus.getInstance().register("goflash", String.class);
    private Observable<String> goCaiYouObservable = RxBus.getInstance().register("gocaiyou", String.class);
    private Observable<String> goVideoObservable = RxBus.getInstance().register("govideo", String.class);
    private Observable<String> recommendChannelObservable = RxBus.getInstance().register("recommend_channel_change", String.class);


    public MainTabManager(MainActivity activity) {
        this.activity = activity;
    }

    public void init() {
        // Density is read before findViews and the listeners, because showHeadlineTab and
        // showRefreshTab size their icons with it.
        density = activity.getResources().getDisplayMetrics().density;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        findViews();
        bindClickListeners();
        // Must come after bindClickListeners, so the check it makes reaches tabCheckListener, the
        // only place that shows a fragment.
        restoreSelectedTab();
    }

    public void initData() {
        subscribeEvents();
        startIntervalTask();
        // doUpdate uses this downloader, so an update started before initData has no downloader to
        // call.
        updateDownloader = new FileDownloader(activity);
    }

    protected void findViews() {
        tabGroup = (NestRadioGroup) activity.findViewById(R.id.main_bottombar);
        headlineTab = (RadioButton) activity.findViewById(R.id.tab_button_headline);
        flashTab = (RadioButton) activity.findViewById(R.id.tab_button_flash);
        caiYouTab = (RadioButton) activity.findViewById(R.id.tab_button_caiyou);
        videoTab = (RadioButton) activity.findViewById(R.id.tab_button_video);
        mineTab = (RadioButton) activity.findViewById(R.id.tab_button_mine);
        titleText = (TextView) activity.findViewById(R.id.tab_news_headline);
    }

    /**
     * Stops the upload timer, then unregisters all ten bus tags registered in the field
     * initializers.
     */
    public void release() {
        unsubscribeInterval();
        RxBus.getInstance().unregister("govideo", goVideoObservable);
        RxBus.getInstance().unregister("gocaiyou", goCaiYouObservable);
        RxBus.getInstance().unregister("goflash", goFlashObservable);
        RxBus.getInstance().unregister("recommend_channel_change", recommendChannelObservable);

        RxBus.getInstance().unregister("change_tab_icon", changeTabIconObservable);
        RxBus.getInstance().unregister(ChooseModuleDialog.IS_HEADLINE_MODULE, headlineModuleObservable);
        RxBus.getInstance().unregister("change_headline", changeHeadlineObservable);
        RxBus.getInstance().unregister("change_flashnew", changeFlashNewObservable);
        RxBus.getInstance().unregister("change_caiyou", changeCaiYouObservable);
        RxBus.getInstance().unregister("change_video", changeVideoObservable);
    }

    public void restoreSelectedTab() {
        // If Hawk is not built yet, or the stored module flag is false, the app opens on the flash
        // tab; when the flag was never stored it defaults to true, giving the headline tab.
        if (Hawk.isBuilt() && HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, true))
            headlineTab.setChecked(true);
        else flashTab.setChecked(true);
    }

    /*************************************************************************
     ************************************************************************
     *************************************************************************
     *************************************************************************
     ***************************** 监听器事件和具体方法实现 ************************
     *************************************************************************
     *************************************************************************
     *************************************************************************
     ************************************************************************
     *************************************************************************/

    public void onDataLoaded(BaseHttpData appConfig) {
        // The install step runs only when called with null; a non-null config does nothing here.
        if (appConfig == null) {
            installApk("dalterex.apk");
        }
    }

    protected void bindClickListeners() {
        // The group listener handles fragment switching, while the per-button click listeners
        // below add icon reset and bus notifications on top of it.
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
        headlineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.recordBehaviorWithPageName("pg_main", "click", "click_main_news", null);
                // The title is read before setChecked and showHeadlineTab. For example, if the
                // button currently shows "刷新", the post carries false even though showHeadlineTab
                // then resets the title to "头条".
                String textTitle = titleText.getText().toString();
                headlineTab.setChecked(true);
                showHeadlineTab();
                RxBus.getInstance().post("CLICK_TAB_HEADLINE", textTitle.equals("头条"));
            }
        });

        caiYouTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.recordBehaviorWithPageName("pg_main", "click", "click_main_friend", null);
                caiYouTab.setChecked(true);
                String textTitle = titleText.getText().toString();
                showHeadlineTab();
                RxBus.getInstance().post("CLICK_CAI_YOU", textTitle.equals("头条"));
            }
        });

        // The tab_radio_* views are outer containers that forward their clicks to the matching
        // radio button. Unlike the direct button clicks, the headline and caiyou containers always
        // post true.
        activity.findViewById(R.id.tab_radio_headline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headlineTab.setChecked(true);
                showHeadlineTab();
                RxBus.getInstance().post("CLICK_TAB_HEADLINE", true);
            }
        });

        activity.findViewById(R.id.tab_radio_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashTab.setChecked(true);
                showHeadlineTab();
            }
        });

        activity.findViewById(R.id.tab_radio_caiyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caiYouTab.setChecked(true);
                showHeadlineTab();
                RxBus.getInstance().post("CLICK_CAI_YOU", true);
            }
        });

        activity.findViewById(R.id.tab_radio_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoTab.setChecked(true);
                showHeadlineTab();
            }
        });

        activity.findViewById(R.id.tab_radio_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mineTab.setChecked(true);
                showHeadlineTab();
            }
        });
    }

    public void setHeadlineIcon(Drawable headlineIcon) {
        this.headlineIcon = headlineIcon;
    }

    public void setRefreshIcon(Drawable refreshIcon) {
        this.refreshIcon = refreshIcon;
        // Bounds are fixed at 20 dp square, rounded to the nearest pixel; at density 3.0, 20 * 3 +
        // 0.5 = 60.5 truncates to 60 px.
        refreshIcon.setBounds(0, 0, (int) (20 * density + 0.5f), (int) (20 * density + 0.5f));
    }

    /**
     * The four click callbacks only log which dialog choice was made and whether the update was
     * forced; only doUpdate performs work.
     */
    private UpdateDailog.UpdateListener updateListener = new UpdateDailog.UpdateListener() {
        @Override
        public void clickForceUpdate() {
            activity.recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "update", "isForce", true));
        }

        @Override
        public void clickUpdate() {
            activity.recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "update", "isForce", false));
        }

        @Override
        public void clickIgnore() {
            activity.recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "ignore", "isForce", false));
        }

        @Override
        public void clickKnow() {
            activity.recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "know", "isForce", false));
        }

        @Override
        public void doUpdate() {
            // The progress dialog is created on first update and reused; it is reset to 0 only if
            // not already visible, so a repeated tap does not restart a showing bar.
            if (progressDialog == null)
                progressDialog = new ProgressDialog(activity);
            if (!progressDialog.isShowing()) {
                progressDialog.updatePregress(0f);
                progressDialog.show();
            }
            MobclickAgent.onEvent(activity.getApplicationContext(), "system_update");
            // The URL comes from the cached AppConfig, not from the config passed to
            // showUpdateDialog.
            updateDownloader.downloadApk(AppConfigCache.getInstance().getAppConfig().getUpgrade_url());
        }
    };

    /**
     * Calling this while the dialog is showing dismisses it instead of showing it again.
     */
    public void showUpdateDialog(AppConfig appConfig) {
        if (updateDialog == null) {
            updateDialog = new UpdateDailog(activity);
            updateDialog.setUpdateListener(updateListener);
        }
        if (updateDialog.isShowing()) {
            updateDialog.dismiss();
        } else {
            activity.recordBehaviorWithPageName("pg_main_version_update", "windowShow", "window_update_show", null);
            updateDialog.show();
            // The flag key ends with the update version code, e.g. a code of 120 gives
            // "hasAleadyShowUpdate120", so each new version gets its own flag.
            Hawk.put("hasAleadyShowUpdate" + VersionUtil.getUpdateVersionCode(activity.getApplicationContext(), appConfig), true);
        }
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Requires progressDialog to exist, which only doUpdate guarantees; the int size is widened to
     * the float the dialog takes.
     */
    public void updateProgress(int size) {
        progressDialog.updatePregress(size);
    }

    private void subscribeEvents() {
        // The go* events carry a string payload that is ignored; each one only checks its tab,
        // leaving the switching to tabCheckListener.
        goFlashObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                flashTab.setChecked(true);
            }
        });

        goCaiYouObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                caiYouTab.setChecked(true);
            }
        });

        goVideoObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                videoTab.setChecked(true);
            }
        });

        recommendChannelObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                showHeadlineTab();
            }
        });

        // Swaps the headline button to the refresh icon and "刷新" title; recommend_channel_change
        // and tab clicks restore the normal icon through showHeadlineTab.
        changeTabIconObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                showRefreshTab();
            }
        });
        // Module and change_* events are delayed 50 ms on the timer scheduler before switching to
        // the main thread to check a tab. A true payload on the module event selects headline;
        // false selects flash.
        headlineModuleObservable.delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ishead) {
                if (ishead)
                    headlineTab.setChecked(true);
                else
                    flashTab.setChecked(true);
            }
        });
        changeHeadlineObservable.delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ishead) {
                headlineTab.setChecked(true);
            }
        });
        changeFlashNewObservable.delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ishead) {
                flashTab.setChecked(true);
            }
        });
        changeCaiYouObservable.delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ishead) {
                caiYouTab.setChecked(true);
            }
        });
        changeVideoObservable.delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ishead) {
                videoTab.setChecked(true);
            }
        });
    }

    // Uploads the collected behavior events once a minute; errors are ignored
    private void startIntervalTask() {
        // Initial delay 0 means the first upload fires as soon as initData runs, then every 60 000
        // ms; the upload call runs on the main thread because of observeOn.
        intervalSubscription = Observable.interval(0, 60 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        BehaviorTracker.getInstance().upload(activity.getApplicationContext());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void unsubscribeInterval() {
        if (intervalSubscription != null) {
            intervalSubscription.unsubscribe();
            // Clearing the field makes a second release call a no-op.
            intervalSubscription = null;
        }
    }

    private NestRadioGroup.OnCheckedChangeListener tabCheckListener = new NestRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(NestRadioGroup group, int checkedId) {
            Map<String, String> params = new HashMap<>();
            toggled = !toggled;
            // Ends the previous page's analytics before the new page starts, skipped on the first
            // selection when no page name is set yet.
            if (!TextUtils.isEmpty(currentPageName)) {
                MobclickAgent.onPageEnd(currentPageName);
            }
            // Any playing video or web video is told to stop and the mine screen to scroll up
            // before the new tab is shown, whichever tab is chosen.
            RxBus.getInstance().post("close_playing_video", "close_playing_video");
            RxBus.getInstance().post("pause_webview_video", true);
            RxBus.getInstance().post("mineScroolToTop", true);
            if (Jzvd.CURRENT_JZVD != null) {
                Jzvd.goOnPlayOnPause();
            }
            switch (checkedId) {
                case R.id.tab_button_headline:
                    currentFragmentName = "HeadlineFragment";
                    selectTab(0);
                    showFragment(0);
                    currentFragment = headlineFragment;
                    currentPageName = "头条";
                    MobclickAgent.onPageStart(currentPageName);
                    toggled = true;
                    RxBus.getInstance().post("click_other_tab", "headline");
                    activity.recordBehaviorWithPageName("pg_main", "click", "click_main_news", null);
                    params.put("module", "news");
                    MobclickAgent.onEvent(activity, "module_click", params);
                    break;
                case R.id.tab_button_flash:
                    // Every tab except headline resets the title to "头条". The headline case leaves
                    // it unchanged, so a "刷新" title survives reselecting headline.
                    titleText.setText("头条");
                    currentFragmentName = "ZFlashNewFragment";
                    selectTab(1);
                    RxBus.getInstance().post("fragment_pass_message", "click_tab_NewsFlash");
                    RxBus.getInstance().post("click_other_tab", "flash");
                    showFragment(1);
                    currentFragment = flashNewFragment;
                    currentPageName = "快讯";
                    MobclickAgent.onPageStart(currentPageName);
                    gotoOtherTab(currentPageName);
                    activity.recordBehaviorWithPageName("pg_main", "click", "click_main_live", null);
                    params.put("module", "live");
                    MobclickAgent.onEvent(activity, "module_click", params);
                    break;
                case R.id.tab_button_caiyou:
                    titleText.setText("头条");
                    currentFragmentName = "CaiYouFragment";
                    selectTab(2);
                    showFragment(2);
                    currentFragment = caiYouFragment;
                    currentPageName = "财友";
                    MobclickAgent.onPageStart(currentPageName);
                    gotoOtherTab(currentPageName);
                    RxBus.getInstance().post("click_other_tab", "click_other_tab");
                    activity.recordBehaviorWithPageName("pg_main", "click", "click_main_friend", null);
                    params.put("module", "caiyou");
                    MobclickAgent.onEvent(activity, "module_click", params);
                    break;
                case R.id.tab_button_video:
                    titleText.setText("头条");
                    currentFragmentName = "VideoFragment";
                    selectTab(3);
                    showFragment(3);
                    currentFragment = videoFragment;
                    currentPageName = "视频";
                    MobclickAgent.onPageStart(currentPageName);
                    gotoOtherTab(currentPageName);
                    RxBus.getInstance().post("click_other_tab", "video");
                    activity.recordBehaviorWithPageName("pg_main", "click", "click_main_video", null);
                    params.put("module", "video");
                    MobclickAgent.onEvent(activity, "module_click", params);
                    break;
                case R.id.tab_button_mine:
                    titleText.setText("头条");
                    currentFragmentName = "MineFragment";
                    selectTab(4);
                    showFragment(4);
                    currentFragment = mineFragment;
                    currentPageName = "我的";
                    MobclickAgent.onPageStart(currentPageName);
                    gotoOtherTab(currentPageName);
                    RxBus.getInstance().post("click_other_tab", "mine");
                    activity.recordBehaviorWithPageName("pg_main", "click", "click_main_mine", null);
                    params.put("module", "mine");
                    MobclickAgent.onEvent(activity, "module_click", params);
                    break;
                // An unknown id leaves currentFragmentName unchanged, so the pageShow below
                // repeats the previous tab's name.
                default:
                    break;
            }
            // Logged after the switch so the name belongs to the tab just selected.
            trackPageEvent("pageShow", currentFragmentName);
        }
    };

    private void gotoOtherTab(String flashTab) {
        RxBus.getInstance().post("goto_other_tab", flashTab);
    }

    // Highlights the label of the selected tab
    private void selectTab(int index) {
        TextView text;
        // The order of ids matches the indices used by showFragment; for index 2 only
        // tab_news_caiyou gets bar_select_text and the other four get bar_unselect_text.
        int[] ids = new int[]{R.id.tab_news_headline, R.id.tab_news_flash, R.id.tab_news_caiyou, R.id.tab_news_video, R.id.tab_news_mine};
        for (int i = 0; i < 5; i++) {
            text = (TextView) activity.findViewById(ids[i]);
            if (i == index) {
                text.setTextColor(activity.getResources().getColor(R.color.bar_select_text));
            } else {
                text.setTextColor(activity.getResources().getColor(R.color.bar_unselect_text));
            }
        }
    }

    private void showHeadlineTab() {
        // The default icon is loaded once, unless setHeadlineIcon supplied one, and sized 20 by 22
        // dp; at density 1.5 that is 30 by 33 px after rounding.
        if (headlineIcon == null) {
            headlineIcon = activity.getResources().getDrawable(R.drawable.headline_tab);
            headlineIcon.setBounds(0, 0, (int) (20 * density + 0.5f), (int) (22 * density + 0.5f));
        }
        headlineTab.setCompoundDrawables(null, headlineIcon, null, null);
        titleText.setText("头条");
    }

    private void showRefreshTab() {
        if (refreshIcon == null) {
            refreshIcon = activity.getResources().getDrawable(R.drawable.refresh_indicator_arrow);
            refreshIcon.setBounds(0, 0, (int) (20 * density + 0.5f), (int) (20 * density + 0.5f));
        }
        headlineTab.setCompoundDrawables(null, refreshIcon, null, null);
        titleText.setText("刷新");
    }

    // Hides all tab fragments, then adds or shows the one at the given index
    private void showFragment(int index) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first keeps exactly one visible; an index outside 0 to 4
        // leaves all of them hidden.
        hideFragments(ft);
        switch (index) {
            case 0:
                if (headlineFragment == null) {
                    headlineFragment = new HeadlineTabFragment();
                    // The class name is used as the tag; later visits reuse the field and only
                    // show the fragment.
                    ft.add(R.id.news_content, headlineFragment, HeadlineTabFragment.class.getName());
                } else ft.show(headlineFragment);
                break;
            case 1:
                if (flashNewFragment == null) {
                    flashNewFragment = new FlashNewsFragment();
                    ft.add(R.id.news_content, flashNewFragment, FlashNewsFragment.class.getName());
                } else ft.show(flashNewFragment);
                break;
            case 2:
                if (caiYouFragment == null) {
                    caiYouFragment = new FinanceFragment();
                    ft.add(R.id.news_content, caiYouFragment, FinanceFragment.class.getName());
                } else ft.show(caiYouFragment);
                break;
            case 3:
                if (videoFragment == null) {
                    videoFragment = new VideoTabFragment();
                    ft.add(R.id.news_content, videoFragment, VideoTabFragment.class.getName());
                } else ft.show(videoFragment);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.news_content, mineFragment, MineFragment.class.getName());
                } else ft.show(mineFragment);
                break;
        }
        // Allowing state loss lets a switch requested after the activity saved its state commit
        // instead of throwing.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (headlineFragment != null) {
            ft.hide(headlineFragment);
        }
        if (flashNewFragment != null) {
            ft.hide(flashNewFragment);
        }
        if (caiYouFragment != null) {
            ft.hide(caiYouFragment);
        }
        if (videoFragment != null) {
            ft.hide(videoFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * Uses progressDialog directly, so it expects doUpdate to have created it.
     */
    private void installApk(final String fileName) {
        progressDialog.showInstalling();
        // The Handler binds to the calling thread's looper, and the install intent fires 2000 ms
        // after the installing state is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The APK is expected in the app-specific external files directory under the given
                // name.
                File file = new File(activity.getExternalFilesDir(null), fileName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri outerUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outerUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.dalterex.news.provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else outerUri = Uri.fromFile(file);
                intent.setDataAndType(outerUri, "application/vnd.android.package-archive");
                activity.startActivity(intent);
                progressDialog.dismiss();
            }
        }, 2000);
    }

    public void trackPageEvent(String eventType, String name) {
        // The mapping turns a fragment name into a tracking page id; names with no entry, or an
        // empty one, produce no event.
        Map behaviorConfig = ResourceMapper.getInstance().loadPairsLargeCapacity(activity);
        String page = (String) behaviorConfig.get(name);
        if (!TextUtils.isEmpty(page)) {
            EventBean bean = new EventBean();
            bean.setPage(page);
            bean.setEventType(eventType);
            // For example, if the mapping returns "pg_flash", a pageShow gets obj_id
            // "pg_flash_show". Event types other than pageShow and pageDismiss are tracked with no
            // obj_id.
            if (eventType.equals("pageShow"))
                bean.setObj_id(page + "_show");
            else if (eventType.equals("pageDismiss"))
                bean.setObj_id(page + "_dismiss");
            BehaviorTracker.getInstance().track(activity.getApplicationContext(), bean);
        }
    }
}
