/*
 * Stores essays in a separate SQLite file, essay.db, through the nested SQLiteOpenHelper, with
 * each row tagged by the signed-in user's id from UserDataMan. save writes a row stamped with the
 * current time. fromCursor rebuilds an EssayItem, and EssayItem converts the paragraphs column
 * between JSON text and a paragraph list. The latest, list and count queries filter by the current
 * user; getById does not.
 */
package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;

/**
 * 美文本地存储
 *  - essays 表：_id, title, paragraphs(JSON), words, create_time, user_id
 */
public class EssayDataMan {

    private static final String DB_NAME = "essay.db";
    private static final int DB_VER = 1;
    private static final String TABLE = "essays";
    private static final String C_ID = "_id";
    private static final String C_TITLE = "title";
    private static final String C_PARAS = "paragraphs";
    private static final String C_WORDS = "words";
    private static final String C_CREATE = "create_time";
    private static final String C_USER = "user_id";

    private static EssayDataMan sInstance;
    /**
     * The database is opened only on the first getReadableDatabase or getWritableDatabase call,
     * and onCreate builds the table at that point.
     */
    private final Helper helper;

    private EssayDataMan(Context ctx) {
        this.helper = new Helper(ctx.getApplicationContext());
    }

    public static EssayDataMan getInstance(Context ctx) {
        synchronized (EssayDataMan.class) {
            if (sInstance == null) sInstance = new EssayDataMan(ctx);
            return sInstance;
        }
    }

    private String uid() {
        String u = UserDataMan.getUserDataMan().getUserId();
        // With no signed-in user the empty string is used, which matches the column default, so
        // all signed-out essays share one bucket.
        return u == null ? "" : u;
    }

    // ===== CRUD =====

    public long save(EssayItem item) {
        // Returns -1 for null input; otherwise it returns the new row id, or -1 if SQLite rejects
        // the insert.
        if (item == null) return -1;
        ContentValues cv = new ContentValues();
        cv.put(C_USER, uid());
        cv.put(C_TITLE, item.title);
        cv.put(C_PARAS, item.paragraphsJson());
        cv.put(C_WORDS, item.words);
        cv.put(C_CREATE, System.currentTimeMillis());
        // create_time is always the save time, and it sets the order used by getLatest and getAll.
        return helper.getWritableDatabase().insert(TABLE, null, cv);
    }

    public EssayItem getById(long id) {
        // The lookup uses the id alone, so an essay saved under another user is also returned.
        Cursor c = helper.getReadableDatabase().query(TABLE, null,
                C_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return fromCursor(c);
            }
        } finally { c.close(); }
        return null;
    }

    /** 最新一篇（按 create_time 降序） */
    public EssayItem getLatest() {
        Cursor c = helper.getReadableDatabase().query(TABLE, null,
                C_USER + "=?", new String[]{uid()},
                null, null, C_CREATE + " DESC", "1");
        try {
            if (c.moveToFirst()) {
                return fromCursor(c);
            }
        } finally { c.close(); }
        return null;
    }

    public List<EssayItem> getAll() {
        List<EssayItem> list = new ArrayList<EssayItem>();
        Cursor c = helper.getReadableDatabase().query(TABLE, null,
                C_USER + "=?", new String[]{uid()},
                null, null, C_CREATE + " DESC");
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally { c.close(); }
        return list;
    }

    public boolean hasAny() {
        // Counts rows instead of loading them; a count of zero, or no result row at all, gives
        // false.
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE " + C_USER + "=?",
                new String[]{uid()});
        try {
            if (c.moveToFirst()) {
                return c.getInt(0) > 0;
            }
        } finally { c.close(); }
        return false;
    }

    private EssayItem fromCursor(Cursor c) {
        EssayItem it = new EssayItem();
        it.id = c.getLong(c.getColumnIndexOrThrow(C_ID));
        it.title = c.getString(c.getColumnIndexOrThrow(C_TITLE));
        it.paragraphs = EssayItem.parseParagraphs(c.getString(c.getColumnIndexOrThrow(C_PARAS)));
        it.words = c.getString(c.getColumnIndexOrThrow(C_WORDS));
        it.createTime = c.getLong(c.getColumnIndexOrThrow(C_CREATE));
        return it;
    }

    // ===== Helper =====

    public static class Helper extends SQLiteOpenHelper {
        public Helper(Context ctx) {
            super(ctx, DB_NAME, null, DB_VER);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // With AUTOINCREMENT, the ids of deleted essays are not reused. user_id defaults to ''
            // and create_time to 0 for rows inserted without them.
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + C_USER + " TEXT DEFAULT '', "
                    + C_TITLE + " TEXT, "
                    + C_PARAS + " TEXT, "
                    + C_WORDS + " TEXT, "
                    + C_CREATE + " INTEGER DEFAULT 0"
                    + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
            // 暂无升级逻辑
        }
    }
}
