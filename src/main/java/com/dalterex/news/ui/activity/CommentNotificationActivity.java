/*
 * Shows a paged list of comment notifications, each row with the commenter's avatar, name,
 * relative time and decoded comment, plus either the commented text or a thumbnail. The base
 * CommonOnlyMoreActivity drives paging: requestData asks the presenter for notices using lastTime
 * as the cursor. onDataLoaded replaces the whole list, while onMoreDataLoaded appends to it. Both
 * set lastTime to the create_time of the last item received, so each request continues after the
 * previous data. initDataManager must assign pageName before calling super, because the base
 * builds the presenter from it.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Comment;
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
 * 评论通知
 */
public class CommentNotificationActivity extends CommonOnlyMoreActivity {
    @Override
    public void onMoreDataLoaded(final int p, final Object obj) {
        // The cast is unchecked, so a payload that is not a list throws here. A list of other
        // element types only fails later, when an element is read as a Comment.
        List<Comment> newData = (List<Comment>) obj;
        if (ListUtil.isEmpty(newData)) {
            // An empty page leaves the rows and lastTime unchanged and sets the footer to TheEnd.
            // The base scroll listener then stops issuing requests.
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, getString(R.string.hot_words_load_end));
        } else {
            //如果有数据，则添加到底部
            adapter.addAll(newData);
            // A short page ends paging. With pageSize 20, a reply of 7 items sets TheEnd, while
            // exactly 20 keeps the footer Normal so the next scroll fetches again.
            if (pageParams.pageSize > newData.size()) {
                //如果后台返回的数据格式小于一页的数量，那么认为已经到底
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, newData.size(), LoadingFooter.State.TheEnd, null, getString(R.string.hot_words_load_end));
            } else {
                //如果后台返回的数据格式大于等于一页的数量，那么正常显示
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            //滑到底部，当前屏幕返回数据的开始位置
            recyclerView.scrollToPosition(adapter.getItemCount() - newData.size() - 1);
            // This create_time is the value requestData passes to loadCommentNotices next time.
            lastTime = newData.get(newData.size() - 1).getCreate_time();
        }
    }

    @Override
    public void onDataLoaded(final int p, final Object obj) {
        List<Comment> infos = (List<Comment>) obj;
        // An empty first load hides the whole list rather than showing an empty RecyclerView.
        if (ListUtil.isEmpty(infos)) {
            //如果获取到的数据格式为空，认为到了底部，或该账户没有任何数据
            //同时recyclerView的viewTree不需要显示
            recyclerView.setVisibility(View.GONE);
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // Clearing first makes a reload replace the rows instead of duplicating them.
            adapter.clear();
            adapter.addAll(infos);
            if (pageParams.pageSize > infos.size()) {
                //如果后台返回的数据格式小于一页的数量，那么认为已经到底
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, infos.size(), LoadingFooter.State.TheEnd, null, getString(R.string.hot_words_load_end));
            } else {
                //如果后台返回的数据格式大于等于一页的数量，那么正常显示
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            lastTime = infos.get(infos.size() - 1).getCreate_time();
        }
        // Runs in both branches, so every fresh load starts at the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    void convertItem(QuickViewHolder holder, Object item) {
        if (item instanceof Comment) {
            bindCommentItem(holder, (Comment) item);
        }
    }

    @Override
    int getItemViewType(int pos, Object obj) {
        // Every row uses the same view type, and therefore the single layout below.
        return 0;
    }

    @Override
    int getItemLayoutId(int pos) {
        return R.layout.list_item_reply_notice;
    }
    /**
     * Fills one list_item_reply_notice row from a Comment and attaches its click handlers.
     */
    private void bindCommentItem(QuickViewHolder holder, final Comment comment) {
        //发评论的人头像
        CircleImageView header = holder.getView(R.id.img_head);
        ImageView itemImg = holder.getImageView(R.id.img);
        TextView title = holder.getTextView(R.id.tv_content);
        ImageLoadHelper.cashLoadFlash(CommentNotificationActivity.this, header, comment.getCommentor_avatar());
        // Html.fromHtml draws the commenter's name and a grey label in one TextView.
        holder.getTextView(R.id.tv_name).setText(Html.fromHtml(comment.getCommentor_name() + " <font color=\"#909198\" size=\"12\">评论</font>"));
        // create_time is used as epoch milliseconds via new Date(long) and compared with the
        // current time to get the shown text.
        holder.setText(R.id.tv_time, DateUtil.caiYoucompareDate(new Date(), new Date(comment.getCreate_time())));
        final SourceInfo sourceInfo = comment.getBase_info();
        if (sourceInfo != null) {
            // Only level 2 shows a badge: identify_type "personal" picks the certified icon, and
            // any other value picks the VIP icon.
            if (sourceInfo.getLevel() == 2) {
                holder.setVisible(R.id.iv_auth, true);
                holder.setImageResource(R.id.iv_auth, sourceInfo.getIdentify_type().equals("personal") ? R.drawable.icon_certified : R.drawable.icon_vip);
            } else {
                // Hidden explicitly because rows are recycled, and a previous binding may have
                // left the badge visible.
                holder.setVisible(R.id.iv_auth, false);
            }
            // The avatar opens the commenter's profile only when base_info exists. The source id
            // and type are passed in the bundle.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", sourceInfo.getSource_id());
                    bundle.putInt("source_type", sourceInfo.getSource_type());
                    GOTO(PersonalHomePageActivity.class, bundle);
                }
            });
        }
        String commentContent;
        try {
            // Before decoding, a % not followed by two hex digits becomes %25 and every + becomes
            // %2B, so both survive literally. For example "50% +1" becomes "50%25 %2B1" and
            // decodes back to "50% +1". Without this, URLDecoder would throw on the bare % and
            // turn + into a space.
            commentContent  = URLDecoder.decode(comment.getComment_content().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8");
        } catch (Exception ex) {
            // If decoding fails for any reason, the raw stored text is shown instead.
            commentContent  = comment.getComment_content();
            ex.printStackTrace();
        }

        holder.setText(R.id.tv_title, commentContent);

        // Without a thumbnail the row shows the commented text. With one, it shows the image and
        // hides the text view.
        if (TextUtils.isEmpty(comment.getComment_thumbnail())) {
            itemImg.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            String commentedContent;
            try {
                commentedContent  = URLDecoder.decode(comment.getCommented_content().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8");
            } catch (Exception ex) {
                commentedContent  = comment.getCommented_content();
                ex.printStackTrace();
            }
            title.setText(commentedContent);
        } else {
            title.setVisibility(View.GONE);
            itemImg.setVisibility(View.VISIBLE);
            ImageLoadHelper.cashCaiYou(CommentNotificationActivity.this, itemImg, comment.getComment_thumbnail());
        }

        holder.getView(R.id.itemview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the click under this page's name, with the comment id as JSON.
                recordBehaviorWithPageName("pg_comment_notification", "click", "click_item", JsonUtil.getJsonStr("commentid", comment.getComment_id()));
                Bundle bundle = new Bundle();
                // The comment id is sent to the detail screen under the key dynamic_id.
                bundle.putInt("dynamic_id",comment.getComment_id());
                CommentNotificationActivity.this.GOTO(CaiYouCommentDetailNewActivity.class,bundle);
            }
        });
    }

    @Override
    void requestData() {
        // lastTime is 0 on the first request and afterwards holds the create_time of the last
        // loaded item.
        dataManager.loadCommentNotices(lastTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("评论通知");  //手动统计页面(通常为activity或fragment)
        MobclickAgent.onResume(this);                 //统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评论通知");                 //保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void setupTitleBar() {
        titleView.setText(getString(R.string.comment_notice));
        titleView.hideRight();
    }

    @Override
    protected void initDataManager() {
        // Set before super because super.initDataManager passes pageName to the ProfilePresenter
        // constructor.
        pageName="pg_comment_notification";
        super.initDataManager();//super调用必须写在此处
        // emptyText was already looked up in initViews, which runs before initDataManager.
        emptyText.setText("暂无评论通知");
    }
}
