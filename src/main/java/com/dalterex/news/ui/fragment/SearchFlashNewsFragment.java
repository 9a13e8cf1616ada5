/*
 * Shows keyword search results for flash news as a paged list on top of CommonOnlyMoreFragment1.
 * initPresenter reads the keyword and the highlight color before calling the base, and loadData
 * asks presenter4 for the current page with type "live". A first page arrives in onDataLoaded,
 * which replaces the list. Later pages arrive in onDataEmpty, which appends them or marks the end.
 * Each row highlights the keyword in its content and opens FlashNewsCommentActivity when tapped,
 * and any scroll hides the host's soft keyboard.
 */
package com.dalterex.news.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.SearchLive;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.library.widget.quickadpter.QuickViewHolder;
import util.ListUtil;

import java.util.Date;
import java.util.List;

/**
 * 搜索快讯
 */

public class SearchFlashNewsFragment extends CommonOnlyMoreFragment1{
    //设置搜索字体高亮色
    private int highlightColor;
    @Override
    protected void setupRecyclerView() {
       super.setupRecyclerView();
        // Every scroll state change hides the keyboard. The host must be a SearchNewActivity or
        // the cast throws, and a detached fragment whose activity is null is skipped.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    (((SearchNewActivity) activity)).hideInputMethod();
                }
            }
        });
    }

    @Override
    public void onDataLoaded(Object data) {
         super.onDataLoaded(data);
        // An empty or null result shows the empty view and leaves the adapter and page as they
        // were. Otherwise the whole list is replaced and page advances, so the next loadData asks
        // for the following page. In both cases the footer goes back to Normal and the list jumps
        // to the top.
        List<SearchLive> lives = (List<SearchLive>) data;
        if (ListUtil.isEmpty(lives)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.clear();
            adapter.addAll(lives);
            page++;
        }
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDataEmpty(Object data) {
        List<SearchLive> lives = (List<SearchLive>) data;
        // No new items means there are no more pages, so the footer shows TheEnd and page stays
        // put. Otherwise the items are appended and page advances.
        if (ListUtil.isEmpty(lives)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(lives);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Scrolls to the item just before the new batch. For example, if getItemCount gives 30
            // after 10 items were added, the target is 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - lives.size() - 1);
            page++;
        }
    }

    @Override
    public void onFollowResult(int position, boolean isOk, boolean isFollow, String errorMsg) {

    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((ImageView) findViewById2(R.id.iv_empty)).setImageResource(R.mipmap.ic_empty_search);
        ((TextView) findViewById2(R.id.tv_empty)).setText("暂无搜索记录");
    }

    @Override
    void convertItem(QuickViewHolder holder, Object item) {
        final SearchLive searchLive = (SearchLive) item;
        String content = searchLive.getContent();

        // Only the first match is colored. For content "abc BTC xyz BTC" and keyword "BTC",
        // indexOf gives 4 and end is 7, so the characters 4 to 6 are colored and the second "BTC"
        // stays plain.
        if (!TextUtils.isEmpty(content) && content.contains(keyword)) {
            int start = content.indexOf(keyword);
            int end = start + keyword.length();
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.tv_content).setText(spannableString);
        } else {
            holder.getTextView(R.id.tv_content).setText(searchLive.getContent());
        }
        // pub_time goes into new Date(long), so it must be in epoch milliseconds. The label is
        // built by comparing it with the current time.
        holder.getTextView(R.id.time).setText(DateUtil.compareDate(new Date(), new Date(searchLive.getPub_time()),"yyyy-MM-dd HH:mm"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id is turned into a String by concatenation, because the comment screen
                // reads "newsId" as a string here.
                bundle.putString("newsId", searchLive.getLive_id() + "");
                (((NBaseActivity) getActivity())).GOTO(FlashNewsCommentActivity.class, bundle);
            }
        });
    }

    @Override
    void loadData() {
        // The type "live" selects flash news, and page is the counter that the load callbacks
        // advance.
        presenter4.searchMore(keyword, "live", page, SearchLive.class);
    }

    @Override
    int getItemViewType(int postion, Object object) {
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.item_search_lives;
    }

    @Override
    protected void initPresenter() {
        // These values are resolved before super.initPresenter() runs. The color lookup needs the
        // fragment to be attached, because getActivity() supplies the context.
        highlightColor = ContextCompat.getColor(getActivity(), R.color.color_main_url);
        channel="pg_search_more";
        keyword=getArguments().getString("keyword");
        super.initPresenter();
    }
}
