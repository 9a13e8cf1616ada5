/*
 * Shows the user's exchange records as a paged list on top of CommonOnlyMoreActivity. requestData
 * hands lastTime to the data manager as a cursor. onDataLoaded clears and refills the adapter, and
 * onMoreDataLoaded appends to it. Both set the footer by comparing the batch size with the page
 * size, and both move lastTime to the create time of the batch's last record. Each row shows one
 * record and opens its detail page when tapped. The title bar's right button opens a
 * customer-service chat, and onResume and onPause report the page to MobclickAgent in pairs.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.tencentim.TUIC2CChatActivity;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import util.ListUtil;

public class WExchangeRecordsActivity extends CommonOnlyMoreActivity {

    /**
     * Only WelfareDetail items are bound; a row holding any other item keeps whatever its recycled
     * views already showed.
     */
    @Override void convertItem(QuickViewHolder helper, Object item) {
        if (item instanceof WelfareDetail) {
            bindExchangeItem(helper, (WelfareDetail) item);
        }
    }

    private void bindExchangeItem(QuickViewHolder helper, final WelfareDetail detail) {
        ImageLoadHelper.loadGoodsCover(this, helper.getImageView(R.id.image_cover), detail.getImage_url());
        helper.getTextView(R.id.text_title).setText(detail.getTitle());
        helper.getTextView(R.id.text_amount).setText(detail.getTotal_integration_price() + "财币");
        helper.getTextView(R.id.text_exchange_time)
                .setText("兑换时间" + DateUtil.format(detail.getCreate_time(), "yyyy.MM.dd HH:mm"));

        // Order state 0 and 1 each get their own label; any other value, including unknown codes,
        // shows the third label.
        int order = detail.getOrder_state();
        helper.getTextView(R.id.text_status)
                .setText(order == 0 ? "待发货" : order == 1 ? "已发货" : "已签收");

        helper.getView(R.id.layout_order).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The click is logged with the order number as a JSON payload before navigating,
                // so the event is recorded even though the screen changes.
                recordBehaviorWithPageName("pg_exchange_records", "click", "click_exchange_item",
                        JsonUtil.getJsonStr("order_num", detail.getOrder_num()));
                Bundle bundle = new Bundle();
                // The detail page receives the tapped record itself as a serializable extra under
                // "data", with "from" set to 0.
                bundle.putInt("from", 0);
                bundle.putSerializable("data", detail);
                GOTO(WExchangeDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Every row uses the same layout and view type 0, so rows are recycled freely between records.
     */
    @Override int getItemLayoutId(int position) {
        return R.layout.item_exchange_record;
    }

    @Override int getItemViewType(int position, Object item) {
        return 0;
    }

    /**
     * lastTime is the paging cursor: the create time of the last record shown, updated after each
     * non-empty batch.
     */
    @Override void requestData() {
        dataManager.loadWelfareRecords(lastTime);
    }

    @Override protected void initDataManager() {
        // pageName has to be set before super.initDataManager(), which reads it.
        pageName = "pg_exchange_records";
        super.initDataManager();
        emptyText.setText("暂无兑换记录");
    }

    @Override public void onBackClicked() {
        finish();
    }

    @Override public void onRightClicked() {
        recordBehaviorWithPageName("pg_exchange_records", "click", "click_customer_service", null);
        // Opens a chat with a fixed official account ID and display name; the click is logged
        // first.
        TUIC2CChatActivity.startChat("3705521", "示例资讯app官方号", true);
    }


    @Override public void onDataLoaded(int result, Object data) {
        final List<WelfareDetail> newData = (List<WelfareDetail>) data;
        // A null or empty first page hides the list and ends the footer with empty text; lastTime
        // is left unchanged.
        if (ListUtil.isEmpty(newData)) {
            recyclerView.setVisibility(View.GONE);
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0,
                    LoadingFooter.State.TheEnd, null, "");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(newData);
            // With a page size of 10, a batch of 7 means nothing follows, so the footer shows the
            // end text; a full batch of 10 leaves it Normal so scrolling can ask for more.
            if (pageParams.pageSize > newData.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, newData.size(),
                        LoadingFooter.State.TheEnd, null, getString(R.string.complete));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize,
                        LoadingFooter.State.Normal, null);
            }
            // The last record's create time becomes the cursor for the next request.
            lastTime = newData.get(newData.size() - 1).getCreate_time();
        }
        // Scrolls to the top in both branches, so a reload always starts at the first row.
        recyclerView.scrollToPosition(0);
    }

    @Override public void onMoreDataLoaded(int result, Object data) {
        List<WelfareDetail> newData = (List<WelfareDetail>) data;
        if (ListUtil.isEmpty(newData)) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, adapter.getItemCount(),
                    LoadingFooter.State.TheEnd, null, getString(R.string.complete));
        } else {
            adapter.addAll(newData);
            if (pageParams.pageSize > newData.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, newData.size(),
                        LoadingFooter.State.TheEnd, null, getString(R.string.complete));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize,
                        LoadingFooter.State.Normal, null);
            }
            // With 10 rows before and 10 added, the count is 20 and the list scrolls to position
            // 9, the last old row, so the view stays where the user was.
            recyclerView.scrollToPosition(adapter.getItemCount() - newData.size() - 1);
            lastTime = newData.get(newData.size() - 1).getCreate_time();
        }
    }

    @Override protected void setupTitleBar() {
        titleView.setText(getString(R.string.exchange_record));
        titleView.setRightTextAndDraw(getString(R.string.customer_service),
                R.drawable.icon_service, R.color.color_D5212C);
    }


    @Override protected void onPause() {
        super.onPause();
        // MobclickAgent page statistics pair onPageStart with onPageEnd, so the page name here
        // matches the one used in onResume.
        MobclickAgent.onPageEnd("兑换记录");
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("兑换记录");
        MobclickAgent.onResume(this);
    }
}
