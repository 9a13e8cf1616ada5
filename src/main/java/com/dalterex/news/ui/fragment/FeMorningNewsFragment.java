/*
 * Shows one news channel as a paged list and fills it from NewsListPresenter, which reports back
 * through the NewsListView callbacks. The first load reads the cache when offline and otherwise
 * requests NEW items; later loadData calls page back with OLD requests, using the publish time of
 * the last item received as the cursor. Refreshed and paged results both go through
 * handleNewsResult, which updates both timestamps, wraps each item for the adapter and sets the
 * footer state. Two RxBus event streams only redraw the list; they are registered in initViews4
 * and unregistered in onDestroy.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.NewsListPresenter;
import view.NewsListView;

import com.dalterex.news.R;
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

import bus.RxBus;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FeMorningNewsFragment extends FemorningTabItemFragment implements NewsListView {
    NewsListPresenter newsPresenter;
    static public int channelType = 103;
    /**
     * Time sent with every NEW request (loadData's first page, retry and pull refresh). It is set
     * to the current time whenever any result is handled, even an empty one, and starts at 0, so
     * the first request sends 0.
     */
    private long lastRefreshTime2 = 0;
    /**
     * Cursor for OLD requests. 0 means no cursor yet, which is also what lets the first refreshed
     * batch set it.
     */
    private long lastPublishTime = 0;
    LinearLayout footerView;
    private Observable<Boolean> picModelSubscription;
    private Observable<Boolean> femorningRefreshSubscription;

    private void addDividerDecoration() {
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration
                .Builder(getContext())
                .color(getResources().getColor(R.color.deep_line))
                .size(getResources().getDimensionPixelSize(R.dimen.dp_05))
                .build();
        recyclerView.addItemDecoration(divider);
    }

    /**
     * The inflated empty layout is added as the list's only header, not as a footer. Any earlier
     * headers are removed first, and the view is detached from a previous parent because addView
     * throws IllegalStateException for a view that already has one.
     */
    private void setupFooterView() {
        if (null == footerView) {
            footerView = (LinearLayout) View.inflate(getContext(), R.layout.item_empty, null);
        }
        RecyclerViewUtils.removeAllHeaders(recyclerView);
        if (footerView.getParent() != null) {
            ViewGroup parent = (ViewGroup) footerView.getParent();
            parent.removeView(footerView);
        }
        RecyclerViewUtils.addHeader(recyclerView, footerView);

    }

    /**
     * Shared by onNewsRefreshed and onNewsLoaded. isRefresh decides whether items go to the top
     * and are cached, or are appended as an older page.
     */
    private void handleNewsResult(final List<FeNews> news, final boolean isRefresh) {
        refreshView.stopRefresh();
        // Both timestamps are stamped before the result is checked, so an empty result still moves
        // the next NEW request forward.
        lastRefreshTime = System.currentTimeMillis();
        lastRefreshTime2 = System.currentTimeMillis();
        if (!ListUtil.isEmpty(news) && (!isRefresh || lastPublishTime == 0)) {
            // Keeps the last item's publish time as the cursor for the next OLD page, from the
            // first batch and from appended pages only: a refresh's items are newer than those
            // shown. It is left unchanged on an empty result, so the next load-more request
            // repeats the same cursor.
            lastPublishTime = news.get(news.size() - 1).getPublish_time();
        }

        if (!ListUtil.isEmpty(news)) {
            // pageState.loadedCount only grows. loadData switches to OLD paging once any item has
            // arrived.
            pageState.loadedCount += news.size();
            showContent();
            if (isRefresh) {
                showTip(String.format(getString(R.string.cache_news), news.size()));
            }
            // Observable.from with no scheduler emits during subscribe(), so the map step fills
            // items completely before the adapter receives the list. AD items get view type 5 and
            // all others get 1.
            final List<TabItem.ItemContent<FeNews>> items = new ArrayList<>();
            Observable<TabItem.ItemContent<FeNews>> observable = Observable.from(news).map(
                    new Func1<FeNews, TabItem.ItemContent<FeNews>>() {
                        @Override
                        public TabItem.ItemContent<FeNews> call(FeNews news) {
                            TabItem.ItemContent<FeNews> item = new TabItem.ItemContent<>();
                            item.mContent = news;
                            if (news.skip == FE_NEWS_SKIP.AD) {
                                item.mViewType = 5;
                            } else {
                                item.mViewType = 1;
                            }
                            items.add(item);
                            return item;
                        }
                    });
            add(observable.subscribe());
            if (isRefresh) {
                // Only refreshed batches are cached, and they are inserted above what is already
                // shown.
                newsPresenter.cacheNews(news);
                adapter.addAllToFirst(items);
            } else {
                adapter.addAll(items);
            }
            // An appended page shorter than pageSize means the server has nothing older, so the
            // footer shows the end state. With pageSize 4, a result of 3 items ends paging.
            if (!isRefresh && pageState.pageSize > news.size()) {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                        LoadingFooter.State.TheEnd, null, getString(R.string.remain_zero));
            } else {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                        LoadingFooter.State.Normal, null);
            }
            // Appended pages scroll to the first item of the batch. Refreshed batches are added
            // at the top, so the list scrolls to the top.
            recyclerView.scrollToPosition(isRefresh ? 0 : adapter.getItemCount() - news.size());
        } else {
            // On an empty result a refresh leaves the footer in its normal state, while an empty
            // load-more shows the end state.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                    isRefresh ? LoadingFooter.State.Normal : LoadingFooter.State.TheEnd, null);
            showTip(String.format(getString(R.string.empty_refresh)));
            // The empty screen appears only when nothing is shown at all and the channel id is not
            // 1.
            if (adapter.getItemCount() <= 0 && tabItem.getmNewsChannel().getId() != 1) {
                showEmpty();
            }
        }

    }

    private void loadInitialData() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            loadCachedNews();
        } else {
            onPullRefresh(false);
        }
    }

    private void subscribeEvents() {
        picModelSubscription = RxBus.getInstance().toObservable("pic_model_changed", Boolean.class);
        picModelSubscription.observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean o) {
                        adapter.notifyDataSetChanged();
                    }
                });

        femorningRefreshSubscription = RxBus.getInstance().toObservable("refresh_femorning_news", Boolean.class);
        femorningRefreshSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadCachedNews() {
        newsPresenter.loadCachedNews();
    }

    @Override
    public void retryLoading() {
        super.retryLoading();
        // Retry fetches NEW items from the last refresh time, as the first load does.
        newsPresenter.loadNews(lastRefreshTime2, FE_FETCH_TYPE.NEW);
        trackEvent("pg_news", "click", "click_empty_retry", JsonUtil.getJsonStr("channelName", "财经早餐", "channelid", 1001));
    }

    @Override
    public void loadData() {
        if (pageState.loadedCount == 0) {
            newsPresenter.loadNews(lastRefreshTime2, FE_FETCH_TYPE.NEW);
        } else {
            newsPresenter.loadNews(lastPublishTime, FE_FETCH_TYPE.OLD);
        }
        trackEvent("pg_news", "requestOldData", "oldData_news", JsonUtil.getJsonStr("channelName", "财经早餐", "channelid", 1001));
    }

    @Override
    public void onNewsRefreshed(List<FeNews> news, int pubTime) {
        handleNewsResult(news, true);
        refreshView.stopLoadMore(true);
    }

    @Override
    public void onNewsLoaded(List<FeNews> news, boolean refresh) {
        handleNewsResult(news, refresh);
    }

    @Override
    public void onPullRefresh(boolean isByUser) {
        // A request made too soon after the last one is dropped, with no tip and no tracking.
        if (isRecentlyRefreshed()) {
            return;
        }
        newsPresenter.loadNews(lastRefreshTime2, FE_FETCH_TYPE.NEW);
        if (isByUser) {
            trackEvent("pg_news", "requestNewData", "newData_news", JsonUtil.getJsonStr("channelName", "财经早餐", "channelid", 1001));
        }
    }

    protected void bindNewsItem(final QuickViewHolder holder, final TabItem.ItemContent<FeNews> item) {
        // A recycled holder may still contain the previous item's FeMorningViews. It is cleared so
        // each row holds exactly one child.
        final FeNews mFeNews = item.mContent;
        LinearLayout ll_layout = (LinearLayout) holder.getView(R.id.ll_layout);
        if (ll_layout.getChildCount() != 0) {
            ll_layout.removeAllViews();
        }
        ll_layout.addView(new FeMorningViews(getActivity(), mFeNews));
    }

    @Override
    public void onNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
    }

    @Override
    public void onNewsLoadFailed(FeStatus status) {
        // The network-error screen replaces the list only when nothing is shown. The tip is shown
        // in every case.
        if (adapter.getItemCount() <= 0) {
            showNetError();
        }
        refreshView.stopRefresh();
        showTip(getString(R.string.load_news_error));
    }

    @Override
    public void onRequestFinished() {
        refreshView.stopRefresh();
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, retryClickListener);
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0) {
            showNetError();
        }
        refreshView.stopRefresh();
    }

    @Override
    protected void initViews4() {
        super.initViews4();
        channelId = "财经早餐频道";
        pageState.pageSize = 4;
        showLoading();
        newsPresenter = new NewsListPresenter(this);
        subscribeEvents();
        initViews3();
        addDividerDecoration();
        setupFooterView();
        lastRefreshTime = lastRefreshTime2 = lastPublishTime = 0L;
        loadInitialData();
    }

    @Override
    public void onDestroy() {
        // Both bus streams are released before the base class tears the fragment down, so later
        // posts no longer reach this adapter.
        RxBus.getInstance().unregister("pic_model_changed", picModelSubscription);
        RxBus.getInstance().unregister("refresh_femorning_news", femorningRefreshSubscription);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void convertItem(QuickViewHolder holder, TabItem.ItemContent mItemContent) {
        bindNewsItem(holder, mItemContent);
    }

    @Override
    protected int getItemType(int viewType) {
        return R.layout.news_item_normal;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条早餐频道");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条早餐频道");
    }

    @Override
    public void onPreLoad() {
        final boolean isNetAvailable = NetworkUtil.isNetworkAvailable(getContext());
        if (!isNetAvailable) {
            ToastUtil.show(R.string.please_check_netwrok);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0) {
                showNetError();
            }
            dismissLoading();
        }
    }
}
