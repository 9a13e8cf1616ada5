/*
 * Base for a list screen with pull-to-refresh and load-more paging, where subclasses supply item
 * layouts, row binding, a presenter and the actual loading. onViewsReady binds the views, creates
 * pageInfo, lets the subclass set up its presenter, wires the RecyclerView and starts the first
 * load. Reaching the end of the list sets the footer to Loading and calls loadData again, and a
 * swipe calls refreshData. onRequestFinished stops the refresh spinner and returns a Loading
 * footer to Normal, which lets load-more fire again.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;

import views.RequestResultView;

public abstract class CommonMoreFragment extends BaseLayoutFragment implements RequestResultView {
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    protected QuickAdapter adapter;
    protected MultiItemTypeSupport<Object> itemTypeResolver;
    protected SwipeRefreshLayout refreshLayout;
    protected PageConfig pageInfo;
    protected RelativeLayout emptyView;
    protected String keyword;
    /**
     * Needs recyclerView to be found first, so onViewsReady calls it after findViewById. The
     * RecyclerView holds the HeaderAndFooterRecyclerViewAdapter wrapper, not the item adapter
     * itself.
     */
    protected void setupRecyclerView() {
        if (null != recyclerView) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            // Both callbacks forward to the abstract methods, so each position's layout and view
            // type come from the subclass.
            itemTypeResolver = new MultiItemTypeSupport<Object>() {
                @Override
                public int getLayoutId(int posistion) {
                    return getItemLayoutType(posistion);

                }

                @Override
                public int getItemViewType(int position, Object t) {
                    return CommonMoreFragment.this.getItemViewType(position, t);
                }

            };
            adapter = new QuickAdapter<Object>(getActivity(), itemTypeResolver) {
                @Override
                protected void convert(QuickViewHolder holder, Object item) {
                    convertItem(holder, item);
                }
            };
            HeaderAndFooterRecyclerViewAdapter mWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(mWrapperAdapter);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Built as a field initializer, so it exists before setupRecyclerView registers it. The footer
     * state acts as a lock: while it is Loading or at TheEnd, further end-of-list events are
     * ignored, so only one page is requested at a time.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View currentView) {
            super.onLoadNextPage(currentView);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Loading, null);
            loadNextPage();
        }

    };

    /**
     * Only reruns the subclass's loadData, so which page gets fetched depends on state the
     * subclass keeps; dismissLoading is called right after.
     */
    public void loadNextPage() {
        loadData();
        dismissLoading();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_more;
    }

    @Override
    protected void onViewsReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        emptyView = (RelativeLayout) findViewById(R.id.no_data_view);
        // Created before setupRecyclerView because the scroll listener and onRequestFinished read
        // pageInfo.pageSize; totalCount is set to Integer.MAX_VALUE before any data arrives.
        pageInfo = new PageConfig();
        pageInfo.totalCount = Integer.MAX_VALUE;
        // initPresenter and setupRecyclerView both run before the first loadData call, so the
        // presenter, adapter and scroll listener are in place before loading starts.
        initPresenter();
        setupRecyclerView();
        loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }


    @Override
    public void onRequestFinished(boolean isSuccess, String msg) {
        refreshLayout.setRefreshing(false);
        // The footer is reset on both success and failure, and isSuccess and msg are not read.
        // Only a Loading footer is changed, so a TheEnd or error state set elsewhere stays.
        if (null != recyclerView && RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
        }
    }

    /**
     * These abstract methods are package-private, so only subclasses in this package can implement
     * them. refreshData answers the swipe gesture, and loadData serves both the first load and
     * every next page.
     */
    abstract void convertItem(QuickViewHolder holder, Object item);
    abstract void initPresenter();
    abstract int getItemViewType(int position, Object object);
    abstract int getItemLayoutType(int posistion);
    abstract void loadData();
    abstract void refreshData();
}
