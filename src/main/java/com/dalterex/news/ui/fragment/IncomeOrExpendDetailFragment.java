/*
 * Shows a paged list of score entries for one type, read from the "type" argument (default 0), in
 * a RecyclerView with a loading footer. initData reads the argument, sets a page size of 10,
 * creates the presenter and the views, then requests the first page with lastId 0. showScores
 * replaces the list and appendScores extends it. Both store the id of the page's last entry in
 * lastId, which the next request passes as a cursor. Scrolling to the end runs scrollListener,
 * which asks for the next page unless a load is pending or the end was reached.
 */
package com.dalterex.news.ui.fragment;

import views.IncomeOrExpendView;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseFragment;
import com.dalterex.news.common.bean.Score;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import util.ListUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import recycler.PageConfig;

import presenters.IncomeOrExpendPresenter;

public class IncomeOrExpendDetailFragment extends NBaseFragment implements IncomeOrExpendView {

    private int type;
    private QuickAdapter<Score> adapter;
    private RecyclerView recyclerView;
    private PageConfig pageInfo;
    private IncomeOrExpendPresenter presenter;
    /**
     * Cursor sent with each request: 0 means nothing has been loaded yet, and after each non-empty
     * page it holds the id of that page's last entry.
     */
    private long lastId = 0;
    private RelativeLayout emptyLayout;



    private void bindScore(QuickViewHolder helper, Score item) {
        if (item != null) {
            helper.getTextView(R.id.tv_title).setText(item.getTask_name());
            helper.getTextView(R.id.tv_time).setText(DateUtil.format(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            // A "+" prefix is added only when type is 0; for other types the formatted value is
            // shown as it is.
            helper.getTextView(R.id.tv_score).setText((type == 0 ? "+" : "") + formatIntegration(item.getIntegration()) + "财币");
        }
    }

    private String formatNumber(Number number) {
        if (number == null) {
            return "0";
        }
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
        // With no minimum fraction digits, whole values print without decimals, e.g. 5.0 becomes
        // "5". Grouping separators follow the default locale.
        formatter.setMinimumFractionDigits(0);
        return formatter.format(number);
    }

    private String formatIntegration(String score) {
        // Null or empty input gives "0". A string that does not parse as a number falls through
        // the empty catch and is returned unchanged, e.g. "abc" stays "abc".
        if (TextUtils.isEmpty(score)) {
            return "0";
        }
        try {
            double tempData = Double.parseDouble(score);
            score = formatNumber(tempData);
        } catch (NumberFormatException e) {
        }
        return score;
    }

    private void reloadData() {
        loadData();
        dismissLoading();
    }

    public void loadData() {
        presenter.loadScores(type, lastId);
    }


    protected void initViews() {
        emptyLayout = (RelativeLayout) findView(R.id.empty_layout);
        recyclerView = (RecyclerView) findView(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row's binding is delegated to bindScore. The adapter is wrapped in a
        // HeaderAndFooterRecyclerViewAdapter so RecyclerViewStateUtils can attach the loading
        // footer.
        adapter = new QuickAdapter<Score>(getActivity(), R.layout.item_score_detail) {
            @Override
            protected void convert(QuickViewHolder helper, Score item) {
                bindScore(helper, item);
            }
        };

        HeaderAndFooterRecyclerViewAdapter footAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(footAdapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_expend_detail;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财币明细");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("财币明细");
    }

    @Override
    public void showScores(List<Score> scores) {
        // An empty first page hides the list and shows the empty layout instead, leaving lastId
        // and the footer untouched.
        if (ListUtil.isEmpty(scores)) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.clear();
            adapter.addAll(scores);

            // A page shorter than pageSize means there is no more data. For example, 7 items with
            // pageSize 10 sets the footer to TheEnd, while a full page of 10 keeps it Normal so
            // scrolling can load more.
            if (pageInfo.pageSize > scores.size()) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null, getString(R.string.get_list_end));
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }
            recyclerView.scrollToPosition(0);

            lastId = scores.get(scores.size() - 1).getId();
        }
    }

    @Override
    public void onLoadFailed(String errorTip) {

    }

    @Override
    public void appendScores(List<Score> scores) {
        if (ListUtil.isEmpty(scores)) {
            // An empty page marks the footer TheEnd, which makes onLoadNextPage stop requesting
            // further pages.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null,getString(R.string.get_list_end));
        } else {
            adapter.addAll(scores);
            if (pageInfo.pageSize > scores.size()) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, scores.size(), LoadingFooter.State.TheEnd, null,getString(R.string.get_list_end));
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }
            // If lastId is still 0, no earlier page was shown, so the list stays at the top.
            // Otherwise it scrolls to the row just before the first new one, e.g. 20 items after
            // appending 10 scrolls to position 9.
            if (lastId == 0) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(adapter.getItemCount() - scores.size() - 1);
            }
            lastId = scores.get(scores.size() - 1).getId();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        BaseBundle extras = getArguments();
        if (extras != null) {
            type = extras.getInt("type", 0);
        }

        pageInfo = new PageConfig();
        pageInfo.pageSize = 10;
        pageInfo.totalCount = Integer.MAX_VALUE;

        presenter = new IncomeOrExpendPresenter(this, "pg_score_detail");
        initViews();
        presenter.loadScores(type, lastId);
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View loadMoreView) {
            super.onLoadNextPage(loadMoreView);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            // These two early returns keep repeated scroll events from sending a second request
            // while one is pending, or any request after the last page.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (state == LoadingFooter.State.TheEnd) {
                return;
            }

            // The footer is set to Loading before the request, so further scroll events return
            // early through the check above until a page arrives.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Loading, null);
            reloadData();
        }
    };

}
