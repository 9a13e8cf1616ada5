/*
 * Opens one SQLite database, creates its tables and seeds the news and live channel lists with
 * default rows. getInstance hands out one helper that every DAO uses through BaseDao. onCreate and
 * onUpgrade both run initDataBase, which creates each table if absent and, right after creating a
 * channel table, reads it through its DAO to decide whether to insert defaults. Raising
 * DATABASE_VERSION makes an existing install run onUpgrade, which rebuilds four tables and so
 * discards their rows.
 */
package com.dalterex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Map;

/**
 * Owns the "dalterex" database at schema version 5, creating its tables and the default channel
 * rows.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "dalterex";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; a higher value on an
	 * existing database calls onUpgrade.
	 */
	private static final int DATABASE_VERSION = 5;
	/**
	 * Set on the first getInstance call and reused afterwards, so the context passed on later
	 * calls is ignored.
	 */
	private static DBHelper instance = null;
	protected Context mContext = null;

	static public DBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DBHelper(context);
		}
		return instance;
	}

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * SQLiteOpenHelper calls this once, when the database file has no stored version yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		initDataBase(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only these four tables are dropped; live_notes, dynamic_cache and message keep their
		// rows because initDataBase creates tables only when absent. The user's channel order and
		// active flags are lost and reseeded with the defaults.
		db.execSQL("DROP TABLE IF EXISTS `news_cache`");
		db.execSQL("DROP TABLE IF EXISTS `news_channel`");
		db.execSQL("DROP TABLE IF EXISTS `live_cache`");
		db.execSQL("DROP TABLE IF EXISTS `live_channel`");
		initDataBase(db);
	}

	public void initDataBase(SQLiteDatabase db) {
		// IF NOT EXISTS lets the same method serve a new database and the upgrade path without
		// failing on tables that survived.
		db.execSQL("CREATE TABLE IF NOT EXISTS `news_cache` (`cache_id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `news_id` INTEGER, `is_read` INTEGER, `is_collect` INTEGER, `is_hot` INTEGER, `is_praise` INTEGER, `news_title` VARCHAR, `source` VARCHAR, `source_url` VARCHAR, `comment_count` INTEGER, `news_detail` TEXT, `news_time` INTEGER, `img_url1` VARCHAR, `img_url2` VARCHAR, `img_url3` VARCHAR, `data_type` INTEGER,`type` INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS `news_channel` (`news_channel_id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `channel_name` VARCHAR, `channel_order` INTEGER, `is_active` INTEGER, `channel_default_order` INTEGER, `is_default_active` INTEGER)");

		
		db.execSQL("CREATE TABLE IF NOT EXISTS `live_notes`"
				+ "(`live_cache_id` INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "`live_id` INTEGER,"
				+ "`live_content` VARCHAR,"
				+ "`pubTime` INTEGER "
				+ ",`is_in_notes` INTEGER)");
		// news_channel must exist before this read. The check goes through ChannelDao and the
		// shared helper, not the db argument; getList returns an empty list both for an empty
		// table and when its query throws, and either case runs the full seed below.
		ChannelDao dao = ChannelDao.getInstance(mContext);
		List<Map<String, String>> channel = dao.getList(null, null, null, null);
		if (channel.size() == 0) {
			// Seeds 21 channels with channel_order 0 to 20, each equal to its
			// channel_default_order. The first 11 (orders 0 to 10) are active and the last 10 are
			// inactive, and the default columns repeat those values.
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (0, '推荐', 0, 1, 0, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (99, '订阅', 1, 1, 1, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (11, '宏观', 2, 1, 2, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (1, '股票', 3, 1, 3, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (9, '管理', 4, 1, 4, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (4, '科技', 5, 1, 5, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (7, '地产', 6, 1, 6, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (6, '银行', 7, 1, 7, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (15, '理财', 8, 1, 8, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (16, '美股', 9, 1, 9, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (10, '营销', 10, 1, 10, 1)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (2, '基金', 11, 0, 11, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (5, '创投', 12, 0, 12, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (8, '黄金', 13, 0, 13, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (12, '外汇', 14, 0, 14, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (13, '信托', 15, 0, 15, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (14, '债券', 16, 0, 16, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (17, '保险', 17, 0, 17, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (18, '港股', 18, 0, 18, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (19, '期货', 19, 0, 19, 0)");
			db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (20, '电商', 20, 0, 20, 0)");
		} else {
			// 判断订阅频道是否存在
			Map<String, String> map = dao.getRow("channel_id=?",
					new String[] { "99" }, null, null);
			// When the table already has rows, only channel_id 99 is checked; it is added at order
			// 1 if missing, and no other missing default channel is restored.
			if (map.size() == 0) {
				db.execSQL("INSERT INTO `news_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (99, '订阅', 1, 1, 1, 1)");
			}
		}

		// Created before LiveChannelDao reads it below, which follows the same rule that an empty
		// result means seeding.
		db.execSQL("CREATE TABLE IF NOT EXISTS `live_channel` (`live_channel_id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER, `channel_name` VARCHAR, `channel_order` INTEGER, `is_active` INTEGER, `channel_default_order` INTEGER, `is_default_active` INTEGER )");

		LiveChannelDao liveChanneldao = LiveChannelDao.getInstance(mContext);
		List<Map<String, String>> liveChannel = liveChanneldao.getList(null,
				null, null, null);
		if (liveChannel.size() == 0) {
			// Eight live channels, all active, with orders 0 to 7; channel_id 99 comes last at
			// order 7.
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (0, '全部', 0, 1, 0, 1)");
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (1, '宏观', 1, 1, 1, 1)");
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (2, '市场', 2, 1, 2, 1)");
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (3, '股市', 3, 1, 3, 1)");
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (4, '国际', 4, 1, 4, 1)");
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (5, '楼市', 5, 1, 5, 1)");
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (6, '外汇', 6, 1, 6, 1)");
			db.execSQL("INSERT INTO `live_channel` (`channel_id`, `channel_name`, `channel_order`, `is_active`, `channel_default_order`, `is_default_active`) VALUES (99, '其他', 7, 1, 7, 1)");
		}

		// The stopStep and commentNum columns exist only in this table, not in live_notes, which
		// otherwise shares its id, content and time columns.
		db.execSQL("CREATE TABLE IF NOT EXISTS `live_cache`(`live_cache_id` INTEGER PRIMARY KEY AUTOINCREMENT,`live_channel_id` INTEGER, `live_id` INTEGER,`live_content` VARCHAR,`pubTime` INTEGER ,`stopStep` INTEGER,`commentNum` INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_cache` "
				+ "(`dynamic_cache_id` INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "`dynamic_id` INTEGER, "
				+ "`user_name` VARCHAR,"
				+ "`user_id` INTEGER,"
				+ "`head_img_url` VARCHAR,"
				+ "`pub_time` INTEGER,"
				+ "`comments` VARCHAR,"
				+ "`top_num` INTEGER,"
				+ "`step_num` INTEGER,"
				+ "`comment_num` INTEGER,"
				+ "`title` VARCHAR,"
				+ "`news_id` INTEGER,"
				+ "`url` VARCHAR,"
				+ "`top_step` INTEGER,"
				+ "`img_url` VARCHAR,"
				+ "`selcte_id` INTEGER,"
				+ "`type` INTEGER)");
		
		
		// is_read defaults to 0 when an insert leaves it out; MessageDao sorts conversations by
		// this column in ascending order.
		db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT, `is_sender` INTEGER, `friend_id` INTEGER, `friend_name` VARCHAR, `friend_img_url` VARCHAR, `content` VARCHAR, `pub_time` INTEGER, `is_read` INTEGER DEFAULT 0)");
	}

}
