/*
 * Shows paged video search results for a keyword taken from the fragment arguments, and starts
 * playback when a row is tapped. loadData asks the shared presenter for the current page of
 * "video" results. onDataLoaded replaces the list with the first batch and onDataEmpty appends
 * later ones; each non-empty batch advances page. convertItem binds the cover, highlighted title,
 * shortened source and relative time, and a tap hands the row to playVideo, which copies it into a
 * Video and opens the full-screen player.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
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

import app.upload.PlayerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.common.bean.SearchVideo;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.library.widget.quickadpter.QuickViewHolder;

import java.util.Date;
import java.util.List;

import util.ListUtil;

public class SearchVideoFragment extends CommonOnlyMoreFragment1 {

    private int highlightColor;


    /**
     * Builds the Video object the player screen expects out of the search result's fields, then
     * starts TikTok2Activity with it. The tapped adapter position travels under "need_feedback",
     * while "position" is fixed at 0 and the channel id at -1. If PlayerManager reports that
     * something is playing, it is stopped after the new screen has been started.
     */
    private void playVideo(SearchVideo video, int position) {
        Video fevideo = new Video();
        fevideo.setId(video.getVideo_id());
        fevideo.setUrl(video.getVideo_url());
        fevideo.setWidth(video.getWidth());
        fevideo.setHeight(video.getHeight());
        fevideo.setTitle(video.getTitle());
        fevideo.setOrigin(video.getOrigin());
        fevideo.setImg_thum_url(video.getImages());

        Intent intent = new Intent(activityRef.get(), TikTok2Activity.class);
        intent.putExtra("video", fevideo);
        intent.putExtra("need_feedback", position);
        intent.putExtra("from", "关键词搜索");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);

        if (PlayerManager.getInstance().isPlaying())
            PlayerManager.getInstance().stop();
    }

    /**
     * Every scroll state change hides the soft keyboard, and the host activity must be a
     * SearchNewActivity for the cast to succeed.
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
     * First batch: an empty list reveals the empty view without advancing page, and a non-empty
     * one replaces the adapter content. Either way the footer returns to Normal and the list
     * scrolls to the top.
     */
    @Override
    public void onDataLoaded(Object t) {
        super.onDataLoaded(t);
        List<SearchVideo> data = (List<SearchVideo>) t;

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
     * Later batches: an empty list sets the footer to TheEnd, while a non-empty one is appended,
     * the footer is reset to Normal and page advances.
     */
    @Override
    public void onDataEmpty(Object t) {
        List<SearchVideo> data = (List<SearchVideo>) t;

        if (ListUtil.isEmpty(data)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(data);

            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Keeps the view at the last row shown before the append: with 15 old rows and 5 new
            // ones the count is 20, so the target is 20 - 5 - 1 = 14.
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
        final SearchVideo video = (SearchVideo) listBean;
        ImageView videoMidImgOne = holder.getImageView(R.id.iv_thumb);

        // 新闻封面
        if (TextUtils.isEmpty(video.getImages())) {
            // A missing cover URL shows the bundled drawable, and a present one falls back to that
            // drawable when loading fails.
            Glide.with(getActivity())
                    .load(R.drawable.five_test)
                    .into(videoMidImgOne);
        } else {
            Glide.with(getActivity())
                    .load(video.getImages())
                    .apply(new RequestOptions().error(R.drawable.five_test))
                    .into(videoMidImgOne);
        }

        String title = video.getTitle();
        // Only the first match of the keyword is colored. With the title "live demo" and the
        // keyword "demo", the span runs from 5 to 9. Titles without a match are set as plain text.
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

        TextView tv_origin = holder.getTextView(R.id.tv_origin);
        String origin = video.getOrigin();
        // An empty source hides the view. Because rows are recycled, the other branch must set the
        // view back to VISIBLE.
        if (TextUtils.isEmpty(origin)) {
            tv_origin.setVisibility(View.GONE);
        } else {
            tv_origin.setVisibility(View.VISIBLE);
            // A source of up to 9 characters is shown in full. A longer one keeps its first 7
            // characters and gets "..." added, so a 12-character source is shown as 10 characters.
            if (origin.length() > 9) {
                tv_origin.setText(origin.substring(0, 7) + "...");
            } else {
                tv_origin.setText(origin);
            }
        }

        // pub_time is taken as epoch milliseconds and compared with the current time using the
        // given date pattern.
        holder.setText(R.id.tv_time, DateUtil.compareDate(new Date(), new Date(video.getPub_time()), "yyyy-MM-dd"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it
                // reflects the row's current place in the adapter.
                playVideo(video, holder.getAdapterPosition());
            }
        });
    }

    @Override
    void loadData() {
        // page advances only after a non-empty batch, so an empty batch leaves the next request on
        // the same page.
        presenter4.searchMore(keyword, "video", page, SearchVideo.class);
    }

    @Override
    int getItemViewType(int position, Object listBean) {
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.item_search_video;
    }

    @Override
    protected void initPresenter() {
        // The highlight color is resolved once here rather than on every bind.
        highlightColor = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        channel = "pg_search_more";
        // getArguments() must be non-null, so the fragment needs an argument bundle that holds
        // "keyword".
        keyword = getArguments().getString("keyword");
        super.initPresenter();
    }

}
