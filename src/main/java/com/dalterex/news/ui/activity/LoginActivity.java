/*
 * Phone-and-code login screen that also offers QQ, Weibo and WeChat sign-in through ShareSDK. Taps
 * go to onClick or loginWithPlatform, which check the input and the agreement checkbox and then
 * call AccountPresenter. Results come back through the AccountView and PhoneBindView callbacks,
 * such as onVerifyCodeResult, onLoginResult and onPhoneBound. An account without a phone number is
 * sent to BandingPhoneActivity; otherwise onLoginSuccess stores the user, updates the push id and
 * posts RxBus events. The screen closes on a "close_login" bus event, or on back, where the push
 * settings may first be loaded and applied as the JPush silence time.
 */
package com.dalterex.news.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseActivity;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.NotifyVideo;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.VCode;
import com.dalterex.news.common.tool.thirdLogin.LoginApi;
import com.dalterex.news.common.tool.thirdLogin.OnLoginListener;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.library.base.BaseHttpData;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.AccountPresenter;
import app.presenter.PushIdUpdatePresenter;

import view.AccountView;
import views.PhoneBindView;

import bus.RxBus;
import toast.ToastUtil;
import util.SmsCountDownTimer;
import util.KeyboardUtil;
import util.ListUtil;

public class LoginActivity extends NBaseActivity implements AccountView, PhoneBindView {
    private AccountPresenter loginPresenter;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeButton;
    private View agreeBox;
    private TextView protocolText;
    /**
     * Set only by tapping the agreement text. Phone login and every third-party login refuse to
     * start while it is false.
     */
    private boolean agreedProtocol;
    // RxBus订阅对象
    private Observable<Boolean> closeLoginObservable = RxBus.getDefault().register("close_login", Boolean.class);
    /**
     * Created lazily by startCountDown, and cancelled on back and in onDestroy.
     */
    private SmsCountDownTimer countDownTimer;
    private LoginApi loginApi;

    //图形验证码
    private EditText graphCodeEdit;
    private RelativeLayout graphCodeLayout;

    private ImageView graphCodeImage;
    private TextView refreshCodeText;

    /**
     * Sends the device push id after a successful login. It is built in init with the same page
     * name as loginPresenter.
     */
    private PushIdUpdatePresenter loginTracker;

    /**
     * Read from the "from_direct" extra. When true, result code 2 is set after a login succeeds
     * and before a close event finishes the screen.
     */
    private boolean fromDirect;
    /**
     * videoId and videoChannelId come from the launching intent and are passed on so that a video
     * can be refreshed once the user is signed in.
     */
    private int videoId;
    private int videoChannelId;

    /**
     * Null-checked because the timer exists only after the first code has been sent.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shared end of phone login and phone binding. The current user's HuaWei token is copied onto
     * the new account before saveUser, so the stored user keeps it. After saving, it reports the
     * push id and the analytics sign-in, then posts "is_login_sucess" and "login_state_changed" on
     * RxBus. It shows a toast and may set result 2, but it does not finish the activity itself.
     */
    private void onLoginSuccess(Login login) {

        login.setHuaWeiToken(UserManager.getInstance().getUser().getHuaWeiToken());
        UserManager.getInstance().saveUser(login);

        SharepreferenceUtil.builder(LoginActivity.this).saveLoginUser(login);
        loginTracker.updatePushId();
        MobclickAgent.onProfileSignIn(login.getUser_id() + "");
        MobclickAgent.onEvent(LoginActivity.this, "personal_login_phone");
        // 通知登录成功
        RxBus.getDefault().post("is_login_sucess", true);
        // 通知登录状态已改变
        RxBus.getDefault().post("login_state_changed", "login_state_changed");


        // A video refresh is posted only when a video id was supplied. For example, videoId 0
        // skips it whatever the channel is.
        if (videoId != 0 && videoChannelId != -1) {
            NotifyVideo notifyVideo = new NotifyVideo(videoId, videoChannelId);
            RxBus.getDefault().post("login_refresh_video", notifyVideo);
        }
        ToastUtil.show("登录成功");
        if (fromDirect) {
            setResult(2);
        }
    }

    /**
     * Called from the ShareSDK login listener with the platform's user info map.
     */
    private void onThirdLoginResult(String platform, HashMap<String, Object> hashMap) {
        // 通过app服务器登录第三方
        if (platform.equals(QQ.NAME)) {
            loginWithQQ(platform, hashMap);
        } else if (platform.equals(SinaWeibo.NAME)) {
            loginWithWeibo(platform, hashMap);
        } else if (platform.equals(Wechat.NAME)) {
            loginWithWechat(platform, hashMap);
        }

        // 移除这个平台的缓存
        Platform platformObj = ShareSDK.getPlatform(platform);
        if (platformObj != null) {
            platformObj.removeAccount(true);
        }
    }

    private void initTitleBar() {
        titleView.setLeftImg(R.mipmap.ic_helper_0012);
    }

    /**
     * Does nothing for a null context.
     */
    public static void launch(BaseActivity context) {
        if (context != null) {
            context.GOTO(LoginActivity.class);
        }
    }

    /**
     * The timer is reused. Calling cancel before start restarts it from the full 61000 ms, ticking
     * every 1000 ms, even if a previous countdown is still running.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new SmsCountDownTimer(61000, 1000, sendCodeButton);
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onVerifyResult(String codeType, boolean success, String codeMsg) {


    }

    @Override
    public void onBackAction() {
        if (UserManager.getInstance().getPushTimeState() == 0) {
            loginPresenter.loadPushSettings();
        } else {
            finish();
        }

    }

    @Override
    public void onVerifyCodeResult(boolean sucess, VCode data, String msg) {
        if (sucess) {
            switch (data.getStatus()) {
                case 3:
                    //需要图形验证
                    ToastUtil.show("请输入正确的图形验证码");
                    // code_img is Base64 image data decoded into a bitmap. When it is empty, the
                    // refresh text is shown instead so the user can ask for a new image.
                    if (!TextUtils.isEmpty(data.getCode_img())) {
                        byte[] bytes = Base64.decode(data.getCode_img(), Base64.DEFAULT);
                        graphCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    } else {
                        refreshCodeText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    //图形验证码
                    //第一步,发送验证码请求,
                    graphCodeLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getCode_img())) {
                        byte[] bytes = Base64.decode(data.getCode_img(), Base64.DEFAULT);
                        graphCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    } else {
                        refreshCodeText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    //达到今日验证码的上限
                    ToastUtil.show("今日次数已用完");
                    break;
                case 1:
                    //第二步,获取到短信验证码,开始获取验证码
                    ToastUtil.show("已发送");
                    startCountDown();
                    break;
            }

        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    protected void attachSlidr(boolean slidingEnforce, SlideConfig slidrConfig) {
        // Reads the "hasChooseArea" flag, defaulting to false, and passes it as the enforce
        // argument to the base class.
        boolean hasShowBanding = HawkUtil.get("hasChooseArea", false);
        if (hasShowBanding) {
            super.attachSlidr(true, slidrConfig);
        } else {
            super.attachSlidr(false, slidrConfig);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onLoginResult(final Login account) {
        if (TextUtils.isEmpty(account.getPhone())) {
            account.setHuaWeiToken(UserManager.getInstance().getUser().getHuaWeiToken());

            Bundle bundle = new Bundle();
            bundle.putSerializable("login", account);
            bundle.putBoolean("from_login", true);
            bundle.putInt("videoid", videoId);
            bundle.putInt("videochannelid", videoChannelId);
            GOTO(BandingPhoneActivity.class, bundle);
            onLoadCompleted();
        } else {
            onLoadCompleted();
            onLoginSuccess(account);
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        cancelCountDown();
    }

    @Override
    protected void init() {
        super.init();
        // Missing extras default to 0 for both ids and to false for from_direct.
        videoId = getIntent().getIntExtra("videoId", 0);
        videoChannelId = getIntent().getIntExtra("videochannelid", 0);
        fromDirect = getIntent().getBooleanExtra("from_direct", false);
        initTitleBar();
        loginPresenter = new AccountPresenter(this, "pg_login");
        loginTracker = new PushIdUpdatePresenter(this, this, "pg_login");
        //订阅关闭登录活动的事件
        closeLoginObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (fromDirect) {
                            setResult(2);
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void initViews() {
        agreeBox = getView(R.id.agree_box);
        phoneEdit = getView(R.id.phone_number_edit);
        codeEdit = getView(R.id.code_edit);

        graphCodeEdit = getView(R.id.graphcode_edit);
        graphCodeLayout = getView(R.id.graphcode_layout);
        sendCodeButton = getView(R.id.button_send_code);
        graphCodeImage = (ImageView) findViewById(R.id.image_graph_code);
        refreshCodeText = (TextView) findViewById(R.id.text_refresh_code);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count > 0 with after == 0 means characters were removed without replacement,
                // such as a backspace (count 1, after 0). Typing has count 0, so it keeps the
                // image-code row.
                if (count > 0 && after == 0) {
                    graphCodeEdit.setText("");
                    graphCodeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        protocolText = getView(R.id.agreement_text);
        // The span offsets index this 18-character text. 5 to 11 covers 《用户协议》 (characters 5 to
        // 10), and 12 to 18 covers 《隐私政策》 (characters 12 to 17). Changing the text means updating
        // these offsets.
        SpannableString string = new SpannableString("阅读并同意《用户协议》和《隐私政策》");
        string.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                // Setting a transparent highlight colour hides the selection box that
                // LinkMovementMethod draws over the tapped link.
                protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
                Bundle bundle = new Bundle();
                bundle.putString("titleText", "用户协议");
                bundle.putString("webUrl", "https://news.example/web/user_agreement.html");
                bundle.putBoolean("hide_right", true);
                GOTO(WebViewActivity.class, bundle);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0080AB"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
                Bundle bundle = new Bundle();
                bundle.putString("titleText", "隐私政策");
                bundle.putString("webUrl", "https://news.example/web/user_privacy_agreement.html");
                bundle.putBoolean("hide_right", true);
                GOTO(WebViewActivity.class, bundle);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0080AB"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(string);
        //使协议链接可点击
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onPushTimeResult(boolean sucess, String msg, PushData data) {
        if (sucess && data != null) {
            List<String> push_time = data.getPush_time();
            if (!ListUtil.isEmpty(push_time)) {
                if (push_time.size() >= 2) {
                    String[] the1 = push_time.get(1).split(":");
                    String[] the2 = push_time.get(0).split(":");
                    JPushInterface.setSilenceTime(this, Integer.parseInt(the1[0]),
                            Integer.parseInt(the1[1]),
                            Integer.parseInt(the2[0]),
                            Integer.parseInt(the2[1])
                    );
                }
            }
        }
        finish();
    }

    @Override
    public void onPhoneBound(String phone, Login account) {
        onLoadCompleted();
        account.setPhone(phone);
        onLoginSuccess(account);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // All three fields are read and trimmed up front, although each case uses only some of
        // them.
        String phone = phoneEdit.getText().toString().trim();
        String graph_code = graphCodeEdit.getText().toString().trim();
        String vcode = codeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.button_send_code:
                recordBehaviorWithPageName("pg_login", "click", "click_verify", null);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // An empty image-code field is sent as "0".
                loginPresenter.judgeCaptcha("VERIFICATION", phone, TextUtils.isEmpty(graph_code) ? "0" : graph_code);
                break;
            case R.id.text_refresh_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                recordBehaviorWithPageName("pg_login", "click", "click_refresh_code", null);
                // Refreshing sends "0" in place of any typed image code, just like a first
                // request.
                loginPresenter.judgeCaptcha("VERIFICATION", phone, "0");
                break;
            case R.id.image_graph_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                recordBehaviorWithPageName("pg_login", "click", "click_picture_verify", null);
                // Sends the same request as the refresh text, logged under a different event name.
                loginPresenter.judgeCaptcha("VERIFICATION", phone, "0");
                break;
            case R.id.agreement_text:
                // A tap on a link leaves a selection over it and is handled by that link alone.
                if (protocolText.getSelectionStart() != -1) {
                    break;
                }
                // 切换协议勾选状态，同时切换图标和登录按钮背景
                if (agreedProtocol) {
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.user_ic_agree_unchecked);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    protocolText.setCompoundDrawables(drawable2, null, null, null);
                    agreedProtocol = false;
                    agreeBox.setBackgroundResource(R.drawable.user_bg_login_button_disabled);

                } else {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.user_ic_agree_checked);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    protocolText.setCompoundDrawables(drawable1, null, null, null);
                    agreedProtocol = true;
                    agreeBox.setBackgroundResource(R.drawable.user_bg_login_button_enabled);


                }
                break;
            case R.id.agree_box:
                // agree_box acts as the login button, and its background follows agreedProtocol.
                // The checks run in order (agreement, phone, SMS code), and each failure stops
                // with a toast.
                if (!agreedProtocol) {
                    ToastUtil.show("登录前阅读并同意相关协议和政策");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(vcode)) {
                    ToastUtil.show("请输入手机验证码");
                    return;
                }
                // 登录按钮
                recordBehaviorWithPageName("pg_login", "click", "click_login", JsonUtil.getJsonStr("phone", phone));
                loginPresenter.phoneLogin(phone, vcode);
                break;

        }
    }

    public void onClickQQ(View button) {
        loginWithPlatform(QQ.NAME);
    }

    public void onClickWechat(View button) {
        loginWithPlatform(Wechat.NAME);
    }

    public void onClickWeibo(View button) {
        loginWithPlatform(SinaWeibo.NAME);
    }

    /**
     * Each call sets a new listener on the shared LoginApi, capturing the platform name for the
     * analytics callbacks. onPreLoad runs before login. The failure and PlatformDb callbacks end
     * loading, while the user-info callback leaves that to the server's login result.
     */
    private void loginWithPlatform(final String platform) {
        if (!agreedProtocol) {
            ToastUtil.show("登录前阅读并同意相关协议和政策");
            return;
        }
        // 调用SharesSDK授权第三方登录
        recordBehaviorWithPageName("pg_login", "click", "click_third_login", JsonUtil.getJsonStr("platform", platform));
        if (loginApi == null) {
            loginApi = new LoginApi();
        }
        loginApi.setPlatform(platform);
        loginApi.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platformName, HashMap<String, Object> res) {
                onThirdLoginResult(platformName, res);
                recordBehaviorWithPageName("pg_login", "thirdCallback", "callback_login", JsonUtil.getJsonStr("platform", platform, "result", "success"));
                return true;
            }

            @Override
            public boolean onLoginFailed() {
                // 登录失败，结束加载状态
                onLoadCompleted();
                recordBehaviorWithPageName("pg_login", "thirdCallback", "callback_login", JsonUtil.getJsonStr("platform", platform, "result", "failure"));
                return false;
            }

            @Override
            public boolean onLogin(String platformName, PlatformDb db) {
                onLoadCompleted();
                return true;
            }
        });
        onPreLoad();
        loginApi.login(this);
    }

    private void loginWithQQ(String platform, HashMap<String, Object> data) {
        // Gender maps to "1" for 男, "0" for 女 and "2" otherwise. The QQ user id goes in the second
        // argument, and the openid and unionid slots stay empty.
        Platform platformObj = ShareSDK.getPlatform(platform);
        if (platformObj != null) {
            PlatformDb db = platformObj.getDb();
            String gender;
            String sex = (String) data.get("gender");
            if (sex.equals("男")) {
                gender = "1";
            } else if (sex.equals("女")) {
                gender = "0";
            } else {
                gender = "2";
            }
            loginPresenter.thirdLogin("qq", db.getUserId(), "", "", db.getUserName(), db.getUserIcon(), gender, (String) data.get("city"));
        }
    }

    private void loginWithWeibo(String platform, HashMap<String, Object> data) {
        Platform platformObj = ShareSDK.getPlatform(platform);
        if (platformObj != null) {
            PlatformDb db = platformObj.getDb();
            String gender;
            String sex = (String) data.get("gender");
            // Weibo reports "m" or "f", mapped to "1" and "0"; anything else becomes "2".
            if (sex.equals("m")) {
                gender = "1";
            } else if (sex.equals("f")) {
                gender = "0";
            } else {
                gender = "2";
            }
            loginPresenter.thirdLogin("sina_weibo", db.getUserId(), "", "", db.getUserName(), db.getUserIcon(), gender, (String) data.get("city"));
        }
    }

    /**
     * 微信登录
     */
    private void loginWithWechat(String platform, HashMap<String, Object> data) {
        Platform platformObj = ShareSDK.getPlatform(platform);
        if (platformObj != null) {
            PlatformDb db = platformObj.getDb();
            String gender = "1";
            // String.valueOf turns the numeric or missing sex value into text, so 1 maps to "1", 2
            // to "0", and anything else, including "null", to "2". WeChat sends an empty user id
            // and passes openid and unionid instead.
            String sex = String.valueOf(data.get("sex"));
            if (sex.equals("1")) {
                gender = "1";
            } else if (sex.equals("2")) {
                gender = "0";
            } else {
                gender = "2";
            }
            loginPresenter.thirdLogin("wechat", "", (String) data.get("openid"), (String) data.get("unionid"), db.getUserName(), db.getUserIcon(), gender, (String) data.get("city"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering ends the "close_login" subscription made in init before the activity is
        // torn down.
        RxBus.getDefault().unregister("close_login", closeLoginObservable);
        super.onDestroy();
        cancelCountDown();
        // Detaches the listener from the LoginApi before releasing the reference.
        if (loginApi != null) {
            loginApi.setOnLoginListener(null);
            loginApi = null;
        }

    }

    @Override
    public void onLoadSuccess(BaseHttpData data) {
        super.onLoadSuccess(data);
        // Ends the loading state on every successful request that reaches this callback.
        onLoadCompleted();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
        // Hides the keyboard opened for the phone field whenever the screen leaves the foreground.
        KeyboardUtil.hideSoftInput(this, phoneEdit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
        // Each resume schedules a one-shot dismissLoading 8000 ms later, which caps how long a
        // loading indicator stays visible.
        Observable.timer(8000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dismissLoading();
            }
        });

    }

    @Override
    public void onLoginFailed2(String msg) {
        onLoadCompleted();
        ToastUtil.show(msg);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        sendCodeButton.setOnClickListener(this);
        graphCodeImage.setOnClickListener(this);

        agreeBox.setOnClickListener(this);
        refreshCodeText.setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }
}
