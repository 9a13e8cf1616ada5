/*
 * Shows paged "live" search results for the keyword passed in the fragment arguments, colouring
 * the keyword inside each item's text. initPresenter stores the keyword and channel before the
 * base setup runs, and loadData asks presenter4 for the current page. onDataLoaded replaces the
 * shown rows with a fresh result, while onDataEmpty appends a further page. Both advance page only
 * when rows arrived, so an empty reply leaves the next request on the same page. Scrolling the
 * list hides the host search activity's keyboard, and tapping a row opens its comment screen.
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

import androidx.annotation.NonNull;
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


public class SearchFlashFragment extends CommonOnlyMoreFragment1 {
    /**
     * Colour for the keyword span, resolved once in initPresenter and reused for every bound row.
     */
    private int highlightColor;

    @Override
    protected void initPresenter() {

        highlightColor = ContextCompat.getColor(getActivity(),R.color.c_init_arguments_00ac);

        channel = "pg_search_more";
        // The keyword is set before super.initPresenter(), so anything that call triggers already
        // sees it.
        keyword=getArguments().getString("keyword");
        super.initPresenter();
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Any scroll state change hides the soft keyboard; the cast assumes the host is
        // SearchNewActivity, and the null check covers a fragment no longer attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity=getActivity();
                if(activity!=null){
                    ((SearchNewActivity)activity).hideInputMethod();
                }
            }
        });
    }

    @Override
    public void onDataEmpty(Object o) {
        List<SearchLive> data= (List<SearchLive>) o;
        if (ListUtil.isEmpty(data)){
            // An empty page means there is nothing more, so the footer shows its end state and
            // page is not advanced.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize,
                    LoadingFooter.State.TheEnd,null);
        }else {
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(getActivity(),recyclerView,pageInfo.pageSize,
                    LoadingFooter.State.Normal,null);
            // Scrolls to the last row that existed before the append: with 20 rows shown and 10
            // added, the count is 30 and the target is 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount()-data.size()-1);
            page++;
        }
    }



    /**
     * Nothing is done with follow results in this list.
     */
    @Override
    public void onFollowResult(int position, boolean succeed, boolean subscribed, String message) {

    }


    @Override
    public void onDataLoaded(Object o) {
        super.onDataLoaded(o);
        List<SearchLive> data= (List<SearchLive>) o;
        if (ListUtil.isEmpty(data)){
            // An empty result shows the empty view and leaves page unchanged.
            emptyView.setVisibility(View.VISIBLE);
        }else {
            // A new result replaces whatever rows were shown, then page moves past the one just
            // loaded.
            adapter.clear();
            adapter.addAll(data);
            page++;
        }
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize,
                LoadingFooter.State.Normal,null);
        // Jumps back to the top so the new results start in view.
        recyclerView.scrollToPosition(0);
    }
    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((ImageView)findView(R.id.iv_empty)).setImageResource(R.mipmap.ic_find_view_011c);
        ((TextView)findView(R.id.tv_empty)).setText("暂无搜索记录");
    }
    @Override
    int getItemLayoutType(int viewType) {
        // Every row uses one layout whatever viewType is, matching getItemViewType always
        // returning 0.
        return R.layout.item_my_subscribe_news_source;
    }

    @Override
    void convertItem(QuickViewHolder helper, Object item) {
        final SearchLive b= (SearchLive) item;
        String content = b.getContent();
        if (!TextUtils.isEmpty(content)){
            // Only the first occurrence is coloured: for content "a key b key" and keyword "key",
            // pos is 2 and offset 5, so characters 2 to 4 take the colour.
            if (content.contains(keyword)){
                // Highlight the search keyword
                int pos = content.indexOf(keyword);
                int offset = pos+ keyword.length();

                SpannableString spanText = new SpannableString(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span out of
                // the colour.
                spanText.setSpan(colorSpan , pos , offset , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView tv_content = helper.getTextView(R.id.tv_content);
                tv_content.setText(spanText);
            }else {
                TextView tv_content = helper.getTextView(R.id.tv_content);
                tv_content.setText(b.getContent());
            }
        }else {
            TextView tv_content = helper.getTextView(R.id.tv_content);
            tv_content.setText(b.getContent());
        }
        TextView tv_publish_time = helper.getTextView(R.id.time);
        // pub_time goes into the Date(long) constructor, so it is read as milliseconds since the
        // epoch; compareDate gets the current time, that time and the pattern, and its result is
        // shown as returned.
        String publishTime = DateUtil.compareDate(new Date(), new Date(b.getPub_time()), "yyyy-MM-dd HH:mm");
        tv_publish_time.setText(publishTime);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The live id is sent as a string under the newsId key.
                bundle.putString("newsId", b.getLive_id()+"");
                ((NBaseActivity) getActivity()).GOTO(FlashNewsCommentActivity.class, bundle);

            }
        });
    }


    @Override
    int getItemViewType(int position, Object listBean) {
        return 0;
    }





    @Override
    void loadData() {
        // Requests the current page of "live" results for the keyword.
        presenter4.searchMore(keyword,"live",page,SearchLive.class);
    }
}
