package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvirex.aqf.bean.OptionalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch list (自选股) of this device: the stocks kept per device id with their last quote, the
 * order the user gave them (_stock_sort, highest first) and how often each was opened.
 */
public class OptionalDBManager extends SQLiteOpenHelper {
    private static final String TABLE = "optional";
    private static final String[] COLUMNS = {"_stock_name", "_stock_code", "_stock_market", "_stock_type",
            "_stock_now", "_stock_change_ratio", "_stock_change_value", "_stock_open", "_stock_total_value",
            "_stock_sort", "_stock_is_suspend", "_stock_clicked_count", "_stock_user_id"};
    private static OptionalDBManager sInstance;

    private OptionalDBManager(Context context) {
        super(context.getApplicationContext(), "quotation_optional.db", null, 1);
    }

    public static synchronized OptionalDBManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OptionalDBManager(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _udid TEXT,"
                + " _stock_name TEXT, _stock_code TEXT, _stock_market TEXT, _stock_type INTEGER, _stock_list_type INTEGER,"
                + " _stock_now REAL DEFAULT 0, _stock_change_ratio REAL DEFAULT 0, _stock_change_value REAL DEFAULT 0,"
                + " _stock_open REAL DEFAULT 0, _stock_total_value REAL DEFAULT 0, _stock_sort INTEGER DEFAULT 0,"
                + " _stock_is_suspend INTEGER DEFAULT 0, _stock_clicked_count INTEGER DEFAULT 0, _stock_user_id TEXT DEFAULT '')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private List<OptionalBean> read(String selection, String[] args, String orderBy) {
        ArrayList<OptionalBean> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                OptionalBean bean = new OptionalBean();
                bean.setName(cursor.getString(0));
                bean.setCode(cursor.getString(1));
                bean.setMarket(cursor.getString(2));
                bean.setType(cursor.getInt(3));
                bean.setNow(cursor.getDouble(4));
                bean.setChangeRatio(cursor.getDouble(5));
                bean.setChangeValue(cursor.getDouble(6));
                bean.setOpen(cursor.getDouble(7));
                bean.setTotalValue(cursor.getDouble(8));
                bean.setSort(cursor.getInt(9));
                bean.setIsSuspend(cursor.getInt(10));
                bean.setClickedCount(cursor.getInt(11));
                bean.setUserId(cursor.getString(12));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<OptionalBean> query(String udid) {
        return read("_udid = ?", new String[]{udid}, "_stock_sort DESC");
    }

    /** The watch list ordered by one of the _stock_ columns, ASC, DESC or "" for the default. */
    public List<OptionalBean> query(String udid, String sortCol, String sortDirection) {
        return read("_udid = ?", new String[]{udid}, sortCol + " " + sortDirection);
    }

    public OptionalBean query(String name, String market, String code, String udid) {
        List<OptionalBean> list = read("_stock_name = ? AND _stock_market = ? AND _stock_code = ? AND _udid = ?",
                new String[]{name, market, code, udid}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The most opened stocks first. */
    public List<OptionalBean> queryHot(String udid) {
        return read("_udid = ?", new String[]{udid}, "_stock_clicked_count DESC");
    }

    public int count() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private int nextSort(String udid) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(_stock_sort) FROM " + TABLE + " WHERE _udid = ?",
                new String[]{udid});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) + 1 : 0;
        } finally {
            cursor.close();
        }
    }

    /** Adds a stock on top of the watch list. */
    public void insert(String name, String market, String code, String type, int listType, String udid) {
        ContentValues values = new ContentValues();
        values.put("_udid", udid);
        values.put("_stock_name", name);
        values.put("_stock_market", market);
        values.put("_stock_code", code);
        values.put("_stock_type", type);
        values.put("_stock_list_type", listType);
        values.put("_stock_sort", nextSort(udid));
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Adds the stocks of the new list that the current list does not hold yet. */
    public void insert(List<OptionalBean> newList, List<OptionalBean> oldList, String udid) {
        for (OptionalBean bean : newList) {
            boolean present = false;
            for (OptionalBean old : oldList) {
                if (old.getCode().equals(bean.getCode()) && old.getMarket().equals(bean.getMarket())) {
                    present = true;
                }
            }
            if (!present) {
                insert(bean.getName(), bean.getMarket(), bean.getCode(), bean.getType() + "", 0, udid);
            }
        }
    }

    /** Stores the latest quote of the given stocks. */
    public void updateData(List<OptionalBean> list) {
        for (OptionalBean bean : list) {
            ContentValues values = new ContentValues();
            values.put("_stock_now", bean.getNow());
            values.put("_stock_change_ratio", bean.getChangeRatio());
            values.put("_stock_change_value", bean.getChangeValue());
            values.put("_stock_open", bean.getOpen());
            values.put("_stock_total_value", bean.getTotalValue());
            values.put("_stock_is_suspend", bean.getIsSuspend());
            getWritableDatabase().update(TABLE, values, "_stock_code = ? AND _stock_market = ?",
                    new String[]{bean.getCode(), bean.getMarket()});
        }
    }

    public void updateSort(String code, String market, int sort, String udid) {
        ContentValues values = new ContentValues();
        values.put("_stock_sort", sort);
        getWritableDatabase().update(TABLE, values, "_stock_code = ? AND _stock_market = ? AND _udid = ?",
                new String[]{code, market, udid});
    }

    public void insertClickCount(String code, String market, String type, String udid) {
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET _stock_clicked_count = _stock_clicked_count + 1"
                + " WHERE _stock_code = ? AND _stock_market = ? AND _stock_type = ? AND _udid = ?",
                new Object[]{code, market, type, udid});
    }

    public void delete(String name, String market, String code, String udid) {
        getWritableDatabase().delete(TABLE, "_stock_name = ? AND _stock_market = ? AND _stock_code = ? AND _udid = ?",
                new String[]{name, market, code, udid});
    }

    /** Marks every watch-list row as belonging to the user with this phone number. */
    public void updateOptionalId(String phoneNumber) {
        ContentValues values = new ContentValues();
        values.put("_stock_user_id", phoneNumber);
        getWritableDatabase().update(TABLE, values, null, null);
    }
}
