/*
 * An order-confirmation screen for exchanging goods for in-app coins, driven by an ExchangeRecord
 * passed in the intent under "data". initViews fills the cover, name, unit price, quantity, total,
 * delivery type and receiver from that record. The pay button checks the receiver info, stores the
 * leave message and shows a bottom confirm dialog, whose sure callback sends the exchange through
 * ExchangePresenter. The presenter answers through onExchangeResult, which opens
 * ExchangeDetailActivity, posts close_goods_detail and finishes. The address row opens
 * ReceiveAddressActivity with request code 1, and the returned Address is written back into the
 * same record.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter.ExchangePresenter;

import bus.RxBus;

import toast.ToastUtil;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Address;
import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.zhcustom.BottomDialogView;
import com.dalterex.news.common.widgets.zhcustom.ItemText;
import com.umeng.analytics.MobclickAgent;

import com.dalterex.news.app.view.ExchangeCallback;

/**
 * 订单支付
 */
public class PayActivity extends NBaseActivity implements ExchangeCallback {
    private ImageView   goodsCover;
    private TextView    goodsName;
    private TextView    coinPriceText;
    private TextView    coinCountText;
    private ItemText    totalPriceItem;
    private ItemText    deliveryItem;
    private ItemText    addressItem;
    private EditText    messageInput;
    /**
     * Created on the first pay confirmation and reused for later ones.
     */
    private BottomDialogView confirmDialog;

    /**
     * Changed in place by address selection and pay clicks, so later steps see the latest receiver
     * info and message.
     */
    private ExchangeRecord exchangeRecord;

    private ExchangePresenter exchangePresenter;

    /**
     * The dialog is built once around exchangeRecord; add and subtract do nothing here, and close
     * and sure only record analytics before sure forwards the order.
     */
    private void showConfirmDialog() {
        if (null == confirmDialog) {
            confirmDialog = new BottomDialogView(this, exchangeRecord, 2);
            confirmDialog.setPopubClickListener(new BottomDialogView.PopubClickListener() {
                @Override
                public void add() {

                }

                @Override
                public void close() {
                    recordBehaviorWithPageName("pg_pay", "click", "click_pop_window_close", null);
                }

                @Override
                public void subtract() {

                }

                @Override
                public void sure(ExchangeRecord data) {
                    recordBehaviorWithPageName("pg_pay", "click", "click_pop_window_sure", null);
                    // The presenter receives the goods id, chosen quantity, receiver name, phone,
                    // address and leave message taken from the record the dialog hands back.
                    if (null != data) {
                        exchangePresenter.exchangeGoods(data.getGoods_id(),
                                data.getCustomExchangeNum(), data.getReceive_name(), data.getReceive_phone(),
                                data.getReceive_address(), data.getLeaveMessage());
                    }
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Required by ExchangeCallback but not used on this screen.
     */
    @Override
    public void onWelfareDetail(boolean success, String msg, WelfareDetail data, int nowCount) {
        //TODO 用不到的接口回调
    }

    @Override
    public void onExchangeResult(boolean result, String msg, ExchangeRecord data, int allCount) {
        // The dialog and loading indicator are dismissed first. On success the server's record is
        // marked paid and sent as "data" with "from"=1, and a successful result with null data
        // leaves the screen open. On failure the local record carries the error message and
        // allCount as exchange_num.
        confirmDialog.dismiss();
        dismissLoading();
        if (result) {
            // 成功了得返回数据
            if (null != data) {
                data.setPaySuccess(result);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putInt("from", 1);
                GOTO(ExchangeDetailActivity.class, bundle);
                RxBus.getInstance().post("close_goods_detail", Boolean.TRUE);
                finish();
            }
        } else {
            // 失败了 跳转到兑换详情页显示失败提示
            exchangeRecord.setPaySuccess(result);
            exchangeRecord.setMsg(msg);
            exchangeRecord.setExchange_num(allCount);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", exchangeRecord);
            bundle.putInt("from", 1);
            GOTO(ExchangeDetailActivity.class, bundle);
            RxBus.getInstance().post("close_goods_detail", Boolean.TRUE);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init() {
        // The record is read before super.init and the presenter is created after it; initViews
        // dereferences exchangeRecord, so the extra must be present.
        exchangeRecord = (ExchangeRecord) getIntent().getSerializableExtra("data");
        super.init();
        exchangePresenter = new ExchangePresenter(this, this, "pg_pay");
    }

    @Override
    protected void initViews() {
        super.initViews();
        goodsCover = getView(R.id.cover);
        goodsName = getView(R.id.name);
        coinPriceText = getView(R.id.coin_price);
        coinCountText = getView(R.id.coin_count);
        totalPriceItem = getView(R.id.total_price);
        deliveryItem = getView(R.id.delivery);
        addressItem = getView(R.id.address);
        messageInput = getView(R.id.message);

        ImageLoadHelper.loadGoodsCover(this, goodsCover, exchangeRecord.getImg_thumb());
        goodsName.setText(exchangeRecord.getGoods_name());
        coinPriceText.setText(exchangeRecord.getCaibi_num() + " ");
        String coinStr = "财币";
        coinCountText.setText(Html.fromHtml("<font color=\"#FF0000\" size=\"12\"> " + coinStr + " </font> x"
                + exchangeRecord.getCustomExchangeNum()));
        // The total is the unit coin price times the chosen quantity, e.g. 50 coins x 3 shows
        // "150财币".
        totalPriceItem.setSelectContent(exchangeRecord.getCaibi_num() *
                exchangeRecord.getCustomExchangeNum() + "财币");
        // is_virtual 0 shows the express-delivery label; any other value shows the free-shipping
        // label.
        deliveryItem.setSelectContent(exchangeRecord.getIs_virtual() == 0 ? "快递" : "免邮");
        addressItem.setSelectContent(exchangeRecord.getReceive_name() + " "
                + exchangeRecord.getReceive_phone() + "\n" + exchangeRecord.getReceive_address());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's request code 1 with result code 1 is handled; the chosen
        // Address replaces name, phone and address, and the row is redrawn in the same "name
        // phone, newline, address" format as initViews.
        if (requestCode == 1 && resultCode == 1) {
            Address address = (Address) data.getSerializableExtra("address");
            if (null != address) {
                exchangeRecord.setReceive_name(address.getReceive_name());
                exchangeRecord.setReceive_phone(address.getReceive_phone());
                exchangeRecord.setReceive_address(address.getReceive_address());
                addressItem.setSelectContent(exchangeRecord.getReceive_name() + " "
                        + exchangeRecord.getReceive_phone() + "\n" + exchangeRecord.getReceive_address());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_button:
                recordBehaviorWithPageName("pg_pay", "click", "click_sure_pay", null);
                // Payment is refused when the row text is empty, or when physical goods
                // (is_virtual 0) have no receiver address; virtual goods pass without an address.
                String address = addressItem.getSelectContent();
                String message = messageInput.getText().toString().trim();
                // Payment of goods sent by express is blocked while the record has no receiver address.
                if (TextUtils.isEmpty(address) || (null != exchangeRecord && exchangeRecord.getIs_virtual() == 0
                        && TextUtils.isEmpty(exchangeRecord.getReceive_address()))) {
                    ToastUtil.show("请选择收货信息");
                    return;
                }

                // Clicking pay does not start the exchange on its own: the trimmed message is
                // stored and the confirm dialog's sure callback sends the order.
                if (null != exchangeRecord) {
                    exchangeRecord.setLeaveMessage(message);
                    showConfirmDialog();
                }
                break;

            case R.id.address:
                recordBehaviorWithPageName("pg_pay", "click", "click_receive_info", null);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(new Intent(this, ReceiveAddressActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ending the "支付" page here and starting it again in onResume pairs the analytics page
        // sessions with the activity's visible time.
        MobclickAgent.onPageEnd("支付");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListeners() {
        // Only the pay button and the address row are wired to onClick.
        getView(R.id.pay_button).setOnClickListener(this);
        getView(R.id.address).setOnClickListener(this);
    }
}
