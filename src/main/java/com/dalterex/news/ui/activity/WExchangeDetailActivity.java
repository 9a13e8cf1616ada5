/*
 * Shows the result of a welfare-goods exchange in one of three layouts, chosen from the "from" and
 * "data" intent extras: an order detail (from 0), a payment success page, or a payment failure
 * page (from 1). init() reads the fields that initViews() assigns, fills them from the
 * WelfareDetail, and sets pageName and mDynamicPageName for tracking. The back arrow and the
 * finish button both close the screen, and Umeng page timing runs between onResume and onPause.
 */
package com.dalterex.news.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.zhcustom.ItemText;
import com.umeng.analytics.MobclickAgent;

public class WExchangeDetailActivity extends NBaseActivity {

    /**
     * Order passed in as the serializable "data" extra; every branch of init() reads from it.
     */
    private WelfareDetail welfareDetail;

    /**
     * 0 (also the default when the extra is missing) selects the order-detail layout, and 1
     * selects the pay-result layout; any other value leaves the views unfilled.
     */
    private int fromType;

    private TextView messageText;
    private ImageView goodsImage;
    private TextView titleText5;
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
    private View dividerLine;
    private LinearLayout failureLayout;

    /**
     * Starts as the detail page name and is replaced in init() for the success and failure pages,
     * so the back-click event names the page actually shown.
     */
    private  String  pageName="pg_exchange_detail";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wexchange_detail;
    }

    @Override
    public void onBackClicked() {
        // The event id is built from the current page name, e.g. "click_pg_pag_failure_back" on
        // the failure page.
        recordBehaviorWithPageName(pageName,"click","click_"+pageName+"_back",null);
        finish();
    }

    @Override
    protected void init() {
        // Every view field used below comes from initViews(), so those fields must be assigned
        // before this point.
        super.init();
        fromType=getIntent().getIntExtra("from",0);
        welfareDetail= (WelfareDetail) getIntent().getSerializableExtra("data");

         if (fromType==0){
             mDynamicPageName="pg_exchange_detail";

             pageName="pg_exchange_detail";

             titleView.setText(getString(R.string.user_s_title_view_2));

             finishButton.setVisibility(View.GONE);

             dividerLine.setVisibility(View.VISIBLE);


             // is_virtual 0 means physical goods. order_state 0 gives the "exchanged" message, 1
             // gives "shipped", and any other value gives "signed for".
             if(welfareDetail.getIs_virtual()==0){//实体商品
                 messageText.setText(welfareDetail.getOrder_state()==0?"恭喜，您已经兑换成功":(welfareDetail.getOrder_state()==1?"恭喜，您的商品已发货":"恭喜，您的商品已签收"));
                 deliveryItem.setSelectContent("快递");
                 // Before shipping (state 0) the row shows a red "pending shipment" label;
                 // otherwise it shows the carrier and tracking number joined with no separator.
                 trackingItem.setSelectContent(welfareDetail.getOrder_state()==0?Html.fromHtml("<font color=\"#FF0000\"> 待发货 </font>"):welfareDetail.getTracking_company()+welfareDetail.getTracking_number());
             }else{
                 // Virtual goods only tell state 0 apart from every other state, and they have no
                 // tracking row.
                 messageText.setText(welfareDetail.getOrder_state()==0?"恭喜，您已经兑换成功":"恭喜，您的商品已签收");
                 deliveryItem.setSelectContent("添加微信 demo_wx_account 领取");
                 trackingItem.setVisibility(View.GONE);
             }
             ImageLoadHelper.loadGoodsCover(this,goodsImage,welfareDetail.getImage_url());
             titleText5.setText(welfareDetail.getTitle());
             // The price is turned into text by appending a space, so a numeric value is never
             // passed as a resource id.
             priceText.setText(welfareDetail.getIntegration_price()+" ");
             // Renders a red currency label followed by the count, e.g. exchange_num 3 gives "财币
             // x3".
             exchangeNumText.setText(Html.fromHtml("<font color=\"#FF0000\" size=\"12\"> 财币 </font>"+" x" +welfareDetail.getExchange_num()));
             totalPriceItem.setSelectContent(welfareDetail.getTotal_integration_price()+"财币");
             orderNumItem.setSelectContent(welfareDetail.getOrder_num());
             // Formats the creation time as e.g. "2020.01.05 14:30".
             createTimeItem.setSelectContent(DateUtil.format(welfareDetail.getCreate_time(),"yyyy.MM.dd HH:mm"));
             receiveInfoItem.setSelectContent(welfareDetail.getReceive_name()+" "+welfareDetail.getReceive_phone());
             receiveAddressItem.setSelectContent(welfareDetail.getReceive_address());

         }else if (fromType==1){//从支付成功/失败页面过来的
             // Success hides the back arrow, so the visible finish button is the only on-screen
             // way out.
             if(welfareDetail.isPaySuccess()){
                 mDynamicPageName="pg_pag_success";
                 pageName="pg_pag_success";
                 titleView.setText(getString(R.string.user_s_title_view_3));
                 titleView.hideLeftImg();
                 finishButton.setVisibility(View.VISIBLE);

                 dividerLine.setVisibility(View.GONE);

                 // Tracking is hidden because the order has only just been paid and has not
                 // shipped.
                 trackingItem.setVisibility(View.GONE);
                 messageText.setText("恭喜，您已经支付成功\n可在兑换记录中查询");
                 if(welfareDetail.getIs_virtual()==0){//实体商品
                     deliveryItem.setSelectContent("快递");
                 }else{
                     deliveryItem.setSelectContent("添加微信 demo_wx_account 领取");
                 }
                 ImageLoadHelper.loadGoodsCover(this,goodsImage,welfareDetail.getImage_url());
                 titleText5.setText(welfareDetail.getTitle());
                 priceText.setText(welfareDetail.getIntegration_price()+" ");
                 exchangeNumText.setText(Html.fromHtml("<font color=\"#FF0000\" size=\"12\"> 财币 </font>"+" x" +welfareDetail.getExchange_num()));
                 totalPriceItem.setSelectContent(welfareDetail.getTotal_integration_price()+"财币");
                 orderNumItem.setSelectContent(welfareDetail.getOrder_num());
                 createTimeItem.setSelectContent(DateUtil.format(welfareDetail.getCreate_time(),"yyyy.MM.dd HH:mm"));
                 receiveInfoItem.setSelectContent(welfareDetail.getReceive_name()+" "+welfareDetail.getReceive_phone());
                 receiveAddressItem.setSelectContent(welfareDetail.getReceive_address());
             }else{
                 // Failure shows the goods summary and the failure layout, and hides the finish
                 // button and every order row.
                 mDynamicPageName="pg_pag_failure";
                 pageName="pg_pag_failure";
                 titleView.setText(getString(R.string.user_s_title_view_4));
                 titleView.hideLeftImg();
                 // The server's failure message goes on its own line after the apology.
                 messageText.setText("很抱歉，\n"+welfareDetail.getMsg());
                 Drawable drawable = getResources().getDrawable(R.mipmap.user_ic_drawable_7);
                 // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                 // intrinsic minimum size first.
                 drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                 messageText.setCompoundDrawables(drawable,null,null,null);
                 ImageLoadHelper.loadGoodsCover(this,goodsImage,welfareDetail.getImage_url());
                 titleText5.setText(welfareDetail.getTitle());
                 priceText.setText(welfareDetail.getIntegration_price()+" ");
                 exchangeNumText.setText(Html.fromHtml("<font color=\"#FF0000\" size=\"12\"> 财币 </font>"+" x" +welfareDetail.getExchange_num()));
                 deliveryItem.setVisibility(View.GONE);
                 trackingItem.setVisibility(View.GONE);
                 totalPriceItem.setVisibility(View.GONE);
                 orderNumItem.setVisibility(View.GONE);
                 createTimeItem.setVisibility(View.GONE);
                 receiveInfoItem.setVisibility(View.GONE);
                 receiveAddressItem.setVisibility(View.GONE);
                 finishButton.setVisibility(View.GONE);
                 failureLayout.setVisibility(View.VISIBLE);
             }
         }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binds the views that init() fills; the reused row names (text, order_num, receive_name)
        // must match the layout ids.
        messageText= (TextView) getView(R.id.text);
        goodsImage= (ImageView) getView(R.id.iv_goods);
        titleText5= (TextView) getView(R.id.goods_name);
        priceText= (TextView) getView(R.id.tv_price);
        exchangeNumText= (TextView) getView(R.id.tv_exchange_num);
        deliveryItem= (ItemText) getView(R.id.item_delivery);
        trackingItem= (ItemText) getView(R.id.item_tracking_number);
        totalPriceItem= (ItemText) getView(R.id.item_total_price);
        orderNumItem= (ItemText) getView(R.id.order_num);
        createTimeItem= (ItemText) getView(R.id.item_create_time);
        receiveInfoItem= (ItemText) getView(R.id.receive_name);
        receiveAddressItem= (ItemText) getView(R.id.item_receiver_address);
        finishButton= (TextView) getView(R.id.tv_finish);
        dividerLine=getView(R.id.line3);
        failureLayout= (LinearLayout) getView(R.id.failurelayout);
    }

    @Override
    protected void setListeners() {
        // Both clicks go to onClick(), which finishes the activity.
        finishButton.setOnClickListener(this);
        getView(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The close icon and the finish button behave the same; other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_finish:
            case R.id.tv_finish:
                 finish();
                 break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Umeng gets one fixed page name for all three layouts, while the custom tracking uses
        // pageName.
        MobclickAgent.onPageEnd("兑换详情-支付成功/失败");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must pair with onPageEnd in onPause so Umeng can time the page visit.
        MobclickAgent.onPageStart("兑换详情-支付成功/失败");
        MobclickAgent.onResume(this);
    }
}
