/*
 * Stores and queries reading practice records in one local SQLite table, with one row per scored
 * attempt at an English sentence from a video. Callers get the shared instance from getInstance,
 * write rows with insert, and read them back through filtered, ordered or aggregated SELECT
 * statements. Each row-returning query is turned into ReadingRecord objects by cursorToList, which
 * also closes the cursor. The nested DbHelper creates the table and its index, and adds audio_path
 * when upgrading from a version below 2, which is why reading treats that column as optional.
 */
package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 朗读练习记录本地表访问（reading_records 表）
 *
 * 注意：
 * 1、已提供原始 SQLiteDatabase 入口供发起自定义 SELECT
 * 2、audio_path：跟读录音本地路径，旧库中该列可能不存在，读取时按 null 处理
 */
public class ReadingRecordMgr {

    /**
     * These names are used by the queries and by the DbHelper CREATE TABLE statement alike, so a
     * rename here changes both; an existing database file keeps the names it was created with.
     */
    private static final String TABLE = "reading_records";
    private static final String COL_ID = "_id";
    private static final String COL_USER_ID = "user_id";
    private static final String COL_VIDEO_ID = "video_id";
    private static final String COL_VIDEO_TITLE = "video_title";
    private static final String COL_EN_TEXT = "en_text";
    private static final String COL_CN_TEXT = "cn_text";
    private static final String COL_RECOGNIZED = "recognized";
    private static final String COL_SCORE_TOTAL = "score_total";
    private static final String COL_SCORE_ACC = "score_accuracy";
    private static final String COL_SCORE_FLU = "score_fluency";
    private static final String COL_SCORE_COM = "score_complete";
    private static final String COL_CREATE_TIME = "create_time";
    private static final String COL_CREATE_DAY = "create_day";
    /** 跟读录音本地路径（可为 null） */
    private static final String COL_AUDIO_PATH = "audio_path";

    /**
     * All reads and writes go through this one helper, which opens the database lazily on the
     * first get*Database call.
     */
    private final DbHelper dbHelper;

    private static ReadingRecordMgr sInstance;

    private ReadingRecordMgr(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * Locking on the class makes concurrent first calls create only one instance. The application
     * context is stored instead of the caller's, so an Activity passed in is not retained, and
     * later calls ignore their context argument.
     */
    public static ReadingRecordMgr getInstance(Context context) {
        synchronized (ReadingRecordMgr.class) {
            if (sInstance == null) {
                sInstance = new ReadingRecordMgr(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    /**
     * Copies every column except _id, which the AUTOINCREMENT primary key fills, and returns the
     * new row id, or -1 if SQLiteDatabase.insert fails. A null audioPath is stored as NULL and is
     * then skipped by getLatestWithAudio.
     */
    public long insert(ReadingRecord record) {
        ContentValues values = new ContentValues();
        values.put(COL_USER_ID, record.userId);
        values.put(COL_VIDEO_ID, record.videoId);
        values.put(COL_VIDEO_TITLE, record.videoTitle);
        values.put(COL_EN_TEXT, record.enText);
        values.put(COL_CN_TEXT, record.cnText);
        values.put(COL_RECOGNIZED, record.recognized);
        values.put(COL_SCORE_TOTAL, record.scoreTotal);
        values.put(COL_SCORE_ACC, record.scoreAccuracy);
        values.put(COL_SCORE_FLU, record.scoreFluency);
        values.put(COL_SCORE_COM, record.scoreComplete);
        values.put(COL_CREATE_TIME, record.createTime);
        values.put(COL_CREATE_DAY, record.createDay);
        values.put(COL_AUDIO_PATH, record.audioPath);
        return dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** 分页查询用户全部记录（按时间倒序） */
    public List<ReadingRecord> getByUser(String userId, int offset, int limit) {
        // Newest first by create_time; the idx_rr_user index on (user_id, create_time DESC)
        // matches this filter and this order.
        String sql = "SELECT * FROM " + TABLE + " WHERE " + COL_USER_ID + "=? ORDER BY "
                + COL_CREATE_TIME + " DESC LIMIT ? OFFSET ?";
        // Limit and offset are bound in that order to match the placeholders. For example, offset
        // 20 and limit 10 return the 21st to 30th newest rows, and an offset past the end gives an
        // empty list.
        return cursorToList(dbHelper.getReadableDatabase().rawQuery(sql, new String[]{
                userId, String.valueOf(limit), String.valueOf(offset)
        }));
    }

    /** 分页查询指定视频下的历史记录（按时间倒序） */
    public List<ReadingRecord> getByVideo(String userId, String videoId, int offset, int limit) {
        String sql = "SELECT * FROM " + TABLE + " WHERE " + COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?"
                + " ORDER BY " + COL_CREATE_TIME + " DESC LIMIT ? OFFSET ?";
        return cursorToList(dbHelper.getReadableDatabase().rawQuery(sql, new String[]{
                userId, videoId, String.valueOf(limit), String.valueOf(offset)
        }));
    }

    /** 某用户某视频下总记录数 */
    public int getTotalCount(String userId, String videoId) {
        String sql = "SELECT COUNT(*) FROM " + TABLE + " WHERE " + COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{userId, videoId});
        try {
            // COUNT(*) without GROUP BY yields exactly one row even when nothing matches, and that
            // row then holds 0; the finally block closes the cursor on both paths.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /** 用户总记录数 */
    public int getTotalCount(String userId) {
        String sql = "SELECT COUNT(*) FROM " + TABLE + " WHERE " + COL_USER_ID + "=?";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{userId});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /** 用户历史最高分记录 */
    public ReadingRecord getBestRecord(String userId) {
        String sql = "SELECT * FROM " + TABLE + " WHERE " + COL_USER_ID + "=?"
                + " ORDER BY " + COL_SCORE_TOTAL + " DESC LIMIT 1";
        List<ReadingRecord> list = cursorToList(dbHelper.getReadableDatabase().rawQuery(sql, new String[]{userId}));
        return list.isEmpty() ? null : list.get(0);
    }

    /** 用户当前全部记录的平均分（取整） */
    public int getAvgScore(String userId) {
        String sql = "SELECT AVG(" + COL_SCORE_TOTAL + ") FROM " + TABLE + " WHERE " + COL_USER_ID + "=?";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{userId});
        try {
            if (cursor.moveToFirst()) {
                // The cast truncates the fractional average toward zero: scores 90, 85 and 88
                // average 87.67 and return 87. With no matching rows, AVG still returns one row,
                // holding NULL.
                return (int) cursor.getDouble(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /** 查询指定视频下某句英文最新一条带录音（audio_path 非空）的记录 */
    public ReadingRecord getLatestWithAudio(String userId, String videoId, String enText) {
        // Matches the exact English sentence text and excludes rows whose audio_path is NULL or
        // empty, so only attempts with a saved recording qualify; the newest by create_time wins.
        List<ReadingRecord> list = cursorToList(dbHelper.getReadableDatabase().rawQuery(
                "SELECT * FROM " + TABLE + " WHERE " + COL_USER_ID + "=?" + " AND " + COL_VIDEO_ID + "=?"
                        + " AND " + COL_EN_TEXT + "=?"
                        + " AND " + COL_AUDIO_PATH + " IS NOT NULL AND " + COL_AUDIO_PATH + " != ''"
                        + " ORDER BY " + COL_CREATE_TIME + " DESC LIMIT 1",
                new String[]{userId, videoId, enText}));
        return list.isEmpty() ? null : list.get(0);
    }


    /** 查询当前用户最新一条带录音（audio_path 非空）的记录；videoId 为空时不按视频过滤 */
    public ReadingRecord getLatestWithAudio(String userId, String videoId) {
        // The video filter and its argument are added under the same condition, so the
        // placeholders and the array below always agree in count. For example, videoId "" gives
        // only user_id=? and args {userId}.
        String sql = "SELECT * FROM " + TABLE + " WHERE " + COL_USER_ID + "=?"
                + (videoId != null && !videoId.isEmpty() ? " AND " + COL_VIDEO_ID + "=?" : "")
                + " AND " + COL_AUDIO_PATH + " IS NOT NULL AND " + COL_AUDIO_PATH + " != ''"
                + " ORDER BY " + COL_CREATE_TIME + " DESC LIMIT 1";
        String[] args = (videoId != null && !videoId.isEmpty())
                ? new String[]{userId, videoId}
                : new String[]{userId};
        List<ReadingRecord> list = cursorToList(dbHelper.getReadableDatabase().rawQuery(sql, args));
        return list.isEmpty() ? null : list.get(0);
    }

    /** 删除指定记录 */
    public int deleteById(long id) {
        // Returns the number of rows removed, which is 0 when no row has that id.
        return dbHelper.getWritableDatabase().delete(TABLE, COL_ID + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * 原始库入口：供发起自定义查询
     */
    public SQLiteDatabase getRawDb() {
        return dbHelper.getReadableDatabase();
    }

    /** 某用户各视频的记录数 Map */
    public Map<String, Integer> getReadCountGroupByVideo(String userId) {
        // LinkedHashMap keeps the order in which SQLite returns the groups.
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        String sql = "SELECT " + COL_VIDEO_ID + ", COUNT(*) FROM " + TABLE
                + " WHERE " + COL_USER_ID + "=? GROUP BY " + COL_VIDEO_ID;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{userId});
        try {
            while (cursor.moveToNext()) {
                String videoId = cursor.getString(0);
                int count = cursor.getInt(1);
                // GROUP BY puts all rows with a NULL video_id into one group, which is dropped
                // here, so the map's values can sum to less than getTotalCount(userId).
                if (videoId != null) {
                    counts.put(videoId, count);
                }
            }
            return counts;
        } finally {
            cursor.close();
        }
    }

    /** 某用户某视频的平均分（取整） */
    public int getAvgScore(String userId, String videoId) {
        String sql = "SELECT AVG(" + COL_SCORE_TOTAL + ") FROM " + TABLE + " WHERE " + COL_USER_ID + "=?"
                + " AND " + COL_VIDEO_ID + "=?";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{userId, videoId});
        try {
            if (cursor.moveToFirst()) {
                return (int) cursor.getDouble(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /** 某用户某视频的最高分记录 */
    public ReadingRecord getBestRecord(String userId, String videoId) {
        String sql = "SELECT * FROM " + TABLE + " WHERE " + COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?"
                + " ORDER BY " + COL_SCORE_TOTAL + " DESC LIMIT 1";
        List<ReadingRecord> list = cursorToList(dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{userId, videoId}));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Maps each remaining row of the cursor to a ReadingRecord and closes the cursor even if a
     * lookup throws. getColumnIndexOrThrow turns a missing required column into an
     * IllegalArgumentException instead of a silent default.
     */
    private List<ReadingRecord> cursorToList(Cursor cursor) {
        List<ReadingRecord> list = new ArrayList<ReadingRecord>();
        try {
            while (cursor.moveToNext()) {
                ReadingRecord r = new ReadingRecord();
                r.id = cursor.getLong(cursor.getColumnIndexOrThrow(COL_ID));
                r.userId = cursor.getString(cursor.getColumnIndexOrThrow(COL_USER_ID));
                r.videoId = cursor.getString(cursor.getColumnIndexOrThrow(COL_VIDEO_ID));
                r.videoTitle = cursor.getString(cursor.getColumnIndexOrThrow(COL_VIDEO_TITLE));
                r.enText = cursor.getString(cursor.getColumnIndexOrThrow(COL_EN_TEXT));
                r.cnText = cursor.getString(cursor.getColumnIndexOrThrow(COL_CN_TEXT));
                r.recognized = cursor.getString(cursor.getColumnIndexOrThrow(COL_RECOGNIZED));
                r.scoreTotal = cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCORE_TOTAL));
                r.scoreAccuracy = cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCORE_ACC));
                r.scoreFluency = cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCORE_FLU));
                r.scoreComplete = cursor.getInt(cursor.getColumnIndexOrThrow(COL_SCORE_COM));
                r.createTime = cursor.getLong(cursor.getColumnIndexOrThrow(COL_CREATE_TIME));
                r.createDay = cursor.getString(cursor.getColumnIndexOrThrow(COL_CREATE_DAY));
                // getColumnIndex returns -1 for an absent column, so a result without audio_path
                // gives a null path instead of an exception.
                int audioCol = cursor.getColumnIndex(COL_AUDIO_PATH);
                r.audioPath = audioCol >= 0 ? cursor.getString(audioCol) : null;
                list.add(r);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Opens reading.db at version 3. onCreate builds the full current schema for a fresh install,
     * while onUpgrade only changes files created at an older version.
     */
    public static class DbHelper extends SQLiteOpenHelper {

        private static final String DB_NAME = "reading.db";
        private static final int DB_VERSION = 3;

        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_USER_ID + " TEXT, "
                    + COL_VIDEO_ID + " TEXT, "
                    + COL_VIDEO_TITLE + " TEXT, "
                    + COL_EN_TEXT + " TEXT, "
                    + COL_CN_TEXT + " TEXT, "
                    + COL_RECOGNIZED + " TEXT, "
                    + COL_SCORE_TOTAL + " INTEGER DEFAULT 0, "
                    + COL_SCORE_ACC + " INTEGER DEFAULT 0, "
                    + COL_SCORE_FLU + " INTEGER DEFAULT 0, "
                    + COL_SCORE_COM + " INTEGER DEFAULT 0, "
                    + COL_CREATE_TIME + " INTEGER DEFAULT 0, "
                    + COL_CREATE_DAY + " TEXT, "
                    + COL_AUDIO_PATH + " TEXT)");
            // Serves per-user, newest-first queries such as getByUser without sorting the whole
            // table.
            db.execSQL("CREATE INDEX idx_rr_user ON " + TABLE + " (user_id, create_time DESC)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only files created before version 2 lack audio_path. The exception is swallowed so
            // that an already existing column does not abort the upgrade. Upgrading from version 2
            // to 3 runs no statement.
            if (oldVersion < 2) {
                try {
                    db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_AUDIO_PATH + " TEXT");
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Overriding with an empty body replaces the default behaviour, which throws on a
         * downgrade, so a lower DB_VERSION opens a newer file unchanged.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
