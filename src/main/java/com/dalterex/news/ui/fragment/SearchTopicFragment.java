/*
 * Shows paged topic search results for a keyword taken from the fragment arguments, in a list
 * whose loading is driven by the base class. loadData asks the shared presenter for the current
 * page of "topic" results. The first batch arrives in onDataLoaded, which replaces the list, and
 * later batches arrive in onDataEmpty, which appends them; only a non-empty batch advances page.
 * convertItem binds each row's cover, relative time and keyword-highlighted title, and a tap opens
 * the topic screen.
 */
package com.dalterex.news.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.SearchTopic;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.library.widget.quickadpter.QuickViewHolder;

import java.util.Date;
import java.util.List;

import util.ListUtil;

public class SearchTopicFragment extends CommonOnlyMoreFragment1 {

    private int highlightColor;

    /**
     * Every change in scroll state hides the soft keyboard, and the cast means the host activity
     * must be a SearchNewActivity.
     */
    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity = getActivity();
                if (activity != null)
                    ((SearchNewActivity) activity).hideInputMethod();
            }
        });
    }

    /**
     * Handles the first batch. An empty result only reveals the empty view and leaves page as it
     * was, while a non-empty one replaces whatever the adapter held. In both cases the footer
     * returns to Normal and the list jumps to the top.
     */
    @Override
    public void onDataLoaded(Object t) {
        super.onDataLoaded(t);
        List<SearchTopic> data = (List<SearchTopic>) t;

        if (ListUtil.isEmpty(data)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.clear();
            adapter.addAll(data);

            page++;
        }

        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Handles later batches. An empty batch sets the footer to TheEnd. Otherwise the rows are
     * appended, the footer goes back to Normal and page advances.
     */
    @Override
    public void onDataEmpty(Object t) {
        List<SearchTopic> data = (List<SearchTopic>) t;

        if (ListUtil.isEmpty(data)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(data);

            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Scrolls to the last row that was shown before the append: with 20 old rows and 10
            // new ones the count is 30, so the target is 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - data.size() - 1);

            page++;
        }
    }

    @Override
    public void onFollowResult(int errorCode, boolean loadFailed, boolean isEmpty, String error) {

    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((ImageView) findViewById(R.id.iv_empty)).setImageResource(R.drawable.bg_empty_search_record);
        ((TextView) findViewById(R.id.tv_empty_tips)).setText("暂无搜索记录");
    }

    @Override
    void convertItem(QuickViewHolder holder, Object listBean) {
        final SearchTopic topic = (SearchTopic) listBean;
        RoundCornerImageView topicMidImg = (RoundCornerImageView) holder.getView(R.id.iv_thumb);

        // 新闻封面
        if (TextUtils.isEmpty(topic.getImages())) {
            // Without an image URL a bundled drawable is shown; with one, that same drawable
            // stands in if the load fails.
            Glide.with(getActivity())
                    .load(R.drawable.five_test)
                    .into(topicMidImg);
        } else {
            Glide.with(getActivity())
                    .load(topic.getImages())
                    .apply(new RequestOptions().error(R.drawable.five_test))
                    .into(topicMidImg);
        }

        // pub_time is read as milliseconds since the epoch and compared with the current time by
        // DateUtil.
        holder.setText(R.id.tv_time, DateUtil.compareDate(new Date(), new Date(topic.getPub_time()),
                "yyyy-MM-dd"));

        String title = topic.getTitle();
        // Only the first occurrence of the keyword is colored. For the title "new tax rules" and
        // the keyword "tax", the span covers characters 4 to 7. A title without the keyword is set
        // as plain text.
        if (!TextUtils.isEmpty(title) && title.contains(keyword)) {
            int index = title.indexOf(keyword);
            int end = index + keyword.length();

            SpannableString ssb = new SpannableString(title);
            ssb.setSpan(new ForegroundColorSpan(highlightColor), index, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.tv_content).setText(ssb);
        } else {
            holder.getTextView(R.id.tv_content).setText(title);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The topic id reaches TopicActivity under "topicId", and the cast requires the
                // host to be an NBaseActivity.
                bundle.putLong("topicId", topic.getTopic_id());
                ((NBaseActivity) getActivity()).GOTO(TopicActivity.class, bundle);
            }
        });
    }

    @Override
    void loadData() {
        // Because page moves only after a non-empty batch, an empty batch leaves the next request
        // on the same page number.
        presenter4.searchMore(keyword, "topic", page, SearchTopic.class);
    }

    @Override
    int getItemViewType(int position, Object listBean) {
        // Every row uses one layout, so a single view type is enough.
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.item_search_topic;
    }

    @Override
    protected void initPresenter() {
        channel = "pg_search_more";
        // getArguments() must return a bundle, so the fragment has to be created with arguments
        // carrying "keyword". The highlight color is resolved once here rather than on every bind.
        keyword = getArguments().getString("keyword");
        highlightColor = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        super.initPresenter();
    }

}
