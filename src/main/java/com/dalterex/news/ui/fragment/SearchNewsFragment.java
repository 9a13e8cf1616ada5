/*
 * Shows keyword search results for news articles as a paged list on CommonOnlyMoreFragment1.
 * initPresenter reads the keyword and highlight color, and loadData requests type "news" for the
 * current page. The first page replaces the list in onDataLoaded, and later pages are appended in
 * onDataEmpty. Each row highlights the keyword in the title and shows the content, a relative
 * publish time and a shortened source label. Tapping a row opens NewsDetailActivity with the news
 * id. Scrolling hides the host's keyboard.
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
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.library.widget.quickadpter.QuickViewHolder;
import util.ListUtil;

import java.util.Date;
import java.util.List;

public class SearchNewsFragment extends CommonOnlyMoreFragment1{
    /**
     * The keyword highlight color is resolved once in initPresenter and used for every bound
     * title.
     */
    private int highlightColor;
    @Override
    protected void setupRecyclerView() {
       super.setupRecyclerView();
        // Every scroll state change hides the keyboard. The host must be a SearchNewActivity for
        // the cast to work.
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
        // An empty result shows the empty view. Otherwise the list is replaced and page advances,
        // so the next loadData asks for the page after it.
        List<News> lives = (List<News>) data;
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
        List<News> lives = (List<News>) data;
        // An empty batch marks the last page with the TheEnd footer. A non-empty batch is appended
        // and page advances.
        if (ListUtil.isEmpty(lives)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(lives);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Keeps the last previously shown item in view. For example, if the count is 30 after
            // adding 10, the target is 30 - 10 - 1 = 19.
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
        ((ImageView)findViewById2(R.id.iv_empty)).setImageResource(R.mipmap.ic_empty_search);
        ((TextView)findViewById2(R.id.tv_empty)).setText("暂无搜索记录");
    }

    @Override
    void convertItem(QuickViewHolder holder, Object item) {
        final News news = (News) item;
        String title = news.getTitle();
        // Only the first match in the title is colored. For the title "oil and oil" and keyword
        // "oil", the span covers index 0 to 3.
        if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
            int start = title.indexOf(keyword);
            int end = start + keyword.length();
            SpannableString spannableString = new SpannableString(title);
            ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.tv_title).setText(spannableString);
        } else {
            holder.getTextView(R.id.tv_title).setText(title);
        }
        holder.getTextView(R.id.tv_content).setText(news.getContent());
        // pub_time is passed to new Date(long), so it is read as epoch milliseconds and compared
        // with the current time.
        holder.getTextView(R.id.live_time).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time()), "yyyy-MM-dd"));
        TextView textView = holder.getTextView(R.id.tv_origin);
        String origin = news.getOrigin();
        // An empty source hides the label, so recycled rows show none.
        if (TextUtils.isEmpty(origin)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Sources longer than 9 characters become their first 7 characters plus "...". A
            // 12-character source becomes 10 characters, while a 9-character source is shown
            // whole.
            if (origin.length() > 9) {
                String textString = origin.substring(0, 7) + "...";
                textView.setText(textString);
            } else {
                textView.setText(origin);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is passed as a long under "newsId". The flash news tab passes the same
                // key as a String instead.
                bundle.putLong("newsId", news.getNews_id());
                (((NBaseActivity) getActivity())).GOTO(NewsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    void loadData() {
        // The type "news" selects articles in the shared searchMore call.
        presenter4.searchMore(keyword, "news", page, News.class);
    }

    @Override
    int getItemViewType(int postion, Object object) {
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.item_search_news;
    }

    @Override
    protected void initPresenter() {
        channel="pg_search_more";
        keyword=getArguments().getString("keyword");
        // The color is resolved before super.initPresenter() runs, and this needs an attached
        // activity.
        highlightColor = ContextCompat.getColor(getActivity(), R.color.color_main_url);
        super.initPresenter();
    }
}
