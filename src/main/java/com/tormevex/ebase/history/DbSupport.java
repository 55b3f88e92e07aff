/*
 * Provides database handles, either a file opened directly at a configurable path or the
 * helper-managed database, and wraps each one in a DbContext.
 */
package com.tormevex.ebase.history;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.tormevex.base.ETApplication;

/**
 * 数据库帮助类,负责连接管理<br/>
 * 请注意,默认的数据库名为"/security/db/data.db",如要修改请配置DbSupport.setPath(String path);
 */
public class DbSupport {
    public final static int DB_VERSION = 1;
    public final static String DB_NAME = "wordbook.db";
    public final static String DEFAULT_PATH = "/security/db/data.db";
    /**
     * Used only by the openDefault methods; setPath replaces it.
     */
    public String path = Environment.getExternalStorageDirectory()+DEFAULT_PATH;

    public DBConnection  connection = null;
    public DbSupport()
    {
        connection =  new DBConnection(ETApplication.getInstance());
    }
    public SQLiteDatabase openDatabase(String path){
        // Opens the file read-write without the helper, so no table is created here.
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public DbContext openContext(String path) {
        return new DbContext(openDatabase(path));
    }

    public String getPath() {
        return path;
    }

    public SQLiteDatabase openDefaultDatabase(){
        return openDatabase(path);
    }

    public DbContext openDefaultContext() {
        return new DbContext(openDefaultDatabase());
    }

    public DbContext openWritableContext() {
        // The helper returns its open database or reopens it, so this still works after an earlier
        // context has closed the database.
        return new DbContext(connection.getWritableDatabase());
    }


    public void setPath(String path) {
        this.path = path;
    }
}
