/*
 * Measures how long a fragment is actually on screen and reports that time as a page-active-time
 * event. A page counts as visible only while it is resumed, user-visible and not hidden. Each
 * lifecycle or visibility change calls updateTracking, which starts the clock when that condition
 * becomes true and reports the elapsed seconds when it becomes false. Visibility and hidden
 * changes are passed down recursively to child fragments of the same kind.
 */
package com.dalterex.news.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.db.EventBean;

import java.util.List;

import app.tracking.BehaviorTracker;
import app.tracking.ResourceMapper;

public class PageTrackFragment extends Fragment {
    private Context context;

    // 子类可设置该值,用类标签区分更加精细的埋点
    public String channelId = "";

    private boolean isPageResumed() {
        return resumed;
    }

    private void reportEvent(String eventType, long viewTime) {
        // The page id is looked up by the class's simple name in the reversed mapping. Pages
        // without an id report nothing.
        String pageId = ResourceMapper.getInstance().loadPairsReverse(context).get(getPageName());
        if (!TextUtils.isEmpty(pageId)) {
            EventBean eventBean = new EventBean();
            eventBean.setPage(pageId);
            eventBean.setEventType(eventType);
            eventBean.setObj_id(pageId + "_active_time");
            if (!TextUtils.isEmpty(channelId)) {
                // Milliseconds become whole seconds by integer division, so 2,500 ms is reported
                // as 2.
                eventBean.setData(JsonUtil.getJsonStr("channelId", channelId, "time",
                        Long.valueOf(viewTime / 1000)));
            } else {
                eventBean.setData(JsonUtil.getJsonStr("time", Long.valueOf(viewTime / 1000)));
            }

            BehaviorTracker.getInstance().track(context, eventBean);
        }
    }

    /**
     * True from markStartTime until the report, so each visible period is reported once.
     */
    private boolean tracking = false;
    private boolean hidden = false;
    private boolean firstVisible = true;
    private boolean resumed = false;
    private boolean viewDestroyed = false;
    private long visibleTime;

    // 递归dispatch 可见到子fragment
    private void dispatchVisibility(boolean isVisible) {
        updateTracking(isVisible);

        // getChildFragmentManager throws when the fragment is not attached, hence the isAdded
        // check.
        if (isAdded()) {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (childFragments != null) {
                for (Fragment childFragment : childFragments) {
                    if (childFragment instanceof PageTrackFragment) {
                        ((PageTrackFragment) childFragment).dispatchVisibility(isVisible);
                    }
                }
            }
        }
    }

    private void updateTracking(boolean isVisible) {
        if (tracking) {
            // Reports only if the page is no longer trackable, so a hide signal that arrives while
            // the page is still resumed, visible and shown keeps the clock running.
            if (!isVisible) {
                if (!isTrackable()) {
                    reportPageActiveTime();
                    tracking = false;
                }
            }
        } else {
            if (isVisible) {
                if (isTrackable()) {
                    // Passes whether this is the first visible period and whether the view was
                    // destroyed since creation; the base only records the start time.
                    markStartTime(firstVisible, viewDestroyed);
                    tracking = true;
                    firstVisible = false;
                }
            }
        }
    }

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    public boolean isTrackable() {
        return isPageResumed() && getUserVisibleHint() && !hidden;
    }

    protected void reportPageActiveTime() {
        reportEvent("pageActiveTime", (System.currentTimeMillis() - visibleTime));
    }

    protected void markStartTime(boolean isFirstVisible, boolean isViewDestroyed) {
        visibleTime = System.currentTimeMillis();
    }

    public void setPageHidden(boolean hidden) {
        // hidden is stored before updateTracking so that isTrackable sees the new value.
        this.hidden = hidden;
        updateTracking(!hidden);

        // 递归dispatch 可见到子fragment
        if (isAdded()) {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (childFragments != null) {
                for (Fragment childFragment : childFragments) {
                    if (childFragment instanceof PageTrackFragment) {
                        ((PageTrackFragment) childFragment).setPageHidden(hidden);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are reset on each creation, so a recreated fragment starts with a fresh first
        // visible period.
        tracking = false;
        hidden = false;
        firstVisible = true;
        viewDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setPageHidden(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is cleared before updateTracking so that isTrackable is false and the period is
        // reported; onResume sets it first for the same reason.
        resumed = false;
        updateTracking(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateTracking(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        dispatchVisibility(isVisibleToUser);
    }
}
