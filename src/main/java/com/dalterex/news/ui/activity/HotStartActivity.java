/*
 * Shows one ad when the app is brought back to the foreground, then closes itself. onCreate exits
 * early if the activity was only brought to the front, and it sets up the shake sensors once the
 * privacy prompt has been handled. init then asks the presenter for an ad, and onAdDataResult
 * takes the first one and renders it in one of three ways: the SDK splash, a downloaded video, or
 * an image loaded with Glide. After the ad is shown, showInteraction sets up swipe-up, shake or
 * click, and all three lead into clickListener, which routes to the ad target. The same callback
 * also deletes stale "cover_" downloads and queues the ones the server lists.
 */
package com.dalterex.news.ui.activity;

import views.AppVersionView;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.AdManagerHolder;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.bean.CacheData;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.Interaction;
import com.dalterex.news.common.tool.GestureUtils;
import com.dalterex.news.common.tool.YoumengAdCollection;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.WXLaunchMiniUtil;
import com.dalterex.news.common.tool.utils.UIUtils;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import util.SmsCountDownTimer;
import util.ListUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import download.FileUtil;
import download.DownloadFileDao;

import app.presenter.StartPagePresenter;

/**
 * This is the ad page shown on a hot start. It displays the first ad delivered to onAdDataResult
 * as a third-party splash, a cached video or an image, and wires one interaction: swipe up, shake
 * or click. It also trims and refills the local ad file cache.
 */
public class HotStartActivity extends NBaseActivity implements AppVersionView, SensorEventListener {
    /**
     * Starts true while the video plays muted; the audio button flips it after each tap, so the
     * first tap opens the audio.
     */
    private boolean audioOn = true;
    private TextView clickButton;
    private AnimationDrawable hintAnimation;
    private StartPagePresenter adReporter;
    private FrameLayout splashContainer;
    private ImageView imageView;
    private FixedTextureVideoView videoView;
    private FrameLayout audioLayout;
    private ImageView audioToggleIcon;
    private TextView skipText;
    private FrameLayout skipLayout;
    private ImageView splashImage;
    private TextView actionText;
    private TextView hintText;
    /**
     * Created lazily by startCountdown and reused; cancelTimer tolerates it being null, for the
     * video and SDK splash paths, which never start it.
     */
    private SmsCountDownTimer skipTimer;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Vibrator vibrator;

    // 摇一摇配置项
    private long lastShakeTime; // 上次触发摇一摇事件的时间

    // 传感器值的初始化是确保准确计算的关键，保存上次传感器值xyz
    private float lastX, lastY, lastZ;
    /**
     * False until the first accelerometer reading seeds lastX/Y/Z, so that first reading yields
     * zero deltas instead of a jump from 0.
     */
    private boolean sensorInitialized = false;
    /**
     * Used both as the minimum gap between two shake triggers and as the divisor in the speed
     * formula in onSensorChanged.
     */
    private long shakeIntervalMs = 1000; // 限定摇动间隔, 以毫秒为单位

    // 上滑配置项
    private GestureDetector gestureDetector;
    /**
     * Read once in onCreate; flingListener uses its height to set the swipe distance threshold.
     */
    private GestureUtils.Screen screen;
    private ImageView logoView;
    /**
     * The ad that click, swipe and shake act on; set when the image resource is ready or when the
     * video starts, so it stays null before that.
     */
    private CommonAD currentAd;
    private View hintLayout;
    /**
     * Kept only so onDestroy can release the SDK mediation manager.
     */
    private CSJSplashAd splashAd;
    private TTAdNative adNative;

    /**
     * Shared target of the click button, the swipe-up gesture and the shake; it stops the
     * countdown, reports the click, then chooses a destination by ad type and URL shape.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stopped first so the countdown cannot finish the activity while a destination is
            // being opened.
            cancelTimer();
            if (currentAd != null) {
                String url = currentAd.getUrl();

                // An ad without a URL has nowhere to go, so the click is ignored after only the
                // timer stops.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                if (!TextUtils.isEmpty(currentAd.getClickUrl())) {
                    // The click-tracking URL is reported only when the ad supplies one.
                    adReporter.reportStartEvent(currentAd.getClickUrl());
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("type", "click");
                map.put("activityID", "" + currentAd.getActivity_id());
                map.put("adID", "" + currentAd.getId());
                // Analytics event with the same key as the show events, told apart by the "type"
                // value.
                MobclickAgent.onEvent(HotStartActivity.this, "AD_CALLBACK", map);
                //友盟统计广告点击事件
                YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, url, getApplicationContext(), "kaiji");
                //如果是需要打开小程序,则直接调用小程序
                if (currentAd.getType() == 10) {
                    // Splits at the first slash only: "abc/pages/index" gives user name "abc" and
                    // path "pages/index"; without a slash nothing is launched but the page still
                    // closes.
                    String[] split = url.split("/", 2);
                    if (split.length >= 2) {
                        WXLaunchMiniUtil launchMiniUtil = new WXLaunchMiniUtil(HotStartActivity.this);
                        launchMiniUtil.userName = split[0];
                        launchMiniUtil.path = split[1];
                        launchMiniUtil.miniprogramType = "0";
                        launchMiniUtil.sendReq();
                    }
                    finish();
                    //如果是需要打开应用,则直接启动应用
                } else if (currentAd.getType() == 11) {
                    try {
                        // The intent carries only the ad URL as data, so the system picks any app
                        // that handles it; if none does, the page simply closes.
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(currentAd.getUrl()));//Url 就是你要打开的网址
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException e){
                        finish();
                    }
                } else {
                    // In-app links are routed to native screens; any URL that does not fit the
                    // pattern falls back to the in-app web page.
                    if (url.startsWith("http://pages.newsapp.example/")) {
                        // Cutting 29 characters removes exactly the prefix checked above, so
                        // ".../news/123" splits into "news" and "123".
                        String[] split = url.substring(29).split("/");
                        if (split.length >= 2) {
                            // The id must be all digits before Long.valueOf is called, so a
                            // non-numeric id goes to the web page instead of throwing.
                            if (split[1].matches("[0-9]+")) {
                                String type = split[0];
                                Bundle bundle = new Bundle();
                                if (type.equals("news")) {
                                    bundle.putLong("newsId", Long.valueOf(split[1]));
                                    // Each native route passes "main" true, as openWebPage does
                                    // for the web page.
                                    bundle.putBoolean("main", true);
                                    GOTO(NewsDetailActivity.class, bundle);
                                    finish();
                                } else if (type.equals("article")) {
                                    bundle.putLong("newsId", Long.valueOf(split[1]));
                                    bundle.putBoolean("main", true);
                                    GOTO(TopicNewsDetailActivity.class, bundle);
                                    finish();
                                } else if (type.equals("subject")) {
                                    bundle.putLong("topicId", Long.valueOf(split[1]));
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
                    } else {
                        openWebPage();
                    }
                }
            }
            // Recorded after routing, with the ad id, activity id, interaction type, ad type and
            // target URL.
            recordBehaviorWithPageName("pg_start", "click", "clickAD_ad",
                    JsonUtil.getJsonStr("id", currentAd.getId(),
                            "activity_id", currentAd.getActivity_id(),
                            "actionType", currentAd.getInteraction().getType(),
                            "type", currentAd.getType(),
                            "toUrl", currentAd.getUrl()));
        }
    };

    /**
     * The null check covers ads that never started the countdown, such as video or SDK splash.
     */
    private void cancelTimer() {
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    private void closeSplash() {
        finish();
    }

    private void closeVideoAd() {
        finish();
    }

    /**
     * Used only when the ad's interaction is "swipeUp"; onTouchEvent passes events to it through
     * gestureDetector.
     */
    GestureDetector.OnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // A swipe counts only when it is more vertical than horizontal and its vertical travel
            // exceeds one sixth of the screen height: on a 1920 px screen the limit is 320, so
            // diffY of -400 counts.
            float height = screen.heightPixels / 6;

            // 识别上滑事件
            if (Math.abs(diffX) < Math.abs(diffY)) {
                // 滑动距离超过屏幕高度的六分之一
                if (diffY > height || diffY < -height) {
                    // 向上滑动
                    if (!(diffY > 0)) {
                        // Negative diffY means the finger moved up; the swipe is treated as a
                        // click on the ad, with null for the view.
                        clickListener.onClick(null);
                    }
                }
            }
            // Returns true for every fling, so the event is always reported as consumed.
            return true;
        }
    };

    /**
     * Fallback destination: opens the ad URL and share image in the in-app web view, then closes
     * this page.
     */
    private void openWebPage() {
        Intent service = new Intent(getBaseContext(), WebViewActivity.class);
        service.putExtra("webUrl", currentAd.getUrl());
        service.putExtra("webShare", currentAd.getShare_img());
        service.putExtra("main", true);
        startActivity(service);
        finish();
    }

    /**
     * Shows the hint for exactly one interaction type; an unknown type or a null interaction
     * leaves the ad with no way to open it apart from the timer and skip.
     */
    private void showInteraction(CommonAD c) {
        Interaction interaction = c.getInteraction();
        if (interaction == null) {
            return;
        }
        String type = interaction.getType();
        if (type.equals("swipeUp")) {
            hintLayout.setVisibility(View.VISIBLE);
            splashImage.setImageResource(R.drawable.ic_launch_hand);
            // The hand drawable is cast to AnimationDrawable, so this resource has to stay an
            // animation-list.
            hintAnimation = (AnimationDrawable) splashImage.getDrawable();
            hintAnimation.start();
            actionText.setText(interaction.getText());
            hintText.setText("向上滑动");
            // Setting this detector is what makes onTouchEvent start reading swipes.
            gestureDetector = new GestureDetector(this, flingListener);
        } else if (type.equals("shake")) {
            hintLayout.setVisibility(View.VISIBLE);
            splashImage.setImageResource(R.drawable.sh);
            hintAnimation = (AnimationDrawable) splashImage.getDrawable();
            hintAnimation.start();
            actionText.setText(interaction.getText());
            hintText.setText("摇一摇");
            // The sensor manager exists only once the privacy prompt has been handled (see
            // onCreate); without it the shake hint shows but nothing listens.
            if (sensorManager != null) {
                sensorManager.registerListener(this, accelerometer,
                        SensorManager.SENSOR_DELAY_GAME);
            }
        } else if (type.equals("click")) {
            // Only the click type shows a tappable button; the other two types rely on the gesture
            // or the sensor.
            clickButton.setVisibility(View.VISIBLE);
            clickButton.setText(interaction.getText());
            clickButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Requests an SDK splash sized to the full screen, in dp for the express view and in pixels
     * for the image.
     */
    private void loadSplashAd() {
        if (adNative == null) {
            // The ad native object is created once and reused if this is called again.
            adNative = AdManagerHolder.getAdManager().createAdNative(this);
        }

        float widthDp = UIUtils.getScreenWidthDp(HotStartActivity.this);
        int widthPixels = UIUtils.getScreenWidthInPx(HotStartActivity.this);
        int heightPixels = UIUtils.getScreenHeight(HotStartActivity.this);
        float heightDp = UIUtils.px2dip(HotStartActivity.this, heightPixels);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Kept for onDestroy before the splash view is attached to the container.
                splashAd = ad;
                showSplashView(ad, splashContainer);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // Both render and load failure close the page, so the user never stays on an empty
                // screen.
                closeSplash();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                closeSplash();
            }
        }, 2000); //超时时间，单位毫秒

    }

    /**
     * url is the ad's remote image address and decides GIF versus still image by its extension;
     * path is what Glide loads, either a cached local file or that same URL.
     */
    private void showImageAd(String url, CommonAD ad, String path) {
        // The countdown starts before the image loads, so a slow or failed load still ends the
        // page after the timer.
        startCountdown();
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        if (url.endsWith(".gif")) {
            Glide.with(this).asGif()
                    .load(path)
                    .apply(options)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure as usual; no
                            // interaction is set up for an image that failed.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            //友盟统计广告展示事件
                            YoumengAdCollection.collectionAdExhibition(AD_TYPE.TOUTIAO, ad.getUrl(), getApplicationContext(), "kaiji");
                            showInteraction(ad);
                            currentAd = ad;
                            // Returning false still lets Glide put the GIF into the image view;
                            // the interaction and currentAd appear only once the picture is on
                            // screen.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            Glide.with(this).load(path)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //友盟统计广告展示事件
                            YoumengAdCollection.collectionAdExhibition(AD_TYPE.TOUTIAO, ad.getUrl(), getApplicationContext(), "kaiji");
                            showInteraction(ad);
                            currentAd = ad;
                            return false;
                        }
                    })
                    .into(imageView);
        }

        // The show event and impression URL are sent as soon as the load starts, not when the
        // image is ready.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "show");
        map.put("activityID", "" + ad.getActivity_id());
        map.put("adID", "" + ad.getId());
        MobclickAgent.onEvent(HotStartActivity.this, "AD_CALLBACK", map);
        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
            adReporter.reportStartEvent(ad.getImpressionUrl());
        }
    }

    /**
     * Does nothing if the ad or container is missing; otherwise any click or close ends the page.
     */
    private void showSplashView(CSJSplashAd ad, FrameLayout adContainer) {
        if (ad == null || adContainer == null) {
            return;
        }

        //设置SplashView的交互监听器
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                // The SDK handles the click destination; this page just closes.
                closeSplash();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                closeSplash();
            }
        });
        //把SplashView添加到容器中
        ad.showSplashView(adContainer);
    }

    /**
     * Counts down 6000 ms in 1000 ms steps on the skip label and closes the page when it ends.
     */
    private void startCountdown() {
        if (skipTimer == null) {
            skipTimer = new SmsCountDownTimer(6000, 1000, skipText, "跳过广告 ");
            skipTimer.setFinishListener(new SmsCountDownTimer.FinishListener() {
                @Override
                public void onFinish() {
                    finish();
                }
            });
        }
        // Cancelling before starting lets a repeat call restart the countdown from the full 6000
        // ms.
        skipTimer.cancel();
        skipTimer.start();
        skipLayout.setVisibility(View.VISIBLE);
        // Skip stops the timer first so its finish callback cannot fire again.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTimer();
                finish();
            }
        });
    }

    /**
     * The slide-to-close gesture is always turned off, whatever the caller asks, so it cannot
     * clash with the swipe-up interaction.
     */
    @Override
    protected void attachSlidr(boolean isSlidrEnabled, SlideConfig slidrConfig) {
        // 不支持侧滑
        super.attachSlidr(false, slidrConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_start;
    }

    /**
     * Presenter callback; a failed request or missing data closes the page without touching the
     * cache.
     */
    @Override
    public void onAdDataResult(boolean result, ADData data, String msg) {
        if (!result || data == null) {
            finish();
            return;
        }

        List<CommonAD> showAD = data.getShow();
        if (!ListUtil.isEmpty(showAD)) {
            // Only the first ad in the show list is used; an empty list closes the page.
            CommonAD ad = showAD.get(0);

            // "none" keeps the layout's default logo; "blue" picks one image and any other style
            // the red logo.
            if (!ad.getLogo_style().equals("none")) {
                logoView.setImageResource(ad.getLogo_style().equals("blue")
                        ? R.mipmap.user_ic_dynamic_empty0 : R.mipmap.start_logo_red);
            }

            //记录本次展示的广告id
            SharepreferenceUtils.builder(this).putInt("last_ad_position", ad.getId());

            // For a video ad this image is the cover, used as the fallback when the video file is
            // not on disk.
            String url = ad.getImg();
            // Third-party ads hide both native views and use the SDK splash; no countdown is
            // started for them.
            if (ad.getThird_advertising() == 1) {
                imageView.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                loadSplashAd();
            } else if (!TextUtils.isEmpty(ad.getVideo_url())) {
                // A video is played only if it was downloaded before; otherwise the cover image is
                // shown instead.
                List<FileInfo> videoList = DownloadFileDao.queryByUrl(ad.getVideo_url());
                if (!ListUtil.isEmpty(videoList)) {
                    FileInfo videoFile = videoList.get(0);
                    File video = new File(FileUtil.getDownloadDir(), videoFile.getFileName());
                    if (video.exists()) {
                        imageView.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // Deferred to the UI queue so the view's size is read later instead of
                        // during this call, then fixed before playback starts.
                        videoView.post(new Runnable() {
                            @Override
                            public void run() {
                                videoView.setFixedSize(videoView.getWidth(), videoView.getHeight());
                                videoView.invalidate();
                                videoView.setVideoURI(Uri.parse(video.getAbsolutePath()));
                                videoView.start();
                            }
                        });

                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Playback always starts muted, which matches audioOn starting
                                // true.
                                videoView.closeAudio();
                                showInteraction(ad);

                                audioLayout.setVisibility(View.VISIBLE);
                                audioLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (audioOn) {
                                            videoView.openAudio();
                                            audioToggleIcon.setImageResource(R.mipmap.sound_no);
                                        } else {
                                            videoView.closeAudio();
                                            audioToggleIcon.setImageResource(R.mipmap.sound_el);
                                        }
                                        audioOn = !audioOn;
                                    }
                                });

                                // This skip handler replaces any earlier one; no countdown runs on
                                // the video path, so the page ends on skip, completion or error.
                                skipLayout.setVisibility(View.VISIBLE);
                                skipLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        closeVideoAd();
                                        videoView.stopPlayback();
                                    }
                                });
                            }
                        });

                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                closeVideoAd();
                                videoView.stopPlayback();
                            }
                        });

                        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                adReporter.reportVideoAdException(ad.getId(), ad.getVideo_url(), what + "-" + extra);
                                closeVideoAd();
                                videoView.stopPlayback();
                                // Returning true marks the error as handled, so the completion
                                // listener does not run as well and stopPlayback is not repeated.
                                return true;
                            }
                        });

                        // Set at once on the video path, so a click works before the video is
                        // prepared.
                        currentAd = ad;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "show");
                        map.put("activityID", "" + ad.getActivity_id());
                        map.put("adID", "" + ad.getId());
                        MobclickAgent.onEvent(HotStartActivity.this, "AD_CALLBACK", map);
                        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                            adReporter.reportStartEvent(ad.getImpressionUrl());
                        }
                    } else {
                        // The record points to a file that is gone, so it is removed and a later
                        // cache pass can download it again.
                        DownloadFileDao.delete(videoFile.getId(), null);
                        List<FileInfo> coverList = DownloadFileDao.queryByUrl(url);
                        if (!ListUtil.isEmpty(coverList)) {
                            FileInfo cover = coverList.get(0);
                            File coverFile = new File(FileUtil.getDownloadDir(), cover.getFileName());
                            if (coverFile.exists()) {
                                showImageAd(url, ad, coverFile.getAbsolutePath());
                            } else {
                                // The remote URL is shown at once and the stale record is dropped
                                // after the load starts.
                                showImageAd(url, ad, url);
                                DownloadFileDao.delete(cover.getId(), null);
                            }
                        } else {
                            showImageAd(url, ad, url);
                        }
                    }
                } else {
                    // No downloaded video: the same cover lookup as below, using a cached cover if
                    // its file still exists.
                    List<FileInfo> coverList = DownloadFileDao.queryByUrl(url);
                    if (!ListUtil.isEmpty(coverList)) {
                        FileInfo cover = coverList.get(0);
                        File coverFile = new File(FileUtil.getDownloadDir(), cover.getFileName());
                        if (coverFile.exists()) {
                            showImageAd(url, ad, coverFile.getAbsolutePath());
                        } else {
                            showImageAd(url, ad, url);
                            DownloadFileDao.delete(cover.getId(), null);
                        }
                    } else {
                        showImageAd(url, ad, url);
                    }
                }
            } else {
                // With no video and no image there is nothing to show; the early return also skips
                // the behaviour record and the cache pass below.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                List<FileInfo> coverList = DownloadFileDao.queryByUrl(url);
                if (!ListUtil.isEmpty(coverList)) {
                    FileInfo cover = coverList.get(0);
                    File coverFile = new File(FileUtil.getDownloadDir(), cover.getFileName());
                    if (coverFile.exists()) {
                        showImageAd(url, ad, coverFile.getAbsolutePath());
                    } else {
                        showImageAd(url, ad, url);
                        DownloadFileDao.delete(cover.getId(), null);
                    }
                } else {
                    showImageAd(url, ad, url);
                }
            }

            //记录广告展示
            recordBehaviorWithPageName("pg_start", "itemShow", "itemShowAD_ad",
                    JsonUtil.getJsonStr("id", ad.getId(),
                            "activity_id", ad.getActivity_id(),
                            "actionType", ad.getInteraction() != null ? ad.getInteraction().getType() : "",
                            "imgUrl", ad.getImg(),
                            "videoUrl", ad.getVideo_url()));
        } else {
            // finish() does not return here, so the cache pass below still runs for an empty show
            // list.
            finish();
        }


        //处理广告素材的预加载
        CacheData cache = data.getCache();
        // The server's cache list holds the image URLs followed by the video URLs; a null image
        // list becomes an empty list that videos can be added to.
        List<String> cacheList = cache.getImages();
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        if (!ListUtil.isEmpty(cache.getVideos())) {
            cacheList.addAll(cache.getVideos());
        }

        List<FileInfo> allCache = DownloadFileDao.queryByPrefix("cover_");
        if (!ListUtil.isEmpty(allCache)) {
            // An empty server list means no downloaded asset is wanted any more, so every "cover_"
            // record and its file are deleted.
            if (cacheList.size() == 0) {
                for (FileInfo c : allCache) {
                    DownloadFileDao.delete(c.getId(), null);
                    File f = new File(FileUtil.getDownloadDir(), c.getFileName());
                    if (f.exists()) {
                        f.delete();
                    }
                }
            } else {
                for (FileInfo c : allCache) {
                    // Otherwise only records whose URL the server no longer lists are deleted,
                    // with their files.
                    if (!cacheList.contains(c.getUrl())) {
                        DownloadFileDao.delete(c.getId(), null);
                        File f = new File(FileUtil.getDownloadDir(), c.getFileName());
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                }
            }
        }

        if (cacheList.size() > 0) {
            for (String c : cacheList) {
                // Local names use "cover_" plus the last path segment, so "a/b/clip.mp4" is saved
                // as "cover_clip.mp4" and is found again by the prefix query above.
                String name = "cover_" + c.substring(c.lastIndexOf("/") + 1);
                DownloadFileDao.download(NewsApplication.getContext(), c, name, null);
            }
        }
    }

    /**
     * Version results are ignored on this page.
     */
    @Override
    public void onAppVersionResult(boolean result, AppConfig data, String msg) {

    }

    @Override
    protected void init() {
        // Created before super.init() and used just after it to request the ad.
        adReporter = new StartPagePresenter(this);
        super.init();
        // The privacy flag defaults to true, so the ad is requested only once it has been stored
        // as false; the last shown ad id is sent with the request.
        if (!SharepreferenceUtils.builder(this).getBoolean("privacy_situation", true)) {
            adReporter.loadAdvertisement(SharepreferenceUtils.builder(this).getInt("last_ad_position"));
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        View statusBarView = getView(R.id.status_bar_view);
        // The spacer view is sized to the status bar height because the page is drawn under it.
        statusBarView.getLayoutParams().height = DeviceInfoUtil.getStatusBarHeight(this);

        hintLayout = getView(R.id.hint_layout);
        skipText = getView(R.id.at_splash_ad_skip);
        audioLayout = getView(R.id.audio_layout);
        skipLayout = getView(R.id.skip_layout);
        audioToggleIcon = getView(R.id.audio_toggle);
        splashImage = getView(R.id.splash_image);
        actionText = getView(R.id.action_text);
        hintText = getView(R.id.hint_text);
        imageView = getView(R.id.iv_hot_progress);
        splashContainer = getView(R.id.splash_container);
        clickButton = getView(R.id.click_button);
        videoView = getView(R.id.video_view);
        logoView = getView(R.id.at_splash_logo_img);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        // Screen size is read once here for the swipe threshold.
        screen = GestureUtils.getScreenPix(this);

        boolean showPrivacy = SharepreferenceUtils.builder(this).getBoolean("privacy_situation", true);
        // Without these services the shake interaction cannot register, and showInteraction checks
        // for that.
        if (!showPrivacy) {//隐私弹窗处理过后才获取传感器
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        }

        // If an existing instance was only brought to the front, no new ad is shown and this
        // instance closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the SDK splash path sets splashAd, so other ad types skip this release.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    @Override
    protected void onPause() {
        // The hint animation is stopped while the page is hidden.
        if (hintAnimation != null) {
            hintAnimation.stop();
        }
        super.onPause();
        MobclickAgent.onPageEnd("热启动页面");
        MobclickAgent.onPause(this);
        // The shake listener is removed when the page pauses.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, accelerometer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("热启动页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 只处理加速度传感器
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            try {
                long nowTime = System.currentTimeMillis();
                // 在限定的时间内，不重复触发摇一摇事件
                if (shakeIntervalMs > (nowTime - lastShakeTime)) {
                    // Shakes closer together than shakeIntervalMs are dropped; lastShakeTime
                    // starts at 0, so the first reading gets through.
                    return;
                }
                // 从event.values里获取传感器xyz的值
                float[] values = event.values;
                // 检测是否进行了初始化
                if (!sensorInitialized) {
                    // 如果没有初始化，进行初始化
                    lastX = values[0];
                    lastY = values[1];
                    lastZ = values[2];
                    // Seeding from the first reading makes its deltas zero, so it can never
                    // trigger a shake.
                    sensorInitialized = true;

                }
                // 保存传感器xyz的值
                float x = values[0];
                float y = values[1];
                float z = values[2];

                // 计算得到这次传感器xyz的值和上次传感器值的差
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                // 把这次传感器值赋值给上次传感器值
                lastX = x;
                lastY = y;
                // The current reading becomes the baseline, so each delta is the change between
                // two readings in a row.
                lastZ = z;

                // 计算判断是否触发摇一摇事件
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                        * deltaZ)
                        / shakeIntervalMs * 1000.0;
                // 超过阈值则触发点击交互并震动
                if (speed > 8) { // 阈值可以根据情况进行调整
                    // Reached when speed exceeds 8; with shakeIntervalMs at 1000 the divide and
                    // the multiply cancel, so speed is the length of the change vector: deltas 3,
                    // 4, 0 give 5 and do nothing, while 6, 8, 0 give 10 and trigger the ad.
                    clickListener.onClick(null);
                    vibrator.vibrate(300); // 震动300毫秒
                    // Stamped after triggering, so readings within the next 1000 ms return early.
                    lastShakeTime = System.currentTimeMillis();
                }

            } catch (Exception e) {
                // Any exception while handling a reading is printed and that reading is dropped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector exists only for swipe-up ads; for every other ad touches go to the default
        // handling.
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }
}
