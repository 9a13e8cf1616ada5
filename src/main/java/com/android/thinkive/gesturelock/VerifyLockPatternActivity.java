/*
 * Checks a drawn gesture against the pattern stored in the "lock_pattern" preferences under
 * "gesture_pwd_" plus the account. onCreate reads the intent extras, builds the views and
 * registers this activity as the pattern listener. onResume opens the preferences that
 * onPatternDetected reads. A match finishes the activity. Each mismatch counts toward
 * mMaxVerifyCount, and reaching it deletes the stored pattern and finishes. The static callback,
 * limit and header-image fields are shared by every instance.
 */
package com.android.thinkive.gesturelock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.CoreApplication;
import com.android.thinkive.viewlibrary.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class VerifyLockPatternActivity extends Activity implements LockPatternView.OnPatternListener {
	private String mGesturePwd;

    private LockPatternView mLockPatternView;
    private SharedPreferences mPref;
    private CircleThumbnail mHeaderPhoto;
    private TextView mAccountInfoTv;
    private TextView mForgetPasswordTv;
    private TextView mUseOtherAccountTv;

    private String mAccount;
    
    /**
     * Belongs to the activity instance and is not persisted, so a new instance starts again from
     * zero.
     */
    private int mVerifyFailedCount = 0;
    protected static int mMaxVerifyCount = 5;
   
    protected static Bitmap mUserImageBitmap;
    protected static String mUserImagePath;
    private TextView backTv;
    private String isCanBack;
	private boolean showAccount = false;
    /**
     * Message code sent after a wrong pattern. The handler ignores the code and clears the pattern
     * for any message.
     */
    private final int PATTERN_WRONG = 4096;
    
	protected static CallBack mCallBack;
	
	private static final String TAG = "GestureLock";
	
	/**
	 * Created while the activity is constructed, so messages are handled on that thread's looper.
	 * The delayed message from updateErrorNum clears the drawn pattern.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mLockPatternView.clearPattern();
		}
	};
	
    private void initView() {
    	backTv = (TextView) this.findViewById(R.id.back);
    	backTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
    	
    	// The back button is shown only when the "isCanBack" extra is exactly "1".
    	if (isCanBack != null && isCanBack.equals("1")) {
    		backTv.setVisibility(View.VISIBLE);
		}else{
			backTv.setVisibility(View.GONE);
		}
    	
        mAccountInfoTv = (TextView) this.findViewById(R.id.tv_account);
        
        mLockPatternView = (LockPatternView) this.findViewById(R.id.lock_pattern_view);
        
        mLockPatternView.setDefaultInnerCircleColor(Color.parseColor("#EEEEEE"));
        mLockPatternView.setDefaultOuterCircleColor(Color.parseColor("#EEEEEE"));
        mLockPatternView.setTouchedInnerCircleColor(Color.parseColor("#1199EE"));
        mLockPatternView.setTouchedOuterCircleColor(Color.parseColor("#1199EE"));
        mLockPatternView.setErrorInnerCircleColor(Color.RED);
        mLockPatternView.setErrorOuterCircleColor(Color.RED);
		String lineStyle = getIntent().getStringExtra("lineStyle");
		// A "lineStyle" of "0" passes 0 as the arrow colours. Any other value, including a missing
		// extra, uses blue and red arrows.
		if(lineStyle != null && lineStyle.equals("0")) {
			mLockPatternView.setMoveAspectArrowColor(0);
			mLockPatternView.setErrorAspectArrorColor(0);
		}else{
			mLockPatternView.setMoveAspectArrowColor(Color.parseColor("#1199EE"));
			mLockPatternView.setErrorAspectArrorColor(Color.RED);
		}
        
		mLockPatternView.setMovePathLineWidth(4);
        
        mUseOtherAccountTv = (TextView) this.findViewById(R.id.tv_use_other_account);
        mUseOtherAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(mCallBack != null) {
            		mCallBack.onClickUseOtherAccount();
            	}
            	finish();
            }
        });

        mForgetPasswordTv = (TextView) this.findViewById(R.id.tv_forget_password);
        mForgetPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            	// The stored pattern is removed only when a callback is set. The activity finishes
            	// in both cases.
            	if(mCallBack != null) {
            		mPref.edit().remove("gesture_pwd_"+mAccount).commit();
            		mCallBack.onClickForgetPassword();
            	} 
            	
            	finish();
            }
        });

        mHeaderPhoto = (CircleThumbnail) this.findViewById(R.id.account_large_photo);
        if(mUserImageBitmap != null) {
        	mHeaderPhoto.setImage(mUserImageBitmap);
        }else {
        	if(TextUtils.isEmpty(mUserImagePath)) {
                mHeaderPhoto.setVisibility(View.INVISIBLE);
            } else {
                if(mUserImagePath.startsWith("http://")) {
                    new ImageDownloadTask().execute(mUserImagePath);
                } else {
                    Bitmap headerPhoto = BitmapFactory.decodeFile(mUserImagePath);
                    mHeaderPhoto.setImage(headerPhoto);
                }
            }
        }
    }

    /**
     * With a limit of 5, the fifth failure returns true.
     */
    private boolean isVerifyCountExceed(int count) {
        return count >= mMaxVerifyCount;
    }
    
    /**
     * Runs in onResume, which comes after onCreate and before any gesture can be detected, so
     * mPref is set by the time onPatternDetected reads it.
     */
    private void initData() {
        mPref = getSharedPreferences("lock_pattern", 0);
    }
    
    private void LockPatternCorrect() {
    	showToast(getString(R.string.unlock_pattern_suc));
    	Log.i("devlog", "----in LockPatternCorrect--this->"+this);
    	finish();
    }
    
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}
	
    @Override
    public void onBackPressed() {
		// When the account is shown, back exits the whole application through CoreApplication
		// instead of closing just this screen.
		if(showAccount){
			CoreApplication.getInstance().exit();
		}else{
			super.onBackPressed();
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_lock_pattern);

        mAccount = getIntent().getStringExtra("account");
        isCanBack = getIntent().getStringExtra("isCanBack");
        
        try {
        	showAccount = getIntent().getBooleanExtra("show_account", false);
		} catch (Exception e) {
		}
        
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mLockPatternView.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        initData();
        
        if(showAccount) {
        	mAccountInfoTv.setText(mAccount);
        }else {
        	mAccountInfoTv.setText("请输入密码");
        }
        
        mAccountInfoTv.setTextColor(Color.parseColor("#1199EE"));
    }
    
    private void setListener(){
    	mLockPatternView.setOnPatternListener(this);
    }
    
	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        
	}
	
    @Override
    public void onPatternCleared() {
        
    }
    
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
    	// A missing key reads as "", so a drawn pattern is compared against that default. On a
    	// match the callback runs before the toast and finish.
    	String patternPwd = LockPatternView.patternToString(pattern);
    	mGesturePwd = mPref.getString("gesture_pwd_"+mAccount, "");
    	if(patternPwd.equals(mGesturePwd)){
    		if(mCallBack != null) {
          		mCallBack.onVerifySucceed();
          	}
    		
    		LockPatternCorrect();
    	}else{
    		// When the limit is reached the activity finishes, but updateErrorNum still runs. With
    		// a limit of 5, the fifth failure shows 5-5 = 0 remaining.
    		mVerifyFailedCount ++;
    		if (isVerifyCountExceed(mVerifyFailedCount)) {
                showToast("你的手势密码已经失效，请重新登录！");
                mPref.edit().remove("gesture_pwd_"+mAccount).commit();
                
                if(mCallBack != null) {
                	mCallBack.onVerifyFailed();
            	}
                
                finish();
            }
    		
        	updateErrorNum();
    	}
    }

    @Override
    public void onPatternStart() {
        
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg,
                Toast.LENGTH_SHORT).show();
    }

    class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * params[0] is the image URL. Any IOException leaves the bitmap null, and the stream and
         * connection are closed in finally whether or not the decode succeeded.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection connection = null;
            InputStream urlStream = null;
            Bitmap bitmap = null;

            try {
            	URL url = null;
                try {
                    url = new URL(params[0]);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                urlStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(urlStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if(urlStream != null) {
                        urlStream.close();
                    }

                    if(connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            mHeaderPhoto.setImage(result);
        }
    }

    /**
     * Shows the remaining attempts, so after 2 failures with a limit of 5 it shows 3. It then
     * shakes the text, switches the pattern view to Wrong mode and clears it after 500 ms through
     * mHandler.
     */
    private final void updateErrorNum() {
        String errorInfo = String.format(this.getResources().getString(
                R.string.unlock_pattern_fail), mMaxVerifyCount
                - mVerifyFailedCount);
        mAccountInfoTv.setText(errorInfo);
        mAccountInfoTv.setTextColor(Color.RED);
        Animation shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake);
        mAccountInfoTv.startAnimation(shakeAnimation);
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        mHandler.sendEmptyMessageDelayed(PATTERN_WRONG, 500);
    }

	/**
	 * Hooks for the host: success, hitting the failure limit, the use-other-account link and the
	 * forgot-password link. Each is called just before the activity finishes.
	 */
	interface CallBack {
		public void onVerifySucceed();
		public void onVerifyFailed();
		public void onClickUseOtherAccount();
		public void onClickForgetPassword();
	}
}
