/*
 * Runs the launch screen. It records launch and version counters, moves legacy login data into the
 * current login, checks for a newer app build, and seeds channel lists once Hawk storage is built.
 * It then either loads a splash ad or hands off to the next screen. An ad arrives through
 * onAdDataResult and is shown as an image or GIF through Glide, or as a cached video. Its swipe,
 * shake or tap interactions all go through adClickListener, and a skip countdown runs alongside.
 * Every exit path ends at AuthorizationActivity or MainActivity, chosen by the "privacy_situation"
 * flag, either directly or through StartHandler message 1.
 */
package com.dalterex.news.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.bean.CacheData;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.Interaction;
import com.dalterex.news.common.bean.LiveChannel;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.RecommendSet;
import com.dalterex.news.common.bean.ThirdUserId;
import com.dalterex.news.common.bean.UserInfo;
import com.dalterex.news.common.bean.UserLoginInfo;
import com.dalterex.news.common.impl.ChannelViewImpl;
import com.dalterex.news.common.tool.AppUtil;
import com.dalterex.news.common.tool.GestureUtils;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.YoumengAdCollection;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.LiveChannelFilterHelper;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.WXLaunchMiniUtil;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.dalterex.news.db.EventBean;
import com.library.base.BaseApplication;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.library.thrift.api.service.thrift.gen.FeUser;
import com.library.widget.slidehelper.SlideConfig;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import appconfig.AppConfigCache;

import download.DownloadFileDao;
import download.FileUtil;

import app.presenter.AppVersionPresenter;
import app.presenter.ChannelPresenter;
import app.presenter.RecommendSettingsPresenter;
import app.presenter.StartPagePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import bus.RxBus;

import app.tracking.BehaviorTracker;

import app.upload.UserManager;

import util.ChannelUtil;
import util.ListUtil;
import util.SmsCountDownTimer;

import views.AppVersionView;
import app.view.RecommendSetView;

/**
 * Acts as the view for the app-version, recommend-settings and start-page presenters and as an
 * accelerometer listener. Presenter results come back through the on...Result callbacks below.
 */
public class StartActivity extends NBaseActivity implements AppVersionView, SensorEventListener, RecommendSetView {
    private FixedTextureVideoView videoView;
    private ImageView logoImage;
    private FrameLayout skipLayout;
    private ImageView adImage;
    private TextView clickText;
    private View hintLayout;
    private ImageView hintImage;
    private TextView hintText;
    private TextView hintSubText;
    private AnimationDrawable hintAnimation;
    /**
     * Created in onCreate with the page name "pg_recommend_set". Its answer arrives in
     * onRecommendSettingsResult.
     */
    private RecommendSettingsPresenter recommendLoader;
    private TextView skipText;
    private Handler handler;
    /**
     * Created first in init because loadLastAd, the click listener and the video error handler all
     * report through it.
     */
    private StartPagePresenter adReporter;
    private FrameLayout adClickArea;
    private ImageView soundIcon;
    /**
     * Starts true while the video plays muted. A tap on the click area opens audio when this is
     * true and closes it when false, then flips it.
     */
    private boolean audioEnabled = true;
    /**
     * Set by checkVersionUpgrade before loadLastAd and onAdDataResult read it. While true, no ad
     * is displayed and message 1 is not sent from those paths.
     */
    private boolean versionUpgraded;
    private GestureDetector gestureDetector;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Assigned only once an image finishes loading or a cached video is wired up. Until then the
     * click listener's navigation block is skipped.
     */
    private CommonAD currentAd;
    private Vibrator vibrator;
    private float lastAccelX;
    private float lastAccelY;
    private float lastAccelZ;
    /**
     * Starts at 0, so the first accelerometer event always passes the one-second gate in
     * onSensorChanged.
     */
    private long lastShakeTime;
    /**
     * Created lazily by showSkipCountdown and stays null when no image ad is shown, hence the null
     * check in cancelSkipTimer.
     */
    private SmsCountDownTimer skipTimer;
    private GestureUtils.Screen screenSize;
    /**
     * Both RxBus subscriptions are registered when the activity object is built and are
     * unregistered by key in onDestroy.
     */
    private Observable<Boolean> hawkInitObservable = RxBus.getInstance().register("init_hawk_success", Boolean.class);
    private Observable<Boolean> closeObservable = RxBus.getInstance().register("close_startActivity", Boolean.class);
    /**
     * Parallel arrays read by index 0 to 14 in saveDefaultChannels. Entry i of each array
     * describes the same default channel, so all four must keep 15 entries in the same order.
     */
    String[] categoryNames = new String[]{
            "宏观", "股票", "公司", "科技",
            "创投", "地产", "期货", "基金",
            "黄金", "港股", "美股", "外汇",
            "银行", "保险", "债券"};
    /**
     * Server channel id for each name above, in the same position.
     */
    int[] channelIds = new int[]{11, 1, 9, 4, 5, 7, 19, 2, 8, 18, 16, 12, 6, 17, 14};
    /**
     * Sort positions start at 3, so the default channels are ordered after any lower-sorted
     * entries.
     */
    int[] channelSorts = new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /**
     * 1 marks a channel as selected by default. The first eight (macro through funds) are on, the
     * remaining seven are off.
     */
    int[] channelSelected = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0};
    private boolean sensorInitialized = false;
    /**
     * Milliseconds between accepted shakes. It also divides the delta in onSensorChanged and so
     * cancels the 1000.0 factor there.
     */
    private long shakeInterval = 1000;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            try {
                long currentTime = System.currentTimeMillis();
                // Drops samples arriving within shakeInterval of the last accepted shake, so one
                // shake opens the ad at most once per second.
                if (shakeInterval > (currentTime - lastShakeTime)) {
                    return;
                }
                float[] values = event.values;
                // The first sample seeds the previous reading, so the first delta is zero instead
                // of the raw gravity vector.
                if (!sensorInitialized) {
                    lastAccelX = values[0];
                    lastAccelY = values[1];
                    lastAccelZ = values[2];
                    sensorInitialized = true;
                }
                float x = values[0];
                float y = values[1];
                float z = values[2];
                float deltaX = x - lastAccelX;
                float deltaY = y - lastAccelY;
                float deltaZ = z - lastAccelZ;
                lastAccelX = x;
                lastAccelY = y;
                lastAccelZ = z;
                // Euclidean distance between consecutive readings. For example, deltas of 6, 5 and
                // 3 give sqrt(36+25+9) ≈ 8.37.
                double delta = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
                // With shakeInterval at 1000 this equals delta, so the example above, 8.37, passes
                // the 8.0 threshold.
                double value = delta / shakeInterval * 1000.0;
                if (value > 8.0) {
                    // The listener never reads its View argument, so passing null is enough to
                    // reuse the tap path.
                    adClickListener.onClick(null);
                    vibrator.vibrate(300);
                    lastShakeTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared target for taps, upward flings and shakes. It reports the click, then routes by ad
     * type: type 10 launches a mini program, type 11 fires a URI intent, in-app news URLs open
     * native screens, and anything else opens the web view.
     */
    private View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops the countdown first so its message 1 cannot navigate away while the ad
            // destination is opening.
            cancelSkipTimer();
            if (currentAd != null) {
                String url = currentAd.getUrl();
                // An ad without a URL does nothing further in this block; the behavior record
                // below still runs.
                if (TextUtils.isEmpty(url)) return;
                if (!TextUtils.isEmpty(currentAd.getClickUrl()))
                    adReporter.reportStartEvent(currentAd.getClickUrl());
                //友盟广告统计
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "click");
                map.put("activityID", currentAd.getActivity_id() + "");
                map.put("adID", currentAd.getId() + "");
                MobclickAgent.onEvent(StartActivity.this, "AD_CALLBACK", map);
                //第三方广告
                YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, url, getApplicationContext(), "kaiji");

                // Type 10 URLs hold a mini-program user name and path separated by the first
                // slash.
                if (currentAd.getType() == 10) {
                    // The split limit of 2 keeps later slashes in the path. For example,
                    // "gh_app/pages/a/b" gives user name "gh_app" and path "pages/a/b".
                    String[] arr = url.split("/", 2);
                    if (arr.length >= 2) {
                        WXLaunchMiniUtil wxLaunchMiniUtil = new WXLaunchMiniUtil(StartActivity.this);
                        wxLaunchMiniUtil.userName = arr[0];
                        wxLaunchMiniUtil.path = arr[1];
                        wxLaunchMiniUtil.miniprogramType = "0";
                        wxLaunchMiniUtil.sendReq();
                    }
                    // Finishes even when the URL has no slash and no request was sent.
                    finish();
                } else {
                    // Type 11 sends the raw URL as a view intent to whatever app handles it, in a
                    // new task.
                    if (currentAd.getType() == 11) {
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(currentAd.getUrl()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } catch (ActivityNotFoundException e) {
                            // If no app handles the URI, message 1 falls back to the normal next
                            // screen.
                            handler.sendEmptyMessage(1);
                        }
                    } else if (url.startsWith("http://webapp.news.example/")) {
                        String data = url.substring("http://webapp.news.example/".length());
                        String[] arr = data.split("/");
                        // The second segment must be all digits so Long.valueOf cannot throw.
                        // "news/123" opens NewsDetailActivity with newsId 123, while "news/abc"
                        // falls to the web page.
                        if (arr.length >= 2 && arr[1].matches("[0-9]+")) {
                            String key = arr[0];
                            Bundle bundle = new Bundle();
                            // The "main" extra is set on every native route, matching openWebPage.
                            if (key.equals("news")) {
                                bundle.putLong("newsId", Long.valueOf(arr[1]));
                                bundle.putBoolean("main", true);
                                GOTO(NewsDetailActivity.class, bundle);
                                finish();
                            } else if (key.equals("article")) {
                                bundle.putLong("newsId", Long.valueOf(arr[1]));
                                bundle.putBoolean("main", true);
                                GOTO(TopicNewsDetailActivity.class, bundle);
                                finish();
                            } else if (key.equals("subject")) {
                                bundle.putLong("topicId", Long.valueOf(arr[1]));
                                bundle.putBoolean("main", true);
                                GOTO(TopicActivity.class, bundle);
                                finish();
                            } else {
                                openWebPage();
                            }
                        } else {
                            openWebPage();
                        }
                    } else {
                        openWebPage();
                    }
                }
            }
            recordBehaviorWithPageName("pg_start", "click", "clickAD_ad",
                    JsonUtil.getJsonStr("id", currentAd.getId(),"activity_id", currentAd.getActivity_id(), "actionType", currentAd.getInteraction().getType(),
                            "type", currentAd.getType(), "toUrl", currentAd.getUrl()));
        }
    };

    /**
     * Only an upward vertical fling counts as the swipe-up interaction. It is installed by
     * showInteraction and fed events by onTouchEvent.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            // One sixth of the screen height. On a 1920-pixel-tall screen a fling must move more
            // than 320 pixels vertically.
            float distance = screenSize.heightPixels / 6;
            // The vertical move must exceed the horizontal one, so diagonal flings are ignored.
            if ((Math.abs(x) < Math.abs(y)) && ((y > distance) || (y < -distance))) {
                // Downward flings are consumed without opening the ad; only negative y, meaning
                // upward, reaches the click.
                if (y > 0) return true;
                adClickListener.onClick(null);
            }
            // Returns true even when nothing fired, so the detector reports the fling as handled.
            return true;
        }

    };

    /**
     * Requests channel lists and saves successful results. News channels replace the
     * "headChannels" list written by saveDefaultChannels, and a non-empty live list is handed to
     * LiveChannelFilterHelper.
     */
    private void initChannelData() {
        ChannelPresenter channelPresenter = new ChannelPresenter(this, new ChannelViewImpl() {
            @Override
            public void onLoadNewsChannelResult(boolean success, List<HeadChannel> channels) {
                if (success) {
                    HawkUtil.put("headChannels", channels);
                }
            }

            @Override
            public void onLoadLiveChannelResult(boolean success, List<LiveChannel> list, String msg) {
                if (success) {
                    if (!ListUtil.isEmpty(list))
                        LiveChannelFilterHelper.saveFocusScope(list);
                }
            }
        });
        channelPresenter.loadLiveChannels();
        // News channels are fetched only once the stored "hasUploadChannel" flag is true;
        // otherwise the defaults stay in place.
        if (HawkUtil.get("hasUploadChannel", false)) {
            channelPresenter.loadNewsChannels();
        }
    }

    private void cancelSkipTimer() {
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    @Override
    protected void attachSlidr(boolean enable, SlideConfig config) {
        super.attachSlidr(false, config);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @SuppressLint("HandlerLeak")
    class StartHandler extends Handler {
        WeakReference<StartActivity> activityRef;

        public StartHandler(StartActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StartActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                // Message 1 is the common exit used by the countdown, the skip button, empty ad
                // data and failed intents. It opens AuthorizationActivity while
                // "privacy_situation" reads true (its default) and MainActivity otherwise.
                case 1:
                    if (SharepreferenceUtils.builder(StartActivity.this).getBoolean("privacy_situation", true)) {
                        GOTO(AuthorizationActivity.class);
                        finish();
                    } else {
                        GOTO(MainActivity.class);
                        finish();
                    }
                    break;
                // Message 2 also stores the current version code as the video version, so
                // checkVersionUpgrade sees no upgrade on the next launch.
                case 2:
                    SharepreferenceUtils.builder(StartActivity.this).putAppVersionCodeVideo(AppUtil.getVersionCode(BaseApplication.getInstance()));
                    if (SharepreferenceUtils.builder(StartActivity.this).getBoolean("privacy_situation", true)) {
                        GOTO(AuthorizationActivity.class);
                    } else {
                        GOTO(MainActivity.class);
                    }
                    finish();
                    break;
                case 3:
                    // keep re-posting until Hawk is ready
                    if (Hawk.isBuilt()) {
                        if (SharepreferenceUtils.builder(StartActivity.this).getBoolean("privacy_situation", true)) {
                            GOTO(AuthorizationActivity.class);
                        } else {
                            GOTO(MainActivity.class);
                        }
                        finish();
                    } else {
                        Message msg2 = new Message();
                        msg2.what = 3;
                        // Re-sent immediately with no delay, so the handler polls once per loop
                        // pass until Hawk reports it is built.
                        handler.sendMessage(msg2);
                    }
                    break;
            }
        }

    }

    @Override
    protected void init() {
        adReporter = new StartPagePresenter(this);
        Login login = UserManager.getInstance().getLogin();
        // A user id of 0 means the current login holds no user, so the legacy stores are merged
        // into it.
        if (login.getUser_id() == 0) {
            SharepreferenceUtils spUtil = SharepreferenceUtils.builder(this);
            //移动微信登录数据
            UserLoginInfo userLoginInfo = spUtil.getUserLoginInfo();
            // Each legacy record is cleared after it is copied, so the migration does not run
            // again on later launches.
            if (userLoginInfo != null && userLoginInfo.getUserid() != 0) {
                login.setName(userLoginInfo.getUserName());
                login.setAvatar(userLoginInfo.getImgUrl());
                login.setUser_id(userLoginInfo.getUserid());
                login.setUserToken(SharepreferenceUtils.builder(this).getToken());
                SharepreferenceUtils.builder(this).putUserLoginInfo(null);
            }
            //移动用户信息
            String userInfo = spUtil.getUserInfo();
            if (!TextUtils.isEmpty(userInfo)) {
                UserInfo info = JSON.parseObject(userInfo, UserInfo.class);
                if (info != null) {
                    login.setGeneration(info.getGeneration());
                    // Maps the stored sex code 2 to 0, 0 to 2, and any other value to 1.
                    login.setSex(info.getSex() == 2 ? 0 : (info.getSex() == 0 ? 2 : 1));
                    login.setCompany(info.getCompany());
                    login.setProfession(info.getProfession());
                    login.setBusiness(info.getBusiness());
                    SharepreferenceUtils.builder(this).setUserInfo(null);
                }
            }
            //移动第三方信息
            ThirdUserId thirdUserId = spUtil.getThirdUserId();
            if (thirdUserId != null) {
                login.setQq_id(thirdUserId.getQqUseId());
                login.setWeixin_id(thirdUserId.getWxUseId());
                login.setSina_weibo_id(thirdUserId.getSinaUseId());
                SharepreferenceUtils.builder(this).putThirdUserId(null);
            }
            //保存用户登录信息
            SharepreferenceUtil.builder(this).saveLoginUser(login);
        }
        // The handler must exist before finishStartup, because loadLastAd and the ad callbacks
        // send messages to it.
        handler = new StartHandler(this);
        super.init();
        //检查新版本
        AppVersionPresenter appVersionPresenter = new AppVersionPresenter(this);
        appVersionPresenter.checkAppVersion();
        // Hawk may still be building. In that case the default-channel setup waits for the
        // "init_hawk_success" event.
        if (Hawk.isBuilt()) {
            resetAndInit();
        } else {
            waitHawkThenInit();
        }
        finishStartup();
    }

    /**
     * Subscribes to the close event, works out the upgrade state, then either goes home after an
     * upgrade or loads the ad, and finally logs the page show and uploads pending behavior events.
     */
    private void finishStartup() {
        closeObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        finish();
                    }
                });
        // Must run before gotoHomeAfterUpgrade and loadLastAd, because both read versionUpgraded.
        checkVersionUpgrade();
        gotoHomeAfterUpgrade();
        loadLastAd();
        recordBehaviorWithPageName("pg_start","pageShow","pg_start_show",null);
        // upload recorded behavior events
        BehaviorTracker.getInstance().upload(getApplicationContext());
    }

    /**
     * Clears the cached "appConfigManager" entry, writes the default channel list, then starts the
     * server channel requests that may overwrite it.
     */
    private void resetAndInit() {
        HawkUtil.remove("appConfigManager");
        saveDefaultChannels();
        initChannelData();
    }

    /**
     * After an upgrade, stores the new version code and opens the next screen directly, skipping
     * the ad.
     */
    private void gotoHomeAfterUpgrade() {
        if (versionUpgraded) {
            SharepreferenceUtils.builder(this).putAppVersionCodeVideo(AppUtil.getVersionCode(BaseApplication.getInstance()));
            if (SharepreferenceUtils.builder(StartActivity.this).getBoolean("privacy_situation", true)) {
                GOTO(AuthorizationActivity.class);
            } else {
                GOTO(MainActivity.class);
            }
        }
    }

    /**
     * Opens the ad URL in WebViewActivity together with its share image, then closes this screen.
     */
    private void openWebPage() {
        Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
        intent.putExtra("webUrl", currentAd.getUrl());
        intent.putExtra("webShare", currentAd.getShare_img());
        intent.putExtra("main", true);
        startActivity(intent);
        finish();
    }

    /**
     * Writes the 15 default channels as "headChannels". On each pass it also moves any stored city
     * channel into the head-channel store and removes the old entry.
     */
    private void saveDefaultChannels() {
        List<HeadChannel> sortChannels = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            HeadChannel channel = new HeadChannel(channelIds[i], categoryNames[i], channelSorts[i], null, null, channelSelected[i]);
            sortChannels.add(channel);
            FeNewsChannel feNewsChannel = SharepreferenceUtils.getCityChannel(this);
            if (feNewsChannel != null) {
                HeadChannel headChannel = new HeadChannel(feNewsChannel.getId()
                        , feNewsChannel.getName(), feNewsChannel.getSort(), feNewsChannel.getUrl(), "",
                        feNewsChannel.isSelected() ? 1 : 0);
                SharepreferenceUtils.saveHeadCityChannel(this, headChannel);
                SharepreferenceUtils.removeOldCityChannel(this);
            }
        }
        HawkUtil.put("headChannels", sortChannels);
    }

    @Override
    protected void initViews() {
        int statusBarHeight = DeviceInfoUtil.getStatusBarHeight(this);
        View tv_top = getView(R.id.tv_top);
        tv_top.getLayoutParams().height = statusBarHeight;
        hintLayout = getView(R.id.action_layout);
        skipText = (TextView) getView(R.id.skip_text);
        adClickArea = (FrameLayout) getView(R.id.adstart_click_area);
        skipLayout = (FrameLayout) getView(R.id.rect_skip_ad);
        soundIcon = (ImageView) getView(R.id.start_sound);
        hintImage = (ImageView) getView(R.id.action_image);
        hintText = (TextView) getView(R.id.action_text);
        hintSubText = (TextView) getView(R.id.action_sub_text);
        adImage = (ImageView) getView(R.id.launch_image);
        clickText = (TextView) getView(R.id.start_click_text);
        videoView = (FixedTextureVideoView) getView(R.id.surfaceview);
        logoImage = (ImageView) getView(R.id.logo_image);
    }

    /**
     * Runs resetAndInit on the main thread once the Hawk-ready event arrives with true; a false
     * value is ignored.
     */
    private void waitHawkThenInit() {
        hawkInitObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hawkInit) {
                        if (hawkInit) {
                            resetAndInit();
                        }
                    }
                });
    }

    /**
     * Compares version codes with the last two digits dropped. For example, 30504 against a stored
     * 30412 gives 305 > 304, an upgrade, while 30504 against 30501 gives 305 = 305, no upgrade.
     */
    private void checkVersionUpgrade() {
        int currentVersion = AppUtil.getVersionCode(this);
        int previousVersion = SharepreferenceUtils.builder(this).getAppVersionCodeVideo();
        if ((currentVersion / 100) > (previousVersion / 100)) {
            versionUpgraded = true;
        } else {
            versionUpgraded = false;
        }
    }

    /**
     * With "privacy_situation" false, requests the ad for the position saved last time; the result
     * arrives in onAdDataResult. With it true, and no upgrade, message 1 opens the authorization
     * screen.
     */
    private void loadLastAd() {
        if (!SharepreferenceUtils.builder(this).getBoolean("privacy_situation", true)) {
            adReporter.loadAdvertisement(SharepreferenceUtils.builder(this).getInt("last_ad_position"));

        } else {
            if (!versionUpgraded) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Builds an "appStart" event and passes it to BehaviorTracker. It runs from onPause, so it
     * fires on every pause of this screen.
     */
    private void reportAppStart() {
        FeUser user = UserManager.getInstance().getFeUser();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String userToken = user.getToken();
        String accessToken = Token.getToken();
        EventBean eventBean = new EventBean();
        eventBean.setPage("system");
        eventBean.setEventType("appStart");
        eventBean.setObj_id("appStart");
        HashMap hashMap = new HashMap();
        hashMap.put("app_plantform", "android");
        hashMap.put("access_token", accessToken == null ? "" : accessToken);
        hashMap.put("user_token", userToken == null ? "" : userToken);
        hashMap.put("user_id", String.valueOf(user.getUser_id()) == null ? "" : String.valueOf(user.getUser_id()));
        hashMap.put("app_versionname", "3.5.4");
        hashMap.put("app_versioncode", 30504);
        hashMap.put("app_channel", channel == null ? "" : channel);
        // Network and device fields are added only while "privacy_situation" reads false.
        if (!SharepreferenceUtils.builder(this).getBoolean("privacy_situation", true)) {
            hashMap.put("network_provider", PhoneInfoUtil.getOperator(BaseApplication.getInstance()));
            hashMap.put("network", PhoneInfoUtil.getNetworkState(BaseApplication.getInstance()));
            hashMap.put("ip_address", PhoneInfoUtil.getIpAddress(BaseApplication.getInstance()));
            hashMap.put("imei_code", PhoneInfoUtil.getDeviceId(BaseApplication.getInstance()));
            hashMap.put("device_type", PhoneInfoUtil.getSystemModel());
            hashMap.put("is_sim", PhoneInfoUtil.hasSimCard(BaseApplication.getInstance()));
            hashMap.put("is_jailbreaking", PhoneInfoUtil.isRootSystem());
            hashMap.put("sys_versioncode", PhoneInfoUtil.getSystemVersion());
        }
        eventBean.setData(JSON.toJSONString(hashMap));
        BehaviorTracker.getInstance().track(BaseApplication.getInstance(), eventBean);
    }

    /**
     * Shows the hint for the ad's interaction type. "swipeUp" installs the fling detector, "shake"
     * registers the accelerometer, and "click" wires the text to adClickListener. Any other type,
     * or a null interaction, shows nothing.
     */
    private void showInteraction(CommonAD commonAD) {
        Interaction interaction = commonAD.getInteraction();
        if (interaction == null) {
            return;
        }
        String type = interaction.getType();
        if (type.equals("swipeUp")) {
            hintLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.ic_launch_hand);
            // The image resource must be an animation drawable; the cast fails otherwise.
            hintAnimation = (AnimationDrawable) hintImage.getDrawable();
            hintAnimation.start();
            hintText.setText(interaction.getText());
            hintSubText.setText("向上滑动");
            // onTouchEvent starts forwarding events only once this detector is set.
            gestureDetector = new GestureDetector(this, gestureListener);
        } else if (type.equals("shake")) {
            hintLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.sh);
            hintAnimation = (AnimationDrawable) hintImage.getDrawable();
            hintAnimation.start();
            hintText.setText(interaction.getText());
            hintSubText.setText("摇一摇");
            // sensorManager exists only when onCreate found "privacy_situation" false, so without
            // it the shake hint is shown but never triggers.
            if (sensorManager != null)
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        } else if (type.equals("click")) {
            clickText.setVisibility(View.VISIBLE);
            clickText.setText(interaction.getText());
            clickText.setOnClickListener(adClickListener);
        }
    }

    /**
     * Starts the skip countdown and loads the ad image into adImage. type is the original image
     * URL, used only to test for a ".gif" suffix. path is either a cached local file or that same
     * URL.
     */
    private void loadAdImage(String type, final CommonAD commonAD, String path) {
            showSkipCountdown();
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // A local cached file keeps the GIF check correct because the check reads the URL, not
            // the path.
            if (type.endsWith(".gif")) {
                Glide.with(this).asGif()
                        .load(path)
                        .apply(options)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // On failure no interaction is shown and currentAd stays unset.
                                // The running countdown still sends message 1 when it ends.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                //第三方广告
                                YoumengAdCollection.collectionAdExhibition(AD_TYPE.TOUTIAO, commonAD.getUrl(), getApplicationContext(), "kaiji");

                                // Interaction and currentAd are set only after the image is ready,
                                // so a swipe or shake cannot open an ad that is not yet visible.
                                showInteraction(commonAD);
                                currentAd = commonAD;
                                // Returning false lets Glide still place the resource into
                                // adImage.
                                return false;
                            }
                        })
                        .into(adImage);
            } else {
                Glide.with(this).load(path)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                //第三方广告
                                YoumengAdCollection.collectionAdExhibition(AD_TYPE.TOUTIAO, commonAD.getUrl(), getApplicationContext(), "kaiji");

                                showInteraction(commonAD);
                                currentAd = commonAD;
                                return false;
                            }
                        }).into(adImage);
            }

            // The show event and impression URL are reported when the load starts, not when it
            // completes.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "show");
            map.put("activityID", "" + commonAD.getActivity_id());
            map.put("adID", "" + commonAD.getId());
            MobclickAgent.onEvent(this, "AD_CALLBACK", map);

            if (!TextUtils.isEmpty(commonAD.getImpressionUrl()))
                adReporter.reportStartEvent(commonAD.getImpressionUrl());


    }

    /**
     * Creates the countdown once and attaches message 1 to its end, then restarts it and shows the
     * skip button, which also sends message 1.
     */
    private void showSkipCountdown() {
        if (skipTimer == null) {
            skipTimer = new SmsCountDownTimer(6000, 1000, skipText, "跳过广告 ");
            skipTimer.setOnAdCountDownListener(new SmsCountDownTimer.OnAdCountDownListener() {
                @Override
                public void onFinish() {
                    handler.sendEmptyMessage(1);
                }
            });
        }
        // Cancelling before start restarts the countdown from the full 6000 if this is called
        // again.
        skipTimer.cancel();
        skipTimer.start();
        skipLayout.setVisibility(View.VISIBLE);
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSkipTimer();
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        screenSize = GestureUtils.getScreenPix(this);
        // Sensor and vibrator services are fetched only with "privacy_situation" false. Everything
        // that uses them either checks for null or runs only from the shake path.
        if (!SharepreferenceUtils.builder(this).getBoolean("privacy_situation", true)) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }

        // When the launch just brought an existing task to the front, this screen closes at once
        // and skips the rest of onCreate.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        try {
            int versionCode = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
            int preVersion = SharepreferenceUtils.builder(this).getAppVersionCode();
            // Any version-code increase resets the push open time and count.
            if (versionCode > preVersion) {
                SharepreferenceUtils.putAppDeviceConfig("push_open_time", 0L);
                SharepreferenceUtils.putAppDeviceConfig("push_open_numbers", 0);
            }

            // Only a change in the hundreds, for example 30412 to 30504, resets the open count,
            // feedback state and "has_goodeva". Smaller bumps only increment the open count and
            // store the new code.
            if ((versionCode / 100) > (preVersion / 100)) {
                SharepreferenceUtils.builder(this).resetAppOpenCount();
                SharepreferenceUtils.builder(this).putAppVersionCode(versionCode);
                SharepreferenceUtils.builder(this).putHasFeedBack(false);
                SharepreferenceUtils.builder(this).putLastFeedBackTime(0L);
                SharepreferenceUtils.builder(this).putBoolean("has_goodeva", false);
            } else {
                SharepreferenceUtils.builder(this).putAppOpenCount();
                SharepreferenceUtils.builder(this).putAppVersionCode(versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //获取频道推荐设置信息
        recommendLoader = new RecommendSettingsPresenter(this, this, "pg_recommend_set");
        recommendLoader.loadSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("init_hawk_success", hawkInitObservable);
        RxBus.getInstance().unregister("close_startActivity", closeObservable);
        cancelSkipTimer();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        if (handler != null) {
            handler.removeMessages(2);
            handler.removeMessages(1);
        }
    }

    @Override
    protected void onPause() {
        if (hintAnimation != null) hintAnimation.stop();
        reportAppStart();
        super.onPause();
        recordBehaviorWithPageName("pg_start","pageDismiss","pg_start_dismiss",null);
        MobclickAgent.onPageEnd("开机页面");
        MobclickAgent.onPause(this);
        if (sensorManager != null) sensorManager.unregisterListener(this, accelerometer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("开机页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null)
            return gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onAppVersionResult(boolean success, AppConfig config, String msg) {
        if (success && config != null) {
            saveAppConfigWithApk(config);
        }
    }

    private void saveAppConfigWithApk(AppConfig config) {
        // Drops the last four characters and adds the channel. For example, "news.apk" with
        // channel "store" becomes "news_store.apk".
        String upgradeUrl = config.getUpgrade_url();
        String url = upgradeUrl.substring(0, upgradeUrl.length() - 4) + "_" + ChannelUtil.getChannel(this) + ".apk";
        config.setUpgrade_url(url);
        // The config is kept both in the in-memory cache and in preferences.
        AppConfigCache.getInstance().setAppConfig(config);
        SharepreferenceUtil.builder(NewsApplication.getAppContext()).saveAppConfig(config);
    }

    @Override
    public void onRecommendSetResult(int type, boolean success, RecommendSet recommendSet, String msg) {

    }

    @Override
    public void onRecommendSettingsResult(boolean success, RecommendSet recommendSet, String msg) {
        boolean mainSwitch = recommendSet.getMain_switch().equals("on");
        boolean local_record = recommendSet.getPos_switch().equals("on");
        boolean same_interest = recommendSet.getSimilar_switch().equals("on");
        boolean interest_search = recommendSet.getInterest_switch().equals("on");

        if (mainSwitch && (local_record || same_interest || interest_search)) {
            SharepreferenceUtils.builder(this).putBoolean("show_Interest_label_switch", true);
        } else {
            SharepreferenceUtils.builder(this).putBoolean("show_Interest_label_switch", false);
        }
    }

    @Override
    public void onAdDataResult(boolean success, ADData adData, String msg) {
        if (success && adData != null) {
            if (!versionUpgraded) {
                List<CommonAD> ads = adData.getShow();
                if (!ListUtil.isEmpty(ads)) {
                    final CommonAD commonAD = ads.get(0);
                    // The logo style "blue" picks the blue logo. Any other value except "none"
                    // picks the red one, and "none" keeps the layout's logo.
                    if (!commonAD.getLogo_style().equals("none")) {
                        logoImage.setImageResource(commonAD.getLogo_style().equals("blue") ? R.mipmap.start_logo_blue : R.mipmap.start_logo_red);
                    }
                    // The ad id is saved as "last_ad_position", and loadLastAd sends it with the
                    // next launch's request.
                    SharepreferenceUtils.builder(this).putInt("last_ad_position", commonAD.getId());
                    String url = commonAD.getImg();
                    // An ad with neither a video nor an image skips straight to the next screen.
                    if (TextUtils.isEmpty(commonAD.getVideo_url()) && TextUtils.isEmpty(url)) {
                        handler.sendEmptyMessage(1);
                    } else if (TextUtils.isEmpty(commonAD.getVideo_url())) { //image
                        //load image
                        List<FileInfo> fileInfos = DownloadFileDao.queryByUrl(commonAD.getImg());
                        if (!ListUtil.isEmpty(fileInfos)) {
                            FileInfo fileInfo = fileInfos.get(0);
                            File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                            if (file.exists()) {  //having disk cache
                                loadAdImage(url, commonAD, file.getAbsolutePath());
                            } else {
                                loadAdImage(url, commonAD, url);
                                DownloadFileDao.deleteRecord(fileInfo.getId(), null);
                            }
                        } else {
                            loadAdImage(url, commonAD, url);
                        }
                    } else { //video
                        // Plays the video only from a downloaded file. Without one, it falls back
                        // to the ad image through the same cache lookup.
                        String videoUrl = commonAD.getVideo_url();
                        List<FileInfo> fileInfos = DownloadFileDao.queryByUrl(videoUrl);
                        if (!ListUtil.isEmpty(fileInfos)) { //have download record
                            FileInfo fileInfo = fileInfos.get(0);
                            final File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                            if (file.exists()) { //having disk cache
                                adImage.setVisibility(View.GONE);
                                videoView.setVisibility(View.VISIBLE);
                                // Posted so the view has been laid out and its width and height
                                // are known before the fixed size is set.
                                videoView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoView.setFixedSize(videoView.getWidth(), videoView.getHeight());
                                        videoView.invalidate();
                                        videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
                                        videoView.start();
                                    }
                                });
                                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // Playback starts muted; audioEnabled true means the next
                                        // tap turns sound on.
                                        videoView.closeAudio();
                                        showInteraction(commonAD);
                                        adClickArea.setVisibility(View.VISIBLE);
                                        adClickArea.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //关闭或打开声音
                                                if (audioEnabled) {
                                                    videoView.openAudio();
                                                    soundIcon.setImageResource(R.mipmap.sound_no);
                                                } else {
                                                    videoView.closeAudio();
                                                    soundIcon.setImageResource(R.mipmap.sound_el);
                                                }
                                                audioEnabled = !audioEnabled;
                                            }
                                        });
                                        // In video mode the skip button opens the next screen
                                        // directly; no countdown runs.
                                        skipLayout.setVisibility(View.VISIBLE);
                                        skipLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                gotoAuthOrMain();
                                                videoView.stopPlayback();
                                            }
                                        });
                                    }
                                });
                                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        gotoAuthOrMain();
                                        videoView.stopPlayback();
                                    }
                                });
                                // Reports the error codes as "what-extra", for example "1--1004",
                                // and returns true so the player treats the error as handled.
                                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                                        adReporter.reportVideoAdException(commonAD.getId(), commonAD.getVideo_url(), what + "-" + extra);
                                        gotoAuthOrMain();
                                        videoView.stopPlayback();
                                        return true;
                                    }
                                });
                                // Set immediately rather than on prepare, so taps routed through
                                // adClickListener work as soon as the file is found.
                                currentAd = commonAD;
                                //友盟广告统计
                                HashMap<String, String> map = new HashMap<>();
                                map.put("type", "show");
                                map.put("activityID", "" + commonAD.getActivity_id());
                                map.put("adID", "" + commonAD.getId());
                                MobclickAgent.onEvent(this, "AD_CALLBACK", map);

                                if (!TextUtils.isEmpty(commonAD.getImpressionUrl()))
                                    adReporter.reportStartEvent(commonAD.getImpressionUrl());
                            } else {
                                // The video record points to a missing file, so it is deleted and
                                // the image URL is tried instead.
                                DownloadFileDao.deleteRecord(fileInfo.getId(), null);
                                List<FileInfo> urlFiles = DownloadFileDao.queryByUrl(url);
                                if (!ListUtil.isEmpty(urlFiles)) {
                                    FileInfo fileInfoU = urlFiles.get(0);
                                    File fileU = new File(FileUtil.getDownloadDir(), fileInfoU.getFileName());
                                    if (fileU.exists()) {
                                        loadAdImage(url, commonAD, fileU.getAbsolutePath());
                                    } else {
                                        loadAdImage(url, commonAD, url);
                                        DownloadFileDao.deleteRecord(fileInfoU.getId(), null);
                                    }
                                } else {
                                    loadAdImage(url, commonAD, url);
                                }
                            }
                        } else {  //video not downloaded yet
                            List<FileInfo> urlFiles = DownloadFileDao.queryByUrl(url);
                            if (!ListUtil.isEmpty(urlFiles)) {
                                FileInfo fileInfoU = urlFiles.get(0);
                                File fileU = new File(FileUtil.getDownloadDir(), fileInfoU.getFileName());
                                if (fileU.exists()) {  //having disk cache
                                    loadAdImage(url, commonAD, fileU.getAbsolutePath());
                                } else {
                                    loadAdImage(url, commonAD, url);
                                    DownloadFileDao.deleteRecord(fileInfoU.getId(), null);
                                }
                            } else {
                                loadAdImage(url, commonAD, url);
                            }
                        }
                    }

                    // Logs the ad display with an empty action type when the ad has no
                    // interaction.
                    recordBehaviorWithPageName("pg_start", "itemShow", "itemShowAD_ad",
                            JsonUtil.getJsonStr("id", commonAD.getId(), "activity_id", commonAD.getActivity_id(),
                                    "actionType", commonAD.getInteraction() != null ? commonAD.getInteraction().getType() : "",
                                    "imgUrl", commonAD.getImg(), "videoUrl", commonAD.getVideo_url()));


                } else {
                    // An empty show list sends message 1.
                    handler.sendEmptyMessage(1);
                }
            }
            //clear cache ad
            CacheData cache = adData.getCache();
            List<String> coverImages = cache.getImages();
            // The image and video URL lists are merged into one keep-list of cover URLs.
            if (coverImages == null) coverImages = new ArrayList<>();
            if (!ListUtil.isEmpty(cache.getVideos())) {
                coverImages.addAll(cache.getVideos());
            }
            List<FileInfo> coverInfos = DownloadFileDao.queryByPrefix("cover_");
            if (!ListUtil.isEmpty(coverInfos)) {
                // An empty keep-list deletes every "cover_" record and its file.
                if (coverImages.size() == 0) {  //delete all cache cover
                    for (FileInfo info : coverInfos) {
                        DownloadFileDao.deleteRecord(info.getId(), null);
                        File coverFile = new File(FileUtil.getDownloadDir(), info.getFileName());
                        if (coverFile.exists()) {
                            coverFile.delete();
                        }
                    }
                } else {
                    for (FileInfo info : coverInfos) {
                        // Otherwise only covers whose URL is absent from the keep-list are
                        // removed.
                        if (coverImages.contains(info.getUrl())) continue;
                        DownloadFileDao.deleteRecord(info.getId(), null);
                        File coverFile = new File(FileUtil.getDownloadDir(), info.getFileName());
                        if (coverFile.exists()) {
                            coverFile.delete();
                        }
                    }
                }
            }
            //load cache video cover
            if (coverImages.size() > 0) {
                for (String imgUrl : coverImages) {
                    // The file name is "cover_" plus the URL's last path segment, so
                    // ".../img/a1.jpg" is saved as "cover_a1.jpg".
                    String fileName = "cover_" + imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    DownloadFileDao.download(NewsApplication.getAppContext(), imgUrl, fileName, null);
                }
            }
        } else { //get null
            if (!versionUpgraded) {
                handler.sendEmptyMessage(1);
            } else {
                finish();
            }
        }
    }

    /**
     * Closes the video ad and opens AuthorizationActivity while "privacy_situation" reads true,
     * otherwise MainActivity.
     */
    private void gotoAuthOrMain() {
        if (SharepreferenceUtils.builder(this).getBoolean("privacy_situation",true)) {
            GOTO(AuthorizationActivity.class);
            finish();
        } else {
            GOTO(MainActivity.class);
            finish();
        }
    }
}
