package com.jalvirex.android.quotation.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list that asks for its next page when it is scrolled to the end while loading is enabled; the
 * screen calls onLoadComplete once the page has arrived. This list has no pull-down refresh, so
 * setPullRefreshEnabled only records the screen's choice.
 */
public class PullToRefreshListView extends LinearLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private final ListView mListView;
    private boolean mPullRefreshEnabled;
    private boolean mPullLoadEnabled;
    private boolean mLoading;
    private OnLoadListener mOnLoadListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void onLoadComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mPullLoadEnabled && !mLoading && mOnLoadListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            mOnLoadListener.onLoad();
        }
    }
}
