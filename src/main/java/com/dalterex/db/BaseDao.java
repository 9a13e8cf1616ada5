/*
 * Generic insert, delete, update and query helpers for one SQLite table, whose name is fixed when
 * the object is built, all running on the single database that DBHelper opens. Each method opens
 * the database through the shared helper, makes one call, prints any exception and returns a
 * fallback value (-1, false or an empty collection) instead of throwing. Reads come back as maps
 * from column name to string, with SQL NULL turned into an empty string, so callers parse numbers
 * themselves. Subclasses only fix the table name and supply a singleton.
 */
package com.dalterex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
* @Title: BaseDao.java 
* @Description: 数据模型基础操作类
* 对数据表的基本增删改查
 */
public class BaseDao {
	// SQLiteOpenHelper
	public DBHelper mHelper;
	// 当前数据表
	public String mTableName;

	/**
	 * Every DAO shares the DBHelper singleton, so all tables live in one database file; mTableName
	 * is the table used by every method below.
	 */
	public BaseDao(Context context, String tableName) {
		mHelper = DBHelper.getInstance(context);
		mTableName = tableName;
		mHelper = DBHelper.getInstance(context);
	}

	/**
	 * 
	* @Title: add 
	* @Description: 添加数据
	* @param values 数据集
	* @return -1：插入异常，非-1添加的数据ID
	 */
	public long add(ContentValues values) {
		// Stays -1 if opening the database or the insert throws; SQLiteDatabase.insert also
		// returns -1 when the row cannot be inserted, so -1 covers both cases.
		long id = -1;
		SQLiteDatabase db = null;
		try {
			db = mHelper.getWritableDatabase();
			id = db.insert(mTableName, null, values);
		} catch (Exception e) {
			System.out.println(e);
		}
		// The database is owned by the shared helper and stays open for other callers.
		return id;
	}

	public boolean delete(String where, String[] whereArgs) {
		boolean res = false;
		SQLiteDatabase db = null;
		try {
			db = mHelper.getWritableDatabase();
			int num = db.delete(mTableName, where, whereArgs);
			// True only when at least one row matched; a null where removes every row in the
			// table.
			res = num > 0 ? true : false;
		} catch (Exception e) {
			System.out.println(e);
		}
		return res;
	}

	public boolean update(ContentValues values, String where, String[] whereArgs) {
		boolean res = false;
		SQLiteDatabase db = null;
		try {
			db = mHelper.getWritableDatabase();
			int num = db.update(mTableName, values, where, whereArgs);
			// Zero matched rows and a caught exception both give false, so callers cannot tell
			// them apart.
			res = num > 0 ? true : false;
		} catch (Exception e) {
			System.out.println(e);
		}
		return res;
	}

	public Map<String, String> getRow(String selection,String[] selectionArgs,String orderBy ,String limit) {
		Map<String, String> map = new HashMap<String, String>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			// Distinct query over all columns; limit is passed as text, such as "1", to the LIMIT
			// clause.
			cursor = db.query(true, mTableName, null, selection,
					selectionArgs, null, null, orderBy,
					limit);
			int cols_len = cursor.getColumnCount();
			// Every matching row writes into the same map, so the last row wins: with three
			// matches the map holds the third row's values. No match gives an empty map.
			while (cursor.moveToNext()) {
				for (int i = 0; i < cols_len; i++) {
					String cols_key = cursor.getColumnName(i);
					String cols_value = cursor.getString(cursor
							.getColumnIndex(cols_key));
					if (cols_value == null) {
						cols_value = "";
					}
					map.put(cols_key, cols_value);
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return map;
	}

	public List<Map<String, String>> getList(String selection,String[] selectionArgs,String orderBy ,String limit) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();
			cursor = db.query(false, mTableName, null, selection,
					selectionArgs, null, null, orderBy,
					limit);
			int cols_len = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				// A new map for each row keeps the rows apart, unlike getRow; list order follows
				// orderBy.
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < cols_len; i++) {
					String cols_key = cursor.getColumnName(i);
					String cols_value = cursor.getString(cursor
							.getColumnIndex(cols_key));
					if (cols_value == null) {
						cols_value = "";
					}
					map.put(cols_key, cols_value);
				}
				list.add(map);
			}
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			// Closing in finally releases the cursor even when reading throws; the rows read so
			// far are still returned.
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
