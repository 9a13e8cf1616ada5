/*
 * Shows the detail page for one welfare or product item: the item id and kind come from the
 * launching intent, a presenter loads the data, and the result fills the card views and sets up
 * the action button. `initIntentData` picks the request by `type`; `type` 2 loads a product detail
 * and any other value loads a welfare item. `onWelfareDetailLoaded` or `onWelfareLoaded` stores
 * the model, and `onClick` later reads it to open the buy dialog or follow the item's Android jump
 * target. A WebView beside the card loads the intent's URL. A bus event named
 * "close_welfare_detail" closes the screen from elsewhere.
 */
package com.dalterex.news.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.JumpUrlAndroid;
import com.dalterex.news.common.bean.Welfare;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.WXLaunchMiniUtil;
import com.dalterex.news.common.tool.util.WebViewUtil;
import com.dalterex.news.common.widgets.zhcustom.WBottomDialogView;
import com.umeng.analytics.MobclickAgent;

import app.upload.UserManager;

import bus.RxBus;

import toast.ToastUtil;

import app.presenter.WelfarePresenter;

import com.dalterex.news.app.view.WelfareDetailView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WelfareActivity extends NBaseActivity implements WelfareDetailView {

    /**
     * Read once from the "web_url" extra and loaded into the WebView by `initWebView`.
     */
    private String webUrl;
    /**
     * 2 is the default when the extra is missing. It selects both the presenter request and which
     * model `onClick` reads.
     */
    private int type;
    /**
     * Item id sent to the presenter; 0 when the "type_id" extra is absent.
     */
    private int typeId;

    private WelfarePresenter presenter;
    /**
     * Set only by `onWelfareDetailLoaded`; `onClick` ignores clicks on the type-2 path until it is
     * non-null.
     */
    private WelfareDetail welfareDetail;
    /**
     * Set only by `onWelfareLoaded` and read by `onClick` when `type` is not 2.
     */
    private Welfare welfare;

    //弹框
    private WBottomDialogView bottomDialog;

    private WebView webView;
    private RelativeLayout contentLayout;
    private RoundCornerImageView imageView;
    private TextView integrationPriceView, originalPriceView, actionButton,
            titleView7, tagView, priceTitleView, priceValueView, priceLabelView;

    /**
     * Registered when the field is initialised, so it exists before `init` subscribes. `onDestroy`
     * must unregister this same instance from the bus.
     */
    private Observable<Boolean> closeDetailObservable = RxBus.getInstance().register("close_welfare_detail", Boolean.class);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void init() {
        super.init();
        // Needs `presenter` from `initViews` and `titleView` to be non-null already, because it
        // starts the load and sets the title straight away.
        initIntentData();
        initWebView();
        // Paired with `setConfigCallback(null)` in `onDestroy`.
        WebViewUtil.setConfigCallback((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE));

        // Moves delivery to the main thread so `finish` runs on the UI thread whatever thread
        // posted. The Boolean value itself is ignored.
        closeDetailObservable.observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        finish();
                    }
                });

    }

    @Override
    protected void initViews() {
        webView = (WebView) getView(R.id.web_view);
        contentLayout = (RelativeLayout) getView(R.id.content_layout);
        imageView = (RoundCornerImageView) getView(R.id.image_view);
        integrationPriceView = (TextView) getView(R.id.text_view_integration_price);
        tagView = (TextView) getView(R.id.text_view_tag);
        titleView7 = (TextView) getView(R.id.text_view_title_7);
        originalPriceView = (TextView) getView(R.id.text_view_original_price);
        priceTitleView = (TextView) getView(R.id.text_view_price_title);
        priceValueView = (TextView) getView(R.id.text_view_price_value);
        priceLabelView = (TextView) getView(R.id.text_view_price_label);
        actionButton = (TextView) getView(R.id.text_view_action_button);
        // The presenter gets this activity as its view and reports back through the
        // `WelfareDetailView` callbacks below.
        presenter = new WelfarePresenter(this, "WelfareActivity");
    }

    @Override
    public void onWelfareDetailLoaded(boolean success, WelfareDetail detail, String errorMsg) {
        if (success) {
            welfareDetail = detail;
            // Items of type "in" are bought inside the app through the buy dialog, so they show
            // the integration price and the original price with postage.
            if (detail.getType().equals("in")) {
                contentLayout.setVisibility(View.VISIBLE);
                ImageLoadHelper.load(this, imageView, detail.getImage_url());
                integrationPriceView.setText(detail.getIntegration_price() + "");
                // Example: original price 99 and postage 10 give "原价 99元   邮费10元".
                originalPriceView.setText("原价 " + detail.getOriginal_price() + "元" + "   邮费" + detail.getPostage() + "元");
                // a disabled button gets no click listener
                if (welfareDetail.getIs_expired() == 1) {
                    actionButton.setBackgroundResource(R.drawable.user_bg_action_button);
                    actionButton.setText("已到期");
                    return;
                }
                // The checks run in order: expired, then price against balance, then stock, and
                // the first hit wins. A price of 500 with a balance of 300 shows "财币不足". A price
                // of 300 with a balance of 300 passes.
                if (welfareDetail.getIntegration_price() > welfareDetail.getUser_integration()) {
                    actionButton.setBackgroundResource(R.drawable.user_bg_action_button);
                    actionButton.setText("财币不足");
                    return;
                }
                // Zero or negative stock both count as out of stock.
                if (welfareDetail.getInventory() <= 0) {
                    actionButton.setBackgroundResource(R.drawable.user_bg_action_button);
                    actionButton.setText("库存不足");
                    return;
                }
            } else {
                // Without a jump target the method returns before the card is shown and before any
                // click listener is attached.
                if (detail.getJump_url_android() == null) return;
                contentLayout.setVisibility(View.VISIBLE);
                integrationPriceView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                originalPriceView.setVisibility(View.GONE);
                // Unlike the "in" branch, an expired item here only changes the button's look. It
                // still reaches the listener below.
                if (welfareDetail.getIs_expired() == 1) {
                    actionButton.setBackgroundResource(R.drawable.user_bg_action_button);
                    actionButton.setText("已到期");
                } else {
                    actionButton.setText(detail.getBtn_text());
                }

                // When `show_price` is 1, the title and original price go in the price row. Any
                // other value puts the title alone in `titleView7`.
                if (detail.getShow_price() == 1) {
                    priceTitleView.setVisibility(View.VISIBLE);
                    priceValueView.setVisibility(View.VISIBLE);
                    priceLabelView.setVisibility(View.VISIBLE);
                    priceTitleView.setText(detail.getTitle());
                    priceValueView.setText(detail.getOriginal_price() + "");
                } else {
                    titleView7.setVisibility(View.VISIBLE);
                    titleView7.setText(detail.getTitle());
                }
                ImageLoadHelper.load(this, imageView, detail.getImage_url());
            }
            // Reached by "in" items that passed all three checks, and by every other item that has
            // a jump target.
            actionButton.setOnClickListener(this);
        } else {
            // On failure only a toast is shown; the card views are left unchanged.
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void onWelfareLoaded(boolean success, Welfare welfare, String errorMsg) {
        if (success) {
            this.welfare = welfare;
            if (welfare.getJump_url_android() == null) return;
            contentLayout.setVisibility(View.VISIBLE);
            integrationPriceView.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
            originalPriceView.setVisibility(View.GONE);
            titleView7.setVisibility(View.VISIBLE);
            titleView7.setText(welfare.getTitle());
            ImageLoadHelper.load(this, imageView, welfare.getImage_url());
            if (this.welfare.getIs_expired() == 1) {
                actionButton.setBackgroundResource(R.drawable.user_bg_action_button);
                actionButton.setText("已到期");
            } else {
                actionButton.setText(welfare.getBtn_text());
                actionButton.setOnClickListener(this);
            }
        } else {
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void onClick(View v) {

        String jumpType = null;
        String title = null;
        JumpUrlAndroid jumpUrlAndroid = null;
        WelfareDetail welfareDetail;
        // The local `welfareDetail` shadows the field. The branch chosen must match the request
        // sent in `initIntentData`.
        if (this.type == 2 && this.welfareDetail != null) {
            welfareDetail = this.welfareDetail;
            if (welfareDetail.getType().equals("in")) {
                // Buying needs a signed-in user. Otherwise the login screen opens and the dialog
                // is not shown.
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                //弹框
                showBuyDialog();
                return;
            } else {
                jumpUrlAndroid = welfareDetail.getJump_url_android();
                jumpType = welfareDetail.getJump_type();
                title = welfareDetail.getTitle();
            }
        } else if (this.type != 2 && welfare != null) {
            jumpUrlAndroid = this.welfare.getJump_url_android();
            jumpType = this.welfare.getJump_type();
            title = this.welfare.getTitle();
        }

        // Covers the case where neither model has loaded yet, as well as an item with no Android
        // target.
        if (jumpUrlAndroid == null) return;
        Bundle bundle = new Bundle();
        // A `jumpType` that matches no case does nothing.
        switch (jumpType) {
            case "applets": //微信小程序
                // Opens a WeChat mini-program using the target's app id and page path.
                WXLaunchMiniUtil wxLaunchMiniUtil = new WXLaunchMiniUtil(WelfareActivity.this);
                wxLaunchMiniUtil.userName = jumpUrlAndroid.getAppid();
                wxLaunchMiniUtil.path = jumpUrlAndroid.getPage();
                wxLaunchMiniUtil.miniprogramType = "0";
                wxLaunchMiniUtil.sendReq();
                break;

            case "web": //goWeb
                // Opens the in-app web page with the item title, and with the right-hand button
                // hidden.
                bundle.putString("titleText", title);
                bundle.putString("webUrl", jumpUrlAndroid.getUrl());
                bundle.putBoolean("hide_right", true);
                GOTO(WebViewActivity.class, bundle);
                break;

            case "app": //jump app
                // If the package is not installed, the click silently does nothing.
                if (isAppInstalled(jumpUrlAndroid.getPackage_name())) {
                    // When an activity path is given, an explicit component intent is used.
                    // Otherwise the package's default launch intent is used, which may be null.
                    if (!TextUtils.isEmpty(jumpUrlAndroid.getActivity_path())) {
                        Intent intent2 = new Intent(Intent.ACTION_MAIN);
                        ComponentName cn = new ComponentName(jumpUrlAndroid.getPackage_name(), jumpUrlAndroid.getActivity_path());
                        intent2.setComponent(cn);
                        intent2.putExtra("", "");
                        startActivity(intent2);
                    } else {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(jumpUrlAndroid.getPackage_name());
                        if (intent != null) {
                            // `FLAG_ACTIVITY_NEW_TASK` starts the other app in its own task rather
                            // than on this activity's stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
                break;

            case "wechat": //公众号
            case "gongzhonghao":
                openOfficialUrl(jumpUrlAndroid.getUrl());
                break;

            case "qq"://跳转QQ
                openQq(jumpUrlAndroid.getKey());
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before `destroy`, and both happen before `super.onDestroy`.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        WebViewUtil.setConfigCallback(null);

        // Uses the same observable instance registered in the field, so this subscription stops
        // receiving close events.
        RxBus.getInstance().unregister("close_welfare_detail", closeDetailObservable);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page name and session calls are paired with those in `onResume`.
        MobclickAgent.onPageEnd("商品详情");
        MobclickAgent.onPause(this);
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商品详情");
        MobclickAgent.onResume(this);
        if (webView != null) {
            // Resumes the WebView's work that was paused in `onPause`.
            webView.onResume();
        }
    }

    protected void initIntentData() {
        webUrl = getIntent().getStringExtra("web_url");
        // A missing "type" extra defaults to 2, the product-detail path.
        type = getIntent().getIntExtra("type", 2);
        typeId = getIntent().getIntExtra("type_id", 0);
        if (type == 2) {
            presenter.loadProductDetail(typeId);
        } else {
            presenter.loadWelfareDetail(typeId);
        }
        // The header reads "生活" for products and "福利" for welfare items.
        titleView.setText(type == 2 ? "生活" : "福利");
    }

    protected void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on so that script-driven pages render.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Compatibility mode lets some http sub-resources load inside https pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webUrl);
    }

    private boolean isAppInstalled(String packagename) {
        PackageInfo packageInfo = null;
        try {
            // `getPackageInfo` throws `NameNotFoundException` for an unknown package, so
            // `packageInfo` stays null and the method returns false.
            packageInfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    /**
     * 通过QQ开放链接跳转到QQ
     */
    private boolean openQq(String key) {
        // Returns true once `startActivity` is called without throwing.
        try {
            Intent intent = new Intent();
            // The key is appended after the encoded "k%3D", so it becomes the value of `k` inside
            // the nested URL.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%" + "3D" + key));
            startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        // Reached when building or starting the intent throws, such as when no installed app
        // handles the scheme.
        ToastUtil.show("请检查是否安装QQ");
        return false;
    }


    private void openOfficialUrl(String url) {

    }


    private void showBuyDialog() {
        // The dialog is created once on first use and reused after that.
        if (bottomDialog == null) {
            bottomDialog = new WBottomDialogView(this, welfareDetail, 1);
            bottomDialog.setPopubClickListener(new WBottomDialogView.PopubClickListener() {
                @Override
                public void add() {
                    // Each dialog callback records a click on the "pg_goods_detail" page under its
                    // own event name.
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_add", null);
                }

                @Override
                public void subtract() {
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_subtract", null);
                }

                @Override
                public void close() {
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_close", null);
                }

                @Override
                public void sure(WelfareDetail welfareDetail) {
                    // 跳转到财币支付页面
                    recordBehaviorWithPageName("pg_goods_detail", "click", "click_pop_window_sure", null);
                    // Passes the detail handed to `sure` by the dialog, not the activity field, as
                    // the "data" extra for the payment screen.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", welfareDetail);
                    GOTO(WPayActivity.class, bundle);
                }

            });
        } else {
            // On later opens the reused dialog is refreshed with the latest detail before it is
            // shown.
            bottomDialog.initView(welfareDetail);
        }
        bottomDialog.show();
    }

}
