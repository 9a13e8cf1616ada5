/*
 * Lists system notifications page by page. requestData asks the data manager for notices after the
 * lastTime cursor. onDataLoaded replaces the list with a first page, and onMoreDataLoaded appends
 * later pages. Both move lastTime to the last row's create time so the next request continues from
 * there. convertItem binds each row's icon, label, relative time and text, and opens the notice's
 * URL on tap when it has one.
 */
package com.dalterex.news.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.common.bean.Notification;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;
import util.ListUtil;

import java.util.Date;
import java.util.List;

public class SystemNotificationActivity extends CommonOnlyMoreActivity {

    /**
     * Both arrays are indexed by notification type minus one, so types 1, 2 and 3 pick the system,
     * campaign and topic entries; typeIcons follows the same order.
     */
    private String[] typeNames = new String[]{"系统通知", "活动通知", "专题通知"};
    private int[] typeIcons = new int[]{R.mipmap.icon_notify_type_system, R.mipmap.icon_notify_type_campaign, R.mipmap.icon_notify_type_topic};

    @Override
    protected void initDataManager() {
        // pageName is assigned before super.initDataManager() so it is already set while the
        // superclass setup runs.
        pageName = "pg_system_msg";
        super.initDataManager();
        emptyText.setText("暂无系统消息");
    }

    @Override
    protected void setupTitleBar() {
        titleView.setText(getString(R.string.system_notification));
        titleView.hideRight();
    }

    /**
     * Appends a later page. An empty result marks the footer as the end, using the current item
     * count. Otherwise a page shorter than pageParams.pageSize also ends the list, while a full
     * page leaves the footer in its normal state so another load can follow.
     */
    @Override
    public void onMoreDataLoaded(int offset, Object data) {
        List<Notification> notifies = (List<Notification>) data;
        if (ListUtil.isEmpty(notifies)) {
            RecyclerViewStateUtils.setFooterViewState(SystemNotificationActivity.this, recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, getString(R.string.the_end));
        } else {
            adapter.addAll(notifies);
            //没有更多数据
            if (pageParams.pageSize > notifies.size()) {
                RecyclerViewStateUtils.setFooterViewState(SystemNotificationActivity.this, recyclerView, notifies.size(), LoadingFooter.State.TheEnd, null, getString(R.string.the_end));
            } else {
                RecyclerViewStateUtils.setFooterViewState(SystemNotificationActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }

            // Keeps the view on the last row of the previous page: with 20 old rows and 12 new
            // ones the count is 32, and 32 - 12 - 1 = 19, the last old row.
            recyclerView.scrollToPosition(adapter.getItemCount() - notifies.size() - 1);
            // lastTime becomes the create time of the last row received; requestData passes it on,
            // so the next request starts after it.
            lastTime = notifies.get(notifies.size() - 1).getCreate_time();
        }
    }

    /**
     * Handles the first page. An empty result hides the list; otherwise old rows are cleared
     * before adding, so a refresh replaces rather than appends. The footer rule matches
     * onMoreDataLoaded: with a page size of 20, 12 rows end the list and 20 rows keep it open.
     */
    @Override
    public void onDataLoaded(int offset, Object data) {
        List<Notification> notifies = (List<Notification>) data;
        if (ListUtil.isEmpty(notifies)) {
            recyclerView.setVisibility(View.GONE);
            RecyclerViewStateUtils.setFooterViewState(SystemNotificationActivity.this, recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(notifies);
            //没有更多数据
            if (pageParams.pageSize > notifies.size()) {
                RecyclerViewStateUtils.setFooterViewState(SystemNotificationActivity.this, recyclerView, notifies.size(), LoadingFooter.State.TheEnd, null, getString(R.string.the_end));
            } else {
                RecyclerViewStateUtils.setFooterViewState(SystemNotificationActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
            }

            lastTime = notifies.get(notifies.size() - 1).getCreate_time();
        }
        // Runs for both empty and non-empty results, so every reload starts at the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    void requestData() {
        // lastTime is the paging cursor that the two load callbacks update.
        dataManager.loadSystemNotices(lastTime);
    }

    /**
     * Every row uses view type 0, so getItemLayoutId always returns the single notification
     * layout.
     */
    @Override
    int getItemViewType(int position, Object item) {
        return 0;
    }

    @Override
    int getItemLayoutId(int viewType) {
        return R.layout.item_notification_system;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("系统消息");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("系统消息");
        MobclickAgent.onResume(this);
    }

    @Override
    void convertItem(final QuickViewHolder holder, Object item) {
        if (item instanceof Notification) {
            final Notification mNotification = (Notification) item;
            final int type = mNotification.getType();
            final ImageView iv_type = holder.retrieveView(R.id.iv_icon);
            final TextView tv_title = holder.getTextView(R.id.tv_title);
            final TextView tv_content = holder.getTextView(R.id.tv_content);
            final TextView tv_time = holder.getTextView(R.id.tv_time);
            // type must be 1 to 3 here, because type - 1 indexes both three-entry arrays.
            iv_type.setImageResource(typeIcons[type - 1]);
            tv_title.setText(typeNames[type - 1]);
            // Shows the gap between now and the notice's create time, which is passed to Date and
            // so is read as milliseconds.
            tv_time.setText(DateUtil.caiYoucompareDate(new Date(), new Date(mNotification.getCreate_time())));
            tv_content.setText(mNotification.getDescription());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is logged with the type and URL first; a notice without a URL is
                    // logged but opens nothing.
                    recordBehaviorWithPageName("pg_system_msg", "click", "click_item",
                            JsonUtil.getJsonStr("type", type, "url", mNotification.getUrl()));
                    if (!TextUtils.isEmpty(mNotification.getUrl())) {
                        GOTOAD(mNotification.getTitle(), mNotification.getUrl(), mNotification.getShare_img());
                    }
                }
            });
        }
    }


}
