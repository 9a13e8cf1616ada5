/*
 * Singleton DAO that binds BaseDao's operations to the news_channel table; the first context
 * passed to getInstance is the one kept.
 */
package com.dalterex.db;

import android.content.Context;

public class ChannelDao extends BaseDao {

	static public String tableName = "news_channel";
	static public ChannelDao instance = null;

	static public ChannelDao getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelDao(context);
		}
		return instance;
	}

	private ChannelDao(Context context) {
		super(context, tableName);
	}
}
