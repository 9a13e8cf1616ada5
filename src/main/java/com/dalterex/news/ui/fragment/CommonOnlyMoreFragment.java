/*
 * Base for a load-more list without pull-to-refresh, built around a NewsInteractionPresenter
 * created for the channel field. onViewsReady binds the list and empty view, calls initPresenter
 * to create pageInfo and the presenter, wires the RecyclerView and starts the first load. Reaching
 * the end of the list sets the footer to Loading and reruns loadData, unless the footer is already
 * Loading or at TheEnd. A network error puts the footer into its error state with a retry listener
 * that starts the same next-page load.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public abstract class CommonOnlyMoreFragment extends BaseLayoutFragment implements NewsInteractionView {
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    protected QuickAdapter adapter;
    protected MultiItemTypeSupport<Object> itemTypeResolver;
    protected long cursor = 0;
    protected int page = 1;
    protected PageConfig pageInfo;
    protected RelativeLayout emptyView;
    protected NewsInteractionPresenter presenter3;
    protected String channel;
    /**
     * Needs recyclerView to be set, which onViewsReady does first. The subclass supplies each
     * row's layout, view type and binding through the abstract methods, and the list holds the
     * header/footer wrapper rather than the item adapter.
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
                    return CommonOnlyMoreFragment.this.getItemViewType(position, t);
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
     * Created as a field before setupRecyclerView registers it. Checking the footer first keeps
     * one page request at a time and stops paging after TheEnd.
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
     * Only reruns loadData, so which page is fetched depends on state the subclass keeps, such as
     * page or cursor; dismissLoading follows.
     */
    public void loadNextPage() {
        loadData();
        dismissLoading();
    }
    @Override
    public void onDataLoaded(Object o) {

    }

    @Override
    public void onDataEmpty(Object o) {

    }

    @Override
    public void onNetworkError(String message) {
        // The message is not read and every network error ends up in the footer, whichever load
        // failed. A tap on the footer goes to retryClickListener.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.NetWorkError, retryClickListener);

    }

    @Override
    public void onCommentsLoaded(boolean b, DiscussCommentData responseInfo, String msg) {

    }

    /**
     * Follows the same path as the scroll listener: the footer goes to Loading first, so an
     * end-of-list event during the retry is ignored, and then the page is requested again.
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
    protected int getLayoutId() {
        return R.layout.fragment_common_only_more;
    }

    @Override
    protected void onViewsReady() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (RelativeLayout) findViewById(R.id.no_data_view);
        // initPresenter runs before setupRecyclerView and loadData, so pageInfo and the presenter
        // exist before any load or scroll.
        initPresenter();
        setupRecyclerView();
        loadData();
    }

    /**
     * pageInfo is created here rather than in onViewsReady, so an override has to keep creating
     * it; the scroll listener, retry listener and error footer all read pageInfo.pageSize.
     */
    protected void initPresenter(){
        pageInfo = new PageConfig();
        pageInfo.totalCount = Integer.MAX_VALUE;
        // channel is read at this point, so it must be set before onViewsReady runs. The presenter
        // gets this fragment as its NewsInteractionView.
        presenter3= new NewsInteractionPresenter(getActivity(),this,channel);
    }

    /**
     * These abstract methods are package-private, so subclasses must be in this package. Unlike
     * CommonMoreFragment, initPresenter is concrete here.
     */
    abstract void convertItem(QuickViewHolder holder, Object item);
    abstract int getItemViewType(int position, Object object);
    abstract int getItemLayoutType(int posistion);
    abstract void loadData();
}
