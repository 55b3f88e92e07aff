package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.UUID;

/**
 * 用户行为日志（单例），表 behavior_log。
 * 每条日志：用户、操作类型（如 STUDY、lookup）、目标、内容、备注、时间与日期（yyyyMMdd 整数）。
 */
public class BehaviorLogMgr {

    private static volatile BehaviorLogMgr sInstance;

    private final DbHelper dbHelper;

    private BehaviorLogMgr(Context context) {
        dbHelper = new DbHelper(context.getApplicationContext());
    }

    public static BehaviorLogMgr getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BehaviorLogMgr.class) {
                if (sInstance == null) {
                    sInstance = new BehaviorLogMgr(context);
                }
            }
        }
        return sInstance;
    }

    public SQLiteDatabase getRawDb() {
        return dbHelper.getWritableDatabase();
    }

    public static class BehaviorLog {
        public long id;
        public String userId;
        public String operateType;
        public String target;
        public String content;
        public String remark;
        public long updateTime;
        public int updateDay;
    }

    // ==================== 写入 ====================

    public long insert(String userId, String operateType, String target, String content, String remark) {
        long now = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        cv.put("operateType", operateType);
        cv.put("target", target);
        cv.put("content", content);
        cv.put("remark", remark);
        cv.put("updateTime", now);
        cv.put("updateDay", Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(now))));
        cv.put("client_uuid", UUID.randomUUID().toString());
        cv.put("sync_status", 0);
        return getRawDb().insert(TABLE, null, cv);
    }

    public void updateContent(long id, String content) {
        ContentValues cv = new ContentValues();
        cv.put("content", content);
        cv.put("updateTime", System.currentTimeMillis());
        cv.put("sync_status", 0);
        getRawDb().update(TABLE, cv, "id=?", new String[]{String.valueOf(id)});
    }

    public void updateRemark(long id, String remark) {
        ContentValues cv = new ContentValues();
        cv.put("remark", remark);
        cv.put("updateTime", System.currentTimeMillis());
        cv.put("sync_status", 0);
        getRawDb().update(TABLE, cv, "id=?", new String[]{String.valueOf(id)});
    }

    // ==================== 查询 ====================

    public List<BehaviorLog> queryByUserId(String userId, int offset, int limit) {
        return query("userId=?", new String[]{userId}, offset, limit);
    }

    public List<BehaviorLog> queryByUserIdAndType(String userId, String operateType, int offset, int limit) {
        return query("userId=? AND operateType=?", new String[]{userId, operateType}, offset, limit);
    }

    public List<BehaviorLog> queryByUserIdTypeAndDay(String userId, String operateType, int day, int offset, int limit) {
        return query("userId=? AND operateType=? AND updateDay=?",
                new String[]{userId, operateType, String.valueOf(day)}, offset, limit);
    }

    public List<BehaviorLog> queryByUserIdAndDayRange(String userId, int startDay, int endDay, int offset, int limit) {
        return query("userId=? AND updateDay>=? AND updateDay<=?",
                new String[]{userId, String.valueOf(startDay), String.valueOf(endDay)}, offset, limit);
    }

    public int getTotalCount(String userId) {
        Cursor c = getRawDb().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE userId=?", new String[]{userId});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** 区间内（含两端，yyyyMMdd）有日志的不同日期数 */
    public int getDistinctStudyDaysInRange(String userId, int startDay, int endDay) {
        Cursor c = getRawDb().rawQuery("SELECT COUNT(DISTINCT updateDay) FROM " + TABLE
                        + " WHERE userId=? AND updateDay>=? AND updateDay<=?",
                new String[]{userId, String.valueOf(startDay), String.valueOf(endDay)});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** 该年内最长的连续有日志天数 */
    public int getLongestStreakInYear(String userId, int year) {
        TreeSet<Integer> days = new TreeSet<Integer>();
        Cursor c = getRawDb().rawQuery("SELECT DISTINCT updateDay FROM " + TABLE
                        + " WHERE userId=? AND updateDay>=? AND updateDay<=?",
                new String[]{userId, String.valueOf(year * 10000 + 101), String.valueOf(year * 10000 + 1231)});
        try {
            while (c.moveToNext()) days.add(c.getInt(0));
        } finally {
            c.close();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        int longest = 0;
        int current = 0;
        long prevTime = 0;
        for (Integer day : days) {
            long time;
            try {
                time = sdf.parse(String.valueOf(day)).getTime();
            } catch (Exception e) {
                continue;
            }
            // 相邻两天相差约 24 小时（夏令时可差 1 小时）
            if (current > 0 && Math.abs(time - prevTime - 86400000L) <= 3600000L) {
                current++;
            } else {
                current = 1;
            }
            prevTime = time;
            if (current > longest) longest = current;
        }
        return longest;
    }

    private List<BehaviorLog> query(String selection, String[] args, int offset, int limit) {
        List<BehaviorLog> list = new ArrayList<BehaviorLog>();
        Cursor c = getRawDb().query(TABLE, null, selection, args, null, null,
                "updateTime DESC", offset + "," + limit);
        try {
            while (c.moveToNext()) {
                BehaviorLog log = new BehaviorLog();
                log.id = c.getLong(c.getColumnIndexOrThrow("id"));
                log.userId = c.getString(c.getColumnIndexOrThrow("userId"));
                log.operateType = c.getString(c.getColumnIndexOrThrow("operateType"));
                log.target = c.getString(c.getColumnIndexOrThrow("target"));
                log.content = c.getString(c.getColumnIndexOrThrow("content"));
                log.remark = c.getString(c.getColumnIndexOrThrow("remark"));
                log.updateTime = c.getLong(c.getColumnIndexOrThrow("updateTime"));
                log.updateDay = c.getInt(c.getColumnIndexOrThrow("updateDay"));
                list.add(log);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ==================== DbHelper ====================

    private static final String DB_NAME = "behavior_log.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "behavior_log";

    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "userId TEXT, "
                    + "operateType TEXT, "
                    + "target TEXT, "
                    + "content TEXT, "
                    + "remark TEXT, "
                    + "updateTime INTEGER DEFAULT 0, "
                    + "updateDay INTEGER DEFAULT 0, "
                    + "client_uuid TEXT DEFAULT '', "
                    + "sync_status INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
