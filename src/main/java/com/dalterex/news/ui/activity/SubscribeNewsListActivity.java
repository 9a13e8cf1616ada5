/*
 * Abstract news list for one subscription source, built on ListActivity, with subclasses supplying
 * subId and subscribeType in initParams and the share action in share. init sets 20-item pages,
 * adds the scroll listener, creates the presenter, calls initParams and then requests the newest
 * page. A refresh calls requestNewNews, and onNewNewsLoaded replaces the whole list, while
 * scrolling calls requestOldNews with lastPublishTime as the cursor, and onOldNewsLoaded appends
 * the page. The footer state follows each page's size, a load error shows a retry footer, and item
 * clicks open a detail screen and record a behavior event.
 */
package com.dalterex.news.ui.activity;

import presenter.SubscribeNewsListPresenter;

import android.os.Bundle;
import android.view.View;

import contract.SubscribeNewsListView;

import androidx.core.content.ContextCompat;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeSubscribeSource;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;

public abstract class SubscribeNewsListActivity extends ListActivity implements SubscribeNewsListView {

    /**
     * Every presenter call narrows this value to int, so an id beyond the int range would wrap.
     */
    long subId;

    SubscribeNewsListPresenter presenter;

    long lastPublishTime;//分页用的

    FE_SUBSCRIBE_TYPE subscribeType;

    String subTitle;

    @Override
    protected void init() {
        super.init();
        pageCounter.pageSize = 20;
        pageCounter.totalCount = Integer.MAX_VALUE;
        recyclerView.addOnScrollListener(scrollListener);
        presenter = new SubscribeNewsListPresenter(this, this);
        // initParams must run before loadInitialData, because the first request reads subId and
        // subscribeType.
        initParams();
        loadInitialData();
    }

    private void loadInitialData() {
        showLoading();
        // A time of 0 with FE_FETCH_TYPE.NEW asks for the newest page, the same request that
        // loadNewData sends.
        presenter.requestNewNews((int) subId, subscribeType, 0, FE_FETCH_TYPE.NEW);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setRightImg(R.mipmap.share_icon);

    }


    @Override
    protected void onItemClick(View itemView, int position) {
        FeNews feNews = (FeNews) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The detail screen gets newsId and commentsSum, plus has_subscribe (the status enum's int
        // value) only when the item has a subscribe source.
        bundle.putLong("newsId", ((FeNews) adapter.getItem(position)).getId());
        bundle.putInt("commentsSum", ((FeNews) adapter.getItem(position)).comment_count);
        FeSubscribeSource feSubscribeSource = feNews.getSubscribeSource();
        if (feSubscribeSource != null) {
            bundle.putInt("has_subscribe", feSubscribeSource.getStatus().getValue());
        }
        //判定板块id来判定是否为早餐文章
        if (feNews.getOrigin().getId() == 149 && "财经早餐".equals(feNews.getOrigin().getName())) {
            // Only origin id 149 together with exactly that origin name opens
            // FeMorningNewsDetailActivity; both branches record click_news, with isMorning
            // matching the branch taken.
            GOTO(FeMorningNewsDetailActivity.class, bundle);
            recordBehaviorWithPageName("pg_news_subscribe_detail", "click", "click_news", JsonUtil.getJsonStr("subid", subId, "newsid", feNews.getId(), "isMorning", true));
        } else {
            GOTO(NewsDetailActivity.class, bundle);
            recordBehaviorWithPageName("pg_news_subscribe_detail", "click", "click_news", JsonUtil.getJsonStr("subid", subId, "newsid", feNews.getId(), "isMorning", false));
        }
    }

    @Override
    protected void bindItem(QuickViewHolder holder, Object item) {
        FeNews feNews = (FeNews) item;
        if (!ListUtil.isEmpty(feNews.getImages())) {
            // The first image is loaded at 190 by 140, and items without images show the default
            // placeholder instead.
            ImageLoadHelper.load(this, holder.getImageView(R.id.iv_news), feNews.getImages().get(0), 190, 140);
        } else {
            ImageLoadHelper.load(this, holder.getImageView(R.id.iv_news), R.mipmap.user_default_img);
        }
        holder.getTextView(R.id.tv_content).setText(feNews.title);
        holder.getTextView(R.id.tv_source_time).setText(feNews.origin.getName());
        holder.getTextView(R.id.tv_now_time).setText(DateUtil.compareDate(new Date(), new Date(feNews.publish_time)));
        holder.getTextView(R.id.tv_content).setTextColor(ContextCompat.getColor(this, R.color.fe_title));

    }

    @Override
    protected void loadOldData() {
        super.loadOldData();
        // lastPublishTime, the publish time of the last item already shown, is the paging cursor
        // for older news.
        presenter.requestOldNews((int) subId, subscribeType, lastPublishTime, FE_FETCH_TYPE.OLD);
        recordBehaviorWithPageName("pg_news_subscribe_detail", "requestOldData", "oldData_detail", null);
    }

    @Override
    protected void loadNewData(boolean isAuto) {
        presenter.requestNewNews((int) subId, subscribeType, 0, FE_FETCH_TYPE.NEW);
        if (isAuto) {
            recordBehaviorWithPageName("pg_news_subscribe_detail", "requestNewData", "newData_detail", null);

        }
    }


    @Override
    public void onOldNewsLoaded(List<FeNews> list) {
        if (!ListUtil.isEmpty(list)) {
            if (pageCounter.pageSize > list.size()) {//返回条数少于一页，说明已无更多数据，底部显示结尾
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageCounter.pageSize, LoadingFooter.State.TheEnd, null);
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageCounter.pageSize, LoadingFooter.State.Normal, null);
            }
            adapter.addAll(list);
            // The cursor moves to the last item of the appended page, so the next request
            // continues from there.
            lastPublishTime = list.get(list.size() - 1).publish_time;
        } else {
            // An empty or null page ends the list with the TheEnd footer.
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageCounter.pageSize, LoadingFooter.State.TheEnd, null);
        }
    }

    @Override
    public void onNewNewsLoaded(List<FeNews> list) {
        if (ListUtil.isEmpty(list)) {
            // An empty first page shows the TheEnd footer with the news_no_data text, and the
            // existing items are left in place.
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null, getString(R.string.news_no_data));
        } else {
            if (pageCounter.pageSize > list.size()) {//返回条数少于一页，说明已无更多数据，底部显示结尾
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageCounter.pageSize, LoadingFooter.State.TheEnd, null);
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageCounter.pageSize, LoadingFooter.State.Normal, null);
            }
            // Refresh is stopped and the list scrolled to the top before replaceAll swaps in the
            // new page and the cursor is reset from it.
            refreshView.stopRefresh();
            recyclerView.scrollToPosition(0);
            adapter.replaceAll(list);
            lastPublishTime = list.get(list.size() - 1).publish_time;
        }

    }

    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A retry sets the footer back to Loading and repeats the older-page request with the
            // unchanged lastPublishTime.
            RecyclerViewStateUtils.setFooterViewState(SubscribeNewsListActivity.this, recyclerView, pageCounter.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };

    @Override
    public void onPreLoad() {
        // Without a network connection a toast is shown and unSubcribe is called when the load
        // starts.
        if (!NetworkUtil.isConnected(this)) {//没网的时候无法加载
            ToastUtil.showTextRes(R.string.error_toast_no_net);
            unSubcribe();
        }
    }

    @Override
    public void onLoadMoreErr() {
        // The error footer carries retryListener, so tapping it retries the older-page load.
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageCounter.pageSize, LoadingFooter.State.NetWorkError, retryListener);

    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        dismissLoading();
        refreshView.stopRefresh();
    }

    @Override
    public void onRightClicked() {
        share();
        recordBehaviorWithPageName("pg_news_subscribe_detail", "click", "click_live_share", JsonUtil.getJsonStr("subid", subId));

    }

    protected abstract void initParams();

    protected abstract void share();

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing pairs onPageStart here with onPageEnd in onPause under the same page
        // name.
        MobclickAgent.onPageStart("订阅详情列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订阅详情列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getListLayoutId() {
        return R.layout.activity_subscribe_news_list;
    }

}
