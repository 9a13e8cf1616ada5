/*
 * Drives the settings screen: it fills the rows for cache size, app version and start module, and
 * routes each row's click to analytics plus an action such as sharing, clearing the cache, opening
 * another screen or logging out. A version check either reuses the cached config, when its upgrade
 * URL already carries this build's channel, or asks AppVersionPresenter; a positive result
 * rewrites and saves that URL. The update dialog then starts FileDownloader, and the progress,
 * failure and success callbacks drive a progress dialog and finally the package installer. Logout
 * goes through SettingsPresenter and may reload push settings before the screen closes, and the
 * start-module label follows an RxBus stream registered at construction and unregistered in
 * onDestroy.
 */
package com.dalterex.news.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.TextViewUtil;
import com.dalterex.news.common.tool.util.VersionUtil;
import com.dalterex.news.common.widgets.ChooseModuleDialog;
import com.dalterex.news.common.widgets.ItemWidget;
import com.dalterex.news.common.widgets.ProgressDialog;
import com.dalterex.news.common.widgets.UpdateDailog;
import com.dalterex.news.common.widgets.zhcustom.LogoutDialog;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.thrift.api.service.thrift.gen.FeUser;
import com.luck.picture.lib.utils.PSActManager;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.presenter.AppVersionPresenter;
import app.presenter.FileDownloader;
import app.presenter.SettingsPresenter;

import app.upload.UserManager;

import bus.RxBus;

import toast.ToastUtil;

import appconfig.AppConfigCache;

import stack.ActivityStackUtil;

import views.AppVersionView;
import views.SettingsView;

import util.AreaStore;
import util.ChannelUtil;
import util.ListUtil;

public class SettingsActivity extends NBaseActivity implements SettingsView, AppVersionView{

    ItemWidget recommendItem;
    ItemWidget downloadItem;
    ItemWidget cacheItem;
    ItemWidget versionItem;
    ItemWidget headlineModuleItem;
    private TextView logoutButton;
    /**
     * Registered when the activity object is constructed, under the same key ChooseModuleDialog
     * uses; onDestroy unregisters this exact instance.
     */
    private Observable<Boolean> headlineModuleObservable = RxBus.getInstance().register(ChooseModuleDialog.IS_HEADLINE_MODULE, Boolean.class);
    private LogoutDialog logoutDialog;
    /**
     * Created in init; doUpdate starts the APK download through it, so an update tap relies on
     * init having run.
     */
    private FileDownloader upgradePresenter;
    private UpdateDailog updateDialog;
    private SettingsPresenter logoutPresenter;
    /**
     * Created lazily in doUpdate; onLoading, onLoadFailure and installApk use it without a null
     * check, so they rely on doUpdate having run first.
     */
    private com.dalterex.news.common.widgets.ProgressDialog progressDialog;

    private View.OnLongClickListener updateLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so the click listener's update check does
            // not also fire.
            recordBehaviorWithPageName("pg_personal_setting", "longClick", "longClick_update", null);
            ToastUtil.show(String.format(getString(R.string.app_channel), ChannelUtil.getChannel(SettingsActivity.this)));
            return true;
        }
    };

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recordBehaviorWithPageName("pg_personal_setting", "click", "click_update", null);
            checkUpdate();
        }
    };

    /**
     * The four click methods only send analytics carrying the button type and force flag; doUpdate
     * is the only one that starts work.
     */
    private UpdateDailog.UpdateListener updateListener = new UpdateDailog.UpdateListener() {
        @Override
        public void clickForceUpdate() {
            recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "update", "isForce", true));
        }

        @Override
        public void clickIgnore() {
            recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "ignore", "isForce", false));
        }

        @Override
        public void clickKnow() {
            recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "know", "isForce", false));
        }

        @Override
        public void clickUpdate() {
            recordBehaviorWithPageName("pg_main_version_update", "click", "click_update_controller", JsonUtil.getJsonStr("type", "update","isForce",false));
        }

        @Override
        public void doUpdate() {
            // The bar is reset to 0 and the dialog shown only when it is not already visible, so a
            // repeated tap keeps the current progress; the download itself is requested again
            // either way.
            if (progressDialog == null) {
                progressDialog = new com.dalterex.news.common.widgets.ProgressDialog(SettingsActivity.this);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.updatePregress(0);
                progressDialog.show();
            }
            MobclickAgent.onEvent(getApplicationContext(), "system_update");
            // Reads the URL from the cache, which saveUpgradeUrl may already have rewritten to the
            // channel-specific file.
            upgradePresenter.downloadApk(AppConfigCache.getInstance().getConfig().getUpgrade_url());
        }
    };

    /**
     * A cached upgrade URL containing this build's channel name is one saveUpgradeUrl produced, so
     * the dialog opens straight from the cache: with channel "abc", ".../app_abc.apk" takes that
     * path, while an empty URL or one without "abc" asks the server. Unlike onAppVersionResult,
     * this path does not check the once-per-version flag.
     */
    private void checkUpdate() {
        AppConfig config = AppConfigCache.getInstance().getConfig();
        String upgrade_url = config.getUpgrade_url();
        // 渠道包下载地址
        if (!TextUtils.isEmpty(upgrade_url) && upgrade_url.contains(ChannelUtil.getChannel(this))) {
            showUpdateDialog(config);
        } else {
            // 检查在当前渠道中是否有更新
            new AppVersionPresenter(this).checkAppVersion();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        logoutButton = (TextView) getView(R.id.logout_button);
        // Visibility is decided once at creation; onLogout hides the button again after a logout.
        if (!UserManager.getInstance().isLogin()) {
            logoutButton.setVisibility(View.GONE);
        }
        cacheItem = (ItemWidget) getView(R.id.cache_item);
        versionItem = (ItemWidget) getView(R.id.version_item);
        recommendItem = (ItemWidget) findViewById(R.id.recommend_item);
        downloadItem = (ItemWidget) getView(R.id.download_item);
        headlineModuleItem = (ItemWidget) getView(R.id.headline_module_item);
        // The label is set from storage here; later changes arrive through
        // refreshHeadlineModuleState.
        initHeadlineModuleState();
        initVersionItem();
    }

    private void refreshHeadlineModuleState() {
        // Each value posted under the bus key switches the label, true for the headline module and
        // false for the signal module. The 50 ms delay runs on RxJava's computation scheduler, so
        // observeOn is needed before touching the view.
        headlineModuleObservable.delay(50L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    headlineModuleItem.setRightContent(R.string.headline_module);
                } else {
                    headlineModuleItem.setRightContent(R.string.signal_module);
                }
            }
        });
    }

    /**
     * When Hawk is not yet built the stored value cannot be read and the signal label is shown;
     * when Hawk is built but the key is absent, the default true gives the headline label.
     */
    private void initHeadlineModuleState() {
        // 初始化是头条或信号源模块
        if (Hawk.isBuilt() && HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, true)) {
            headlineModuleItem.setRightContent(R.string.headline_module);
        } else {
            headlineModuleItem.setRightContent(R.string.signal_module);
        }
    }

    private void initVersionItem() {
        versionItem.setOnLongClickListener(updateLongClickListener);
        versionItem.setOnClickListener(updateClickListener);
        versionItem.setRightContent(String.format(getString(R.string.app_version), VersionUtil.getAppVersionName(this)));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        recommendItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordBehaviorWithPageName("pg_personal_setting", "click", "click_recommend", null);
                shareToFriend();
            }
        });

        downloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordBehaviorWithPageName("pg_personal_setting", "click", "click_download", null);
                GOTO(DownloadCenterActivity.class);
            }
        });
    }

    /**
     * Shares a webpage whose link ends with the current user's id and token; the same link serves
     * as both the title link and the page link, and the bundled icon is decoded as image data
     * alongside the remote image URL.
     */
    private void shareToFriend() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(getResources().getString(R.string.share_to_friend_title));
        shareParams.setTitleUrl("http://webapp.newsreader.example/recommend_to_friend/" + UserManager.getInstance().getUser().getUser_id() + "/" + UserManager.getInstance().getUser().getToken());

        shareParams.setText(getResources().getString(R.string.share_to_friend_content));
        shareParams.setUrl("http://webapp.newsreader.example/recommend_to_friend/" + UserManager.getInstance().getUser().getUser_id() + "/" + UserManager.getInstance().getUser().getToken());
        shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.invite_friend_icon));
        shareParams.setImageUrl("http://qn-cover.newsreader.example/weixin_share_new.png");
        showShareDialog(shareParams, 1, 4);
    }

    @Override
    protected void init() {
        // Cache measurement and the bus subscription start here, and both presenters are created
        // here, so the update and logout actions depend on this having run.
        super.init();
        refreshCacheSize();
        refreshHeadlineModuleState();
        upgradePresenter = new FileDownloader(this);
        logoutPresenter = new SettingsPresenter(this);
    }

    /**
     * getCacheSize runs on an IO thread with showLoading attached through doOnSubscribe; if it
     * throws, the trace is printed and nothing is emitted, so the result callback below does not
     * run and no completion is sent.
     */
    private void refreshCacheSize() {
        /** 缓存计算 */
        add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    subscriber.onNext(AreaStore.getCacheSize(SettingsActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading();
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String cacheSize) {
                dismissLoading();
                // A reading of exactly "0.0Byte" is displayed as "0.0M"; any other string is shown
                // as returned.
                if (cacheSize.equals("0.0Byte")) {
                    cacheItem.setRightContent("0.0M");
                } else {
                    cacheItem.setRightContent(cacheSize);
                }
            }
        }));
    }

    @Override
    public void onAdDataResult(boolean isSuccess, ADData adData, String msgStr) {

    }

    @Override
    public void onAppVersionResult(boolean ifUpdate, AppConfig appConfig, String msgStr) {
        // Only a positive result that carries a config is acted on; the URL is rewritten and saved
        // even when the dialog is then skipped, so the badge and a later manual check see the
        // channel URL.
        if (ifUpdate == true && appConfig != null) {
            saveUpgradeUrl(appConfig);
            // 显示更新窗,每个版本显示一次
            String key = "hasAleadyShowUpdate" + VersionUtil.getUpdateVersionCode(this, appConfig);
            // For update version code 120 the key is "hasAleadyShowUpdate120"; showUpdateDialog
            // sets it when it shows, so this automatic path shows the dialog at most once per
            // version.
            if (HawkUtil.get(key, false)){
                return;
            }
            showUpdateDialog(appConfig);

        }
    }

    /**
     * Calling this while the dialog is visible dismisses it instead, and the shown flag and
     * analytics event are written only on the branch that shows it.
     */
    private void showUpdateDialog(AppConfig appConfig) {
        if (updateDialog == null) {
            updateDialog = new UpdateDailog(this);
            updateDialog.setUpdateListener(updateListener);
        }

        if (updateDialog.isShowing()) {
            updateDialog.dismiss();
        } else {
            recordBehaviorWithPageName("pg_main_version_update", "windowShow", "window_update_show", null);
            updateDialog.show();

            // 显示过后记录下, 每个版本只显示一次
            Hawk.put("hasAleadyShowUpdate" + VersionUtil.getUpdateVersionCode(this, appConfig), true);
        }
    }

    private void saveUpgradeUrl(AppConfig appConfig) {
        // The last four characters are taken to be ".apk": ".../app.apk" with channel "xyz"
        // becomes ".../app_xyz.apk". A URL shorter than four characters makes substring throw.
        String upgrade_url = appConfig.getUpgrade_url();
        // 去掉末尾的".apk", 加上渠道名
        upgrade_url = upgrade_url.substring(0, upgrade_url.length() - 4) + "_" + ChannelUtil.getChannel(this) + ".apk";
        appConfig.setUpgrade_url(upgrade_url);
        // Saving the rewritten config is what lets checkUpdate later find the channel in the
        // cached URL.
        AppConfigCache.getInstance().saveConfig(appConfig);
        refreshUpdateBadge();
    }

    private void refreshUpdateBadge() {
        // Any previous drawable is cleared first, so the update dot disappears once the cached
        // config no longer reports a newer version; this runs on every resume and after each saved
        // URL.
        versionItem.getLeftTextView().setCompoundDrawables(null, null, null, null);
        // 是否有新版本
        if (VersionUtil.hasUpdate(AppConfigCache.getInstance().getConfig(), this)) {
            TextViewUtil.setRightDrawable(this, versionItem.getLeftTextView(), R.mipmap.ic_update_circle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The dialog and its listener are built once and reused; both buttons send the isConfirm flag
     * to analytics, and only the confirm button starts the logout through logoutPresenter.
     */
    public void onLogoutClick(View view) {
        recordBehaviorWithPageName("pg_personal_setting", "click", "click_logout", null);
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(this);
            logoutDialog.setClickButtonListener(new LogoutDialog.ClickButtonListener() {
                @Override
                public void clickCancel() {
                    recordBehaviorWithPageName("pg_personal_setting", "click", "click_logout_controller", JsonUtil.getJsonStr("isConfirm", false));
                }

                @Override
                public void clickSure() {
                    recordBehaviorWithPageName("pg_personal_setting", "click", "click_logout_controller", JsonUtil.getJsonStr("isConfirm", true));
                    logoutPresenter.logout();
                }
            });
        }
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    //    关于
    public void onClickAbout(View v) {
        recordBehaviorWithPageName("pg_personal_setting", "click", "click_about", null);
        Bundle bundle = new Bundle();
        bundle.putString("titleText", getString(R.string.about));
        bundle.putString("webUrl", "https://webapp.newsreader.example/newsreader_web/about.html");
        GOTO(WebViewActivity.class, bundle);
    }

    public void onClickChooseModule(View v) {
        recordBehaviorWithPageName("pg_personal_setting", "click", "click_start_page", null);
        // A fresh dialog is built on each tap; its listener only records analytics, while the row
        // label changes through headlineModuleObservable.
        ChooseModuleDialog dialog = new ChooseModuleDialog(this);
        dialog.setChooseListener(new ChooseModuleDialog.ChooseListener() {
            @Override
            public void saveType(String type) {
                recordBehaviorWithPageName("pg_personal_setting", "click", "click_start_page_save", JsonUtil.getJsonStr("type", type));
            }

            @Override
            public void selectType(String type) {
                recordBehaviorWithPageName("pg_personal_setting", "click", "click_start_window", JsonUtil.getJsonStr("type", type));
            }
        });
        dialog.show();
    }

    //  清空缓存
    public void onClickClearCache(View v) {
        recordBehaviorWithPageName("pg_personal_setting", "click", "click_clear_cache", null);
        clearCache();
    }


    private void clearCache() {
        // Clearing and re-measuring both run on the IO thread, so the row shows the size left
        // after deletion; an exception skips the emission, leaving the row and the success toast
        // unchanged.
        add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    AreaStore.clearCache(SettingsActivity.this);
                    subscriber.onNext(AreaStore.getCacheSize(SettingsActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading();
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String cacheSize) {
                dismissLoading();
                if (cacheSize.equals("0.0Byte")) {
                    cacheItem.setRightContent("0.0M");
                } else {
                    cacheItem.setRightContent(cacheSize);
                }
                ToastUtil.showRes(R.string.clear_cache_success);
            }
        }));
    }

    public void onClickRecommendSet(View v) {
        GOTO(PrivacySetActivity.class);
    }

    //  打开我们的应用市场
    public void onClickGiveMark(View v) {
        recordBehaviorWithPageName("pg_personal_setting", "click", "click_comment", null);

        // resolveActivity returns null when no installed app handles the market scheme, and in
        // that case the tap does nothing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());

        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            if (goToMarket.resolveActivity(getPackageManager()) != null) {
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
            }
        } catch (ActivityNotFoundException e) {
            // 由于没有市场应用程序导致异常
        	e.getMessage();
        }
    }

    //    通知设置
    public void onClickPushSet(View v) {
        GOTO(PushSettingActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume keeps the version badge in step with a config that may have
        // changed while another screen was in front.
        refreshUpdateBadge();

        // Page start and end are paired across onResume and onPause under the same page name.
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same observable instance registered at construction, before the base
        // teardown.
        RxBus.getInstance().unregister(ChooseModuleDialog.IS_HEADLINE_MODULE, headlineModuleObservable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPushSettingResult(boolean ifChangeSuccess, String msgStr, PushData pushData) {
        // Only a successful change with data is applied; loading is dismissed and the screen
        // closes whatever the result.
        if (ifChangeSuccess == true && pushData != null) {
            List<String> push_time_list = pushData.getPush_time();
            // Only the first two entries are read, each expected as "HH:mm"; another format makes
            // the split or parse throw.
            if (!ListUtil.isEmpty(push_time_list) && push_time_list.size() >= 2) {
                String[] endTime = push_time_list.get(1).split(":");
                String[] startTime = push_time_list.get(0).split(":");
                // The second entry's hour and minute are passed before the first's, so ["08:00",
                // "22:00"] gives 22, 0, 8, 0, a JPush silence period from 22:00 to 08:00.
                JPushInterface.setSilenceTime(this, Integer.parseInt(endTime[0]), Integer.parseInt(endTime[1]), Integer.parseInt(startTime[0]), Integer.parseInt(startTime[1]));
            }
        }
        dismissLoading();
        finish();
    }

    @Override
    public void onLogout() {
        // The login-change event is posted first, then the analytics profile, login, user and
        // saved login are cleared.
        RxBus.getInstance().post("login_state_changed", "login_state_changed");
        // 清空用户登录信息
        UserManager userManager = UserManager.getInstance();
        // 统计服务退出登录
        MobclickAgent.onProfileSignOff();
        // 清除附加登录信息
        Login oldLoginBean = new Login();
        // A fresh Login keeps only the HuaWei token from the old one, so every other login field
        // is reset while that token survives logout.
        oldLoginBean.setHuaWeiToken(userManager.getLogin().getHuaWeiToken());
        userManager.setLogin(oldLoginBean);
        // 清除用户信息
        userManager.setUser(new FeUser());
        // 添至本地
        SharepreferenceUtil.builder(NewsApplication.getAppContext()).saveLoginUser(null);

        logoutButton.setVisibility(View.GONE);
        // 退出后同步推送设置
        if (UserManager.getInstance().getPushState() == 0) {
            // With push state 0 the screen stays open while push settings reload; any other state
            // dismisses loading and finishes at once.
            logoutPresenter.loadPushSettings();
        } else {
            dismissLoading();
            finish();
        }
    }

    @Override
    public void onLoadFailure(FeStatus status) {
        // The failure toast is shown on every call; the network-error toast, dialog dismissal and
        // forced exit happen only when status is null.
        ToastUtil.show("下载失败");
        if (status == null) {
            ToastUtil.showRes(R.string.network_error);
            progressDialog.dismiss();
            // 需要强制升级时延时退出应用
            AppConfig appConfig = AppConfigCache.getInstance().getConfig();
            // When the cached config marks this update as forced, both tracked activity stacks are
            // exited 600 ms later; the empty error action keeps a timer error from reaching
            // RxJava's unhandled-error path.
            if (VersionUtil.isForceUpdate(appConfig, this)){
                add(Observable.timer(600, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ActivityStackUtil.getInstance().exitApp(SettingsActivity.this, false);
                        PSActManager.getActManager().AppExit(SettingsActivity.this, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
            }
        }
    }

    @Override
    public void onLoadSuccess(BaseHttpData baseHttpData) {
        super.onLoadSuccess(baseHttpData);
        // 下载完成才做安装操作
        if (baseHttpData == null) {
            // Only a null payload triggers the install; a non-null one is left to the base
            // handling above.
            installApk("dalterex.apk");
        }
    }

    @Override
    public void onLoading(int progress) {
        super.onLoading(progress);
        // Progress goes straight to the dialog created in doUpdate.
        progressDialog.updatePregress(progress);
    }

    /**
     * The dialog switches to its installing state, and the installer launches 2000 ms later on a
     * Handler bound to the calling thread's looper.
     */
    private void installApk(final String apkfilename) {
        progressDialog.showInstalling();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The APK is expected in the app-specific external files directory under the name
                // passed in.
                File file = new File(getExternalFilesDir(null), apkfilename);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(getApplicationContext(), "com.dalterex.news.provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(file);
                }
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                // The progress dialog is dismissed only after the installer has been started.
                startActivity(intent);
                progressDialog.dismiss();
            }
        }, 2000);
    }

}
