/*
 * Singleton DAO for the dynamic_cache table; getInstance creates it on the first call, and later
 * calls return the same object with BaseDao's generic operations.
 */
package com.dalterex.db;

import android.content.Context;

/**
 * 
 * @Title: DynamicCacheDao.java
 * @Description: 动态缓存表的操作类
 */
public class DynamicCacheDao extends BaseDao {
	static public String tableName = "dynamic_cache";
	static public DynamicCacheDao instance = null;
	static public DynamicCacheDao getInstance(Context context) {
		if (instance == null) {
			instance = new DynamicCacheDao(context);
		}
		return instance;
	}

	private DynamicCacheDao(Context context) {
		super(context, tableName);
	}
}
