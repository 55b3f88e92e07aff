/*
 * Keeps a per-user, per-day running total of app usage time in a local SQLite table and answers
 * queries over it. addDuration adds time to today's row, creating the row on first use, and passes
 * the new total to UsageDurationNetMan. replaceAllForUser overwrites all of a user's rows with a
 * list of day rows and marks them with sync status 1. Days are stored as yyyyMMdd integers, so
 * numeric order matches calendar order. A null user id is treated as the empty string throughout,
 * so the two share rows.
 */
package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privolia.ciguo.UsageDurationNetMan;
import com.privolia.ciguo.expose.UsageDurationWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class UsageDurationMgr {

    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "usage_duration.db";
    private static final String TABLE = "usage_duration";

    private static final SimpleDateFormat DAY_FMT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public static final String COL_ID = "id";
    public static final String COL_USER_ID = "userId";
    public static final String COL_DAY = "day";
    public static final String COL_DURATION_MS = "durationMs";
    public static final String COL_UPDATE_TIME = "updateTime";
    public static final String COL_CLIENT_UUID = "client_uuid";
    public static final String COL_SYNC_STATUS = "sync_status";

    private final DbHelper dbHelper;
    private final Context appContext;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private volatile static UsageDurationMgr sInstance;

    private UsageDurationMgr(Context context) {
        appContext = context.getApplicationContext();
        dbHelper = new DbHelper(appContext);
    }

    public static UsageDurationMgr getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UsageDurationMgr.class) {
                if (sInstance == null) {
                    sInstance = new UsageDurationMgr(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not safe for concurrent use. The result
     * is an eight-digit integer of year, month and day.
     */
    private static synchronized int today() {
        return Integer.parseInt(DAY_FMT.format(new Date()));
    }

    /**
     * Synchronized so reading the old total and writing the new one cannot interleave with another
     * call and lose time. Zero or negative deltas are ignored.
     */
    public synchronized void addDuration(String userId, long deltaMs) {
        String uid = userId == null ? "" : userId;
        if (deltaMs <= 0) return;

        int day = today();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long now = System.currentTimeMillis();

        long existId = -1;
        long oldDuration = 0;

        Cursor c = db.query(TABLE,
                new String[]{COL_ID, COL_DURATION_MS},
                COL_USER_ID + "=? AND " + COL_DAY + "=?",
                new String[]{uid, String.valueOf(day)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                existId = c.getLong(0);
                oldDuration = c.getLong(1);
            }
        } finally {
            c.close();
        }

        ContentValues cv = new ContentValues();
        cv.put(COL_UPDATE_TIME, now);
        long totalDuration = 0;
        // Ids come from AUTOINCREMENT and start at 1, so a positive id means today's row was
        // found. For example, 120000 stored plus a 30000 delta writes 150000.
        if (existId > 0) {
            totalDuration = oldDuration + deltaMs;
            cv.put(COL_DURATION_MS, totalDuration);
            db.update(TABLE, cv, COL_ID + "=?", new String[]{String.valueOf(existId)});
        } else {
            totalDuration = deltaMs;
            cv.put(COL_USER_ID, uid);
            cv.put(COL_DAY, day);
            cv.put(COL_DURATION_MS, deltaMs);
            // New rows get a 32-character hex id with the hyphens removed, and sync_status keeps
            // its column default of 0.
            String clientUuid = UUID.randomUUID().toString().replace("-", "");
            cv.put(COL_CLIENT_UUID, clientUuid);
            db.insert(TABLE, null, cv);
        }

        // The value reported is the day's total after this call, not the delta.
        UsageDurationNetMan.getInstance().saveDuration(appContext, String.valueOf(day), totalDuration);
    }

    public long getDurationMs(String userId, int day) {
        String uid = userId == null ? "" : userId;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(TABLE, new String[]{COL_DURATION_MS},
                COL_USER_ID + "=? AND " + COL_DAY + "=?",
                new String[]{uid, String.valueOf(day)}, null, null, null);
        try {
            // A missing row counts as zero usage.
            if (c.moveToFirst()) return c.getLong(0);
        } finally {
            c.close();
        }
        return 0;
    }

    public int getTodayMinutes(String userId) {
        // Integer division truncates, so 119999 ms reports as 1 minute.
        return (int) (getTodayMs(userId) / 60000L);
    }

    public long getTodayMs(String userId) {
        return getDurationMs(userId, today());
    }

    public long getTotalMsBetween(String userId, int dayFrom, int dayTo) {
        String uid = userId == null ? "" : userId;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Both bounds are inclusive, and SUM yields NULL when no row falls in the range.
        String sql = "SELECT SUM(" + COL_DURATION_MS + ") FROM " + TABLE
                + " WHERE " + COL_USER_ID + "=? AND " + COL_DAY + ">=? AND " + COL_DAY + "<=?";
        Cursor c = db.rawQuery(sql, new String[]{uid, String.valueOf(dayFrom), String.valueOf(dayTo)});
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        return 0;
    }


    /**
     * Callers using this handle work outside this class's synchronized methods.
     */
    public SQLiteDatabase getRawDb() {
        return dbHelper.getWritableDatabase();
    }

    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sqlTable = "CREATE TABLE " + TABLE + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_USER_ID + " TEXT, "
                    + COL_DAY + " INTEGER NOT NULL, "
                    + COL_DURATION_MS + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_UPDATE_TIME + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_CLIENT_UUID + " TEXT DEFAULT '', "
                    + COL_SYNC_STATUS + " INTEGER NOT NULL DEFAULT 0)";
            db.execSQL(sqlTable);
            // The unique index allows only one row per user and day, which is what addDuration's
            // single-row lookup relies on.
            db.execSQL("CREATE UNIQUE INDEX uk_user_day ON " + TABLE + "(" + COL_USER_ID + "," + COL_DAY + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Databases at version 1 gain the two columns. Each ALTER swallows its own error, so a
            // column that already exists does not stop the other one from being added.
            if (oldVersion < 2) {
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_CLIENT_UUID + " TEXT DEFAULT ''"); } catch (Exception ignore) {}
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_SYNC_STATUS + " INTEGER DEFAULT 0"); } catch (Exception ignore) {}
            }
        }
    }
    public void replaceAllForUser(String userId, List<UsageDurationWrapper.DurationDayRow> rows) {
        synchronized (this) {
            // A null or empty list returns before the delete, so local rows survive an empty
            // download.
            if (userId == null || rows == null || rows.isEmpty()) return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The delete and all the inserts commit together. An exception before
            // setTransactionSuccessful rolls everything back and restores the old rows.
            db.beginTransaction();
            try {
                db.delete(TABLE, COL_USER_ID + "=?", new String[]{userId});
                for (UsageDurationWrapper.DurationDayRow r : rows) {
                    // Rows whose day is not exactly eight characters, or does not parse as an
                    // integer, are skipped.
                    if (r == null || r.day == null || r.day.length() != 8) continue;
                    int day;
                    try {
                        day = Integer.parseInt(r.day.trim());
                    } catch (Exception ignored) {
                        continue;
                    }
                    ContentValues cv = new ContentValues();
                    cv.put(COL_USER_ID, userId);
                    cv.put(COL_DAY, day);
                    cv.put(COL_DURATION_MS, r.durationMs);
                    // A non-positive updateTime is replaced by the current time, and a null client
                    // id is replaced by a fresh one.
                    long ut = r.updateTime > 0 ? r.updateTime : System.currentTimeMillis();
                    cv.put(COL_UPDATE_TIME, ut);
                    String clientUuid = r.clientUuid != null ? r.clientUuid : UUID.randomUUID().toString().replace("-", "");
                    cv.put(COL_CLIENT_UUID, clientUuid);
                    // Status 1 marks rows that came in through this method, while rows created by
                    // addDuration have 0.
                    cv.put(COL_SYNC_STATUS, 1);
                    // Two rows for the same day conflict on the unique index. insert then returns
                    // -1, that row is dropped, and the transaction carries on.
                    db.insert(TABLE, null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
