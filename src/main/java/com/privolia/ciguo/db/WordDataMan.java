package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.privolia.ciguo.DailyPlanNetMan;
import com.privolia.ciguo.WordSync;
import com.privolia.ciguo.expose.EngVideoItem;
import com.privolia.ciguo.expose.WordItemWrapper;
import com.privolia.ciguo.user.UserDataMan;
import com.tormevex.base.util.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * 生词本（单例）：vocab.db 的 words 表与 daily_plan 表（表结构见 WordDbHelper）。
 * 所有读写都限定在当前账号（user_id；未登录为 ''）。
 */
public class WordDataMan {

    private static volatile WordDataMan sInstance;

    private final Context appContext;
    private final WordDbHelper dbHelper;

    /** 第 n 次复习后的间隔天数（n 从 1 起，超出取最后一项） */
    private static final int[] REVIEW_INTERVAL_DAYS = {1, 2, 4, 7, 15, 30};

    private WordDataMan(Context context) {
        appContext = context.getApplicationContext();
        dbHelper = new WordDbHelper(appContext);
    }

    public static WordDataMan getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WordDataMan.class) {
                if (sInstance == null) {
                    sInstance = new WordDataMan(context);
                }
            }
        }
        return sInstance;
    }

    public SQLiteDatabase getRawDb() {
        return dbHelper.getWritableDatabase();
    }

    // ==================== 公共小工具 ====================

    public String currentUserIdPublic() {
        return UserDataMan.getUserDataMan().getUserId();
    }

    public String todayStrPublic() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** 今天最后一毫秒 */
    public long endOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    /** 复习 reviewCount 次后的下次复习时间 */
    public long calcNextReviewTime(int reviewCount) {
        int idx = Math.max(0, Math.min(reviewCount, REVIEW_INTERVAL_DAYS.length) - 1);
        return System.currentTimeMillis() + REVIEW_INTERVAL_DAYS[idx] * 86400000L;
    }

    /** 生词本单词用本地 id，词书单词（book_learn）用负 id */
    public static long encodeId(WordItem word) {
        if (word == null) return 0;
        return word.bookState ? -word.id : word.id;
    }

    public WordItem getByEncodedId(long encodedId) {
        if (encodedId < 0) {
            return BookLearnMan.getInstance(appContext).getById(-encodedId);
        }
        return getById(encodedId);
    }

    // ==================== 查询 ====================

    public WordItem getById(long id) {
        List<WordItem> list = queryWords(WordDbHelper.COL_ID + "=? AND " + WordDbHelper.COL_USER_ID + "=?",
                new String[]{String.valueOf(id), uid()}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean contains(String word) {
        if (word == null) return false;
        Cursor c = getRawDb().rawQuery("SELECT 1 FROM " + WordDbHelper.TABLE
                        + " WHERE word=? COLLATE NOCASE AND user_id=? LIMIT 1",
                new String[]{word.trim(), uid()});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** words 全部在该账号生词本中（空列表为 false） */
    public boolean isAllIn(List<String> words, String userId) {
        if (words == null || words.isEmpty()) return false;
        for (String w : words) {
            if (w == null) continue;
            Cursor c = getRawDb().rawQuery("SELECT 1 FROM " + WordDbHelper.TABLE
                            + " WHERE word=? COLLATE NOCASE AND user_id=? LIMIT 1",
                    new String[]{w.trim(), userId});
            try {
                if (!c.moveToFirst()) return false;
            } finally {
                c.close();
            }
        }
        return true;
    }

    public List<WordItem> getAllWords(String userId) {
        return queryWords("user_id=?", new String[]{userId}, "create_time DESC", null);
    }

    public List<WordItem> getWordsByStatus(String userId, int status) {
        return queryWords("user_id=? AND learn_status=?", new String[]{userId, String.valueOf(status)},
                "create_time DESC", null);
    }

    public List<WordItem> getBySourceVideo(String sourceVideoId) {
        return getBySourceVideo(uid(), sourceVideoId);
    }

    public List<WordItem> getBySourceVideo(String userId, String sourceVideoId) {
        return queryWords("user_id=? AND source_video_id=?", new String[]{userId, sourceVideoId},
                "create_time DESC", null);
    }

    /** 该视频来源下已收藏单词（去空格、小写） */
    public Set<String> getWordSetBySourceVideo(String sourceVideoId) {
        Set<String> set = new HashSet<String>();
        for (WordItem w : getBySourceVideo(sourceVideoId)) {
            if (w.word != null) set.add(w.word.trim().toLowerCase());
        }
        return set;
    }

    /** 按来源视频统计单词数 */
    public Map<String, Integer> getWordCountGroupByVideo(String userId) {
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        Cursor c = getRawDb().rawQuery("SELECT source_video_id, COUNT(*) FROM " + WordDbHelper.TABLE
                + " WHERE user_id=? GROUP BY source_video_id", new String[]{userId});
        try {
            while (c.moveToNext()) {
                String key = c.isNull(0) ? "" : c.getString(0);
                map.put(key, c.getInt(1));
            }
        } finally {
            c.close();
        }
        return map;
    }

    /** 学过的单词：生词本与词书（按上次学习日倒序） */
    public List<WordItem> getLearnedWords() {
        List<WordItem> list = queryWords("user_id=? AND learn_status>=1 AND lastLearnDay IS NOT NULL AND lastLearnDay!=''",
                new String[]{uid()}, "lastLearnDay DESC, update_time DESC", null);
        Cursor c = getRawDb().rawQuery("SELECT DISTINCT lastLearnDay FROM " + WordDbHelper.TABLE_BOOK_LEARN
                + " WHERE user_id=?", new String[]{uid()});
        try {
            while (c.moveToNext()) list.addAll(BookLearnMan.getInstance(appContext).getLearnedWordsByDay(c.getString(0)));
        } finally {
            c.close();
        }
        list.sort((a, b) -> b.lastLearnDay.compareTo(a.lastLearnDay));
        return list;
    }

    public List<WordItem> getLearnedWordsByDay(String day) {
        return queryWords("user_id=? AND learn_status>=1 AND lastLearnDay=?",
                new String[]{uid(), day}, "update_time DESC", null);
    }

    /** 当天学过的单词：生词本与词书 */
    public List<WordItem> getSpellingWordsByDay(String day) {
        List<WordItem> list = getLearnedWordsByDay(day);
        list.addAll(BookLearnMan.getInstance(appContext).getLearnedWordsByDay(day));
        return list;
    }

    /** 待学新词（最早加入的在前） */
    public List<WordItem> getTodayNewWords(int limit) {
        return queryWords("user_id=? AND learn_status=0", new String[]{uid()},
                "create_time ASC", String.valueOf(limit));
    }

    /** 今天到期、今天还没复习过的单词：生词本与词书 */
    public List<WordItem> getTodayReviewWords(int limit) {
        List<WordItem> list = queryWords("user_id=? AND learn_status=1 AND next_review_time<=?"
                        + " AND (lastLearnDay IS NULL OR lastLearnDay!=?)",
                new String[]{uid(), String.valueOf(endOfToday()), todayStrPublic()},
                "next_review_time ASC", String.valueOf(limit));
        list.addAll(BookLearnMan.getInstance(appContext).getDueWords(limit - list.size()));
        return list;
    }

    /** 速刷分页 */
    public List<WordItem> getSpeedWordsPage(int start, int pageSize) {
        return queryWords("user_id=?", new String[]{uid()}, "create_time ASC",
                start + "," + pageSize);
    }

    public int getTotalCount() {
        return count("user_id=?", new String[]{uid()});
    }

    public int getMasteredCount() {
        return count("user_id=? AND learn_status=2", new String[]{uid()});
    }

    public int getWordCountByTimeRange(String userId, long start, long end) {
        return count("user_id=? AND create_time>=? AND create_time<=?",
                new String[]{userId, String.valueOf(start), String.valueOf(end)});
    }

    /** 截至今天（或昨天）连续有学习记录的天数（生词本与词书的上次学习日） */
    public int getStreakDays() {
        Set<String> days = new TreeSet<String>();
        String uid = uid();
        String[] tables = {WordDbHelper.TABLE, WordDbHelper.TABLE_BOOK_LEARN};
        for (String table : tables) {
            Cursor c = getRawDb().rawQuery("SELECT DISTINCT lastLearnDay FROM " + table
                    + " WHERE user_id=? AND lastLearnDay IS NOT NULL", new String[]{uid});
            try {
                while (c.moveToNext()) days.add(c.getString(0));
            } finally {
                c.close();
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar cal = Calendar.getInstance();
        if (!days.contains(sdf.format(cal.getTime()))) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        int streak = 0;
        while (days.contains(sdf.format(cal.getTime()))) {
            streak++;
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        return streak;
    }

    // ==================== 写入 ====================

    /** 只写本地；已存在（同一账号同一单词）时返回已有 id */
    public long addWordLocal(WordItem item) {
        if (item == null || item.word == null || item.word.trim().isEmpty()) return 0;
        long now = System.currentTimeMillis();
        ContentValues cv = toValues(item);
        cv.put(WordDbHelper.COL_USER_ID, uid());
        cv.put(WordDbHelper.COL_CREATE_TIME, item.createTime > 0 ? item.createTime : now);
        cv.put(WordDbHelper.COL_UPDATE_TIME, now);
        cv.put(WordDbHelper.COL_CLIENT_UUID, UUID.randomUUID().toString());
        cv.put(WordDbHelper.COL_SYNC_STATUS, 0);
        long id = getRawDb().insertWithOnConflict(WordDbHelper.TABLE, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        if (id <= 0) {
            Cursor c = getRawDb().rawQuery("SELECT _id FROM " + WordDbHelper.TABLE
                    + " WHERE word=? AND user_id=?", new String[]{item.word.trim(), uid()});
            try {
                id = c.moveToFirst() ? c.getLong(0) : 0;
            } finally {
                c.close();
            }
        }
        item.id = id;
        return id;
    }

    /** 加入生词本并推送到云端 */
    public long addWord(WordItem item) {
        boolean existed = item != null && contains(item.word);
        long id = addWordLocal(item);
        if (id > 0 && !existed) {
            WordSync.pushWord(appContext, item);
        }
        return id;
    }

    /** 批量加入，返回新加入的个数 */
    public int addWords(List<WordItem> items) {
        if (items == null) return 0;
        List<WordItem> added = new ArrayList<WordItem>();
        for (WordItem item : items) {
            if (item == null || item.word == null || contains(item.word)) continue;
            if (addWordLocal(item) > 0) added.add(item);
        }
        if (!added.isEmpty()) {
            WordSync.pushWords(appContext, added);
        }
        return added.size();
    }

    public void deleteByWordLocal(String word) {
        if (word == null) return;
        getRawDb().delete(WordDbHelper.TABLE, "word=? COLLATE NOCASE AND user_id=?",
                new String[]{word.trim(), uid()});
    }

    public void deleteByWord(String word) {
        if (word == null) return;
        List<WordItem> rows = queryWords("word=? COLLATE NOCASE AND user_id=?",
                new String[]{word.trim(), uid()}, null, null);
        deleteByWordLocal(word);
        for (WordItem w : rows) {
            WordSync.deleteWordRemote(appContext, w.word, null);
        }
    }

    public void deleteByIds(List<Long> ids) {
        if (ids == null) return;
        for (Long id : ids) {
            if (id == null) continue;
            WordItem w = getById(id);
            if (w == null) continue;
            getRawDb().delete(WordDbHelper.TABLE, "_id=? AND user_id=?",
                    new String[]{String.valueOf(id), uid()});
            WordSync.deleteWordRemote(appContext, w.word, null);
        }
    }

    /** 从该账号生词本中移除这些单词 */
    public void deleteAll(List<String> words, String userId) {
        if (words == null) return;
        for (String w : words) {
            if (w == null) continue;
            int n = getRawDb().delete(WordDbHelper.TABLE, "word=? COLLATE NOCASE AND user_id=?",
                    new String[]{w.trim(), userId});
            if (n > 0) {
                WordSync.deleteWordRemote(appContext, w.trim(), null);
            }
        }
    }

    public void updateLevels(long id, String levels) {
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_LEVELS, levels);
        getRawDb().update(WordDbHelper.TABLE, cv, "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
    }

    /**
     * 记一次今天学过：复习时 review_count 加 1（满 5 次为已掌握），新学时进入学习中；
     * 两者都按复习次数排下次复习时间。
     */
    public void markLearnedToday(long id, boolean isReview) {
        WordItem item = getById(id);
        if (item == null) return;
        int count = isReview ? item.reviewCount + 1 : Math.max(item.reviewCount, 1);
        int status = isReview && count >= 5 ? WordItem.STATUS_MASTERED : WordItem.STATUS_LEARNING;
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_LEARN_STATUS, status);
        cv.put(WordDbHelper.COL_REVIEW_COUNT, isReview ? count : item.reviewCount);
        cv.put(WordDbHelper.COL_NEXT_REVIEW, calcNextReviewTime(count));
        cv.put(WordDbHelper.COL_LAST_LEARN_DAY, todayStrPublic());
        cv.put(WordDbHelper.COL_UPDATE_TIME, System.currentTimeMillis());
        cv.put(WordDbHelper.COL_SYNC_STATUS, 0);
        getRawDb().update(WordDbHelper.TABLE, cv, "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
        WordSync.pushWordById(appContext, id);
    }

    /** 记一次今天学过：词书单词由 BookLearnMan 记（复习时 review_count 加 1） */
    public void markLearnedToday(WordItem item, boolean isReview) {
        if (!item.bookState) {
            markLearnedToday(item.id, isReview);
        } else if (isReview) {
            BookLearnMan.getInstance(appContext).creditReview(item.id);
        } else {
            BookLearnMan.getInstance(appContext).markLearnedToday(item.id);
        }
    }

    /** 更新生词本单词的学习状态 */
    public void updateLearnStatus(long id, int status) {
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_LEARN_STATUS, status);
        cv.put(WordDbHelper.COL_UPDATE_TIME, System.currentTimeMillis());
        cv.put(WordDbHelper.COL_SYNC_STATUS, 0);
        getRawDb().update(WordDbHelper.TABLE, cv, "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
        WordSync.pushWordById(appContext, id);
    }

    /** 新词学满三次：词书单词由 BookLearnMan 毕业，生词本单词记一次今天学过 */
    public void graduateNewWord(WordItem item) {
        if (item.bookState) {
            BookLearnMan.getInstance(appContext).graduate(item.id);
        } else {
            markLearnedToday(item.id, false);
        }
    }

    /** 今日计划计数：新学或复习加 1 */
    public void recordLearnToday(boolean isReview) {
        ensureTodayPlan();
        String col = isReview ? WordDbHelper.COL_PLAN_TODAY_REVIEW : WordDbHelper.COL_PLAN_TODAY_NEW;
        getRawDb().execSQL("UPDATE " + WordDbHelper.TABLE_PLAN + " SET " + col + "=" + col + "+1, "
                        + WordDbHelper.COL_PLAN_UPDATE_TIME + "=?, " + WordDbHelper.COL_SYNC_STATUS + "=0"
                        + " WHERE " + WordDbHelper.COL_PLAN_USER_ID + "=?",
                new Object[]{System.currentTimeMillis(), uid()});
        pushPlan();
    }

    public void markWordSynced(String word) {
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_SYNC_STATUS, 1);
        getRawDb().update(WordDbHelper.TABLE, cv, "word=? AND user_id=?", new String[]{word, uid()});
    }

    public void markWordsSynced(List<String> words) {
        if (words == null) return;
        for (String w : words) {
            if (w != null) markWordSynced(w);
        }
    }

    /** 用云端全量覆盖该账号的生词本（单事务） */
    public void replaceAllForUser(String userId, List<WordItemWrapper.WordItemRow> rows) {
        if (userId == null || rows == null || rows.isEmpty()) return;
        SQLiteDatabase db = getRawDb();
        db.beginTransaction();
        try {
            db.delete(WordDbHelper.TABLE, "user_id=?", new String[]{userId});
            for (WordItemWrapper.WordItemRow r : rows) {
                if (r == null || r.word == null) continue;
                ContentValues cv = new ContentValues();
                cv.put(WordDbHelper.COL_USER_ID, userId);
                cv.put(WordDbHelper.COL_WORD, r.word);
                cv.put(WordDbHelper.COL_PHONETIC, r.phonetic);
                cv.put(WordDbHelper.COL_DEFINITION, r.definition);
                cv.put(WordDbHelper.COL_EXAMPLE_EN, r.exampleEn);
                cv.put(WordDbHelper.COL_EXAMPLE_ZH, r.exampleZh);
                cv.put(WordDbHelper.COL_SOURCE_VIDEO_ID, r.sourceVideoId);
                cv.put(WordDbHelper.COL_SOURCE_TITLE, r.sourceTitle);
                cv.put(WordDbHelper.COL_LEARN_STATUS, r.learnStatus);
                cv.put(WordDbHelper.COL_REVIEW_COUNT, r.reviewCount);
                cv.put(WordDbHelper.COL_NEXT_REVIEW, r.nextReviewTime);
                cv.put(WordDbHelper.COL_LAST_LEARN_DAY, r.lastLearnDay);
                cv.put(WordDbHelper.COL_LEVELS, r.levels);
                cv.put(WordDbHelper.COL_VIDEO_ITEM, r.videoItem);
                cv.put(WordDbHelper.COL_CREATE_TIME, r.createTime);
                cv.put(WordDbHelper.COL_UPDATE_TIME, r.updateTime);
                cv.put(WordDbHelper.COL_CLIENT_UUID, r.clientUuid == null ? "" : r.clientUuid);
                cv.put(WordDbHelper.COL_SYNC_STATUS, 1);
                db.insertWithOnConflict(WordDbHelper.TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ==================== 每日计划 ====================

    public int getDailyPlanCount() {
        Cursor c = getRawDb().rawQuery("SELECT " + WordDbHelper.COL_PLAN_DAILY_COUNT + " FROM "
                        + WordDbHelper.TABLE_PLAN + " WHERE " + WordDbHelper.COL_PLAN_USER_ID + "=? LIMIT 1",
                new String[]{uid()});
        try {
            return c.moveToFirst() ? c.getInt(0) : 10;
        } finally {
            c.close();
        }
    }

    public void setDailyPlanCount(int count) {
        ensurePlanRow();
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_PLAN_DAILY_COUNT, count);
        cv.put(WordDbHelper.COL_PLAN_UPDATE_TIME, System.currentTimeMillis());
        cv.put(WordDbHelper.COL_SYNC_STATUS, 0);
        getRawDb().update(WordDbHelper.TABLE_PLAN, cv, WordDbHelper.COL_PLAN_USER_ID + "=?", new String[]{uid()});
        pushPlan();
    }

    /** 当前计划与今日进度推送到云端 */
    private void pushPlan() {
        int[] today = getTodayProgress();
        DailyPlanNetMan.getInstance().pushPlan(appContext, todayStrPublic(), getDailyPlanCount(), today[0], today[1]);
    }

    /** [0] 今日新学数，[1] 今日复习数 */
    public int[] getTodayProgress() {
        int[] result = new int[]{0, 0};
        Cursor c = getRawDb().rawQuery("SELECT " + WordDbHelper.COL_PLAN_TODAY_NEW + ", "
                        + WordDbHelper.COL_PLAN_TODAY_REVIEW + " FROM " + WordDbHelper.TABLE_PLAN
                        + " WHERE " + WordDbHelper.COL_PLAN_USER_ID + "=? AND " + WordDbHelper.COL_PLAN_DATE + "=? LIMIT 1",
                new String[]{uid(), todayStrPublic()});
        try {
            if (c.moveToFirst()) {
                result[0] = c.getInt(0);
                result[1] = c.getInt(1);
            }
        } finally {
            c.close();
        }
        return result;
    }

    /** 用云端计划覆盖本地（当前账号） */
    public void restorePlanFromCloud(String planDate, int dailyCount, int todayNew, int todayReview) {
        ensurePlanRow();
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_PLAN_DATE, planDate);
        cv.put(WordDbHelper.COL_PLAN_DAILY_COUNT, dailyCount);
        cv.put(WordDbHelper.COL_PLAN_TODAY_NEW, todayNew);
        cv.put(WordDbHelper.COL_PLAN_TODAY_REVIEW, todayReview);
        cv.put(WordDbHelper.COL_PLAN_UPDATE_TIME, System.currentTimeMillis());
        cv.put(WordDbHelper.COL_SYNC_STATUS, 1);
        getRawDb().update(WordDbHelper.TABLE_PLAN, cv, WordDbHelper.COL_PLAN_USER_ID + "=?", new String[]{uid()});
    }

    // ==================== 内部 ====================

    /** 该账号的计划行（每账号一行），没有则按默认值建一行 */
    private void ensurePlanRow() {
        if (count(WordDbHelper.TABLE_PLAN, WordDbHelper.COL_PLAN_USER_ID + "=?", new String[]{uid()}) > 0) return;
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_PLAN_USER_ID, uid());
        cv.put(WordDbHelper.COL_PLAN_DAILY_COUNT, 10);
        cv.put(WordDbHelper.COL_CLIENT_UUID, UUID.randomUUID().toString());
        cv.put(WordDbHelper.COL_PLAN_UPDATE_TIME, System.currentTimeMillis());
        getRawDb().insert(WordDbHelper.TABLE_PLAN, null, cv);
    }

    /** 计划行的日期换到今天时清零今日计数 */
    private void ensureTodayPlan() {
        ensurePlanRow();
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_PLAN_DATE, todayStrPublic());
        cv.put(WordDbHelper.COL_PLAN_TODAY_NEW, 0);
        cv.put(WordDbHelper.COL_PLAN_TODAY_REVIEW, 0);
        getRawDb().update(WordDbHelper.TABLE_PLAN, cv,
                WordDbHelper.COL_PLAN_USER_ID + "=? AND (" + WordDbHelper.COL_PLAN_DATE + " IS NULL OR "
                        + WordDbHelper.COL_PLAN_DATE + "!=?)",
                new String[]{uid(), todayStrPublic()});
    }

    private String uid() {
        return currentUserIdPublic();
    }

    private int count(String selection, String[] args) {
        return count(WordDbHelper.TABLE, selection, args);
    }

    private int count(String table, String selection, String[] args) {
        Cursor c = getRawDb().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + selection, args);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private ContentValues toValues(WordItem item) {
        ContentValues cv = new ContentValues();
        cv.put(WordDbHelper.COL_WORD, item.word.trim());
        cv.put(WordDbHelper.COL_PHONETIC, item.phonetic);
        cv.put(WordDbHelper.COL_DEFINITION, item.definition);
        cv.put(WordDbHelper.COL_EXAMPLE_EN, item.exampleEn);
        cv.put(WordDbHelper.COL_EXAMPLE_ZH, item.exampleZh);
        cv.put(WordDbHelper.COL_SOURCE_VIDEO_ID, item.sourceVideoId);
        cv.put(WordDbHelper.COL_SOURCE_TITLE, item.sourceTitle);
        cv.put(WordDbHelper.COL_LEARN_STATUS, item.learnStatus);
        cv.put(WordDbHelper.COL_REVIEW_COUNT, item.reviewCount);
        cv.put(WordDbHelper.COL_NEXT_REVIEW, item.nextReviewTime);
        cv.put(WordDbHelper.COL_LAST_LEARN_DAY, item.lastLearnDay);
        cv.put(WordDbHelper.COL_LEVELS, item.levels);
        cv.put(WordDbHelper.COL_VIDEO_ITEM, item.videoItem == null ? null : GsonUtil.toJson(item.videoItem));
        return cv;
    }

    private List<WordItem> queryWords(String selection, String[] args, String orderBy, String limit) {
        List<WordItem> list = new ArrayList<WordItem>();
        Cursor c = getRawDb().query(WordDbHelper.TABLE, null, selection, args, null, null, orderBy, limit);
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally {
            c.close();
        }
        return list;
    }

    private WordItem fromCursor(Cursor c) {
        WordItem item = new WordItem();
        item.id = c.getLong(c.getColumnIndexOrThrow(WordDbHelper.COL_ID));
        item.word = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_WORD));
        item.phonetic = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_PHONETIC));
        item.definition = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_DEFINITION));
        item.exampleEn = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_EXAMPLE_EN));
        item.exampleZh = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_EXAMPLE_ZH));
        item.sourceVideoId = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_SOURCE_VIDEO_ID));
        item.sourceTitle = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_SOURCE_TITLE));
        item.learnStatus = c.getInt(c.getColumnIndexOrThrow(WordDbHelper.COL_LEARN_STATUS));
        item.reviewCount = c.getInt(c.getColumnIndexOrThrow(WordDbHelper.COL_REVIEW_COUNT));
        item.nextReviewTime = c.getLong(c.getColumnIndexOrThrow(WordDbHelper.COL_NEXT_REVIEW));
        item.createTime = c.getLong(c.getColumnIndexOrThrow(WordDbHelper.COL_CREATE_TIME));
        item.updateTime = c.getLong(c.getColumnIndexOrThrow(WordDbHelper.COL_UPDATE_TIME));
        item.lastLearnDay = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_LAST_LEARN_DAY));
        item.levels = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_LEVELS));
        String videoItem = c.getString(c.getColumnIndexOrThrow(WordDbHelper.COL_VIDEO_ITEM));
        if (!TextUtils.isEmpty(videoItem)) {
            try {
                item.videoItem = GsonUtil.fromJson(videoItem, EngVideoItem.class);
            } catch (Exception ignored) {
            }
        }
        return item;
    }
}
