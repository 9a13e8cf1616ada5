/*
 * Provides an abstract fragment base that shows one tab's list in a RecyclerView inside an
 * XRefreshView, with empty, error and loading pages driven by a ResourceIdConfig. onCreate reads
 * the TabItem from the arguments, onViewCreated builds the status helper, and initViews4 creates
 * the PageConfig and the layout manager, so initRecyclerView needs all three before it runs. Rows
 * flow through a QuickAdapter inside a header-and-footer wrapper, and binding and view types are
 * delegated to the subclass's abstract methods. Pull-down refresh reaches onRefreshing, while
 * scrolling to the end or tapping the footer reaches loadMoreData; both hooks are empty here for
 * subclasses to fill.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.WrapContentLinerLayout;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import statelayout.ResourceIdConfig;
import statelayout.StateListener;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;
import util.ListUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * fragment 加载Layout + 适配器 (list批量加载实现)
 * <p/>
 * <p/>
 * 加载下一页父类：由subclass行为：@loadMoreData
 */
public abstract class NewTabItemFragment extends BaseLayoutFragment {

    protected RecyclerView recyclerView;
    protected XRefreshView refreshView;
    protected RecyclerView.LayoutManager layoutManager;
    protected TextView hintView; //XRefresh 提示文字
    protected ResourceIdConfig statusHelper;
    //默认的常规的Layout+适配器+状态
    protected int layoutId = R.layout.framelayout_recycler_view;
    //Activity下Fragment分发后收集
    protected TabItem tabItem;
    /**
     * Time of the last refresh in epoch milliseconds; this class only reads it, and the value 0
     * turns off the hourly auto-refresh in setUserVisibleHint.
     */
    protected long lastRefreshTime = 0;
    //收集数据状态
    protected PageConfig pageState;
    /**
     * The wrapper, not the plain adapter, is what gets set on the RecyclerView, so header and
     * footer views can sit around the data rows.
     */
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Tab fragment Init
     */
    private void initTabItem() {
        // Without arguments, or without the "tab_item" key, tabItem stays null, and
        // initLayoutManager and initRecyclerView then throw a NullPointerException when they
        // dereference it.
        Bundle args = getArguments();
        if (args != null) {
            tabItem = (TabItem) args.getSerializable("tab_item");
        }
    }

    /**
     * init LayoutManager
     * 1. default Linear
     */
    private void initLayoutManager() {
        // Starts as a vertical linear list, so a missing style, or a mLayoutManager value other
        // than 1 or 2, still leaves a usable manager.
        layoutManager = new WrapContentLinerLayout(getContext(), LinearLayout.VERTICAL, false) ;
        if (tabItem.getRecyclerViewStyle() != null) {
            switch (tabItem.getRecyclerViewStyle().mLayoutManager) {
                case TabItem.RecyclerViewStyle.LINEARLAYOUT_MANAGER:
                    layoutManager =  new WrapContentLinerLayout(getContext(), LinearLayout.VERTICAL, false) ;
                    break;
                case TabItem.RecyclerViewStyle.GRIDLAYOUT_MANAGER:
                    // mColumns becomes the span count; GridLayoutManager rejects values below 1,
                    // and RecyclerViewStyle leaves the field at 0 unless it is set.
                    layoutManager = new GridLayoutManager(getContext(), tabItem.getRecyclerViewStyle().mColumns);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * recyclerView 页面状态
     */
    protected void initStatusHelper() {
        // Both the empty page and the error page get a click handler that calls onRetryClick, so
        // tapping either one shows the loading state unless a subclass overrides the retry.
        statusHelper = ResourceIdConfig.create(this, new StateListener() {
            @Override
            public void onEmptyView(View view) {
                setRetryListener(view);
            }

            @Override
            public void onErrorView(View view) {
                setRetryListener(view);
            }
        });
    }

    protected QuickAdapter adapter;

    protected MultiItemTypeSupport<Object> itemTypeSupport;

    /**
     * recyclerView 初始化
     */
    protected void initRecyclerView() {
        //IDS INIT
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshView = (XRefreshView) findViewById(R.id.refresh);

        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        refreshView.setAutoRefresh(false);
        // Uses the manager that initViews4 built, so this method must run after initViews4.
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //自定义刷新头
        CustomRefreshHeader refreshHeader = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(refreshHeader);
        //自定义刷新页脚
        CustomRefreshFoot refreshFooter = new CustomRefreshFoot(getActivity());
        refreshView.setCustomFooterView(refreshFooter);
        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1100);
        refreshView.setMoveForHorizontal(true);
        // Pull-down refresh goes through refreshListener to onRefreshing; paging is driven by the
        // loadMoreListener added below.
        refreshView.setXRefreshViewListener(refreshListener);
        refreshView.setDampingRatio(5.0f);

        //items 类型由子类决定
        itemTypeSupport = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object itemT) {
                return NewTabItemFragment.this.getItemType(position, itemT);
            }

            @Override
            public int getLayoutId(int position) {
                return NewTabItemFragment.this.getSpanSize(position);
            }
        };
        // initAdapter reads itemTypeSupport, which is why that object is built first.
        initAdapter();

        recyclerView.addOnScrollListener(loadMoreListener);

        // getmDatas creates an empty list when none is set, so this never sees null from it; a tab
        // preloaded with, for example, 20 items records totalCount 20 and shows content, while an
        // empty tab keeps the current page state.
        if (!ListUtil.isEmpty(tabItem.getmDatas())) {
            pageState.totalCount = tabItem.getmDatas().size();
            showContent();
        }
    }

    /**
     * 默认不是Pinned view
     * @param viewType
     * @return
     */
    protected boolean isPinnedItemType(int viewType) {
        // Subclasses override this to mark view types whose rows stay pinned; the default pins
        // nothing.
        return false;
    }

    /**
     * 下拉刷新事件
     * @param isPullDown
     */
    public void onRefreshing(boolean isPullDown){

    }

    /**
     * 加载下一页事件
     */
    public void loadMoreData(){

    }

    /**
     * Runs the library's default handling first, then passes the pull direction to onRefreshing.
     */
    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(final boolean isPullDown) {
            super.onRefresh(isPullDown);
            onRefreshing(isPullDown);
        }
    };

    /**
     * 是刷新太快
     *
     * @return
     */
    protected boolean isRefreshTooFast() {
        // Refreshes less than 3000 ms apart are refused. With lastRefreshTime 10000 and now 12000
        // the gap is 2000, so the hint shows, the spinner stops, and true is returned so the
        // caller can skip loading. With lastRefreshTime 0 the gap is the full epoch time and the
        // check passes.
        if (System.currentTimeMillis() - lastRefreshTime < 3000) {
            showHintMessage(getString(R.string.refresh_too_fast));
            refreshView.stopRefresh();
            return true;
        }
        return false;
    }


    protected void initAdapter() {
        // Binding of each row is delegated to the subclass's convertItem.
        adapter = new QuickAdapter<Object>(getContext(), itemTypeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                NewTabItemFragment.this.convertItem(holder, item);
            }

            @Override
            public boolean isPinnedViewType(int position) {
                return NewTabItemFragment.this.isPinnedItemType(position);
            }
        };
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
    }


    /**
     * 点击页脚：显示加载中并加载下一页
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets the footer to Loading before fetching, so an end-of-list event arriving in the
            // meantime sees Loading and does not start a second fetch; this path does not check
            // hasMore.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Loading, null);
            loadMoreData();
        }
    };

    /**
     * 滚动到底部时加载下一页
     */
    protected EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // The footer state is the only guard against parallel page loads: while it reads
            // Loading, further end-of-list events return early.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            //already loading, return
            LoadingFooter.State state2 = LoadingFooter.State.Loading;
            if (state == state2) {
                return;
            }

            // hasMore decides between fetching the next page and showing the TheEnd footer. The
            // footer has to leave the Loading state after loadMoreData completes, or the early
            // return above blocks every later event.
            if (pageState.hasMore()) { //加载更多
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, state2, null);
                loadMoreData();
            } else { //显示加载到底的提示
                // 已经加载完所有
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    public void setRetryListener(View errorView) {
        // Attached to the status helper's empty and error views; a click anywhere on the view
        // triggers onRetryClick.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
    }

    /**
     * These state methods forward to statusHelper, so they need initStatusHelper to have run in
     * onViewCreated.
     */
    @Override
    protected void showLoading() {
        statusHelper.showLoading();
    }

    public void showContent() {
        statusHelper.showContent();
    }

    public void showEmptyView() {
        statusHelper.showEmpty();
    }

    public void showErrorView() {
        statusHelper.showError();
    }


    /**
     * The default retry only switches to the loading page; an override is where an actual reload
     * would go.
     */
    public void onRetryClick() {
        showLoading();
    }

    /**
     * convert viewholder item 更新UI界面子类实现
     *
     * @param holder
     * @param t
     */
    public abstract void convertItem(QuickViewHolder holder, Object t);

    /**
     * RecyclerView 与里面items 存储布局Id 对应关系 ,由子类实现
     *
     * @param position
     * @param t
     * @return
     */
    public abstract int getItemType(int position, Object t);

    /**
     * 多布局对应Gridlayout 占几格，由子类实现
     *
     * @param position
     * @return
     */
    protected abstract int getSpanSize(int position);

    /**
     * XRefresh 显示提示信息
     *
     * @param message
     */
    protected void showHintMessage(final String message) {
        // Only one hint shows at a time: while hintView is visible, new messages are dropped. The
        // text fades in on subscription and fades out after a 1200 ms delay on the main thread.
        // hintView must already have been found in onViewsReady.
        if (hintView.getVisibility() != View.VISIBLE) {
            Observable.just("").delay(1200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            hintView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_visible));
                            hintView.setVisibility(View.VISIBLE);
                            hintView.setText(message);
                        }
                    }).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    hintView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_gone));
                    hintView.setVisibility(View.GONE);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /************
     * Fragment 生命周期
     *******/

    @Override
    protected int getLayoutId() {
        // Defaults to the shared recycler layout; a subclass can assign a different layoutId.
        return layoutId;
    }

    @Override
    protected void initViews4() {
        super.initViews4();
        //初始化状态对象
        pageState = new PageConfig();
        initLayoutManager();
        // showContent uses statusHelper, so it relies on onViewCreated having created the helper
        // before this runs.
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the tab here, before any view setup, makes tabItem available to
        // initLayoutManager.
        initTabItem();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init error and empty page assets
        initStatusHelper();
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        //找到提示文字
        hintView = (TextView) findViewById(R.id.text_hint_view);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When the tab becomes visible more than one hour (1000*60*60 = 3,600,000 ms) after
            // the last refresh, a non-pull-down refresh is started; a tab never refreshed, with
            // lastRefreshTime 0, is skipped.
            if (lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 60) {
                onRefreshing(false);
            }
        }
    }
}
