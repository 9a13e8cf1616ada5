/*
 * Shows keyword search results for live broadcasts in a paged list on CommonOnlyMoreFragment1.
 * loadData asks presenter4 for type "livebroadcast" using the page counter. onDataLoaded replaces
 * the list and onDataEmpty appends to it. Each row highlights the keyword in the title and picks
 * its badge and time text from the broadcast status. Tapping a row opens WebViewActivity with the
 * broadcast's title, link, content and optional share image. Any scroll hides the host's keyboard.
 */
package com.dalterex.news.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.LiveBean;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.library.widget.quickadpter.QuickViewHolder;
import util.ListUtil;

import java.util.List;

/**
  *搜索直播
 */

public class SearchLiveFragment extends CommonOnlyMoreFragment1{
    //设置搜索字体高亮色
    private int highlightColor;
    @Override
    protected void setupRecyclerView() {
       super.setupRecyclerView();
        // Every scroll state change hides the keyboard. The host must be a SearchNewActivity, and
        // a null activity is skipped.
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
        // An empty result shows the empty view and leaves page alone. A non-empty one replaces the
        // list and advances page so the next load fetches the following page.
        List<LiveBean> lives = (List<LiveBean>) data;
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
        List<LiveBean> lives = (List<LiveBean>) data;
        // An empty batch means no further pages, so the footer shows TheEnd. A non-empty batch is
        // appended and page advances.
        if (ListUtil.isEmpty(lives)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(lives);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            // Scrolls to the item just before the appended ones. For example, if the count is 40
            // after adding 10, the target is 40 - 10 - 1 = 29.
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
        final LiveBean liveBean = (LiveBean) item;
        String title=liveBean.getTitle();
        // Only the first match in the title is colored. For the title "BTC live BTC" and keyword
        // "BTC", the span covers index 0 to 3 and the second occurrence stays plain.
        if(!TextUtils.isEmpty(title) && title.contains(keyword)){
            int start=title.indexOf(keyword);
            int end=start+keyword.length();
            SpannableString spannableString=new SpannableString(title);
            ForegroundColorSpan span=new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(span,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.title).setText(spannableString);
        }else{
            holder.getTextView(R.id.title).setText(title);
        }



        LinearLayout ll_live = (LinearLayout) holder.getView(R.id.ll_live);
        TextView status = (TextView) holder.getView(R.id.status);
        // The status code picks the layout: 1 means live, 2 means ended, and 0 means booked. Any
        // other value leaves the views as they were bound before.
        switch (liveBean.getStatus()) {
            case 1://直播中

                ll_live.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                ImageView liveImageView = holder.getImageView(R.id.live_view);
                // The live indicator animates only if the image view holds an AnimationDrawable.
                // Starting it here is what keeps it animating after a bind.
                AnimationDrawable drawable = (AnimationDrawable) liveImageView.getDrawable();
                if (drawable != null) {
                    drawable.start();
                }
                // The end time is added only when it is nonzero. An end_time of 0 shows only the
                // start time, while a nonzero one appends "~" and the end time as HH:mm.
                holder.setText(R.id.live_time,DateUtil.format(liveBean.getStart_time())+(liveBean.getEnd_time()!=0?"~"+DateUtil.format(liveBean.getEnd_time(),"HH:mm"):""));
                break;
            case 2://已经结束
                ll_live.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                // An empty playback URL gives "已结束" on the grey background. Any URL gives "回 放" on
                // the red background.
                status.setText(TextUtils.isEmpty(liveBean.getPlayback_url()) ? "已结束" : "回 放");
                status.setBackgroundResource(TextUtils.isEmpty(liveBean.getPlayback_url()) ? R.drawable.bg_crcle_grey_60 : R.drawable.bg_crcle_red20);
                holder.setText(R.id.live_time, DateUtil.format(liveBean.getStart_time(), "yyyy-MM-dd"));
                break;
            case 0://预约中
                ll_live.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                // The label shows "已预约" when the user has already booked this broadcast, and "预约中"
                // otherwise.
                status.setText(liveBean.isReserve() ? "已预约" : "预约中");
                status.setBackgroundResource(R.drawable.bg_crcle_alpha_black20);
                holder.setText(R.id.live_time,DateUtil.format(liveBean.getStart_time())+(liveBean.getEnd_time()!=0?"~"+DateUtil.format(liveBean.getEnd_time(),"HH:mm"):""));
                break;
            default:
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("titleText", liveBean.getTitle());
                bundle.putString("webUrl", liveBean.getLink_url());
                bundle.putString("web_desc", liveBean.getContent());
                // The share image is added only when it is non-empty, so WebViewActivity gets no
                // "webShare" key otherwise.
                if (!TextUtils.isEmpty(liveBean.getShare_img_url())) {
                    bundle.putString("webShare", liveBean.getShare_img_url());
                }
                (((NBaseActivity) getActivity())).GOTO(WebViewActivity.class, bundle);
            }
        });

    }

    @Override
    void loadData() {
        // The type "livebroadcast" selects live broadcasts in the shared searchMore call.
        presenter4.searchMore(keyword, "livebroadcast", page, LiveBean.class);
    }

    @Override
    int getItemViewType(int postion, Object object) {
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.item_search_lives_broadcast;
    }

    @Override
    protected void initPresenter() {
        // These values are set before super.initPresenter() runs. Resolving the color needs an
        // attached activity.
        highlightColor = ContextCompat.getColor(getActivity(), R.color.color_main_url);
        channel = "pg_search_more";
        keyword = getArguments().getString("keyword");
        super.initPresenter();
    }
}
