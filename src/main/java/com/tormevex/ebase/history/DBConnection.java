/*
 * Opens the app's SQLite database through the platform helper, named and versioned by DbSupport,
 * and creates the favorite_word table when the database is first created.
 */
package com.tormevex.ebase.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBConnection extends SQLiteOpenHelper {

    public DBConnection(Context context){
        super(context, DbSupport.DB_NAME, null, DbSupport.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table favorite_word(id bigint auto_increment,newsId int,saveTime bigint,word varchar(200),content text,primary key(id));");
    }

    /**
     * Empty, so raising DB_VERSION changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
