/*
 * Owns the study.db SQLite file, which holds one table of study items with an index on update
 * time. Fresh installs get the full current schema from onCreate in one step. Existing databases
 * are brought forward by onUpgrade, which adds columns version by version and keeps existing rows.
 */
package com.privolia.ciguo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 学习数据的本地独立数据库 study.db。
 */
public class StudyDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "study.db";
    /**
     * Raising this runs onUpgrade on existing installs. A new column must go both into SQL_CREATE
     * and into a new oldVersion check in onUpgrade, or fresh and upgraded databases will differ.
     */
    private static final int DB_VERSION = 3;

    public static final String TABLE = "study_items";

    // 表字段
    public static final String COL_ID          = "_id";
    public static final String COL_VIDEO_ID    = "video_id";     // engvideo digest
    public static final String COL_TITLE       = "title";
    public static final String COL_COVER_URL   = "cover_url";
    public static final String COL_LEVEL       = "level";
    public static final String COL_EXTRAS_ALL  = "extras";
    /**
     * Holds the JSON string that StudyItem.getUser produces.
     */
    public static final String COL_USER        = "user";        // User json
    public static final String COL_USER_ID     = "user_id";
    public static final String COL_TOTAL_EPISODES = "total_episodes";
    public static final String COL_WATCHED_EPISODE = "watched_episode";
    public static final String COL_PROGRESS_PERCENT = "progress_percent";
    public static final String COL_WORD_SCORE  = "word_score";
    public static final String COL_READ_SCORE  = "read_score";
    public static final String COL_QUIZ_SCORE  = "quiz_score";
    public static final String COL_CREATE_TIME = "create_time";
    public static final String COL_UPDATE_TIME = "update_time";
    public static final String COL_CLIENT_UUID = "client_uuid";
    public static final String COL_SYNC_STATUS = "sync_status";
    public static final String COL_QUIZ_DONE_EPISODES = "quiz_done_episodes";

    /**
     * video_id is UNIQUE across the whole table, not per user_id, so a second row for the same
     * video is rejected whichever user it belongs to. title must be non-null.
     */
    private static final String SQL_CREATE = "CREATE TABLE " + TABLE + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_VIDEO_ID + " TEXT NOT NULL UNIQUE, "
            + COL_TITLE + " TEXT NOT NULL, "
            + COL_COVER_URL + " TEXT, "
            + COL_LEVEL + " TEXT, "
            + COL_EXTRAS_ALL + " TEXT, "
            + COL_USER + " TEXT, "
            + COL_USER_ID + " INTEGER DEFAULT 0,"
            + COL_TOTAL_EPISODES + " INTEGER DEFAULT 0, "
            + COL_WATCHED_EPISODE + " INTEGER DEFAULT 0, "
            + COL_PROGRESS_PERCENT + " INTEGER DEFAULT 0, "
            + COL_WORD_SCORE + " INTEGER DEFAULT 0, "
            + COL_READ_SCORE + " INTEGER DEFAULT 0, "
            + COL_QUIZ_SCORE + " INTEGER DEFAULT 0, "
            + COL_CREATE_TIME + " INTEGER DEFAULT 0, "
            + COL_UPDATE_TIME + " INTEGER DEFAULT 0, "
            + COL_CLIENT_UUID + " TEXT DEFAULT '', "
            + COL_SYNC_STATUS + " INTEGER DEFAULT 0, "
            + COL_QUIZ_DONE_EPISODES + " TEXT DEFAULT '')";

    /**
     * Descending index on update_time. It is created in onCreate only; onUpgrade does not create
     * it.
     */
    private static final String SQL_INDEX = "CREATE INDEX idx_update_time ON " + TABLE + " (" + COL_UPDATE_TIME + " DESC)";

    public StudyDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE);
        db.execSQL(SQL_INDEX);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // v1 -> v2: 加 client_uuid、sync_status，原有数据保留
        if (oldVersion < 2) {
            // Each statement has its own try, so one failure, such as a column that already
            // exists, does not stop the later steps. Failures are swallowed without logging.
            try {
                db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN "
                        + COL_CLIENT_UUID + " TEXT DEFAULT ''");
            } catch (Exception ignored) {}
            try {
                db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN "
                        + COL_SYNC_STATUS + " INTEGER DEFAULT 0");
            } catch (Exception ignored) {}
            // 老数据补 update_time
            try {
                // Every row whose update_time is 0 or NULL gets the same single timestamp, taken
                // at upgrade time.
                db.execSQL("UPDATE " + TABLE + " SET " + COL_UPDATE_TIME
                        + "=" + System.currentTimeMillis()
                        + " WHERE " + COL_UPDATE_TIME + "=0 OR " + COL_UPDATE_TIME + " IS NULL");
            } catch (Exception ignored) {}
        }
        if (oldVersion < 3) {
            try {
                db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN "
                        + COL_QUIZ_DONE_EPISODES + " TEXT DEFAULT ''");
            } catch (Exception ignored) {}
        }
    }
}
