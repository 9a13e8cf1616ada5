/*
 * Shows a discussion's comments one page at a time, using the last comment's create time as the
 * cursor for the next page. Loads go through the inherited presenter3, replies arrive in
 * onCommentsLoaded, and a bus event on "refresh_think_comment" resets the cursor and loads the
 * first page again. Praise taps go to CommentPraisePresenter with the row's adapter position, and
 * onCommentPraiseResult updates that row in place.
 */
package com.dalterex.news.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseActivity;
import com.dalterex.news.common.bean.DiscussComment;
import com.dalterex.news.common.bean.DiscussCommentData;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.LoginActivity;
import com.library.custom.CircleImageView;
import com.library.widget.quickadpter.QuickViewHolder;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

import bus.RxBus;
import app.presenter.CommentPraisePresenter;
import toast.ToastUtil;
import app.upload.UserManager;
import util.ListUtil;
import com.dalterex.news.app.view.CommentPraiseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Supplies the data source, the row binding and the praise handling. Paging state such as cursor,
 * adapter and pageInfo is inherited.
 */
public class ThinkCommentFragment extends CommonOnlyMoreFragment implements CommentPraiseView {
    private int discussId, directionId;
    private CommentPraisePresenter commentPresenter;
    private String ticketType;
    private Observable<Boolean> refreshSubscription;

    @Override
    public void onCommentsLoaded(boolean isSuccess, DiscussCommentData data, String msg) {
        if(isSuccess && data != null){
            // A cursor of 0 marks the first page. The comment tab data is posted on the bus only
            // for that page and only when directionId is 0.
            if (cursor == 0 && directionId == 0 && !ListUtil.isEmpty(data.getComment_tab())){
                RxBus.getDefault().post("refresh_magic", data.getComment_tab());
            }

            List<DiscussComment> comments = data.getComment();
            // An empty page ends paging with the footer and leaves the list untouched, the cursor
            // included.
            if (ListUtil.isEmpty(comments)) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
                return;
            }

            if (cursor == 0) {
                adapter.clear();
            }
            adapter.addAll(comments);

            // A short page means there is nothing left. For example, with a page size of 10 and 7
            // comments returned, the footer switches to its end state.
            if (pageInfo.pageSize > comments.size()) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, comments.size(), LoadingFooter.State.TheEnd, null, getString(R.string.have_no_more_recommend));
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }
            if (cursor == 0) {
                recyclerView.scrollToPosition(0);
            }else {
                // Keeps the view near the join between old and new rows. For example, with 30
                // items after adding 10, it scrolls to position 19, the last row of the earlier
                // pages.
                recyclerView.scrollToPosition(adapter.getItemCount() - comments.size() - 1);
            }

            // The next request continues from the create time of the last comment received.
            cursor = comments.get(comments.size() - 1).getCreate_time();
        }
    }

    @Override
    public void onCommentPraiseResult(boolean isSuccess, int praiseStatus, int position) {
        if (isSuccess){
            List<?> commentList  = adapter.getData();
            // The position was captured when the tap happened, so it is bounds-checked against the
            // current data before use.
            if (position < 0 || position >= commentList.size()) {
                return;
            }
            DiscussComment discussComment = (DiscussComment) commentList.get(position);
            if(praiseStatus == 1){
                discussComment.setIs_praise(1);
                discussComment.setPraise_count(discussComment.getPraise_count() + 1);
            } else {
                discussComment.setIs_praise(0);
                // Withdrawing a praise never takes the count below zero.
                discussComment.setPraise_count(discussComment.getPraise_count() == 0 ? 0 : discussComment.getPraise_count() - 1);
            }
            adapter.notifyItemChanged(position);
        } else {
            // Only a failed praise shows a toast. A failed withdrawal is silent.
            if (praiseStatus == 1) {
                ToastUtil.show(getResources().getString(R.string.praise_failuer));
            }
        }
    }

    @Override
    public void onPraiseCountResult(int praiseType, boolean isSuccess, int praiseCount, String msg) {

    }

    @Override
    public void onBestResult(int praiseType, boolean isSuccess, boolean isBest, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same tag and observable that onViewsReady registered.
        RxBus.getDefault().unregister("refresh_think_comment", refreshSubscription);
    }

    @Override
    protected void onViewsReady() {
        // The arguments and channel are set before super.onViewsReady(), and the praise presenter
        // is built after it with the same channel.
        BaseBundle bundle = getArguments();
        discussId = bundle.getInt("discuss_id");
        directionId = bundle.getInt("direction_id");
        ticketType = bundle.getString("ticket_type");
        channel = "think_comment";
        super.onViewsReady();
        commentPresenter = new CommentPraisePresenter(this, channel);
        refreshSubscription = RxBus.getDefault().register("refresh_think_comment", Boolean.class);
        refreshSubscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean integer) {
                        // An external refresh request restarts paging, so the next reply takes the
                        // first-page path and clears the adapter.
                        cursor = 0;
                        presenter3.loadDiscussComments(discussId, cursor, directionId);
                    }
                });
    }

    @Override
    void convertItem(final QuickViewHolder holder, Object itemData) {
        final DiscussComment comment = (DiscussComment)itemData;
        CircleImageView headIcon = (CircleImageView)holder.findView(R.id.person_icon);
        ImageLoadHelper.cashLoadFlash(getContext(), headIcon, comment.getUser_avatar());
        holder.setText(R.id.person_name, comment.getUser_name());
        holder.setText(R.id.position_info, comment.getProfession() + " @" +
                comment.getCompany() + comment.getIp_address() + " · " + DateUtil.caiYoucompareDate(new Date(), new Date(comment.getCreate_time())));

        // A '%' not followed by two hex digits becomes "%25", and '+' becomes "%2B", so the
        // decoder neither fails on a stray percent sign nor turns plus signs into spaces. For
        // example, "50% off+tax" decodes back to itself.
        String data = URLDecoder.decode(comment.getContent()
                .replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                .replaceAll("\\+", "%2B"));
        holder.setText(com.luck.picture.lib.R.id.content, data);

        holder.setText(R.id.praise, comment.getPraise_count() + "");
        holder.setImageResource(R.id.lick, comment.getIs_praise() == 1 ? R.mipmap.praise_icon : R.mipmap.unpraise_icon);

        // A "blue" ticket type gets the blue score icon, and any other non-empty type gets the
        // orange one. The else branch clears the icon, because holders are reused between rows.
        if (!TextUtils.isEmpty(comment.getTicket_type())){
            Drawable drawable= getResources().getDrawable(comment.getTicket_type().equals("blue") ? R.mipmap.score_blue : R.mipmap.score_orange);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            holder.getTextView(R.id.person_name).setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.getTextView(R.id.person_name).setCompoundDrawables(null, null, null, null);
        }

        holder.getView(R.id.lick).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Visitors who are not logged in are sent to the login screen instead of sending a
                // praise.
                if (!UserManager.getInstance().isLogin()) {
                    ((BaseActivity)getActivity()).GOTO(LoginActivity.class);
                    return;
                }

                // The request flips the current state: a praised comment sends 0 to withdraw it,
                // anything else sends 1. The position is read at tap time, so it follows the row's
                // current place.
                if (comment.getIs_praise() == 1) {
                    commentPresenter.praise(holder.getAdapterPosition(), 0, comment.getComment_id());
                }else {
                    commentPresenter.praise(holder.getAdapterPosition(), 1, comment.getComment_id());
                }
            }
        });
    }

    @Override
    void loadData() {
        // Uses the current cursor, so the same call fetches either the first page or the next one.
        presenter3.loadDiscussComments(discussId, cursor, directionId);
    }

    @Override
    int getItemViewType(int position, Object data) {
        // All rows share one view type and so one layout.
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.common_item_layout;
    }
}
