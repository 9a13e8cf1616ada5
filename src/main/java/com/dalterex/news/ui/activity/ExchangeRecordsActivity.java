/*
 * Shows the user's exchange records as a paged list on top of the CommonOnlyMoreActivity base,
 * which supplies the adapter, recycler view, data manager, page parameters and the lastTime
 * cursor. requestData asks the data manager for records using lastTime. The first page arrives in
 * onDataLoaded, which replaces the adapter contents, and later pages arrive in onMoreDataLoaded,
 * which appends them. Both callbacks switch the footer to its end state when a page is shorter
 * than pageSize, and move lastTime to the create time of the page's last record so the next
 * request continues from there.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import util.ListUtil;

public class ExchangeRecordsActivity extends CommonOnlyMoreActivity {

    @Override
    protected void setupTitleBar() {
        titleView.setText(getString(com.dalterex.news.R.string.exchange_record));
    }

    @Override
    protected void initDataManager() {
        // pageName is assigned before calling super, so the value is already in place while the
        // base initialisation runs.
        pageName = "pg_exchange_records";
        super.initDataManager();
        emptyText.setText("暂无兑换记录");
    }

    @Override
    int getItemLayoutId(int viewType) {
        return com.dalterex.news.R.layout.item_exchange_records;
    }

    @Override
    void requestData() {
        // lastTime is the paging cursor. Each loaded page moves it to the create time of that
        // page's last record.
        dataManager.loadExchangeRecords(lastTime);
    }

    @Override
    void convertItem(QuickViewHolder holder, Object data) {
        // Items that are not ExchangeRecord are not bound, so their row keeps whatever the layout
        // shows by default.
        if (data instanceof ExchangeRecord) {
            bindExchangeRecord(holder, (ExchangeRecord) data);
        }
    }

    @Override
    int getItemViewType(int position, Object item) {
        // There is a single view type, so every row inflates item_exchange_records.
        return 0;
    }

    private void bindExchangeRecord(QuickViewHolder holder, ExchangeRecord data) {
        ImageLoadHelper.loadGoodsCover(this, holder.getImageView(com.dalterex.news.R.id.iv_cover), data.getImg_thumb());

        holder.getTextView(com.dalterex.news.R.id.tv_title).setText(data.getGoods_name());

        holder.getTextView(com.dalterex.news.R.id.tv_price).setText(data.getAll_caibi_num() + "财币");

        holder.getTextView(com.dalterex.news.R.id.tv_time).setText("兑换时间" + DateUtil.format(data.getCreate_time(), "yyyy.MM.dd HH:mm"));

        // order_state 0 shows awaiting shipment and 1 shows shipped. Any other value, negatives
        // included, falls through to the signed-for label.
        holder.getTextView(com.dalterex.news.R.id.tv_status).setText(data.getOrder_state() == 0 ? "待发货" : (data.getOrder_state() == 1 ? "已发货" : "已签收"));

        holder.getView(com.dalterex.news.R.id.rl_record_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged with the order number. The whole record then travels as a
                // Serializable extra under "data", and "from" is fixed at 0 for this entry point.
                recordBehaviorWithPageName("pg_exchange_records", "click", "click_exchange_item", JsonUtil.getJsonStr("order_num", data.getOrder_num()));
                Bundle bundle = new Bundle();
                bundle.putInt("from", 0);
                bundle.putSerializable("data", data);
                GOTO(ExchangeDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onDataLoaded(int requestType, Object response) {
        List<ExchangeRecord> records = (List<ExchangeRecord>) response;
        // A null or empty first page hides the list entirely and sets the end footer with an item
        // count of 0 and empty text. The scroll to the top below still runs.
        if (ListUtil.isEmpty(records)) {
            recyclerView.setVisibility(View.GONE);
            RecyclerViewStateUtils.setFooterViewState(ExchangeRecordsActivity.this, recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            adapter.clear();
            adapter.addAll(records);
            // A page shorter than pageSize means nothing is left to load. For example, with
            // pageSize 20, 12 records give the end footer, while exactly 20 keep the footer Normal
            // so another page can be requested.
            if (pageParams.pageSize > records.size())
                RecyclerViewStateUtils.setFooterViewState(ExchangeRecordsActivity.this, recyclerView, records.size(), LoadingFooter.State.TheEnd, null, getString(com.dalterex.news.R.string.theend));
            else
                RecyclerViewStateUtils.setFooterViewState(ExchangeRecordsActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);

            lastTime = records.get(records.size() - 1).getCreate_time();
        }
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onMoreDataLoaded(int requestType, Object response) {
        List<ExchangeRecord> records = (List<ExchangeRecord>) response;
        if (ListUtil.isEmpty(records)) {
            // An empty follow-up page means the end was reached, so the end footer is set against
            // the full adapter count.
            RecyclerViewStateUtils.setFooterViewState(ExchangeRecordsActivity.this, recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, getString(com.dalterex.news.R.string.theend));
        } else {
            adapter.addAll(records);
            if (pageParams.pageSize > records.size())
                RecyclerViewStateUtils.setFooterViewState(ExchangeRecordsActivity.this, recyclerView, records.size(), LoadingFooter.State.TheEnd, null, getString(com.dalterex.news.R.string.theend));
            else
                RecyclerViewStateUtils.setFooterViewState(ExchangeRecordsActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);

            // Scrolls to the row just before the appended block. With 20 old rows and 10 new ones,
            // the count is 30 and the target is 30 - 10 - 1 = 19, the last old row.
            recyclerView.scrollToPosition(adapter.getItemCount() - records.size() - 1);

            lastTime = records.get(records.size() - 1).getCreate_time();
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page end is reported before the session pause. onResume mirrors this
        // order, reporting the page start before the resume.
        MobclickAgent.onPageEnd("兑换记录");
        MobclickAgent.onPause(ExchangeRecordsActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("兑换记录");
        MobclickAgent.onResume(ExchangeRecordsActivity.this);
    }
}
