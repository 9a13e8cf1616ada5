// Stands for the Thinkive framework's TaskScheduler (SDK not served): runs tasks one by one on a
// background thread.
package com.android.thinkive.framework.compatible;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context context;

    public TaskScheduler(Context context) {
        this.context = context;
    }

    public void start(final CallBack.SchedulerCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callBack.handler(new MessageAction(context));
            }
        });
    }
}
