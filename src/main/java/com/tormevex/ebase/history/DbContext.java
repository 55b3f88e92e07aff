/*
 * Wraps one SQLiteDatabase and runs SQL on it, returning query rows as string arrays. Each execute
 * and query call first checks that the database is open. executeWithArgs, query and
 * queryFirstValue close the database when they finish, so a context serves only one such call.
 */
package com.tormevex.ebase.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库上下文,提供增删改查操作
 */
public class DbContext {
    public SQLiteDatabase database;

    public DbContext(SQLiteDatabase database){
        this.database = database;
    }

    /**
     * 处理非查询类的SQL操作
     * @param sql
     */
    public void execute(String sql){
        // A closed database makes this a silent no-op; unlike the other calls, it leaves the
        // database open.
        if(database.isOpen()) {
            database.execSQL(sql);
        }
    }

    public void executeWithArgs(String sql, String[] args){
        if(database.isOpen()) {
            database.execSQL(sql, args);
            database.close();
        }
    }

    /**
     * 返回底层数据库
     * @return
     */
    public SQLiteDatabase getDatabase(){
        return this.database;
    }

    /**
     * 处理查询操作
     * @param sql
     */
    public List<String[]> query(String sql, String[] params){
        // When the database is already closed, the result is an empty list.
        List<String[]> results = new ArrayList<String[]>();
        if(database.isOpen()) {
            Cursor cursor = database.rawQuery(sql, params);
            int count = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                String[] row = new String[count];
                for (int i = 0; i < count; i++) {
                    // Every column is read as text, so numbers come back in their string form.
                    row[i] = cursor.getString(i);
                }
                results.add(row);
            }
            cursor.close();
            database.close();
        }
        return results;
    }

    public String queryFirstValue(String sql, String[] params){
        // Stays empty when there is no row or the database is closed.
        String value = "";
        if(database.isOpen()) {
            Cursor cursor = database.rawQuery(sql, params);
            if (cursor.moveToNext()) {
                value = cursor.getString(0);
            }
            cursor.close();
            database.close();
        }
        return value;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
