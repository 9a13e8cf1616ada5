/*
 * Singleton DAO for the live_channel table; DBHelper also uses it while seeding, to check whether
 * the default channels already exist.
 */
package com.dalterex.db;

import android.content.Context;

/**
 * 
* @Title: LiveChannelDao.java
* @Description: 实况频道表操作类
 */
public class LiveChannelDao extends BaseDao{

	static public String tableName = "live_channel";
	static public LiveChannelDao instance = null;

	static public LiveChannelDao getInstance(Context context) {
		if (instance == null) {
			instance = new LiveChannelDao(context);
		}
		return instance;
	}

	private LiveChannelDao(Context context) {
		super(context, tableName);
	}
	
}
