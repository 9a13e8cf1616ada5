/*
 * Loads a paged list of welfare entries, or of products when the argument type is 2, into a
 * RecyclerView with a loading footer. All setup waits for the list's first global layout, which
 * fixes the row height and the server type before the adapter is attached and the first page is
 * requested. Every request passes lastPubTime as its cursor. onDataLoaded appends the rows, sets
 * the footer state and moves the cursor to the last row's pub time. The scroll listener reads the
 * footer state to decide whether another page may load, and a refresh resets the cursor to 0 and
 * empties the list.
 */
package com.dalterex.news.ui.fragment;

import app.presenter.WelfarePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import view.WelfareView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Welfare;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.WelfareActivity;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import toast.ToastUtil;
import recycler.PageConfig;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import util.ListUtil;
import util.NetworkUtil;

import java.util.List;

/**
 * Description : 福利专区的fragment
 */
public class WelfareFragment extends BaseListFragment implements WelfareView {

    /**
     * Holds Welfare rows and is wrapped in a HeaderAndFooterRecyclerViewAdapter, which adds the
     * loading footer.
     */
    private QuickAdapter adapter;

    private WelfarePresenter presenter;

    /**
     * pageSize is not set here, so the value PageConfig starts with is used. A returned page
     * shorter than pageSize ends the list.
     */
    protected PageConfig pageInfo;

    /**
     * Starts at 0, which every load path treats as the first page. Nonzero means at least one page
     * has arrived.
     */
    private long lastPubTime;
    /**
     * 记录发送服务器的类型
     */
    private int welfareType;

    /**
     * Stays 0 until the first layout callback reads it from the arguments or computes it.
     */
    private int itemHeight;

    @Override protected void initViews() {
        super.initViews();
        pageInfo = new PageConfig();
        // Page counting is effectively unbounded, so only a short or empty page marks the end of
        // the list.
        pageInfo.totalCount = Integer.MAX_VALUE;
        presenter = new WelfarePresenter(this, "WelfareFragment");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        /**福利专区*/
        adapter = new QuickAdapter<Welfare>(getActivity(), R.layout.item_welfare) {
            @Override protected void convert(QuickViewHolder helper, final Welfare welfare) {

                RoundCornerImageView riv_cover = (RoundCornerImageView) helper.getView(R.id.riv_cover);
                View itemView = helper.getView(R.id.item_view);
                // The cast assumes item_view is the row's root inside a RecyclerView.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // Every row uses a height computed once from the list height, so rows stay uniform
                // across pages.
                params.height = itemHeight;
                itemView.setLayoutParams(params);
                ImageLoadHelper.loadChoice(getContext(), riv_cover, welfare.getImage_url());
                helper.setText(R.id.tv_title, welfare.getTitle());
                // A "hot" tag takes priority over the expired mark. A null tag would throw here.
                if (welfare.getTag().equals("hot")) {
                    helper.setVisible(R.id.iv_tag, true);
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_hot);
                } else if (welfare.getIs_expired() == 1) {
                    helper.setVisible(R.id.iv_tag, true);
                    helper.setImageResource(R.id.iv_tag, R.drawable.icon_finish);
                } else {
                    helper.setVisible(R.id.iv_tag, false);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WelfareActivity.class);
                        // The detail page gets the same type value, and its id comes from
                        // getProduct_id for type 2 and from getWelfare_id for any other type.
                        intent.putExtra("type", welfareType);
                        intent.putExtra("type_id",
                                welfareType == 2 ? welfare.getProduct_id() :
                                        welfare.getWelfare_id());
                        intent.putExtra("web_url", welfare.getWeb_url());
                        startActivity(intent);
                    }
                });
            }


        };
        // Created now but attached only inside the layout callback, once itemHeight is known.
        final HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        //布局完成后读取参数，设置列表并加载数据
        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        // Removed on the first callback so that setup and the first load run only
                        // once.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Bundle bundle = getArguments();
                        // Arguments must be present, and position selects the server type.
                        welfareType = bundle.getInt("position");
                        itemHeight = bundle.getInt("height");
                        if (itemHeight == 0) {

                            // Row height is 40% of the laid-out list height. For example, an
                            // 1000px list gives 400px rows. It is written back to the arguments so
                            // the fragment keeps the same value when it is recreated.
                            itemHeight = (int) (recyclerView.getHeight() * 0.4);
                            bundle.putInt("height", itemHeight);
                            setArguments(bundle);
                        }
                        // The adapter is attached only after itemHeight is known, so no row is
                        // bound with a height of 0.
                        recyclerView.setAdapter(wrapperAdapter);
                        recyclerView.addOnScrollListener(loadMoreListener);
                        // Type 2 requests products and every other type requests welfare entries.
                        // loadNextPage and onRefresh use the same split.
                        if (welfareType == 2) {
                            presenter.loadProducts(lastPubTime);
                        } else {
                            presenter.loadWelfares(lastPubTime);
                        }
                    }
                });


    }

    @Override public void onRefresh() {
        super.onRefresh();
        // The cursor is reset and the adapter cleared before the request. The response then lands
        // in an empty list, and a cursor of 0 makes onDataLoaded scroll to the top or show the
        // empty view.
        lastPubTime = 0;
        adapter.clear();
        showLoadingView();
        if (welfareType == 2) {
            presenter.loadProducts(lastPubTime);
        } else {
            presenter.loadWelfares(lastPubTime);
        }
    }

    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override public void onLoadNextPage(View current_page) {
            super.onLoadNextPage(current_page);
            // The footer state is the only guard. Loading means a request is already running, and
            // TheEnd means a short or empty page has arrived.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // Switching to Loading before the request makes further scroll callbacks return early
            // until onDataLoaded sets the footer to Normal or TheEnd.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize,
                    LoadingFooter.State.Loading, null);
            loadNextPage();
        }
    };

    /**
     * Requests the page after the current cursor. The scroll listener has already set the footer
     * to Loading.
     */
    @Override public void loadNextPage() {
        if (welfareType == 2) {
            presenter.loadProducts(lastPubTime);
        } else {
            presenter.loadWelfares(lastPubTime);
        }
    }

    /**
     * Runs only when there is no connection. It shows a toast, shows the no-content view only if
     * nothing is loaded, and stops the refresh indicator, so rows already shown stay visible.
     */
    @Override public void onPreLoad() {
        if (!NetworkUtil.isConnected(getContext())) {
            //无网络则显示提示
            ToastUtil.show(R.string.network_error);
            if (adapter.getItemCount() <= 0) {
                showNoContentView();
            }
            stopRefreshing();
        }
    }

    /**
     * An adapter that is still empty after a load falls back to the no-content view.
     */
    @Override public void onLoadCompleted() {
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0) {
            showNoContentView();
        }
    }

    @Override public void onWelfareLoaded(boolean hasNetWork, Welfare data, String result) {

    }

    @Override
    public void onWelfareDetailLoaded(boolean hasNetWork, WelfareDetail data, String result) {

    }

    @Override public void onDataLoaded(boolean hasNetWork, List<Welfare> data, String result) {
        if (hasNetWork) {
            if (ListUtil.isEmpty(data)) {
                // An empty result on the first page shows the empty view. On a later page it only
                // marks the footer as the end, and the rows already loaded stay.
                if (lastPubTime == 0) {
                    showEmptyView();
                }
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                        adapter.getItemCount(),
                        LoadingFooter.State.TheEnd, null,
                        getString(R.string.complete));
            } else {
                adapter.addAll(data);
                // A page shorter than pageSize ends the list. For example, with a pageSize of 10,
                // a page of 7 sets TheEnd and a page of 10 sets Normal.
                if (pageInfo.pageSize > data.size()) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                            data.size(),
                            LoadingFooter.State.TheEnd, null,
                            getString(R.string.complete));
                } else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                            pageInfo.pageSize,
                            LoadingFooter.State.Normal, null);
                }
                if (lastPubTime == 0) {
                    recyclerView.scrollToPosition(0);
                } else {
                    // Scrolls to the row just before the page that was appended. For example, 25
                    // items after adding 5 scroll to position 19.
                    recyclerView.scrollToPosition(adapter.getItemCount() - data.size() - 1);
                }
                // Cursor for the next page. A pub time of 0 here would make the next page look
                // like a first load.
                lastPubTime = data.get(data.size() - 1).getPub_time();
            }

        } else {
            // Without a network the footer returns to Normal so that a later scroll can retry. The
            // cursor does not change, so the retry requests the same page.
            if (lastPubTime == 0) {
                showEmptyView();
            }
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                    pageInfo.pageSize,
                    LoadingFooter.State.Normal, null);
        }
    }
}
