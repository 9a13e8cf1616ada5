/*
 * Hosts a task-centre screen with two tabs, tasks and market, held as two fragments that are both
 * added to one container and then shown or hidden. The header depends on login state: a logged-in
 * user sees the coin balance, which is refreshed through the task presenter, while a guest sees
 * QQ, Wechat and other-login entry points, plus an agreement line that must be ticked before
 * third-party login. Third-party authorization results are uploaded through the account presenter,
 * and a success path stores the user and then broadcasts login events on RxBus. This activity also
 * listens to those events to switch the header to its logged-in state. The collapsing app bar
 * restyles the toolbar once it scrolls past a threshold.
 */
package com.dalterex.news.ui.activity;

import view.AccountView;
import com.dalterex.news.app.view.MineView;
import com.dalterex.news.app.view.TaskView;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.TaskList;
import com.dalterex.news.common.bean.UserInfoStatus;
import com.dalterex.news.common.bean.UserValue;
import com.dalterex.news.common.bean.VCode;
import com.dalterex.news.common.tool.thirdLogin.LoginApi;
import com.dalterex.news.common.tool.thirdLogin.OnLoginListener;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.widgets.UserAgreementDialog;
import com.dalterex.news.ui.fragment.MarketFragment;
import com.dalterex.news.ui.fragment.TaskFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import util.ListUtil;
import bus.RxBus;
import toast.ToastUtil;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.TaskPresenter;
import app.presenter.AccountPresenter;
import app.presenter.UserInfoPresenter;

public class TaskCenterActivity extends NBaseActivity implements TaskView, AccountView, MineView {

    /**
     * The indicators, icons and current fragment are kept in step by updateTabIcons and the switch
     * methods, which must be called together, as onClick does.
     */
    private View taskTabIndicator;   // 任务下划线
    private View marketTabIndicator;   // 行情下划线

    private ImageView taskTabIcon;
    private ImageView marketTabIcon;

    private ImageView backButton;
    private TextView titleView;

    /**
     * Holds whichever of the two fragments is visible; the switch methods compare against it by
     * reference to skip redundant transactions.
     */
    private Fragment currentFragment;
    private TaskFragment taskFragment;
    private MarketFragment marketFragment;

    private LoginApi loginApi;									//	登录工具类
    private AccountPresenter userInfoApi;						//	更新第三方用户信息

    /**
     * Last balance delivered by onTaskListLoaded; it is forwarded to the detail screen as "cb_num"
     * and stays 0 until the first load.
     */
    private int coinCount;
    /**
     * Gates third-party login: while false, loginWithPlatform shows the agreement dialog instead
     * of authorizing. It is also passed to and read back from LoginActivity.
     */
    private boolean agreedToProtocol;

    private UserInfoPresenter signInApi;
    private TaskPresenter taskListApi;   // 获取任务
    private AppBarLayout appBarLayout;
    private UserAgreementDialog agreementDialog;

    private ConstraintLayout loginPromptLayout;
    private View loggedInBalanceView;
    private View loggedInExchangeView;
    private TextView coinCountView;
    private TextView agreementText;

    /**
     * False until the first onResume, so that resume does not reload the task list a second time;
     * initViews or the login event already trigger the load.
     */
    private boolean firstResumeDone;
    /**
     * Both observables are kept so that onDestroy can unregister the same instances under the same
     * tags they were registered with.
     */
    private Observable<Boolean> loginStateObservable;
    private Observable<Integer> coinChangeObservable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center2;
    }

    @Override
    protected void init() {
        super.init();

        // Any non-zero position, for example 1 or 5, opens the market tab, because showTabFragment
        // and updateTabIcons treat every value other than 0 as market.
        int position = getIntent().getIntExtra("position", 0);

        // The fragments must exist before showTabFragment dereferences them.
        initFragments();
        showTabFragment(position);
        // Position 0 leaves the tab icons as the layout declares them.
        if (position != 0) {
            updateTabIcons(position);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // All three presenters report under the same page name "pg_tasklist". This activity is the
        // callback view for each of them.
        userInfoApi = new AccountPresenter(this, "pg_tasklist");
        signInApi = new UserInfoPresenter(this, this, "pg_tasklist");
        taskListApi = new TaskPresenter(this, this, "pg_tasklist");

        backButton = (ImageView) getView(R.id.iv_left);
        titleView = (TextView) getView(R.id.tv_title);
        coinCountView = (TextView) getView(R.id.tv_coin);
        loginPromptLayout = (ConstraintLayout) getView(R.id.cl_login_prompt);
        agreementText = (TextView) getView(R.id.tv_agreement);
        loggedInBalanceView = getView(R.id.ll_profile);
        loggedInExchangeView = getView(R.id.tv_exchange);

        taskTabIndicator = getView(R.id.v_task);
        marketTabIndicator = getView(R.id.v_market);
        taskTabIcon = (ImageView) getView(R.id.iv_task);
        marketTabIcon = (ImageView) getView(R.id.iv_market);

        Toolbar toolbar = (Toolbar) getView(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        appBarLayout = findViewById(R.id.app_bar_layout);
        // Login state at creation decides which header block is visible; a later login is handled
        // by the "is_login_success" subscriber, which repeats the logged-in branch.
        if (UserManager.getInstance().isLogin()) {
            loggedInBalanceView.setVisibility(View.VISIBLE);
            loggedInExchangeView.setVisibility(View.VISIBLE);
            loginPromptLayout.setVisibility(View.GONE);

            taskListApi.loadTaskList();
        } else {
            loggedInBalanceView.setVisibility(View.GONE);
            loggedInExchangeView.setVisibility(View.GONE);
            loginPromptLayout.setVisibility(View.VISIBLE);

            String agreementStr = "阅读并同意《用户协议》和《隐私政策》";
            SpannableString agreementSpanString = new SpannableString(agreementStr);
            // Span offsets follow the character indices of the string: 5 to 11 (end exclusive)
            // covers the first bracketed title, indices 5 through 10, and 12 to 18 covers the
            // second, indices 12 through 17. Editing the text requires recomputing both ranges.
            agreementSpanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A transparent highlight stops the tapped span from keeping a coloured
                    // selection background after the click.
                    agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "用户协议");
                    bundle.putString("webUrl", "https://webapp.news.example/news_web/user_agreement.html");
                    bundle.putBoolean("hide_right", true);
                    GOTO(WebViewActivity.class, bundle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Links are drawn in a fixed blue without underline, overriding the default
                    // link styling.
                    ds.setColor(Color.parseColor("#0080AB"));
                    ds.setUnderlineText(false);
                }
            }, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementSpanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "隐私政策");
                    bundle.putString("webUrl", "https://webapp.news.example/news_web/user_privacy_agreement.html");
                    bundle.putBoolean("hide_right", true);
                    GOTO(WebViewActivity.class, bundle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#0080AB"));
                    ds.setUnderlineText(false);
                }
            }, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setText(agreementSpanString);
            // LinkMovementMethod is what routes taps to the ClickableSpans. Without it the spans
            // render but do not respond.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // Threshold in pixels at which the toolbar turns opaque. For example, at density 3 with a
        // 72 px status bar it is 162 minus 72, which gives 90, so scrolling more than 90 px
        // switches styles.
        final float triggerOffset = DeviceInfoUtil.dp2px(this, 54) - statusBarHeight;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                int appBarLayoutHeight = appBarLayout.getTotalScrollRange();
                int abs = Math.abs(offset);

                // The offset is zero or negative while collapsing, so its absolute value is the
                // scrolled distance. Past the threshold the toolbar turns white with a dark back
                // icon and title; otherwise it is transparent with light ones.
                if (Math.abs(offset) > triggerOffset) {
                    toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    backButton.setImageResource(R.drawable.btn_black_back);
                    titleView.setTextColor(TaskCenterActivity.this.getResources().getColor(R.color.CCBlack33));
                } else {
                    toolbar.setBackground(null);
                    backButton.setImageResource(R.drawable.mini_sdk_back);
                    titleView.setTextColor(TaskCenterActivity.this.getResources().getColor(com.kwad.sdk.R.color.white));
                }
            }
        });

        subscribeEvents();
    }

    private void showTabFragment(int position) {
        // Both fragments are added once to the same container and only hidden or shown afterwards,
        // so their state survives tab switches. The isAdded checks keep a repeated call from
        // adding them twice.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (!taskFragment.isAdded()) {
            ft.add(R.id.fl_fragment_content, taskFragment);
        }

        if (!marketFragment.isAdded()) {
            ft.add(R.id.fl_fragment_content, marketFragment);
        }

        if (position == 0) {
            ft.hide(marketFragment).show(taskFragment);
            currentFragment = taskFragment;
        } else {
            ft.hide(taskFragment).show(marketFragment);
            currentFragment = marketFragment;
        }
        ft.commit();
    }

    public void switchToMarket() {
        // Relies on showTabFragment having already added both fragments; this only toggles
        // visibility and does not add anything.
        if (currentFragment == marketFragment) return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(taskFragment).show(marketFragment);
        ft.commit();

        currentFragment = marketFragment;
    }

    public void switchToTask() {
        // Mirrors switchToMarket. The guard avoids committing an empty hide and show when the task
        // tab is already current.
        if (currentFragment == taskFragment) return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(marketFragment).show(taskFragment);
        ft.commit();

        currentFragment = taskFragment;
    }

    /*希望切换的界面*/
    private void initFragments() {
        // Created lazily and only once, so repeated calls keep the same instances that
        // showTabFragment adds.
        if (marketFragment == null) {
            marketFragment = new MarketFragment();
        }
        if (taskFragment == null) {
            taskFragment = new TaskFragment();
        }
    }

    @Override
    protected void setListeners() {
        // Every click is routed to this activity's onClick, which dispatches on the view id.
        getView(R.id.ll_detail).setOnClickListener(this);
        getView(R.id.iv_left).setOnClickListener(this);
        getView(R.id.ll_task_tab).setOnClickListener(this);
        getView(R.id.ll_market_tab).setOnClickListener(this);

        getView(R.id.iv_wechat_login).setOnClickListener(this);
        getView(R.id.iv_qq_login).setOnClickListener(this);
        getView(R.id.tv_other_login).setOnClickListener(this);

        // The agreement text is both span-clickable and clickable as a whole; onClick separates
        // the two cases.
        agreementText.setOnClickListener(this);
    }

    @Override
    public void onPhoneBound(String platform, Login loginUser) {

    }

    private void subscribeEvents() {
        // A true value flips the header to its logged-in layout and loads the task list. A false
        // value is ignored, so this screen does not revert to the guest layout on its own.
        loginStateObservable = RxBus.get().register("is_login_success", Boolean.class);
        loginStateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    loggedInBalanceView.setVisibility(View.VISIBLE);
                    loggedInExchangeView.setVisibility(View.VISIBLE);
                    loginPromptLayout.setVisibility(View.GONE);

                    taskListApi.loadTaskList();
                }
            }
        });

        // Any posted count triggers a full reload; the integer itself is not used, and the balance
        // comes back through onTaskListLoaded.
        coinChangeObservable = RxBus.get().register("refresh_caibi_num", Integer.class);
        coinChangeObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                taskListApi.loadTaskList();
            }
        });
    }

    private void showAgreementDialog(final String platform) {
        // A new dialog is built on each call, with the requested platform captured, so confirming
        // login continues with the platform the user tapped.
        agreementDialog = new UserAgreementDialog(this);
        agreementDialog.setAgreeListener(new UserAgreementDialog.AgreeListener() {
            @Override
            public void clickAgreement() {
                Bundle bundle = new Bundle();
                bundle.putString("titleText", "用户协议");
                bundle.putString("webUrl", "https://webapp.news.example/news_web/user_agreement.html");
                bundle.putBoolean("hide_right", true);
                GOTO(WebViewActivity.class, bundle);
            }

            @Override
            public void clickPrivacyPolicy() {
                Bundle bundle = new Bundle();
                bundle.putString("titleText", "隐私政策");
                bundle.putString("webUrl", "https://webapp.news.example/news_web/user_privacy_agreement.html");
                bundle.putBoolean("hide_right", true);
                GOTO(WebViewActivity.class, bundle);
            }

            @Override
            public void login() {
                // Confirming in the dialog also ticks the inline agreement mark, so a later login
                // attempt skips the dialog.
                Drawable left = getResources().getDrawable(R.drawable.round_pressed);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                agreementText.setCompoundDrawables(left, null, null, null);
                agreedToProtocol = true;
                startThirdPartyLogin(platform);
            }
        });
        agreementDialog.show();
    }

    private void startThirdPartyLogin(String platform) {
        recordBehaviorWithPageName("pg_login", "click", "click_third_login", JsonUtil.getJsonStr("platform", platform));

        // The LoginApi instance is reused across attempts, but its platform and listener are
        // replaced on each call.
        if (loginApi == null)
            loginApi = new LoginApi();

        loginApi.setPlatform(platform);
        loginApi.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platformName, HashMap<String, Object> res) {
                onPlatformAuthorized(platformName, res);
                recordBehaviorWithPageName("pg_login", "thirdCallback", "callback_login", JsonUtil.getJsonStr("platform", platform, "result", "success"));
                return true;
            }

            @Override
            public boolean onLogin(String platformName, PlatformDb db) {
                onLoadCompleted();
                return true;
            }

            @Override
            public boolean onLoginFailed() {
                onLoadCompleted();
                recordBehaviorWithPageName("pg_login", "thirdCallback", "callback_login", JsonUtil.getJsonStr("platform", platform, "result", "failure"));
                return false;
            }
        });

        // Shows loading before authorization starts; it is ended in the login callbacks,
        // onLoginResult or onLoginFailed2.
        onPreLoad();
        loginApi.login(this);
    }

    private void loginWithPlatform(String platform) {
        // The agreement must be accepted before authorization starts.
        if (!agreedToProtocol) {
            showAgreementDialog(platform);
        } else {
            startThirdPartyLogin(platform);
        }
    }

    /**
     * 向服务端上传第三方登录用户数据
     */
    private void onPlatformAuthorized(String platform, HashMap<String, Object> res) {
        // Only QQ and Wechat names are uploaded; any other platform name skips the upload but
        // still has its cached account removed.
        if (platform.equals(QQ.NAME)) {
            reportQqUser(platform, res);
        } else if (platform.equals(Wechat.NAME)) {
            reportWechatUser(platform, res);
        }

        /*
        删除掉第三方平台的账号信息本地缓存
        **/
        cn.sharesdk.framework.Platform platformInst = ShareSDK.getPlatform(platform);
        // Clearing the cached account after the upload means the next attempt authorizes again
        // instead of reusing the stored session.
        if (null != platformInst)
            platformInst.removeAccount(true);
    }


    /**
     * 上传QQ用户数据
     */
    private void reportQqUser(String platform, HashMap<String, Object> res) {
        cn.sharesdk.framework.Platform platformInst = ShareSDK.getPlatform(platform);
        if (platformInst != null) {
            PlatformDb db = platformInst.getDb();
            String sex = (String) res.get("gender");
            String genderType;
            // QQ gives gender as text: "男" maps to "1", "女" to "0", and anything else to "2". The
            // code set matches the Wechat mapping so the server receives one scheme.
            if (sex.equals("男")) {
                genderType = "1";
            } else if (sex.equals("女")) {
                genderType = "0";
            } else {
                genderType = "2";
            }

            // QQ logins send the platform user id in the second argument and leave the two
            // following id arguments empty; the Wechat path fills those instead.
            userInfoApi.thirdLogin("qq", db.getUserId(), "", "", db.getUserName(), db.getUserIcon(), genderType, (String) res.get("city"));
        }
    }

    /**
     * 上传微信用户数据
     */
    private void reportWechatUser(String platform, HashMap<String, Object> res) {
        cn.sharesdk.framework.Platform platformInst = ShareSDK.getPlatform(platform);
        if (platformInst != null) {
            PlatformDb db = platformInst.getDb();
            // String.valueOf accepts a numeric or textual sex value, so 1 and "1" both become "1";
            // a missing value becomes "null" and falls into code "2".
            String sex = String.valueOf(res.get("sex"));
            String genderType;
            if (sex.equals("1")) {
                genderType = "1";
            } else if (sex.equals("2")) {
                genderType = "0";
            } else {
                genderType = "2";
            }

            // Wechat logins leave the user-id argument empty and pass openid and unionid taken
            // from the callback map.
            userInfoApi.thirdLogin("wechat", "", (String) res.get("openid"), (String) res.get("unionid"), db.getUserName(), db.getUserIcon(), genderType, (String) res.get("city"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_detail:
                Bundle bundle = new Bundle();
                // Passes the last loaded balance to the detail screen; it is 0 if no task list has
                // arrived yet.
                bundle.putInt("cb_num", coinCount);
                GOTO(MoneyDetailActivity.class, bundle);
                break;
            case R.id.ll_task_tab:
                // Fragment visibility and tab icons are updated as a pair, so both tabs keep
                // indicator and content in step.
                switchToTask();
                updateTabIcons(0);
                break;
            case R.id.ll_market_tab:
                switchToMarket();
                updateTabIcons(1);
                break;
            case R.id.iv_wechat_login:
                loginWithPlatform(Wechat.NAME);
                break;
            case R.id.iv_qq_login:
                loginWithPlatform(QQ.NAME);
                break;
            case R.id.tv_other_login:
                // The current agreement state travels to LoginActivity, and request code 11 ties
                // its result back to onActivityResult.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("agree_protocol", agreedToProtocol);
                intent.putExtra("from_task", true);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_agreement:
                // A tap on a span leaves a selection over it and is handled by that span alone.
                if (agreementText.getSelectionStart() != -1) {
                    break;
                }
                // Toggles the agreement mark by swapping the left compound drawable. setBounds is
                // required because setCompoundDrawables draws nothing without bounds.
                if (!agreedToProtocol) {
                    Drawable left = getResources().getDrawable(R.drawable.round_pressed);
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    agreementText.setCompoundDrawables(left, null, null, null);
                    agreedToProtocol = true;
                } else {
                    Drawable left = getResources().getDrawable(R.drawable.round_normal);
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    agreementText.setCompoundDrawables(left, null, null, null);
                    agreedToProtocol = false;
                }
                break;
        }
    }

    private void updateTabIcons(int position) {
        // Position 0 selects the task tab; any other value selects market, matching
        // showTabFragment.
        if (position == 0) {
            taskTabIndicator.setVisibility(View.VISIBLE);
            marketTabIndicator.setVisibility(View.INVISIBLE);

            taskTabIcon.setImageResource(R.drawable.task_center_task_icon_selected);
            marketTabIcon.setImageResource(R.drawable.task_center_market_icon);
        } else {
            taskTabIndicator.setVisibility(View.INVISIBLE);
            marketTabIndicator.setVisibility(View.VISIBLE);

            taskTabIcon.setImageResource(R.drawable.task_center_task_icon);
            marketTabIcon.setImageResource(R.drawable.task_center_market_icon_selected);
        }
    }

    public void onLoginStateCheck() {
        // Loads user status only while the stored status is 0; any other status makes this a
        // no-op.
        if (UserManager.getInstance().getStatus() == 0) {
            signInApi.loadUserStatus();
        }
    }

    @Override
    public void onLoginResult(Login loginUser) {
        // A login without a phone number is sent to phone binding with the user object and loading
        // is ended. Only a login that has a phone completes here through onLoginSuccess.
        if (TextUtils.isEmpty(loginUser.getPhone())) {
            // Carries over the token already held by the current login user, so the new user
            // object keeps it.
            loginUser.setHuaWeiToken(UserManager.getInstance().getLoginUser().getHuaWeiToken());

            Bundle bundle = new Bundle();
            bundle.putSerializable("login", loginUser);
            bundle.putBoolean("from_login", true);

            GOTO(BandingPhoneActivity.class, bundle);
            onLoadCompleted();
        } else {
            onLoadCompleted();
            onLoginSuccess(loginUser);
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onLoginFailed2(String msg) {
        onLoadCompleted();
        ToastUtil.show(msg);
    }

    private void onLoginSuccess(Login loginUser) {
        // The user is stored in memory and in preferences before the broadcasts go out, so
        // subscribers that read UserManager see the new login.
        loginUser.setHuaWeiToken(UserManager.getInstance().getLoginUser().getHuaWeiToken());

        UserManager.getInstance().setLoginUser(loginUser);
        SharepreferenceUtil.builder(this).saveLoginUser(loginUser);
        signInApi.loadUserStatus();

        // 友盟统计
        MobclickAgent.onProfileSignIn("" + loginUser.getUser_id());
        MobclickAgent.onEvent(this, "personal_login_phone");

        // This activity's own subscriber receives this and switches to the logged-in header.
        // "login_state_changed" is posted for other listeners.
        RxBus.get().post("is_login_success", true);
        RxBus.get().post("login_state_changed", true);
        ToastUtil.show("登录成功");
    }

    @Override
    public void onVerifyResult(String type, boolean success, String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when both the request code and the result code are 11. The agreement mark is
        // then synced to the value returned by LoginActivity, and the drawable is redrawn only
        // when that value changed.
        if (requestCode == 11 && requestCode == resultCode) {
            boolean agreeProtocol = data.getBooleanExtra("agree_protocol", false);
            if (agreeProtocol != agreedToProtocol) {
                agreedToProtocol = agreeProtocol;
                Drawable left = getResources().getDrawable(agreedToProtocol ? R.drawable.round_pressed : R.drawable.round_normal);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                agreementText.setCompoundDrawables(left, null, null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering with the stored instances stops the subscribers from touching this
        // activity's views after it is destroyed.
        RxBus.get().unregister("is_login_success", loginStateObservable);
        RxBus.get().unregister("refresh_caibi_num", coinChangeObservable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause under the same page name.
        MobclickAgent.onPageStart("任务列表");
        MobclickAgent.onResume(this);

        // The first resume only sets the flag. Later resumes reload the balance when a user is
        // logged in, for example after returning from the detail screen.
        if (!firstResumeDone) {
            firstResumeDone = true;
        } else if (UserManager.getInstance().isLogin()) {
            taskListApi.loadTaskList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("任务列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onTaskListLoaded(int coin, List<TaskList> taskList) {
        // Only the coin count is used from the result.
        coinCount = coin;
        coinCountView.setText(formatCoinCount(coinCount));
    }

    private String formatCoinCount(Number num) {
        if (num == null) return "0";
        // Formats with the device locale's grouping, for example 12345 shows as "12,345" in an
        // English locale.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
        formatter.setMinimumFractionDigits(0);
        return formatter.format(num);
    }

    @Override
    public void onPushTimeResult(boolean success, String msg, PushData pushData) {
        // Requires a list of at least two "H:M" entries. Entry 1 is the silence start and entry 0
        // is the end, so ["08:00","22:30"] silences pushes from 22:30 to 08:00.
        if (success && pushData != null) {
            //　免打扰时段
            List<String> pushTime = pushData.getPush_time();
            if (!ListUtil.isEmpty(pushTime) && pushTime.size() >= 2) {
                String[] startTimes = pushTime.get(1).split(":");
                String[] endTimes = pushTime.get(0).split(":");

                // Each entry must contain a colon with numeric parts on both sides; otherwise the
                // split or parse throws.
                JPushInterface.setSilenceTime(this, Integer.parseInt(startTimes[0]),
                        Integer.parseInt(startTimes[1]), Integer.parseInt(endTimes[0]),
                        Integer.parseInt(endTimes[1]));
            }
        }
    }

    @Override
    public void onVerifyCodeResult(boolean success, VCode v, String msg) {

    }

    @Override
    public void onSignResult(boolean success, String score, String msg, int position) {

    }

    @Override
    public void onAdDataLoaded(String pos, ADData adData) {

    }

    @Override
    public void onSignDataLoaded(boolean isSuccess, SignData signData, String errMsg) {

    }

    @Override
    public void onUserInfoLoaded(boolean isSuccess, UserInfoStatus userInfoStatus, String errMsg) {

    }

    @Override
    public void onUserValueLoaded(UserValue value) {

    }

    @Override
    public void onStatusResult(int status, String errMsg) {

    }

    @Override
    public void onSignResult(boolean isSuccess, String score, String errMsg) {

    }
}
