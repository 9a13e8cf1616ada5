/*
 * Opens the statistics.db SQLite database at version 1 and, when the file is first created, builds
 * the behaviour table from the SQL that BehaviorTable supplies.
 */
package com.dalterex.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.tracking.BehaviorTable;

public class SqliteDBHelper  extends SQLiteOpenHelper {

    //数据库版本,版本更新时需要更改

    private static final int DATA_VERSION=1;
    public SqliteDBHelper(Context context) {
        super(context, "statistics.db", null, DATA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         *不适用于数据库的表已经生成 再去新建的情况，只适用于首次生成数据库时。 因为只有在第一次生成数据库时，才会用到这函数。
         */
        db.execSQL(BehaviorTable.createTableSql());
    }

    /**
     * The upgrade hook is empty, so raising DATA_VERSION by itself leaves the schema of an
     * existing database unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /**
         *oldVersion 旧的版本. 它的值是你最初给SQLiteOpenHelper传的版本号值
         *newVersion 新的版本. 它的值是你现在传递给SQLiteDatabase的版本号的值
         */
    }
}
