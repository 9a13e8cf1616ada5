/*
 * Collects and checks a phone number, then asks RegPesenter to send an SMS code with type 3 and
 * request type 1000. When the send returns status 0, it opens BindingActivity with the number in a
 * "phone" extra. The number is stored in a field at tap time and read back in the success
 * callback.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.presenter.RegPesenter;
import com.dalterex.mvp.view.SmsSendView;
import com.dalterex.news.R;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;

public class BindingSendCodeActivity extends BaseActivity implements View.OnClickListener ,SmsSendView{
	private Button mNextBtn;
	private EditText mPhoneEdt;
	private RegPesenter mRegPresenter;
	/**
	 * Set on each Next tap and read in onLoadSuccess, so it holds the last number submitted.
	 */
	private String mPhone;
	private ImageView mClearMobileImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_send_code);
		mPhoneEdt = (EditText) findViewById(R.id.mobile_input);
		setTitleBar(this,"绑定账号",null,null);
		mNextBtn = (Button) findViewById(R.id.next_btn);
		mNextBtn.setOnClickListener(this);
		mRegPresenter = new RegPesenter(this,this);
		mClearMobileImage = (ImageView) findViewById(R.id.clear_mobile);
		mClearMobileImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.next_btn:
				mPhone = mPhoneEdt.getText().toString();
				if(!StringTool.isNotEmpty(mPhone)){
					ProgressHUD.show(this,"手机号不能为空");
				}else if(!Utils.isMobile(mPhone)){
					ProgressHUD.show(this, "手机号格式不正确");
				}else{
					// The loading HUD shown next is hidden in onLoadSuccess or onLoadFailure.
					mRegPresenter.sendSmsCode(mPhone,3,1000);
					ProgressHUD.showLoding(this);
				}
				break;
			case R.id.clear_mobile:
				mPhoneEdt.setText("");
				break;
		}
	}

	@Override
	public void onLoadStart(Parameter param) {

	}

	@Override
	public void onLoadFinish(Parameter param) {

	}

	@Override
	public void onLoadFailure(Parameter param) {
		ProgressHUD.hidden();
		ProgressHUD.show(this, this.getResources().getString(R.string.failure_message));
	}

	@Override
	public void onLoadSuccess(Parameter param) {
		ProgressHUD.hidden();
		// A non-zero status shows the server's message and keeps the user on this screen.
		if (param.message.status != 0) {
			ProgressHUD.show(this, param.message.msg);
		} else {
			ProgressHUD.show(this, this.getResources().getString(R.string.message_successfully));
			Intent intentRegister = new Intent(this,BindingActivity.class);
			Bundle bundle = new Bundle();
			// "phone" is the key BindingActivity reads in onCreate.
			bundle.putString("phone", mPhone);
			intentRegister.putExtras(bundle);
			startActivity(intentRegister);
		}
	}
}
