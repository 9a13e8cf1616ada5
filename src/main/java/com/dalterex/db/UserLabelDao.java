/*
 * Singleton DAO that points BaseDao's generic operations at the user_label table, created on the
 * first getInstance call.
 */
package com.dalterex.db;

import android.content.Context;

public class UserLabelDao extends BaseDao {
	static public String tableName = "user_label";
	static public UserLabelDao instance = null;

	static public UserLabelDao getInstance(Context context) {
		if (instance == null) {
			instance = new UserLabelDao(context);
		}
		return instance;
	}

	private UserLabelDao(Context context) {
		super(context, tableName);
	}
}
