package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privolia.ciguo.expose.StudyStatWrapper;
import com.privolia.ciguo.user.UserDataMan;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 每日学习统计（单例），表 daily_stat：一个账号一天一行（day 为 yyyyMMdd）。
 * 复习结果（认识/模糊/不认识、7 天以上未复习仍认识）、新学数、首次认识数、学习时长、累计已学词数、难词列表。
 */
public class StudyStatMan {

    private static volatile StudyStatMan sInstance;

    private final Context appContext;
    private final DbHelper dbHelper;

    private StudyStatMan(Context context) {
        appContext = context.getApplicationContext();
        dbHelper = new DbHelper(appContext);
    }

    public static StudyStatMan getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StudyStatMan.class) {
                if (sInstance == null) {
                    sInstance = new StudyStatMan(context);
                }
            }
        }
        return sInstance;
    }

    public SQLiteDatabase getRawDb() {
        return dbHelper.getWritableDatabase();
    }

    /** 今天，yyyyMMdd */
    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /** 一天的统计 */
    public static class StatRow {
        public String day;
        public int reviewKnow;
        public int reviewFuzzy;
        public int reviewUnknown;
        public int reviewOverdue7;
        public int newTotal;
        public int firstKnow;
        public int durationMin;
        public int learnedTotal;
        /** JSON 数组：[[单词, 释义], ...] */
        public String difficultWords;

        public int reviewTotal() {
            return reviewKnow + reviewFuzzy + reviewUnknown;
        }

        /** 难词列表，每项为 {单词, 释义} */
        public List<String[]> difficultList() {
            List<String[]> list = new ArrayList<String[]>();
            if (difficultWords == null || difficultWords.isEmpty()) return list;
            try {
                JSONArray arr = new JSONArray(difficultWords);
                for (int i = 0; i < arr.length(); i++) {
                    JSONArray we = arr.optJSONArray(i);
                    if (we == null) continue;
                    list.add(new String[]{we.optString(0), we.optString(1)});
                }
            } catch (Exception ignored) {
            }
            return list;
        }
    }

    // ==================== 读取 ====================

    /** 当前账号某天的统计；没有记录时返回全 0 的行 */
    public StatRow getDay(String day) {
        StatRow row = new StatRow();
        row.day = day;
        Cursor c = getRawDb().query(TABLE, null, "user_id=? AND day=?", new String[]{uid(), day},
                null, null, null);
        try {
            if (c.moveToFirst()) {
                row.reviewKnow = c.getInt(c.getColumnIndexOrThrow("review_know"));
                row.reviewFuzzy = c.getInt(c.getColumnIndexOrThrow("review_fuzzy"));
                row.reviewUnknown = c.getInt(c.getColumnIndexOrThrow("review_unknown"));
                row.reviewOverdue7 = c.getInt(c.getColumnIndexOrThrow("review_overdue7"));
                row.newTotal = c.getInt(c.getColumnIndexOrThrow("new_total"));
                row.firstKnow = c.getInt(c.getColumnIndexOrThrow("first_know"));
                row.durationMin = c.getInt(c.getColumnIndexOrThrow("duration_min"));
                row.learnedTotal = c.getInt(c.getColumnIndexOrThrow("learned_total"));
                row.difficultWords = c.getString(c.getColumnIndexOrThrow("difficult_words"));
            }
        } finally {
            c.close();
        }
        return row;
    }

    /** 本月（yyyyMM）有学习记录的日期（1~31） */
    public List<Integer> getMonthCheckDays(String yearMonth) {
        List<Integer> days = new ArrayList<Integer>();
        Cursor c = getRawDb().rawQuery("SELECT day FROM " + TABLE
                        + " WHERE user_id=? AND day LIKE ? AND (new_total>0 OR review_know>0 OR review_fuzzy>0"
                        + " OR review_unknown>0 OR duration_min>0) ORDER BY day ASC",
                new String[]{uid(), yearMonth + "%"});
        try {
            while (c.moveToNext()) {
                String day = c.getString(0);
                try {
                    days.add(Integer.parseInt(day.substring(6)));
                } catch (Exception ignored) {
                }
            }
        } finally {
            c.close();
        }
        return days;
    }

    /** 有学习记录的总天数 */
    public int getTotalStudyDays() {
        Cursor c = getRawDb().rawQuery("SELECT COUNT(*) FROM " + TABLE
                        + " WHERE user_id=? AND (new_total>0 OR review_know>0 OR review_fuzzy>0"
                        + " OR review_unknown>0 OR duration_min>0)",
                new String[]{uid()});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** 累计已学单词数（刷新今日快照后读取） */
    public int getTotalLearnedWords() {
        refreshTodaySnapshot();
        return getDay(today()).learnedTotal;
    }

    // ==================== 记录 ====================

    /** 复习一次：result 0 认识，1 不认识，2 模糊；longInterval 为距上次学习已满 7 天 */
    public void recordReview(int result, boolean longInterval) {
        String col = result == 0 ? "review_know" : (result == 1 ? "review_unknown" : "review_fuzzy");
        increase(col);
        if (result == 0 && longInterval) {
            increase("review_overdue7");
        }
    }

    public void recordFirstKnow() {
        increase("first_know");
    }

    public void recordNewLearned() {
        increase("new_total");
    }

    /** 记入今日难词（同一单词只记一次） */
    public void addDifficultWord(String word, String meaning) {
        if (word == null) return;
        StatRow row = getDay(today());
        JSONArray arr;
        try {
            arr = row.difficultWords == null || row.difficultWords.isEmpty()
                    ? new JSONArray() : new JSONArray(row.difficultWords);
        } catch (Exception e) {
            arr = new JSONArray();
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONArray we = arr.optJSONArray(i);
            if (we != null && word.equalsIgnoreCase(we.optString(0))) return;
        }
        JSONArray we = new JSONArray();
        we.put(word);
        we.put(meaning == null ? "" : meaning);
        arr.put(we);
        ensureTodayRow();
        ContentValues cv = new ContentValues();
        cv.put("difficult_words", arr.toString());
        cv.put("update_time", System.currentTimeMillis());
        cv.put("sync_status", 0);
        getRawDb().update(TABLE, cv, "user_id=? AND day=?", new String[]{uid(), today()});
    }

    /** 刷新今日快照：学习时长（分钟）与累计已学单词数 */
    public void refreshTodaySnapshot() {
        String uid = uid();
        int minutes = 0;
        try {
            minutes = UsageDurationMgr.getInstance(appContext).getTodayMinutes(uid);
        } catch (Exception ignored) {
        }
        int learned = 0;
        SQLiteDatabase wordDb = WordDataMan.getInstance(appContext).getRawDb();
        Cursor c = wordDb.rawQuery("SELECT COUNT(*) FROM " + WordDbHelper.TABLE
                + " WHERE user_id=? AND learn_status>=1", new String[]{uid});
        try {
            if (c.moveToFirst()) learned += c.getInt(0);
        } finally {
            c.close();
        }
        c = wordDb.rawQuery("SELECT COUNT(*) FROM " + WordDbHelper.TABLE_BOOK_LEARN
                + " WHERE user_id=? AND learn_status>=1", new String[]{uid});
        try {
            if (c.moveToFirst()) learned += c.getInt(0);
        } finally {
            c.close();
        }
        ensureTodayRow();
        ContentValues cv = new ContentValues();
        cv.put("duration_min", minutes);
        cv.put("learned_total", learned);
        cv.put("update_time", System.currentTimeMillis());
        cv.put("sync_status", 0);
        getRawDb().update(TABLE, cv, "user_id=? AND day=?", new String[]{uid, today()});
    }

    /** 用云端数据覆盖该账号的全部统计（单事务） */
    public void replaceAllForUser(String userId, List<StudyStatWrapper.StatDayRow> rows) {
        if (userId == null || rows == null || rows.isEmpty()) return;
        SQLiteDatabase db = getRawDb();
        db.beginTransaction();
        try {
            db.delete(TABLE, "user_id=?", new String[]{userId});
            long now = System.currentTimeMillis();
            for (StudyStatWrapper.StatDayRow r : rows) {
                if (r == null || r.day == null) continue;
                ContentValues cv = new ContentValues();
                cv.put("user_id", userId);
                cv.put("client_uuid", UUID.randomUUID().toString());
                cv.put("day", r.day);
                cv.put("review_know", r.reviewKnow);
                cv.put("review_fuzzy", r.reviewFuzzy);
                cv.put("review_unknown", r.reviewUnknown);
                cv.put("review_overdue7", r.reviewOverdue7);
                cv.put("new_total", r.newTotal);
                cv.put("first_know", r.firstKnow);
                cv.put("duration_min", r.durationMin);
                cv.put("learned_total", r.learnedTotal);
                cv.put("difficult_words", r.difficultWords);
                cv.put("update_time", now);
                cv.put("sync_status", 1);
                db.insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ==================== 内部 ====================

    private void increase(String column) {
        ensureTodayRow();
        getRawDb().execSQL("UPDATE " + TABLE + " SET " + column + "=" + column + "+1, update_time=?, sync_status=0"
                        + " WHERE user_id=? AND day=?",
                new Object[]{System.currentTimeMillis(), uid(), today()});
    }

    private void ensureTodayRow() {
        ContentValues cv = new ContentValues();
        cv.put("user_id", uid());
        cv.put("day", today());
        cv.put("client_uuid", UUID.randomUUID().toString());
        cv.put("update_time", System.currentTimeMillis());
        getRawDb().insertWithOnConflict(TABLE, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    private String uid() {
        return UserDataMan.getUserDataMan().getUserId();
    }

    // ==================== DbHelper ====================

    private static final String DB_NAME = "study_stat.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "daily_stat";

    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "user_id TEXT DEFAULT '', "
                    + "client_uuid TEXT DEFAULT '', "
                    + "day TEXT NOT NULL, "
                    + "review_know INTEGER DEFAULT 0, "
                    + "review_fuzzy INTEGER DEFAULT 0, "
                    + "review_unknown INTEGER DEFAULT 0, "
                    + "review_overdue7 INTEGER DEFAULT 0, "
                    + "new_total INTEGER DEFAULT 0, "
                    + "first_know INTEGER DEFAULT 0, "
                    + "duration_min INTEGER DEFAULT 0, "
                    + "learned_total INTEGER DEFAULT 0, "
                    + "difficult_words TEXT, "
                    + "update_time INTEGER DEFAULT 0, "
                    + "sync_status INTEGER DEFAULT 0, "
                    + "UNIQUE(user_id, day))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
