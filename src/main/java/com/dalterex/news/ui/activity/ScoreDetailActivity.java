/*
 * Shows a paged list of score records and inserts a date header row before each record whose
 * formatted day differs from the previous record's. initViews sets up the paging config, the
 * presenter and the RecyclerView, then requests the first page. The ScoreView callbacks
 * onScoresRefreshed and onScoresAppended turn records into typed rows through buildContentList,
 * update the load-more footer and move the oldestTime cursor. Scrolling to the end, or tapping
 * retry after an error, marks the footer Loading and requests again. lastDateText is shared across
 * pages so headers are not repeated, and a refresh resets it.
 */
package com.dalterex.news.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Score;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ScorePresenter;

import util.ListUtil;

import com.dalterex.news.mvp.view.ScoreView;

public class ScoreDetailActivity extends NBaseActivity implements ScoreView {

    private ScorePresenter scoreDetailPresenter;

    private RecyclerView recyclerView = null;

    private QuickAdapter<TabItem.ItemContent> scoreAdapter;

    /**
     * Starts at 0 for the first request; loadOldData sets it to 1 for every later request, and
     * nothing else changes it.
     */
    private int pageNum = 0;

    /**
     * create_time of the last record in the most recently received page; sent as the cursor for
     * the next request.
     */
    private long oldestTime = 0;

    /**
     * Stays 0 until a non-empty refresh arrives; onScoresAppended uses the 0 to choose how to
     * scroll.
     */
    private long newestTime = 0;

    private PageConfig pageInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageInfo = new PageConfig();
        // The page size is also the end test: a page with fewer than 10 records marks the list as
        // finished.
        pageInfo.pageSize = 10;
        pageInfo.totalCount = Integer.MAX_VALUE;
        scoreDetailPresenter = new ScorePresenter(this, this, "pg_score_detail");
        initRecyclerView();
        
        // The first request goes out with pageNum 0 and both timestamps 0.
        scoreDetailPresenter.loadScoreDetail(pageNum, oldestTime, newestTime);
    }

    /**
     * View type 3 is the date header, and the adapter reports it as pinned through
     * isPinnedViewType.
     */
    protected boolean isHeaderViewType(int viewType){
        return viewType == 3;
    }

    protected void initRecyclerView() {
        recyclerView = getView(R.id.home_content_recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Both the row layout and the view type come from each item's mViewType, so values built
        // in buildContentList decide how a row is inflated and bound.
        MultiItemTypeSupport<TabItem.ItemContent> multiItemTypeSupport = new MultiItemTypeSupport<TabItem.ItemContent>() {

            @Override
            public int getLayoutId(int itemType) {
                return getItemLayoutRes(itemType);
            }

            @Override
            public int getItemViewType(int position, TabItem.ItemContent mixItem) {
                return mixItem.mViewType;
            }
        };

        scoreAdapter = new QuickAdapter<TabItem.ItemContent>(this, multiItemTypeSupport) {
            @Override
            public boolean isPinnedViewType(int viewType) {
                return isHeaderViewType(viewType);
            }

            @Override
            protected void convert(QuickViewHolder holder, TabItem.ItemContent mixItem) {
                int viewType = mixItem.mViewType;
                // A view type other than 1 or 3 binds nothing and keeps whatever the inflated
                // layout shows.
                switch (viewType) {
                    case 1:
                        bindScoreItem(holder, mixItem);
                        break;
                    case 3:
                        bindDateHeader(holder, mixItem);
                        break;
                }
            }
        };

        // The footer states set through RecyclerViewStateUtils act on the RecyclerView, which
        // holds this wrapper rather than scoreAdapter directly.
        HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(scoreAdapter);

        recyclerView.setAdapter(headerWrapperAdapter);

        recyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * An unknown view type falls back to the record layout.
     */
    private int getItemLayoutRes(int viewType) {
        int layoutRes = R.layout.item_score_detail_record;
        switch (viewType) {
            case 1:
                layoutRes = R.layout.item_score_detail_record;
                break;
            case 3:
                layoutRes = R.layout.item_score_detail_date;
                break;
        }
        return layoutRes;
    }

    
    EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            // Returning while Loading stops repeated scroll events from sending duplicate requests
            // before a response arrives.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // TheEnd is set when a page came back empty or shorter than pageSize, so nothing more
            // is requested.
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }

            RecyclerViewStateUtils.setFooterViewState(ScoreDetailActivity.this, recyclerView, pageInfo.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();

        }
    };

    private void bindDateHeader(final QuickViewHolder holder, TabItem.ItemContent<Score> mixItem) {
        
        Score mixListDate = mixItem.mContent;
        TextView date = holder.getTextView(R.id.tv_header_date);
        // Shows the day as yyyy·MM·dd followed by the weekday from DateUtil, both read from the
        // header item's own Score.
        date.setText(DateUtil.format(mixListDate.getCreate_time(), "yyyy·MM·dd") + " " + DateUtil.getWeekFromTime(mixListDate.getCreate_time()));
    }

    private void bindScoreItem(final QuickViewHolder holder, final TabItem.ItemContent<Score> mixItem) {
        
        Score mixListTheme = mixItem.mContent;
        
        // With null content nothing is set, so a recycled row keeps its previous values.
        if(mixListTheme != null){
            ImageView icon = holder.getImageView(R.id.iv_icon);
            int iconRes = getTaskIconRes(mixListTheme.getTask_code());
            icon.setImageResource(iconRes);

            TextView titleTV = holder.getTextView(R.id.tv_title);
            titleTV.setText(mixListTheme.getHeap_score_detail());

            TextView timeTV = holder.getTextView(R.id.tv_time);
            timeTV.setText(DateUtil.format(mixListTheme.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

            TextView scoreTV = holder.getTextView(R.id.tv_score_number);
            // a "+-" prefix is shown as a deduction without the leading '+'
            if(mixListTheme.getAdd_heap_score().startsWith("+-")){
                // For example, "+-5" is shown as "-5" in the deduction color; a plain "-5" keeps
                // its text, and anything else, such as "+5", uses the second color.
                scoreTV.setText(mixListTheme.getAdd_heap_score().substring(1));
                scoreTV.setTextColor(getResources().getColor(R.color.user_c_score_tv));
            }else if(mixListTheme.getAdd_heap_score().startsWith("-")){
                scoreTV.setText(mixListTheme.getAdd_heap_score());
                scoreTV.setTextColor(getResources().getColor(R.color.user_c_score_tv));
            }else{
                scoreTV.setText(mixListTheme.getAdd_heap_score());
                scoreTV.setTextColor(getResources().getColor(R.color.user_c_score_tv_2));
            }
        }


    }


    /**
     * Each record yields one type-1 row, and a type-3 header comes before it when its day changes.
     * For example, records on days A, A and B give header A, record, record, header B, record. The
     * header holds the same Score, so bindDateHeader can read its create_time.
     */
    private List<TabItem.ItemContent> buildContentList(List<Score> data) {

        List<TabItem.ItemContent> contentList = new ArrayList<>();
        
        for(Score scoreItem : data){

            // Comparing formatted day strings rather than timestamps lets all records from one
            // calendar day share a single header.
            if (!lastDateText.equals(DateUtil.format(scoreItem.getCreate_time(), "yyyy年MM月dd日"))) {
                lastDateText = DateUtil.format(scoreItem.getCreate_time(), "yyyy年MM月dd日");
                
                TabItem.ItemContent dateItem = new TabItem.ItemContent();
                dateItem.mContent = scoreItem;
                dateItem.mViewType = 3;
                contentList.add(dateItem);
            }


            TabItem.ItemContent scoreItemMixItem = new TabItem.ItemContent();

            scoreItemMixItem.mContent = scoreItem;
            scoreItemMixItem.mViewType = 1;
            contentList.add(scoreItemMixItem);
        }


        return contentList;
    }

    /**
     * Kept across appended pages, so a page that begins on the same day as the previous page ended
     * adds no new header.
     */
    private String lastDateText = "";

    private void resetLastDate() {
        lastDateText = "";
    }


    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry follows the same path as a scroll-triggered load: footer to Loading, then
            // loadOldData.
            RecyclerViewStateUtils.setFooterViewState(ScoreDetailActivity.this, recyclerView, pageInfo.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };

    private void loadOldData() {

        // Every load after the first uses pageNum 1, with oldestTime telling the presenter where
        // to continue.
        pageNum = 1;
        requestScoreData();
        // Called right after the request is sent, not when the response arrives.
        dismissLoading();
        recordBehaviorWithPageName("pg_score_detail", "requestOldData", "oldData_score_detail", null);
    }

    public void requestScoreData() {
        scoreDetailPresenter.loadScoreDetail(pageNum, oldestTime, newestTime);
    }

    @Override
    public void onScoresAppended(List<Score> listSimplifiedPostInfo) {
        if (ListUtil.isEmpty(listSimplifiedPostInfo)) {
            // An empty page ends the list, passing the current row count to the footer.
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, scoreAdapter.getItemCount(), LoadingFooter.State.TheEnd, null,
                    getString(R.string.list_footer_the_end));
        } else {
            List<TabItem.ItemContent> itemContentList = buildContentList(listSimplifiedPostInfo);
            scoreAdapter.addAll(itemContentList);

            // For example, 7 records against a pageSize of 10 set TheEnd, while a full 10 set
            // Normal so the next scroll loads again.
            if (pageInfo.pageSize > listSimplifiedPostInfo.size()) {
                
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, listSimplifiedPostInfo.size(), LoadingFooter.State.TheEnd, null,
                        getString(R.string.list_footer_the_end));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }

            // With newestTime still 0, no refresh has produced data, so the list jumps to the top.
            if(newestTime == 0){
                recyclerView.scrollToPosition(0);
            }else{
                // Row count minus new records minus one. For example, 20 rows plus 10 records with
                // no new header give 30 rows, and 30 - 10 - 1 = 19, the last old row. Headers
                // added in the page shift this position.
                recyclerView.scrollToPosition(scoreAdapter.getItemCount() - listSimplifiedPostInfo.size() - 1);
            }
            // Moves the cursor to the last record of this page for the next loadOldData.
            oldestTime = listSimplifiedPostInfo.get(listSimplifiedPostInfo.size() - 1).getCreate_time();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end tracking here pairs with the page-start call in onResume.
        MobclickAgent.onPageEnd("财币明细");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财币明细");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onScoresRefreshed(List<Score> listSimplifiedPostInfo) {
        if (ListUtil.isEmpty(listSimplifiedPostInfo)) {
            // An empty refresh leaves the existing rows in place and only sets TheEnd with empty
            // text.
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null,
                    "");
        } else {

            // Clearing the rows and resetting lastDateText together makes sure the first record of
            // the new list always gets a header.
            scoreAdapter.clear();
            resetLastDate();
            List<TabItem.ItemContent> itemContentList = buildContentList(listSimplifiedPostInfo);
            scoreAdapter.addAll(itemContentList);

            if (pageInfo.pageSize > listSimplifiedPostInfo.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null,
                        getString(R.string.list_footer_the_end));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }
            recyclerView.scrollToPosition(0);
            
            
            oldestTime = listSimplifiedPostInfo.get(listSimplifiedPostInfo.size() - 1).getCreate_time();
            // Setting newestTime makes later onScoresAppended calls use the offset scroll instead
            // of jumping to the top.
            newestTime = listSimplifiedPostInfo.get(0).getCreate_time();
        }
    }

    @Override
    public void onLoadError(String error) {
        // The error footer carries retryListener, so tapping it repeats the failed load.
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageInfo.pageSize, LoadingFooter.State.NetWorkError, retryListener);
    }

    /**
     * Unknown task codes get the default icon. A switch on a String needs task_code to be
     * non-null.
     */
    private int getTaskIconRes(String task_code) {
        int iconRes = R.mipmap.user_ic_icon_res;
        switch (task_code){
            case "task_28":
                iconRes = R.mipmap.user_ic_icon_res_2;
                break;
            case "task_11":
                iconRes = R.mipmap.user_ic_icon_res_3;
                break;
            case "task_12":
                iconRes = R.mipmap.user_ic_icon_res_4;
                break;
            case "task_13":
                iconRes = R.mipmap.user_ic_icon_res_5;
                break;
            case "task_3":
                iconRes = R.mipmap.user_ic_icon_res_6;
                break;
            case "task_4":
                iconRes = R.mipmap.user_ic_icon_res_7;
                break;
            case "task_2":
                iconRes = R.mipmap.user_ic_icon_res_8;
                break;
            case "task_1":
                iconRes = R.mipmap.user_ic_icon_res_9;
                break;
            case "task_6":
                iconRes = R.mipmap.user_ic_icon_res_10;
                break;
            case "task_10":
                iconRes = R.mipmap.user_ic_icon_res_11;
                break;
            case "task_8":
                iconRes = R.mipmap.user_ic_icon_res_12;
                break;
            case "task_9":
                iconRes = R.mipmap.user_ic_icon_res_13;
                break;
            case "task_5":
                iconRes = R.mipmap.user_ic_icon_res_14;
                break;
            case "task_7":
                iconRes = R.mipmap.user_ic_icon_res_15;
                break;

        }
        return iconRes;
    }


}
