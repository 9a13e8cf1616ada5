/*
 * Shows a launcher screen that parks the web views from WebViewManager's fixed list in a
 * container, then preloads the project index page and opens OpenMainActivity after a one-second
 * delay. When H5 upgrading is supported but unzipping has not finished, the preload and the delay
 * wait for the unzip-complete broadcast instead of starting in onCreate. Both paths post the same
 * handler message, which leads to startMainActivity. Back and destroy remove any pending message
 * so the main screen is not opened afterwards.
 */
package com.jalvirex.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.framework.view.MyWebView;
import com.jalvirex.mobile.account.R;

import java.util.List;

public class OpenLauncherActivity extends Activity
{
    /**
     * The "what" value of the delayed launch message; it is checked in handleMessage and removed
     * in onBackPressed and onDestroy.
     */
    private static final int LAUNCHER_FLAG = 0x1000;
    /**
     * Delay in milliseconds between starting the preload and opening the main activity.
     */
    private static final int LAUNCHER_TIME = 1000;

    // Opens the main page once the launcher delay has elapsed
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == LAUNCHER_FLAG)
            {
                startMainActivity();
            }
        }
    };
    private FrameLayout mContainer;

    // Starts preloading once the H5 package has been unzipped
    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Does the same work as onCreate's already-finished path, so the launch runs once the
            // unzip is reported complete.
            WebViewManager.getInstance().preLoad("www/m/project/index.html", "open", true);
            mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);
        }
    };

    public static final String IS_FIRST_LAUNCHER = "is_first_launcher";

    /**
     * Starts the main screen, then detaches every fixed web view from the container before
     * finishing, since an Android view can have only one parent at a time.
     */
    final void startMainActivity()
    {
        Intent mIntent = new Intent(this, OpenMainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
        while (0 < mContainer.getChildCount())
        {
            mContainer.removeViewAt(0);
        }
        this.finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Clears the pending launch so OpenMainActivity is not started after the user has backed
        // out.
        if (mHandler.hasMessages(LAUNCHER_FLAG))
        {
            mHandler.removeMessages(LAUNCHER_FLAG);
        }
        ThinkiveInitializer.getInstance().exit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.open_activity_launcher);
        mContainer = (FrameLayout) this.findViewById(R.id.fv_webview_container);
        // Each web view in the fixed list is attached here and detached again in startMainActivity
        // or onDestroy.
        List<MyWebView> webViewList = WebViewManager.getInstance().getFixedWebViewList();
        for (MyWebView webView : webViewList)
        {
            mContainer.addView(webView);
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.jalvirex.android.h5.unzip.complete");
        // The receiver is registered before the unzip state is read, so a completion broadcast
        // arriving during this check still triggers the launch.
        registerReceiver(mReceiver, mIntentFilter);

        if (WebViewManager.getInstance().isSupportH5Upgrade())
        {
            WebViewManager.unZipState mUnZipState = WebViewManager.getInstance().getH5UnZipState();

            // In any other state nothing is scheduled here, and the launch depends entirely on the
            // broadcast.
            if (mUnZipState == WebViewManager.unZipState.STATUS_FINISHED)
            {
                WebViewManager.getInstance().preLoad("www/m/project/index.html", "open", true);
                mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);
            }
            Log.e("unZipState = " + mUnZipState.ordinal());
        }
        else
        {
            WebViewManager.getInstance().preLoad("www/m/project/index.html", "open", true);
            mHandler.sendEmptyMessageDelayed(LAUNCHER_FLAG, LAUNCHER_TIME);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Paired with registerReceiver in onCreate; the pending LAUNCHER_FLAG message is
        // removed here.
        unregisterReceiver(mReceiver);
        mHandler.removeMessages(LAUNCHER_FLAG);
        mContainer.removeAllViews();
    }

    /**
     * Returns true when no value has been stored under IS_FIRST_LAUNCHER.
     */
    public static boolean isFirstLauncher(Context context)
    {
        return PreferencesUtil.getBoolean(context, IS_FIRST_LAUNCHER, true);
    }
}
