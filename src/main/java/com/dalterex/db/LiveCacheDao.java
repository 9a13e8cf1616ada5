/*
 * Singleton DAO for the live_cache table, created on the first getInstance call and reused; every
 * query and write comes from BaseDao.
 */
package com.dalterex.db;

import android.content.Context;

/**
 * 
 * @Title: LiveCacheDao.java
 * @Description: 实况缓存表的操作类
 */
public class LiveCacheDao extends BaseDao {
	static public String tableName = "live_cache";
	static public LiveCacheDao instance = null;

	static public LiveCacheDao getInstance(Context context) {
		if (instance == null) {
			instance = new LiveCacheDao(context);
		}
		return instance;
	}

	private LiveCacheDao(Context context) {
		super(context, tableName);
	}

}
