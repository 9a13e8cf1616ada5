/*
 * Binds a phone number to the current user: it takes the number from the "phone" intent extra,
 * starts a 60-second countdown on the resend label, and submits the SMS code and password the user
 * types. Both actions go through BindingPresenter: request type 1001 binds the phone and 1000
 * re-sends the code. The RegView callbacks come back with that request type and branch on it. On a
 * bind with status 0, the phone from the returned User is written into GlobalData's session user,
 * cached under "user", announced with RegEvent.SUCCESS on EventBus, and MainActivity is started.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.cms.general.search.service.thrift.gen.User;
import com.dalterex.model.UserBean;
import com.dalterex.mvp.presenter.BindingPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.RegView;
import com.dalterex.news.R;
import com.dalterex.utils.Cache;
import com.dalterex.utils.CountdownTimerHelper;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.RegEvent;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;

import de.greenrobot.event.EventBus;

public class BindingActivity extends BaseActivity implements View.OnClickListener, RegView{
    private EditText mSmsCodeEdit;
    private EditText mPwdEdit;
    private TextView mRegisterTextView;
    private String mPhone;
    private TextView mResend;
    private EditText mUserNameEdit;
    private BindingPresenter mRegPresenter;
    /**
     * One helper drives both the first countdown and every resend countdown; each 60000 ms
     * runnable stops it before the label becomes tappable again.
     */
    private CountdownTimerHelper countdownTimerHelper = new CountdownTimerHelper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_binding);
        setTitleBar(this, "绑定账号", null, null);
        mRegisterTextView = (TextView) findViewById(R.id.reset_password);
        mSmsCodeEdit = (EditText) findViewById(R.id.phone);
        mPwdEdit = (EditText) findViewById(R.id.sms_authentication_code);
        mRegisterTextView.setOnClickListener(this);
        mRegPresenter = new BindingPresenter(this, this);
        // getExtras() must not be null here, so the activity has to be started with a bundle
        // holding "phone", as BindingSendCodeActivity does.
        mPhone = getIntent().getExtras().getString("phone");

        mResend = (TextView) findViewById(R.id.get_verification_code);
        // The resend label starts with no listener, so it cannot be tapped until the delayed
        // runnable below attaches this activity after 60 s.
        mResend.setOnClickListener(null);
        mResend.setText("60");
        countdownTimerHelper.countdown(mResend);
        // After 60 s the runnable stops the countdown, swaps the digits for the resend text and
        // restores the click listener, in that order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownTimerHelper.stopTimer();
                mResend.setText("重新发送");
                mResend.setOnClickListener(BindingActivity.this);
                countdownTimerHelper.i = 60;
            }
        }, 60000);//60秒后执行Runnable中的run方法


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_password:
                String msmCode = mSmsCodeEdit.getText().toString();
                String pwd = mPwdEdit.getText().toString();
                if (validation(mPhone, msmCode, pwd)) {
                    mRegPresenter.bindPhone(mPhone, msmCode, pwd, 1001);
                    // Disabling the button blocks a duplicate bind while the request is in flight;
                    // onLoadFailure and onLoadSuccess both enable it again.
                    mRegisterTextView.setClickable(false);
                }
                break;
            case R.id.get_verification_code:
                mResend.setText("60");
                mResend.setOnClickListener(null);
                countdownTimerHelper.countdown(mResend);//开启倒数计时
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countdownTimerHelper.stopTimer();
                        mResend.setText("重新发送");
                        mResend.setOnClickListener(BindingActivity.this);
                        countdownTimerHelper.i = 60;
                    }
                }, 60000);//60秒后执行Runnable中的run方法
                // Request type 1000 sends the result to the code-sent branch of onLoadSuccess.
                mRegPresenter.sendSmsCode(mPhone,1,1000);
                // The loading HUD shown here is hidden in onLoadSuccess or onLoadFailure.
                ProgressHUD.showLoding(this);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its message and returns false. For example,
     * a password of "abc12" passes the empty check but stops at the length check, because 5 < 6.
     */
    public Boolean validation(String phone,String msmCode,String  pwd){
        if(!StringTool.isNotEmpty(phone)){
            ProgressHUD.show(this,"手机号不能为空");
            return false;
        }else if(!Utils.isMobile(mPhone)){
            ProgressHUD.show(this, "手机号格式不正确");
            return false;
        }else if(!StringTool.isNotEmpty(msmCode)){
            ProgressHUD.show(this, "验证码不能为空");
            return false;
        }else if(!StringTool.isNotEmpty(pwd)){
            ProgressHUD.show(this,"密码不能为空");
            return false;
        }else if(pwd.length()<6){
            ProgressHUD.show(this,"密码长度至少为6位");
            return false;
        }
        return true;
    }

    @Override
    public void onLoadStart(Parameter param) {

    }

    @Override
    public void onLoadFinish(Parameter param) {
        if(param.requestType == 1000){

        }else if(param.requestType == 1001){

        }
    }

    @Override
    public void onLoadFailure(Parameter param) {
        ProgressHUD.hidden();
        ProgressHUD.show(this, this.getResources().getString(R.string.failure_message));
        mRegisterTextView.setClickable(true);
    }

    @Override
    public void onLoadSuccess(Parameter param) {
        ProgressHUD.hidden();
        mRegisterTextView.setClickable(true);
        // A non-zero status shows the server's message for either request type; only status 0
        // reaches the per-type branches.
        if(param.message.status != 0){
            ProgressHUD.show(this,param.message.msg);
        }else if(param.requestType == 1001){
            // The bind result carries a User, and only its phone is copied into the session user.
            // GlobalData must already hold a user here, or the assignment throws.
            User user = (User) param.data;
            UserBean sessionUser = GlobalData.getInstance().getUser();
            sessionUser.phone = user.getPhone();
            GlobalData.getInstance().setUser(sessionUser);
            Cache.saveObject(this,sessionUser,"user");
            EventBus.getDefault().post(new RegEvent(RegEvent.SUCCESS));
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }else if(param.requestType == 1000){
            ProgressHUD.show(this, this.getResources().getString(R.string.message_successfully));
        }
    }
}
