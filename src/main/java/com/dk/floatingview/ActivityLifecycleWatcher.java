package com.dk.floatingview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the floating view controller which activity is in front: enter when one starts, exit when
 * one stops (which may come after the next one's enter).
 */
public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onActivityEnter(Activity activity);

        void onActivityExit(Activity activity);
    }

    private Listener listener;

    public ActivityLifecycleWatcher register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (listener != null) listener.onActivityEnter(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (listener != null) listener.onActivityExit(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
