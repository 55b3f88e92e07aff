/*
 * Syncs per-user tables between the app's local SQLite stores and a cloud service, in three
 * directions: paged pull, batch push and batch delete. A pull fetches pages by a since cursor into
 * one shared list, then wipes the user's rows in the matching local table and rewrites them in a
 * transaction on a single database thread. Each network call is posted to the main looper. Each
 * outcome reaches the caller as one Callback call, also posted to the main looper. Every entry
 * point first needs a logged-in user and fails fast otherwise.
 */
package com.privolia.ciguo.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.SyncDataMan;
import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.HistoryLogMgr;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.UsageDurationMgr;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云端表数据的拉取 / 上传 / 删除入口。
 * <p>
 * 拉取：按 since 分页拉取该用户该表的数据 → **覆盖本地对应表** → 回调结果。
 */
public final class CloudStore {

    /**
     * Tag used for every log line here, with the table name in the message so the pulls of
     * different tables can be told apart.
     */
    public static final String LOG_TAG = "CLOUD";

    /**
     * Number of rows asked for per download request.
     */
    public static final int PAGE_SIZE = 500;
    /**
     * Cap on download requests per pull: pages 0 to 49 are fetched, and when pageIter reaches 50
     * whatever has accumulated is written locally as the final result.
     */
    public static final int MAX_PAGE = 50;

    /**
     * Used both to start HTTP calls and to deliver Callback results, so callers always receive
     * onOk or onFail on the main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so local table rewrites from concurrent pulls run one after another
     * rather than interleaving their delete and insert transactions.
     */
    public static final Executor DB_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Result of one whole operation: each path through pullAll, pushRows and deleteRemote ends in
     * exactly one onOk or onFail, and onFail carries a short user-facing message.
     */
    public interface Callback {
        void onOk();

        void onFail(String msg);
    }

    /**
     * 分页拉取单张表并覆盖本地该表。
     * <p>
     * 完成后回到主线程回调。
     */
    public static void pullAll(Context ctx, String tableName, Callback cb) {
        // Only the application context is kept across the asynchronous page requests and the later
        // database work, not the caller's context.
        Context app = ctx.getApplicationContext();
        String userId = currentUserId();
        if (userId == null) {
            notifyFail(cb, "未登录");
            return;
        }
        // A pull always starts from cursor 0 with page counter 0 and an empty list, so the local
        // table ends up matching everything the server returns for this user and table.
        pullPage(app, userId, tableName, 0, 0, new ArrayList<>(), cb);
    }

    /**
     * 单条写入：包装成数组后交给 {@link #pushRows}。
     */
    public static void pushOne(Context ctx, String tableName, JSONObject one, Callback cb) {
        // Wraps the single object so the one-row case goes through the same user stamping and
        // upload path as a batch.
        JSONArray arr = new JSONArray();
        arr.put(one);
        pushRows(ctx, tableName, arr, cb);
    }

    /**
     * 批量写入：一次 HTTP 把 rows 全部写入该用户该表。callback 只回一次（成功 / 失败取决于整批）。
     */
    public static void pushRows(Context ctx, String tableName, JSONArray rows, Callback cb) {
        String userId = currentUserId();
        if (userId == null) {
            notifyFail(cb, "未登录");
            return;
        }
        // 确保每条 row 的 user_id 为当前用户
        try {
            // Stamps every row with the current user, overwriting any user_id already present;
            // this changes the caller's JSONObjects in place.
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                row.put("user_id", userId);
            }
        } catch (Exception ignore) {
        }

        // The whole array is serialised to one JSON string when the posted runnable runs, so the
        // rows already carry the stamped user_id.
        MAIN_HANDLER.post(() -> SyncDataMan.getInstance().uploadData(
                userId, tableName, rows.toString(),
                new HttpModuleHandleListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onComplete(Object msg, Object response) {
                        // Success needs a Map response whose "ok" entry is Boolean.TRUE; a String
                        // "true", a missing key or a non-Map response all count as a server write
                        // failure.
                        boolean ok = false;
                        if (response instanceof Map) {
                            ok = Boolean.TRUE.equals(((Map<?, ?>) response).get("ok"));
                        }
                        if (ok) {
                            notifyOk(cb);
                        } else {
                            notifyFail(cb, "服务器写入失败");
                        }
                    }

                    @Override
                    public void onFail(Object msg, String desc) {
                        // Transport errors collapse into one generic network message; desc is
                        // dropped here.
                        notifyFail(cb, "网络异常");
                    }
                }
        ));
    }

    /**
     * Fetches one page, appends it to the shared accumulated list and either recurses for the next
     * page or hands the full list to the local writer. Any failure ends the pull without touching
     * the local table, so a half-fetched result never replaces local data.
     */
    public static void pullPage(Context app, String userId, String tableName,
                                long since, int pageIter, List<JSONObject> accumulated, Callback cb) {
        // Page cap reached: what has been collected so far replaces the local table and the pull
        // reports success.
        if (pageIter >= MAX_PAGE) {
            replaceLocalAsync(app, userId, tableName, accumulated, cb);
            return;
        }
        MAIN_HANDLER.post(() -> SyncDataMan.getInstance().downloadData(
                userId, tableName, since, PAGE_SIZE,
                new HttpModuleHandleListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onComplete(Object msg, Object response) {
                        // A response that is not a Map cannot be read; it is reported as a network
                        // failure and the local cache stays as it was.
                        if (!(response instanceof Map)) {
                            Log.w(LOG_TAG, "pull[" + tableName + "] 下行失败，保留本地缓存");
                            notifyFail(cb, "网络异常"); // 失败不碰本地
                            return;
                        }
                        Map<String, Object> resp = (Map<String, Object>) response;
                        int got = 0;
                        Object datas = resp.get("datas");
                        // Only Map and JSONObject elements are kept and counted; other elements
                        // are skipped silently, so got can be smaller than the list size.
                        if (datas instanceof List) {
                            for (Object o : (List<?>) datas) {
                                if (o instanceof Map) {
                                    accumulated.add(new JSONObject((Map<?, ?>) o));
                                    got++;
                                } else if (o instanceof JSONObject) {
                                    accumulated.add((JSONObject) o);
                                    got++;
                                }
                            }
                        }
                        // If nextSince is missing or not numeric, the cursor stays at since, and
                        // the loop check below then stops paging.
                        long nextSince = nextSinceOrDefault(resp.get("nextSince"), since);
                        Object hasMoreObj = resp.get("hasMore");
                        // hasMore may come as a Boolean or as text: "true" gives true, while null
                        // gives false because it becomes the string "null".
                        boolean hasMore = hasMoreObj instanceof Boolean
                                ? (Boolean) hasMoreObj
                                : Boolean.parseBoolean(String.valueOf(hasMoreObj));
                        Log.d(LOG_TAG, "pull[" + tableName + "] page=" + pageIter + " got=" + got + " hasMore=" + hasMore);
                        // All three must hold to fetch again. Example: since 0, got 500, hasMore
                        // true, nextSince 1700 leads to page 1 with since 1700. An empty page or a
                        // cursor that does not move forward ends the loop even when hasMore is
                        // true, so a server that repeats itself cannot cause endless requests.
                        if (hasMore && got > 0 && nextSince > since) {
                            pullPage(app, userId, tableName, nextSince, pageIter + 1, accumulated, cb);
                            return;
                        }
                        // Last page reached: the list gathered over all pages is written in one
                        // go.
                        replaceLocalAsync(app, userId, tableName, accumulated, cb);
                    }

                    @Override
                    public void onFail(Object msg, String desc) {
                        Log.w(LOG_TAG, "pull[" + tableName + "] onFail: " + desc);
                        // Same rule as a bad response: a failed request leaves local rows
                        // untouched.
                        notifyFail(cb, "网络异常"); // 失败不碰本地
                    }
                }
        ));
    }

    /** 在 DB 线程里把拉取到的数据覆盖写入本地对应表。 */
    public static void replaceLocalAsync(Context app, String userId, String tableName,
                                         List<JSONObject> rows, Callback cb) {
        // The write runs off the main thread. Any exception from the writers, including a
        // rolled-back transaction, becomes a local-write failure; otherwise the row count is
        // logged and onOk is sent.
        DB_EXECUTOR.execute(() -> {
            try {
                writeTableRows(app, tableName, userId, rows);
                Log.d(LOG_TAG, "pull[" + tableName + "] 覆盖落库完成，共 " + rows.size() + " 行");
                notifyOk(cb);
            } catch (Exception e) {
                Log.e(LOG_TAG, "pull[" + tableName + "] 落库异常", e);
                notifyFail(cb, "本地写入失败");
            }
        });
    }

    /** 按表名分派到各表的覆盖写入。 */
    public static void writeTableRows(Context app, String tableName, String userId,
                                      List<JSONObject> rows) {
        // Picks the writer for each supported table. Unsupported names write nothing, yet
        // replaceLocalAsync still reports onOk for them.
        switch (tableName) {
            case "video_history":      writeVideoHistory(app, userId, rows);       break;
            case "study_item":         writeStudyItems(app, userId, rows);         break;
            case "question_history":   writeQuestionHistory(app, userId, rows);    break;
            case "word_item":          writeWords(app, userId, rows);              break;
            case "daily_plan":         writeDailyPlan(app, rows);                  break;
            case "study_stat":         writeDailyStat(app, userId, rows);          break;
            case "usage_duration":     writeUsageDurations(app, userId, rows);     break;
            case "behavior_log":       writeBehaviorLog(app, userId, rows);        break;
            case "reading_record":     writeReadingRecords(app, userId, rows);     break;
            default:
                // 未支持的表忽略
                break;
        }
    }

    // ────────────────── 各表批量写入 ──────────────────

    public static void writeVideoHistory(Context app, String userId, List<JSONObject> rows) {
        // Every writer below follows the same pattern: delete this user's rows, insert the pulled
        // ones, then mark the transaction successful. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back the delete too, so the old local
        // rows survive.
        SQLiteDatabase db = HistoryLogMgr.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            db.delete("video_history", "userId=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("userId", userId);
                // JSON keys are snake_case and most columns here are camelCase; missing keys
                // become "" through optString and 0 through optInt or optLong, never null.
                cv.put("client_uuid", r.optString("client_uuid"));
                cv.put("videoId", r.optString("video_id"));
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
                cv.put("update_time", r.optLong("update_time"));
                // Every pulled row is written with sync_status 1, whatever the server sent.
                cv.put("sync_status", 1);
                // CONFLICT_REPLACE means that when two incoming rows clash on a unique constraint,
                // the later one replaces the earlier one instead of failing the batch.
                db.insertWithOnConflict("video_history", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    public static void writeStudyItems(Context app, String userId, List<JSONObject> rows) {
        SQLiteDatabase db = StudyDataMan.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            db.delete("study_items", "user_id=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                // Uses the row's own user_id when it parses as a number, otherwise the current
                // user id. Long.parseLong(userId) is evaluated for every row, even when the row
                // has its own value.
                cv.put("user_id", parseLongOrDefault(r.opt("user_id"), Long.parseLong(userId)));
                cv.put("client_uuid", r.optString("client_uuid"));
                cv.put("video_id", r.optString("video_id"));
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
                cv.put("update_time", r.optLong("update_time"));
                // Pulled rows get sync_status 1 here as well.
                cv.put("sync_status", 1);
                cv.put("quiz_done_episodes", r.optString("quiz_done_episodes"));
                db.insertWithOnConflict("study_items", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    /**
     * Keeps the pull cursor at its previous value whenever the server's nextSince cannot be read.
     */
    public static long nextSinceOrDefault(Object nextSinceRaw, long fallback) {
        return parseLongOrDefault(nextSinceRaw, fallback);
    }

    public static long parseLongOrDefault(Object raw, long fallback) {
        if (raw == null) {
            return fallback;
        }
        try {
            // Going through double accepts numbers in any form: Integer 42 gives 42, "1700.9"
            // gives 1700, "1.7E12" gives 1700000000000. Unparseable text such as "abc" falls back,
            // and null is caught earlier.
            return (long) Double.parseDouble(String.valueOf(raw));
        } catch (Exception e) {
            return fallback;
        }
    }

    public static void writeQuestionHistory(Context app, String userId, List<JSONObject> rows) {
        SQLiteDatabase db = QuestionHistoryMgr.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            // Clears only this user's question history before the reinsert.
            db.delete("question_history", "userId=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("userId", userId);
                cv.put("client_uuid", r.optString("client_uuid"));
                // questionId is read as an int, unlike most id fields in these writers, which are
                // read as strings.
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
                cv.put("update_time", r.optLong("update_time"));
                cv.put("sync_status", 1);
                // A plain insert, not a replace: on a constraint clash Android's insert returns -1
                // and that row is left out, while the rest of the batch still commits.
                db.insert("question_history", null, cv);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    /**
     * words lives in the same database object that daily_plan uses below.
     */
    public static void writeWords(Context app, String userId, List<JSONObject> rows) {
        SQLiteDatabase db = WordDataMan.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            // Only this user's words are cleared before the reinsert.
            db.delete("words", "user_id=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("user_id", userId);
                cv.put("client_uuid", r.optString("client_uuid"));
                cv.put("word", r.optString("word"));
                cv.put("phonetic", r.optString("phonetic"));
                cv.put("definition", r.optString("definition"));
                cv.put("example_en", r.optString("example_en"));
                cv.put("example_zh", r.optString("example_zh"));
                cv.put("source_video_id", r.optString("source_video_id"));
                cv.put("source_title", r.optString("source_title"));
                cv.put("learn_status", r.optInt("learn_status"));
                cv.put("review_count", r.optInt("review_count"));
                cv.put("next_review_time", r.optLong("next_review_time"));
                cv.put("lastLearnDay", r.optString("last_learn_day"));
                cv.put("levels", r.optString("levels"));
                cv.put("video_item", r.optString("video_item"));
                cv.put("create_time", r.optLong("create_time"));
                cv.put("update_time", r.optLong("update_time"));
                cv.put("sync_status", 1);
                db.insertWithOnConflict("words", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    public static void writeDailyPlan(Context app, List<JSONObject> rows) {
        SQLiteDatabase db = WordDataMan.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            // The null where clause removes every daily_plan row, and the rows written here carry
            // no user column, so this writer takes no userId.
            db.delete("daily_plan", null, null);
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("client_uuid", r.optString("client_uuid"));
                cv.put("daily_count", r.optInt("daily_count"));
                cv.put("today_new", r.optInt("today_new"));
                cv.put("today_review", r.optInt("today_review"));
                cv.put("plan_date", r.optString("plan_date"));
                cv.put("update_time", r.optLong("update_time"));
                cv.put("sync_status", 1);
                // A plain insert, so a row that clashes on a constraint is dropped rather than
                // replacing an earlier one.
                db.insert("daily_plan", null, cv);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    public static void writeDailyStat(Context app, String userId, List<JSONObject> rows) {
        SQLiteDatabase db = StudyStatMan.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            // daily_stat rows are cleared per user before the reinsert.
            db.delete("daily_stat", "user_id=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("user_id", userId);
                cv.put("client_uuid", r.optString("client_uuid"));
                cv.put("day", r.optString("day"));
                cv.put("review_know", r.optInt("review_know"));
                cv.put("review_fuzzy", r.optInt("review_fuzzy"));
                cv.put("review_unknown", r.optInt("review_unknown"));
                cv.put("review_overdue7", r.optInt("review_overdue7"));
                cv.put("new_total", r.optInt("new_total"));
                cv.put("first_know", r.optInt("first_know"));
                cv.put("duration_min", r.optInt("duration_min"));
                cv.put("learned_total", r.optInt("learned_total"));
                cv.put("difficult_words", r.optString("difficult_words"));
                cv.put("update_time", r.optLong("update_time"));
                cv.put("sync_status", 1);
                // A replace insert, so duplicate incoming keys keep the last row seen.
                db.insertWithOnConflict("daily_stat", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    public static void writeUsageDurations(Context app, String userId, List<JSONObject> rows) {
        SQLiteDatabase db = UsageDurationMgr.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            // Clears only this user's usage rows before the reinsert.
            db.delete("usage_duration", "userId=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("userId", userId);
                cv.put("client_uuid", r.optString("client_uuid"));
                // day is read as an integer here, while most other writers read their day fields
                // as strings.
                cv.put("day", r.optInt("day"));
                cv.put("durationMs", r.optLong("duration_ms"));
                cv.put("updateTime", r.optLong("update_time"));
                cv.put("sync_status", 1);
                db.insertWithOnConflict("usage_duration", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    public static void writeBehaviorLog(Context app, String userId, List<JSONObject> rows) {
        SQLiteDatabase db = BehaviorLogMgr.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            // Clears only this user's behaviour log before the reinsert.
            db.delete("behavior_log", "userId=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("userId", userId);
                cv.put("client_uuid", r.optString("client_uuid"));
                cv.put("operateType", r.optString("operate_type"));
                cv.put("target", r.optString("target"));
                cv.put("content", r.optString("content"));
                cv.put("remark", r.optString("remark"));
                cv.put("updateTime", r.optLong("update_time"));
                // updateDay is read as an integer, like usage_duration's day above.
                cv.put("updateDay", r.optInt("update_day"));
                cv.put("sync_status", 1);
                // A plain insert, so duplicate log rows are not merged.
                db.insert("behavior_log", null, cv);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    public static void writeReadingRecords(Context app, String userId, List<JSONObject> rows) {
        SQLiteDatabase db = ReadingRecordMgr.getInstance(app).getRawDb();
        db.beginTransaction();
        try {
            // Clears this user's reading records before the reinsert.
            db.delete("reading_records", "user_id=?", new String[]{userId});
            for (JSONObject r : rows) {
                ContentValues cv = new ContentValues();
                cv.put("user_id", userId);
                cv.put("client_uuid", r.optString("client_uuid"));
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
                cv.put("sync_status", 1);
                // A plain insert, matching question_history and behavior_log.
                db.insert("reading_records", null, cv);
            }
            db.setTransactionSuccessful();
        } finally { db.endTransaction(); }
    }

    /**
     * 批量删除云端该用户该表的数据。
     * <p>
     * 一次 HTTP 把 rows 全部删除；callback 只回一次（整批成败）。
     */
    public static void deleteRemote(Context ctx, String tableName, JSONArray rows, Callback cb) {
        // Unlike pushRows, the rows are sent as given, with no user_id stamping; the user id
        // travels as a separate argument.
        String userId = currentUserId();
        if (userId == null) {
            notifyFail(cb, "未登录");
            return;
        }
        MAIN_HANDLER.post(() -> SyncDataMan.getInstance().deleteData(
                userId, tableName, rows.toString(),
                new HttpModuleHandleListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onComplete(Object msg, Object response) {
                        // Same rule as upload: only a Map with "ok" equal to Boolean.TRUE counts
                        // as success.
                        boolean ok = false;
                        if (response instanceof Map) {
                            ok = Boolean.TRUE.equals(((Map<?, ?>) response).get("ok"));
                        }
                        if (ok) {
                            notifyOk(cb);
                        } else {
                            // Any other response is reported as a server delete failure, and no
                            // local table is touched by this method in either case.
                            notifyFail(cb, "服务器删除失败");
                        }
                    }

                    @Override
                    public void onFail(Object msg, String desc) {
                        // Transport errors again become the generic network message.
                        notifyFail(cb, "网络异常");
                    }
                }
        ));
    }

    /**
     * Gives null when no user is logged in, which every entry point treats as a not-logged-in
     * failure; otherwise the user id is turned into its string form for requests and where
     * clauses.
     */
    public static String currentUserId() {
        User u = UserDataMan.getUserDataMan().getUser();
        return u == null ? null : String.valueOf(u.getUserId());
    }

    /**
     * A null callback is allowed and simply ignored. The result is always posted rather than
     * called directly, so even on the main thread onOk runs on a later turn of the looper.
     */
    public static void notifyOk(Callback cb) {
        if (cb != null) {
            MAIN_HANDLER.post(cb::onOk);
        }
    }

    /**
     * Same posting rule as notifyOk: msg is captured in the posted lambda and handed to onFail on
     * the main thread.
     */
    public static void notifyFail(Callback cb, String msg) {
        if (cb != null) {
            MAIN_HANDLER.post(() -> cb.onFail(msg));
        }
    }
}
