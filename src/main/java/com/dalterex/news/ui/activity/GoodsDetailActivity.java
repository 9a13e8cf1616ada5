/*
 * Shows a product page in a WebView with a bottom action button whose label says whether the
 * current user can exchange the goods. init reads the goods id from the intent, loads the page and
 * asks ExchangePresenter for the goods detail, and onExchangeRecordLoaded then picks the button
 * state. A tap on "我要兑换" reloads the detail with the dialog flag set, so the result opens
 * BottomDialogView, whose confirm leads to PayActivity. Two RxBus channels link this screen to
 * others: "close_goods_detail" finishes it, and a true "is_login_sucess" reloads the detail. Both
 * channels are unregistered in onDestroy.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.WebViewUtil;
import com.dalterex.news.common.widgets.zhcustom.BottomDialogView;
import com.umeng.analytics.MobclickAgent;

import app.upload.UserManager;

import bus.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.ExchangePresenter;

import view.ExchangeView;

public class GoodsDetailActivity extends NBaseActivity implements ExchangeView {

    private WebView webView;
    private LinearLayout bottomButton;
    private TextView bottomButtonText;
    private TextView bottomSubText;
    private String productUrl;
    private String goodsId;
    private ExchangePresenter exchangePresenter;
    /**
     * Latest detail from the presenter. It may be null, and then a tap on the exchange label does
     * nothing.
     */
    private ExchangeRecord exchangeRecord;
    /**
     * Registered when the activity object is created, before init runs, and only subscribed to in
     * init.
     */
    private Observable<Boolean> closeSubscription = RxBus.getInstance().register("close_goods_detail", Boolean.class);
    private Observable<Boolean> loginSubscription;
    private BottomDialogView bottomDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void init() {
        // initData needs exchangePresenter and titleView, and initWebView needs webView, so
        // initViews must already have run. initData must also come before initWebView because it
        // builds productUrl.
        super.init();
        initData();
        initWebView();
        //初始化webView配置
        WebViewUtil.setConfigCallback((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        closeSubscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        finish();
                    }
                });

        loginSubscription = RxBus.getInstance().register("is_login_sucess", Boolean.class);
        loginSubscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // After a login the detail is reloaded without the dialog, so the button
                        // can leave the "请登录" state.
                        if (aBoolean) {
                            exchangePresenter.loadGoodsDetail(goodsId, false);
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        webView = (WebView) getView(R.id.goods_detail_webView);
        bottomButton = (LinearLayout) getView(R.id.bottom_button);
        bottomButtonText = (TextView) getView(R.id.bottom_button_text);
        bottomSubText = (TextView) getView(R.id.bottom_sub_text);
        exchangePresenter = new ExchangePresenter(this, this, "pg_goods_detail");
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the label set by onExchangeRecordLoaded, so a label
                // changed there needs the matching case here. Each case logs a type code from 0 to
                // 5.
                switch (bottomButtonText.getText().toString().trim()) {
                    case "我要兑换":
                        recordBehaviorWithPageName("pg_goods_detail", "click", "click_bottom_button", JsonUtil.getJsonStr("type", "0"));
                        // The dialog is not opened directly. The detail is fetched again with
                        // isShowDialog true, so the dialog appears only if the fresh data still
                        // allows the exchange.
                        if (exchangeRecord != null)
                            exchangePresenter.loadGoodsDetail(goodsId, true);
                        break;
                    case "待发售":
                        recordBehaviorWithPageName("pg_goods_detail", "click", "click_bottom_button", JsonUtil.getJsonStr("type", "1"));
                        break;
                    case "财币不足":
                        recordBehaviorWithPageName("pg_goods_detail", "click", "click_bottom_button", JsonUtil.getJsonStr("type", "2"));
                        break;
                    case "库存不足":
                        recordBehaviorWithPageName("pg_goods_detail", "click", "click_bottom_button", JsonUtil.getJsonStr("type", "3"));
                        break;
                    case "已达兑换上限":
                        recordBehaviorWithPageName("pg_goods_detail", "click", "click_bottom_button", JsonUtil.getJsonStr("type", "4"));
                        break;
                    case "请登录":
                        recordBehaviorWithPageName("pg_goods_detail", "click", "click_bottom_button", JsonUtil.getJsonStr("type", "5"));
                        // Once login succeeds, the "is_login_sucess" event makes this screen
                        // reload its detail.
                        GOTO(LoginActivity.class);
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before the WebView is destroyed.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

        // Clears the callback set in init and drops both bus subscriptions, so events sent after
        // this screen closes do not reach it.
        WebViewUtil.setConfigCallback(null);
        RxBus.getInstance().unregister("close_goods_detail", closeSubscription);
        RxBus.getInstance().unregister("is_login_sucess", loginSubscription);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品详情");
        MobclickAgent.onPause(this);
        // The WebView is paused together with the activity and resumed again in onResume.
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商品详情");
        MobclickAgent.onResume(this);
        if (webView != null)
            webView.onResume();
    }

    protected void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDomStorageEnabled(true);
        //适配分辨率
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(productUrl);
    }


    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String goodName = bundle.getString("goods_name");
            goodsId = bundle.getString("goods_id");
            // The page address combines the goods id with the current user's id.
            productUrl = "https://webapp.shop.example/mall-product-detail/" + goodsId + "/" + UserManager.getInstance().getUser().getUser_id();
            titleView.setText(goodName+"");
            // First load without the dialog, whose result only sets the title and the button.
            exchangePresenter.loadGoodsDetail(goodsId, false);
        }
    }

    @Override
    public void onExchangeRecordLoaded(ExchangeRecord exchangeRecord, boolean isShowDialog) {
        // Stored even when null, which makes the exchange tap do nothing.
        this.exchangeRecord = exchangeRecord;
        if (exchangeRecord != null) {
            titleView.setText(exchangeRecord.getGoods_name() + "");
            bottomButton.setVisibility(View.VISIBLE);
            // Checks run in priority order and the first match wins. The sale time is in
            // milliseconds and is compared with the device clock. A logged-out user therefore sees
            // "待发售" for goods not yet on sale, and "请登录" even when stock is 0.
            if (exchangeRecord.getForSale_time() > System.currentTimeMillis()) {
                bottomButtonText.setText("待发售");
                bottomSubText.setText("(发售时间：" + DateUtil.format(exchangeRecord.getForSale_time(), "yyyy-MM-dd") + ")");
                bottomButton.setBackgroundResource(R.color.user_c_bottom_button);
            } else if (!UserManager.getInstance().isLogin()) {
                bottomButtonText.setText("请登录");
                bottomSubText.setText("(登录后方可兑换)");
                bottomButton.setBackgroundResource(R.color.user_c_indicator_line);
            } else if (exchangeRecord.getRepertory_num() <= 0) {
                bottomButtonText.setText("库存不足");
                bottomSubText.setText("(余额" + exchangeRecord.getUser_caibi_num() + ")");
                bottomButton.setBackgroundResource(R.color.user_c_bottom_button);
            } else if (exchangeRecord.getAlready_exchange_count() >= exchangeRecord.getExchange_limit()) {
                bottomButtonText.setText("已达兑换上限");
                bottomSubText.setText("(余额" + exchangeRecord.getUser_caibi_num() + ")");
                bottomButton.setBackgroundResource(R.color.user_c_bottom_button);
            } else if (exchangeRecord.getUser_caibi_num() < exchangeRecord.getCaibi_num()) {
                bottomButtonText.setText("财币不足");
                bottomSubText.setText("(余额" + exchangeRecord.getUser_caibi_num() + ")");
                bottomButton.setBackgroundResource(R.color.user_c_bottom_button);
            } else {
                bottomButtonText.setText("我要兑换");
                bottomSubText.setText("(余额" + exchangeRecord.getUser_caibi_num() + ")");
                // Only the reload started by a tap passes true here, so other loads just refresh
                // the button.
                if (isShowDialog) {
                    showExchangeDialog();
                }
            }
        }
    }

    private void showExchangeDialog() {
        // The dialog is built once. Later taps reuse it and refresh it with the newest record
        // through initView.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialogView(GoodsDetailActivity.this, exchangeRecord, 1);
            bottomDialog.setPopubClickListener(new BottomDialogView.PopubClickListener() {
                @Override
                public void sure(ExchangeRecord exchangeRecord) {
                    //我要兑换
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_sure", null);
                    // The record handed back by the dialog, not the field, is sent to PayActivity
                    // under "data".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", exchangeRecord);
                    GOTO(PayActivity.class, bundle);
                }

                @Override
                public void close() {
                    // close, add and subtract only log the tap.
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_close", null);
                }

                @Override
                public void add() {
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_add", null);
                }

                @Override
                public void subtract() {
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_subtract", null);
                }
            });
        } else {
            bottomDialog.initView(exchangeRecord);
        }
        bottomDialog.show();
    }


    /**
     * Left empty, so exchange messages are not shown on this screen.
     */
    @Override
    public void onExchangeMessage(String msg) {

    }

}
