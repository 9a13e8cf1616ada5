// Stand-in for the extra classes of the PictureSelector fork the app was built with (served upstream v3.11.1 lacks them): only the members this app calls.
// Keeps the picture selector's open activities (those of com.luck.picture.lib) so they can be closed:
// finishCurActivity closes the newest, AppExit closes them all. It does not end the process.
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PSActManager {
    private static PSActManager manager;
    private final List<Activity> activities = new ArrayList<>();

    private PSActManager() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                app.registerActivityLifecycleCallbacks(new Tracker());
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // No application to watch: nothing is tracked.
        }
    }

    public static synchronized PSActManager getActManager() {
        if (manager == null) {
            manager = new PSActManager();
        }
        return manager;
    }

    public void finishCurActivity() {
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).finish();
        }
    }

    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    private class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity.getClass().getName().startsWith("com.luck.picture.lib.")) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
