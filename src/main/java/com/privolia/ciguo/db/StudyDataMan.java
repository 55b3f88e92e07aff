/*
 * Stores each user's study records for video series in the SQLite table study_items, through one
 * process-wide instance. The table holds subscriptions, watch progress, three scores, and a JSON
 * array text of episodes whose quiz is done. Every lookup or update keyed by video_id adds a
 * user_id filter when curUserId() is above 0, and matches by video_id alone otherwise. Marking a
 * quiz done subscribes first, then appends the episode to the JSON array, then asks StudyDramaSync
 * to refresh. replaceAllForUser rebuilds the table from server rows and keeps local non-zero
 * scores and quiz history where the server sent none.
 */
package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privolia.ciguo.StudyDramaSync;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.expose.StudyDramaWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

/**
 * 学习数据管理类
 * 提供 StudyItem 的增删改查 + 按剧集学习（进度/分数）
 */
public class StudyDataMan {

    /**
     * Every method gets its readable or writable database from this helper; none keeps a database
     * handle of its own.
     */
    private final StudyDbHelper dbHelper;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive; it is also handed to StudyDramaSync.
     */
    private final Context appContext;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile StudyDataMan sInstance;

    /**
     * Projection used by every query that builds a StudyItem through fromCursor.
     * quiz_done_episodes, extras, sync_status and client_uuid are absent, so items read this way
     * never carry them. A name removed here makes getColumnIndexOrThrow in fromCursor throw.
     */
    private static final String[] LIGHT_COLS = new String[]{
        "_id", "video_id", "title", "cover_url", "level",
        "total_episodes", "watched_episode", "progress_percent",
        "word_score", "read_score", "quiz_score", "create_time", "update_time", "user_id"
    };

    /** 当前登录用户 id，未登录或出错时返回 0 */
    private long curUserId() {
        // Each call reads the current user afresh. A null user or any exception gives 0, and
        // callers treat 0 as "no user" and drop the user_id filter.
        try {
            User u = UserDataMan.getUserDataMan().getUser();
            if (u == null) return 0L;
            return u.getUserId();
        } catch (Exception ignore) {
            return 0L;
        }
    }

    private StudyDataMan(Context context) {
        // Context from the first getInstance call only; later calls ignore their argument.
        appContext = context.getApplicationContext();
        dbHelper = new StudyDbHelper(appContext);
    }

    public static StudyDataMan getInstance(Context context) {
        // Outer check skips locking once the instance exists; the inner check stops two threads
        // that both passed the outer one from building two instances.
        if (sInstance == null) {
            synchronized (StudyDataMan.class) {
                if (sInstance == null) {
                    sInstance = new StudyDataMan(context);
                }
            }
        }
        return sInstance;
    }

    /** 返回可写的底层数据库 */
    public SQLiteDatabase getRawDb() {
        return dbHelper.getWritableDatabase();
    }

    // ========== 按剧集学习（学习单词/阅读/测验相关） ==========
    public boolean isEpisodeQuizDone(String videoId, String episode) {
        // Null arguments answer false without a query.
        if (videoId == null || episode == null) return false;
        // readDoneArray yields an empty array for a missing row, empty text or unparsable JSON, so
        // the loop simply finds nothing.
        JSONArray arr = readDoneArray(dbHelper.getReadableDatabase(), videoId);
        // Entries are stored trimmed by markEpisodeQuizDone, so trimming here lets " 3 " match a
        // stored "3".
        String t = episode.trim();
        for (int i=0;i<arr.length();i++) {
            // optString turns a numeric entry such as 3 into "3", so numbers and strings in the
            // array compare alike.
            if (t.equals(String.valueOf(arr.optString(i)))) return true;
        }
        return false;
    }

    /**
     * synchronized so two marks on the shared instance cannot both read the old array and
     * overwrite each other's append.
     */
    public synchronized void markEpisodeQuizDone(EngVideoMenu menu, String episode) {
        if (menu == null || menu.getDigest() == null) return;
        if (episode == null || episode.trim().isEmpty()) return;
        String digest = menu.getDigest();

        // 学了即自动订阅
        if (!isSubscribed(digest)) {
            // The update below only changes an existing row. subscribe returns -1 without writing
            // when no user is logged in, and any exception is swallowed. In those cases only a row
            // that already exists gets the episode.
            try { subscribe(menu); } catch (Exception ignore) {}
        }

        // JSON 数组 append，去重
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Reads the current array through the writable handle so the duplicate check and the write
        // use the same database.
        JSONArray arr = readDoneArray(db, digest);
        String t = episode.trim();
        boolean exists = false;
        for (int i=0;i<arr.length();i++) {
            if (t.equals(String.valueOf(arr.optString(i)))) { exists = true; break; }
        }
        // Example: stored ["1","2"]. Episode " 2 " leaves it unchanged; episode "3" makes
        // ["1","2","3"].
        if (!exists) arr.put(t);
        ContentValues v = new ContentValues();
        v.put("quiz_done_episodes", arr.toString());
        v.put("update_time", System.currentTimeMillis());
        String where = (curUserId() > 0) ? "video_id=? and user_id=?" : "video_id=?";
        String[] args = (curUserId() > 0) ? new String[]{digest, String.valueOf(curUserId())} : new String[]{digest};
        // Rows affected are not checked; with no matching row the episode is silently not
        // recorded.
        db.update("study_items", v, where, args);

        // 测验提交后同步刷新订阅
        try {
            if (menu.getDigest() != null) {
                StudyItem cur = getByVideoId(menu.getDigest());
                // Uses the stored watched episode when above 0, otherwise 1, as the count passed
                // to the refresh.
                int w = (cur != null && cur.watchedEpisode > 0) ? cur.watchedEpisode : 1;
                // Any failure of the refresh is swallowed, so the local mark stands whatever the
                // sync does.
                StudyDramaSync.refreshSubscription(appContext, menu, w, null);
            }
        } catch (Exception ignore) {}
    }

    /**
     * Returns the raw JSON text, or "" for a null id, no row, a null column or any error while
     * querying.
     */
    public String getQuizDoneEpisodesJson(String videoId) {
        if (videoId == null) return "";
        Cursor c = null;
        try {
            String where = "video_id=?";
            String[] args = new String[]{videoId};
            if (curUserId() > 0) {
                where += " AND user_id=?";
                args = new String[]{videoId, String.valueOf(curUserId())};
            }
            c = dbHelper.getReadableDatabase().rawQuery(
                "SELECT quiz_done_episodes FROM study_items WHERE " + where, args);
            // Only the first matching row is read if several exist.
            if (c.moveToFirst()) {
                String s = c.getString(0);
                return s != null ? s : "";
            }
        } catch (Exception ignore) {
        } finally {
            if (c != null) c.close();
        }
        return "";
    }

    /**
     * Always returns a usable array: no row, null or blank text, and malformed JSON (its exception
     * is caught) all give a new empty array.
     */
    private JSONArray readDoneArray(SQLiteDatabase db, String videoId) {
        Cursor c = null;
        try {
            String where = "video_id=?";
            String[] args = new String[]{videoId};
            if (curUserId() > 0) {
                where += " AND user_id=?";
                args = new String[]{videoId, String.valueOf(curUserId())};
            }
            c = db.rawQuery("SELECT quiz_done_episodes FROM study_items WHERE " + where, args);
            if (c.moveToFirst()) {
                String s = c.getString(0);
                if (s != null && !s.trim().isEmpty()) return new JSONArray(s);
            }
        } catch (Exception ignore) {
        } finally {
            if (c != null) c.close();
        }
        return new JSONArray();
    }

    // ==================== 订阅相关 ====================

    /** 订阅功能 */
    public long subscribe(EngVideoMenu menu) {
        // Subscribes with 1 episode watched.
        return subscribe(menu, 1);
    }
    
    /** 订阅功能（记录传入的观看集数） */
    public long subscribe(EngVideoMenu menu, int watchedEpisode) {
        // Builds a fresh record from the menu; scores start at 0 and both times at now.
        StudyItem item = new StudyItem();
        item.videoId = menu.getDigest();
        item.title = menu.getName();
        item.coverUrl = menu.getImgUrl();
        item.level = menu.getLevel();
        item.totalEpisodes = (menu.getDatas() != null) ? menu.getDatas().size() : 0;
        item.watchedEpisode = watchedEpisode;
        // Example: 3 watched of 8 gives 0.375 * 100 = 37 after the int cast; 10 of 8 is capped at
        // 100; 0 total episodes gives 0 instead of dividing.
        item.progressPercent = (item.totalEpisodes != 0) ? Math.min(100, (int)(((float)watchedEpisode / item.totalEpisodes)*100)) : 0;
        item.wordScore = 0;
        item.readScore = 0;
        item.quizScore = 0;
        item.createTime = System.currentTimeMillis();
        item.updateTime = System.currentTimeMillis();
        // Unlike curUserId this lookup is not wrapped, so an exception from UserDataMan reaches
        // the caller.
        User user = UserDataMan.getUserDataMan().getUser();
        item.user = user;
        // Without a user nothing is written and -1 is returned, the same value
        // insertWithOnConflict uses for failure.
        if (user == null){
            // 未登录用户，无法存储
            return -1;
        }else{
            item.userId = user.getUserId();
        }
        return subscribeStudyItem(item);
    }

    /** 保存订阅信息 */
    public long subscribeStudyItem(StudyItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint deletes the conflicting
        // row and inserts this one. Returns the new row id, or -1 on error. Each call also gets a
        // new client_uuid from toContentValues.
        return db.insertWithOnConflict("study_items", null, toContentValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 取消订阅 */
    public int unsubscribe(String videoId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 已登录时只删除当前用户的记录
        if (curUserId() > 0) {
            return db.delete("study_items", "video_id=? and user_id=?", new String[]{videoId, String.valueOf(curUserId())});
        } else {
            return db.delete("study_items", "video_id=?", new String[]{videoId});
        }
    }

    /** 判断是否已订阅? */
    public boolean isSubscribed(String videoId) {
        // Fetches only _id, since existence is all that is needed.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 已登录时只查当前用户的记录
        Cursor cursor = (curUserId() > 0) ?
            db.query("study_items", new String[]{"_id"}, "video_id=? and user_id=?", new String[]{videoId, String.valueOf(curUserId())}, null, null, null) :
            db.query("study_items", new String[]{"_id"}, "video_id=?", new String[]{videoId}, null, null, null);
        try {
            // Any matching row counts as subscribed; the cursor is closed even if counting throws.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    // ==================== CRUD 方法 ====================

    /** [C] 批量插入学习记录，返回成功插入的条数 */
    public int subscribeBatch(List<StudyItem> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // All inserts share one transaction. An exception skips setTransactionSuccessful, so
        // endTransaction rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (StudyItem item : items) {
                long id = db.insertWithOnConflict("study_items", null, toContentValues(item), SQLiteDatabase.CONFLICT_REPLACE);
                // Rows whose insert returned -1 are left out of the count but do not stop the
                // batch.
                if (id != -1) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** 用服务器数据替换本地全部记录，服务器缺失的分数和测验历史用本地数据兜底 */
    public void replaceAllForUser(String userId, List<StudyDramaWrapper.StudyDramaRow> rows) {
        // A null id returns before the database is touched.
        if (userId == null) return;
        long uid = 0L;
        // A non-numeric id becomes 0, so the snapshot below reads rows stored under user_id 0.
        try { uid = Long.parseLong(userId); } catch (Exception ignore) { uid = 0L; }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // 先读本地 study_items(user_id=uid) 的 word/read/quiz_score + 测验历史
            // 用于偶发服务器分数丢失时兜底保护
            Map<String, int[]> localScores = new HashMap<String, int[]>();
            Map<String, String> localQuizDone = new HashMap<String, String>();
            Cursor c = db.query("study_items",
                new String[]{"video_id", "word_score", "read_score", "quiz_score", "quiz_done_episodes"},
                "user_id=?", new String[]{String.valueOf(uid)}, null, null, null);
            try {
                while (c.moveToNext()) {
                    localScores.put(c.getString(0),
                        new int[]{c.getInt(1), c.getInt(2), c.getInt(3)});
                    String qd = c.getString(4);
                    // Blank history is not recorded, so it cannot stand in for a missing server
                    // value later.
                    if (qd != null && qd.trim().length() > 0) {
                        localQuizDone.put(c.getString(0), qd);
                    }
                }
            } finally { c.close(); }

            // 清空本地缓存
            db.delete("study_items", null, null);
            // A null list commits the emptied table and returns.
            if (rows == null) { db.setTransactionSuccessful(); return; }
            // 写入服务器记录
            for (StudyDramaWrapper.StudyDramaRow row : rows) {
                // Rows without a video_id are skipped because they could not be matched or looked
                // up later.
                if (row == null || row.videoId == null) continue;
                // 服务器分数 0 且本地非 0 → 视为服务器丢失，用本地兜底（避免数据回退）
                int ws = row.wordScore;
                int rs = row.readScore;
                int qs = row.quizScore;
                int[] loc = localScores.get(row.videoId);
                if (loc != null) {
                    // Only a server 0 is replaced. Example: server word 0 with local 85 stores 85;
                    // server 60 with local 85 stores 60.
                    if (ws == 0 && loc[0] > 0) ws = loc[0];
                    if (rs == 0 && loc[1] > 0) rs = loc[1];
                    if (qs == 0 && loc[2] > 0) qs = loc[2];
                }
                ContentValues v = new ContentValues();
                v.put("user_id", uid);
                v.put("video_id", row.videoId);
                v.put("title", row.title);
                v.put("cover_url", row.coverUrl);
                v.put("level", row.level);
                v.put("total_episodes", row.totalEpisodes);
                v.put("watched_episode", row.watchedEpisode);
                v.put("progress_percent", row.progressPercent);
                v.put("word_score", ws);
                v.put("read_score", rs);
                v.put("quiz_score", qs);
                v.put("extras", row.extras);
                v.put("create_time", row.createTime);
                v.put("update_time", row.updateTime);
                // Each server row is written with sync_status 1; toContentValues never sets this
                // column.
                v.put("sync_status", 1);
                // 测验历史若服务器缺失，用本地兜底
                String qd = row.quizDoneEpisodes;
                // Null or blank server history falls back to the snapshot, which may itself be
                // absent and store null.
                if (qd == null || qd.trim().length() == 0) {
                    qd = localQuizDone.get(row.videoId);
                }
                v.put("quiz_done_episodes", qd);
                db.insertWithOnConflict("study_items", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Commits delete and inserts together. Any exception before this point rolls
            // everything back, leaving the old rows in place.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** [R] 按 id 查询单条，不存在返回 null */
    public StudyItem getById(long id) {
        // Looks up by primary key only, with no user filter.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query("study_items", LIGHT_COLS,
                "_id=?", new String[]{String.valueOf(id)},
                null, null, null);
        try {
            if (c.moveToFirst()) return fromCursor(c);
            return null;
        } finally {
            c.close();
        }
    }

    /** [R] 查询全部学习记录，按更新时间降序 */
    public List<StudyItem> getAll(long userId) {
        // Filters by the userId argument rather than by curUserId().
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<StudyItem> list = new ArrayList<>();
        Cursor c = db.query("study_items", LIGHT_COLS,
                "user_id = ?", new String[]{String.valueOf(userId)},
                null, null,
                "update_time DESC");
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally {
            c.close();
        }
        return list;
    }

    /** [R] 按 level 筛选，按更新时间降序 */
    public List<StudyItem> getByLevel(String level) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<StudyItem> list = new ArrayList<>();
        Cursor c = db.query("study_items", LIGHT_COLS,
                "level=?", new String[]{level},
                null, null,
                "update_time DESC");
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally {
            c.close();
        }
        return list;
    }

    /** [R] 按标题模糊查询，返回轻量列表 */
    public List<StudyItem> searchByTitle(String keyword) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<StudyItem> list = new ArrayList<>();
        // The keyword is wrapped in % for a substring match; % or _ inside it also act as LIKE
        // wildcards. There is no user filter.
        Cursor c = db.query("study_items", LIGHT_COLS,
                "title LIKE ?", new String[]{"%" + keyword + "%"},
                null, null,
                "update_time DESC");
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally {
            c.close();
        }
        return list;
    }

    /** [R] 按 video_id 查询当前剧集，不存在返回 null */
    public StudyItem getByVideoId(String videoId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // With a user, matches that user's row; otherwise any row for the video. Only the first
        // row is returned.
        Cursor c = (curUserId()>0) ? db.query("study_items", LIGHT_COLS,
                "video_id=? and user_id=?", new String[]{videoId, String.valueOf(curUserId())},
                null, null, null) : db.query("study_items", LIGHT_COLS,
                "video_id=?", new String[]{videoId},
                null, null, null);
        try {
            if (c.moveToFirst()) return fromCursor(c);
            return null;
        } finally {
            c.close();
        }
    }

    /** 获取在 db 中保存的所有订阅数 */
    public int getCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Counts all rows in the table, whatever their user_id.
        Cursor c = db.rawQuery(
                "SELECT COUNT(*) FROM study_items", null);
        try {
            if (c.moveToFirst()) return c.getInt(0);
            return 0;
        } finally {
            c.close();
        }
    }

    /** 分页查询 db 中订阅的记录 */
    public List<StudyItem> getPage(int page, int pageSize) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<StudyItem> list = new ArrayList<>();
        // page counts from 0. Example: page 2, pageSize 20 gives offset 40 and limit "40,20", rows
        // 41 to 60 by newest update.
        int offset = page * pageSize;
        Cursor c = db.query("study_items", LIGHT_COLS,
                null, null, null, null,
                "update_time DESC",
                offset + "," + pageSize);
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally {
            c.close();
        }
        return list;
    }

    /** [U] 更新学习记录，返回受影响行数 */
    public int update(StudyItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Sets updateTime to now before toContentValues, so the stored update_time always moves
        // forward.
        item.updateTime = System.currentTimeMillis();
        // Writes every mapped column, including user_id from the item and a new client_uuid;
        // columns outside that mapping keep their values.
        return db.update("study_items", toContentValues(item),
                (curUserId()>0)?"video_id=? and user_id=?":"video_id=?", (curUserId()>0)?new String[]{item.videoId, String.valueOf(curUserId())}:new String[]{item.videoId});
    }

    /** [U] 只更新进度 */
    public int updateProgress(String videoId, int watchedEpisode, int progressPercent) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only these three columns change; scores and quiz history stay as stored.
        ContentValues cv = new ContentValues();
        cv.put("watched_episode",   watchedEpisode);
        cv.put("progress_percent",  progressPercent);
        cv.put("update_time",       System.currentTimeMillis());
        return db.update("study_items", cv,
                (curUserId()>0)?"video_id=? and user_id=?":"video_id=?", (curUserId()>0)?new String[]{videoId, String.valueOf(curUserId())}:new String[]{videoId});
    }

    /** [U] 只更新进度和分数 */
    public int updateProgressAndScores(String videoId, int watchedEpisode, int progressPercent,
                                       int wordScore, int readScore, int quizScore) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("watched_episode",   watchedEpisode);
        cv.put("progress_percent",  progressPercent);
        cv.put("word_score",        wordScore);
        cv.put("read_score",        readScore);
        cv.put("quiz_score",        quizScore);
        cv.put("update_time",       System.currentTimeMillis());
        return db.update("study_items", cv,
                (curUserId()>0)?"video_id=? and user_id=?":"video_id=?", (curUserId()>0)?new String[]{videoId, String.valueOf(curUserId())}:new String[]{videoId});
    }

    /** [U] 只更新分数字段 */
    public int updateScores(String videoId, int wordScore, int readScore, int quizScore) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("word_score",  wordScore);
        cv.put("read_score",  readScore);
        cv.put("quiz_score",  quizScore);
        cv.put("update_time", System.currentTimeMillis());
        return db.update("study_items", cv,
                (curUserId()>0)?"video_id=? and user_id=?":"video_id=?", (curUserId()>0)?new String[]{videoId, String.valueOf(curUserId())}:new String[]{videoId});
    }

    /** 更新订阅进度，没有记录时新增订阅并返回 -2 */
    public int updateSubscribe(EngVideoMenu menu, int watchedEpisode) {
        String videoId = menu.getDigest();
        int totalEpisodes = (menu.getDatas() != null) ? menu.getDatas().size() : 0;
        // Same rounding and cap as subscribe: 5 of 8 gives 62, and 0 total gives 0.
        int progressPercent = (totalEpisodes > 0) ? Math.min(100, (int)(((float)watchedEpisode / totalEpisodes)*100)) : 0;

        // 检查现有记录，保证 watchedEpisode 和 progressPercent 不减少
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // getByVideoId runs its own query with the same user scoping as the update below.
        StudyItem existingItem = getByVideoId(videoId);
        if (existingItem != null) {
            // 保证观看集数只增不减
            watchedEpisode = Math.max(watchedEpisode, existingItem.watchedEpisode);
            // 保证进度只增不减
            progressPercent = Math.max(progressPercent, existingItem.progressPercent);
        }

        // 执行更新
        ContentValues cv = new ContentValues();
        cv.put("watched_episode",   watchedEpisode);
        cv.put("progress_percent",  progressPercent);
        cv.put("update_time",       System.currentTimeMillis());
        // Both branches run the same user-scoped update; r is the number of rows changed.
        int r = (curUserId()>0)?
            db.update("study_items", cv, (curUserId()>0)?"video_id=? and user_id=?":"video_id=?", (curUserId()>0)?new String[]{videoId, String.valueOf(curUserId())}:new String[]{videoId}):
            db.update("study_items", cv, (curUserId()>0)?"video_id=? and user_id=?":"video_id=?", (curUserId()>0)?new String[]{videoId, String.valueOf(curUserId())}:new String[]{videoId});

        // With no row changed, a new subscription is created with the incoming count. -2 is
        // returned even when subscribe returns -1 without writing.
        if (r == 0) {
            // 没有现存记录，需要新加记录
            subscribe(menu, watchedEpisode);
            return -2;
        }
        return r;
    }

    /** [D] 按 id 删除，返回受影响行数 */
    public int deleteById(long id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes by primary key with no user filter.
        return db.delete("study_items", "_id=?", new String[]{String.valueOf(id)});
    }

    /** [D] 按 id 集合删除 */
    public int deleteByIds(List<Long> ids) {
        // A null or empty list returns 0 without opening the database.
        if (ids == null || ids.isEmpty()) return 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Builds one placeholder per id. Example: 3 ids give "?,?,?" with args holding their
        // string forms.
        StringBuilder placeholders = new StringBuilder();
        String[] args = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) placeholders.append(",");
            placeholders.append("?");
            args[i] = String.valueOf(ids.get(i));
        }
        // The delete runs in a transaction and is committed only if it completes without an
        // exception.
        db.beginTransaction();
        try {
            int count = db.delete("study_items", "_id IN (" + placeholders + ")", args);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /** [D] 清空全表 */
    public int deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row regardless of user and returns how many went.
        return db.delete("study_items", null, null);
    }

    // ==================== 工具方法 ====================

    /** 将 Cursor 转换为 StudyItem */
    private StudyItem fromCursor(Cursor c) {
        // Reads only the LIGHT_COLS columns. Fields outside them, such as the User object, keep
        // their defaults.
        StudyItem item = new StudyItem();
        item.id            = c.getLong  (c.getColumnIndexOrThrow("_id"));
        item.videoId       = c.getString(c.getColumnIndexOrThrow("video_id"));
        item.title         = c.getString(c.getColumnIndexOrThrow("title"));
        item.coverUrl      = c.getString(c.getColumnIndexOrThrow("cover_url"));
        item.level         = c.getString(c.getColumnIndexOrThrow("level"));
        item.totalEpisodes     = c.getInt(c.getColumnIndexOrThrow("total_episodes"));
        item.watchedEpisode    = c.getInt(c.getColumnIndexOrThrow("watched_episode"));
        item.progressPercent   = c.getInt(c.getColumnIndexOrThrow("progress_percent"));
        item.wordScore     = c.getInt(c.getColumnIndexOrThrow("word_score"));
        item.readScore     = c.getInt(c.getColumnIndexOrThrow("read_score"));
        item.quizScore     = c.getInt(c.getColumnIndexOrThrow("quiz_score"));
        item.createTime    = c.getLong(c.getColumnIndexOrThrow("create_time"));
        item.updateTime    = c.getLong(c.getColumnIndexOrThrow("update_time"));
        item.userId        = c.getLong(c.getColumnIndexOrThrow("user_id"));
        return item;
    }

    /** 将 StudyItem 转换为 ContentValues */
    private ContentValues toContentValues(StudyItem item) {
        ContentValues cv = new ContentValues();
        cv.put("video_id",          item.videoId);
        cv.put("title",             item.title);
        cv.put("cover_url",         item.coverUrl);
        cv.put("level",             item.level);
        cv.put("total_episodes",    item.totalEpisodes);
        cv.put("watched_episode",   item.watchedEpisode);
        cv.put("progress_percent",  item.progressPercent);
        cv.put("word_score",        item.wordScore);
        cv.put("read_score",        item.readScore);
        cv.put("quiz_score",        item.quizScore);
        cv.put("create_time",       item.createTime);
        cv.put("user_id",           item.userId);
        long nowMs = System.currentTimeMillis();
        // Keeps a positive updateTime and uses now for 0 or below, so a new row never stores a
        // zero update time.
        cv.put("update_time",       item.updateTime > 0 ? item.updateTime : nowMs);
        // 客户端生成的唯一标识
        cv.put("client_uuid", UUID.randomUUID().toString().replace("-", ""));
        return cv;
    }
}
