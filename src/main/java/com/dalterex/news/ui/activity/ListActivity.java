/*
 * Base for vertical pull-to-refresh list screens built on XRefreshView, with a QuickAdapter
 * wrapped in a header-and-footer adapter. init creates the page counter and builds the list,
 * sending each item bind and click to overridable hooks. setupRecyclerView uses the views found in
 * initViews, so those views must already be looked up when init reaches it. Pulling calls
 * loadNewData with the pull direction, and scrollListener checks for loads already in progress
 * before it calls loadOldData.
 */
package com.dalterex.news.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import recycler.PageConfig;

/**
 * Base screen for a pull-to-refresh vertical list. Subclasses supply getListLayoutId(),
 * bindItem(), onItemClick(), loadNewData() and loadOldData().
 */
public abstract class ListActivity extends NBaseActivity {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    QuickAdapter adapter;
    XRefreshView refreshView;

    /**
     * Its pageSize is passed to the footer state whenever the next page starts loading.
     */
    protected PageConfig pageCounter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void init() {
        super.init();
        pageCounter = new PageConfig();
        setupRecyclerView();
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) getView(R.id.recyclerview);
        refreshView = (XRefreshView) getView(R.id.refreshView);

    }

    /**
     * Called from the adapter's convert for every item; the default binds nothing.
     */
    protected void bindItem(QuickViewHolder holder,Object object){

    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        CustomRefreshHeader header = new CustomRefreshHeader(this);
        refreshView.setCustomHeaderView(header);
        CustomRefreshFoot foot = new CustomRefreshFoot(this);
        refreshView.setCustomFooterView(foot);

        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1500);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);
        // The item layout comes from getListLayoutId, whose default returns 0, so subclasses need
        // to override it to get real rows.
        adapter = new QuickAdapter<Object>(this,getListLayoutId()) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                bindItem(holder,item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ListActivity.this.onItemClick(view,position);
            }
        });

        // The wrapper lets RecyclerViewStateUtils attach and change the loading footer around the
        // inner adapter.
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

    }

    /**
     * Default item layout id of 0.
     */
    protected int getListLayoutId(){
        return 0;
    }

    protected void onItemClick(View view,int position){

    }


    @Override
    protected void setListeners() {
        // The listener is set again here; it is the same instance already given during
        // setupRecyclerView.
        refreshView.setXRefreshViewListener(refreshListener);
    }

    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            super.onRefresh(isPullDown);
            loadNewData(isPullDown);
        }
    };

    protected EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            // Paging is skipped while a pull load is running, while the footer already shows
            // Loading, and after it shows TheEnd.
            if (refreshView.mPullLoading) {
                return;
            }
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // The footer is marked Loading before loadOldData() is called, so that repeated scroll
            // events are ignored until a subclass resets the state.
            RecyclerViewStateUtils.setFooterViewState(ListActivity.this, recyclerView, pageCounter.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };

    /**
     * Hook for fetching the next page; subclasses should move the footer out of Loading when done,
     * or paging stops.
     */
    protected void loadOldData(){

    }

    /**
     * Hook for a refresh; isPullDown is passed on unchanged from XRefreshView.
     */
    protected void loadNewData(boolean isPullDown){

    }
}
