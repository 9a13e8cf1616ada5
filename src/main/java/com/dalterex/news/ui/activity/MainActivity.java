/*
 * The main tabbed screen of the app. It builds the five tabs through MainTabManager and, after
 * recreation, hands back the fragments the FragmentManager restored. On first start it shows an
 * update dialog, a push-subscription prompt or a home carousel ad, and only one of these per
 * start. As HomeView and DeviceReportView it takes the presenters' callbacks for config, ads,
 * subscriptions and location, and keeps the results in preferences and UserManager. Shared flags
 * decide when the ad may show (readyForAd, adShown) and make notification channels get created
 * once, after both the config and the brand have arrived (channelConfig, receiveBrand,
 * channelPushDone).
 */
package com.dalterex.news.ui.activity;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.bean.BaiduBean;
import com.dalterex.news.common.bean.BottomIcon;
import com.dalterex.news.common.bean.BottomIconBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.CustomMsg;
import com.dalterex.news.common.bean.FlashRequest;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.SubscribeBean;
import com.dalterex.news.common.bean.SubscribeChannel;
import com.dalterex.news.common.bean.WXBean;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.impl.ChannelViewImpl;
import com.dalterex.news.common.tool.FeSQLiteHelper;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.VersionUtil;
import com.dalterex.news.common.widgets.ChooseModuleDialog;
import com.dalterex.news.common.widgets.PermissionDialog;
import com.dalterex.news.common.widgets.zhcustom.HomeCarouselDialog;
import com.dalterex.news.common.widgets.zhcustom.PushSetDialog;
import com.dalterex.news.ui.fragment.FinanceFragment;
import com.dalterex.news.ui.fragment.FlashNewsFragment;
import com.dalterex.news.ui.fragment.HeadlineTabFragment;
import com.dalterex.news.ui.fragment.MineFragment;
import com.dalterex.news.ui.fragment.VideoTabFragment;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeArea;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.thrift.api.service.thrift.gen.FeUser;
import com.library.widget.slidehelper.SlideConfig;
import com.luck.picture.lib.utils.PSActManager;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.bottomicon.BottomIconHelper;
import download.FileUtil;
import app.bottomicon.IconEntry;
import app.main.MainTabManager;
import app.presenter.AppConfigPresenter;
import app.presenter.ChannelPresenter;
import app.presenter.DeviceReportPresenter;
import app.tracking.BehaviorTracker;
import app.upload.UserManager;
import app.upload.VideoUploader;

import bus.RxBus;
import toast.ToastUtil;
import app.res.strings.AccountManager;
import appconfig.AppConfigCache;
import stack.ActivityStackUtil;
import util.ListUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import views.DeviceReportView;
import com.dalterex.news.mvp.view.HomeView;

public class MainActivity extends NBaseActivity implements HomeView, DeviceReportView {
    /**
     * Public and static, so shared by every instance and readable from other classes; it starts at
     * -1, and this class never writes it.
     */
    public static long flashCheckTime = -1L;
    /**
     * flashId and flashCreateTime are seeded by the static initializer below from the saved
     * FlashRequest; they stay 0 when none is saved.
     */
    public static long flashId;
    public static long flashCreateTime;

    private MainTabManager mainPageController;
    private PermissionDialog permissionDialog;
    private Observable<Boolean> loginObservable;
    private Observable<Integer> brandObservable;
    /**
     * Both presenters are created in init(), and the onCreate body uses them, so init must already
     * have run when that body executes.
     */
    private DeviceReportPresenter locationPresenter;
    private AppConfigPresenter pushPresenter;
    private ChannelPresenter areaPresenter;
    /**
     * These four bus streams are registered as fields are initialized, before any lifecycle
     * method, and each is unregistered by name in onDestroy.
     */
    private Observable<Boolean> playNewsObservable = RxBus.getDefault()
            .register("play_news", Boolean.class);
    private Observable<String> fragmentMessageObservable = RxBus.getDefault()
            .register("fragment_pass_message", String.class);
    private Observable<Boolean> iconFinishObservable = RxBus.getDefault()
            .register("icon_finish", Boolean.class);
    private Observable<Boolean> homeAdObservable = RxBus.getDefault()
            .register("request_home_ad", Boolean.class);
    /**
     * Registered in subscribeEvents and unregistered in onDestroy; the two calls must stay paired.
     */
    private DownloadCompleteReceiver downloadReceiver;
    /**
     * Time of the last portrait back press, compared against a 2000 ms window in onBackPressed.
     */
    private long lastBackPressTime = 0L;
    /**
     * Minimum gap between two push prompts in checkPushDialog: 432000000 ms = 432000 s = 120 h = 5
     * days.
     */
    private long pushInterval = 432000000L;
    /**
     * Makes the heavy first-resume work in onResume run only once for this instance.
     */
    private boolean initDone = false;
    /**
     * adShown is set after the first carousel ad is shown, and readyForAd once checkPushDialog
     * reaches its ad branch. onAdLoaded and the request_home_ad handler require adShown false and
     * readyForAd true.
     */
    private boolean adShown = false;
    private boolean readyForAd = false;
    private Subscription pageSubscription;
    /**
     * channelConfig holds the channel ids from the last config until createNotificationChannels
     * uses and nulls it. receiveBrand is 0 until a receive_brand event arrives, and
     * channelPushDone makes sure channel creation is started only once.
     */
    private SubscribeChannel channelConfig;
    private int receiveBrand;
    private boolean channelPushDone;
    private PushSetDialog pushSetDialog;

    static {
        // Runs once when the class loads, so a FlashRequest saved later is not picked up until the
        // process restarts.
        FlashRequest flashRequest = SharepreferenceUtils.getFlashRequest();
        if (flashRequest != null) {
            flashCreateTime = flashRequest.getCreate_time();
            flashId = flashRequest.getId();
        }
    }

    /**
     * Listens for download-complete broadcasts and deletes the matching row from the local
     * download table by download id.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra falls back to -1 when missing, and that -1 is passed on to deleteItem
            // unchanged.
            long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            FeSQLiteHelper.getInstance(getApplicationContext()).deleteItem(myDwonloadID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void attachSlidr(boolean canslidr, SlideConfig slidrConfig) {
        // Always passes false, so whatever the caller asks, slide-to-close stays off for the main
        // screen.
        super.attachSlidr(false, slidrConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The immersive status bar lets content draw beneath it, so the placeholder view is
        // resized to the status-bar height to keep the layout below it.
        StatusBarUtil.immersive(this);
        View viewById = getView(R.id.status_bar_view);
        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        layoutParams.height = DeviceInfoUtil.getStatusBarHeight(this);
        viewById.setLayoutParams(layoutParams);

        mainPageController = new MainTabManager(this);
        // Only on recreation: each tab fragment is looked up by its class-name tag and given to
        // the controller before init(). A tab that was never added comes back as null.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();

            Fragment headlineFragment = fm.findFragmentByTag(HeadlineTabFragment.class.getName());
            mainPageController.headlineFragment = (HeadlineTabFragment) headlineFragment;
            Fragment flashFragment = fm.findFragmentByTag(FlashNewsFragment.class.getName());
            mainPageController.flashNewFragment = (FlashNewsFragment) flashFragment;
            Fragment caiYouFragment = fm.findFragmentByTag(FinanceFragment.class.getName());
            mainPageController.caiYouFragment = (FinanceFragment) caiYouFragment;
            Fragment videoFragment = fm.findFragmentByTag(VideoTabFragment.class.getName());
            mainPageController.videoFragment = (VideoTabFragment) videoFragment;
            Fragment mineFragment = fm.findFragmentByTag(MineFragment.class.getName());
            mainPageController.mineFragment = (MineFragment) mineFragment;
        }
        mainPageController.init();

        AppConfig appConfig = AppConfigCache.getInstance().getAppConfig();
        // The "already shown" flag is keyed by the update's version code, so each new version gets
        // its own flag. Example: if the flag is stored for version 12 and the update is not
        // forced, the push prompt path runs. If the update is forced, or the flag is missing, the
        // update dialog shows and checkPushDialog is not called here.
        if (VersionUtil.hasUpdate(appConfig, this)) {
            // 根据上一次弹窗情况，决定是否展示
            int updateVersionCode = VersionUtil.getUpdateVersionCode(this, appConfig);
            Boolean alreadyShow = HawkUtil.get("hasAleadyShowUpdate" + updateVersionCode, false);
            if (alreadyShow && !VersionUtil.isForceUpdate(appConfig, this)) {
                checkPushDialog();
            } else {
                mainPageController.showUpdateDialog(appConfig);
            }

        } else {
            checkPushDialog();
        }

        // 加载基础配置
        pushPresenter.loadBaseConfig();
        pushPresenter.loadWxId();
        pushPresenter.loadBaiduVoiceConfig();
        pushPresenter.clearOldShareVideos();
        locationPresenter.loadCityLocation(this);

        // Runs after the presenters exist, because dispatching a pending push may open other
        // screens.
        handleNotificationIntent();

        // The tag is checked again inside the delayed task, 4000 ms later, so monitoring starts
        // only if the tag is still "spontaneity" then. The task is posted on headlineTab, so it
        // runs on the main thread.
        String tag = UserManager.getInstance().getSourceTag();
        if (!TextUtils.isEmpty(tag) && tag.equals("spontaneity")) {
            mainPageController.headlineTab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String tag = UserManager.getInstance().getSourceTag();
                    if (!TextUtils.isEmpty(tag) && tag.equals("spontaneity")) {
                        pushPresenter.startMonitoring(tag, "", "");
                    }
                }
            }, 4000);
        }


    }

    /**
     * Reads a pending push message kept in static fields. A null id or "0" means there is none.
     * After dispatch reset() clears the fields, so a later call will not open the same message
     * twice.
     */
    private void handleNotificationIntent() {
        int type = NotificationUtils.MsgBody.MSG_TAG;
        String msg_id = NotificationUtils.MsgBody.MSG_ID;
        String messageId = NotificationUtils.MsgBody.MESSAGEID;
        if (msg_id != null && !msg_id.equals("0")) {
            NotificationUtils
                    .dispathIntent(this, msg_id, type, messageId, NotificationUtils.MsgBody.WEB_TITLE,
                            NotificationUtils.MsgBody.WEB_DESC, NotificationUtils.MsgBody.WEB_SHAREIMG);
            NotificationUtils.MsgBody.reset();
        }
    }

    /**
     * Every entry starts two downloads, flag true with cUrl and flag false with uCUrl. Completion
     * is handled through the icon_finish bus event, which calls updateBottomIcons.
     */
    private void loadBottomIcons(List<BottomIcon> icons) {
        List<IconEntry> iconEntries = BottomIconHelper.buildIconConfig(icons).list.items;
        for (IconEntry entry : iconEntries) {
            BottomIconHelper
                    .downloadIcon(entry.index, entry.name, true, entry.cUrl, MainActivity.this);
            BottomIconHelper
                    .downloadIcon(entry.index, entry.name, false, entry.uCUrl, MainActivity.this);
        }
    }

    /**
     * Called once, from the first onResume. It clears the local download table and replays a
     * stored custom message. It reports the push switch, loads push settings or uploads the push
     * id when needed, and sends subscription analytics.
     */
    private void reportPushStatus() {
        FeSQLiteHelper.getInstance(getApplicationContext())
                .clearData();

        String customMessage = SharepreferenceUtils.builder(this)
                .getString("jg_custom_msg");
        // The stored message is cleared both after a successful show and after a parse failure, so
        // broken JSON is not parsed again on the next start.
        if (!TextUtils.isEmpty(customMessage)) {
            try {
                CustomMsg customMsg = JSON
                        .parseObject(customMessage, CustomMsg.class);
                showNotification(customMsg);
                SharepreferenceUtils.builder(this)
                        .putString("jg_custom_msg", "");
            } catch (Exception e) {
                SharepreferenceUtils.builder(this)
                        .putString("jg_custom_msg", "");
            }
        }
        String subscribeStr = SharepreferenceUtils.builder(this)
                .getString("push_subscribe");
        // "1" 开启，"0" 关闭，
        int pushSwitch = JPushInterface.isNotificationEnabled(this);
        // Only the values 1 and 0 are reported. Any other value from isNotificationEnabled is
        // skipped, but it still counts as "not enabled" in the analytics below.
        if (pushSwitch == 1 || pushSwitch == 0) {
            pushPresenter
                    .updatePushSetting("push_switch", pushSwitch + "", UserManager.getInstance().getBrand());
        }
        if (UserManager.getInstance().getBrand() == 0) {
            pushPresenter.loadPushSettings();
        }
        if (!UserManager.getInstance().isGuest()) {
            pushPresenter.uploadPushId();
        }
        // Each play_news event shows the floating view on the main thread. This subscription is
        // made once, because reportPushStatus runs only once per instance.
        playNewsObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        com.dk.floatingview.FloatingViewHelper.getFloatingView().show();
                    }
                });
        boolean allNewsSwitch = false;
        boolean liveNewsSwitch = false;
        // push_subscribe has the form "time,tag,tag," as written by onSubscribeResult. Example:
        // "<time>,tag_flash," sets only liveNewsSwitch and logs my_pg_sub_live. An empty string,
        // or one with no news or flash tag, logs my_pg_sub_ns with the permission state as title.
        if (!TextUtils.isEmpty(subscribeStr)) {
            if (subscribeStr.contains("tag_news_silence") || subscribeStr
                    .contains("tag_news")) {
                allNewsSwitch = true;
            }
            if (subscribeStr.contains("tag_flash_silence") || subscribeStr
                    .contains("tag_flash")) {
                liveNewsSwitch = true;
            }

            if (allNewsSwitch && liveNewsSwitch) {
                MobclickAgent.onEvent(this, "my_pg_sub_all");
            } else if (allNewsSwitch || liveNewsSwitch) {
                if (allNewsSwitch) {
                    MobclickAgent.onEvent(this, "my_pg_sub_news");
                } else {
                    MobclickAgent.onEvent(this, "my_pg_sub_live");
                }
            } else {
                Map<String, String> map = new HashMap<String, String>();
                if (pushSwitch == 1) {
                    map.put("title", "开启权限");
                } else {
                    map.put("title", "未开启权限");
                }
                MobclickAgent.onEvent(this, "my_pg_sub_ns", map);
            }

        } else {
            Map<String, String> map = new HashMap<String, String>();
            if (pushSwitch == 1) {
                map.put("title", "开启权限");
            } else {
                map.put("title", "未开启权限");
            }
            MobclickAgent.onEvent(this, "my_pg_sub_ns", map);
        }
    }

    /**
     * Needs Android O or later. The config has to carry a non-empty id for the current brand:
     * getXiaomi for brand 1, getOppo for brand 4. Any other brand or an empty id only clears
     * channelConfig.
     */
    private void createNotificationChannels() {
        if (channelConfig == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int brand = UserManager.getInstance().getBrand();
            // Trace for brand 4 with only a xiaomi id set: brand != 1 is true and the oppo id is
            // empty, so both tests pass and the method returns. With brand 1 and a xiaomi id, the
            // first test is false and creation goes on.
            if (brand != 1 || TextUtils.isEmpty(channelConfig.getXiaomi())) {
                if (brand != 4 || TextUtils.isEmpty(channelConfig.getOppo())) {
                    channelConfig = null;
                    return;
                }
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                channelConfig = null;
                return;
            }
            NotificationChannelGroup group = new NotificationChannelGroup(
                    "dalterex_subscribe", "订阅管理");
            notificationManager.createNotificationChannelGroup(group);

            // Only brand 1 or 4 gets this far, so the ternary picks the xiaomi id for 1 and the
            // oppo id for 4.
            String id = brand == 1 ? channelConfig.getXiaomi() : channelConfig
                    .getOppo();
            NotificationChannel channel = new NotificationChannel(id,
                    "订阅消息推送", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setGroup(group.getId());
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(Uri.parse("android.resource://com.dalterex.news/raw/push_ringstone1"), null);
            notificationManager.createNotificationChannel(channel);

            // The marketing group and channel are created only when both marketing ids are set,
            // even though only the current brand's id is used.
            if (!TextUtils.isEmpty(channelConfig.getOppo_marketing()) && !TextUtils
                    .isEmpty(channelConfig.getXiaomi_marketing())) {
                notificationManager.createNotificationChannelGroup(
                        new NotificationChannelGroup("dalterex_nosubscribe",
                                "新闻资讯"));
                String channelId = brand == 1 ? channelConfig
                        .getXiaomi_marketing() : channelConfig.getOppo_marketing();
                NotificationChannel marketing = new NotificationChannel(channelId,
                        "普通新闻资讯", NotificationManager.IMPORTANCE_DEFAULT);
                marketing.setGroup("dalterex_nosubscribe");
                marketing.enableLights(true);
                marketing.enableVibration(true);
                marketing.setSound(Uri.parse("android.resource://com.dalterex.news/raw/push_ringstone1"), null);
                notificationManager.createNotificationChannel(marketing);
            }
        }
        // channelConfig is nulled on every exit path, so each received config is turned into
        // channels at most once.
        channelConfig = null;
    }

    /**
     * Wires every bus listener and the download receiver. It is called from init(), before the
     * onCreate body runs.
     */
    private void subscribeEvents() {
        brandObservable = RxBus.getDefault().register("receive_brand", Integer.class);
        brandObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Brand and config can arrive in either order. Whichever comes second,
                        // this handler or onConfigLoaded, finds the other present and creates the
                        // channels. channelPushDone stops a second run.
                        receiveBrand = integer;
                        if (!channelPushDone && channelConfig != null) {
                            channelPushDone = true;
                            createNotificationChannels();
                        }
                    }
                });

        loginObservable = RxBus.getDefault().register("is_login_sucess", Boolean.class);
        loginObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // 上传 push_tags
                            String subscribeStr = SharepreferenceUtils.builder(
                                    MainActivity.this)
                                    .getString(
                                            "push_subscribe");
                            // The stored string is split on commas, and String.split drops
                            // trailing empty parts. Example: "123,tag_news,tag_flash," gives three
                            // parts, time 123 and both tags. "123,tag_news," gives two parts and
                            // one tag. At most two tags are sent, and showNotification is false,
                            // so no toast appears.
                            if (!TextUtils.isEmpty(subscribeStr)) {
                                String[] split = subscribeStr.split(",");
                                int length = split.length;
                                long subscribeTime = Long
                                        .parseLong(split[0]);
                                List<String> tags = new ArrayList<>();
                                if (length == 2) {
                                    tags.add(split[1]);
                                } else if (length >= 3) {
                                    tags.add(split[1]);
                                    tags.add(split[2]);
                                }
                                pushPresenter.subscribeTags(false, subscribeTime,
                                        JPushInterface.getRegistrationID(MainActivity.this), tags);
                            } else {
                                // With nothing stored, time 0 and null tags are sent.
                                pushPresenter.subscribeTags(false, 0L,
                                        JPushInterface.getRegistrationID(MainActivity.this),
                                        null);
                            }
                        }
                    }
                });

        homeAdObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // A request_home_ad event loads the ad only once checkPushDialog has
                        // reached its ad branch and before any ad was shown. It asks again for the
                        // last stored ad position.
                        if (!adShown && readyForAd) {
                            int homeAdId = SharepreferenceUtils.builder(MainActivity.this)
                                    .getInt("last_homead_position");
                            pushPresenter.loadPositionAd(homeAdId, "home_popub_carousel");
                        }
                    }
                });

        iconFinishObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        updateBottomIcons();
                    }
                });

        fragmentMessageObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Each string posted on fragment_pass_message is logged as an analytics
                        // event id.
                        MobclickAgent.onEvent(getBaseContext(), s);
                    }
                });

        downloadReceiver = new DownloadCompleteReceiver();
        registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // Any fontScale other than 1 makes a default Configuration get applied. setToDefaults
        // resets every field to its default, not just fontScale, and fontScale becomes 1.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 清除自定义WebView中保存的cookies
     */
    private void clearCookies(Context context) {
        // The sync manager is created before removeAllCookie and synced after it, so the removal
        // is flushed to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void init() {
        // The presenters must exist before subscribeEvents, because its handlers call
        // pushPresenter.
        super.init();
        locationPresenter = new DeviceReportPresenter(this, this, "main");
        pushPresenter = new AppConfigPresenter(this, "main");
        subscribeEvents();
        pushPresenter.reportActiveTime();
    }

    /**
     * Needs at least ten icon paths, keyed 0 to 9, in pairs per tab: 0/1 headline, 2/3 flash, 4/5
     * caiYou, 6/7 video, 8/9 mine. With fewer, the method returns and the tabs keep their current
     * icons.
     */
    private void updateBottomIcons() {
        HashMap<Integer, String> hm = UserManager.getInstance().getBottomIconBean().getHm();
        if (hm == null || hm.size() < 10) {
            return;
        }
        Drawable[] drawables = BottomIconHelper
                .applyIconDrawables(this, mainPageController.headlineTab, hm.get(0), hm.get(1));
        mainPageController.setHeadlineIcon(drawables[0]);
        // The headline tab's second drawable becomes the unchecked state of the refresh icon. The
        // checked state always uses the built-in ic_refresh_on.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable
                .addState(new int[] { android.R.attr.state_checked }, getResources().getDrawable(R.drawable.ic_refresh_on));
        stateListDrawable.addState(new int[] { -android.R.attr.state_checked }, drawables[1]);
        mainPageController.setRefreshIcon(stateListDrawable);

        BottomIconHelper
                .applyIconDrawables(this, mainPageController.flashTab, hm.get(2), hm.get(3));
        BottomIconHelper
                .applyIconDrawables(this, mainPageController.caiYouTab, hm.get(4), hm.get(5));
        BottomIconHelper
                .applyIconDrawables(this, mainPageController.videoTab, hm.get(6), hm.get(7));
        BottomIconHelper
                .applyIconDrawables(this, mainPageController.mineTab, hm.get(8), hm.get(9));
    }

    private void showHomeCarouselAd(final CommonAD ad) {
        // The ad id is stored as last_homead_position and passed to loadPositionAd on later
        // requests.
        SharepreferenceUtils.builder(this).putInt("last_homead_position", ad.getId());
        // One params map serves both the show event and every click. A click overwrites type,
        // activityID and adID with the clicked ad's values before logging.
        final HashMap<String, String> params = new HashMap<>();
        HomeCarouselDialog dialog = new HomeCarouselDialog(this, ad);
        dialog.setClickListener(new HomeCarouselDialog.ClickListener() {
            @Override
            public void clickAd(CommonAD newAd) {
                if (!TextUtils.isEmpty(newAd.getClickUrl())) {
                    pushPresenter.loadCommonData(newAd.getClickUrl());
                }
                params.put("type", "click");
                params.put("activityID", newAd.getActivity_id() + "");
                params.put("adID", newAd.getId() + "");
                MobclickAgent.onEvent(MainActivity.this, "AD_CALLBACK", params);
                GOTOAD(newAd);
                recordBehaviorWithPageName("pg_main", "click", "clickAD_ad",
                        JsonUtil.getJsonStr("id", newAd.getId(), "activity_id", newAd.getActivity_id(), "actionType",
                                newAd.getInteraction().getType(), "type", newAd.getType(), "toUrl", newAd.getUrl()));
            }
        });
        dialog.show();
        params.put("type", "show");
        params.put("activityID", ad.getActivity_id() + "");
        params.put("adID", ad.getId() + "");
        MobclickAgent.onEvent(this, "AD_CALLBACK", params);
        // The impression URL is requested when the dialog shows, and the click URL when the ad is
        // clicked. Either is skipped when empty.
        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
            pushPresenter.loadCommonData(ad.getImpressionUrl());
        }
        recordBehaviorWithPageName("pg_main", "itemShow", "itemShowAD_ad",
                JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType",
                        ad.getInteraction().getType(), "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
    }

    /**
     * Picks one of three paths. If notifications are on and a subscription is stored, the prompt
     * counters are reset and the code falls through to the ad. If the prompt is due, it shows and
     * returns without any ad. Otherwise the ad path runs.
     */
    private void checkPushDialog() {
        long pushOpenTime = (long) SharepreferenceUtils
                .getAppDeviceConfig("push_open_time", long.class);
        int pushOpenNumbers = (int) SharepreferenceUtils
                .getAppDeviceConfig("push_open_numbers", int.class);
        String subscribeStr = SharepreferenceUtils.builder(this)
                .getString("push_subscribe");
        int pushSwitch = JPushInterface.isNotificationEnabled(this);
        if (pushSwitch == 1 && !TextUtils.isEmpty(subscribeStr)) {
            SharepreferenceUtils.putAppDeviceConfig("push_open_time", 0L);
            SharepreferenceUtils.putAppDeviceConfig("push_open_numbers", 0);
        } else if (pushOpenTime == 0 || ((System.currentTimeMillis() - pushOpenTime) >= pushInterval && pushOpenNumbers < 10)) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            pushSetDialog = new PushSetDialog(this);
            pushSetDialog.setClickPushListener(new PushSetDialog.ClickPushListener() {
                @Override
                public void notSubscribe() {
                    MobclickAgent.onEvent(MainActivity.this, "channels_push_ns");
                }

                @Override
                public void subscribe(boolean allNews, boolean news) {
                    boolean needSilence = SharepreferenceUtils.builder(MainActivity.this)
                            .getBoolean("push_silence", false);
                    List<String> tags = new ArrayList<>();
                    if (allNews) {
                        tags.add(needSilence ? "tag_flash_silence" : "tag_flash");
                    }
                    if (news) {
                        tags.add(needSilence ? "tag_news_silence" : "tag_news");
                    }

                    pushPresenter.subscribeTags(true, System.currentTimeMillis(),
                            JPushInterface.getRegistrationID(MainActivity.this), tags);
                    Map<String, String> map = new HashMap<String, String>();
                    String title = tags.toString();
                    map.put("title", title);
                    MobclickAgent.onEvent(MainActivity.this, "channels_push_sub", map);
                }
            });
            pushSetDialog.show();
            SharepreferenceUtils.putAppDeviceConfig("push_open_time", System.currentTimeMillis());
            SharepreferenceUtils.putAppDeviceConfig("push_open_numbers", pushOpenNumbers + 1);
            return;
        }
        // From here on, request_home_ad events and onAdLoaded may show the carousel.
        readyForAd = true;

        int openCount = SharepreferenceUtils.builder(this).getAppOpenCount();
        // The ad is requested only after more than one app open, once Hawk is built, and when the
        // headline module flag is false. Its default of true skips the ad.
        if (openCount > 1 && Hawk.isBuilt()) {
            Boolean isHeadline = HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, true);
            if (isHeadline) {
                return;
            }
            int homeAdId = SharepreferenceUtils.builder(this).getInt("last_homead_position");
            pushPresenter.loadPositionAd(homeAdId, "home_popub_carousel");
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back goes first to the video player. The activity handles it only when
        // Jzvd.backPress() returns false.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!Jzvd.backPress()) {
                super.onBackPressed();
            }
        } else {
            // A second press within 2000 ms exits. Example: a press at t and another at t+1500
            // exits. A press at t+2500 only shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show(R.string.double_click_quit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                UserManager userManager = UserManager.getInstance();
                userManager.onExit();
                try {
                    // Any exception from hiding the floating view is swallowed, so the shutdown
                    // steps below still run.
                    com.dk.floatingview.FloatingViewHelper.getFloatingView().hide();
                } catch (Exception e) {
                }

                AccountManager.getInstance().reportExit();
                AccountManager.getInstance().release();
                VideoUploader.getInstance().reset();
                VideoUploader.getInstance().release();
                NotificationUtils.MsgBody.reset();
                BehaviorTracker.getInstance().close(getApplicationContext());
                // Shutdown order: report and release the account, reset uploads, clear the pending
                // push and close the tracking store. Only then are all activities closed and the app
                // exited.
                ActivityStackUtil.getInstance().finishAll(this, true);

                PSActManager.getActManager().AppExit(this, true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Logs pageDismiss for whichever tab fragment is current. No event is logged when none
        // matches.
        if (mainPageController.currentFragment == mainPageController.mineFragment) {
            mainPageController.trackPageEvent("pageDismiss", "ZMineFragment");
        } else if (mainPageController.currentFragment == mainPageController.headlineFragment) {
            mainPageController.trackPageEvent("pageDismiss", "HeadlineFragment");
        } else if (mainPageController.currentFragment == mainPageController.flashNewFragment) {
            mainPageController.trackPageEvent("pageDismiss", "ZFlashNewFragment");
        } else if (mainPageController.currentFragment == mainPageController.caiYouFragment) {
            mainPageController.trackPageEvent("pageDismiss", "CaiYouFragment");
        } else if (mainPageController.currentFragment == mainPageController.videoFragment) {
            mainPageController.trackPageEvent("pageDismiss", "VideoFragment");
        }
        // pageSubscription is unsubscribed and nulled on every pause.
        if (pageSubscription != null) {
            pageSubscription.unsubscribe();
            pageSubscription = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Mirrors onPause and logs pageShow for the current tab each time the screen resumes.
        if (mainPageController.currentFragment == mainPageController.mineFragment) {
            mainPageController.trackPageEvent("pageShow", "ZMineFragment");
        } else if (mainPageController.currentFragment == mainPageController.headlineFragment) {
            mainPageController.trackPageEvent("pageShow", "HeadlineFragment");
        } else if (mainPageController.currentFragment == mainPageController.flashNewFragment) {
            mainPageController.trackPageEvent("pageShow", "FlashFragmentNew");
        } else if (mainPageController.currentFragment == mainPageController.caiYouFragment) {
            mainPageController.trackPageEvent("pageShow", "CaiYouFragment");
        } else if (mainPageController.currentFragment == mainPageController.videoFragment) {
            mainPageController.trackPageEvent("pageShow", "VideoFragment");
        }
        if (!initDone) {
            initDone = true;
            // Runs on the first resume only. After loading tab data it tells other activities,
            // through two bus events, to close.
            mainPageController.initData();
            // 首页置顶呈现之后，上报Push
            reportPushStatus();

            RxBus.getDefault().post("close_startActivity", true);
            RxBus.getDefault().post("close_startActivityAU", true);
        }
    }

    @Override
    protected void onDestroy() {
        // Every bus stream registered by this class is unregistered by the same name. Then the
        // controller is released, the download receiver removed and the default bus cleared, all
        // before super.onDestroy().
        RxBus.getDefault().unregister("is_login_sucess", loginObservable);
        RxBus.getDefault().unregister("receive_brand", brandObservable);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        RxBus.getDefault().unregister("play_news", playNewsObservable);
        RxBus.getDefault().unregister("icon_finish", iconFinishObservable);
        RxBus.getDefault().unregister("fragment_pass_message", fragmentMessageObservable);
        RxBus.getDefault().unregister("request_home_ad", homeAdObservable);

        mainPageController.release();
        unregisterReceiver(downloadReceiver);
        RxBus.getDefault().clear();
        super.onDestroy();
    }

    @Override
    public void onLoadFailure(FeStatus feStatus) {
        // The first toast is always shown. A null status also shows the no-connection toast and
        // dismisses the controller's progress dialog.
        ToastUtil.show("下载失败");
        if (feStatus == null) {
            ToastUtil.show(R.string.net_no_connection_default);
            if (mainPageController.getProgressDialog() != null) {
                mainPageController.getProgressDialog().dismiss();
            }
            // 判断是否是强制更新，如果是强制更新，则退出app
            boolean isForc = VersionUtil.isForceUpdate(AppConfigCache.getInstance().getAppConfig(), this);
            // For a forced update the app exits 600 ms later. The timer is handed to the base
            // class through add(), and the error handler does nothing.
            if (isForc) {
                Subscription delay = Observable.timer(600, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                ActivityStackUtil.getInstance().finishAll(MainActivity.this, false);
                                PSActManager.getActManager().AppExit(MainActivity.this, false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
                add(delay);
            }
        }
    }

    @Override
    public void onLoadSuccess(BaseHttpData baseHttpData) {
        // Download data and progress are handed to the controller, which owns the update dialog
        // and its progress.
        mainPageController.onDataLoaded(baseHttpData);
    }

    @Override
    public void onLoading(int progress) {
        super.onLoading(progress);
        mainPageController.updateProgress(progress);
    }

    @Override
    public void onConfigLoaded(boolean success, AllConfig data, String message) {
        // A user whose valid flag is not 1 is logged out. The cookies are cleared, a fresh Login
        // keeps only the HuaWei token, an empty FeUser is set, the saved login is removed and two
        // bus events tell other screens.
        if (success) {
            if (data != null && data.getUser() != null && data.getUser().getValid() != 1) {
                // 清除 webView 中的cookies
                clearCookies(MainActivity.this);
                UserManager userManager = UserManager.getInstance();
                // 友盟注销
                MobclickAgent.onProfileSignOff();
                Login login = new Login();
                login.setHuaWeiToken(userManager.getLogin().getHuaWeiToken());
                userManager.setLogin(login);
                userManager.setUser(new FeUser());
                SharepreferenceUtil
                        .builder(NewsApplication.getAppContext())
                        .saveLoginUser(null);
                RxBus.getDefault().post("login_state_changed", "login_state_changed");
                RxBus.getDefault().post("logout_refresh_mine", true);
            }

            // Stores the channel ids and creates the channels now, if a brand has already arrived.
            // Otherwise the receive_brand handler does it later.
            if (data.getChannel() != null) {
                channelConfig = data.getChannel();
                if (!channelPushDone && receiveBrand != 0) {
                    channelPushDone = true;
                    createNotificationChannels();
                }
            }

            if (data.getIcon() != null) {
                String remoteVersion = data.getIcon().getVersion();
                String localVersion = UserManager.getInstance().getBottomIconBean().getVerion();
                // When the icon version matches, the cached icons are applied at once. When it
                // differs, at least five entries are needed: the version is saved, stored icons
                // and the headline cache folder are cleared, and new downloads start. With fewer
                // than five entries nothing changes.
                if (remoteVersion.equals(localVersion)) {
                    updateBottomIcons();
                } else {
                    if (!ListUtil.isEmpty(data.getIcon().getData())
                            && data.getIcon().getData().size() >= 5) {
                        BottomIconBean bean = UserManager.getInstance().getBottomIconBean();
                        bean.setVerion(data.getIcon().getVersion());
                        bean.clearIcons();
                        FileUtil.deleteFile(new File(getExternalCacheDir().getPath(), "headline"));
                        UserManager.getInstance().setBottomIconBean(bean);

                        loadBottomIcons(data.getIcon().getData());
                    }
                }
            }
        }
    }


    @Override
    public void onAdLoaded(String position, ADData adData) {
        // Only the first show entry is displayed, and only once per activity instance, after
        // readyForAd has been set.
        if (adData != null && !ListUtil.isEmpty(adData.getShow()) && !adShown && readyForAd) {
            showHomeCarouselAd(adData.getShow().get(0));
            adShown = true;
        }
    }

    @Override
    public void onSubscribeResult(boolean showNotification, boolean isSuccess, SubscribeBean sub, String msg) {
        // Only on success with a body: when showNotification is true, a toast appears and the
        // prompt closes. The subscription is saved either way.
        if (isSuccess && sub != null) {
            if (showNotification) {
                ToastUtil.show("订阅成功");
                if (pushSetDialog != null && pushSetDialog.isShowing()) {
                    pushSetDialog.dismiss();
                }
            }

            // Builds "time,tag,tag,". Example: time 5 with tags [tag_news_silence] gives
            // "5,tag_news_silence," and push_silence true. With no tags it gives "5," and
            // push_silence false.
            String subStr = sub.getSubscribe_time() + ",";
            List<String> tagNames = sub.getTag_name();
            boolean hasSilence = false;
            if (!ListUtil.isEmpty(tagNames)) {
                for (String tag : tagNames) {
                    subStr = subStr + tag + ",";
                }

                hasSilence = tagNames.contains("tag_news_silence") || tagNames
                        .contains("tag_flash_silence");
            }
            SharepreferenceUtils.builder(this).putBoolean("push_silence", hasSilence);
            SharepreferenceUtils.builder(this).putString("push_subscribe", subStr);
        }
    }

    @Override
    public void onPushTagsChanged(String oldTags, String newTags) {
    }

    @Override
    public void onPushTagsSaved(boolean success, String newTags) {
    }

    @Override
    public void onPushConfig(boolean success, String data, PushData sub) {
        if (success && sub != null) {
            List<String> push_time = sub.getPush_time();
            // push_time[1] is taken as the silence start and push_time[0] as its end, each split
            // as "HH:mm". Example: ["08:00","22:30"] makes pushes silent from 22:30 to 08:00.
            if (!ListUtil.isEmpty(push_time) && push_time.size() >= 2) {
                String[] start = push_time.get(1).split(":");
                String[] end = push_time.get(0).split(":");
                JPushInterface.setSilenceTime(this, Integer
                        .parseInt(start[0]), Integer.parseInt(start[1]), Integer.parseInt(end[0]), Integer
                        .parseInt(end[1]));
            }
        }
    }


    @Override
    public void onWeixinLogin(boolean flag, WXBean wxBean, String errMsg) {
        // The open id is copied into both weixin_id and wx_open_id, and the updated login is
        // saved.
        if (flag && wxBean != null) {
            Login login = UserManager.getInstance().getLogin();
            login.setWeixin_id(wxBean.getWx_open_id());
            login.setWx_open_id(wxBean.getWx_open_id());
            login.setWx_union_id(wxBean.getWx_union_id());
            SharepreferenceUtil.builder(this).saveLoginUser(login);
        }
    }


    @Override
    public void onBaiduLocation(boolean flag, BaiduBean data, String errMessag) {
        if (flag && data != null) {
            UserManager.getInstance().setBaiduBean(data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources() here applies the default configuration whenever the system font
        // scale is not 1.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAreaLocated(FeArea area) {
        // Each located area loads home data for that area and is posted on get_loc_refuse. The
        // ChannelPresenter is made on the first call only and reused afterwards.
        pushPresenter.loadHomeData(area, 0.0);
        RxBus.getDefault().post("get_loc_refuse", area);

        if (areaPresenter == null) {
            areaPresenter = new ChannelPresenter(this, new ChannelViewImpl() {
                @Override
                public void checkApproverSwitch(boolean onlyInVideo) {
                    // Only a result with onlyInVideo false turns on the approver switch and asks
                    // the channels to refresh.
                    if (!onlyInVideo) {
                        UserManager.getInstance().setApproverSwitch(true);
                        RxBus.getDefault().post("update_news_channel", "false");
                    }
                }
            });
        }
        // Queries the approver switch with the device IP and the located city.
        areaPresenter.loadApproverSwitch(DeviceReportPresenter
                .getIpAddress2(getApplicationContext()), area.city);
    }

}
