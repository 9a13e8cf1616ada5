/*
 * Keeps a SQLite record of downloads in progress, keyed by the id DownloadManager returns and the
 * saved file name. Callers add a row when a download is queued, check by id or by name whether it
 * is still listed, and delete rows singly or all at once. Deleting a single row also sends a
 * refresh_download broadcast.
 */
package com.dalterex.news.common.tool;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Singleton over database dalteRex, version 1, with one table newsDownload of (referenceId,
 * name) rows for queued downloads.
 */
public class FeSQLiteHelper extends SQLiteOpenHelper {

    private static FeSQLiteHelper helper;
    private Context context;

    private FeSQLiteHelper(Context context, int version) {
        super(context, "dalteRex", null, version);
    }

    public synchronized static FeSQLiteHelper getInstance(Context context) {
        if (helper == null) {
            helper = new FeSQLiteHelper(context, 1);
        }
        // The context is replaced on every call, so deleteItem broadcasts through whichever
        // context was passed last.
        helper.context = context;
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint; addDownloadItem's lookup is what keeps an
        // identical pair from being stored twice.
        db.execSQL("create table newsDownload(referenceId Integer,name varchar2)");
    }

    /**
     * Empty; the version is fixed at 1 in getInstance, so no upgrade step runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public synchronized void addDownloadItem(long referenceId, String name) {
        SQLiteDatabase read = getReadableDatabase();
        // Matches on both columns, so the same id with a different name still gets a new row.
        Cursor cursor = read.rawQuery("select * from newsDownload where referenceId=? and name=?", new String[]{String.valueOf(referenceId),name});
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) {
            String sql = "insert into newsDownload(referenceId,name) values(?,?)";
            read.execSQL(sql, new Object[]{referenceId, name});
        }
        // Each method opens the database, closes it before returning, and reopens it on the next
        // call.
        read.close();
    }

    public void clearData(){
        SQLiteDatabase read = getReadableDatabase();
        String sql = "delete from newsDownload";
        read.execSQL(sql);
        read.close();
    }

    public synchronized void deleteItem(long referenceId){
        SQLiteDatabase read = getReadableDatabase();
        String sql = "delete from newsDownload where referenceId=?";
        read.execSQL(sql,new Object[]{referenceId});
        read.close();
        helper.context.sendBroadcast(new Intent("refresh_download"));
    }

    public synchronized boolean isDownloading(Long referenceId) {
        SQLiteDatabase read = getReadableDatabase();
        Cursor cursor = read.rawQuery("select * from newsDownload where referenceId=?", new String[]{String.valueOf(referenceId)});
        int count = cursor.getCount();
        cursor.close();
        read.close();
        return count != 0;
    }

    public synchronized boolean isDownloading(String name) {
        SQLiteDatabase read = getReadableDatabase();
        Cursor cursor = read.rawQuery("select * from newsDownload where name=?", new String[]{name});
        int count = cursor.getCount();
        cursor.close();
        read.close();
        return count != 0;
    }


}
