/*
 * Data access for the message table, adding one query that collapses messages into one summary row
 * per friend and maps each row into a MessageBean. It uses the shared helper from BaseDao and
 * matches columns by name, so only the listed columns reach the bean and others, such as
 * message_id, are skipped. Any exception stops the read, and the beans built so far are returned.
 */
package com.dalterex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalterex.model.MessageBean;

import java.util.ArrayList;

/**
 * 
* @Title: MessageDao.java 
* @Description: 私聊信息操作类
 */
public class MessageDao extends BaseDao{
	static public String tableName = "message";
	static public MessageDao instance = null;
	
	static public MessageDao getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDao(context);
		}
		return instance;
	}
	
	private MessageDao(Context context) {
		super(context, tableName);
	}
	
	/**
	 * 
	* @Title: getMessageBeanList 
	* @return 返回私聊列表数据
	 */
	public ArrayList<MessageBean> getMessageBeanList(){
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		try {
			SQLiteDatabase db = mHelper.getReadableDatabase();//只读
			//利用is_read进行置顶
			Cursor cursor = db.rawQuery("SELECT *, COUNT(1) AS `message_count` FROM " +
					"(SELECT * FROM `message` ORDER BY `pub_time` ASC) GROUP BY `friend_id` " +
					"ORDER BY `is_read` ASC, `pub_time` DESC", null);
			int cols_len = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				MessageBean messageBean = new MessageBean();
				for (int i = 0; i < cols_len; i++) {
					String cols_key = cursor.getColumnName(i);
					String cols_value = cursor.getString(cursor
							.getColumnIndex(cols_key));
					// NULL becomes "". For the numeric fields below, parsing "" with
					// Integer.valueOf or Long.valueOf throws NumberFormatException, which ends the
					// whole loop at the catch.
					if (cols_value == null) {
						cols_value = "";
					}
					if(cols_key.equals("content")){
						messageBean.content = cols_value;
					}else if (cols_key.equals("friend_id")) {
						messageBean.friend_id = cols_value;
					}else if (cols_key.equals("friend_img_url")) {
						messageBean.friend_img_url = cols_value;
					}else if (cols_key.equals("friend_name")) {
						messageBean.friend_name = cols_value;
					}else if (cols_key.equals("pub_time")) {
						// pub_time is stored as INTEGER, read back as text and parsed to a long
						// here.
						messageBean.pub_timestamp =Long.valueOf( cols_value);
					}else if (cols_key.equals("message_count")) {
						messageBean.message_count = Integer.valueOf( cols_value);
					}else if (cols_key.equals("is_read")) {
						messageBean.is_read = Integer.valueOf(cols_value);
					}else if (cols_key.equals("is_sender")) {
						messageBean.is_sender =Integer.valueOf( cols_value);
					}else if (cols_key.equals("message_count")) {
						messageBean.message_count =Integer.valueOf( cols_value);
					}
				}
				list.add(messageBean);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
		return list;
	}
	
}
