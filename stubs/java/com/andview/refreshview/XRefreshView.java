// Stand-in for XRefreshView (com.huxq17.xrefreshview:xrefreshview), not served: only the members this app calls.
// A pull down past the threshold (or startRefresh) shows the header and calls the listener's refresh;
// scrolling the content to its end (or pulling up there) shows the footer and calls its load-more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class XRefreshView extends LinearLayout {
    public boolean mPullRefreshing;
    public boolean mPullLoading;

    private SimpleXRefreshListener listener;
    private View header;
    private View footer;
    private boolean pullLoadEnable = true;
    private boolean autoRefresh;
    private boolean autoLoadMore = true;
    private boolean silenceLoadMore;
    private boolean interceptDisallowed;
    private boolean emptyViewEnabled;
    private float dampingRatio = 1.8f;
    private float downY;
    private float pulled;
    private boolean dragging;
    private final int touchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(SimpleXRefreshListener l) {
        listener = l;
    }

    public void setCustomHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoRefresh(boolean auto) {
        autoRefresh = auto;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setSilenceLoadMore(boolean silence) {
        silenceLoadMore = silence;
    }

    public void setPinnedTime(int ms) {
    }

    public void setMoveForHorizontal(boolean move) {
    }

    public void setDampingRatio(float ratio) {
        dampingRatio = ratio;
    }

    public void enableReleaseToLoadMore(boolean enable) {
    }

    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }

    public void enableEmptyView(boolean enable) {
        emptyViewEnabled = enable;
    }

    public void disallowInterceptTouchEvent(boolean disallow) {
        interceptDisallowed = disallow;
    }

    public void startRefresh() {
        if (mPullRefreshing || listener == null) {
            return;
        }
        mPullRefreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        listener.onRefresh(true);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void stopLoadMore(boolean hideFooter) {
        mPullLoading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private void loadMore() {
        if (mPullLoading || mPullRefreshing || !pullLoadEnable || listener == null) {
            return;
        }
        mPullLoading = true;
        if (footer != null && !silenceLoadMore) {
            footer.setVisibility(VISIBLE);
        }
        listener.onLoadMore(silenceLoadMore);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !rv.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptDisallowed || mPullRefreshing) {
            return false;
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean atTop = content == null || !content.canScrollVertically(-1);
                boolean atEnd = content == null || !content.canScrollVertically(1);
                if ((dy > touchSlop && atTop) || (dy < -touchSlop && atEnd && pullLoadEnable)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulled = (ev.getY() - downY) / dampingRatio;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float threshold = 40 * getResources().getDisplayMetrics().density;
                if (pulled > threshold) {
                    startRefresh();
                } else if (pulled < -threshold) {
                    loadMore();
                }
                pulled = 0;
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public static class SimpleXRefreshListener {

        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }
}
