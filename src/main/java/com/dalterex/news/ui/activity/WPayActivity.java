/*
 * Confirms a welfare-goods exchange before it is paid. The product passed in is displayed, the
 * user picks a receiver address (through ReceiveAddressActivity) and may add a note, and tapping
 * pay opens a bottom dialog. Confirming in that dialog calls ExchangePresenter. The result comes
 * back through onWelfareDetail, which opens WExchangeDetailActivity as a success or failure page,
 * posts a close event on RxBus and finishes this screen.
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
import com.dalterex.news.common.widgets.zhcustom.ItemText;
import com.dalterex.news.common.widgets.zhcustom.WBottomDialogView;
import com.umeng.analytics.MobclickAgent;

import com.dalterex.news.app.view.ExchangeCallback;

public class WPayActivity extends NBaseActivity implements ExchangeCallback {

    /**
     * Product taken from the "data" extra. The address result and the leave message are written
     * into it before it reaches the dialog.
     */
    private WelfareDetail welfareDetail;

    /**
     * Sends the exchange request; its answer arrives through the ExchangeCallback methods this
     * activity implements.
     */
    private ExchangePresenter payPresenter;

    private ImageView goodsImage;
    private TextView titleText6;
    private TextView priceText;
    private TextView exchangeNumText;
    private ItemText totalPriceItem;
    private ItemText deliveryItem;
    private ItemText receiveInfoItem;
    private EditText leaveMessageEdit;
    /**
     * Created on the first pay tap and reused afterwards; onWelfareDetail dismisses it.
     */
    private WBottomDialogView payDialog;


    /**
     * The dialog is built with the current welfareDetail and mode 2. sure() sends whatever detail
     * the dialog hands back, using its custom count, so the count can differ from the one shown on
     * this page.
     */
    private void showPayDialog() {
        if(payDialog==null){
            payDialog=new WBottomDialogView(WPayActivity.this,welfareDetail,2);
            payDialog.setPopubClickListener(new WBottomDialogView.PopubClickListener() {
                @Override
                public void close() {
                    recordBehaviorWithPageName("pg_pay","click","click_pop_window_close",null);
                }

                @Override
                public void add() {
                }

                @Override
                public void subtract() {}

                @Override
                public void sure(WelfareDetail welfareDetail) {
                    recordBehaviorWithPageName("pg_pay","click","click_pop_window_sure",null);
                    // A null detail from the dialog sends nothing.
                    if(welfareDetail!=null){
                        payPresenter.exchangeLifeProduct(welfareDetail.getProduct_id(),welfareDetail.getCustomExchangeNum(),welfareDetail.getReceive_name(),welfareDetail.getReceive_phone(),welfareDetail.getReceive_address(),welfareDetail.getLeaveMessage());
                    }
                }
            });
        }
        payDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wpay;
    }

    @Override
    protected void init() {
        // Assigned before super.init() so it is already set if the base init leads to initViews(),
        // which reads it straight away.
        welfareDetail=(WelfareDetail)getIntent().getSerializableExtra("data");
        super.init();
        // "pg_pay" is the page name the presenter is given.
        payPresenter=new ExchangePresenter(this,this,"pg_pay");
    }

    @Override
    protected void initViews() {
        super.initViews();
        goodsImage= (ImageView) getView(R.id.iv_goods);
        titleText6= (TextView) getView(R.id.goods_name);
        priceText= (TextView) getView(R.id.tv_price);
        exchangeNumText= (TextView) getView(R.id.tv_exchange_num);
        totalPriceItem= (ItemText) getView(R.id.item_total_price);
        deliveryItem= (ItemText) getView(R.id.item_delivery);
        receiveInfoItem= (ItemText) getView(R.id.item_receive_info);
        leaveMessageEdit= (EditText) getView(R.id.et_leave_message);

        ImageLoadHelper.loadGoodsCover(this,goodsImage,welfareDetail.getImage_url());
        titleText6.setText(welfareDetail.getTitle());
        priceText.setText(welfareDetail.getIntegration_price()+" ");
        exchangeNumText.setText(Html.fromHtml("<font color=\"#FF0000\" size=\"12\"> 财币 </font>"+" x" +welfareDetail.getCustomExchangeNum()));
        // The total is the unit price times the chosen count, e.g. 50 × 2 gives "100财币".
        totalPriceItem.setSelectContent(welfareDetail.getIntegration_price()*welfareDetail.getCustomExchangeNum()+"财币");
        // Only is_virtual 1 shows free shipping; any other value shows express delivery.
        deliveryItem.setSelectContent(welfareDetail.getIs_virtual()==1?"免邮":"快递");
        receiveInfoItem.setSelectContent(welfareDetail.getReceive_name()+" "+welfareDetail.getReceive_phone()+"\n"+welfareDetail.getReceive_address());

    }

    @Override
    protected void setListeners() {
        getView(R.id.tv_pay).setOnClickListener(this);
        receiveInfoItem.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the address picker started from onClick; result code 1 is the
        // picker's success code.
        if(requestCode==1&&resultCode==1){
            Address address= (Address) data.getSerializableExtra("address");
            if(address!=null){
                // The address is copied into welfareDetail so the pay check and the presenter call
                // both use the chosen receiver.
                welfareDetail.setReceive_name(address.getReceive_name());
                welfareDetail.setReceive_phone(address.getReceive_phone());
                welfareDetail.setReceive_address(address.getReceive_address());
                receiveInfoItem.setSelectContent(welfareDetail.getReceive_name()+" "+welfareDetail.getReceive_phone()+"\n"+welfareDetail.getReceive_address());
            }

        }
    }

    @Override
    public void onExchangeResult(boolean success, String msg, ExchangeRecord exchangeRecord, int num) {}

    @Override
    public void onWelfareDetail(boolean success, String msg, WelfareDetail welfareDetail, int num) {
        // Closes the confirm dialog and the loading view whatever the result; a success with a
        // null detail then does nothing more.
        payDialog.dismiss();
        dismissLoading();
        if(success){
            if(welfareDetail!=null){
                // On success the server's returned detail is forwarded and flagged as paid, so the
                // next page shows the success layout.
                welfareDetail.setPaySuccess(success);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",welfareDetail);
                bundle.putInt("from",1);
                GOTO(WExchangeDetailActivity.class,bundle);
                // Tells subscribers of "close_welfare_detail" to close, so the flow does not go
                // back to the earlier product page.
                RxBus.getInstance().post("close_welfare_detail",true);
                finish();
            }
        }else{
            // On failure the server sends no detail, so the local one carries the error message
            // and the returned count to the failure page.
            welfareDetail = this.welfareDetail;
            welfareDetail.setPaySuccess(success);
            welfareDetail.setMsg(msg);
            welfareDetail.setExchange_num(num);
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",welfareDetail);
            bundle.putInt("from",1);
            GOTO(WExchangeDetailActivity.class,bundle);
            RxBus.getInstance().post("close_welfare_detail",true);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_pay://兑换
                recordBehaviorWithPageName("pg_pay","click","click_sure_pay",null);
                // Reads the receiver row text itself, so an empty row blocks payment even for
                // virtual goods.
                String address=receiveInfoItem.getSelectContent();
                String leaveMessage=leaveMessageEdit.getText().toString().trim();
                // Payment of goods sent by express is blocked while no receiver address is picked.
                if (TextUtils.isEmpty(address)||(welfareDetail!=null&&welfareDetail.getIs_virtual()==0
                        &&TextUtils.isEmpty(welfareDetail.getReceive_address()))){
                    ToastUtil.show("请选择收货信息");
                    return;
                }
                // The trimmed note is saved on the detail before the dialog opens, because sure()
                // reads it from there.
                if(welfareDetail!=null){
                    welfareDetail.setLeaveMessage(leaveMessage);
                    showPayDialog();
                }
                break;
            case R.id.item_receive_info://收货地址
                recordBehaviorWithPageName("pg_pay","click","click_receive_info",null);
                // Request code 1 is checked in onActivityResult.
                startActivityForResult(new Intent(WPayActivity.this,ReceiveAddressActivity.class),1);
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page name must match onPageStart in onResume so Umeng pairs the two calls.
        MobclickAgent.onPageEnd("支付");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付");
        MobclickAgent.onResume(this);
    }


}
