package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvirex.aqf.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The code search history: the stocks the user picked, the latest first.
 */
public class HistoryDBManager extends SQLiteOpenHelper {
    private static final String TABLE = "search_history";
    private static HistoryDBManager sInstance;

    private HistoryDBManager(Context context) {
        super(context.getApplicationContext(), "quotation_history.db", null, 1);
    }

    public static synchronized HistoryDBManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HistoryDBManager(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, code TEXT, market TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<HistoryBean> query() {
        return query(null, null);
    }

    /** The history entry of one stock, or null. */
    public HistoryBean query(String name, String market, String code) {
        List<HistoryBean> list = query("name = ? AND market = ? AND code = ?", new String[]{name, market, code});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<HistoryBean> query(String selection, String[] args) {
        ArrayList<HistoryBean> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name", "code", "market", "type"},
                selection, args, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                HistoryBean bean = new HistoryBean();
                bean.setName(cursor.getString(0));
                bean.setCode(cursor.getString(1));
                bean.setMarket(cursor.getString(2));
                bean.setType(cursor.getInt(3));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void insert(HistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.getName());
        values.put("code", bean.getCode());
        values.put("market", bean.getMarket());
        values.put("type", bean.getType());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
