/*
 * Sets up process-wide services when the application starts. It appends the install channel name
 * to the two service query strings and loads cached channels, token and user into GlobalData. It
 * then configures image loading, sharing, push and key-value storage, requests fresh channel lists
 * and uploads recorded user activity. The order matters because initGlobalData() uses the channel
 * presenter built just before it.
 */
package com.dalterex;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.dalterex.model.UserBean;
import com.dalterex.presenter.ChannelPresenter;
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.utils.Cache;
import com.dalterex.utils.Constants;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;
import com.forlong401.log.transaction.log.manager.LogManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;

public class InitApplication extends Application {
	private ChannelPresenter mChannelPresenter;
	private static InitApplication mInstance;

	/**
	 * 获取Context
	 */
	public static InitApplication getContext(){
		// Returns null until onCreate() has stored the instance, which happens only after
		// initGlobalData() has run.
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 接口参数中加入渠道名
		Constants.SERVICE_CLIENT = Constants.SERVICE_CLIENT + "&channel=" + Utils.getChannelName(getApplicationContext());
		Constants.SERVICE_CLIENT_MINI = Constants.SERVICE_CLIENT_MINI + "&channel=" + Utils.getChannelName(getApplicationContext());
		// 初始化值一个用户的新闻频道对象
		mChannelPresenter = new ChannelPresenter(getApplicationContext());
		// 初始化universalimageloader
		initImageLoader();
		// 初始化用户数据到数据集
		initGlobalData();
		// 初始化Context到本地
		mInstance = this;
		// 初始化MobShareSDK功能
		ShareSDK.initSDK(getApplicationContext());
		// 初始化极光推送
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		// 初始化新闻频道,直播频道
		mChannelPresenter.getNewsChannel(0);
		mChannelPresenter.getLiveChannel(0);
		// 初始化HawkSDK
		Hawk.init(this)
				.setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
				.setStorage(HawkBuilder.newSqliteStorage(this))
				.setLogLevel(LogLevel.FULL)
				.build();
		// 上传用户行为记录
		new UserTrackPresenter(getApplicationContext()).upload();
	}

	/**
	 * 初始化APP所需的全局静态量
	 */
	public void initGlobalData(){
		// 获取应用频道本地数据到内容
		mChannelPresenter.initNewsChannel();
		mChannelPresenter.initLiveChannel();
		// 初始化接口token
		String app_token = SharedPrefsUtil.getString(getApplicationContext(), "app_token", "");
		GlobalData.getInstance().setAppToken(app_token);
		// 初始化默认用户
		UserBean user = new UserBean();
		// A guest user with id 0 is stored first, so GlobalData has a user even when no cached
		// login exists or reading it fails.
		user.user_id = 0;
		GlobalData.getInstance().setUser(user);
		try {
			// 扫描本地缓存,是否有登录用户缓存
			Object object = Cache.readObject(getApplicationContext(), "user");
			if (object != null) {
				// A cached object that is not a UserBean throws ClassCastException here, which the
				// catch below absorbs, leaving the guest user in place.
				GlobalData.getInstance().setUser((UserBean) object);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     *  初始化ImageLoader
    */
	public void initImageLoader(){
		// The isInited guard makes repeat calls do nothing; the loader uses 5 threads at priority
		// NORM_PRIORITY - 2, that is 3, about 1 MB of memory cache, and MD5-named disk cache
		// files.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
					.threadPoolSize(5)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.memoryCacheSize(1000000)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.build();
			ImageLoader.getInstance().init(configuration);
		}
	}

	/**
	 * 关闭程序后的后事
	 */
	@Override
	public void onTerminate() {
		ShareSDK.stopSDK(getApplicationContext());
		super.onTerminate();
		LogManager.getManager(getApplicationContext()).unregisterCrashHandler();
	}
}
