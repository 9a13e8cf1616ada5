/*
 * Shows news sources the user can subscribe to, with recommended sources in a carousel header
 * above a list of the rest. The presenter fetches the whole source list on start, on each
 * search-text change and on reloadList. onSubscribeListLoaded then splits the result: sources with
 * a positive recommend value go to the carousel, and all others go to the list. A subscribe tap
 * from either place goes through addSubscription, which stores pendingSource so that onSubscribed
 * can mark that same object as subscribed. Two bus channels deliver sources changed elsewhere, and
 * subscriptionChanged decides whether finish posts "update_subscribe".
 */
package com.dalterex.news.ui.activity;

import presenter.SubscribePresenter;

import bus.RxBus;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import contract.SubscribeView;

import toast.ToastUtil;

import com.dalterex.news.R;
import com.dalterex.news.common.custom.ClipViewPager;
import com.dalterex.news.common.impl.TextWatcherImpl;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.ScalePageTransformer;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;
import com.library.thrift.api.service.thrift.gen.FeSubscribeSource;
import com.library.widget.quickadpter.QuickViewHolder;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import n3.CarouselAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import util.KeyboardUtil;
import util.ListUtil;
import util.NetworkUtil;

/**
 * 新闻源订阅
 */
public class SourceSubscribeActivity extends ListActivity implements SubscribeView {

    /**
     * 订阅变化的观察者
     */
    private Observable<FeSubscribeSource> headerNotifyObservable;
    /**
     * Registered in init under "source_subscribe_notify". It is unregistered in onDestroy, and
     * also in finish when subscriptionChanged is true.
     */
    private Observable<FeSubscribeSource> sourceNotifyObservable;

    /**
     * Assigned in initViews. initSearch, called at the end of init, attaches listeners to it, so
     * initViews must have run by then.
     */
    EditText searchEdit;
    View emptyView;
    // 轮播
    ClipViewPager carouselPager;
    /**
     * Created only by showCarousel, so it stays null until a load returns at least one recommended
     * source.
     */
    CarouselAdapter carouselAdapter;

    SubscribePresenter subscribePresenter;

    private List<FeSubscribeSource> recommendList;
    /**
     * Set by showCarousel to the same list object given to the carousel adapter, so in-place
     * replacements by the header observer change what the adapter holds.
     */
    private List<FeSubscribeSource> carouselList;

    // 是否需要刷新首页
    boolean subscriptionChanged = false;
    /**
     * Cleared by the first onPreLoad that finds a network, so the loading indicator is shown only
     * once.
     */
    boolean firstLoad = true;

    // 记录当前添加的订阅， 网络请求成功之后  更新按钮状态
    FeSubscribeSource pendingSource;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_source;
    }

    /**
     * Only a key event for Enter is consumed, after hiding the keyboard. An editor action with a
     * null event, such as the Done action set in initSearch, returns false and gets the default
     * handling.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtil.hideKeyboard(SourceSubscribeActivity.this, searchEdit);
                return true;
            }
            return false;
        }
    };

    private TextWatcherImpl searchTextWatcher = new TextWatcherImpl() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Each change to the text starts a new load with the trimmed text as the query. So
            // "news" and "news " send the same query, and clearing the box reloads the unfiltered
            // list.
            subscribePresenter.loadList(FE_SUBSCRIBE_TYPE.SOURCE, FE_SUBSCRIBE_STATUS.ALL, s.toString().trim());
        }
    };

    @Override
    protected void init() {
        super.init();

        titleView.setText(R.string.add_subscribe_title);
        // Pull-to-refresh is turned off, which matches the empty loadNewData. Reloads come only
        // from search, reloadList and init.
        refreshView.setEnabled(false);
        subscribePresenter = new SubscribePresenter(this, this);

        // The initial load uses an empty query, the same query that reloadList uses.
        subscribePresenter.loadList(FE_SUBSCRIBE_TYPE.SOURCE, FE_SUBSCRIBE_STATUS.ALL, "");

        headerNotifyObservable = RxBus.getDefault().observe("header_subscribe_notify", FeSubscribeSource.class);
        headerNotifyObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FeSubscribeSource>() {
                    @Override
                    public void call(FeSubscribeSource source) {

                        // Replaces by name, keeping the position: if the carousel holds A, B, C
                        // and an event for B arrives, index 1 now holds the incoming object. Every
                        // entry with that name is replaced.
                        for (int i = 0; i < carouselList.size(); i++) {
                            if (source.getName().equals(carouselList.get(i).getName())){
                                carouselList.remove(carouselList.get(i));
                                carouselList.add(i, source);
                            }
                        }
                        carouselAdapter.notifyDataSetChanged();

                        // The list rows get the same name-based replacement as the carousel, so
                        // both show the incoming object's status.
                        List<FeSubscribeSource> sources = adapter.getData();
                        for (int i = 0; i < sources.size(); i++) {
                            if (source.getName().equals(sources.get(i).getName())){
                                sources.remove(sources.get(i));
                                sources.add(i, source);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

        sourceNotifyObservable = RxBus.getDefault().observe("source_subscribe_notify", FeSubscribeSource.class);
        sourceNotifyObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FeSubscribeSource>() {
                    @Override
                    public void call(FeSubscribeSource source) {
                        // Null events are ignored. Otherwise the source is marked subscribed, its
                        // row is refreshed if the adapter holds that object, and then the whole
                        // list is fetched again.
                        if (source != null){
                            source.setStatus(FE_SUBSCRIBE_STATUS.YSE);
                            if (adapter.contains(source)) {
                                adapter.notifyItemChanged(adapter.getItemPosition(source));
                            }
                            reloadList(source);
                            subscriptionChanged = true;
                        }
                    }
                });
        initSearch();
    }


    // A source row has the same avatar, name, description and subscribe button as a carousel page.
    @Override
    protected int getListLayoutId() {
        return R.layout.item_source_subscribe;
    }

    /**
     * Deliberately empty. Refreshing is disabled in init, so this is not the path that loads data.
     */
    @Override
    protected void loadNewData(boolean isPullDown) {

    }

    @Override
    protected void onItemClick(View view, int pos) {
        Bundle bundle = new Bundle();
        // The tapped item is passed to the detail screen under the key "source". Its id is also
        // logged as "subid".
        bundle.putSerializable("source", (FeSubscribeSource) adapter.getItem(pos));
        GOTO(SourceNewsListActivity.class, bundle);
        recordBehaviorWithPageName("pg_news_subscribe_add", "click", "click_goDetail", JsonUtil.getJsonStr("subid", ((FeSubscribeSource) adapter.getItem(pos)).id));
    }

    @Override
    protected void bindItem(QuickViewHolder holder, Object data) {
        final FeSubscribeSource source = (FeSubscribeSource) data;
        holder.getTextView(R.id.name_txt).setText(source.getName());
        holder.getTextView(R.id.desc_txt).setText(source.getDescribe());
        ImageLoadHelper.load(this, holder.getImageView(R.id.avatar_img), source.getImgUrl(), 150, 150, false);

        // Compares by getValue, and a null status counts as not subscribed. In that case the
        // button stays enabled with the subscribe label.
        if (source.getStatus() != null && source.getStatus().getValue() == FE_SUBSCRIBE_STATUS.YSE.getValue()) {
            holder.getView(R.id.edit_btn).setEnabled(false);
            holder.getButton(R.id.edit_btn).setText(R.string.new_detail_subscribe_done);
        } else {
            holder.getView(R.id.edit_btn).setEnabled(true);
            holder.getButton(R.id.edit_btn).setText(R.string.new_detail_subscribe);
        }

        // Rebound on every bind, so a recycled row's button always acts on the source currently
        // shown in it.
        holder.getView(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSubscription(source, false);
            }
        });
    }

    private void initSearch() {
        searchEdit.clearFocus();
        // Makes the keyboard offer Done. The editor listener returns false for that action, so its
        // default handling applies.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
    }


    /**
     * 刷新整个数据源
     */
    public void reloadList(FeSubscribeSource source){
        // Always requests the full SOURCE list with an empty query. The text in the search box
        // does not affect this request.
        subscribePresenter.refreshList(FE_SUBSCRIBE_TYPE.SOURCE, FE_SUBSCRIBE_STATUS.ALL, "");
    }

    @Override
    protected void initViews() {
        super.initViews();
        emptyView = getView(R.id.empty_view);
        searchEdit = (EditText) getView(R.id.search_edit);

        emptyView.setVisibility(View.GONE);
        getView(R.id.no_more_data_view).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Other screens are told to refresh only if something was subscribed or unsubscribed here.
        // super.finish runs first either way.
        if (subscriptionChanged) {
            RxBus.getDefault().post("update_subscribe", "update_subscribe");
            RxBus.getDefault().unregister("source_subscribe_notify", sourceNotifyObservable);
        }
    }

    @Override
    public void onSubscribeListLoaded(FeSubscribeListResult result) {

        List<FeSubscribeSource> data = result.getSource_list();
        // Rebuilt on every load, so the carousel reflects only the latest result. When no source
        // is recommended, showCarousel is skipped and any earlier header stays in place.
        recommendList = new ArrayList<>();
        recommendList.clear();
        List<FeSubscribeSource> list = new ArrayList<>();
        for (FeSubscribeSource f : data) {
            if (f.getRecommend() > 0) {
                recommendList.add(f);
            } else {
                list.add(f);
            }
        }
        if (!ListUtil.isEmpty(recommendList)) {
            Collections.sort(recommendList, new Comparator<FeSubscribeSource>() {
                @Override
                public int compare(FeSubscribeSource o1, FeSubscribeSource o2) {
                    // Sorts by ascending recommend value: values 3, 0, 1 give the carousel [1, 3],
                    // and the 0 entry goes to the list.
                    return Integer.valueOf(o1.getRecommend()).compareTo(Integer.valueOf(o2.getRecommend()));
                }
            });
            showCarousel(recommendList);
        }
        // The list shows only the non-recommended sources, so no source appears in both the
        // carousel and the list.
        adapter.replaceAll(list);
    }

    @Override
    public void onSubscribeListFailed(FeSubscribeListResult result) {
        result.getStork_listIterator();
        // recommendList is only assigned after a successful load. A failure that arrives before
        // any success finds the list and the carousel adapter still null, so both are skipped.
        if (recommendList != null) {
            // Clearing the list that carouselList also refers to, then notifying the adapter,
            // empties the carousel when a load fails.
            recommendList.clear();
        }
        if (carouselAdapter != null) {
            carouselAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubscribed() {
        // A null value means no subscribe was started from this screen, so the callback changes
        // nothing.
        if (pendingSource != null) {
            pendingSource.setStatus(FE_SUBSCRIBE_STATUS.YSE);
            if (adapter.contains(pendingSource)) {
                adapter.notifyItemChanged(adapter.getItemPosition(pendingSource));
            }
            subscriptionChanged = true;
            // 统计点击
            Hawk.get("subscribe_add", 0);

            HashMap<String, String> map = new HashMap<>();
            map.put("subscribe_add_count", "3");
            // Sends an analytics event named "subscribe_add" with a count value of "3".
            MobclickAgent.onEvent(this, "subscribe_add", map);
        }

    }

    private void addSubscription(FeSubscribeSource source, boolean fromCarousel) {
        // Set even for sources that are already subscribed. A later tap overwrites it, so the next
        // response applies to the most recently tapped source.
        pendingSource = source;
        // A request is sent only when the status is null or not YSE. Taps on already-subscribed
        // sources are neither sent nor logged.
        if (source.getStatus() == null || (source.getStatus() != null && source.getStatus().getValue() != FE_SUBSCRIBE_STATUS.YSE.getValue())) {
            requestSubscribe(source);
            if (fromCarousel) {
                recordBehaviorWithPageName("pg_news_subscribe_add", "click", "click_carousel_subscibe",JsonUtil.getJsonStr("subid", source.id,"type", "add"));
            } else {
                recordBehaviorWithPageName("pg_news_subscribe_add", "click", "click_subscibe", JsonUtil.getJsonStr("subid", source.id,"type", "add"));
            }
        }
    }

    @Override
    public void onUnsubscribed() {
        // Relies on addSubscription having set pendingSource, because it is used here without a
        // null check.
        pendingSource.setStatus(FE_SUBSCRIBE_STATUS.NO);
        adapter.notifyItemChanged(adapter.getItemPosition(pendingSource));
        subscriptionChanged = true;
    }

    private void requestSubscribe(FeSubscribeSource source) {
        // Sends only the source id and the SOURCE type. The outcome arrives later through
        // onSubscribed or onUnsubscribed.
        subscribePresenter.subscribe(source.id, FE_SUBSCRIBE_TYPE.SOURCE);
    }

    @Override
    public void onPreLoad() {

        //网络判断
        if (NetworkUtil.isConnected(this)) {
            if (firstLoad) {
                showLoading();
                firstLoad = false;
            }
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        /**
         * 注销观察者
         */
        RxBus.getDefault().unregister("header_subscribe_notify", headerNotifyObservable);
        // Both bus streams registered in init are released here, whether or not finish already
        // released the source stream.
        RxBus.getDefault().unregister("source_subscribe_notify", sourceNotifyObservable);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause, so each page start here has a matching page end.
        MobclickAgent.onPageStart("\u6dfb\u52a0\u8ba2\u9605");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u6dfb\u52a0\u8ba2\u9605");
        MobclickAgent.onPause(this);
    }


    /**
     * 显示头部轮播
     */
    private void showCarousel(List<FeSubscribeSource> recommendList) {

        carouselList = recommendList;
        // A new header view and carousel adapter are built on every successful load that has
        // recommended sources.
        View view = View.inflate(this, R.layout.subscribe_header, null);
        carouselPager = (ClipViewPager) view.findViewById(R.id.carousel_pager);
        carouselPager.setPageTransformer(true, new ScalePageTransformer());
        carouselAdapter = new CarouselAdapter<FeSubscribeSource>(this, recommendList);
        carouselAdapter.setListener(new CarouselAdapter.OnCarouselListener() {
            @Override
            public void onSubscribeClick(FeSubscribeSource source) {
                addSubscription(source, true);
            }

            @Override
            public void onCarouselClick(long id) {
                recordBehaviorWithPageName("pg_news_subscribe_add", "click", "click_carousel",JsonUtil.getJsonStr("subid", id));
            }
        });
        carouselPager.setAdapter(carouselAdapter);

        //解决ViewPager滑动冲突
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return carouselPager.dispatchTouchEvent(event);
            }
        });
        // Keeps one page on each side of the current page attached.
        carouselPager.setOffscreenPageLimit(1);
        // Opens at page size × 150, for example page 600 for four recommended sources, with no
        // scroll animation.
        carouselPager.setCurrentItem(recommendList.size() * 150, false);
        // Any earlier header is removed first, so repeated loads leave exactly one carousel
        // header.
        RecyclerViewUtils.removeHeaderView(recyclerView);
        RecyclerViewUtils.setHeaderView(recyclerView, view);
    }
}
