/*
 * Receives WeChat callbacks through ShareSDK's WechatHandlerActivity and makes sure the app is
 * visible. Both handlers ignore a null message. onGetMessageFromWXReq always starts the package's
 * launch intent. onShowMessageFromWXReq starts the launch intent only when MainActivity is not
 * found as a task's base activity; otherwise it relaunches StartActivity with launcher-style flags
 * so the existing task comes forward.
 */
package com.dalterex.news.wxapi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.StartActivity;

import java.util.List;

/**
 * 微信回调接收Activity
 */
public class WXEntryActivity extends WechatHandlerActivity {


    /**
     * 处理微信发出的向第三方应用请求app message，打开本应用
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            PackageManager packageManager = getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());
            startActivity(launchIntent);
        }
    }

    /**
     * 微信主动唤起直接冷启动点击后直接显示应用，前台前主动返回前台，总之保证应用可见
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            if(!isActivityRunning(this, MainActivity.class)){

                PackageManager packageManager = getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());

                startActivity(launchIntent);

            }
            else{
                //已启动，保证应用在前台
                launchStartActivity();
            }

        }

    }

    /**
     * 判断activity是否启动
     */
    public static boolean isActivityRunning(Context context, Class<?> cls){

        // Resolving the intent gives the component name to compare; if the class does not resolve,
        // the method returns false.
        ComponentName tr = new Intent(context, cls).resolveActivity(context.getPackageManager());
        if(tr!=null){
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to 10 tasks are examined, and a match needs MainActivity as a task's base
            // (root) activity, not just somewhere in its stack.
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);

            for (ActivityManager.RunningTaskInfo taskInfo : list) {
                if (taskInfo.baseActivity.equals(tr)){
                    return true;
                }
            }
        }

        return false;
    }
    private void launchStartActivity(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(getApplicationContext().getPackageName(),StartActivity.class.getName()));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // ACTION_MAIN with the launcher category and RESET_TASK_IF_NEEDED imitates a launcher tap,
        // so an existing task is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Starting from the application context requires the NEW_TASK flag set above.
        getApplicationContext().startActivity(intent);
    }

}
