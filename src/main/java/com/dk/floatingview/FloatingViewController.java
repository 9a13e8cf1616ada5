/*
 * Keeps one DkFloatingView and moves it into the content frame of each entered activity that the
 * filter does not exclude. The current frame is held only through a weak reference; entering an
 * activity replaces it, and exiting the activity that owns it removes the view and drops the
 * reference. attachToContainer first takes the view out of any old parent, then adds it only while
 * shouldShow, set by show and hide, is true.
 */
package com.dk.floatingview;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

public class FloatingViewController implements FloatingView, ActivityLifecycleWatcher.Listener {
    private Application application;
    private WeakReference<FrameLayout> containerRef;
    private final DkFloatingView floatingView;
    private boolean shouldShow = false;
    private final boolean filterInclusive;
    private final Class<? extends Activity>[] filterActivities;


    FloatingViewController(FloatingViewHelper.Builder builder) {
        this.application = builder.application;
        filterActivities = builder.filterActivities;
        filterInclusive = builder.filterInclusive;
        // Built with the Application context, so the same view is reused across activities.
        floatingView = new DkFloatingView(application, builder.layoutId, builder.layoutParams);
        // Registers this controller to receive the activity enter and exit calls below.
        builder.callbackRegistry.setListener(this);
    }

    private void attachToContainer() {
        if (getContainer() == null) return;
        // A view can have only one parent, so it is taken out of the previous activity's frame
        // before being added to the new one.
        if (floatingView.getParent() != null) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
        }
        if (shouldShow && !ViewCompat.isAttachedToWindow(floatingView)) {
            getContainer().addView(floatingView);
        }
    }

    private void setContainer(FrameLayout container) {
        if (getContainer() != null) containerRef.clear();
        containerRef = new WeakReference<>(container);
        attachToContainer();
    }

    private void detachFromContainer(FrameLayout container) {
        // Only the exiting activity's own frame is touched: if a newer activity has already taken
        // the view, an older one exiting leaves it in place.
        if (container != null && floatingView.getParent() == container) {
            container.removeView(floatingView);
        }
        if (getContainer() != null && getContainer() == container) {
            containerRef.clear();
            containerRef = null;
        }
    }

    private FrameLayout findContent(Activity activity) {
        if (activity == null) return null;
        try {
            // android.R.id.content is the window's content frame; any exception gives null, which
            // setContainer stores and attachToContainer then skips.
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private FrameLayout getContainer() {
        if (containerRef == null) return null;
        return containerRef.get();
    }

    private boolean isListed(Activity activity) {
        for (Class<? extends Activity> c : filterActivities) {
            // Matches exact class names, so a subclass of a listed activity is not matched.
            if (c.getName().equals(activity.getClass().getName())) return true;
        }
        return false;
    }

    // true when the floating view must not be shown in this activity
    private boolean isActivityExcluded(Activity activity) {
        // Example: setFilter(true, A) shows the view everywhere but A; setFilter(false, A) shows
        // it only in A.
        if (filterInclusive) {
            if (filterActivities == null) {
                return false;
            } else if (filterActivities.length > 0) {
                // Every filter entry is compared, by class name. An empty array excludes
                // nothing. In non-inclusive mode a null filter excludes every activity.
                return isListed(activity);
            }
        } else {
            if (filterActivities == null) {
                return true;
            } else if (filterActivities.length > 0) {
                return !isListed(activity);
            }
        }
        return false;
    }

    @Override
    public void setClickListener(DkFloatingView.OnFloatingClickListener listener) {
        floatingView.setOnClickListener(listener);
    }

    @Override
    public void onActivityEnter(Activity activity) {
        if (isActivityExcluded(activity)) return;
        setContainer(findContent(activity));
    }

    @Override
    public void onActivityExit(Activity activity) {
        if (isActivityExcluded(activity)) return;
        detachFromContainer(findContent(activity));
    }

    @Override
    public View getView() {
        return floatingView.getView();
    }

    @Override
    public void hide() {
        shouldShow = false;
        // With shouldShow false this only removes the view; the container is kept, so a following
        // show() attaches the view again.
        attachToContainer();
    }

    @Override
    public void show() {
        shouldShow = true;
        attachToContainer();
    }
}
