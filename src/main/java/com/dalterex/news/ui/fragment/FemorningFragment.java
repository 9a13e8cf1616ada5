/*
 * Shows a paged news list for one channel, fed by NewsListPresenter. initViews4 resets the
 * cursors, then either loads cached news when offline or starts a NEW fetch; the presenter's
 * onNewsRefreshed and onNewsLoaded callbacks both pass into handleNewsResult. Two cursors are
 * kept: latestFetchTime is the anchor for NEW fetches, and oldestPublishTime is the anchor for OLD
 * fetches made from loadData. handleNewsResult wraps each FeNews as a list item, puts NEW batches
 * at the top (caching them) and OLD batches at the bottom, and sets the footer state. The two
 * RxBus observables registered in initViews4 are unregistered in onDestroy.
 */
package com.dalterex.news.ui.fragment;

import com.dalterex.news.R;
import view.NewsListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.FeMorningViews;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_NEWS_SKIP;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import util.ListUtil;
import util.NetworkUtil;

import bus.RxBus;

import toast.ToastUtil;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import app.presenter.NewsListPresenter;

/**
 * 功能描述：财经早餐
 */
public class FemorningFragment extends FemorningTabItemFragment implements NewsListView {
    public static int requestCode = 103;
    LinearLayout emptyLayout;
    /**
     * Set to the current wall-clock millis on every handled result, empty or not, and passed as
     * the anchor for NEW fetches; it is 0 until the first result arrives.
     */
    private long latestFetchTime = 0;
    /**
     * oldestPublishTime is the anchor for OLD (paging) fetches. It is taken from the last element
     * of the first non-empty batch and of each non-empty OLD batch, so an empty batch keeps the
     * previous cursor.
     */
    private long oldestPublishTime = 0;
    /**
     * Created in initViews4, so retryLoading, loadData and onPullRefresh depend on initViews4
     * having run first.
     */
    NewsListPresenter femorningPresenter;
    /**
     * Kept so onDestroy can unregister these same observables from RxBus.
     */
    private Observable<Boolean> picModelChangedSubscription;
    private Observable<Boolean> refreshNewsSubscription;

    /**
     * Called once from initViews4; each further call would add another divider decoration to the
     * same RecyclerView.
     */
    private void addDividerDecoration() {
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.c_add_divider_003b))
                .size(getResources().getDimensionPixelSize(R.dimen.d_femorning_divider_037d))
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void retryLoading() {
        super.retryLoading();
        // A retry asks for NEW data from latestFetchTime, not for an OLD page, even if the failure
        // happened while paging.
        femorningPresenter.loadNews(latestFetchTime, FE_FETCH_TYPE.NEW);
        trackEvent("pg_news", "click", "click_empty_retry",
                JsonUtil.getJsonStr("channelName", "财经早餐", "channelid", Integer.valueOf(1001)));
    }

    /**
     * The header is inflated once and then reused. It is taken off its old parent before being set
     * again, because Android throws if a view that already has a parent is added to another.
     */
    private void setupEmptyView() {
        if (emptyLayout == null) {
            emptyLayout = (LinearLayout) View.inflate(getContext(), R.layout.header_task_list, null);
        }
        RecyclerViewUtils.removeHeaderView(recyclerView);
        if (emptyLayout.getParent() != null) {
            ((ViewGroup)emptyLayout.getParent()).removeView(emptyLayout);
        }
        RecyclerViewUtils.setHeaderView(recyclerView, emptyLayout);
    }

    @Override
    protected int getItemType(int viewType) {
        // Both branches return the same layout, so ad items (type 5) and normal items (type 1)
        // share one layout.
        switch (viewType) {
            case 1:
                return R.layout.item_femorning_news;

            default:
                return R.layout.item_femorning_news;

        }
    }

    private void handleNewsResult(List<FeNews> newsList, boolean isNew) {
        // lastRefreshTime and latestFetchTime both get the current time, whether or not the batch
        // is empty.
        refreshView.stopRefresh();
        lastRefreshTime = System.currentTimeMillis();
        latestFetchTime = System.currentTimeMillis();
        // A NEW batch moves the cursor only while it is still 0. If 2 OLD pages have already moved
        // it, a later pull-refresh leaves it where paging left it.
        if (!ListUtil.isEmpty(newsList) && (!isNew || oldestPublishTime == 0)) {
            oldestPublishTime = newsList.get(newsList.size() - 1).getPublish_time();
        }

        if (!ListUtil.isEmpty(newsList)) {
            // loadData reads loadedCount: once a non-empty batch has been counted, load-more
            // requests switch from NEW to OLD.
            pageState.loadedCount = pageState.loadedCount + newsList.size();
            showContent();
            if (isNew) {
                showTip(String.format(getString(R.string.s_show_status_0211), newsList.size()));
            }
            final List<TabItem.ItemContent<FeNews>> newsItems = new ArrayList<>();
            // Observable.from over a list emits synchronously, so newsItems is full when
            // subscribe() returns and the adapter calls below see every item. Items whose skip is
            // AD get view type 5; all others get 1.
            add(Observable.from(newsList).map(new Func1<FeNews, TabItem.ItemContent<FeNews>>() {
                @Override
                public TabItem.ItemContent<FeNews> call(FeNews feNews) {
                    TabItem.ItemContent<FeNews> item = new TabItem.ItemContent<>();
                    item.mContent = feNews;
                    if (feNews.skip == FE_NEWS_SKIP.AD) {
                        item.mViewType = 5;
                    } else {
                        item.mViewType = 1;
                    }
                    newsItems.add(item);
                    return item;
                }
            }).subscribe());
            if (isNew) {
                // Only NEW batches are cached, and only when they are non-empty.
                femorningPresenter.cacheNews(newsList);
                adapter.addAllToFirst(newsItems);
            } else {
                adapter.addAll(newsItems);
            }
            // An OLD batch smaller than pageSize means there is nothing older. With pageSize 4, an
            // OLD batch of 3 shows the TheEnd footer.
            if (!isNew && pageState.pageSize > newsList.size()) {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView,
                    pageState.pageSize, LoadingFooter.State.TheEnd, null, getString(R.string.s_recycler_view_state_utils_011f));
            } else {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
            }
            // If 8 items are shown and an OLD page of 4 arrives, the count becomes 12 and position
            // 8 is scrolled to. NEW items are added at the top, so the list scrolls to the top.
            recyclerView.scrollToPosition(isNew ? 0 : adapter.getItemCount() - newsList.size());
        } else {
            // For an empty batch, a NEW request keeps the footer Normal and an OLD request shows
            // TheEnd.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, isNew ? LoadingFooter.State.Normal : LoadingFooter.State.TheEnd, null);
            showTip(String.format(getString(R.string.s_show_status_01a1)));
            // The empty view appears only when the adapter has no items and the tab's channel id
            // is not 1.
            if (adapter.getItemCount() <= 0 && tabItem.getmNewsChannel().getId() != 1) {
                showEmpty();
            }
        }
    }

    /**
     * When offline, the list comes from the presenter's cache. When online, onPullRefresh(false)
     * is used, so no manual-refresh event is tracked, and it may still return early if
     * isRecentlyRefreshed says so.
     */
    private void refreshIfNetworkAvailable() {
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            requestLocalData();
        } else {
            onPullRefresh(false);
        }
    }

    private void requestLocalData() {
        femorningPresenter.loadCachedNews();
    }

    /**
     * Both handlers ignore the posted value and only redraw the current items.
     */
    private void subscribeRxEvents() {
        picModelChangedSubscription = RxBus.get().register("pic_model_changed", Boolean.class);
        picModelChangedSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                adapter.notifyDataSetChanged();
            }
        });
        refreshNewsSubscription = RxBus.get().register("refresh_femorning_news", Boolean.class);
        refreshNewsSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initViews4() {
        super.initViews4();
        channelId = "财经早餐频道";
        // pageSize is set before any load, because handleNewsResult compares OLD batch sizes
        // against it to decide on the TheEnd footer.
        pageState.pageSize = 4;
        showLoading();
        femorningPresenter = new NewsListPresenter(this);
        subscribeRxEvents();
        initViews3();
        addDividerDecoration();
        setupEmptyView();
        // The three cursors are zeroed just before the first load, so the first NEW request is
        // anchored at 0 and the first non-empty batch sets oldestPublishTime.
        lastRefreshTime = 0;
        latestFetchTime = 0;
        oldestPublishTime = 0;
        refreshIfNetworkAvailable();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister("pic_model_changed", picModelChangedSubscription);
        RxBus.get().unregister("refresh_femorning_news", refreshNewsSubscription);
        super.onDestroy();
    }

    @Override
    public void onLoadCompleted() {
        // Falls back to the network-error view only when nothing is shown.
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0) {
            showNetError();
        }
        refreshView.stopRefresh();
    }

    @Override
    public void onRequestFinished() {
        refreshView.stopRefresh();
        // Resets the footer to Normal and attaches retryClickListener to it.
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, retryClickListener);
    }

    @Override
    public void onNewsRefreshed(List<FeNews> newsList, int code) {
        // The result code is not used; refreshed data is always handled as a NEW batch.
        handleNewsResult(newsList, true);
        refreshView.stopLoadMore(true);
    }

    @Override
    public void onNewsLoaded(List<FeNews> newsList, boolean isNew) {
        handleNewsResult(newsList, isNew);
    }

    @Override
    public void onNewsLoadFailed(FeStatus feStatus) {
        if (adapter.getItemCount() <= 0) {
            showNetError();
        }
        refreshView.stopRefresh();
        showTip(getString(R.string.s_femorning_load_error_0199));
    }

    @Override
    public void onNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 移动统计 页面结束
        MobclickAgent.onPageEnd("头条早餐频道");
    }

    @Override
    public void onPreLoad() {
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            ToastUtil.show(R.string.s_if_0051);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0) {
                showNetError();
            }
            dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 移动统计 页面开始
        MobclickAgent.onPageStart("头条早餐频道");
    }

    @Override
    public void onPullRefresh(boolean isManual) {
        // Returns without loading or tracking when isRecentlyRefreshed says so; only manual
        // refreshes are tracked.
        if (isRecentlyRefreshed()) {
            return;
        }
        femorningPresenter.loadNews(latestFetchTime, FE_FETCH_TYPE.NEW);
        if (isManual) {
            trackEvent("pg_news", "requestNewData", "newData_news",
                    JsonUtil.getJsonStr("channelName", "财经早餐", "channelid", Integer.valueOf(1001)));
        }
    }

    public void removeItem(TabItem.ItemContent<FeNews> itemContent) {
        adapter.remove(itemContent);
    }

    @Override
    public void loadData() {
        // Until any item has been counted, load-more asks for NEW data. After that it pages
        // backwards from oldestPublishTime.
        if (pageState.loadedCount == 0) {
            femorningPresenter.loadNews(latestFetchTime, FE_FETCH_TYPE.NEW);
        } else {
            femorningPresenter.loadNews(oldestPublishTime, FE_FETCH_TYPE.OLD);
        }

        trackEvent("pg_news", "requestOldData", "oldData_news",
                JsonUtil.getJsonStr("channelName", "财经早餐", "channelid", Integer.valueOf(1001)));
    }

    @Override
    protected void convertItem(QuickViewHolder helper, TabItem.ItemContent itemContent) {
        convertNewsItem(helper, itemContent);
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }
    /**
     * Each bind empties the container and adds a fresh FeMorningViews, so a recycled holder never
     * keeps the previous item's view.
     */
    protected void convertNewsItem(QuickViewHolder helper, TabItem.ItemContent<FeNews> item) {
        FeNews feNews = item.mContent;
        LinearLayout linearLayout = (LinearLayout) helper.getView(com.kwad.sdk.R.id.container);
        if (linearLayout.getChildCount() != 0) linearLayout.removeAllViews();
        FeMorningViews feMorningViews = new FeMorningViews(getActivity(), feNews);
        linearLayout.addView(feMorningViews);

    }
}
