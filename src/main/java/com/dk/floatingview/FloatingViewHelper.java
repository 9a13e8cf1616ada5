/*
 * A static entry point: with2 creates and stores a Builder, which registers an activity lifecycle
 * watcher at once; layout and filter come through its chained setters, build creates the
 * FloatingViewController, and getFloatingView then returns it from the stored builder.
 */
package com.dk.floatingview;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public class FloatingViewHelper {

    private static Builder instance;

    public static FloatingView getFloatingView() {
        if (instance == null) {
            throw new IllegalArgumentException("can not invoke before with()!");
        }
        // Returns null if with2 was called but build has not run yet.
        return instance.floatingView;
    }

    public static Builder with2(Application app) {
        // Each call replaces the stored builder and registers a new watcher.
        return instance = new Builder(app);
    }

    public static class Builder {
        Application application;
        FloatingView floatingView;
        int layoutId;
        ViewGroup.LayoutParams layoutParams;
        boolean filterInclusive;
        Class<? extends Activity>[] filterActivities;
        ActivityLifecycleWatcher callbackRegistry;

        public void build() {
            floatingView = new FloatingViewController(this);
        }

        private Builder(Application application) {
            this.application = application;
            callbackRegistry = new ActivityLifecycleWatcher().register(application);
        }

        /**
         * With no classes the array is empty and no activity is excluded.
         */
        public Builder setFilter(boolean inclusive, Class<? extends Activity>... activities) {
            filterActivities = activities;
            filterInclusive = inclusive;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

    }
}
