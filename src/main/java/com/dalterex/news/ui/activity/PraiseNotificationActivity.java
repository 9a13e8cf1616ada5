/*
 * A paged list of like notifications built on CommonOnlyMoreActivity. requestData asks the data
 * manager for notices with lastTime as the cursor. onDataLoaded replaces the adapter contents and
 * onMoreDataLoaded appends to them, and both set lastTime to the last item's create_time for the
 * next request. bindPraiseItem binds each row with the liker's avatar, name, expression, relative
 * time and verification badge, plus either a thumbnail or decoded text of the liked content.
 * Tapping the avatar opens the liker's home page, and tapping the row opens the comment detail.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Praises;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

import util.ListUtil;

/**
 * 点赞通知
 */
public class PraiseNotificationActivity extends CommonOnlyMoreActivity {


    protected void bindPraiseItem(QuickViewHolder holder, final Praises praises) {
        final CircleImageView cover = (CircleImageView) holder.getView(R.id.avatar);
        ImageView content = holder.getImageView(R.id.img_content);
        TextView content_des = holder.getTextView(R.id.tv_content);

        ImageLoadHelper.cashLoadFlash(this, cover, praises.getPraiser_avatar());
        holder.setText(R.id.tv_name, praises.getPraiser_name());
        holder.setText(R.id.tv_title, praises.getExpression());
        // The relative time is measured from now to create_time, which is passed to Date as epoch
        // milliseconds.
        holder.setText(R.id.tv_time,
                DateUtil.caiYoucompareDate(new Date(),
                        new Date(praises.getCreate_time())));

        final SourceInfo sourceInfo = praises.getBase_info();
        if (null != sourceInfo) {
            // Level 2 shows a badge: "personal" gets the individual icon and any other type the
            // organization icon. Other levels hide it, and every branch sets visibility because
            // holders are reused.
            if (sourceInfo.getLevel() == 2) {
                holder.setVisible(R.id.identify_iv, true);
                holder.setImageResource(R.id.identify_iv, sourceInfo.getIdentify_type()
                        .equals("personal")
                        ? R.mipmap.ic_individual : R.mipmap.ic_organization);
            } else {
                holder.setVisible(R.id.identify_iv, false);
            }
            // The click opens the liker's home page using the source id and type from this row's
            // base info.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", sourceInfo.getSource_id());
                    bundle.putInt("source_type", sourceInfo.getSource_type());
                    GOTO(PersonalHomePageActivity.class, bundle);
                }
            });
        } else {
            // With no base info the avatar's listener is cleared and the avatar made unclickable,
            // so a reused holder keeps no earlier row's click.
            holder.setVisible(R.id.identify_iv, false);
            cover.setOnClickListener(null);
            cover.setClickable(false);
        }

        // The text view is shown only when there is no thumbnail; otherwise the thumbnail is
        // loaded and the text hidden.
        if (TextUtils.isEmpty(praises.getPraised_thumbnail())) {
            content.setVisibility(View.GONE);
            content_des.setVisibility(View.VISIBLE);
            String content_str;

            try {
                // Before URL-decoding, a '%' without two hex digits after it becomes "%25" and
                // every '+' becomes "%2B", so both stay literal. For example "50%+off" becomes
                // "50%25%2Boff", which decodes back to "50%+off" instead of failing or gaining a
                // space.
                content_str = URLDecoder.decode(praises.getPraised_content()
                        .replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+",
                                "%2B"), "utf-8");
            } catch (Exception e) {
                // Any failure, including null content, falls back to showing the raw string.
                content_str = praises.getPraised_content();
                e.printStackTrace();
            }
            content_des.setText(content_str);
        } else {
            content_des.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            ImageLoadHelper.cashCaiYou(this, content, praises.getPraised_thumbnail());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click with the comment id, then opens the detail screen with
                // comment_id passed as "dynamic_id".
                recordBehaviorWithPageName("pg_praise_notification", "click",
                        "click_item",
                        JsonUtil.getJsonStr("commentid", praises.getComment_id()));

                Bundle bundle = new Bundle();
                bundle.putInt("dynamic_id", praises.getComment_id());
                GOTO(CaiYouCommentDetailNewActivity.class, bundle);
            }
        });


    }

    @Override
    public void onMoreDataLoaded(int nowPage, Object data) {
        // Unchecked cast: data must be a list of Praises. An empty page only switches the footer
        // to TheEnd and leaves the items as they were.
        List<Praises> mList = (List<Praises>) data;
        if (ListUtil.isEmpty(mList)) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                    adapter.getItemCount(), LoadingFooter.State.TheEnd, null,
                    getString(R.string.load_more_end_tip));
        } else {
            adapter.addAll(mList);
            // 说明没有更多了
            if (pageParams.pageSize > mList.size()) {
                // A page shorter than pageSize means nothing more to load: with pageSize 20, 12
                // items give TheEnd and 20 items leave the footer Normal for another request.
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                        mList.size(), LoadingFooter.State.TheEnd, null,
                        getString(R.string.load_more_end_tip));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                        pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            // Scrolls to the item just before the new block: with 30 items after adding 10,
            // position 19 is the last item of the previous page.
            recyclerView.scrollToPosition(
                    adapter.getItemCount() - mList.size() - 1);
            // The last item's create_time becomes the cursor for the next requestData call.
            lastTime = mList.get(mList.size() - 1).getCreate_time();
        }
    }

    @Override
    public void onDataLoaded(int nowPage, Object data) {
        List<Praises> mList = (List<Praises>) data;
        if (ListUtil.isEmpty(mList)) {
            // An empty first load hides the list and sets a TheEnd footer with no tip text.
            recyclerView.setVisibility(View.GONE);
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0,
                    LoadingFooter.State.TheEnd, null, "");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(mList);
            if (pageParams.pageSize > mList.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                        mList.size(), LoadingFooter.State.TheEnd, null,
                        getString(R.string.load_more_end_tip));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                        pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            lastTime = mList.get(mList.size() - 1).getCreate_time();
        }
        // Runs after every load, empty or not, so a refresh always starts at the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("点赞通知");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("点赞通知");
        MobclickAgent.onResume(this);
    }

    @Override
    void convertItem(QuickViewHolder holder, Object item) {
        // Items that are not Praises are left unbound.
        if (item instanceof Praises) {
            bindPraiseItem(holder, ((Praises) item));
        }
    }

    @Override
    void requestData() {
        dataManager.loadPraiseNotices(lastTime);
    }

    /**
     * There is only one view type, so getItemLayoutId returns the same layout whatever viewType it
     * gets.
     */
    @Override
    int getItemViewType(int position, Object item) {
        return 0;
    }

    @Override
    int getItemLayoutId(int viewType) {
        return R.layout.simple_praise_item;
    }

    @Override
    protected void initDataManager() {
        // pageName is assigned before the parent initializer runs, and the empty-state text is set
        // after it.
        pageName = "pg_praise_notification";
        super.initDataManager();
        emptyText.setText("暂无点赞通知");
    }

    @Override
    protected void setupTitleBar() {
        titleView.setText(getString(R.string.personal_own_mine_praise_new));
        titleView.hideRight();
    }
}
