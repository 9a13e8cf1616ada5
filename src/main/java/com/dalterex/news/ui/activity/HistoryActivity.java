/*
 * Shows the reading history as a list grouped under date headers, loaded in chunks as the user
 * scrolls. HistoryPresenter is asked for entries starting at loadedCount. onHistoryLoaded turns
 * each chunk into date headers plus news items, appends them to the adapter and advances
 * loadedCount. The footer state drives paging: the scroll listener requests more only from the
 * Normal state, a short or empty chunk sets TheEnd, and the retry listener restarts after
 * NetWorkError. The clear action empties the list and overwrites the stored history in Hawk with
 * an empty list.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.TimeTitleBean;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import util.ListUtil;

import app.presenter.HistoryPresenter;

import view.HistoryListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends NBaseActivity implements HistoryListView {

    private RecyclerView recyclerView;
    private EndlessRecyclerOnScrollListener scrollListener;
    private QuickAdapter quickAdapter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private HistoryPresenter historyPresenter;
    /**
     * Page size. A chunk shorter than this is taken as the last one, and the value is also passed
     * to the footer helper.
     */
    private int page = 10;
    /**
     * Number of history entries received so far, not counting date headers. It is the start offset
     * of the next request.
     */
    private int loadedCount = 0;

    private Bundle newsBundle;
    /**
     * Day of the last header emitted. It is kept across chunks so that a day split between two
     * chunks gets only one header.
     */
    private String lastDateTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViews() {
        titleView.setBackground(R.color.white);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBackgroundResource(R.color.white);
        initTitleBar();
        initAdapter();
        initLoadMore();
        historyPresenter = new HistoryPresenter(this);
        // The first request starts at offset 0.
        historyPresenter.loadHistoryPage(loadedCount);
    }

    private void initTitleBar() {
        titleView.setText(getString(R.string.news_history));
        titleView.setRightText("清空");
        titleView.setRightTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void onRightClicked() {
        recordBehaviorWithPageName("pg_personal_history", "click", "click_clear", null);
        // The footer goes back to Normal so that loading is possible again.
        RecyclerViewStateUtils.setFooterViewState(HistoryActivity.this, recyclerView, page, LoadingFooter.State.Normal, null);
        quickAdapter.clear();
        // Overwrites the stored history under "news_browsing_history_new" with an empty list.
        Hawk.put("news_browsing_history_new", new ArrayList<TopicNewsDetailBean>());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("浏览历史");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("浏览历史");
        MobclickAgent.onResume(this);
    }

    private void initAdapter() {
        MultiItemTypeSupport<Object> multiItemTypeSupport = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int i, Object data) {
                // Type 0 is a date header, 1 is a news item with a left image, and 2 is a news
                // item without an image, chosen by img_flag "0".
                if (data instanceof TopicNewsDetailBean) {
                    TopicNewsDetailBean bean = (TopicNewsDetailBean) data;
                    if (bean.getImg_flag().equals("0")) {
                        return 2;
                    } else {
                        return 1;
                    }
                } else {
                    return 0;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_a_image_left;
                } else if (viewType == 2) {
                    return R.layout.item_a_no_image;
                }
                // Type 0 and any unknown type use the date header layout.
                return R.layout.item_date_title;
            }
        };
        quickAdapter = new QuickAdapter<Object>(this, multiItemTypeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, Object data) {
                bindItem(holder, data);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(quickAdapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void initLoadMore() {
        initScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void updateFooter(int size) {
        // Example: a chunk of 7 entries is below the page size of 10 and marks the end. Exactly 10
        // entries leave the footer Normal, so one more request may come back empty and set TheEnd
        // in onHistoryLoaded.
        if (page > size) {
            RecyclerViewStateUtils.setFooterViewState(HistoryActivity.this, recyclerView, page,
                    LoadingFooter.State.TheEnd, null, HistoryActivity.this.getString(R.string.last_page));
        } else {
            RecyclerViewStateUtils.setFooterViewState(HistoryActivity.this, recyclerView, page,
                    LoadingFooter.State.Normal, null);
        }
    }

    private void bindItem(QuickViewHolder holder, Object data) {
        if (data instanceof TopicNewsDetailBean) {
            final TopicNewsDetailBean bean = (TopicNewsDetailBean) data;
            // Items with img_flag "0" use the layout without an image view, so the image is bound
            // only for the other type. An empty image URL falls back to the launcher icon.
            if (!bean.getImg_flag().equals("0")) {
                ImageView imageView = holder.getImageView(R.id.iv_news);
                if (!TextUtils.isEmpty(bean.getImg_url())) {
                    ImageLoadHelper.load11(HistoryActivity.this, imageView, bean.getImg_url());
                } else {
                    ImageLoadHelper.load(HistoryActivity.this, imageView, R.mipmap.ic_launcher);
                }
            }
            holder.getTextView(R.id.tv_content).setText(bean.getTitle());
            // Shows the publication time relative to now.
            holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(bean.getPubtime())));
            TextView fromText = holder.getTextView(R.id.tv_origin);
            String origin = bean.getOrigin();
            if (TextUtils.isEmpty(origin)) {
                fromText.setVisibility(View.GONE);
            } else {
                fromText.setVisibility(View.VISIBLE);
                // Sources longer than 9 characters are cut to 7 plus "...", so a 12-character
                // source shows as 10 characters. Sources of 9 characters or fewer show whole.
                if (origin.length() > 9) {
                    fromText.setText(origin.substring(0, 7) + "...");
                } else {
                    fromText.setText(origin);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newsBundle = new Bundle();
                    newsBundle.putLong("newsId", bean.getNews_id());
                    newsBundle.putBoolean("isNews", true);
                    recordBehaviorWithPageName("pg_personal_history", "click", "click_history_content_308", JsonUtil.getJsonStr("newsid", bean.getNews_id(), "type", "news", "platform", "android", "position", "list"));
                    GOTO(NewsDetailActivity.class, newsBundle);
                }
            });
        } else {
            // Any item that is not a news bean is taken to be a TimeTitleBean header.
            holder.getTextView(R.id.title).setText(DateUtil.formatWithWeek(((TimeTitleBean) data).getPubtime(), "yyyy年MM月dd日"));
        }
    }

    private void showNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(HistoryActivity.this, recyclerView, page,
                LoadingFooter.State.NetWorkError, onRetryClickListener);
    }

    private void initScrollListener() {
        scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // footer状态
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Ignores scroll triggers while a request is in flight or after the end. In the
                // error state it shows the error footer with its retry listener again instead of
                // requesting.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (state == LoadingFooter.State.NetWorkError) {
                    showNetworkError();
                    return;
                }
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // Loading is set before the request so that further scroll events during it return
                // early.
                RecyclerViewStateUtils.setFooterViewState(HistoryActivity.this, recyclerView, page, LoadingFooter.State.Loading, null);
                requestOldData();
            }
        };
    }

    protected View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A retry tap loads like a scroll trigger but skips the state checks.
            RecyclerViewStateUtils.setFooterViewState(HistoryActivity.this, recyclerView, page,
                    LoadingFooter.State.Loading, null);
            requestOldData();
        }
    };

    private void requestOldData() {
        recordBehaviorWithPageName("pg_personal_history", "requestOldData", "oldData_history", null);
        historyPresenter.loadHistoryPage(loadedCount);
    }

    @Override
    public void onHistoryLoaded(List<TopicNewsDetailBean> list, int pageIndex) {
        if (!ListUtil.isEmpty(list)) {
            updateFooter(list.size());
            List<Object> items = groupByDate(list);
            quickAdapter.addAll(items);
            // Advances by the raw entry count, because the adapter also holds headers and its size
            // cannot serve as the offset.
            loadedCount += list.size();
        } else {
            // A null or empty chunk ends paging.
            RecyclerViewStateUtils.setFooterViewState(HistoryActivity.this, recyclerView, page,
                    LoadingFooter.State.TheEnd, null, HistoryActivity.this.getString(R.string.last_page));
        }
    }
    private List<Object> groupByDate(List<TopicNewsDetailBean> list) {
        List<Object> items = new ArrayList<>();
        for (TopicNewsDetailBean bean : list) {
            // A header is added only when the formatted day differs from the previous entry's.
            // Days D1, D1, D2 give header D1, two items, header D2, one item, so one day's entries
            // share a header only if they are adjacent.
            if (!lastDateTitle.equals(DateUtil.format(bean.getBrowsTime(), "yyyy年MM月dd日"))) {
                lastDateTitle = DateUtil.format(bean.getBrowsTime(), "yyyy年MM月dd日");
                items.add(new TimeTitleBean(bean.getBrowsTime(), 0));
            }
            items.add(bean);
        }
        return items;
    }

}
