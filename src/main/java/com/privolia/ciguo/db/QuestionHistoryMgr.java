package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privolia.ciguo.QuestionHistoryNetMan;
import com.privolia.ciguo.expose.QuestionHistoryWrapper;
import com.privolia.ciguo.expose.SelectionQuestion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 历史题本地数据库。
 * 表: question_history，查询按 userId 隔离。
 */
public class QuestionHistoryMgr {

    private static final String DB_NAME = "question_history.db";
    // v2: 增加 client_uuid / update_time / sync_status（离线缓存 + 上报）
    // v3: 增加 episodeTitle / episodeIndex（按集浏览）
    // v4: 增加 totalQuestions（分页 totalCount，用于按集进度）
    private static final int DB_VERSION = 4;
    private static final String TABLE = "question_history";

    // 列名
    public static final String COL_ID = "id";
    public static final String COL_USER_ID = "userId";
    public static final String COL_QUESTION_ID = "questionId";
    public static final String COL_WORD = "word";
    public static final String COL_SPELL = "spell";
    public static final String COL_WORD_EXP = "wordExp";
    public static final String COL_ANSWER1 = "answer1";
    public static final String COL_ANSWER2 = "answer2";
    public static final String COL_ANSWER3 = "answer3";
    public static final String COL_ANSWER4 = "answer4";
    public static final String COL_RIGHT_ANSWER = "rightAnswer";
    public static final String COL_PICKED_ANSWER = "pickedAnswer";
    public static final String COL_IS_CORRECT = "isCorrect";
    /**
     * Column name strings are stored in existing databases. Changing them, even the spelling,
     * breaks reads of older files unless onUpgrade migrates them.
     */
    public static final String COL_SOURCE_EN = "soureEnText";
    public static final String COL_SOURCE_ZH = "soureZhText";
    public static final String COL_LINE = "line";
    public static final String COL_SPEAK_URL = "speakUrl";
    public static final String COL_SPELL_URL = "spellUrl";
    public static final String COL_ANSWER_TIME = "answerTime";
    public static final String COL_ANSWER_DAY = "answerDay";          // yyyyMMdd
    public static final String COL_SOURCE_ID = "videoSourceId";       // 来源视频 id（按视频分组）
    public static final String COL_SOURCE_TITLE = "videoSourceTitle"; // 来源视频名
    public static final String COL_EPISODE = "episodeTitle";       // 按集显示的名称
    public static final String COL_EPISODE_INDEX = "episodeIndex"; // 所在集序号（1/2/..），用于分集分组
    public static final String COL_TOTAL_Q = "totalQuestions";
    // v2 新增
    public static final String COL_CLIENT_UUID = "client_uuid";    // 客户端生成的唯一 id（去重 + 上报对齐）
    public static final String COL_UPDATE_TIME = "update_time";    // 本条记录的更新时间（ms）
    public static final String COL_SYNC_STATUS = "sync_status";    // 0 未上报 / 1 已同步

    /**
     * volatile is required for the double-checked locking in getInstance.
     */
    private static volatile QuestionHistoryMgr sInstance;

    private final DbHelper dbHelper;
    private final Context appContext;

    private QuestionHistoryMgr(Context context) {
        // Only the application context is kept, so a singleton never holds an Activity.
        this.appContext = context.getApplicationContext();
        this.dbHelper = new DbHelper(this.appContext);
    }

    public static QuestionHistoryMgr getInstance(Context context) {
        if (sInstance == null) {
            synchronized (QuestionHistoryMgr.class) {
                if (sInstance == null) {
                    sInstance = new QuestionHistoryMgr(context);
                }
            }
        }
        return sInstance;
    }

    private String todayStr() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // day follows the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return sdf.format(new Date());
    }

    public SQLiteDatabase getRawDb() {
        return dbHelper.getWritableDatabase();
    }

    // ------- 写入 -------

    /**
     * 记录一条答题记录，并尝试上报服务器。
     * @param videoId    所属视频 id
     * @param videoTitle 所属视频名
     * @param totalQuestions 所属该视频分页的总题数，用于“按集进度”计算已答/总数
     * @return 写入行 id，失败返回 -1
     */
    public long record(SelectionQuestion sq,
                       String pickedAnswerText,
                       boolean isCorrect,
                       String userId,
                       String videoId,
                       String videoTitle,
                       String episodeTitle,
                       int episodeIndex,
                       int totalQuestions) {
        ContentValues cv = new ContentValues();
        cv.put(COL_USER_ID, userId);
        cv.put(COL_QUESTION_ID, sq.getId());
        cv.put(COL_WORD, sq.getWord());
        cv.put(COL_SPELL, sq.getSpell());
        cv.put(COL_WORD_EXP, sq.getWordExp());
        cv.put(COL_ANSWER1, sq.getAnswer1());
        cv.put(COL_ANSWER2, sq.getAnswer2());
        cv.put(COL_ANSWER3, sq.getAnswer3());
        cv.put(COL_ANSWER4, sq.getAnswer4());
        cv.put(COL_RIGHT_ANSWER, sq.getRightAnswer());
        cv.put(COL_PICKED_ANSWER, pickedAnswerText);
        cv.put(COL_IS_CORRECT, isCorrect ? 1 : 0);
        cv.put(COL_SOURCE_EN, sq.getSoureEnText());
        cv.put(COL_SOURCE_ZH, sq.getSoureZhText());
        cv.put(COL_LINE, sq.getLine());
        cv.put(COL_SPEAK_URL, sq.getSpeakUrl());
        cv.put(COL_SPELL_URL, sq.getSpellUrl());
        cv.put(COL_SOURCE_ID, videoId);
        cv.put(COL_SOURCE_TITLE, videoTitle);
        cv.put(COL_EPISODE, episodeTitle);
        cv.put(COL_EPISODE_INDEX, episodeIndex);
        cv.put(COL_TOTAL_Q, totalQuestions);
        cv.put(COL_ANSWER_TIME, System.currentTimeMillis());
        cv.put(COL_ANSWER_DAY, todayStr());
        // v2 新增：去重标识 + 更新时间
        cv.put(COL_UPDATE_TIME, System.currentTimeMillis());
        String uuid = UUID.randomUUID().toString().replace("-", "");
        cv.put(COL_CLIENT_UUID, uuid);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = db.insert(TABLE, null, cv);

        // 上报服务器，失败不影响本地
        try {
            // The row is read back by its uuid so the upload gets the stored row, including the
            // generated id. If insert returned -1, nothing is found and nothing is uploaded.
            QuestionRecord saved = getByClientUuid(uuid);
            if (saved != null) {
                QuestionHistoryNetMan.getInstance().pushRecord(appContext, saved);
            }
        } catch (Exception e) { /* 上报失败不阻断 */ }

        return id;
    }

    /** 按 client_uuid 查询单条记录 */
    public QuestionRecord getByClientUuid(String uuid) {
        // The LIMIT "1" returns at most one row even if a uuid were stored twice.
        if (uuid == null) return null;
        List<QuestionRecord> list = cursorToList(
                dbHelper.getReadableDatabase().query(
                        TABLE, null, COL_CLIENT_UUID + "=?", new String[]{uuid},
                        null, null, null, "1"));
        return list.isEmpty() ? null : list.get(0);
    }

    // ------- 查询 -------

    /** 查询全部（按 userId 过滤）按时间倒序 */
    public List<QuestionRecord> getAll(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, null,
                COL_USER_ID + "=?", new String[]{userId},
                null, null, COL_ANSWER_TIME + " DESC");
        return cursorToList(cursor);
    }

    /** 按日期查询 */
    public List<QuestionRecord> getByDay(String userId, String day) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, null,
                COL_USER_ID + "=? AND " + COL_ANSWER_DAY + "=?",
                new String[]{userId, day},
                null, null, COL_ANSWER_TIME + " DESC");
        return cursorToList(cursor);
    }

    /** 按天分组查询某视频下的记录。 */
    public LinkedHashMap<String, List<QuestionRecord>> getGroupedByDayAndVideo(String userId, String videoId) {
        List<QuestionRecord> all = cursorToList(
                dbHelper.getReadableDatabase().query(TABLE, null,
                        COL_USER_ID + "=? AND " + COL_SOURCE_ID + "=?",
                        new String[]{userId, videoId},
                        null, null, COL_ANSWER_TIME + " DESC"));
        LinkedHashMap<String, List<QuestionRecord>> map = new LinkedHashMap<>();
        for (QuestionRecord q : all) {
            // Records with no answerDay are grouped under "00000000".
            String day = q.answerDay != null ? q.answerDay : "00000000";
            List<QuestionRecord> list = map.get(day);
            if (list == null) { list = new ArrayList<>(); map.put(day, list); }
            list.add(q);
        }
        return map;
    }

    /** 按日期分组。返回 key=yyyyMMdd -> List<QuestionRecord> */
    public LinkedHashMap<String, List<QuestionRecord>> getGroupedByDay(String userId) {
        List<QuestionRecord> all = getAll(userId);
        LinkedHashMap<String, List<QuestionRecord>> map = new LinkedHashMap<>();
        for (QuestionRecord q : all) {
            String day = q.answerDay != null ? q.answerDay : "00000000";
            List<QuestionRecord> list = map.get(day);
            if (list == null) {
                list = new ArrayList<>();
                map.put(day, list);
            }
            list.add(q);
        }
        return map;
    }

    /**
     * 按天分组，且保留每集元数据。
     * 每组 = 一集。
     */
    public LinkedHashMap<String, List<EpisodeGroup>> getGroupedByDayEpisode(String userId) {
        LinkedHashMap<String, List<EpisodeGroup>> result = new LinkedHashMap<>();
        if (userId == null) return result;
        List<QuestionRecord> all = cursorToList(
                dbHelper.getReadableDatabase().query(TABLE, null,
                        COL_USER_ID + "=?", new String[]{userId},
                        null, null, COL_ANSWER_DAY + " DESC, " + COL_ANSWER_TIME + " DESC"));
        // groupKey -> EpisodeGroup
        LinkedHashMap<String, EpisodeGroup> map = new LinkedHashMap<>();
        // Rows arrive newest day first and newest answer first within a day, so the first record
        // seen for a questionId in a group is its latest attempt. The dup check keeps only that
        // one, and correctCount counts only those latest answers.
        for (QuestionRecord q : all) {
            String day = q.answerDay != null ? q.answerDay : "00000000";
            String vid = q.videoId != null ? q.videoId : "";
            // The key format must match EpisodeGroup.groupKey(): day|videoId|episodeTitle, or
            // "#"+episodeIndex when the title is null or empty. A null videoId is stored as "" on
            // the group, so both forms agree.
            String key = day + "|" + vid + "|" + (q.episodeTitle!=null && !q.episodeTitle.isEmpty() ? q.episodeTitle : ("#" + q.episodeIndex));
            EpisodeGroup g = map.get(key);
            if (g == null) {
                g = new EpisodeGroup();
                g.day = day; g.videoId = vid;
                g.videoTitle = q.videoTitle;
                g.episodeTitle = q.episodeTitle;
                g.episodeIndex = q.episodeIndex;
                map.put(key, g);
            }
            // paperTotal is the largest totalQuestions seen in the group. Rows from before v4
            // carry 0 and do not lower it.
            if (q.totalQuestions > g.paperTotal) g.paperTotal = q.totalQuestions;
            Integer c = g.attemptCount.get(q.questionId);
            g.attemptCount.put(q.questionId, c == null ? 1 : c + 1);
            boolean dup = false;
            for (QuestionRecord lp : g.latestPerQuestion) {
                if (lp.questionId == q.questionId) { dup = true; break; }
            }
            if (!dup) {
                g.latestPerQuestion.add(q);
                if (q.isCorrect) g.correctCount++;
            }
        }
        // 第二轮：统计进度并归组
        for (EpisodeGroup g : map.values()) {
            // totalQuestions here is the count of distinct questions answered, not the page total.
            // Example: 5 distinct questions with 3 latest correct and paperTotal 20 give accuracy
            // 60 and progress 25.
            g.totalQuestions = g.latestPerQuestion.size(); // 已答题数：按该集“最新状态”去重
            // Integer truncation: 2 correct out of 3 gives 66, not 67.
            g.accuracy = g.totalQuestions == 0 ? 0 : (int) ((float) g.correctCount / g.totalQuestions * 100f);
            if (g.paperTotal > 0) {
                int donePct = (int) ((float) g.totalQuestions / g.paperTotal * 100f);
                // Capped at 100 because the answered count can exceed paperTotal, for example when
                // several pages share one episode key.
                g.progress = Math.min(donePct, 100);
            } else {
                g.progress = -1; // 未知总题数
            }
            // Days enter result in the order their first group was created, so the newest day
            // comes first.
            List<EpisodeGroup> list = result.get(g.day);
            if (list == null) { list = new ArrayList<>(); result.put(g.day, list); }
            list.add(g);
        }
        // 每天内按集名/集序号排序
        for (List<EpisodeGroup> l : result.values()) {
            Collections.sort(l, new EpisodeGroupComparator());
        }
        return result;
    }

    /** 「按集」进度单元：同集同一题多次作答合并，progress 以“集内题数”为分母。 */
    public static class EpisodeGroup {
        public String day;       // yyyyMMdd
        public String videoId;
        public String videoTitle;
        public String episodeTitle;
        public int episodeIndex;
        public int totalQuestions;   // 该集已答过的（去重）题数
        public int paperTotal;       // 该集视频分页的总题数（来自 totalQuestions 字段）
        public int progress;         // totalQuestions/paperTotal 的百分比；paperTotal 未知时为 -1
        public int correctCount;     // 以“最新状态”去重统计
        public int accuracy;
        /** questionId -> 该集内作答总次数（含重复） */
        public Map<Integer, Integer> attemptCount = new HashMap<>();
        /** 该集内每题取最新一次的记录，统计基于这个 */
        public List<QuestionRecord> latestPerQuestion = new ArrayList<>();
        /** 列表 key：同一天同一集同一视频视为一组 */
        public String groupKey() {
            String key = episodeTitle!=null && !episodeTitle.isEmpty() ? episodeTitle : ("#"+episodeIndex);
            return day + "|" + videoId + "|" + key;
        }
    }

    /** 两集都有集名时按集名比较，否则按集序号升序；与 getGroupedByDayEpisode 内排序一致。 */
    public static int compareEpisodeGroups(EpisodeGroup a, EpisodeGroup b) {
        String ta = a.episodeTitle != null ? a.episodeTitle : "";
        String tb = b.episodeTitle != null ? b.episodeTitle : "";
        if (!ta.isEmpty() && !tb.isEmpty()) return ta.compareTo(tb);
        return Integer.compare(a.episodeIndex, b.episodeIndex);
    }

    private static class EpisodeGroupComparator implements Comparator<EpisodeGroup> {
        @Override public int compare(EpisodeGroup a, EpisodeGroup b) {
            String ta = a.episodeTitle != null ? a.episodeTitle : "";
            String tb = b.episodeTitle != null ? b.episodeTitle : "";
            if (!ta.isEmpty() && !tb.isEmpty()) return ta.compareTo(tb);
            return Integer.compare(a.episodeIndex, b.episodeIndex);
        }
    }

    /**
     * Same result as getQuestionCountGroupByVideo, typed as a plain Map.
     */
    public Map<String, Integer> getCountGroupByVideo(String userId) {
        return getQuestionCountGroupByVideo(userId);
    }

    public LinkedHashMap<String, Integer> getQuestionCountGroupByVideo(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        String sql = "SELECT " + COL_SOURCE_ID + ", COUNT(*) AS cnt FROM " + TABLE
                + " WHERE " + COL_USER_ID + " = ? AND " + COL_SOURCE_ID + " IS NOT NULL"
                + " AND " + COL_SOURCE_ID + " != '' GROUP BY " + COL_SOURCE_ID + " ORDER BY cnt DESC";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        try {
            while (cursor.moveToNext()) {
                String vid = cursor.getString(0);
                int cnt = cursor.getInt(1);
                map.put(vid, cnt);
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    public int countDoneByQuestionIds(String userId, List<String> qids) {
        // Bind arguments cannot be null, so a null userId is matched as "", the column default.
        String userText = userId == null ? "" : userId;
        // An empty or null list returns 0 without running a query.
        if (qids == null || qids.isEmpty()) return 0;
        // One placeholder per id. Example: 3 ids give "?,?,?" and a 4-element args array with
        // userId first.
        StringBuilder holders = new StringBuilder();
        for (int i = 0; i < qids.size(); i++) {
            holders.append(i == 0 ? "?" : ",?");
        }
        // DISTINCT counts each question once however many times it was answered.
        String sql = "SELECT COUNT(DISTINCT " + COL_QUESTION_ID + ") FROM " + TABLE
                + " WHERE " + COL_USER_ID + " = ? AND " + COL_QUESTION_ID + " IN (" + holders + ")";
        String[] args = new String[qids.size() + 1];
        args[0] = userText;
        for (int i = 0; i < qids.size(); i++) {
            args[i + 1] = qids.get(i);
        }
        Cursor c = dbHelper.getReadableDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** 查询该用户全部件数 */
    public int getTotalCount(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"COUNT(*)"},
                COL_USER_ID + "=?", new String[]{userId},
                null, null, null);
        try {
            if (cursor.moveToFirst()) return cursor.getInt(0);
        } finally {
            cursor.close();
        }
        return 0;
    }

    /** 按天统计正确率（百分比），无记录返回 -1 */
    public int getAccuracyByDay(String userId, String day) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "SELECT COUNT(*), SUM(" + COL_IS_CORRECT + ") FROM " + TABLE
                + " WHERE " + COL_USER_ID + "=? AND " + COL_ANSWER_DAY + "=?";
        Cursor cursor = db.rawQuery(sql, new String[]{userId, day});
        try {
            if (cursor.moveToFirst()) {
                int total = cursor.getInt(0);
                int correct = cursor.getInt(1);
                // total is checked before the ratio, so a day with no rows returns -1 instead of
                // dividing by zero.
                if (total == 0) return -1;
                // Counts every attempt, not just the latest per question. Example: 7 correct of 9
                // attempts gives 77 after truncation.
                return (int) ((float) correct / total * 100);
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    /** 今日已做过（有答题）的“集”数量，按 videoSourceId + episodeIndex 去重：
     *  COUNT(DISTINCT videoSourceId || '#' || episodeIndex)。 */
    public int getTodayDoneEpisodeCount(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The '#' separator keeps pairs distinct. "v1" with index 12 gives "v1#12", and "v11" with
        // index 2 gives "v11#2"; plain concatenation would make both "v112".
        String sql = "SELECT COUNT(DISTINCT " + COL_SOURCE_ID + " || '#' || " + COL_EPISODE_INDEX + ")"
                + " FROM " + TABLE
                + " WHERE " + COL_USER_ID + "=? AND " + COL_ANSWER_DAY + "=?"
                + " AND " + COL_SOURCE_ID + " IS NOT NULL AND " + COL_SOURCE_ID + " != ''";
        // "Today" is the device-local date from todayStr(), the same format record() writes into
        // answerDay.
        Cursor cursor = db.rawQuery(sql, new String[]{userId, todayStr()});
        try {
            if (cursor.moveToFirst()) return cursor.getInt(0);
        } finally {
            cursor.close();
        }
        return 0;
    }

    // ------- 删除 -------

    public int clearByDay(String userId, String day) {
        // Returns the number of deleted rows; 0 when nothing matched.
        return dbHelper.getWritableDatabase().delete(TABLE,
                COL_USER_ID + "=? AND " + COL_ANSWER_DAY + "=?",
                new String[]{userId, day});
    }

    public int clearAll(String userId) {
        return dbHelper.getWritableDatabase().delete(TABLE,
                COL_USER_ID + "=?",
                new String[]{userId});
    }

    public int deleteById(long id) {
        return dbHelper.getWritableDatabase().delete(TABLE,
                COL_ID + "=?",
                new String[]{String.valueOf(id)});
    }

    // ------- 内部 -------

    private List<QuestionRecord> cursorToList(Cursor cursor) {
        List<QuestionRecord> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                QuestionRecord q = new QuestionRecord();
                q.id = cursor.getLong(cursor.getColumnIndexOrThrow(COL_ID));
                q.userId = cursor.getString(cursor.getColumnIndexOrThrow(COL_USER_ID));
                // getColumnIndex returns -1 for a missing column, and the field then keeps its
                // default. Optional columns are read this way and the rest with
                // getColumnIndexOrThrow.
                int ci = cursor.getColumnIndex(COL_CLIENT_UUID);
                if (ci >= 0) q.clientUuid = cursor.getString(ci);
                q.questionId = cursor.getInt(cursor.getColumnIndexOrThrow(COL_QUESTION_ID));
                q.word = cursor.getString(cursor.getColumnIndexOrThrow(COL_WORD));
                q.spell = cursor.getString(cursor.getColumnIndexOrThrow(COL_SPELL));
                q.wordExp = cursor.getString(cursor.getColumnIndexOrThrow(COL_WORD_EXP));
                q.answer1 = cursor.getString(cursor.getColumnIndexOrThrow(COL_ANSWER1));
                q.answer2 = cursor.getString(cursor.getColumnIndexOrThrow(COL_ANSWER2));
                q.answer3 = cursor.getString(cursor.getColumnIndexOrThrow(COL_ANSWER3));
                q.answer4 = cursor.getString(cursor.getColumnIndexOrThrow(COL_ANSWER4));
                q.rightAnswer = cursor.getString(cursor.getColumnIndexOrThrow(COL_RIGHT_ANSWER));
                q.pickedAnswer = cursor.getString(cursor.getColumnIndexOrThrow(COL_PICKED_ANSWER));
                // Only the stored value 1 counts as correct.
                q.isCorrect = cursor.getInt(cursor.getColumnIndexOrThrow(COL_IS_CORRECT)) == 1;
                q.soureEnText = cursor.getString(cursor.getColumnIndexOrThrow(COL_SOURCE_EN));
                q.soureZhText = cursor.getString(cursor.getColumnIndexOrThrow(COL_SOURCE_ZH));
                q.line = cursor.getString(cursor.getColumnIndexOrThrow(COL_LINE));
                q.speakUrl = cursor.getString(cursor.getColumnIndexOrThrow(COL_SPEAK_URL));
                q.spellUrl = cursor.getString(cursor.getColumnIndexOrThrow(COL_SPELL_URL));
                q.answerTime = cursor.getLong(cursor.getColumnIndexOrThrow(COL_ANSWER_TIME));
                q.answerDay = cursor.getString(cursor.getColumnIndexOrThrow(COL_ANSWER_DAY));
                q.videoId = cursor.getString(cursor.getColumnIndexOrThrow(COL_SOURCE_ID));
                q.videoTitle = cursor.getString(cursor.getColumnIndexOrThrow(COL_SOURCE_TITLE));
                int e1 = cursor.getColumnIndex(COL_EPISODE);
                if (e1 >= 0) q.episodeTitle = cursor.getString(e1);
                int e2 = cursor.getColumnIndex(COL_EPISODE_INDEX);
                if (e2 >= 0) q.episodeIndex = cursor.getInt(e2);
                    int t1 = cursor.getColumnIndex(COL_TOTAL_Q);
                    if (t1 >= 0) q.totalQuestions = cursor.getInt(t1);
                q.answerDay = cursor.getString(cursor.getColumnIndexOrThrow(COL_ANSWER_DAY));
                list.add(q);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ------- VO -------

    public static class QuestionRecord {
        public long id;
        public String userId;
        public String videoId;
        public String videoTitle;
        public String episodeTitle;
        public int episodeIndex;
        public int totalQuestions;
        public int questionId;
        public String word;
        public String spell;
        public String wordExp;
        public String answer1;
        public String answer2;
        public String answer3;
        public String answer4;
        public String rightAnswer;
        public String pickedAnswer;
        public boolean isCorrect;
        public String soureEnText;
        public String soureZhText;
        public String line;
        public String speakUrl;
        public String spellUrl;
        public long answerTime;
        public String answerDay;
        public String clientUuid;

        /**
         * Null and empty options are skipped. The list has 0 to 4 entries, and positions shift
         * when an earlier option is missing.
         */
        public List<String> getAnswerList() {
            List<String> list = new ArrayList<>();
            if (answer1 != null && !answer1.isEmpty()) list.add(answer1);
            if (answer2 != null && !answer2.isEmpty()) list.add(answer2);
            if (answer3 != null && !answer3.isEmpty()) list.add(answer3);
            if (answer4 != null && !answer4.isEmpty()) list.add(answer4);
            return list;
        }
    }

    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_USER_ID + " VARCHAR(64) NOT NULL DEFAULT '', "
                    + COL_QUESTION_ID + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_WORD + " VARCHAR(100), "
                    + COL_SPELL + " VARCHAR(100), "
                    + COL_WORD_EXP + " TEXT, "
                    + COL_ANSWER1 + " TEXT, "
                    + COL_ANSWER2 + " TEXT, "
                    + COL_ANSWER3 + " TEXT, "
                    + COL_ANSWER4 + " TEXT, "
                    + COL_RIGHT_ANSWER + " TEXT, "
                    + COL_PICKED_ANSWER + " TEXT, "
                    + COL_IS_CORRECT + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_SOURCE_EN + " TEXT, "
                    + COL_SOURCE_ZH + " TEXT, "
                    + COL_LINE + " TEXT, "
                    + COL_SPEAK_URL + " TEXT, "
                    + COL_SPELL_URL + " TEXT, "
                    + COL_SOURCE_ID + " TEXT, "
                    + COL_SOURCE_TITLE + " TEXT, "
                    + COL_EPISODE + " TEXT, "
                    + COL_EPISODE_INDEX + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_TOTAL_Q + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_ANSWER_TIME + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_ANSWER_DAY + " VARCHAR(8), "
                    + COL_CLIENT_UUID + " TEXT DEFAULT '', "
                    + COL_UPDATE_TIME + " INTEGER NOT NULL DEFAULT 0, "
                    + COL_SYNC_STATUS + " INTEGER NOT NULL DEFAULT 0"
                    + ");";
            db.execSQL(sql);
            // 按天索引，加速查询
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_qh_user_day ON " + TABLE + "(" + COL_USER_ID + "," + COL_ANSWER_DAY + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The version checks are separate ifs, not else-ifs, so a v1 database runs every later
            // step in order.
            if (oldVersion < 2) {
                // v2：增加去重 uuid / 更新时间 / 同步状态
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_CLIENT_UUID + " TEXT DEFAULT ''"); } catch (Exception ignore) {}
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_UPDATE_TIME + " INTEGER DEFAULT 0"); } catch (Exception ignore) {}
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_SYNC_STATUS + " INTEGER DEFAULT 0"); } catch (Exception ignore) {}
                // Backfills update_time from answerTime for rows that existed before v2.
                try { db.execSQL("UPDATE " + TABLE + " SET " + COL_UPDATE_TIME + "=" + COL_ANSWER_TIME + " WHERE " + COL_UPDATE_TIME + "=0 OR " + COL_UPDATE_TIME + " IS NULL"); } catch (Exception ignore) {}
            }
            if (oldVersion < 3) {
                // v3：增加按集字段（episodeTitle/episodeIndex），用于“按集”浏览，升级时加列即可无需重建表
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_EPISODE + " TEXT DEFAULT ''"); } catch (Exception ignore) {}
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_EPISODE_INDEX + " INTEGER DEFAULT 0"); } catch (Exception ignore) {}
            }
            if (oldVersion < 4) {
                try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_TOTAL_Q + " INTEGER DEFAULT 0"); } catch (Exception ignore) {}
            }
        }
    }

    // ------- 批量合并云端数据（以 client_uuid 去重） -------
    public int mergeFromCloud(String userId, List<QuestionHistoryWrapper.QuestionRow> list) {
        if (userId == null || list == null || list.isEmpty()) return 0;
        // Existing uuids are collected once before the loop, so a cloud row is skipped only when
        // its uuid is already stored for this user.
        Set<String> localUuids = new HashSet<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{COL_CLIENT_UUID}, COL_USER_ID + "=?", new String[]{userId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String v = cursor.getString(0);
                if (v != null) localUuids.add(v);
            }
        } finally { cursor.close(); }

        int merged = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All inserts commit together. An exception before setTransactionSuccessful rolls back the
        // whole batch.
        db.beginTransaction();
        try {
            for (QuestionHistoryWrapper.QuestionRow r : list) {
                // Rows without a clientUuid cannot be matched, so they are never inserted.
                if (r == null || r.clientUuid == null) continue;
                if (localUuids.contains(r.clientUuid)) continue;
                ContentValues cv = new ContentValues();
                cv.put(COL_USER_ID, userId);
                cv.put(COL_CLIENT_UUID, r.clientUuid);
                cv.put(COL_QUESTION_ID, r.questionId);
                cv.put(COL_WORD, r.word); cv.put(COL_SPELL, r.spell); cv.put(COL_WORD_EXP, r.wordExp);
                cv.put(COL_ANSWER1, r.answer1); cv.put(COL_ANSWER2, r.answer2); cv.put(COL_ANSWER3, r.answer3); cv.put(COL_ANSWER4, r.answer4);
                cv.put(COL_RIGHT_ANSWER, r.rightAnswer); cv.put(COL_PICKED_ANSWER, r.pickedAnswer);
                cv.put(COL_IS_CORRECT, r.isCorrect);
                cv.put(COL_SOURCE_EN, r.soureEnText); cv.put(COL_SOURCE_ZH, r.soureZhText);
                cv.put(COL_LINE, r.line); cv.put(COL_SPEAK_URL, r.speakUrl); cv.put(COL_SPELL_URL, r.spellUrl);
                cv.put(COL_ANSWER_TIME, r.answerTime); cv.put(COL_ANSWER_DAY, r.answerDay);
                cv.put(COL_SOURCE_ID, r.videoSourceId); cv.put(COL_SOURCE_TITLE, r.videoSourceTitle);
                cv.put(COL_EPISODE, r.episodeTitle); cv.put(COL_EPISODE_INDEX, r.episodeIndex); cv.put(COL_TOTAL_Q, r.totalQuestions);
                // Merged rows are marked synced (1), and their update time is taken from the
                // answer time.
                cv.put(COL_UPDATE_TIME, r.answerTime); cv.put(COL_SYNC_STATUS, 1);
                long ins = db.insert(TABLE, null, cv);
                // insert returns -1 on failure, so only real inserts are counted.
                if (ins > 0) { merged++; }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return merged;
    }
}
