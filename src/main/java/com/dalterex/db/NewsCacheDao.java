/*
 * Singleton DAO for the news_cache table, created on the first getInstance call and reused; all
 * reads and writes come from BaseDao.
 */
package com.dalterex.db;

import android.content.Context;

/**
 * 
 * @Title: NewsCacheDao.java
 * @Description: 新闻缓存数据表操作类
 */
public class NewsCacheDao extends BaseDao {
	static public String tableName = "news_cache";
	static public NewsCacheDao instance = null;

	static public NewsCacheDao getInstance(Context context) {
		if (instance == null) {
			instance = new NewsCacheDao(context);
		}
		return instance;
	}

	private NewsCacheDao(Context context) {
		super(context, tableName);
	}
}
