/*
 * Base for a searchable load-more list that shows a swipe-refresh spinner only during the first
 * load. onViewsReady binds the views, calls initPresenter to create pageInfo and a
 * NewsInteractionPresenter for channel, wires the RecyclerView, turns the spinner on and starts
 * loadData. The first data or network-error callback stops the spinner and disables the swipe
 * gesture, so later pages show progress only through the load-more footer. search stores a new
 * keyword and resets the page count but starts no load itself.
 */
package com.dalterex.news.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.NewsInteractionPresenter;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.bean.DiscussCommentData;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;

import views.NewsInteractionView;

public abstract class CommonOnlyMoreFragment1 extends BaseLayoutFragment implements NewsInteractionView {
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    protected QuickAdapter adapter;
    protected MultiItemTypeSupport<Object> itemTypeResolver;
    protected long cursor = 0;
    protected int page = 1;
    protected PageConfig pageInfo;
    protected RelativeLayout emptyView;
    protected NewsInteractionPresenter presenter4;
    protected String channel;
    protected String keyword;
    /**
     * Private and assigned only in onViewsReady. onDataLoaded and onNetworkError use it without a
     * null check, so they rely on onViewsReady having run.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Needs recyclerView to be set, which onViewsReady does first. Rows get their layout, view
     * type and binding from the subclass, and the list holds the header/footer wrapper rather than
     * the item adapter.
     */
    protected void setupRecyclerView() {
        if (null != recyclerView) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            itemTypeResolver = new MultiItemTypeSupport<Object>() {
                @Override
                public int getLayoutId(int posistion) {
                    return getItemLayoutType(posistion);

                }

                @Override
                public int getItemViewType(int position, Object t) {
                    return CommonOnlyMoreFragment1.this.getItemViewType(position, t);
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
     * Created as a field before setupRecyclerView registers it. A footer that is Loading or at
     * TheEnd blocks new requests, so only one page is fetched at a time.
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
     * Only reruns loadData, so the page fetched depends on page, cursor or keyword as the subclass
     * keeps them; dismissLoading follows.
     */
    public void loadNextPage() {
        loadData();
        dismissLoading();
    }
    /**
     * Sets keyword, resets page to 1 and, when the fragment has arguments, also writes the keyword
     * into them under "keyword". With no arguments, only the fields change. Neither the list nor
     * the footer is cleared here, and a new load has to be started separately.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString("keyword", keyword);
        }
    }
    @Override
    public void onDataLoaded(Object o) {
        // After the first result the swipe gesture is turned off; nothing in this class turns it
        // back on, and no refresh listener is set here.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onDataEmpty(Object o) {

    }

    @Override
    public void onNetworkError(String message) {
        // An error also ends the first-load spinner and disables swiping. The footer then switches
        // to its error state, with retryClickListener attached.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.NetWorkError, retryClickListener);

    }

    @Override
    public void onCommentsLoaded(boolean b, DiscussCommentData responseInfo, String msg) {

    }

    /**
     * Sets the footer to Loading before reloading, so an end-of-list event during the retry is
     * ignored.
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Loading, null);
            loadNextPage();
        }
    };
    @Override
    public void onPageResult(int pageNumber, boolean success, int pageSize, String msg) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_only_more1;
    }

    @Override
    protected void onViewsReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (RelativeLayout) findViewById(R.id.no_data_view);
        initPresenter();
        // refreshLayout is found before setRefreshing(true), and that call comes before loadData,
        // so the first load shows the spinner without a pull.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        setupRecyclerView();
        refreshLayout.setRefreshing(true);
        loadData();
    }

    protected void initPresenter(){
        pageInfo = new PageConfig();
        pageInfo.totalCount = Integer.MAX_VALUE;
        // channel is read here, so it must be set before onViewsReady runs.
        presenter4= new NewsInteractionPresenter(getActivity(),this,channel);
    }

    /**
     * These abstract methods are package-private, so subclasses must be in this package.
     */
    abstract void convertItem(QuickViewHolder holder, Object item);
    abstract int getItemViewType(int position, Object object);
    abstract int getItemLayoutType(int posistion);
    abstract void loadData();
}
