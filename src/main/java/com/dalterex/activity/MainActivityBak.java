/*
 * Runs the main news screen: a ViewPager with one NewsFragment per channel in GlobalData's channel
 * list, a channel strip bound to that pager, and a side menu for the account, favourites, search,
 * night mode, no-picture mode and feedback. The activity subscribes to EventBus in onCreate and
 * leaves it in onDestroy. Channel, account and night-mode events rebuild the pages or redraw the
 * header and styles. Update results from MainPresenter arrive through the MainView callbacks,
 * keyed by request type: 1000 for version data and 1001 for the package download. The saved
 * isNightMode flag chooses between the two styling methods, and both of them also refresh the
 * no-picture row.
 */
package com.dalterex.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterex.GlobalData;
import com.dalterex.fragment.NewsFragment;
import com.dalterex.model.ChannelBean;
import com.dalterex.mvp.presenter.MainPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.MainView;
import com.dalterex.news.R;
import com.dalterex.ui.CustomAlertDialog;
import com.dalterex.ui.ProgressDialog;
import com.dalterex.ui.RoundImageView;
import com.dalterex.utils.ChannelEvent;
import com.dalterex.utils.Constants;
import com.dalterex.utils.DuringNightModeEvent;
import com.dalterex.utils.LoginEvent;
import com.dalterex.utils.LogoutEvent;
import com.dalterex.utils.RegEvent;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.SystemTool;
import com.dalterex.utils.UpdateUserInfoEvent;
import com.dalterex.utils.Utils;
import com.dalterex.widget.ChannelScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's MainView, receiving load callbacks keyed by request type, and as the
 * delegate for the update dialog's two buttons.
 */
public class MainActivityBak extends Activity implements MainView, CustomAlertDialog.ConfirmDialogDelegate {
	private ViewPager mViewPager;

	private ChannelScrollView mChannelScrollView;

	private NewsFragmentPagerAdapter mFragmentPagerAdapter;

	/**
	 * Holds one fragment per channel, in channel order. The adapter reports this list's size as
	 * the page count, so the list must be filled before initViewPager runs. A ChannelEvent
	 * replaces the list with a new object instead of clearing it.
	 */
	public ArrayList<NewsFragment> mArrayListFragment = new ArrayList<NewsFragment>();

	public RoundImageView mHeadImageView;

	private TextView mUserName;

	private MainPresenter mPresenter;

	private int mActiveViewId;

	/**
	 * True selects the dark palette applied by daytimeMode. The value comes from the isNightMode
	 * preference in onCreate and on DuringNightModeEvent, and it must be set before any method
	 * unboxes it.
	 */
	private Boolean isNightMode;

	/**
	 * These flags are static, so the double-back state is shared by every instance in the process.
	 * isExit stays true from the first back press until the timer fires, and hasTask becomes true
	 * once the timer task has run.
	 */
	private static Boolean isExit = false;
	private static Boolean hasTask = false;

	private DisplayImageOptions mOptions;

	/**
	 * True when no-picture mode is on. It is saved under the imageModel preference and read in
	 * onCreate before initNoPicModel unboxes it.
	 */
	private Boolean mImageModel;

	private ImageView mPicModeImageView;
	private TextView mPicNodeTextView;
	private ImageView mNoPicMode;

	private LocationManager mLocationManager;

	private int mVersionCode;
	private RemoteViews remoteViews;
	private NotificationManager notificationManager;
	private Notification notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration comes first so the onEventMainThread handlers below can receive events.
		// greenrobot EventBus finds these handlers by that method name and runs them on the main
		// thread.
		EventBus.getDefault().register(this);

		// 初始化Fragment，每个频道一个
		for (int i = 0; i < GlobalData.getInstance().getMyChannelList().size(); i++) {
			// Builds each page from its channel ID. This must happen before initViewPager, because
			// getCount returns this list's size.
			NewsFragment tempFragment = NewsFragment
					.newInstance(GlobalData.getInstance()
							.getMyChannelList().get(i).getChannelId());
			mArrayListFragment.add(tempFragment);
		}

		initLocation();
		// Order matters here: initChannel hands mViewPager to the strip, so the pager must exist
		// first, and mUserName must be found before initUser writes to it.
		initViewPager();
		initChannel();
		mHeadImageView = (RoundImageView) findViewById(R.id.left_button);
		mUserName = (TextView) findViewById(R.id.user_name);
		initUser();

		// The manager is kept so onLoadSuccess can cancel notification 0 after the downloaded
		// package is installed.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		
		this.remoteViews = new RemoteViews(this.getPackageName(),
				R.layout.download_progress_state_view);
		
		notification.icon = R.drawable.ic_launcher;

		// 初始化MVPpresenter
		mPresenter = new MainPresenter(null, this, this);
		//夜间模式，或者白天模式
		isNightMode = SharedPrefsUtil.getBoolean(this, "isNightMode", false);

		// Both preferences are read before initNoPicModel. setOnPicModelPicture, which it calls
		// and which both style methods also call, unboxes mImageModel and isNightMode, and a null
		// Boolean would throw.
		mImageModel = SharedPrefsUtil.getBoolean(this, "imageModel", false);
		initNoPicModel();
		// A true flag selects daytimeMode's dark colours and false selects nightMode's light ones.
		// Both methods use mHeadImageView, mChannelScrollView and the no-picture views found
		// above.
		if(isNightMode){
			daytimeMode();
		}else{
			nightMode();
		}
		//加载networkImage的配置信息
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();

		// The update prompt appears only when a network is available. It compares against the
		// values already held in Constants.AppConfig and makes no request of its own.
		if (SystemTool.isNetworkAvailable(this)) {
			this.checkUpadte();
		}

		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			String value = ai.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
		}

		TextView versionNumber = (TextView) this
				.findViewById(R.id.versionNumber);
		// Shows the version name with a v prefix, so 1.2.0 becomes v1.2.0.
		versionNumber.setText("v" + SystemTool.getAppVersionName(this));
	}

	/**
	 * Prompts only when the configured versionCode is greater than the installed one, for example
	 * installed 7 and configured 8. forceUpgrade 1 and 0 build dialogs with their labels in
	 * opposite order, and any other value shows nothing. The button actions are set by the two
	 * delegate callbacks at the end of the class, which test forceUpgrade again.
	 */
	private void checkUpadte() {
		mVersionCode = SystemTool.getAppVersionCode(this);
		if (Constants.AppConfig.versionCode > mVersionCode) {
			if (Constants.AppConfig.forceUpgrade == 1) {
				CustomAlertDialog.createAlertDialog(this, "版本更新提示", Constants.AppConfig.updateExpla, "退出", "更新", Constants.AppConfig.forceUpgrade).show();
			} else if (Constants.AppConfig.forceUpgrade == 0) {
				CustomAlertDialog.createAlertDialog(this, "版本更新提示", Constants.AppConfig.updateExpla, "更新", "忽略", Constants.AppConfig.forceUpgrade).show();
			}
		}
	}

	/**
	 * Finds the three no-picture menu views and sets them from the current flags. It must run
	 * before daytimeMode or nightMode, since both call setOnPicModelPicture on these fields.
	 */
	public void initNoPicModel() {
		mPicModeImageView = (ImageView) findViewById(R.id.no_pic_mode_image);
		mPicNodeTextView = (TextView) findViewById(R.id.no_pic_mode_text);
		mNoPicMode = (ImageView) findViewById(R.id.no_pic_mode_switch);
		setOnPicModelPicture();
	}

	@Override
	public void onLoadStart(Parameter parameter) {
		return;
	}

	@Override
	public void onLoadFinish(Parameter parameter) {
		return;
	}

	@Override
	public void onLoadFailure(Parameter parameter) {
		// Only a failed version-data request (type 1000) is reported; failures of any other type
		// pass silently.
		if (parameter.requestType == 1000) {
			Toast.makeText(this, "获得版本数据出错！", Toast.LENGTH_SHORT).show();
		}
		return;

	}

	@Override
	public void onLoadSuccess(Parameter parameter) {
		// Type 1001 is the download started by checkVersion(1001) from the update dialog. When it
		// succeeds, dalterex.apk is handed to the installer and notification 0 is removed. A
		// successful type 1000 needs no action here.
		if (parameter.requestType == 1000) {
		
		} else if (parameter.requestType == 1001) {
			//安装新版本并删除notification

			SystemTool.installNewApk(this,"dalterex.apk");
			notificationManager.cancel(0);
		}
	}

	@Override
	public void onUpdateProgress(int progress) {
		// Forwards download progress to the progress dialog that the positive-button callback
		// opens.
		ProgressDialog.Builder.refreshProgress(progress);
		
	}

	//选择新的频道后操作动画
	public void onEventMainThread(ChannelEvent event){
		//重新设置channelScrollView的channellist
		mChannelScrollView.setChannelList((ArrayList<ChannelBean>) GlobalData.getInstance().getMyChannelList().clone());
		//重新实例化mArrayListFragment
		mArrayListFragment = new ArrayList<NewsFragment>();
		// Creates new fragments for the updated channel list. Because getItemPosition returns
		// POSITION_NONE, notifyDataSetChanged makes the pager drop every current page rather than
		// keep old ones at shifted positions.
		for (int i = 0; i < GlobalData.getInstance().getMyChannelList().size(); i++) {
			 NewsFragment tempFragment = NewsFragment
							.newInstance(GlobalData.getInstance()
									.getMyChannelList().get(i).getChannelId());
			mArrayListFragment.add(tempFragment);
		}
		//调用adapter，重新绘制界面
		mFragmentPagerAdapter.notifyDataSetChanged();
		
		// Runs after notifyDataSetChanged, so the strip is reset while the pager already reports
		// the new page count.
		mChannelScrollView.channelReset();
		mChannelScrollView.setListener();
	}
	
	/**
	 * Login, logout and registration all change GlobalData's user, so each handler just redraws
	 * the header through initUser.
	 */
	public void onEventMainThread(LoginEvent event){
		initUser();
	}
	
	public void onEventMainThread(LogoutEvent event){
		initUser();
	}
	
	public void onEventMainThread(RegEvent event){
		initUser();
	}


	public void onEventMainThread(DuringNightModeEvent event) {

		// Rereads the saved flag instead of toggling it, so the screen matches whatever value the
		// sender stored.
		isNightMode = SharedPrefsUtil.getBoolean(this, "isNightMode", false);
		if(isNightMode){
			daytimeMode();
		}else{
			nightMode();
		}
	}

	public void onEventMainThread(UpdateUserInfoEvent event){
		// Unlike initUser, this does not check user_id. It writes the current name and, when the
		// avatar URL is non-empty, loads the avatar into both the menu image and the title-bar
		// head image.
		mUserName.setText(GlobalData.getInstance().getUser().username);
		
		if (StringTool.isNotEmpty(GlobalData.getInstance().getUser().avatar)) {
			ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, (RoundImageView) findViewById(R.id.user_image));
			ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, (RoundImageView) findViewById(R.id.left_button));
		}
	}
	
	/**
	 * A user_id of 0 means no one is logged in: the menu shows the login prompt and both images go
	 * back to their defaults. Otherwise the stored name is shown and a non-empty avatar is loaded
	 * into both images. An empty avatar leaves both images as they were.
	 */
	public void initUser(){
		
		
		if(GlobalData.getInstance().getUser().user_id!=0){
			mUserName.setText(GlobalData.getInstance().getUser().username);
			if (StringTool.isNotEmpty(GlobalData.getInstance().getUser().avatar)) {
				ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, (RoundImageView) findViewById(R.id.user_image));
				ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, (RoundImageView) findViewById(R.id.left_button));
				
			}
		} else {
			mUserName.setText("立即登录");
			((RoundImageView) findViewById(R.id.user_image)).setImageResource(R.drawable.user_login_image);
			((RoundImageView) findViewById(R.id.left_button)).setImageResource(R.drawable.default_head);
		}
	}

	public void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.main_viewpager_live_base);
		mFragmentPagerAdapter = new NewsFragmentPagerAdapter(
				this.getFragmentManager());
		mViewPager.setAdapter(mFragmentPagerAdapter);
		// Keeps up to 20 pages alive on each side of the current one, so with 21 channels or fewer
		// no page is ever destroyed while swiping.
		mViewPager.setOffscreenPageLimit(20);
	}

	public void initChannel() {
		// The strip's width is the screen width in pixels minus the value Utils.dip2px returns for
		// 40.
		mChannelScrollView = (ChannelScrollView) findViewById(R.id.channel_area_live_base);
		// 设置频道宽度
		mChannelScrollView.setScrollViewWidth(Utils.getDisplayMetrics(this).widthPixels
				- Utils.dip2px(this, 40));
		// The strip gets a shallow clone of the channel list. Later changes to GlobalData's list
		// therefore leave the strip unchanged until a ChannelEvent gives it a new clone.
		mChannelScrollView.setViewPager(mViewPager);
		mChannelScrollView.setChannelList((ArrayList<ChannelBean>) GlobalData
				.getInstance().getMyChannelList().clone());
		mChannelScrollView.init();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Instead of restoring saved state, this starts a fresh instance of the screen and
		// finishes the current one.
		Intent intent = new Intent(this, MainActivityBak.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 用户登录点击事件
	 * 
	 * @param v
	 */
	public void toggleMenu(View v) {
	}

	/**
	 * 菜单点击事件
	 * 
	 * @param v
	 */
	public void menuClick(View v) {
		// One click handler serves every menu item. Each case either sets intent, which is started
		// after the switch with the shared transition, or acts directly and leaves intent null.
		int id = v.getId();
		Intent intent = null;
		switch (id) {
		case R.id.login:
		case R.id.user_image:
		case R.id.user_name:
		case R.id.user_login:

			long user_id = GlobalData.getInstance().getUser().user_id;

			// A user_id of 0 means nobody is logged in, so the login screen opens; otherwise the
			// account screen opens.
			if(GlobalData.getInstance().getUser().user_id==0){
				intent = new Intent(this,LoginActivity.class);
			}else{
				intent = new Intent(this,AccountMgActivity.class);
			}
	
			break;
		case R.id.user_collection:// 我的收藏
			intent = new Intent(this, UserCollectionActivity.class);
			// Started for a result with request code 500. Intent is then cleared so the shared
			// startActivity below does not open a second copy.
			startActivityForResult(intent, 500);
			Utils.overridePendingTransition(this);
			intent = null;
			break;
		case R.id.consulting_search: // 搜索
			intent = new Intent(this, SearchActivity.class);
			break;
		case R.id.night_mode: // 夜间模式

			// Flips the flag and saves it before restyling. A true flag gets daytimeMode, matching
			// how onCreate applies the saved value.
			if (!isNightMode) {
				isNightMode = true;
				SharedPrefsUtil.save(this, "isNightMode",isNightMode);
				daytimeMode();
			} else {
				isNightMode = false;
				SharedPrefsUtil.save(this, "isNightMode",isNightMode);
				nightMode();
			}

			break;
		case R.id.no_pic_mode: // 无图模式
			// Both branches pick the same mode picture from isNightMode and set the same label;
			// only the switch image differs, shown open while no-picture mode is on. The value is
			// saved under imageModel so onCreate restores it.
			if (!mImageModel) {
				mImageModel = true;
				if (isNightMode) {
					mPicModeImageView.setImageResource(R.drawable.no_image_night);
				} else {
					mPicModeImageView.setImageResource(R.drawable.no_pic_model_image);
				}
				mNoPicMode.setImageResource(R.drawable.night_mode_switch_open);
				mPicNodeTextView.setText("无图模式");
			} else {
				mImageModel = false;
				if (isNightMode) {
					mPicModeImageView.setImageResource(R.drawable.no_image_night);
				} else {
					mPicModeImageView.setImageResource(R.drawable.no_pic_model_image);
				}
				mNoPicMode.setImageResource(R.drawable.night_mode_switch);
				mPicNodeTextView.setText("无图模式");
			}
			SharedPrefsUtil.save(this, "imageModel",mImageModel);
			changeImageMode();
			break;
		case R.id.feedback: // 反馈
			intent = new Intent(this, FeedbackActivity.class);
			break;
		default:
			break;
		}
		// Only the cases that left intent set reach this point; the collection, night-mode and
		// no-picture cases do not.
		if (intent != null) {
			startActivity(intent);
			Utils.overridePendingTransition(this);
		}
	}

	public void changeImageMode() {
		for (int i = 0; i < mArrayListFragment.size(); i++) {
			NewsFragment fragment = (NewsFragment) mArrayListFragment.get(i);
		}
	}

	/**
	 * 设置无图模式下的图片和开关状态
	 */
	public void setOnPicModelPicture() {
		// The picture depends only on isNightMode and the label never changes, so mImageModel
		// decides only whether the switch is drawn open or closed.
		if (!mImageModel) {
			if (isNightMode) {
				mPicModeImageView.setImageResource(R.drawable.no_image_night);
			} else {
				mPicModeImageView.setImageResource(R.drawable.no_pic_model_image);
			}
			mNoPicMode.setImageResource(R.drawable.night_mode_switch);
			mPicNodeTextView.setText("无图模式");
		} else {
			if (isNightMode) {
				mPicModeImageView.setImageResource(R.drawable.no_image_night);
			} else {
				mPicModeImageView.setImageResource(R.drawable.no_pic_model_image);
			}
			mNoPicMode.setImageResource(R.drawable.night_mode_switch_open);
			mPicNodeTextView.setText("无图模式");
		}
	}

	/**
	 * 切换为深色（夜间）样式
	 */
	public void daytimeMode() {
		// Called from onCreate, the night_mode menu item and DuringNightModeEvent whenever
		// isNightMode is true. It restyles the title bar, channel strip and each menu row, then
		// calls setOnPicModelPicture so the no-picture row follows as well.
		findViewById(R.id.top_layout).setBackgroundColor(0xFF464646);
		findViewById(R.id.main_titlebar).setBackgroundColor(0xFF074783);
		mHeadImageView.setImageResource(R.drawable.head_round_night);
		mChannelScrollView.setBackgroundColor(0xFF2F2F2F);
		findViewById(R.id.channel_edit_live_base).setBackgroundColor(0xFF2F2F2F);
		findViewById(R.id.channel_divider_live_base)
				.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.channel_divide_line_night));
		mChannelScrollView.channelChangeStyle();
		for (int i = 0; i < mArrayListFragment.size(); i++) {
			NewsFragment fragment = (NewsFragment) mArrayListFragment.get(i);
		}

		findViewById(R.id.menu_scrollview).setBackgroundColor(Color.parseColor("#2F2F2F"));
		((TextView) findViewById(R.id.user_name)).setTextColor(0xFFDBDBDB);
		((TextView) findViewById(R.id.user_collection_texts)).setTextColor(0xFF969696);
		findViewById(R.id.divider_line_one).setBackgroundColor(0xFF8C8B8B);
		findViewById(R.id.divider_line_two).setBackgroundColor(0xFF8C8B8B);
		findViewById(R.id.divider_line_tree).setBackgroundColor(0xFF8C8B8B);
		TextView textView = ((TextView) findViewById(R.id.night_mode_text));
		textView.setText("夜间模式");
		textView.setTextColor(0xFF969696);
		textView = ((TextView) findViewById(R.id.no_pic_mode_text));
		textView.setTextColor(0xFF969696);
		textView = ((TextView) findViewById(R.id.consulting_search_text));
		textView.setTextColor(0xFF969696);
		textView = ((TextView) findViewById(R.id.feedback_text));
		textView.setTextColor(0xFF969696);
		Resources res = getResources();
		Drawable commentNightDrawable = res.getDrawable(R.drawable.comment_night);
		Drawable collectionDrawable = res.getDrawable( R.drawable.collection_night);
		Drawable labelNightDrawable = res.getDrawable(R.drawable.lable_night);
		Drawable nightModeDrawable = res.getDrawable(R.drawable.night_mode_image_black);
		setOnPicModelPicture();
		Drawable searchNightDrawable = res.getDrawable(R.drawable.search_night);
		Drawable feedbackNightDrawable = res.getDrawable(R.drawable.feedback_night);
		((ImageView) findViewById(R.id.user_collection_image)).setImageDrawable(collectionDrawable);
		((ImageView) findViewById(R.id.night_mode_image)).setImageDrawable(nightModeDrawable);
		((ImageView) findViewById(R.id.consulting_search_image)).setImageDrawable(searchNightDrawable);
		((ImageView) findViewById(R.id.feedback_image)).setImageDrawable(feedbackNightDrawable);
		// The night switch is drawn open here and closed in nightMode, so it always matches
		// isNightMode.
		Drawable nightSwitchDrawable = res.getDrawable(R.drawable.night_mode_switch_open);
		((ImageView) findViewById(R.id.night_switch)).setImageDrawable(nightSwitchDrawable);
	}

	/**
	 * 切换为浅色（日间）样式
	 */
	public void nightMode() {
		// Used when isNightMode is false, and resets the same views that daytimeMode changes. Any
		// view added to one of the two methods must be set in the other too, or it will keep the
		// previous style.
		findViewById(R.id.divider_line_one).setBackgroundColor(0xFFCCCCCC);
		findViewById(R.id.divider_line_two).setBackgroundColor(0xFFCCCCCC);
		findViewById(R.id.divider_line_tree).setBackgroundColor(0xFFCCCCCC);
		findViewById(R.id.top_layout).setBackgroundColor(0xFFFFFFFF);
		// Takes the main_color resource here, whereas the dark variant uses the fixed value
		// 0xFF074783.
		findViewById(R.id.main_titlebar).setBackgroundColor(getResources()
				.getColor(R.color.main_color));
		mHeadImageView.setImageResource(R.drawable.default_head);
		mChannelScrollView.setBackgroundColor(0xFFEBEBEB);
		findViewById(R.id.channel_edit_live_base).setBackgroundColor(0xFFEBEBEB);
		findViewById(R.id.channel_divider_live_base)
				.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.channel_divide_line));
		mChannelScrollView.channelChangeStyle();
		for (int i = 0; i < mArrayListFragment.size(); i++) {
			NewsFragment fragment = (NewsFragment) mArrayListFragment.get(i);
		}

		findViewById(R.id.menu_scrollview).setBackgroundColor(
				Color.parseColor("#fafafa"));
		((TextView) findViewById(R.id.user_name)).setTextColor(0xFFFFFFFF);
		((TextView) findViewById(R.id.user_collection_texts))
				.setTextColor(0xFF323232);

		TextView textView = ((TextView) findViewById(R.id.night_mode_text));
		textView.setText("夜间模式");
		textView.setTextColor(0xFF323232);
		textView = ((TextView) findViewById(R.id.no_pic_mode_text));
		textView.setTextColor(0xFF323232);
		textView = ((TextView) findViewById(R.id.consulting_search_text));
		textView.setTextColor(0xFF323232);

		textView = ((TextView) findViewById(R.id.feedback_text));
		textView.setTextColor(0xFF323232);

		Resources res = getResources();
		Drawable treadsDynamicDrawable = res
				.getDrawable(R.drawable.treads_dynamic_image);
		Drawable collectionDrawable = res
				.getDrawable(R.drawable.collection_image);
		Drawable labelNightDrawable = res.getDrawable(R.drawable.label_image);
		Drawable nightModeDrawable = res.getDrawable(R.drawable.night_mode_image);
		setOnPicModelPicture();
		Drawable searchNightDrawable = res
				.getDrawable(R.drawable.consulting_search_text);
		Drawable feedbackNightDrawable = res
				.getDrawable(R.drawable.feedback_image);
		Drawable nightSwitchDrawable = res.getDrawable(R.drawable.night_mode_switch);

		((ImageView) findViewById(R.id.user_collection_image))
				.setImageDrawable(collectionDrawable);

		((ImageView) findViewById(R.id.night_mode_image)).setImageDrawable(nightModeDrawable);
		((ImageView) findViewById(R.id.consulting_search_image))
				.setImageDrawable(searchNightDrawable);
		((ImageView) findViewById(R.id.feedback_image))
		.setImageDrawable(feedbackNightDrawable);
		((ImageView) findViewById(R.id.night_switch))
				.setImageDrawable(nightSwitchDrawable);
	}

	/**
	 * Picks the best enabled provider for fine accuracy at low power, with cost allowed. If no
	 * provider is enabled, getBestProvider returns null and no updates are requested.
	 * mLocationManager is assigned either way, so onDestroy always has a manager to call.
	 */
	private void initLocation() {
		mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// 添加位置监听器，每1小时最多请求一次位置，距离变化2公里以上才请求
		Criteria crite = new Criteria();
		crite.setAccuracy(Criteria.ACCURACY_FINE);
		crite.setAltitudeRequired(false);
		crite.setBearingRequired(false);
		crite.setCostAllowed(true);
		crite.setPowerRequirement(Criteria.POWER_LOW);
		String provider = mLocationManager.getBestProvider(crite, true);
		if (provider != null) {
			mLocationManager.getLastKnownLocation(provider);
			// The listener is the onLocationChange field, which a field initializer creates before
			// onCreate runs, so it is non-null here. The same object is passed to removeUpdates in
			// onDestroy.
			mLocationManager.requestLocationUpdates(provider, 3600000, 2000,
					onLocationChange);
		}
	}

	private void updateLocation(Location location) {
		if (location != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();

		}
	}

	/**
	 * Only onLocationChanged acts, passing the fix to updateLocation, which skips a null location;
	 * provider state changes are ignored.
	 */
	LocationListener onLocationChange = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			updateLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

	/**
	 * The page count follows whichever list mArrayListFragment currently refers to and is read on
	 * every getCount call. Returning POSITION_NONE for every page tells the pager that all
	 * existing pages are stale each time notifyDataSetChanged is called.
	 */
	public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
		public NewsFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return mArrayListFragment.size();
		}
	}

	/**
	 * Opens the channel screen. This activity rebuilds its pages only when a ChannelEvent arrives
	 * on the bus.
	 */
	public void channel_button_click(View v) {
		Intent intent = new Intent(this, ChannelActivity.class);
		startActivity(intent);
		Utils.overridePendingTransition(this);
	}

	/**
	 * Unregistering from EventBus and removing location updates must come before the process
	 * exits. System.exit(0) ends the whole process, including other activities and services, so it
	 * is not called when the activity is only recreated for a configuration change.
	 */
	@Override
	protected void onDestroy() {
		//注销EventBus
		EventBus.getDefault().unregister(this);
		
		// mLocationManager is set in initLocation even when no provider was found, so this call
		// always has a manager.
		mLocationManager.removeUpdates(onLocationChange);
		super.onDestroy();
		if (!isChangingConfigurations()) {
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press arms the exit and shows a hint; a second press while isExit is
		// still true finishes the activity. The method returns false for every key, including
		// back.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (isExit == false) {
				isExit = true; // 准备退出
				Toast.makeText(MainActivityBak.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				// A Timer cannot schedule the same TimerTask twice, so the task is scheduled only
				// while hasTask is false, and the task sets hasTask when it runs. Example: after a
				// press at 0 s, the task clears isExit at 2 s; a second press at 1 s finishes
				// instead.
				if (!hasTask) {
					tExit.schedule(task, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的
				}
			} else {
				finish();
			}
		}
		return false;
	}

	Timer tExit = new Timer();

	/**
	 * Runs on the Timer's own thread rather than the main thread, and writes only the two static
	 * flags.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false; // 取消退出
			hasTask = true;
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below, so the analytics agent sees when this screen becomes
		// active and when it stops being active.
		MobclickAgent.onResume(this); // 统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onClick_PositiveConfirmDialog(DialogInterface dialog, int which) {
		// With forceUpgrade 1 the positive button closes the screen. With 0 it starts request
		// 1001, whose progress goes to onUpdateProgress and whose success triggers the install in
		// onLoadSuccess.
		if (Constants.AppConfig.forceUpgrade == 1) {
			finish();
		} else if (Constants.AppConfig.forceUpgrade == 0)
		{
				mPresenter.checkVersion(1001);
				dialog.dismiss();
				ProgressDialog.createAlertDialog(this, "正在更新", "").show();
		}
	}

	@Override
	public void onClick_NegativeConfirmDialog(DialogInterface dialog, int which) {
		// The reverse of the positive callback: with forceUpgrade 1 the negative button starts the
		// 1001 download without dismissing the dialog, and with 0 it only dismisses the dialog.
		if (Constants.AppConfig.forceUpgrade == 1) {
			mPresenter.checkVersion(1001);
		} else if (Constants.AppConfig.forceUpgrade == 0) {
			// 忽略
			dialog.dismiss();
		}
	}
}
