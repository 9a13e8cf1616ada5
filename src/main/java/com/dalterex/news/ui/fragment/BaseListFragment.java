package com.dalterex.news.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseFragment;

/**
 * A pull-to-refresh list with a loading view, an empty view (the first page came back empty) and
 * a no-content view (nothing could be loaded). Subclasses set up the list in initViews, show the
 * share button in initShareButton, and load in onRefresh and loadNextPage.
 */
public abstract class BaseListFragment extends NBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private View loadingView;
    private View emptyView;
    private View noContentView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        initViews();
    }

    protected void initViews() {
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);
        loadingView = findView(R.id.loading);
        emptyView = findView(R.id.empty_view);
        noContentView = findView(R.id.tv_no_content);
        refreshLayout.setOnRefreshListener(this);
        initShareButton();
    }

    /** The share button stays hidden unless a subclass shows it. */
    protected void initShareButton() {
    }

    @Override
    public void onRefresh() {
        emptyView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
    }

    public void loadNextPage() {
    }

    protected void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void showEmptyView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    protected void showNoContentView() {
        loadingView.setVisibility(View.GONE);
        noContentView.setVisibility(View.VISIBLE);
    }

    protected void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        loadingView.setVisibility(View.GONE);
        stopRefreshing();
    }
}
