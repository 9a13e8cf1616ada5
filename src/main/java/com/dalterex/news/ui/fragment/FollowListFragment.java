/*
 * Shows a paged list of accounts for the source_id and source_type passed in the arguments. Each
 * row has a button that follows, unfollows or lifts a blacklist entry through FollowPresenter.
 * pageIndex holds the next page to load: refreshData resets it to 1, and each non-empty result
 * moves it on. The FollowView callbacks patch the data bean, update or rebind the row, and post a
 * "follow_author" RxBus event. The fragment also listens on that key, uses followChanged to skip
 * its own echo, and drops a row when another screen reports an unfollow for that account.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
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
import com.dalterex.news.common.widgets.DrawableCenterTextView;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import bus.RxBus;
import app.presenter.FollowPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import toast.ToastUtil;

import app.upload.UserManager;

import util.ListUtil;

import view.FollowView;

/**
 * desc:关注列表
 * fans-粉丝
 * follow-关注
 */

public class FollowListFragment extends CommonMoreFragment implements FollowView {

    /**
     * Sent to the presenter as the list kind; nothing here changes it from "follow".
     */
    private String followType = "follow";
    /**
     * Next page to request; it starts at 1 and rises by one after each non-empty page.
     */
    private int pageIndex = 1;
    private int sourceId;
    private int sourceType;

    private FollowPresenter followPresenter;
    /**
     * Set just before this fragment posts on "follow_author" and cleared by the next event its
     * subscriber receives, so that event is skipped.
     */
    private boolean followChanged;
    private boolean blacklistChanged;
    /**
     * Registered when the fragment is constructed, before initPresenter subscribes to it;
     * onDestroy unregisters this same reference.
     */
    private Observable<RxSubscribe> followObservable = RxBus.getInstance().register("follow_author", RxSubscribe.class);

    @Override
    void refreshData() {
        // Requests page 1 directly; onRefreshLoaded moves pageIndex to 2 if that page has rows.
        pageIndex = 1;
        followPresenter.loadFollowList(sourceId, sourceType, followType, 1);
    }

    @Override
    public void onFollowResult(boolean flag, int sourceId, int sourceType, int position, String message) {
        if (flag) {
            //成功
            MailListBean o = (MailListBean) adapter.getData().get(position);
            o.setIs_follow(true);
            // findViewByPosition returns null when the row is not laid out; then only the bean
            // changes, and convertItem shows 已关注 when the row is bound again. The lookup relies on
            // the item_id tag holding the row's QuickViewHolder.
            View itemViewWithPos = layoutManager.findViewByPosition(position);
            if (itemViewWithPos != null) {
                QuickViewHolder viewHolder = (QuickViewHolder) itemViewWithPos.getTag(R.id.item_id);
                DrawableCenterTextView textView = (DrawableCenterTextView) viewHolder.getView(R.id.follow_author);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setGravity(Gravity.CENTER);
                textView.setText("已关注");
                textView.setTextColor(getResources().getColor(R.color.color_949494));
                textView.setBackgroundResource(R.drawable.corners_ring_24_e6e6e6_shape);
            }
            //发送rxbus
            followChanged = true;
            // followChanged is set before posting so this fragment's own subscriber skips the
            // event it is about to receive.
            RxBus.getInstance().post("follow_author", new RxSubscribe(sourceId, sourceType, true));
        } else {
            //失败
            ToastUtil.show(message);
        }
    }

    @Override
    public void onUnfollowResult(boolean flag, int sourceId, int sourceType, int position) {
        if (flag) {
            //成功
            int adapterPos = position;
            // On the logged-in user's own list (source type 3), an unfollowed account is removed
            // from the list; on anyone else's list the row stays and its button flips to + 关注.
            if (this.sourceId == UserManager.getInstance().getUserInfo().getUser_id() && this.sourceType == 3 /*当前登录用户的关注列表*/) {
                //移除item
                adapter.remove(adapterPos);
            } else {
                MailListBean o = (MailListBean) adapter.getItem(adapterPos);
                o.setIs_follow(false);
                View itemViewWithPos = layoutManager.findViewByPosition(adapterPos);
                if (itemViewWithPos != null) {
                    QuickViewHolder viewHolder = (QuickViewHolder) itemViewWithPos.getTag(R.id.item_id);
                    DrawableCenterTextView textView = (DrawableCenterTextView) viewHolder.getView(R.id.follow_author);
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("+ 关注");
                    textView.setTextColor(getResources().getColor(R.color.theme_color_5));
                    textView.setBackgroundResource(R.drawable.corners_ring_24_151c39_shape);
                }
            }
            //发送rxbus
            followChanged = true;
            RxBus.getInstance().post("follow_author", new RxSubscribe(sourceId, sourceType, false));
        } else {
            //失败
            ToastUtil.show("取消关注失败");
        }
    }

    @Override
    public void onBlacklistResult(int position, boolean success, int cancel, String msg) {
        if (success) {
            ToastUtil.show("解除成功");
            try {
                MailListBean data = (MailListBean) adapter.getItem(position);
                // cancel is stored as the new blacklist status and the account is marked not
                // followed; notifyItemChanged then rebinds the row so convertItem redraws its
                // button.
                data.setBlacklist_status(cancel);
                data.setIs_follow(false);
                adapter.notifyItemChanged(position);
                blacklistChanged = true;
                // Posts two events: "remove_blacking" for other screens and a "follow_author"
                // unfollow, which followChanged makes this fragment's subscriber skip.
                RxBus.getInstance().post("remove_blacking", new RxSubscribe(data.getSource_id(), data.getSource_type()));
                followChanged = true;
                RxBus.getInstance().post("follow_author", new RxSubscribe(data.getSource_id(), data.getSource_type(), false));
            } catch (Exception e) {
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onContentLoaded(List<ContentBean> object) {

    }

    @Override
    public void onRefreshLoaded(Object o) {
        refreshLayout.setRefreshing(false);
        List list = (List) o;
        // An empty refresh keeps the old rows and pageIndex; either way the footer goes back to
        // Normal and the list scrolls to the top.
        if (!ListUtil.isEmpty(list)) {
            adapter.clear();
            adapter.addAll(list);
            ++pageIndex;
        }
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 10, LoadingFooter.State.Normal, null);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onMoreDataLoaded(Object o) {
        List list = (List) o;
        if (ListUtil.isEmpty(list)) {
            //没有数据也要展示加载完成
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 10, LoadingFooter.State.TheEnd, null);
        } else {
            adapter.addAll(list);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 10, LoadingFooter.State.Normal, null);
            // Scrolls to the last row of the earlier pages: with 20 rows and 10 new ones, 30 - 10
            // - 1 = 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - list.size() - 1);
            ++pageIndex;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("follow_author", followObservable);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关注列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关注列表");
    }

    @Override
    void convertItem(final QuickViewHolder holder, Object o) {
        final MailListBean bean = (MailListBean) o;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows with a positive subscribe_id open the personal home page.
                if (bean.getSubscribe_id() > 0) {
                    //打开个人主页
                    Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
                    intent.putExtra("source_id", bean.getSource_id());
                    intent.putExtra("source_type", bean.getSource_type());
                    startActivity(intent);
                }
            }
        });
        long uid = UserManager.getInstance().getUser().getUser_id();
        TextView followTv = holder.getTextView(R.id.follow_author);
        // Hides the button on the logged-in user's own entry (type 3 with a matching id).
        // INVISIBLE keeps its space in the row.
        if (uid == bean.getSource_id() && bean.getSource_type() == 3) {
            //屏蔽自己
            followTv.setVisibility(View.INVISIBLE);
        } else {
            followTv.setVisibility(View.VISIBLE);
        }
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blacklist statuses 1 and 2 make the button lift the block. Otherwise the last
                // argument is 0 to unfollow a followed account and 1 to follow.
                // getAbsoluteAdapterPosition is read at click time, so removals made since binding
                // are taken into account.
                if (bean.getBlacklist_status() == 1 || bean.getBlacklist_status() == 2) {
                    followPresenter.cancelBlacklist(holder.getAbsoluteAdapterPosition(), bean.getSource_id(),
                            bean.getSource_type());
                    return;
                }
                if (bean.getIs_follow()) {
                    followPresenter.setFollow(holder.getAbsoluteAdapterPosition(), bean.getSource_id(), bean.getSource_type(), 0);
                } else {
                    followPresenter.setFollow(holder.getAbsoluteAdapterPosition(), bean.getSource_id(), bean.getSource_type(), 1);
                }
            }
        });
        // The button look is set on every bind because rows are recycled, and the non-blacklist
        // branch clears the left icon that the blacklist look adds.
        if (bean.getBlacklist_status() == 1 || bean.getBlacklist_status() == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.not_follow_detail_ic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followTv.setCompoundDrawables(drawable, null, null, null);  //图片左对齐
            followTv.setGravity(Gravity.CENTER_VERTICAL);
            followTv.setText("解除");
            followTv.setTextColor(getResources().getColor(R.color.theme_color_5));
            followTv.setBackgroundResource(R.drawable.corners_ring_24_0h_511c39_shape);
        } else {
            followTv.setCompoundDrawables(null, null, null, null);
            followTv.setGravity(Gravity.CENTER);
            if (bean.getIs_follow()) {
                followTv.setText("已关注");
                followTv.setTextColor(getResources().getColor(R.color.color_949494));
                followTv.setBackgroundResource(R.drawable.corners_ring_24_e6e6e6_shape);
            } else {
                followTv.setText("+ 关注");
                followTv.setTextColor(getResources().getColor(R.color.theme_color_5));
                followTv.setBackgroundResource(R.drawable.corners_ring_24_151c39_shape);
            }
        }
        holder.setText(R.id.author_name, bean.getName());
        ImageLoadHelper.loadHead(getContext(), holder.getImageView(R.id.author_icon), bean.getAvatar());
        // Only level 2 shows the verified badge; identify_type "personal" picks one icon and any
        // other value picks the second.
        if (bean.getLevel() == 2) {
            holder.setVisible(R.id.verified_icon, true);
            //判断认证类型
            int iconId = bean.getIdentify_type().equals("personal") ? R.mipmap.gw_rz_x : R.mipmap.gw_rz_q;
            holder.setImageResource(R.id.verified_icon, iconId);
        } else {
            holder.setVisible(R.id.verified_icon, false);
        }
    }

    @Override
    void loadData() {
        // Shows the refresh spinner only when pageIndex is 0; otherwise the current page loads
        // without it.
        if (pageIndex == 0) {
            refreshLayout.setRefreshing(true);
        }
        followPresenter.loadFollowList(sourceId, sourceType, followType, pageIndex);
    }

    @Override
    int getItemViewType(int position, Object o) {
        // All rows share one view type and therefore the single item_follow_list layout.
        return 0;
    }

    @Override
    int getItemLayoutType(int viewType) {
        return R.layout.item_follow_list;
    }

    @Override
    void initPresenter() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave both values at 0.
            sourceId = bundle.getInt("source_id", 0);
            sourceType = bundle.getInt("source_type", 0);
        }
        followPresenter = new FollowPresenter(this, "fans");
        followObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe rxSubscribe) {
                // Skips every follow event, and the first event after this fragment's own post,
                // clearing the flag. For an unfollow posted elsewhere, the first row with the same
                // source id and type is removed.
                if (followChanged || rxSubscribe.isIs_follow()) {
                    //点击关注时 重置
                    followChanged = false;
                    return;
                }
                List data = adapter.getData();
                if (ListUtil.isEmpty(data)) {
                    return;
                }
                for (int i = 0, size = data.size(); i < size; i++) {
                    MailListBean bean = (MailListBean) data.get(i);
                    if (bean.getSource_id() == rxSubscribe.getSource_id() && bean.getSource_type() == rxSubscribe.getSource_type()) {
                        boolean is_follow = rxSubscribe.isIs_follow();
                        if (!is_follow) {
                            bean.setIs_follow(false);
                            adapter.remove(i);
                        }
                        break;
                    }
                }
            }
        });
    }


}
