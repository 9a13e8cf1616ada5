/*
 * Address list screen that loads the user's receiving addresses, marks the default one, and lets
 * the user add, edit or pick an address. requestData and bus refreshes both call
 * dataManager.loadAddresses, and the result arrives in onDataLoaded, which replaces the adapter
 * contents. Picking an address returns it to the caller and closes the screen.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Address;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import bus.RxBus;
import util.ListUtil;

public class ReceiveAddressActivity extends CommonOnlyMoreActivity {
    /**
     * Registered in the constructor, subscribed in initDataManager and unregistered in onDestroy.
     * Any Boolean posted under refresh_address reloads the list, whatever its value.
     */
    private Observable<Boolean> refreshSubscription;

    public ReceiveAddressActivity() {
        refreshSubscription = RxBus.getInstance().register("refresh_address", Boolean.class);
    }

    /**
     * Binds one row. The default marker view is shown only when is_default is 1, and only then is
     * the address text prefixed with spaces.
     */
    private void bindAddressItem(QuickViewHolder holder, final Address address) {
        (holder.getTextView(R.id.receiver_info_item)).setText(address.getReceive_name() + " " + address.getReceive_phone());
        (holder.getTextView(R.id.tv_name)).setVisibility(address.getIs_default() == 1 ? View.VISIBLE : View.GONE);
       ( holder.getTextView(R.id.tv_address)).setText(address.getIs_default() == 1 ?
                "              " + address.getReceive_address() :
                address.getReceive_address());

        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click with the address id as JSON, then opens the editor with the
                // address under the data key.
                recordBehaviorWithPageName("pg_receive_address", "click", "click_modify_address",
                        JsonUtil.getJsonStr("receive_id", address.getId()));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", address);
                GOTO(EditAddressActivity.class, bundle);
            }
        });

        holder.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordBehaviorWithPageName("pg_receive_address", "click", "click_address_item",
                        JsonUtil.getJsonStr("receive_id", address.getId()));
                // Returns the chosen address under the address extra with result code 1, so a
                // caller must check for 1 rather than RESULT_OK, which is -1.
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void onMoreDataLoaded(int eventType, Object data) {
    }

    @Override
    protected void setupTitleBar() {
        titleView.setText(getString(R.string.user_s_title_view));
        titleView.setRightText("新增地址");
    }

    @Override
    public void onRightClicked() {
        recordBehaviorWithPageName("pg_receive_address", "click", "click_add_address", null);
        GOTO(EditAddressActivity.class);
    }

    @Override
    public void onDataLoaded(int dataType, Object data) {
        // The data is cast unchecked to the list produced by loadAddresses. A null or empty list
        // hides the list and sets the end footer with a count of 0 and empty text. Otherwise the
        // adapter is cleared before adding, so a reload replaces rows rather than appending them.
        List<Address> addressList = (List<Address>) data;
        if (ListUtil.isEmpty(addressList)) {
            recyclerView.setVisibility(View.GONE);
            //设置底部视图
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null, "");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addAll(addressList);

            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, addressList.size(), LoadingFooter.State.TheEnd,
                    null, getString(R.string.list_footer_the_end));
        }
        // Runs in both branches, so every reload starts at the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister("refresh_address", refreshSubscription);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收货地址");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("收货地址");
        MobclickAgent.onResume(this);
    }

    @Override
    void convertItem(QuickViewHolder holder, Object data) {
        if (data instanceof Address) {
            bindAddressItem(holder, (Address) data);
        }
    }

    @Override
    void requestData() {
        dataManager.loadAddresses();
    }

    @Override
    int getItemViewType(int position, Object data) {
        // Every row uses the single item_receive_address layout returned below.
        return 0;
    }

    @Override
    int getItemLayoutId(int viewType) {
        return R.layout.item_receive_address;
    }

    @Override
    protected void initDataManager() {
        // Assigned before super.initDataManager() so the page name is set when the base setup
        // runs.
        pageName = "pg_receive_address";
        super.initDataManager();
        emptyText.setText("暂无收货地址");

        refreshSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isRefresh) {
                dataManager.loadAddresses();
            }
        });
    }
}
