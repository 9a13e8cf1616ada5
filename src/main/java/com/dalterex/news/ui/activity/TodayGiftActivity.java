/*
 * Shows a paged list of gifts received by one person, each row giving the sender's name, the
 * points given and the send time. requestData asks dataManager for the page that follows lastTime
 * for personId. onDataLoaded replaces the adapter contents and onMoreDataLoaded appends to them.
 * Both store the last item's create time in lastTime as the cursor for the next page, and mark the
 * footer TheEnd once a page comes back shorter than pageSize. onResume and onPause send matching
 * analytics page start and end events.
 */
package com.dalterex.news.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Gift;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import util.ListUtil;

/**
 * 今日获赠
 */
public class TodayGiftActivity extends CommonOnlyMoreActivity {
    /**
     * Read from the "person_id" intent extra, 0 when absent, and sent with every page request.
     */
    private int personId;

    private void bindGiftItem(QuickViewHolder holder, Gift item) {
        TextView contentText = holder.getView(R.id.tv_gift_content);
        TextView timeText = holder.getView(R.id.tv_gift_time);
        TextView contributeText = holder.getView(R.id.tv_integration);

        contentText.setText("来自财友@" + item.getTarget_user_name());
        contributeText.setText(item.getIntegration());

        // Only month, day, hour and minute are shown; the year is dropped.
        timeText.setText(DateUtil.format(item.getCreate_time(), "MM-dd HH:mm"));
    }


    @Override
    void convertItem(QuickViewHolder holder, Object item) {
        // Items that are not Gift leave the row unbound.
        if (item instanceof Gift) {
            bindGiftItem(holder, (Gift) item);
        }
    }

    @Override
    int getItemLayoutId(int viewType) {
        return R.layout.item_mine_gift;
    }

    @Override
    int getItemViewType(int position, Object item) {
        return 0;
    }

    @Override
    void requestData() {
        dataManager.loadIntegrationList(lastTime, personId);
    }

    @Override
    public void onDataLoaded(int type, Object value) {
        List<Object> result = (List<Object>) value;
        // An empty first page hides the list and ends the footer with no message.
        if (ListUtil.isEmpty(result)) {
            recyclerView.setVisibility(View.GONE);
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            adapter.clear();
            adapter.addAll(result);
            // With pageSize 20, a page of 12 items means the last page has been reached, so the
            // footer ends; a full page of 20 leaves it Normal so more can load.
            if (pageParams.pageSize > result.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, result.size(), LoadingFooter.State.TheEnd,
                        null, getString(R.string.no_more_data));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize,
                        LoadingFooter.State.Normal, null);
            }

            // The cast needs every element to be a Gift, and the results are taken in order, so
            // the last one becomes the cursor.
            Gift item = (Gift) result.get(result.size() - 1);
            lastTime = item.getCreate_time();
        }
        recyclerView.scrollToPosition(0);

    }

    @Override
    public void onMoreDataLoaded(int type, Object value) {
        List<Object> result = (List<Object>) value;

        if (ListUtil.isEmpty(result)) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, adapter.getItemCount(), LoadingFooter.State
                    .TheEnd, null, getString(R.string.no_more_data));
        } else {
            adapter.addAll(result);

            if (pageParams.pageSize > result.size()) {// 如果实际返回的数据小于页面size，那就是到最后一页了
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, result.size(), LoadingFooter.State
                        .TheEnd, null, getString(R.string.no_more_data));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State
                        .Normal, null);
            }

            // Scrolls to the row just before the appended block: with 40 items after appending 20,
            // that is position 19.
            recyclerView.scrollToPosition(adapter.getItemCount() - result.size() - 1);

            Gift item = (Gift) result.get(result.size() - 1);
            lastTime = item.getCreate_time();
        }

    }

    @Override
    protected void initDataManager() {
        // Falls back to 0 when the extra is missing.
        personId = getIntent().getIntExtra("person_id", 0);
        pageName = "pg_gift";
        super.initDataManager();
        emptyText.setText("今日还没有财友给您送财币哦~");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so each start event is paired with an end
        // event.
        MobclickAgent.onPageEnd("今日获赠");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("今日获赠");
        MobclickAgent.onResume(this);
    }
}
