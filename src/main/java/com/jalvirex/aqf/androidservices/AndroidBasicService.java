/*
 * Base for background services that repeat work on one java.util.Timer and send network requests
 * through the shared scheduler from the ThinkiveInitializer singleton. Subclasses call startTimer
 * with a task, a delay and a period, and call stopTimer when they are destroyed.
 */
package com.jalvirex.aqf.androidservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.TaskScheduler;

import java.util.Timer;
import java.util.TimerTask;

public class AndroidBasicService extends Service {
    
    /**
     * One Timer per service instance; stopTimer cancels only the task, so startTimer can schedule
     * again on this same Timer.
     */
    private Timer mTimer = new Timer();
    private TimerTask mTimerTask;
    
    private TaskScheduler getTaskScheduler() {
        return ThinkiveInitializer.getInstance().getScheduler();
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    public void startTask(CallBack.SchedulerCallBack schedulerCallBack) {
        getTaskScheduler().start(schedulerCallBack);
    }
    
    @SuppressWarnings("ALL")
    protected void startTimer(TimerTask timerTask, long delay, long period) {
        // Cancels the previous task first, so at most one task from this service stays scheduled;
        // schedule failures, such as reusing a TimerTask, are caught below.
        stopTimer();
        try {
            mTimerTask = timerTask;
            mTimer.schedule(timerTask, delay, period);
            Log.i("DEBUG", getClass().getSimpleName() + "服务开启");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @SuppressWarnings("ALL")
    protected void stopTimer() {
        try {
            //定时器关闭
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            Log.i("DEBUG", getClass().getSimpleName() + "服务关闭");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
    }
}
