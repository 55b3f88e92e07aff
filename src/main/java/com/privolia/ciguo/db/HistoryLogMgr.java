package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tormevex.base.util.GsonUtil;
import com.privolia.ciguo.VideoHistoryNetMan;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.expose.VideoHistoryWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 播放历史数据库管理器（单例）
 * <p>
 * 一个视频一条记录（userId + videoId 唯一），
 * 每次重新观看时覆盖更新，watchDay 变为当天。
 */
public class HistoryLogMgr {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HistoryLogMgr sInstance;

    private final DbHelper dbHelper;
    private final Context appContext;

    private HistoryLogMgr(Context context) {
        // Only the application context is kept, so this long-lived singleton does not hold on to
        // the caller's Activity or Service.
        appContext = context.getApplicationContext();
        dbHelper = new DbHelper(appContext);
    }

    public static HistoryLogMgr getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HistoryLogMgr.class) {
                if (sInstance == null) {
                    sInstance = new HistoryLogMgr(context);
                }
            }
        }
        return sInstance;
    }

    // ==================== 列名 ====================
    public static final String COL_ID = "id";
    public static final String COL_USER_ID = "userId";
    public static final String COL_VIDEO_ID = "videoId";
    public static final String COL_TITLE = "title";
    public static final String COL_COVER_URL = "coverUrl";
    public static final String COL_LEVEL = "level";
    public static final String COL_IS_VIP = "isVip";
    public static final String COL_TAGS = "tags";
    public static final String COL_EPISODE_INDEX = "episodeIndex";
    public static final String COL_EPISODE_LABEL = "episodeLabel";
    public static final String COL_TOTAL_EPISODES = "totalEpisodes";
    public static final String COL_PROGRESS_PERCENT = "progressPercent";
    public static final String COL_WATCH_TIME = "watchTime";
    public static final String COL_WATCH_DAY = "watchDay";
    public static final String COL_CLIENT_UUID = "client_uuid";
    public static final String COL_VIDEO_MENU = "videoMenu"; // 存储 EngVideoMenu JSON
    public static final String COL_UPDATE_TIME = "update_time";
    public static final String COL_SYNC_STATUS = "sync_status";
    // ==================== 记录查询专用 ====================

    /**
     * 内部方法：遍历游标转换为列表，使用 try-finally 确保游标一定被关闭
     */
    private List<HistoryItem> cursorToList(Cursor cursor) {
        List<HistoryItem> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            // The cursor is closed even if fromCursor throws, for example when
            // getColumnIndexOrThrow meets a missing column.
            cursor.close();
        }
        return list;
    }

    // ==================== Cursor → HistoryItem ====================

    private HistoryItem fromCursor(Cursor c) {
        HistoryItem item = new HistoryItem();
        item.id = c.getLong(c.getColumnIndexOrThrow(COL_ID));
        item.userId = c.getString(c.getColumnIndexOrThrow(COL_USER_ID));
        item.videoId = c.getString(c.getColumnIndexOrThrow(COL_VIDEO_ID));
        item.title = c.getString(c.getColumnIndexOrThrow(COL_TITLE));
        item.coverUrl = c.getString(c.getColumnIndexOrThrow(COL_COVER_URL));
        item.level = c.getString(c.getColumnIndexOrThrow(COL_LEVEL));
        // isVip is stored as 0 or 1. Any value other than 1 reads back as false.
        item.isVip = c.getInt(c.getColumnIndexOrThrow(COL_IS_VIP)) == 1;
        item.tags = c.getString(c.getColumnIndexOrThrow(COL_TAGS));
        item.episodeIndex = c.getInt(c.getColumnIndexOrThrow(COL_EPISODE_INDEX));
        item.episodeLabel = c.getString(c.getColumnIndexOrThrow(COL_EPISODE_LABEL));
        item.totalEpisodes = c.getInt(c.getColumnIndexOrThrow(COL_TOTAL_EPISODES));
        item.progressPercent = c.getInt(c.getColumnIndexOrThrow(COL_PROGRESS_PERCENT));
        item.watchTime = c.getLong(c.getColumnIndexOrThrow(COL_WATCH_TIME));
        item.watchDay = c.getString(c.getColumnIndexOrThrow(COL_WATCH_DAY));
        return item;
    }

    private ContentValues toContentValues(HistoryItem item) {
        ContentValues cv = new ContentValues();
        cv.put(COL_USER_ID, item.userId);
        cv.put(COL_VIDEO_ID, item.videoId);
        cv.put(COL_TITLE, item.title);
        cv.put(COL_COVER_URL, item.coverUrl);
        cv.put(COL_LEVEL, item.level);
        cv.put(COL_IS_VIP, item.isVip ? 1 : 0);
        cv.put(COL_TAGS, item.tags);
        cv.put(COL_EPISODE_INDEX, item.episodeIndex);
        cv.put(COL_EPISODE_LABEL, item.episodeLabel);
        cv.put(COL_TOTAL_EPISODES, item.totalEpisodes);
        cv.put(COL_PROGRESS_PERCENT, item.progressPercent);
        cv.put(COL_WATCH_TIME, item.watchTime);
        cv.put(COL_WATCH_DAY, item.watchDay);
        cv.put(COL_UPDATE_TIME, item.watchTime);
        return cv;
    }

    // ==================== 核心写入 ====================

    /**
     * 记录/更新一次观看
     * 已存在同一视频则覆盖更新，不存在则插入
     */
    public long recordWatch(HistoryItem item) {
        // This overwrites the caller's item, so the pushed item carries the same watchTime and
        // watchDay that were written. update_time is set to this same watchTime.
        item.watchTime = System.currentTimeMillis();
        item.watchDay = todayStr();

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = toContentValues(item);

        // Update first, then insert. This relies on the unique index on (userId, videoId), so
        // there is at most one row per user and video. If the update matches nothing, the code
        // falls through to the insert.
        int updated = db.update(TABLE, cv,
                COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?",
                new String[]{item.userId, item.videoId});

        if (updated > 0) {
            // The update count does not give the row id, so the id is read back. If the row is
            // gone by now, execution continues to the insert below.
            Cursor c = db.query(TABLE, new String[]{COL_ID},
                    COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?",
                    new String[]{item.userId, item.videoId}, null, null, null);
            try {
                if (c.moveToFirst()) {
                    long existingId = c.getLong(0);
                    // push remote with item
                    VideoHistoryNetMan.getInstance().pushItem(appContext, item);
                    return existingId;
                }
            } finally {
                c.close();
            }
        }

        // new record: generate client uuid
        cv.put(COL_CLIENT_UUID, UUID.randomUUID().toString().replace("-", ""));
        // SQLiteDatabase.insert returns -1 rather than throwing on failure, so callers can get -1
        // here.
        long newId = db.insert(TABLE, null, cv);
        // push to remote
        VideoHistoryNetMan.getInstance().pushItem(appContext, item);
        return newId;
    }

    // ==================== 查询 ====================

    public List<HistoryItem> getAll(String userId) {
        return cursorToList(dbHelper.getReadableDatabase().query(
                TABLE, null, COL_USER_ID + "=?", new String[]{userId},
                null, null, COL_WATCH_TIME + " DESC"));
    }

    public List<HistoryItem> getByDay(String userId, String day) {
        return cursorToList(dbHelper.getReadableDatabase().query(
                TABLE, null, COL_USER_ID + "=? AND " + COL_WATCH_DAY + "=?",
                new String[]{userId, day}, null, null, COL_WATCH_TIME + " DESC"));
    }

    public HistoryItem getByVideoId(String userId, String videoId) {
        Cursor c = dbHelper.getReadableDatabase().query(
                TABLE, null, COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?",
                new String[]{userId, videoId}, null, null, null);
        try {
            if (!c.moveToFirst()) return null;
            HistoryItem item = fromCursor(c);
            // Only this lookup fills videoMenu; fromCursor leaves it null. The column is read only
            // when it is present and not NULL.
            int menuIndex = c.getColumnIndex(COL_VIDEO_MENU);
            if (menuIndex >= 0 && !c.isNull(menuIndex)) {
                item.videoMenu = GsonUtil.fromJson(c.getString(menuIndex), EngVideoMenu.class);
            }
            return item;
        } finally {
            c.close();
        }
    }

    /**
     * 按观看日期分组，保持按观看时间倒序
     */
    public LinkedHashMap<String, List<HistoryItem>> getGroupedByDay(String userId) {
        List<HistoryItem> all = getAll(userId);
        // LinkedHashMap keeps insertion order. Because getAll sorts by watchTime DESC, days come
        // out newest first, and the items within each day stay newest first.
        LinkedHashMap<String, List<HistoryItem>> map = new LinkedHashMap<>();
        for (HistoryItem item : all) {
            String day = item.watchDay;
            // Rows with a null watchDay are grouped under this fixed key rather than a null map
            // key.
            if (day == null) day = "00000000";
            List<HistoryItem> list = map.get(day);
            if (list == null) {
                list = new ArrayList<>();
                map.put(day, list);
            }
            list.add(item);
        }
        return map;
    }

    public int getTotalCount(String userId) {
        Cursor c = dbHelper.getReadableDatabase().query(
                TABLE, new String[]{"COUNT(*)"}, COL_USER_ID + "=?",
                new String[]{userId}, null, null, null);
        try {
            // COUNT(*) always yields one row. The guard only covers an empty cursor.
            if (!c.moveToFirst()) return 0;
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    // ==================== 批量删除 ====================

    public int deleteByIds(List<Long> ids) {
        // An empty IN () is not valid SQL, so null or empty input returns 0 before any query runs.
        if (ids == null || ids.isEmpty()) return 0;
        StringBuilder where = new StringBuilder();
        // One placeholder per id. For example, ids [5, 9, 12] give "id IN (?,?,?)" with args "5",
        // "9", "12".
        String[] args = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) where.append(",");
            where.append("?");
            args[i] = String.valueOf(ids.get(i));
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            int rows = db.delete(TABLE, COL_ID + " IN (" + where + ")", args);
            db.setTransactionSuccessful();
            return rows;
        } finally {
            db.endTransaction();
        }
    }

    public int deleteByDay(String userId, String day) {
        return dbHelper.getWritableDatabase().delete(
                TABLE, COL_USER_ID + "=? AND " + COL_WATCH_DAY + "=?",
                new String[]{userId, day});
    }

    public int deleteByVideoId(String userId, String videoId) {
        int rows = dbHelper.getWritableDatabase().delete(
                TABLE, COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?",
                new String[]{userId, videoId});
        // attempt remote delete as well
        VideoHistoryNetMan.getInstance().deleteRemote(appContext, videoId);
        return rows;
    }

    public int deleteById(long id) {
        return dbHelper.getWritableDatabase().delete(
                TABLE, COL_ID + "=?", new String[]{String.valueOf(id)});
    }

    public int clearAll(String userId) {
        int rows = dbHelper.getWritableDatabase().delete(
                TABLE, COL_USER_ID + "=?", new String[]{userId});
        // The remote clear takes no userId and is called whatever the local row count is.
        VideoHistoryNetMan.getInstance().clearRemote(appContext);
        return rows;
    }

    // ==================== 更新进度 ====================

    public int updateProgress(long id, int episodeIndex, String episodeLabel, int progressPercent) {
        ContentValues cv = new ContentValues();
        cv.put(COL_EPISODE_INDEX, episodeIndex);
        cv.put(COL_EPISODE_LABEL, episodeLabel);
        cv.put(COL_PROGRESS_PERCENT, progressPercent);
        cv.put(COL_WATCH_TIME, System.currentTimeMillis());
        // Moving watchDay to today moves the row into today's group in getGroupedByDay and
        // getByDay.
        cv.put(COL_WATCH_DAY, todayStr());
        cv.put(COL_UPDATE_TIME, System.currentTimeMillis());
        return dbHelper.getWritableDatabase().update(
                TABLE, cv, COL_ID + "=?", new String[]{String.valueOf(id)});
    }

    public int updateProgressByVideoId(String userId, String videoId, int episodeIndex, String episodeLabel, int progressPercent) {
        ContentValues cv = new ContentValues();
        cv.put(COL_EPISODE_INDEX, episodeIndex);
        cv.put(COL_EPISODE_LABEL, episodeLabel);
        cv.put(COL_PROGRESS_PERCENT, progressPercent);
        cv.put(COL_WATCH_TIME, System.currentTimeMillis());
        cv.put(COL_WATCH_DAY, todayStr());
        cv.put(COL_UPDATE_TIME, System.currentTimeMillis());
        return dbHelper.getWritableDatabase().update(
                TABLE, cv,
                COL_USER_ID + "=? AND " + COL_VIDEO_ID + "=?",
                new String[]{userId, videoId});
    }

    // ==================== 全量替换（同步用） ====================

    public void replaceAllForUser(String userId, List<VideoHistoryWrapper.VideoHistoryRow> rows) {
        // A null userId cannot be bound as a selection argument, so the method does nothing.
        if (userId == null) return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and all inserts run in one transaction. Either the user's rows are fully
            // replaced or, if anything throws, the old rows stay.
            db.delete(TABLE, COL_USER_ID + "=?", new String[]{userId});
            if (rows != null) {
                for (VideoHistoryWrapper.VideoHistoryRow r : rows) {
                    // videoId is NOT NULL in the schema, so rows without one are skipped. If
                    // videoId repeats, the unique index makes insert return -1 for the later
                    // copies, so the first one wins.
                    if (r == null || r.videoId == null) continue;
                    ContentValues cv = new ContentValues();
                    cv.put(COL_USER_ID, userId);
                    cv.put(COL_CLIENT_UUID, r.clientUuid);
                    cv.put(COL_VIDEO_ID, r.videoId);
                    cv.put(COL_TITLE, r.title);
                    cv.put(COL_COVER_URL, r.coverUrl);
                    cv.put(COL_LEVEL, r.level);
                    cv.put(COL_IS_VIP, r.isVip);
                    cv.put(COL_TAGS, r.tags);
                    cv.put(COL_EPISODE_INDEX, r.episodeIndex);
                    cv.put(COL_EPISODE_LABEL, r.episodeLabel);
                    cv.put(COL_TOTAL_EPISODES, r.totalEpisodes);
                    cv.put(COL_PROGRESS_PERCENT, r.progressPercent);
                    cv.put(COL_WATCH_TIME, r.watchTime);
                    cv.put(COL_WATCH_DAY, r.watchDay);
                    cv.put(COL_VIDEO_MENU, r.videoMenu);
                    cv.put(COL_UPDATE_TIME, r.updateTime);
                    // Rows written here come from the server and are marked with sync_status 1.
                    // Rows from recordWatch keep the column default of 0.
                    cv.put(COL_SYNC_STATUS, 1);
                    db.insert(TABLE, null, cv);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ==================== 工具方法 ====================

    private String todayStr() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // result is always eight digits in the device's default time zone, which matches watchDay
        // VARCHAR(8).
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    // ==================== Raw DB ====================

    public SQLiteDatabase getRawDb() {
        return dbHelper.getWritableDatabase();
    }

    // ==================== HistoryItem 数据类 ====================

    public static class HistoryItem {
        public long id;
        public String userId = "";
        public String videoId = "";

        public String title = "";
        public String coverUrl = "";
        public String level = "";
        public boolean isVip = false;
        public String tags = "";
        /**
         * The default of 1 matches the column default episodeIndex DEFAULT 1.
         */
        public int episodeIndex = 1;
        public String episodeLabel = "";
        public int totalEpisodes = 0;
        public int progressPercent = 0;
        public long watchTime = 0;
        public String watchDay = "";
        public EngVideoMenu videoMenu;  // 视频菜单信息

        public List<String> getTagList() {
            List<String> list = new ArrayList<>();
            if (tags == null || tags.isEmpty()) return list;
            // Entries are split on commas and trimmed, and blanks are dropped. For example, "a, ,b
            // " gives [a, b].
            for (String t : tags.split(",")) {
                String trimmed = t.trim();
                if (!trimmed.isEmpty()) list.add(trimmed);
            }
            return list;
        }
    }

    // ==================== DbHelper ====================

    private static final String DB_NAME = "history_log.db";
    private static final int DB_VERSION = 3;
    private static final String TABLE = "video_history";

    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "userId VARCHAR(64) NOT NULL DEFAULT '', "
                    + "videoId VARCHAR(200) NOT NULL, "
                    + "title VARCHAR(200), "
                    + "coverUrl TEXT, "
                    + "level VARCHAR(20), "
                    + "isVip INTEGER NOT NULL DEFAULT 0, "
                    + "tags VARCHAR(200), "
                    + "episodeIndex INTEGER NOT NULL DEFAULT 1, "
                    + "episodeLabel VARCHAR(50), "
                    + "totalEpisodes INTEGER NOT NULL DEFAULT 0, "
                    + "progressPercent INTEGER NOT NULL DEFAULT 0, "
                    + "watchTime INTEGER NOT NULL DEFAULT 0, "
                    + "watchDay VARCHAR(8) ,"
                    + "videoMenu TEXT, "
                    + "client_uuid TEXT DEFAULT '', "
                    + "update_time INTEGER NOT NULL DEFAULT 0, "
                    + "sync_status INTEGER NOT NULL DEFAULT 0 "
                    + ");";
            db.execSQL(sql);
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_history_user_day ON " + TABLE + "(userId,watchDay);");
            // recordWatch's update-or-insert depends on this unique index to keep a single row per
            // user and video.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_history_user_video ON " + TABLE + "(userId,videoId);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 升级到版本2：清空旧的 videoMenu 数据
            if (oldVersion < 2) {
                try {
                    db.execSQL("UPDATE " + TABLE + " SET videoMenu = NULL");
                } catch (Exception ignore) {
                }
            }
            // 升级到版本3：添加 client_uuid, update_time, sync_status 字段
            if (oldVersion < 3) {
                // Each step has its own try, so one failing ALTER, such as a column that already
                // exists, does not stop the later steps.
                try {
                    db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN client_uuid TEXT DEFAULT ''");
                } catch (Exception ignore) {
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN update_time INTEGER DEFAULT 0");
                } catch (Exception ignore) {
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN sync_status INTEGER DEFAULT 0");
                } catch (Exception ignore) {
                }
                try {
                    // Existing rows get update_time from watchTime, so this column is filled in
                    // the same way toContentValues fills it for new writes.
                    db.execSQL("UPDATE " + TABLE + " SET update_time=watchTime WHERE update_time=0 OR update_time IS NULL");
                } catch (Exception ignore) {
                }
            }
        }
    }
}
