package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvirex.aqf.bean.ListCacheBean;

import java.util.ArrayList;

/**
 * The list cache: the last rows each quotation list received, kept per list name (group) and list
 * type (group position) in the order they came, so a list can be shown before the network answers.
 */
public class ListCacheDBManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "quotation_list_cache.db";
    private static final String TABLE = "list_cache";
    private static ListCacheDBManager sInstance;

    private ListCacheDBManager(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    public static synchronized ListCacheDBManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ListCacheDBManager(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (group_name TEXT, group_position TEXT, row_index INTEGER,"
                + " name TEXT, code TEXT, market TEXT, type INTEGER,"
                + " cacheCol1 TEXT, cacheCol2 TEXT, cacheCol3 TEXT, cacheCol4 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the cached rows of one list with the given ones. */
    public synchronized void update(ArrayList<ListCacheBean> list, String groupName, String groupPosition) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, "group_name = ? AND group_position = ?", new String[]{groupName, groupPosition});
            for (int i = 0; i < list.size(); i++) {
                ListCacheBean bean = list.get(i);
                ContentValues values = new ContentValues();
                values.put("group_name", groupName);
                values.put("group_position", groupPosition);
                values.put("row_index", i);
                values.put("name", bean.getName());
                values.put("code", bean.getCode());
                values.put("market", bean.getMarket());
                values.put("type", bean.getType());
                values.put("cacheCol1", bean.getCacheCol1());
                values.put("cacheCol2", bean.getCacheCol2());
                values.put("cacheCol3", bean.getCacheCol3());
                values.put("cacheCol4", bean.getCacheCol4());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** One page (numbered from 1) of a list's cached rows. */
    public static ArrayList<ListCacheBean> query(Context context, String groupName, String groupPosition,
                                                 String pageNo, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int offset = (Integer.parseInt(pageNo) - 1) * size;
        ArrayList<ListCacheBean> list = new ArrayList<>();
        Cursor cursor = getInstance(context).getReadableDatabase().query(TABLE,
                new String[]{"name", "code", "market", "type", "cacheCol1", "cacheCol2", "cacheCol3", "cacheCol4"},
                "group_name = ? AND group_position = ?", new String[]{groupName, groupPosition},
                null, null, "row_index", offset + "," + size);
        try {
            while (cursor.moveToNext()) {
                ListCacheBean bean = new ListCacheBean();
                bean.setName(cursor.getString(0));
                bean.setCode(cursor.getString(1));
                bean.setMarket(cursor.getString(2));
                bean.setType(cursor.getInt(3));
                bean.setCacheCol1(cursor.getString(4));
                bean.setCacheCol2(cursor.getString(5));
                bean.setCacheCol3(cursor.getString(6));
                bean.setCacheCol4(cursor.getString(7));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
