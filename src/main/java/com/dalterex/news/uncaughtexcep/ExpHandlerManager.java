/*
 * Provides an ExceptionCallback that decides how an uncaught exception ends the app. In the
 * foreground it passes the throwable to ExceptionHandleActivity for display; in the background it
 * reports the error, saves a log with ExceptionHandler, closes activity stacks and exits.
 * getHandler returns the one callback instance that this manager holds.
 */
package com.dalterex.news.uncaughtexcep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.luck.picture.lib.utils.PSActManager;
import com.umeng.analytics.MobclickAgent;

import callback.ExceptionCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.tracking.BehaviorTracker;
import stack.ActivityStackUtil;
import appstate.AppForegroundUtils;

public class ExpHandlerManager {
    private Context context;
    public ExpHandlerManager(Context context){
        this.context=context;
    }

    ExceptionCallback handler = new ExceptionCallback() {

        @Override
        public void onException(Thread thread, Throwable throwable) {
            StringWriter stackTrace = new StringWriter();
            //throwable保存了出现崩溃时的所有信息，可以打印出来定位崩溃原因。
            throwable.printStackTrace(new PrintWriter(stackTrace));

            // Throwable is Serializable, so it can travel as a bundle extra under the key
            // ExceptionHandleActivity reads; NEW_TASK is needed because context may not be an
            // Activity.
            if (AppForegroundUtils.isForeground(context)){
                Intent intent = new Intent(context, ExceptionHandleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("uncaught_exception_mark", throwable);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
            else{
                // Order: upload tracked behavior, report to analytics, save the log locally, tell
                // analytics the process is ending, close activity stacks, then kill the process.
                BehaviorTracker.getInstance().upload(context.getApplicationContext());
                MobclickAgent.reportError(context, throwable);
                ExceptionHandler exceptionHandler = new ExceptionHandler(context);
                exceptionHandler.handleCrash(throwable);
                MobclickAgent.onKillProcess(context);
                ActivityStackUtil.getInstance().exitApp(context,true);
                PSActManager.getActManager().AppExit(context, true);
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }

    };


    /**
     * Returns the same instance on every call.
     */
    public ExceptionCallback getHandler() {
        return handler;
    }
}
