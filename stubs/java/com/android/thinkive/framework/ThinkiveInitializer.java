// Stands for the Thinkive mobile framework's ThinkiveInitializer (SDK not served): keeps the
// application it was started with, the SDK activities that are open, by class name, and the
// Volley queue the SDK loads its images with.
package com.android.thinkive.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.compatible.TaskScheduler;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.LinkedHashMap;
import java.util.Map;

public class ThinkiveInitializer {
    private static final ThinkiveInitializer INSTANCE = new ThinkiveInitializer();
    private final Map<String, Activity> activities = new LinkedHashMap<>();
    private Application application;
    private TaskScheduler scheduler;
    private RequestQueue requestQueue;

    public static ThinkiveInitializer getInstance() {
        return INSTANCE;
    }

    public void initialze(Application application) {
        this.application = application;
    }

    public Application getContext() {
        return application;
    }

    /** A handler on the main thread. */
    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public synchronized TaskScheduler getScheduler() {
        if (scheduler == null) {
            scheduler = new TaskScheduler(application);
        }
        return scheduler;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(application);
        }
        return requestQueue;
    }

    public void pushActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    public void popActivity(String name) {
        activities.remove(name);
    }

    /** Closes every open SDK activity. */
    public void exit() {
        for (Activity activity : activities.values()) {
            activity.finish();
        }
        activities.clear();
    }
}
