package com.jalvirex.aqf.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.UpdateCodeTableBean;
import com.jalvirex.aqf.db.helper.CodeTableDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock code table (name, code, market, type, pinyin abbreviation) in the code-table database
 * file: kept up to date from the server's incremental updates and searched by code, name or
 * abbreviation.
 */
public class CodeTableDBManager {
    private static final String TABLE = "codetable";
    private static CodeTableDBManager sInstance;
    private final CodeTableDBHelper mHelper;
    private SQLiteDatabase mDb;

    private CodeTableDBManager(Context context, String dbName) {
        mHelper = new CodeTableDBHelper(context.getApplicationContext(), dbName);
    }

    public static synchronized CodeTableDBManager getInstance(Context context, String dbName) {
        if (sInstance == null) {
            sInstance = new CodeTableDBManager(context, dbName);
        }
        return sInstance;
    }

    /** Opens the database file once (the helper copies it from the assets when it is missing). */
    private SQLiteDatabase db() {
        if (mDb == null) {
            mDb = mHelper.getWritableDatabase();
            mDb.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + " (name TEXT, code TEXT, market TEXT, type INTEGER, abbreviation TEXT)");
        }
        return mDb;
    }

    private static ContentValues values(CodeTableBean bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.getName());
        values.put("code", bean.getCode());
        values.put("market", bean.getMarket());
        values.put("type", bean.getType());
        values.put("abbreviation", bean.getAbbreviation());
        return values;
    }

    public synchronized void delete(String market, String code) {
        db().delete(TABLE, "market = ? AND code = ?", new String[]{market, code});
    }

    public synchronized void update(CodeTableBean bean) {
        db().update(TABLE, values(bean), "market = ? AND code = ?", new String[]{bean.getMarket(), bean.getCode()});
    }

    public synchronized void insert(CodeTableBean bean) {
        db().insert(TABLE, null, values(bean));
    }

    /** Applies a batch of updates in one transaction: 0 deletes, 1 updates, 2 inserts. */
    public synchronized void insertAndUpdateAndDelete(List<UpdateCodeTableBean> list) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (UpdateCodeTableBean bean : list) {
                switch (bean.getUpdateType()) {
                    case 0:
                        delete(bean.getMarket(), bean.getCode());
                        break;
                    case 1:
                        update(bean);
                        break;
                    case 2:
                        insert(bean);
                        break;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** One page (numbered from 1) of the stocks whose code, name or abbreviation contains the word. */
    public synchronized List<CodeTableBean> fuzzyQuery(String word, int curPage, int rowOfPage) {
        String like = "%" + word + "%";
        ArrayList<CodeTableBean> list = new ArrayList<>();
        Cursor cursor = db().query(TABLE, new String[]{"name", "code", "market", "type", "abbreviation"},
                "code LIKE ? OR name LIKE ? OR abbreviation LIKE ?", new String[]{like, like, like},
                null, null, "code", ((curPage - 1) * rowOfPage) + "," + rowOfPage);
        try {
            while (cursor.moveToNext()) {
                CodeTableBean bean = new CodeTableBean();
                bean.setName(cursor.getString(0));
                bean.setCode(cursor.getString(1));
                bean.setMarket(cursor.getString(2));
                bean.setType(cursor.getInt(3));
                bean.setAbbreviation(cursor.getString(4));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
