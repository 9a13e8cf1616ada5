/*
 * Runs the two-step gesture setup screen: the first drawing of at least four cells is kept, and
 * the next valid drawing must match it. A match saves the pattern's string form in the
 * "lock_pattern" preferences under GESTURE_PWD plus the account, reports success through the
 * static callback and closes the screen. A mismatch shakes the tip text and shows the pattern as
 * wrong, then a delayed handler message clears the drawing and re-enables input. The activity
 * listens to the pattern view's callbacks, and the reset link lets the user start again from the
 * first drawing.
 */
package com.android.thinkive.gesturelock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.gesturelock.LockPatternView.Cell;
import com.android.thinkive.gesturelock.LockPatternView.DisplayMode;
import com.android.thinkive.viewlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class EditLockPatternActivity extends Activity implements
		LockPatternView.OnPatternListener, View.OnClickListener {

	/**
	 * Status codes for notifyShedule; INCONSISTENT is the handler message that ends the
	 * wrong-pattern pause.
	 */
	private static final int SET_LOCK_PATTERN_FIRST = 0x1;
	private static final int SET_LOCK_PATTERN_SUC = 0x2;
	private static final int SET_LOCK_PATTERN_FAIL = 0x3;
	private static final int INCONSISTENT = 0x1000;

	/**
	 * Null while waiting for the first drawing; once set, every valid drawing is treated as the
	 * confirmation of this one.
	 */
	private List<Cell> mChoosePattern;
	private LockPatternView mLockPatternView;
	private LockPatternIndicator mLockPatternIndicator;
	private TextView mTipTv;
	private TextView mResetPwdTv;

	private SharedPreferences mPref;
	/**
	 * "0" shows the back button and "1" shows the next button; any other value, or no extra, shows
	 * neither.
	 */
	private String position;
	private String mAccount = "";
	/**
	 * Static so GestureLockManager can assign it before the activity starts; every instance shares
	 * it.
	 */
	protected static CallBack mCallBack;
	private static final String TAG = "GestureLock";

	interface CallBack {
		void setPatternLockFailed();

		void setPatternLockSucceed();
	}

	private void initView() {
		TextView back = (TextView)findViewById(R.id.back);
		TextView next = (TextView)findViewById(R.id.next);
		if(position != null && position.equals("0")){
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(this);
		}else if(position != null && position.equals("1")){
			next.setVisibility(View.VISIBLE);
			next.setOnClickListener(this);
		}
		mLockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
		mLockPatternIndicator = (LockPatternIndicator) findViewById(R.id.lock_pattern_indicator);
		mTipTv = (TextView) findViewById(R.id.tv_tip);
		mResetPwdTv = (TextView) findViewById(R.id.tv_reset);
		mLockPatternView.setDefaultInnerCircleColor(Color.parseColor("#EEEEEE"));
		mLockPatternView.setDefaultOuterCircleColor(Color.parseColor("#EEEEEE"));
		mLockPatternView.setTouchedInnerCircleColor(Color.parseColor("#1199EE"));
		mLockPatternView.setTouchedOuterCircleColor(Color.parseColor("#1199EE"));
		mLockPatternView.setErrorInnerCircleColor(Color.RED);
		mLockPatternView.setErrorOuterCircleColor(Color.RED);

		String patternlinestyle =getIntent().getStringExtra("lineStyle");
		// Only the value "0" passes 0, which is fully transparent in Android's colour encoding;
		// any other value, or none, uses visible arrow colours.
		if(patternlinestyle != null && patternlinestyle.equals("0")){
			mLockPatternView.setMoveAspectArrowColor(0);
			mLockPatternView.setErrorAspectArrorColor(0);
		}else {
			mLockPatternView.setMoveAspectArrowColor(Color.parseColor("#1199EE"));
			mLockPatternView.setErrorAspectArrorColor(Color.RED);
		}
		mLockPatternView.setMovePathLineWidth(4);
		mLockPatternIndicator.setIndicatorHighLightColor(Color.parseColor("#1199EE"));

	}

	private void notifyShedule(int status) {
		switch (status) {
		case SET_LOCK_PATTERN_FIRST:
			// Clears the lines so the confirmation can be drawn, and shows the first pattern in
			// the indicator.
			mLockPatternView.clearPattern();
			mTipTv.setText(R.string.set_lock_pattern_again);
			mResetPwdTv.setText(R.string.reset_gesture_pwd);
			mResetPwdTv.setClickable(true);
			mLockPatternIndicator.setPatternPwd(LockPatternView.patternToString(mChoosePattern));
			break;
		case SET_LOCK_PATTERN_SUC:
			mLockPatternView.disableInput();
			showToast(getString(R.string.set_gesture_pwd_suc));
			String newPatternStr = LockPatternView.patternToString(mChoosePattern);
			String pattern = mPref.getString(GestureLockManager.GESTURE_PWD
					+ mAccount, "");
			// The old entry is removed before the new one is written; both writes use commit,
			// which is synchronous.
			if (pattern != null && !pattern.equals("")) {
				mPref.edit()
						.remove(GestureLockManager.GESTURE_PWD + mAccount)
						.commit();
			}
			// With account "abc" the key is "gesture_pwd_abc"; a missing account extra leaves
			// mAccount null and the key becomes "gesture_pwd_null".
			Editor edit = mPref.edit();
			edit.putString(GestureLockManager.GESTURE_PWD + mAccount,
					newPatternStr);
			edit.commit();
			if(mCallBack != null) {
				mCallBack.setPatternLockSucceed();
			}
			finish();
			break;
		case SET_LOCK_PATTERN_FAIL:
			mTipTv.setText(R.string.set_lock_pattern_inconsistent);
			mTipTv.setTextColor(Color.RED);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);

	        mTipTv.startAnimation(animation);
			// mChoosePattern is kept, so after the 500 ms pause the next drawing is compared with
			// the same first pattern again.
			mLockPatternView.disableInput();
			mLockPatternView.setDisplayMode(DisplayMode.Wrong);
			mHandler.sendEmptyMessageDelayed(INCONSISTENT, 500);
			if(mCallBack != null) {
				mCallBack.setPatternLockFailed();
			}
			break;
		}
	}

	private void setListener() {
		if (mLockPatternView != null) {
			mLockPatternView.setOnPatternListener(this);
		}
		// Clearing mChoosePattern makes the next valid drawing a new first pattern.
		mResetPwdTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTipTv.setText(R.string.set_lock_pattern);
				mTipTv.setTextColor(Color.parseColor("#F98F12"));
				mResetPwdTv.setText(R.string.set_gesture_pwd_reason);
				mLockPatternIndicator.clearLockPatternIndicator();
				mLockPatternIndicator.postInvalidate();
				mChoosePattern = null;
			}
		});
	}

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPatternStart() {
		
	}

	@Override
	public void onPatternCleared() {
		
	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		// A short drawing leaves mChoosePattern unchanged, so during confirmation it neither
		// succeeds nor fails; input stays enabled and no clear is scheduled.
		if (pattern.size() < 4) {
			mTipTv.setText(R.string.set_lock_pattern_too_short);
			mTipTv.setTextColor(Color.RED);
			mLockPatternView.setDisplayMode(DisplayMode.Wrong);
		} else {
			if (mChoosePattern == null) {
				mChoosePattern = new ArrayList<Cell>(pattern);
				notifyShedule(SET_LOCK_PATTERN_FIRST);
			} else if (mChoosePattern != null && mChoosePattern.equals(pattern)){
				notifyShedule(SET_LOCK_PATTERN_SUC);
			} else {
				notifyShedule(SET_LOCK_PATTERN_FAIL);
			}
		}
	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {

	}

	/**
	 * Calls clear on both views.
	 */
	protected void onDestroy() {
		super.onDestroy();
		mLockPatternView.clear();
		mLockPatternIndicator.clear();
	}

	// Clears the wrong pattern and re-enables input after the delayed message
	Handler mHandler = new Handler() {

		// Ignores msg.what, so any message sent here clears the pattern and unlocks input.
		@Override
		public void handleMessage(Message msg) {
			mLockPatternView.clearPattern();
			mLockPatternView.enableInput();
		}
	};

	@Override
	public void onClick(View v) {
		// Both buttons close the screen without saving a pattern.
		if (v.getId() == R.id.back) {
			onBackPressed();
		}else if(v.getId() == R.id.next){
			finish();
		}


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before initView because it checks position. mPref is assigned at the
		// end, which is still before any pattern callback.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_lock_pattern);
		mAccount = getIntent().getStringExtra("account");
		position = getIntent().getStringExtra("position");
		initView();
		setListener();
		mPref = getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
