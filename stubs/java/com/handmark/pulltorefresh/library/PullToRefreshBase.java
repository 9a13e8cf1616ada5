// Stand-in for the PullToRefresh fork the app was built with (com.github.chrisbanes.pulltorefresh 2.1.1 is served only as an apklib): only the members this app calls.
// Wraps a refreshable view under a label row: pulling down while the view is at its top (or
// setRefreshing) shows the refreshing label and calls the listener; onRefreshComplete hides it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final TextView label;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Loading...";
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }

    public final void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        label.setText(refreshingLabel);
        label.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        label.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > touchSlop && isReadyForPullDown()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = ev.getY() - downY;
        float threshold = 60 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                label.setVisibility(VISIBLE);
                label.setText(pulled > threshold ? releaseLabel : pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled > threshold) {
                    setRefreshing();
                } else {
                    label.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
