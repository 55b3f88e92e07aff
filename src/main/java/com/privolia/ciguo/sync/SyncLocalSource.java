/*
 * Moves sync records between the app's local SQLite tables and JSON objects with snake_case keys.
 * The get methods read rows whose update time is after a given cursor value, oldest first and
 * capped by a limit, and turn each row into a JSONObject stamped with the caller's user id;
 * getRecordsByTable picks one reader from a sync table name. The save methods take such objects
 * back in two ways. Video history, daily stats, study items, words, usage durations and daily
 * plans are looked up by a natural key and overwritten only when the incoming update_time is
 * newer. Behavior logs, question histories and reading records are inserted only when their
 * client_uuid is not yet present. Each table is reached through the raw database of its own
 * manager singleton, and saveRecordByTable routes by the same table names as the reader.
 */
package com.privolia.ciguo.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.HistoryLogMgr;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.UsageDurationMgr;
import com.privolia.ciguo.db.WordDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 本地数据库 → 同步数据的读取与写入
 * 各表记录的增量查询与保存（较新则覆盖，日志类记录仅在不存在时插入）
 */
public final class SyncLocalSource {

    // ========== 生成 UUID ==========

    public static String generateUuid() {
        // Builds a random UUID and removes the four hyphens from its 36-character canonical text,
        // leaving 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ========== 读取本地记录 ==========

    public static List<JSONObject> getVideoHistories(Context context, String userId, long since, int limit) {
        // Reads up to limit video_history rows whose update_time is strictly greater than since,
        // in ascending time order, so the last object in the list carries the largest update_time
        // of the batch. userId is not part of the WHERE clause here; it is only written into each
        // object's user_id key.
        List<JSONObject> list = new ArrayList<>();
        // The cursor is opened before the try, so a failing query propagates to the caller. An
        // exception inside the loop is caught, which ends the loop early and returns the objects
        // built up to that point.
        Cursor cursor = HistoryLogMgr.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,videoId,title,coverUrl,level,isVip,tags,episodeIndex,episodeLabel,totalEpisodes,progressPercent,watchTime,watchDay,videoMenu,update_time,sync_status " +
                        "FROM video_history WHERE update_time>? ORDER BY update_time ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                // Every exported object starts with the caller's user id, whatever user the stored
                // row belongs to.
                obj.put("user_id", userId);
                // Column indices follow the order of the SELECT list, so adding or moving a
                // selected column means renumbering every getter below. Local camelCase column
                // names become snake_case JSON keys; for example, videoId at index 1 is exported
                // as video_id.
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("video_id", getStringOrEmpty(cursor, 1));
                obj.put("title", getStringOrEmpty(cursor, 2));
                obj.put("cover_url", getStringOrEmpty(cursor, 3));
                obj.put("level", getStringOrEmpty(cursor, 4));
                obj.put("is_vip", cursor.getInt(5));
                obj.put("tags", getStringOrEmpty(cursor, 6));
                obj.put("episode_index", cursor.getInt(7));
                obj.put("episode_label", getStringOrEmpty(cursor, 8));
                obj.put("total_episodes", cursor.getInt(9));
                obj.put("progress_percent", cursor.getInt(10));
                obj.put("watch_time", cursor.getLong(11));
                obj.put("watch_day", getStringOrEmpty(cursor, 12));
                obj.put("video_menu", getStringOrEmpty(cursor, 13));
                // update_time is exported as a long so that a caller can pass the largest value
                // seen back in as since.
                obj.put("update_time", cursor.getLong(14));
                obj.put("sync_status", cursor.getInt(15));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            // Closing in finally releases the cursor both after a normal end of rows and after a
            // swallowed exception.
            cursor.close();
        }
        return list;
    }

    /**
     * Unlike the other readers, daily_stat is filtered by user_id as well as update_time, so only
     * the given user's rows are returned. The three bound arguments must stay in the same order as
     * the three placeholders: user, since, then limit.
     */
    public static List<JSONObject> getDailyStats(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = StudyStatMan.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,day,review_know,review_fuzzy,review_unknown,review_overdue7," +
                        "new_total,first_know,duration_min,learned_total,difficult_words,update_time,sync_status " +
                        "FROM daily_stat WHERE user_id=? AND update_time>? ORDER BY update_time ASC LIMIT ?",
                new String[]{userId, String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("day", getStringOrEmpty(cursor, 1));
                obj.put("review_know", cursor.getInt(2));
                obj.put("review_fuzzy", cursor.getInt(3));
                obj.put("review_unknown", cursor.getInt(4));
                obj.put("review_overdue7", cursor.getInt(5));
                obj.put("new_total", cursor.getInt(6));
                obj.put("first_know", cursor.getInt(7));
                obj.put("duration_min", cursor.getInt(8));
                obj.put("learned_total", cursor.getInt(9));
                // difficult_words is carried as a single text value, exactly as stored, and is
                // written back unchanged by saveDailyStat.
                obj.put("difficult_words", getStringOrEmpty(cursor, 10));
                obj.put("update_time", cursor.getLong(11));
                obj.put("sync_status", cursor.getInt(12));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Reads study_items with no user filter. Both create_time and update_time are exported as
     * longs, and quiz_done_episodes, selected last at index 15, is put last.
     */
    public static List<JSONObject> getStudyItems(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = StudyDataMan.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,video_id,title,cover_url,level,total_episodes," +
                        "watched_episode,progress_percent,word_score,read_score,quiz_score," +
                        "extras,create_time,update_time,sync_status,quiz_done_episodes " +
                        "FROM study_items WHERE update_time>? ORDER BY update_time ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("video_id", getStringOrEmpty(cursor, 1));
                obj.put("title", getStringOrEmpty(cursor, 2));
                obj.put("cover_url", getStringOrEmpty(cursor, 3));
                obj.put("level", getStringOrEmpty(cursor, 4));
                obj.put("total_episodes", cursor.getInt(5));
                obj.put("watched_episode", cursor.getInt(6));
                obj.put("progress_percent", cursor.getInt(7));
                obj.put("word_score", cursor.getInt(8));
                obj.put("read_score", cursor.getInt(9));
                obj.put("quiz_score", cursor.getInt(10));
                obj.put("extras", getStringOrEmpty(cursor, 11));
                obj.put("create_time", cursor.getLong(12));
                obj.put("update_time", cursor.getLong(13));
                obj.put("sync_status", cursor.getInt(14));
                obj.put("quiz_done_episodes", getStringOrEmpty(cursor, 15));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Reads the words table oldest change first. learn_status and review_count are exported as
     * ints and next_review_time as a long; lastLearnDay is the one camelCase column and becomes
     * last_learn_day.
     */
    public static List<JSONObject> getWords(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = WordDataMan.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,word,phonetic,definition,example_en,example_zh," +
                        "source_video_id,source_title,learn_status,review_count,next_review_time," +
                        "lastLearnDay,levels,video_item,create_time,update_time,sync_status " +
                        "FROM words WHERE update_time>? ORDER BY update_time ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("word", getStringOrEmpty(cursor, 1));
                obj.put("phonetic", getStringOrEmpty(cursor, 2));
                obj.put("definition", getStringOrEmpty(cursor, 3));
                obj.put("example_en", getStringOrEmpty(cursor, 4));
                obj.put("example_zh", getStringOrEmpty(cursor, 5));
                obj.put("source_video_id", getStringOrEmpty(cursor, 6));
                obj.put("source_title", getStringOrEmpty(cursor, 7));
                obj.put("learn_status", cursor.getInt(8));
                obj.put("review_count", cursor.getInt(9));
                obj.put("next_review_time", cursor.getLong(10));
                obj.put("last_learn_day", getStringOrEmpty(cursor, 11));
                obj.put("levels", getStringOrEmpty(cursor, 12));
                obj.put("video_item", getStringOrEmpty(cursor, 13));
                obj.put("create_time", cursor.getLong(14));
                obj.put("update_time", cursor.getLong(15));
                obj.put("sync_status", cursor.getInt(16));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * This table names its time column updateTime, so both the filter and the ORDER BY use that
     * name, while the JSON key stays update_time like the other tables.
     */
    public static List<JSONObject> getUsageDurations(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = UsageDurationMgr.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,day,durationMs,updateTime,sync_status " +
                        "FROM usage_duration WHERE updateTime>? ORDER BY updateTime ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                // day is read as an integer here, matching saveUsageDuration, which looks rows up
                // by an integer day.
                obj.put("day", cursor.getInt(1));
                obj.put("duration_ms", cursor.getLong(2));
                obj.put("update_time", cursor.getLong(3));
                obj.put("sync_status", cursor.getInt(4));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * daily_plan lives in the same database as words and is reached through WordDataMan. No user
     * column is selected, and plan_date is the text key that saveDailyPlan later matches on.
     */
    public static List<JSONObject> getDailyPlans(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = WordDataMan.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,daily_count,today_new,today_review,plan_date,update_time,sync_status " +
                        "FROM daily_plan WHERE update_time>? ORDER BY update_time ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("daily_count", cursor.getInt(1));
                obj.put("today_new", cursor.getInt(2));
                obj.put("today_review", cursor.getInt(3));
                obj.put("plan_date", getStringOrEmpty(cursor, 4));
                obj.put("update_time", cursor.getLong(5));
                obj.put("sync_status", cursor.getInt(6));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * question_history mixes naming styles: camelCase columns such as questionId alongside
     * snake_case update_time and sync_status. Each column maps to a snake_case key, and questionId
     * is read as an int.
     */
    public static List<JSONObject> getQuestionHistories(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = QuestionHistoryMgr.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,questionId,word,spell,wordExp," +
                        "answer1,answer2,answer3,answer4,rightAnswer,pickedAnswer,isCorrect," +
                        "soureEnText,soureZhText,line,speakUrl,spellUrl," +
                        "answerTime,answerDay,videoSourceId,videoSourceTitle,update_time,sync_status " +
                        "FROM question_history WHERE update_time>? ORDER BY update_time ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("question_id", cursor.getInt(1));
                obj.put("word", getStringOrEmpty(cursor, 2));
                obj.put("spell", getStringOrEmpty(cursor, 3));
                obj.put("word_exp", getStringOrEmpty(cursor, 4));
                obj.put("answer1", getStringOrEmpty(cursor, 5));
                obj.put("answer2", getStringOrEmpty(cursor, 6));
                obj.put("answer3", getStringOrEmpty(cursor, 7));
                obj.put("answer4", getStringOrEmpty(cursor, 8));
                obj.put("right_answer", getStringOrEmpty(cursor, 9));
                obj.put("picked_answer", getStringOrEmpty(cursor, 10));
                obj.put("is_correct", cursor.getInt(11));
                // The keys soure_en_text and soure_zh_text are the same ones that
                // saveQuestionHistory reads, so a rename has to change both sides together or the
                // text is lost on the way back.
                obj.put("soure_en_text", getStringOrEmpty(cursor, 12));
                obj.put("soure_zh_text", getStringOrEmpty(cursor, 13));
                obj.put("line", getStringOrEmpty(cursor, 14));
                obj.put("speak_url", getStringOrEmpty(cursor, 15));
                obj.put("spell_url", getStringOrEmpty(cursor, 16));
                obj.put("answer_time", cursor.getLong(17));
                obj.put("answer_day", getStringOrEmpty(cursor, 18));
                obj.put("video_source_id", getStringOrEmpty(cursor, 19));
                obj.put("video_source_title", getStringOrEmpty(cursor, 20));
                obj.put("update_time", cursor.getLong(21));
                obj.put("sync_status", cursor.getInt(22));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Reads reading_records. The four score columns are exported as ints, create_time and
     * update_time as longs, and audio_path as a plain string taken from the local row.
     */
    public static List<JSONObject> getReadingRecords(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = ReadingRecordMgr.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,video_id,video_title,en_text,cn_text,recognized," +
                        "score_total,score_accuracy,score_fluency,score_complete," +
                        "create_time,create_day,audio_path,update_time,sync_status " +
                        "FROM reading_records WHERE update_time>? ORDER BY update_time ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("video_id", getStringOrEmpty(cursor, 1));
                obj.put("video_title", getStringOrEmpty(cursor, 2));
                obj.put("en_text", getStringOrEmpty(cursor, 3));
                obj.put("cn_text", getStringOrEmpty(cursor, 4));
                obj.put("recognized", getStringOrEmpty(cursor, 5));
                obj.put("score_total", cursor.getInt(6));
                obj.put("score_accuracy", cursor.getInt(7));
                obj.put("score_fluency", cursor.getInt(8));
                obj.put("score_complete", cursor.getInt(9));
                obj.put("create_time", cursor.getLong(10));
                obj.put("create_day", getStringOrEmpty(cursor, 11));
                obj.put("audio_path", getStringOrEmpty(cursor, 12));
                obj.put("update_time", cursor.getLong(13));
                obj.put("sync_status", cursor.getInt(14));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Maps a sync table name to its reader. The names are sync-level identifiers rather than
     * SQLite table names: study_stat reads daily_stat, word_item reads words, study_item reads
     * study_items, and reading_record reads reading_records. An unknown name yields a new empty
     * list.
     */
    public static List<JSONObject> getRecordsByTable(Context context, String table,
                                                      String userId, long since, int limit) {
        // A null table name makes the string switch throw NullPointerException before any case is
        // tried.
        switch (table) {
            case "video_history":
                return getVideoHistories(context, userId, since, limit);
            case "question_history":
                return getQuestionHistories(context, userId, since, limit);
            case "reading_record":
                return getReadingRecords(context, userId, since, limit);
            case "study_item":
                return getStudyItems(context, userId, since, limit);
            case "study_stat":
                return getDailyStats(context, userId, since, limit);
            case "usage_duration":
                return getUsageDurations(context, userId, since, limit);
            case "word_item":
                return getWords(context, userId, since, limit);
            case "daily_plan":
                return getDailyPlans(context, userId, since, limit);
            case "behavior_log":
                return getBehaviorLogs(context, userId, since, limit);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Behavior logs use the updateTime and updateDay columns. update_day is read as an int while
     * update_time is a long, and as in most readers there is no user filter.
     */
    public static List<JSONObject> getBehaviorLogs(Context context, String userId, long since, int limit) {
        List<JSONObject> list = new ArrayList<>();
        Cursor cursor = BehaviorLogMgr.getInstance(context).getRawDb().rawQuery(
                "SELECT client_uuid,operateType,target,content,remark,updateTime,updateDay,sync_status " +
                        "FROM behavior_log WHERE updateTime>? ORDER BY updateTime ASC LIMIT ?",
                new String[]{String.valueOf(since), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                obj.put("client_uuid", getStringOrEmpty(cursor, 0));
                obj.put("operate_type", getStringOrEmpty(cursor, 1));
                obj.put("target", getStringOrEmpty(cursor, 2));
                obj.put("content", getStringOrEmpty(cursor, 3));
                obj.put("remark", getStringOrEmpty(cursor, 4));
                obj.put("update_time", cursor.getLong(5));
                obj.put("update_day", cursor.getInt(6));
                obj.put("sync_status", cursor.getInt(7));
                list.add(obj);
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return list;
    }

    // ========== 保存同步数据到本地 ==========

    public static void saveVideoHistory(Context context, JSONObject r) {
        // Inserts or updates one video_history row keyed on videoId. update_time defaults to 0
        // when absent, so a record without it never replaces an existing row. Missing string keys
        // come back from optString as empty strings and missing numbers as 0.
        SQLiteDatabase db = HistoryLogMgr.getInstance(context).getRawDb();
        String cuuid = r.optString("client_uuid");
        String videoId = r.optString("video_id");
        long serverTime = r.optLong("update_time", 0);

        // 时间游标拦截：仅当服务端时间 > 本地时间才覆盖
        long localTime;
        // localTime is -1 when no row has this videoId, which selects the insert branch below.
        // Otherwise it holds the stored update_time of the first matching row.
        Cursor c = db.rawQuery("SELECT update_time FROM video_history WHERE videoId=?",
                new String[]{videoId});
        try {
            localTime = c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
        // Equal times are skipped as well. With a local value of 1000, a server value of 1000
        // returns here, while 1001 goes on to update. With no local row the check is bypassed
        // whatever serverTime is.
        if (localTime >= 0 && serverTime <= localTime) return;

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", cuuid);
        // The incoming user_id is stored, but both the lookup and the update match on videoId
        // only.
        cv.put("userId", r.optString("user_id"));
        cv.put("videoId", videoId);
        cv.put("title", r.optString("title"));
        cv.put("coverUrl", r.optString("cover_url"));
        cv.put("level", r.optString("level"));
        cv.put("isVip", r.optInt("is_vip"));
        cv.put("tags", r.optString("tags"));
        cv.put("episodeIndex", r.optInt("episode_index"));
        cv.put("episodeLabel", r.optString("episode_label"));
        cv.put("totalEpisodes", r.optInt("total_episodes"));
        cv.put("progressPercent", r.optInt("progress_percent"));
        cv.put("watchTime", r.optLong("watch_time"));
        cv.put("watchDay", r.optString("watch_day"));
        cv.put("videoMenu", r.optString("video_menu"));
        cv.put("update_time", serverTime);
        // sync_status is copied from the record as sent.
        cv.put("sync_status", r.optInt("sync_status"));

        // The update uses the same videoId filter as the lookup, so it rewrites every row with
        // that videoId, client_uuid included.
        if (localTime >= 0) {
            db.update("video_history", cv, "videoId=?", new String[]{videoId});
        } else {
            db.insert("video_history", null, cv);
        }
    }

    /**
     * Inserts or updates a daily_stat row keyed on user_id plus day, and drops a record with no
     * day before touching the database. The newer-wins rule is the same as for video history: with
     * a local value of 500, a server value of 600 updates, while 500 or a missing update_time
     * (read as 0) leaves the row alone.
     */
    public static void saveDailyStat(Context context, JSONObject r) {
        SQLiteDatabase db = StudyStatMan.getInstance(context).getRawDb();
        String userId = r.optString("user_id");
        String day = r.optString("day");
        // A missing day key comes back from optString as an empty string and is rejected here.
        if (day == null || day.isEmpty()) return;

        long serverTime = r.optLong("update_time", 0);
        long localTime;
        Cursor c = db.rawQuery("SELECT update_time FROM daily_stat WHERE user_id=? AND day=?",
                new String[]{userId, day});
        try {
            localTime = c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
        // The guard only runs when a row exists for this user and day; otherwise control falls
        // through to the insert.
        if (localTime >= 0 && serverTime <= localTime) return;

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", r.optString("client_uuid"));
        cv.put("user_id", userId);
        cv.put("day", day);
        cv.put("review_know", r.optInt("review_know"));
        cv.put("review_fuzzy", r.optInt("review_fuzzy"));
        cv.put("review_unknown", r.optInt("review_unknown"));
        cv.put("review_overdue7", r.optInt("review_overdue7"));
        cv.put("new_total", r.optInt("new_total"));
        cv.put("first_know", r.optInt("first_know"));
        cv.put("duration_min", r.optInt("duration_min"));
        cv.put("learned_total", r.optInt("learned_total"));
        cv.put("difficult_words", r.optString("difficult_words"));
        cv.put("update_time", serverTime);
        // Unlike the other savers, this one sets sync_status to 1 instead of taking it from the
        // record.
        cv.put("sync_status", 1);

        if (localTime >= 0) {
            // The update's WHERE clause repeats the two-part key of the lookup, so only that
            // user's row for that day changes.
            db.update("daily_stat", cv, "user_id=? AND day=?", new String[]{userId, day});
        } else {
            db.insert("daily_stat", null, cv);
        }
    }

    /**
     * Inserts or updates study_items keyed on video_id alone, with the newer-wins check, and
     * writes no user column. create_time comes from the record on both insert and update, so an
     * update also replaces the stored creation time.
     */
    public static void saveStudyItem(Context context, JSONObject r) {
        SQLiteDatabase db = StudyDataMan.getInstance(context).getRawDb();
        String videoId = r.optString("video_id");
        long serverTime = r.optLong("update_time", 0);

        long localTime;
        Cursor c = db.rawQuery("SELECT update_time FROM study_items WHERE video_id=?",
                new String[]{videoId});
        try {
            localTime = c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
        // -1 means that no study item exists for this video, which leads to the insert branch.
        if (localTime >= 0 && serverTime <= localTime) return;

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", r.optString("client_uuid"));
        cv.put("video_id", videoId);
        cv.put("title", r.optString("title"));
        cv.put("cover_url", r.optString("cover_url"));
        cv.put("level", r.optString("level"));
        cv.put("total_episodes", r.optInt("total_episodes"));
        cv.put("watched_episode", r.optInt("watched_episode"));
        cv.put("progress_percent", r.optInt("progress_percent"));
        cv.put("word_score", r.optInt("word_score"));
        cv.put("read_score", r.optInt("read_score"));
        cv.put("quiz_score", r.optInt("quiz_score"));
        cv.put("extras", r.optString("extras"));
        cv.put("create_time", r.optLong("create_time"));
        cv.put("update_time", serverTime);
        cv.put("sync_status", r.optInt("sync_status"));
        cv.put("quiz_done_episodes", r.optString("quiz_done_episodes"));

        if (localTime >= 0) {
            db.update("study_items", cv, "video_id=?", new String[]{videoId});
        } else {
            db.insert("study_items", null, cv);
        }
    }

    /**
     * Words are keyed on the pair of word and source_video_id, so the same word taken from two
     * videos is kept as two rows, and each row is checked against its own update_time.
     */
    public static void saveWord(Context context, JSONObject r) {
        SQLiteDatabase db = WordDataMan.getInstance(context).getRawDb();
        String word = r.optString("word");
        String sourceVideoId = r.optString("source_video_id");
        long serverTime = r.optLong("update_time", 0);

        long localTime;
        Cursor c = db.rawQuery("SELECT update_time FROM words WHERE word=? AND source_video_id=?",
                new String[]{word, sourceVideoId});
        try {
            localTime = c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
        // Skips the write unless the incoming time is strictly later than the stored one for this
        // word and video pair.
        if (localTime >= 0 && serverTime <= localTime) return;

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", r.optString("client_uuid"));
        cv.put("word", word);
        cv.put("phonetic", r.optString("phonetic"));
        cv.put("definition", r.optString("definition"));
        cv.put("example_en", r.optString("example_en"));
        cv.put("example_zh", r.optString("example_zh"));
        cv.put("source_video_id", sourceVideoId);
        cv.put("source_title", r.optString("source_title"));
        cv.put("learn_status", r.optInt("learn_status"));
        cv.put("review_count", r.optInt("review_count"));
        cv.put("next_review_time", r.optLong("next_review_time"));
        // The JSON key last_learn_day maps back to the camelCase column lastLearnDay, the reverse
        // of the mapping in getWords.
        cv.put("lastLearnDay", r.optString("last_learn_day"));
        cv.put("levels", r.optString("levels"));
        cv.put("video_item", r.optString("video_item"));
        cv.put("create_time", r.optLong("create_time"));
        cv.put("update_time", serverTime);
        cv.put("sync_status", r.optInt("sync_status"));
        cv.put("quiz_done_episodes", r.optString("quiz_done_episodes"));

        if (localTime >= 0) {
            // The composite WHERE clause matches the lookup, so only the row for this word and
            // source video is rewritten.
            db.update("words", cv, "word=? AND source_video_id=?", new String[]{word, sourceVideoId});
        } else {
            db.insert("words", null, cv);
        }
    }

    /**
     * Keyed on the integer day. optInt returns 0 when day is missing, so every such record targets
     * the row for day 0.
     */
    public static void saveUsageDuration(Context context, JSONObject r) {
        SQLiteDatabase db = UsageDurationMgr.getInstance(context).getRawDb();
        int day = r.optInt("day");
        long serverTime = r.optLong("update_time", 0);

        long localTime;
        // day is bound as its decimal string, the same form the update below uses.
        Cursor c = db.rawQuery("SELECT updateTime FROM usage_duration WHERE day=?",
                new String[]{String.valueOf(day)});
        try {
            localTime = c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
        if (localTime >= 0 && serverTime <= localTime) return;

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", r.optString("client_uuid"));
        cv.put("userId", r.optString("user_id"));
        cv.put("day", day);
        cv.put("durationMs", r.optLong("duration_ms"));
        // The JSON update_time goes into the camelCase updateTime column, the same column the
        // reader filters and orders by.
        cv.put("updateTime", serverTime);
        cv.put("sync_status", r.optInt("sync_status"));

        if (localTime >= 0) {
            db.update("usage_duration", cv, "day=?", new String[]{String.valueOf(day)});
        } else {
            db.insert("usage_duration", null, cv);
        }
    }

    /**
     * Inserts or updates daily_plan keyed on plan_date in WordDataMan's database. The incoming
     * user_id is neither stored nor used in the match.
     */
    public static void saveDailyPlan(Context context, JSONObject r) {
        SQLiteDatabase db = WordDataMan.getInstance(context).getRawDb();
        String planDate = r.optString("plan_date");
        long serverTime = r.optLong("update_time", 0);

        long localTime;
        Cursor c = db.rawQuery("SELECT update_time FROM daily_plan WHERE plan_date=?",
                new String[]{planDate});
        try {
            localTime = c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
        // Same newer-wins rule as the other keyed tables; a record without update_time (read as 0)
        // only ever inserts.
        if (localTime >= 0 && serverTime <= localTime) return;

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", r.optString("client_uuid"));
        cv.put("daily_count", r.optInt("daily_count"));
        cv.put("today_new", r.optInt("today_new"));
        cv.put("today_review", r.optInt("today_review"));
        cv.put("plan_date", planDate);
        cv.put("update_time", serverTime);
        cv.put("sync_status", r.optInt("sync_status"));

        if (localTime >= 0) {
            db.update("daily_plan", cv, "plan_date=?", new String[]{planDate});
        } else {
            db.insert("daily_plan", null, cv);
        }
    }

    /**
     * No time comparison is made here, so a later copy of an existing client_uuid is discarded
     * even if its fields differ.
     */
    public static void saveBehaviorLog(Context context, JSONObject r) {
        SQLiteDatabase db = BehaviorLogMgr.getInstance(context).getRawDb();
        String cuuid = r.optString("client_uuid");

        // 行为日志以 client_uuid 为唯一键：不存在才插入，历史日志不覆盖
        Cursor c = db.rawQuery("SELECT 1 FROM behavior_log WHERE client_uuid=?",
                new String[]{cuuid});
        try {
            // Returning inside try still runs the finally block, so the cursor is closed before
            // the method exits without inserting.
            if (c.moveToFirst()) return;
        } finally {
            c.close();
        }

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", cuuid);
        cv.put("userId", r.optString("user_id"));
        cv.put("operateType", r.optString("operate_type"));
        cv.put("target", r.optString("target"));
        cv.put("content", r.optString("content"));
        cv.put("remark", r.optString("remark"));
        // The record's update_time is stored in the camelCase updateTime column and update_day as
        // an int in updateDay, mirroring getBehaviorLogs.
        cv.put("updateTime", r.optLong("update_time"));
        cv.put("updateDay", r.optInt("update_day"));
        cv.put("sync_status", r.optInt("sync_status"));
        db.insert("behavior_log", null, cv);
    }

    /**
     * Uses the same insert-if-absent rule keyed on client_uuid. questionId and isCorrect are
     * stored as ints and answer_time as a long, and every text field defaults to empty when
     * absent.
     */
    public static void saveQuestionHistory(Context context, JSONObject r) {
        SQLiteDatabase db = QuestionHistoryMgr.getInstance(context).getRawDb();
        String cuuid = r.optString("client_uuid");

        // 答题记录以 client_uuid 为唯一键：不存在才插入，历史记录不覆盖
        Cursor c = db.rawQuery("SELECT 1 FROM question_history WHERE client_uuid=?",
                new String[]{cuuid});
        try {
            // An existing client_uuid ends the method, so replaying the same batch adds no
            // duplicates.
            if (c.moveToFirst()) return;
        } finally {
            c.close();
        }

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", cuuid);
        cv.put("userId", r.optString("user_id"));
        cv.put("questionId", r.optInt("question_id"));
        cv.put("word", r.optString("word"));
        cv.put("spell", r.optString("spell"));
        cv.put("wordExp", r.optString("word_exp"));
        cv.put("answer1", r.optString("answer1"));
        cv.put("answer2", r.optString("answer2"));
        cv.put("answer3", r.optString("answer3"));
        cv.put("answer4", r.optString("answer4"));
        cv.put("rightAnswer", r.optString("right_answer"));
        cv.put("pickedAnswer", r.optString("picked_answer"));
        cv.put("isCorrect", r.optInt("is_correct"));
        cv.put("soureEnText", r.optString("soure_en_text"));
        cv.put("soureZhText", r.optString("soure_zh_text"));
        cv.put("line", r.optString("line"));
        cv.put("speakUrl", r.optString("speak_url"));
        cv.put("spellUrl", r.optString("spell_url"));
        cv.put("answerTime", r.optLong("answer_time"));
        cv.put("answerDay", r.optString("answer_day"));
        cv.put("videoSourceId", r.optString("video_source_id"));
        cv.put("videoSourceTitle", r.optString("video_source_title"));
        // update_time is copied without any comparison, because an existing row is never
        // revisited.
        cv.put("update_time", r.optLong("update_time"));
        cv.put("sync_status", r.optInt("sync_status"));
        db.insert("question_history", null, cv);
    }

    /**
     * Insert-if-absent on client_uuid for reading_records. audio_path is stored as given, and
     * create_time and update_time are longs that default to 0.
     */
    public static void saveReadingRecord(Context context, JSONObject r) {
        SQLiteDatabase db = ReadingRecordMgr.getInstance(context).getRawDb();
        String cuuid = r.optString("client_uuid");

        // 跟读记录以 client_uuid 为唯一键：不存在才插入，历史记录不覆盖
        Cursor c = db.rawQuery("SELECT 1 FROM reading_records WHERE client_uuid=?",
                new String[]{cuuid});
        try {
            // The existence check runs before any ContentValues are built, so a duplicate costs
            // only one query.
            if (c.moveToFirst()) return;
        } finally {
            c.close();
        }

        ContentValues cv = new ContentValues();
        cv.put("client_uuid", cuuid);
        cv.put("video_id", r.optString("video_id"));
        cv.put("video_title", r.optString("video_title"));
        cv.put("en_text", r.optString("en_text"));
        cv.put("cn_text", r.optString("cn_text"));
        cv.put("recognized", r.optString("recognized"));
        cv.put("score_total", r.optInt("score_total"));
        cv.put("score_accuracy", r.optInt("score_accuracy"));
        cv.put("score_fluency", r.optInt("score_fluency"));
        cv.put("score_complete", r.optInt("score_complete"));
        cv.put("create_time", r.optLong("create_time"));
        cv.put("create_day", r.optString("create_day"));
        cv.put("audio_path", r.optString("audio_path"));
        cv.put("update_time", r.optLong("update_time"));
        cv.put("sync_status", r.optInt("sync_status"));
        db.insert("reading_records", null, cv);
    }

    /** 根据表名保存同步记录 */
    public static void saveRecordByTable(Context context, String table, JSONObject record) {
        // Uses the same sync table names as getRecordsByTable, so a batch read under one name can
        // be written back under that name. An unrecognized name does nothing, and a null name
        // throws NullPointerException.
        switch (table) {
            case "video_history":   saveVideoHistory(context, record); break;
            // study_stat routes to saveDailyStat, the one saver that sets sync_status to 1 instead
            // of copying it.
            case "study_stat":      saveDailyStat(context, record); break;
            case "study_item":      saveStudyItem(context, record); break;
            case "word_item":       saveWord(context, record); break;
            case "usage_duration":  saveUsageDuration(context, record); break;
            case "daily_plan":      saveDailyPlan(context, record); break;
            case "behavior_log":    saveBehaviorLog(context, record); break;
            case "question_history": saveQuestionHistory(context, record); break;
            case "reading_record":  saveReadingRecord(context, record); break;
        }
    }

    // ========== 内部工具 ==========

    public static String getStringOrEmpty(Cursor cursor, int index) {
        // Maps SQL NULL to an empty string so that every text key is present in the exported JSON;
        // org.json's put with a null value would remove the key instead of storing it.
        String val = cursor.getString(index);
        return val != null ? val : "";
    }
}
