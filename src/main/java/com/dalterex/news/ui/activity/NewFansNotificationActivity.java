/*
 * Shows the users who have newly followed the current user as a list that loads page by page.
 * requestData asks dataManager for notices after the lastTime cursor. onDataLoaded replaces the
 * rows with the first page, onMoreDataLoaded appends later pages, and both move lastTime to the
 * last row's create_time. Each row's button either lifts a blacklist or toggles following, passing
 * the row's adapter position as serialId. onRequestResult and onRequestFinished later use that
 * serialId to find the same Fans item, update its flags and redraw.
 */
package com.dalterex.news.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Fans;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import toast.ToastUtil;
import util.ListUtil;

public class NewFansNotificationActivity extends CommonOnlyMoreActivity {

    @Override
    protected void initDataManager() {
        // pageName is assigned before super.initDataManager(), so the base setup already has this
        // page's name when it runs.
        pageName = "pg_new_fans";
        super.initDataManager();
        emptyText.setText("暂无新粉丝");
    }

    @Override
    protected void setupTitleBar() {
        titleView.setText(getString(R.string.new_fans_notification));
        titleView.hideRight();
    }


    /**
     * Binds one Fans row: the badge, name and profile click come from base_info, and the avatar
     * and action button come from the Fans fields. A row whose base_info is null still gets an
     * avatar and button, but no name or click target.
     */
    protected void bindFansItem(final QuickViewHolder viewHolder, final Fans fans) {
        SourceInfo sourceInfo = fans.getBase_info();
        // A final copy so the anonymous click listener below can capture it.
        final SourceInfo sourceInfo1 = sourceInfo;
        if (sourceInfo != null) {
            // Only level 2 shows the badge. An identify_type of "personal" picks one icon and any
            // other value picks the blue one, so identify_type must be non-null at this level
            // because equals is called on it.
            if (sourceInfo.getLevel() == 2) {
                viewHolder.setVisible(R.id.iv_vip, true);
                viewHolder.setImageResource(R.id.iv_vip, sourceInfo.getIdentify_type().equals("personal") ? R.mipmap.ic_identify_v : R.mipmap.ic_identify_blue_v);

            } else {
                // Hiding in the else branch matters because row views are recycled and could still
                // show a badge from an earlier item.
                viewHolder.setVisible(R.id.iv_vip, false);
            }
            viewHolder.setText(R.id.tv_name, sourceInfo.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", sourceInfo1.getSource_id());
                    bundle.putInt("source_type", sourceInfo1.getSource_type());
                    GOTO(PersonalHomePageActivity.class, bundle);
                }
            });
        }
        // The avatar loads even when base_info is null.
        ImageLoadHelper.cashLoadFlash(this, ((ImageView) viewHolder.getView(R.id.iv_avatar)), fans.getAvatar_addr());

        final TextView tv_follow_status = viewHolder.getTextView(R.id.tv_follow_status);

        // 拉黑状态（1 或 2）显示解除按钮
        if (fans.getBlacklist_status() == 1 || fans.getBlacklist_status() == 2) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // from its minimum size first.
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_removebl);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tv_follow_status.setCompoundDrawables(drawable1, null, null, null);
            tv_follow_status.setGravity(Gravity.CENTER_VERTICAL);
            tv_follow_status.setText("解除");
            tv_follow_status.setTextColor(getResources().getColor(R.color.app_theme_red));
            tv_follow_status.setBackgroundResource(R.drawable.orange_btn_bg_no_radio);
        } else {
            // The icon and the left-aligned gravity are reset so a recycled row that showed "解除"
            // does not keep them.
            tv_follow_status.setCompoundDrawables(null, null, null, null);
            tv_follow_status.setGravity(Gravity.CENTER);
            if (fans.isIs_follow()) {
                tv_follow_status.setText("已关注");
                tv_follow_status.setTextColor(getResources().getColor(R.color.base_black));
                tv_follow_status.setBackgroundResource(R.drawable.gray_btn_bg);
            } else {
                tv_follow_status.setText("+ 关注");
                tv_follow_status.setTextColor(getResources().getColor(R.color.app_theme_red));
                tv_follow_status.setBackgroundResource(R.drawable.red_btn_bg);
            }
        }
        // The status is read again when the button is clicked, not at bind time, so a row updated
        // by a callback acts on its new state.
        tv_follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SourceInfo s = fans.getBase_info();
                if (s != null) {
                    if (fans.getBlacklist_status() == 1 || fans.getBlacklist_status() == 2) {
                        // The position passed here comes back as serialId in onRequestResult.
                        dataManager.cancelBlacklist(viewHolder.getAbsoluteAdapterPosition(), s.getSource_id(), s.getSource_type());
                    } else {
                        if (fans.isIs_follow()) {
                            // The logged "type" matches the toggleFollow flag: 0 when already
                            // following (unfollow), 1 when not (follow).
                            recordBehaviorWithPageName("pg_new_fans", "click", "click_fans_attention", JsonUtil.getJsonStr("be_userId", fans.getUser_id(), "type", 0));
                            dataManager.toggleFollow(viewHolder.getAdapterPosition(), s.getSource_id(), s.getSource_type(), 0);
                        } else {
                            recordBehaviorWithPageName("pg_new_fans", "click", "click_fans_attention", JsonUtil.getJsonStr("be_userId", fans.getUser_id(), "type", 1));
                            dataManager.toggleFollow(viewHolder.getAdapterPosition(), s.getSource_id(), s.getSource_type(), 1);
                        }
                    }
                }
            }
        });

    }


    @Override
    void convertItem(QuickViewHolder holder, Object o) {
        // Items that are not Fans are skipped and leave the holder as it is.
        if (o instanceof Fans) {
            bindFansItem(holder, (Fans) o);
        }
    }

    @Override
    void requestData() {
        // lastTime is the paging cursor, which the load callbacks advance.
        dataManager.loadFriendNotices(lastTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新的粉丝");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新的粉丝");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onMoreDataLoaded(int serialId, Object data) {
        List<Fans> result = (List<Fans>) data;
        if (ListUtil.isEmpty(result)) {
            // An empty page marks the footer as the end without touching the rows.
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, "");
        } else {
            adapter.addAll(result);
            // Example: with pageSize 20, a page of 7 sets TheEnd, while a full page of 20 leaves
            // the footer Normal so more can load.
            if (pageParams.pageSize > result.size()) {// 返回数量小于每页数量则是最后一页
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, result.size(), LoadingFooter.State.TheEnd, null, "");
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            // After addAll the count includes the new rows. For example, 20 old rows plus 7 new
            // gives 27 - 7 - 1 = 19, the last row that was there before.
            recyclerView.scrollToPosition(adapter.getItemCount() - result.size() - 1);
            lastTime = result.get(result.size() - 1).getCreate_time();
        }
    }

    @Override
    public void onRequestFinished(boolean success, int serialId, int requestCode, String msg) {
        if (success) {
            // serialId is the adapter position sent with toggleFollow. A requestCode of 0 means
            // unfollowed (false) and any other value means followed.
            Fans postion = (Fans) adapter.getItem(serialId);
            postion.setIs_follow(requestCode != 0);
            // This rebinds every row, which runs bindFansItem again and redraws the button.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showText(msg);
        }
    }

    @Override
    public void onRequestResult(int serialId, boolean success, int requestCode, String msg) {
        if (success) {
            ToastUtil.showText("解除成功");
            try {
                // The blacklist status becomes requestCode and following is cleared. Any exception
                // from the lookup or cast is swallowed, so the toast still shows but the row keeps
                // its old state.
                Fans postion = (Fans) adapter.getItem(serialId);
                postion.setBlacklist_status(requestCode);
                postion.setIs_follow(false);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        } else {
            ToastUtil.showText(msg);
        }
    }


    @Override
    int getItemViewType(int position, Object object) {
        // Every row uses the one item_new_fans layout.
        return 0;
    }

    @Override
    int getItemLayoutId(int position) {
        return R.layout.item_new_fans;
    }

    @Override
    public void onDataLoaded(int serialId, Object data) {
        List<Fans> result = (List<Fans>) data;
        if (ListUtil.isEmpty(result)) {
            // An empty first page hides the list completely.
            recyclerView.setVisibility(View.GONE);
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // clear() before addAll makes this a replacement, unlike onMoreDataLoaded, which
            // appends.
            adapter.clear();
            adapter.addAll(result);
            if (pageParams.pageSize > result.size()) {// 返回数量小于每页数量则是最后一页
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, result.size(), LoadingFooter.State.TheEnd, null, "");
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }
            lastTime = result.get(result.size() - 1).getCreate_time();
        }
        // Runs in both branches, so a reload always returns to the top.
        recyclerView.scrollToPosition(0);
    }
}
