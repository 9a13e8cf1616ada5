/*
 * Shows the splash screen for about two seconds, then moves on to the guide screen on the first
 * run or the main screen afterwards. On the first launch it also puts a launcher shortcut on the
 * home screen. In the meantime it asks SplashPresenter to run request type 1000, and a successful
 * reply sizes and loads an ad image that opens a web page when tapped. A failed reply cancels the
 * timer and moves on at once. Every exit path runs through jump() or close(), and jump() acts only
 * once.
 */
package com.dalterex.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.presenter.SplashPresenter;
import com.dalterex.mvp.view.SplashView;
import com.dalterex.news.R;
import com.dalterex.utils.Constants;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.ShortcutUtils;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.SystemTool;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.picasso.Picasso;

public class SplashActivity extends BaseActivity implements SplashView {
    private DisplayImageOptions mOptions;
    private ImageView mSplashImageView;
    private RemoteViews mRemoteViews;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private float mHeight;
    private float mWidth;
    private ImageView mLogo;
    private ImageView mImageView;
    private Handler handler;
    private Runnable runnable;
    private SplashPresenter mSplashPresenter;
    private Boolean mIsFirstIn;
    private Boolean mIsAddShortcut = false;
    /**
     * Set by the first call to jump(), so the timer firing alongside onLoadFailure can start the
     * next screen only once.
     */
    private boolean mJumped = false;
    int  mVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);



        // Both flags default to true, so a fresh install counts as a first run and gets the
        // shortcut.
        mIsFirstIn = SharedPrefsUtil.getBoolean(SplashActivity.this, "isFirstIn", true);
        mIsAddShortcut = SharedPrefsUtil.getBoolean(SplashActivity.this, "isAddShortcut", true);

        // Runs only while isAddShortcut is still true, and addShortcut2Desktop clears that flag,
        // so later launches skip it.
        if (mIsAddShortcut) {
            initShortcutAction();
            addShortcut2Desktop();
        }

        mVersionCode = SystemTool.getAppVersionCode(this);
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).displayer(new RoundedBitmapDisplayer(0)).build();


        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen size in pixels. mWidth later sets the ad view width and the aspect ratio of the
        // ad image.
        mHeight = wm.getDefaultDisplay().getHeight();
        mWidth = wm.getDefaultDisplay().getWidth();

        mLogo = (ImageView) findViewById(R.id.logo);
        mSplashImageView = (ImageView) findViewById(R.id.splash_liner);


        mSplashPresenter = new SplashPresenter(this, this);
        // The 1000 passed here is the request type that onLoadSuccess checks before building the
        // ad.
        mSplashPresenter.checkUpadate(1000, SystemTool.getAppVersionName(this));

        handler = new Handler();

        if (mIsFirstIn) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    jump();
                }

            };
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    jump();
                }

            };

        }
        // The fallback navigation after 2000 ms. onLoadFailure and a tap on the ad cancel it with
        // removeCallbacks.
        handler.postDelayed(runnable, 2000);


    }

    /**
     * 处理intent传递过来的action
     */
    private void initShortcutAction() {

        Intent launchIntent = getIntent();
        String action = launchIntent.getAction();
        // Only a launch carrying the create-shortcut action gets the shortcut intent back as its
        // result and is finished.
        if ("android.intent.action.CREATE_SHORTCUT".equals(action)) {
            Log.i("action", "create shortcut method one---------------- ");
            Intent intent = ShortcutUtils.getShortcutToDesktopIntent(this);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Saves the flag as false before broadcasting, so the broadcast is sent once per install.
     */
    private void addShortcut2Desktop() {

        // 将isAddShortcut设置为false
        SharedPrefsUtil.save(this, "isAddShortcut", false);

        // 发送添加到桌面的广播
        Intent intent = ShortcutUtils.getShortcutToDesktopIntent(this);
        sendBroadcast(intent);

    }


    @Override
    public void onLoadStart(Parameter parameter) {

    }

    @Override
    public void onLoadFinish(Parameter parameter) {

    }

    @Override
    public void onLoadFailure(Parameter parameter) {
        // 取消延时跳转，避免重复跳转
        if (handler != null) {
            // Cancelling the timer means the immediate jump below is the only navigation.
            handler.removeCallbacks(runnable);
        }
        jump();
    }

    @Override
    public void onLoadSuccess(Parameter parameter) {
        //获取广告
        if (parameter.requestType == 1000) {
            float h;
            h = mLogo.getHeight();
            View view = findViewById(R.id.top_layout);
            // The ad area is the top_layout height minus the logo height minus a 30dp margin.
            // These heights are read from views that have already been laid out.
            h = view.getHeight() - h - Utils.dip2px(this, 30);
            ViewGroup.LayoutParams ps = mSplashImageView.getLayoutParams();
            // Width-to-height ratio of the ad area. For example, with mWidth 1080 and h 1500,
            // scale is 0.72. An AppConfig size of 720x1200 gives 720/0.72 = 1000, which is not
            // above 1200, so the crop is 720x1000. A size of 1000x800 gives 1388, which is above
            // 800, so the crop is 576x800.
            float scale = mWidth / h;
            int width = (int) 0, height = (int) 0;
            if ((Constants.AppConfig.width) / scale > Constants.AppConfig.height) {
                width = (int) ((Constants.AppConfig.height) * scale);
                height = (int) Constants.AppConfig.height;

            } else {
                width = (int) (Constants.AppConfig.width);
                height = (int) ((Constants.AppConfig.width) / scale);
            }

            // The view fills the screen width and the computed ad height. The image is resized to
            // the crop size computed above, which has the same aspect ratio.
            ps.width = (int) mWidth;
            ps.height = (int) h;
            mSplashImageView.setLayoutParams(ps);

            if (StringTool.isNotEmpty(Constants.AppConfig.ad_url)) {
                mSplashImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the pending timer so it cannot open the guide or main screen on
                        // top of the web page.
                        handler.removeCallbacks(runnable);
                        Intent intent = new Intent(SplashActivity.this,
                                WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", Constants.AppConfig.ad_url);
                        bundle.putString("sourceUrl", Constants.AppConfig.ad_url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        Utils.overridePendingTransition(SplashActivity.this);
                        close();
                    }
                });

            }

            // centerCrop after resize fills the computed size exactly. Any exception is only
            // logged, and the timer still moves on.
            try {
                Picasso.with(this).load(Constants.AppConfig.splashUrl)
                        .resize(width, height)
                        .centerCrop()
                        .into(mSplashImageView);
            } catch (Exception e) {
                Log.e("SplashActivity", "广告图加载失败");
                e.printStackTrace();

            }

        }

    }


    public void jump(){
        if (mJumped) {
            return;
        }
        mJumped = true;
        // The first run goes to GuideActivity and later runs go to MainActivity. Both branches
        // play the shared transition and close this screen.
        if (mIsFirstIn) {
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
            Utils.overridePendingTransition(SplashActivity.this);
            close();

        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            Utils.overridePendingTransition(SplashActivity.this);
            close();

        }
        // Clears the ad link once the splash has been left.
        Constants.AppConfig.ad_url = "";
    }


    @Override
    public void onUpdateProgress(int progress) {


    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key so the user cannot leave the splash before it navigates.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
