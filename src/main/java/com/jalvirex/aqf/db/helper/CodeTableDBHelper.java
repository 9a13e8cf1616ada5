/*
 * Provides a SQLite database kept as a file in the app's private files directory and seeded from
 * the asset db/<name>. getReadableDatabase and getWritableDatabase both go through the
 * synchronized getDBInstance. It resolves the file, copies it again from the assets when it is
 * missing, smaller than 100000 bytes, or fails SQLite's integrity check, and caches one open
 * handle for reuse. Before each copy, every file in that directory whose name contains gpcx and
 * ends in .db is deleted, so older copies do not pile up.
 */
package com.jalvirex.aqf.db.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问
 *
 */
@SuppressLint("NewApi") 
public class CodeTableDBHelper
{
    /**
     * Set on the first getDBInstance call. copyDBToSystemDocumentFromAsset writes to it, so that
     * method must not run before this assignment.
     */
    private File mDbFile = null;
    /**
     * Every caller gets this one shared handle. If it is found closed, it is reopened on the next
     * request.
     */
    private SQLiteDatabase mDb = null;
    private Context mContext;
    private String mFilesPath;
    private String mDbName;

    /**
     * A null or empty dbName is accepted here and is replaced by a default name when the database
     * is first opened.
     */
    public CodeTableDBHelper(Context context,String dbName)
    {
        this.mContext = context;
        mFilesPath = this.mContext.getFilesDir().getAbsolutePath();
        this.mDbName = dbName;
    }
    
    
    private void copyDBToSystemDocumentFromAsset() {
        FileOutputStream out = null;
        InputStream   in  = null;
        try {
            // Opening this stream creates or truncates the target file before the asset is read.
            out = new FileOutputStream(mDbFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        try {
            in = mContext.getAssets().open("db"+File.separator+mDbName);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (in!=null) {
            byte[]  buffer = new byte[1024];
            int i = 0;
            try {
                // read returns -1 at end of stream. Only the i bytes actually read are written,
                // because the last chunk is usually shorter than 1024.
                while ((i=in.read(buffer)) != -1) {
                    out.write(buffer,0,i);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally{
                if (in!=null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }    
                }
                if (out!=null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }    
                }
            }
        }
    }
    
    
    private void deleteHistoryDbFiles() {
        // The match is by substring and suffix, so it also removes the current file when its name
        // fits. For example, the default gpcx20151029.db is deleted and then copied again.
        List<String> dbFileList =  searchFile(mFilesPath, "gpcx", ".db");
        for (String dbFilePath : dbFileList) {
            deleteFile(dbFilePath);
        }
    }
    
    
    //删除文件
     public boolean deleteFile( String pPath) {
       // Returns true for an existing regular file once delete has been called, whatever delete
       // reports, and false for directories or missing paths.
       boolean flag = false;
      File file = new File(pPath);
      if (file.isFile() && file.exists()) {
      file.delete();
      flag = true;
      }
      return flag;
     }
    
 
    
    /**
     * Synchronized so two threads cannot copy or open the file at the same time. Each step checks
     * state first, so repeated calls on a healthy file just return the cached handle.
     */
    private synchronized SQLiteDatabase getDBInstance()
    {
        if (this.mDbName==null||this.mDbName.equals("")) {
            this.mDbName = "gpcx20151029.db";
        }
        
        /////////////////////////////////////////////////////////////////
        if (mDbFile==null) {
            // The size test that follows treats any file under 100000 bytes, such as a 40000-byte
            // partial copy, as unusable and replaces it.
            mDbFile = new File(mFilesPath, this.mDbName);
        }
        /////////////////////////////////////////////////////////////////
        
        
        /////////////////////////////////////////////////////////////////
        if(!mDbFile.exists() || mDbFile.length()< 100000){
            //删除老数据库文件
            deleteHistoryDbFiles();
            //重新拷贝代码数据库
            copyDBToSystemDocumentFromAsset();
        }
        /////////////////////////////////////////////////////////////////
        
        if ( mDb == null || !mDb.isOpen()) {
            // Opens the copied file, or creates an empty database when no copy is present.
            mDb = SQLiteDatabase.openOrCreateDatabase(mDbFile, null);
            try {
                if (!mDb.isDatabaseIntegrityOk()) {        //数据库文件被破坏
                    // If the integrity check fails, the file is copied again from the assets and
                    // then reopened. An exception from the check is only logged.
                    mDb.close();
                    deleteHistoryDbFiles();
                    copyDBToSystemDocumentFromAsset();
                    mDb = SQLiteDatabase.openDatabase(mDbFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
                }
            } catch (Exception e) {
                // Errors from the check, the new copy or the reopen are only printed, and mDb is
                // returned as it stands.
                e.printStackTrace();
            }
        }
        return mDb;
    }

    
    /**
     * Returns the same handle as getWritableDatabase; there is no separate read-only connection.
     */
    public SQLiteDatabase getReadableDatabase()
    {
        return getDBInstance();
    }

    
    public SQLiteDatabase getWritableDatabase()
    {
        return getDBInstance();
    }

    /**
     * 模糊搜索某个路径下的所有文件名
     * @param pPath        搜索的路径
     * @param fuzzyName    搜索的文件名模糊关键字
     * @param filenameExtension    搜索的扩展名限制
     * @return    搜索的结果绝对路径字符串列表
     */
    public List<String> searchFile(String pPath,final String fuzzyName,final String filenameExtension){
        List<String> searchResult = new ArrayList<String>();// 搜索结果
        // An empty path gives an empty list. Only direct children of the folder are listed, and a
        // name must both end with filenameExtension and contain fuzzyName. With gpcx and .db,
        // old_gpcx1.db matches but gpcx1.db-journal does not.
        if (! "".equals(pPath)) {
            if (!pPath.endsWith(File.separator)) {
                pPath = pPath+File.separator;
            }
            File baseFolder = new File(pPath);// 文件目录对象
            File[] foldersOrFiles = baseFolder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.getName().endsWith(filenameExtension) && file.getName().contains(fuzzyName)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            for (File foldersOrFile : foldersOrFiles) {
                searchResult.add(foldersOrFile.getAbsolutePath());
            }
        }

        return searchResult;
    }
}
