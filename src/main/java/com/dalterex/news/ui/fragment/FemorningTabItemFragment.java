/*
 * Abstract base for a tab page that shows one TabItem's content in a pull-to-refresh RecyclerView,
 * with scroll-to-end paging, state screens and a short tip banner. onCreate reads the TabItem from
 * the arguments, and initViews4 then builds the layout manager from the item's style, so that
 * argument must be present. initViews3 wires the refresh view, a multi-type QuickAdapter wrapped
 * in a header and footer adapter, and the load-more listener. Subclasses supply getItemType,
 * convertItem, loadData and onPullRefresh. Paging uses the footer state as a lock: Loading blocks
 * further requests until a subclass resets it, and TheEnd stops them.
 */
package com.dalterex.news.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import java.util.concurrent.TimeUnit;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import statelayout.ResourceIdConfig;
import statelayout.StateListener;
import util.ListUtil;

public abstract class FemorningTabItemFragment extends BaseLayoutFragment {
    /**
     * The layout returned by getLayoutId; subclasses may replace it before the view is created.
     */
    protected int layoutId = R.layout.fragment_femorning_tab_item;
    protected TabItem tabItem;
    protected RecyclerView recyclerView;
    protected XRefreshView refreshView;
    protected QuickAdapter<TabItem.ItemContent> adapter;
    protected MultiItemTypeSupport<TabItem.ItemContent> multiItemSupport;
    protected PageConfig pageState;
    protected ResourceIdConfig stateLayoutManager;
    protected RecyclerView.LayoutManager layoutManager;
    protected TextView tipView2;
    /**
     * Time of the last refresh in milliseconds, set by subclasses. 0 means no refresh has been
     * recorded, which turns off the stale check in setUserVisibleHint.
     */
    protected long lastRefreshTime = 0;

    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter = null;
    private long loadStartTime = 0;
    /****************************************滑动监听*****************************************/
    /**
     * 上拉下拉加载更多监听
     */
    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            super.onRefresh(isPullDown);
            // Forwards both pull-down and pull-up to onPullRefresh, the hook subclasses implement.
            onPullRefresh(isPullDown);
        }
    };

    public void onPullRefresh(boolean isPullDown) {
    }

    /**
     * 点击后底部显示加载中并重新加载
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the loading footer before reloading, which also stops the scroll listener from
            // starting a second request in the meantime.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Loading, null);
            loadData();
        }
    };

    /**
     * 滑动到底部加载更多监听
     */
    protected EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public synchronized void onLoadNextPage(View currentPageFirstItem) {
            super.onLoadNextPage(currentPageFirstItem);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            // A request is already in flight. The subclass must set the footer back to Normal or
            // TheEnd when its page arrives, or paging stays blocked.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // There are no further pages.
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // Set to Loading before loadData so that repeated scroll callbacks at the bottom
            // return early instead of requesting the same page twice.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Loading, null);
            loadData();

        }
    };

    /**
     * 点击item监听
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Item taps go to onItemClick3, which does nothing unless a subclass overrides it.
            onItemClick3(view, position);
        }
    };

    protected void onItemClick3(View view, int position) {
    }

    /****************************************滑动监听**************************************************/

    /**
     * 页面布局
     */
    @Override
    protected int getLayoutId() {
        return layoutId;
    }


    @Override
    protected void initViews4() {
        super.initViews4();
        // A new paging state is created each time the views are built. layoutManager must exist
        // before initViews3 attaches it to the RecyclerView.
        pageState = new PageConfig();
        initLayoutManager();
        showContent();
    }

    /**
     * get存储的数据
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A "tab_item" argument is required, because initLayoutManager and initViews3
            // dereference tabItem.
            tabItem = (TabItem) bundle.getSerializable("tab_item");
        }
    }

    /**
     * 实例化 LayoutManager
     */
    private void initLayoutManager() {
        // A vertical list is the default when the item has no style or its layout type is neither
        // 1 nor 2. Type 2 builds a grid with mColumns columns, so 3 puts three items in each row.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        if (tabItem.getRecyclerViewStyle() != null) {
            // 设置显示列表: 1 为列表, 2 为网格
            int layoutType = tabItem.getRecyclerViewStyle().mLayoutManager;
            switch (layoutType) {
                case 1:
                    layoutManager = new LinearLayoutManager(getContext(),
                            LinearLayoutManager.VERTICAL, false);
                    break;
                case 2:
                    layoutManager = new GridLayoutManager(getContext(),
                            tabItem.getRecyclerViewStyle().mColumns);
                    break;
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so tabItem is set before the views are built.
        readArguments();
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        tipView2 = (TextView) findViewById2(R.id.mTipView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible more than an hour (3,600,000 ms) after the last recorded refresh
        // triggers a refresh. For example, a refresh 61 minutes ago qualifies and one 59 minutes
        // ago does not.
        if (isVisibleToUser && lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime > 60 * 60 * 1000) {
            onPullRefresh(false);
        }
    }

    /**
     * 初始化加载 recycleView 数据及 展示
     */
    protected void initViews3() {
        recyclerView = (RecyclerView) findViewById2(R.id.mRecyclerView);
        refreshView = (XRefreshView) findViewById2(R.id.mRefreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setSilenceLoadMore(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置自定义刷新头部
        CustomRefreshHeader customRefreshHeader = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(customRefreshHeader);
        //设置自定义底部
        CustomRefreshFoot customFooterView = new CustomRefreshFoot(getActivity());
        refreshView.setCustomFooterView(customFooterView);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1500);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);

        // The layout for each position comes from the subclass's getItemType, while the view type
        // is taken from each item's mViewType.
        multiItemSupport = new MultiItemTypeSupport<TabItem.ItemContent>() {
            @Override
            public int getLayoutId(int pos) {
                return getItemType(pos);
            }

            @Override
            public int getItemViewType(int pos, TabItem.ItemContent itemContent) {
                return itemContent.mViewType;
            }
        };
        // The adapter is built before the scroll listener is added, so it exists before paging can
        // start.
        initAdapter();
        recyclerView.addOnScrollListener(loadMoreListener);
        if (!ListUtil.isEmpty(tabItem.getmDatas())) {
            // Items already held by the TabItem count as loaded, so paging continues after them
            // instead of starting over.
            pageState.loadedCount = tabItem.getmDatas().size();
            showContent();
        }

    }


    /**
     * 重写是否将Item变成钉子
     */
    protected boolean isPinnedItemType(int position) {
        return false;
    }

    /**
     * 数据实体类元素的多布局
     */
    protected abstract int getItemType(int position);

    protected void convertItem(@NonNull QuickViewHolder holder, TabItem.ItemContent itemContent) {
    }

    /**
     * 初始化recyclerView 的adapter
     */
    protected void initAdapter() {
        adapter = new QuickAdapter<TabItem.ItemContent>(getContext(), multiItemSupport) {
            @Override
            public boolean isPinnedViewType(int viewType) {
                // The value passed on is a view type, so overrides of isPinnedItemType receive a
                // view type.
                return isPinnedItemType(viewType);
            }

            @Override
            protected void convert(QuickViewHolder holder, TabItem.ItemContent itemContent) {
                convertItem(holder, itemContent);
            }
        };
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        // Clicks are registered on the inner adapter, while the wrapper is what the RecyclerView
        // shows.
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * 子类应该重写
     */
    public void loadData() {}

    /**
     * 状态控制
     */
    public void showContent() {
        // These state methods need stateLayoutManager, which initStateLayout creates in
        // onViewCreated.
        stateLayoutManager.showContent();
    }

    /**
     * 展示空页面
     */
    public void showEmpty() {
        stateLayoutManager.showEmpty();
    }

    /**
     * 展示网络错误页面
     */
    public void showNetError() {
        stateLayoutManager.showError();
    }

    /**
     * 展示加载页面
     */
    @Override
    protected void showLoading() {
        stateLayoutManager.showLoading();
    }

    public void bindRetryClick(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoading();
            }
        });

    }

    /**
     * The base retry only shows the loading screen; subclasses that reload data override it.
     */
    public void retryLoading() {
        showLoading();
    }


    protected boolean isRecentlyRefreshed() {
        // Refreshes less than 3000 ms apart are refused: the tip shows, the refresh spinner stops,
        // and true tells the caller to skip loading.
        if (System.currentTimeMillis() - lastRefreshTime < 3000) {
            showTip(getString(R.string.shell_refresh_too_soon));
            refreshView.stopRefresh();
            return true;
        }
        return false;
    }

    /**
     * 初始化状态控制实例, 空页面和错误页面点击后重新加载
     */
    protected void initStateLayout() {
        // Both the error screen and the empty screen get a retry tap that calls retryLoading.
        stateLayoutManager = ResourceIdConfig.create(this, new StateListener() {
            @Override
            public void onErrorView(View retryView) {
                bindRetryClick(retryView);
            }

            @Override
            public void onEmptyView(View emptyView) {
                bindRetryClick(emptyView);
            }
        });
    }

    /**
     * 展示tip提示信息
     */
    protected void showTip(String msg) {
        // While a tip is showing, new tips are dropped rather than queued.
        if (tipView2.getVisibility() != View.VISIBLE) {
            // doOnSubscribe runs on the calling thread when subscribed, so the tip appears at
            // once. The single item is emitted after 1200 ms and handled on the main thread, where
            // the tip fades out and is hidden; errors are ignored.
            Observable.just("")
                    .delay(1200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            tipView2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.flash_tip_in));
                            tipView2.setVisibility(View.VISIBLE);
                            tipView2.setText(msg);
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            tipView2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.flash_tip_out));
                            tipView2.setVisibility(View.GONE);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the state layout once the view exists, before the show methods are used.
        initStateLayout();
    }

}
