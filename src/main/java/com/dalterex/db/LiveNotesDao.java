/*
 * Singleton DAO for the live_notes table, created lazily by getInstance and relying entirely on
 * BaseDao's generic insert, delete, update and query methods.
 */
package com.dalterex.db;

import android.content.Context;

/**
 * 
 * @Title: LiveNotesDao.java
 * @Description: 实况笔记表的操作类
 */
public class LiveNotesDao extends BaseDao {
	static public String tableName = "live_notes";
	static public LiveNotesDao instance = null;

	static public LiveNotesDao getInstance(Context context) {
		if (instance == null) {
			instance = new LiveNotesDao(context);
		}
		return instance;
	}

	private LiveNotesDao(Context context) {
		super(context, tableName);
	}

}
