/*
 * Runs a four-page intro in a ViewPager. The button on the last page records that the intro has
 * been seen and moves on to MainActivity. The back key uses static flags and a Timer, so a first
 * press only warns and a second press while the flag is still set closes the activity.
 */
package com.dalterex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalterex.adapter.GuideAdapter;
import com.dalterex.news.R;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager mViewpPager;
	private GuideAdapter mGuideAdapter;

	private int mHeight, mWidth;

	/**
	 * Static flags are shared by every instance of this activity within the process.
	 */
	private static Boolean isExit = false;
	private static Boolean hasTask = false;

	private void initViews() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		mHeight = wm.getDefaultDisplay().getHeight();
		mWidth = wm.getDefaultDisplay().getWidth();

		LayoutInflater mInflater = LayoutInflater.from(this);

		List<View> mViews = new ArrayList<View>();
		// Scales a 640x1136 design height to the screen width; for example, a 1080 px wide screen
		// gives 1136 × 1.6875 = 1917.0.
		float f = 1136 * ((float) mWidth / 640);

		LinearLayout RLayout1 = (LinearLayout)mInflater.inflate(R.layout.guide_1, null);
		ImageView view=(ImageView) RLayout1.findViewById(R.id.guides_1);
		mViews.add(RLayout1);

		RelativeLayout RLayout= (RelativeLayout)mInflater.inflate(R.layout.guide_2, null);
		ImageView view1=(ImageView) RLayout.findViewById(R.id.guides_2);
		mViews.add(RLayout);

		RelativeLayout guide3Layout= (RelativeLayout) mInflater.inflate(R.layout.guide_3,null);
		ImageView view2= (ImageView) guide3Layout.findViewById(R.id.guides_3);
		mViews.add(guide3Layout);

		RelativeLayout guide4Layout= (RelativeLayout) mInflater.inflate(R.layout.guide_4,null);
		ImageView view3= (ImageView) guide3Layout.findViewById(R.id.guides_4);
		// Only the fourth page has a button, and it leads to onClick.
		guide4Layout.findViewById(R.id.button).setOnClickListener(this);
		mViews.add(guide4Layout);

		mGuideAdapter = new GuideAdapter(mViews);
		mViewpPager = (ViewPager) this.findViewById(R.id.viewpager);
		mViewpPager.setAdapter(mGuideAdapter);
		mViewpPager.setOnPageChangeListener(this);


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	@Override
	public void onPause(){
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onClick(View view) {
		// Stores isFirstIn as false before leaving, then starts MainActivity and closes this
		// screen.
		SharedPrefsUtil.save(this, "isFirstIn", false);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		Utils.overridePendingTransition(this);
		this.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first press sets isExit and shows the warning; the reset is scheduled for 2000 ms
			// later only while hasTask is false.
			if (!isExit) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序",Toast.LENGTH_SHORT).show();
				if(!hasTask) {
					tExit.schedule(task, 2000);
				}
			} else {
				close();
			}
		}
		// Returns false for every key, so the event is not marked as consumed here.
		return false;

	}
	Timer tExit = new Timer();
	/**
	 * Runs on the Timer's background thread; it clears isExit so the next back press again only
	 * warns, and it sets hasTask, which the back-key handler checks.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run(){

			isExit = false;
			hasTask = true;
		}
	};
}
