/*
 * Provides a single shared entry point that starts the edit and verify activities and passes
 * listeners to them through their static mCallBack fields. The current account name becomes the
 * "account" extra and the suffix of the preferences key, so setAccountName should come before any
 * launch. The same "lock_pattern" preferences tell whether a pattern exists. The cancel and modify
 * flows install wrapper callbacks, then start verification only when a pattern is stored.
 */
package com.android.thinkive.gesturelock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.gesturelock.util.Utils;

public class GestureLockManager {

	/**
	 * Created once; the context of the first getInstance call is kept for good.
	 */
	private static GestureLockManager sInstance;
	private GestureListener mCallBack;

	public static final String GESTURE_PWD = "gesture_pwd_";

	/**
	 * Combines the edit and verify callbacks with the results of the modify and cancel flows.
	 */
	public interface GestureListener extends EditLockPatternActivity.CallBack, VerifyLockPatternActivity.CallBack {
		void onModifyGestureLock(boolean isSucceed);

		void onCancelGestureLock(boolean isSucceed);

	}

	private Context mContext;
	private SharedPreferences mPref;
	public String mAccount = "";

	private GestureLockManager(Context context) {
		mContext = context;
		mPref =  mContext.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
	}

	/**
	 * Later calls return the existing instance and ignore their context argument.
	 */
	public synchronized static GestureLockManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GestureLockManager(context);
		}

		return sInstance;
	}

	@Deprecated
	public void setGestureListener(GestureListener callBack) {
		// Puts the same listener on both activities; later setup calls overwrite these static
		// fields.
		mCallBack = callBack;
		EditLockPatternActivity.mCallBack = mCallBack;
		VerifyLockPatternActivity.mCallBack = mCallBack;
	}

	public void setGestureLock(GestureListener callBack){
		EditLockPatternActivity.mCallBack = callBack;
		startEditPattenLock();
	}

	public void setGestureLock(GestureListener callBack,String isNext,String position,String lineStyle){
		EditLockPatternActivity.mCallBack = callBack;
		Intent intent = new Intent(mContext, EditLockPatternActivity.class);
		// position is sent only when isNext is "1"; otherwise the edit screen shows no back or
		// next button.
		if(isNext != null && isNext.equals("1")){
			intent.putExtra("position",position);
		}
		if(lineStyle != null){
			intent.putExtra("lineStyle",lineStyle);
		}
		intent.putExtra("account", mAccount);
		mContext.startActivity(intent);
	}



	public void setUserImage(String path) {
		// Static fields, so the image applies to every verify screen opened afterwards.
		VerifyLockPatternActivity.mUserImagePath = path;
	}

	public void setUserImage(Bitmap bitmap){
		VerifyLockPatternActivity.mUserImageBitmap = bitmap;
	}

	@Deprecated
	public void startEditPattenLock() {
		// A null line style makes the edit screen use visible arrow colours.
		startEditPattenLock(null);

	}

	public void startEditPattenLock(String lineStyle){
		Intent intent = new Intent(mContext, EditLockPatternActivity.class);
		intent.putExtra("account", mAccount);
		if(lineStyle != null){
			intent.putExtra("lineStyle",lineStyle);
		}
		mContext.startActivity(intent);
	}


	public void setMaxVerifyCount(int count) {
		// Counts below 1 are ignored and the previous maximum stays.
		if (count >= 1) {
			VerifyLockPatternActivity.mMaxVerifyCount = count;
		}

	}

	@Deprecated
	public void startVerifyPatternLock() {
		// Does not open a second verify screen when one is already on top.
		if (Utils.isTopActivity(mContext,
				VerifyLockPatternActivity.class.getName())) {
			Log.d("jalvirex", "istop");
		} else {
			Intent intent = new Intent(mContext, VerifyLockPatternActivity.class);
			intent.putExtra("account", mAccount);
			mContext.startActivity(intent);
		}
	}

	public void startVerifyPatternLock(boolean showAccount) {
		startVerifyPatternLock(showAccount,"0",null);
	}

	public void startVerifyPatternLock(boolean showAccount, String isCanBack, String lineStyle) {
		if(Utils.isTopActivity(mContext,VerifyLockPatternActivity.class.getName())){
			Log.d("jalvirex","istop");
		}else {
			Intent intent = new Intent(mContext, VerifyLockPatternActivity.class);
			intent.putExtra("account", mAccount);
			if(isCanBack != null){
				intent.putExtra("isCanBack",isCanBack);
			}
			if(lineStyle != null){
				intent.putExtra("lineStyle",lineStyle);
			}
			intent.putExtra("show_account", showAccount);
			mContext.startActivity(intent);
		}
	}

	public void setAccountName(String account) {
		mAccount = account;
	}

	/**
	 * Returns "1" when a non-empty pattern is stored for the current account, and "0" otherwise.
	 */
	public String getPatternLockState(){
		String pattern = mPref.getString(GESTURE_PWD + mAccount, "");
		return TextUtils.isEmpty(pattern)?"0":"1";
	}

	public void cancelGestureLock(final GestureListener callBack){
		final String state = getPatternLockState();
		VerifyLockPatternActivity.mCallBack = new VerifyLockPatternActivity.CallBack() {
			@Override
			public void onVerifyFailed() {
				if(callBack != null){
					callBack.onVerifyFailed();
				}
			}

			@Override
			public void onClickForgetPassword() {
				if(callBack != null){
					callBack.onClickForgetPassword();
				}

			}

			@Override
			public void onClickUseOtherAccount() {
				if(callBack != null){
					callBack.onClickUseOtherAccount();
				}
			}

			@Override
			public void onVerifySucceed() {
				if(callBack !=null){
					mPref.edit().remove(GESTURE_PWD+mAccount).commit();
					callBack.onCancelGestureLock(true);
				}
			}
		};
		// With no stored pattern nothing is launched and no callback fires; the no-argument
		// launcher sends no isCanBack, lineStyle or show_account extras.
		if("1".equals(state)){
			startVerifyPatternLock();
		}
	}

	public void modifyGestureLock(final GestureListener callBack){
	    final String state = getPatternLockState();

		EditLockPatternActivity.mCallBack = new EditLockPatternActivity.CallBack() {
			@Override
			public void setPatternLockFailed() {
				if(callBack != null){
					callBack.onModifyGestureLock(false);
				}
			}

			@Override
			public void setPatternLockSucceed() {
				if(callBack != null){
					callBack.onModifyGestureLock(true);
				}
			}
		};

		VerifyLockPatternActivity.mCallBack = new VerifyLockPatternActivity.CallBack() {
			@Override
			public void onVerifyFailed() {
				if(callBack != null){
					callBack.onVerifyFailed();
				}
			}

			@Override
			public void onClickForgetPassword() {
				if(callBack != null){
					callBack.onClickForgetPassword();
				}

			}

			@Override
			public void onClickUseOtherAccount() {
				if(callBack != null){
					callBack.onClickUseOtherAccount();
				}
			}

			@Override
			public void onVerifySucceed() {
				// After a successful verification the edit screen opens for the account set at
				// that moment.
				startEditPattenLock();
			}
		};
		if("1".equals(state)){
			startVerifyPatternLock();
		}

	}

}
