/*
 * Shows a paged list of fans, where each row's button follows, unfollows or lifts a blacklist, and
 * keeps the rows in step with follow changes made on other screens. Loads go through
 * FollowPresenter, which answers through the FollowView callbacks: refresh replaces the rows,
 * load-more appends them, and each non-empty page advances the page counter. A follow result
 * updates the row's bean, restyles the button if it is on screen, and posts a "follow_author"
 * event on RxBus. The subscriber set up in initPresenter applies events from other screens to the
 * matching row and uses followChanged to skip the event this fragment just posted. initPresenter
 * creates the presenter, so it must run before any load.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.ContentBean;
import com.dalterex.news.common.bean.MailListBean;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.upload.UserManager;
import app.presenter.FollowPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import bus.RxBus;
import toast.ToastUtil;
import util.ListUtil;
import view.FollowView;

/**
 * 粉丝列表
 * 条目状态包含：未关注、已关注、已拉黑（可解除）
 */
public class FansListFragment extends CommonMoreFragment implements FollowView {


    /**
     * Next page to request. It starts at 1 and grows only after a page comes back non-empty, so
     * after a refresh that returns rows it is 2.
     */
    private int page = 1;
    private int sourceId;
    private int sourceType;

    /**
     * Passed to the presenter at construction and on every load to select the fans list.
     */
    private String listType = "fans";
    private FollowPresenter followPresenter;
    /**
     * Set just before this fragment posts its own "follow_author" event, so the bus subscriber
     * ignores that one echo and then clears the flag.
     */
    private boolean followChanged;
    private boolean blacklistChanged;
    /**
     * Registered when the fragment is constructed, subscribed in initPresenter and unregistered in
     * onDestroy; it receives events that any screen posts under "follow_author".
     */
    private Observable<RxSubscribe> followEvents = RxBus.getInstance().register("follow_author", RxSubscribe.class);

    @Override
    void refreshData() {
        // Resets to the first page; onRefreshLoaded moves the counter to 2 if rows come back.
        page = 1;
        followPresenter.loadFollowList(sourceId, sourceType, listType, page);
    }


    @Override
    void loadData() {
        if (page == 0) {
            refreshLayout.setRefreshing(true);
        }
        followPresenter.loadFollowList(sourceId, sourceType, listType, page);
    }


    @Override
    public void onRefreshLoaded(Object data) {
        refreshLayout.setRefreshing(false);
        List list = (List) data;
        // An empty refresh leaves the current rows and the page counter untouched.
        if (!ListUtil.isEmpty(list)) {
            adapter.clear();
            adapter.addAll(list);
            page++;
        }
        // 10 is the page size given to the footer. Resetting it to Normal lets load-more fire
        // again after an earlier TheEnd.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 10, LoadingFooter.State.Normal, null);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onMoreDataLoaded(Object data) {
        List list = (List) data;
        // An empty page marks the footer TheEnd, which stops further load-more requests, and the
        // counter is not advanced.
        if (ListUtil.isEmpty(list)) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 10, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(list);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 10, LoadingFooter.State.Normal, null);
            // Scrolls to the last row that existed before the append. For example, with 20 rows
            // and 10 added, the count is 30 and the target is 30 - 10 - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - list.size() - 1);
            page++;
        }
    }

    @Override
    int getItemViewType(int position, Object itemBean) {
        // Every row uses one view type, matching the single layout below.
        return 0;
    }

    @Override
    int getItemLayoutType(int position) {
        return R.layout.item_fans_list;
    }

    @Override
    void initPresenter() {
        // Source id and type name whose fans are listed and go with every load. They stay 0 when
        // there are no arguments or the keys are absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceId = bundle.getInt("source_id", 0);
            sourceType = bundle.getInt("source_type", 0);
        }
        followPresenter = new FollowPresenter(this, listType);
        // Events are handled on the main thread because the handler touches the adapter.
        followEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxSubscribe>() {
                    @Override
                    public void call(RxSubscribe subscribe) {
                        // The first event after this fragment's own post is that post's echo. It
                        // is skipped once because the row was already updated in the result
                        // callback.
                        if (followChanged) {
                            followChanged = false;
                        } else {
                            List data = adapter.getData();
                            if (!ListUtil.isEmpty(data)) {
                                // Finds the first row whose source id and type both match the
                                // event, updates only its follow flag and rebinds that one row; if
                                // nothing matches, the list is unchanged.
                                for (int i = 0, size = data.size(); i < size; i++) {
                                    MailListBean focusBean = (MailListBean) data.get(i);
                                    if (focusBean.getSource_id() == subscribe.getSource_id()
                                            && focusBean.getSource_type() == subscribe.getSource_type()) {
                                        focusBean.setIs_follow(subscribe.isIs_follow());
                                        adapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onContentLoaded(List<ContentBean> contents) {

    }

    @Override
    public void onFollowResult(boolean success, int sourceId, int sourceType, int position, String errMsg) {
        if (success) {
            ((MailListBean) adapter.getData().get(position)).setIs_follow(true);
            // findViewByPosition returns null for rows off screen; those rows pick up the new
            // state from the bean when they next bind.
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                QuickViewHolder holder = (QuickViewHolder) view.getTag(R.string.tag_quick_view_holder);
                TextView button = holder.getTextView(R.id.mTvFollow);
                // Uses the same text, colour and background as the followed branch in convertItem,
                // so a direct restyle and a rebind look alike.
                button.setText("已关注");
                button.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                button.setBackgroundResource(R.drawable.bg_followed_00a4);
            }
            // Raised before posting so this fragment's own subscriber skips the event while other
            // screens apply it.
            followChanged = true;
            RxBus.getInstance().post("follow_author", new RxSubscribe(sourceId, sourceType, true));
        } else {
            ToastUtil.show(errMsg);
        }

    }

    @Override
    public void onUnfollowResult(boolean success, int sourceId, int sourceType, int position) {
        // Mirrors onFollowResult, but with the unfollowed styling from convertItem.
        if (success) {
            ((MailListBean) adapter.getData().get(position)).setIs_follow(false);
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                QuickViewHolder holder = (QuickViewHolder) view.getTag(R.string.tag_quick_view_holder);
                TextView button = holder.getTextView(R.id.mTvFollow);
                button.setText("+ 关注");
                button.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                button.setBackgroundResource(R.drawable.bg_followed_00f7);
            }
            followChanged = true;
            RxBus.getInstance().post("follow_author", new RxSubscribe(sourceId, sourceType, false));
        } else {
            // This callback carries no server message, so a fixed failure text is shown.
            ToastUtil.show("取消关注失败");
        }
    }

    @Override
    public void onBlacklistResult(int position, boolean success, int status, String errMsg) {
        if (success) {
            ToastUtil.show("解除成功");
            try {
                MailListBean BlackListBean = (MailListBean) adapter.getItem(position);
                // Stores the status returned by the server; convertItem uses it to decide whether
                // the button still offers to lift the blacklist. The follow flag is cleared
                // because the row is no longer followed.
                BlackListBean.setBlacklist_status(status);
                BlackListBean.setIs_follow(false);
                adapter.notifyItemChanged(position);

                blacklistChanged = true;
                // Tells other screens the blacklist entry was removed, then announces an unfollow
                // for the same source so follow buttons elsewhere update. followChanged makes this
                // fragment skip its own follow event.
                RxBus.getInstance().post("remove_blacking", new RxSubscribe(BlackListBean.getSource_id(), BlackListBean.getSource_type()));

                followChanged = true;
                RxBus.getInstance().post("follow_author", new RxSubscribe(BlackListBean.getSource_id(), BlackListBean.getSource_type(), false));
            } catch (Exception e) {
            }
        } else {
            ToastUtil.show(errMsg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in the field initializer so the bus no longer holds this
        // subject after destroy.
        RxBus.getInstance().unregister("follow_author", followEvents);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page start in onResume and the page end here bracket the time the analytics SDK
        // counts for this page name.
        MobclickAgent.onPageEnd("粉丝列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("粉丝列表");
    }

    @Override
    void convertItem(QuickViewHolder holder, Object object) {
        MailListBean bean = (MailListBean) object;
        // Opens the personal home page only for rows with a positive subscribe id; taps on other
        // rows do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getSubscribe_id() > 0) {
                    Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
                    intent.putExtra("source_id", bean.getSource_id());
                    intent.putExtra("source_type", bean.getSource_type());
                    startActivity(intent);
                }
            }
        });
        long userId = UserManager.getInstance().getUser().getUser_id();
        TextView button = holder.getTextView(R.id.mTvFollow);
        // Hides the button on the logged-in user's own row. INVISIBLE keeps its space, so the row
        // layout does not shift.
        button.setVisibility(userId == bean.getSource_id() ? View.INVISIBLE : View.VISIBLE);
        /**
         * 点击关注 取消关注
         */
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blacklist status 1 or 2 turns the button into a lift-blacklist action, whose
                // answer arrives in onBlacklistResult.
                if (bean.getBlacklist_status() == 1 || bean.getBlacklist_status() == 2) {
                    // The position is read at click time, not at bind time, so it stays correct
                    // after rows above are inserted or removed.
                    followPresenter.cancelBlacklist(holder.getAbsoluteAdapterPosition(), bean.getSource_id(), bean.getSource_type());
                    return;
                }
                if (bean.getIs_follow()) {
                    // The last argument picks the action: 0 unfollows a followed source and 1
                    // follows.
                    followPresenter.setFollow(holder.getAbsoluteAdapterPosition(), bean.getSource_id(), bean.getSource_type(), 0);
                } else {
                    followPresenter.setFollow(holder.getAbsoluteAdapterPosition(), bean.getSource_id(), bean.getSource_type(), 1);
                }
            }
        });
        // Holders are recycled, so each branch sets every styled property. Without resetting the
        // drawable and gravity, a row that once showed the blacklist icon would keep it.
        if (bean.getBlacklist_status() == 1 || bean.getBlacklist_status() == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_if_0125);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(drawable, null, null, null);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setText("解除");
            button.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
            button.setBackgroundResource(R.drawable.bg_followed_0090);
        } else {
            button.setCompoundDrawables(null, null, null, null);
            button.setGravity(Gravity.CENTER);
            if (bean.getIs_follow()) {
                button.setText("已关注");
                button.setTextColor(getResources().getColor(R.color.user_c_follow_tv_3));
                button.setBackgroundResource(R.drawable.bg_followed_00a4);
            } else {
                button.setText("+ 关注");
                button.setTextColor(getResources().getColor(R.color.topic_toolbar_solid));
                button.setBackgroundResource(R.drawable.bg_followed_00f7);
            }
        }
        holder.setText(R.id.tv_name, bean.getName());
        ImageLoadHelper.loadHead(getContext(), holder.getImageView(R.id.head_view), bean.getAvatar());
        // Level 2 shows a badge whose icon depends on whether the identify type is "personal".
        // Other levels hide it, so a recycled row drops an old badge.
        if (bean.getLevel() == 2) {
            holder.setVisible(R.id.iv_level_icon, true);
            holder.setImageResource(R.id.iv_level_icon, bean.getIdentify_type().equals("personal") ? R.mipmap.ic_holder_0011 : R.mipmap.ic_holder_000f);
        } else {
            holder.setVisible(R.id.iv_level_icon, false);
        }
    }


}
