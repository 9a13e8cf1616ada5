package com.dalterex.news.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.zhcustom.ItemText;

/**
 * Detail of one mall exchange, on the same layout as the welfare exchange detail. "from" 0 comes
 * from the exchange records and shows the order state; "from" 1 comes straight from paying and
 * shows success, or the failure message with the order rows hidden.
 */
public class ExchangeDetailActivity extends NBaseActivity {

    private TextView messageText;
    private ImageView goodsImage;
    private TextView nameText;
    private TextView priceText;
    private TextView exchangeNumText;
    private ItemText deliveryItem;
    private ItemText trackingItem;
    private ItemText totalPriceItem;
    private ItemText orderNumItem;
    private ItemText createTimeItem;
    private ItemText receiveInfoItem;
    private ItemText receiveAddressItem;
    private TextView finishButton;
    private LinearLayout failureLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wexchange_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        messageText = getView(R.id.text);
        goodsImage = getView(R.id.iv_goods);
        nameText = getView(R.id.goods_name);
        priceText = getView(R.id.tv_price);
        exchangeNumText = getView(R.id.tv_exchange_num);
        deliveryItem = getView(R.id.item_delivery);
        trackingItem = getView(R.id.item_tracking_number);
        totalPriceItem = getView(R.id.item_total_price);
        orderNumItem = getView(R.id.order_num);
        createTimeItem = getView(R.id.item_create_time);
        receiveInfoItem = getView(R.id.receive_name);
        receiveAddressItem = getView(R.id.item_receiver_address);
        finishButton = getView(R.id.tv_finish);
        failureLayout = getView(R.id.failurelayout);
    }

    @Override
    protected void init() {
        super.init();
        int from = getIntent().getIntExtra("from", 0);
        ExchangeRecord record = (ExchangeRecord) getIntent().getSerializableExtra("data");
        ImageLoadHelper.loadGoodsCover(this, goodsImage, record.getImg_thumb());
        nameText.setText(record.getGoods_name());
        priceText.setText(record.getCaibi_num() + " ");
        exchangeNumText.setText(Html.fromHtml("<font color=\"#FF0000\"> 财币 </font>" + " x" + record.getExchange_num()));
        if (from == 1 && !record.isPaySuccess()) {
            titleView.setText("兑换失败");
            messageText.setText("很抱歉，\n" + record.getMsg());
            deliveryItem.setVisibility(View.GONE);
            trackingItem.setVisibility(View.GONE);
            totalPriceItem.setVisibility(View.GONE);
            orderNumItem.setVisibility(View.GONE);
            createTimeItem.setVisibility(View.GONE);
            receiveInfoItem.setVisibility(View.GONE);
            receiveAddressItem.setVisibility(View.GONE);
            finishButton.setVisibility(View.GONE);
            failureLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (from == 1) {
            titleView.setText("兑换成功");
            messageText.setText("恭喜，您已经支付成功\n可在兑换记录中查询");
            trackingItem.setVisibility(View.GONE);
        } else {
            titleView.setText("兑换详情");
            finishButton.setVisibility(View.GONE);
            messageText.setText(record.getOrder_state() == 0 ? "恭喜，您已经兑换成功" : (record.getOrder_state() == 1 ? "恭喜，您的商品已发货" : "恭喜，您的商品已签收"));
            trackingItem.setSelectContent(record.getOrder_state() == 0 ? "待发货" : record.getTracking_company() + record.getTracking_number());
        }
        deliveryItem.setSelectContent(record.getIs_virtual() == 0 ? "快递" : "线上发放");
        totalPriceItem.setSelectContent(record.getAll_caibi_num() + "财币");
        orderNumItem.setSelectContent(record.getOrder_num());
        createTimeItem.setSelectContent(DateUtil.format(record.getCreate_time(), "yyyy.MM.dd HH:mm"));
        receiveInfoItem.setSelectContent(record.getReceive_name() + " " + record.getReceive_phone());
        receiveAddressItem.setSelectContent(record.getReceive_address());
    }

    @Override
    protected void setListeners() {
        finishButton.setOnClickListener(this);
        getView(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_finish || v.getId() == R.id.tv_finish) {
            finish();
        }
    }
}
