package com.dalterex.news.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.bean.VCode;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;

import app.presenter.AccountPresenter;
import app.upload.UserManager;
import bus.RxBus;
import toast.ToastUtil;
import view.AccountView;

/**
 * Binds a phone number to an account that signed in through QQ, WeChat or Weibo without one. The
 * "login" extra carries that account; after the SMS code is accepted the account is saved with
 * its phone, and the login screen is closed through "close_login".
 */
public class BandingPhoneActivity extends NBaseActivity implements AccountView {

    private AccountPresenter presenter;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Login login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banding_phone;
    }

    @Override
    protected void initViews() {
        super.initViews();
        phoneEdit = getView(R.id.phone_number_edit);
        codeEdit = getView(R.id.code_edit);
    }

    @Override
    protected void init() {
        super.init();
        login = (Login) getIntent().getSerializableExtra("login");
        presenter = new AccountPresenter(this, "pg_banding_phone");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        getView(R.id.button_send_code).setOnClickListener(this);
        getView(R.id.btn_bind).setOnClickListener(this);
    }

    /** The platform the account signed in with, from whichever third-party id it has. */
    private String thirdType() {
        if (!TextUtils.isEmpty(login.getWeixin_id())) {
            return "wechat";
        } else if (!TextUtils.isEmpty(login.getQq_id())) {
            return "qq";
        }
        return "weibo";
    }

    private String thirdId() {
        if (!TextUtils.isEmpty(login.getWeixin_id())) {
            return login.getWeixin_id();
        } else if (!TextUtils.isEmpty(login.getQq_id())) {
            return login.getQq_id();
        }
        return login.getSina_weibo_id();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.button_send_code:
                presenter.judgeCaptcha("VERIFICATION", phone, "0");
                break;
            case R.id.btn_bind:
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入手机验证码");
                    return;
                }
                presenter.bindThirdAccount(login.getUser_id(), code, thirdType(), phone, login.getName(),
                        thirdId(), thirdType(), "", 0, login.getAvatar());
                break;
        }
    }

    @Override
    public void onVerifyCodeResult(boolean success, VCode data, String msg) {
        ToastUtil.show(success ? "验证码已发送" : msg);
    }

    @Override
    public void onVerifyResult(String phone, boolean success, String msg) {
        onLoadCompleted();
        if (!success) {
            ToastUtil.show(msg);
            return;
        }
        onPhoneBound(phone, login);
    }

    @Override
    public void onPhoneBound(String phone, Login account) {
        account.setPhone(phone);
        UserManager.getInstance().saveUser(account);
        SharepreferenceUtil.builder(this).saveLoginUser(account);
        RxBus.getDefault().post("is_login_sucess", true);
        RxBus.getDefault().post("close_login", true);
        finish();
    }

    @Override
    public void onLoginResult(Login account) {
    }

    @Override
    public void onLoginFailed2(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onPushTimeResult(boolean success, String msg, PushData data) {
    }
}
