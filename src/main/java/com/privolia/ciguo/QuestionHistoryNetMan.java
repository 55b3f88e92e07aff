/*
 * Syncs question-answer history between the local store and a cloud endpoint, built on the
 * inherited handle() request method. Pulls send op=query, and the returned rows are merged into
 * QuestionHistoryMgr on a single background thread. The merge result is then reported to a
 * Callback on the main thread. Pushes send one record with op=save, or slices of up to BATCH_SIZE
 * records with op=saveBatch, one slice after another. Every request needs a logged-in user from
 * UserDataMan and flattens records into string maps through toParams.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.expose.QuestionHistoryWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 做题历史云端同步 · 网络层
 *
 * 契约：
 *   POST /quguoapi/api.s?h=QuestionHistoryHandler
 *     op=save / op=saveBatch / op=query
 *
 * 设计：
 *  - 所有网络调用都走 {@link SuperDataMan#handle}。
 *  - 详细动作接口：{@link #pullRecent} / {@link #pushRecord} / {@link #pushRecords}。
 *  - 对外回调只在 `Callback` 的 onOk/onFail 里给结果（合并条数 / 失败原因）。
 *  - 拉回的数据交给 {@link QuestionHistoryMgr#mergeFromCloud} 合并到本地。
 *
 * 用法（调用方）：
 *   QuestionHistoryNetMan.getInstance().pullRecent(context, new Callback() { ... });
 *   QuestionHistoryNetMan.getInstance().pushRecord(context, record);
 */
public class QuestionHistoryNetMan extends SuperDataMan {

    public static final String TAG = "QuestionHistoryNetMan";

    public static QuestionHistoryNetMan instance;

    /** 单次拉取最大条数 */
    public static final int DEFAULT_LIMIT = 500;
    /** 单次批量上传最大条数 */
    public static final int BATCH_SIZE = 200;

    /**
     * Main-looper handler used to deliver callback results and to start push requests on the main
     * thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so cloud merges into the local database run one at a time, never in
     * parallel.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private QuestionHistoryNetMan() {
        // hide
    }

    public static QuestionHistoryNetMan getInstance() {
        // Locking on the class object makes concurrent first calls create only one instance.
        synchronized (QuestionHistoryNetMan.class) {
            if (instance == null) {
                instance = new QuestionHistoryNetMan();
            }
            return instance;
        }
    }

    /* ----------------------------- 对外接口 ----------------------------- */

    public interface Callback {
        /** 本次操作成功 · merged=合并入本地的条数 */
        void onOk(int merged);
        /** 本次操作失败（网络/解析/服务端业务错误/本地写入失败） */
        void onFail(String reason);
    }

    /**
     * 拉云端最近 N 条，合并进本地库。
     */
    public void pullRecent(final Context context, final Callback callback) {
        pullRecentWithLimit(context, DEFAULT_LIMIT, callback);
    }

    public void pullRecentWithLimit(final Context context, final int limit, final Callback callback) {
        // A null context returns without invoking the callback at all, unlike the not-logged-in
        // case below.
        if (context == null) return;
        final Context appContext = context.getApplicationContext();
        final String userId = getUserId();
        if (userId == null) {
            if (callback != null) callback.onFail("未登录");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("op", "query");
        params.put("userId", userId);
        // A non-positive limit falls back to DEFAULT_LIMIT, so 0 or -5 sends "500" while 50 sends
        // "50".
        params.put("limit", String.valueOf(limit > 0 ? limit : DEFAULT_LIMIT));

        handle("https://api.example/quguoapi/api.s?h=QuestionHistoryHandler",
                params,
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object handleKey, Object data) {
                        // The converter below yields null for unparseable JSON or a non-200 code,
                        // so those cases end up here as data == null.
                        QuestionHistoryWrapper wrapper =
                                data instanceof QuestionHistoryWrapper ? (QuestionHistoryWrapper) data : null;
                        // An empty list is reported through onFail, not as onOk(0), so callers
                        // only see onOk after rows were actually handed to the merge.
                        if (wrapper == null || wrapper.getList() == null || wrapper.getList().isEmpty()) {
                            Log.w(TAG, "pullRecent 返回 0 条");
                            if (callback != null) callback.onFail("服务器无数据");
                            return;
                        }
                        final List<QuestionHistoryWrapper.QuestionRow> rows = wrapper.getList();
                        // The merge runs off the calling thread on EXECUTOR; its result goes back
                        // through callOk/callFail, which post to the main thread.
                        EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int merged = QuestionHistoryMgr.getInstance(appContext)
                                            .mergeFromCloud(userId, rows);
                                    Log.i(TAG, "pullRecent 合并落库完成，新增 " + merged + " 条 / 拉回 " + rows.size() + " 条");
                                    callOk(callback, merged);
                                } catch (Exception e) {
                                    Log.e(TAG, "pullRecent 落库异常", e);
                                    callFail(callback, "本地写入失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(Object handleKey, String errInfo) {
                        Log.w(TAG, "pullRecent fail: " + errInfo);
                        // Unlike the merge results, this failure is passed to the callback
                        // directly, on whatever thread handle() reports it from.
                        if (callback != null) callback.onFail(errInfo);
                    }
                },
                new IHttpJsonConvert() {
                    @Override
                    public Object convert(String data) {
                        try {
                            // The whole response is parsed into the wrapper; only code 200 counts
                            // as success.
                            QuestionHistoryWrapper wrapper = new Gson().fromJson(data, QuestionHistoryWrapper.class);
                            if (wrapper == null || wrapper.getCode() != 200) {
                                return null;
                            }
                            return wrapper;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                });
    }

    /**
     * 把一条本地做题记录立即上传。
     *
     * 失败只打日志，不重试。
     */
    public void pushRecord(final Context context, final QuestionHistoryMgr.QuestionRecord record) {
        // Only a null clientUuid is rejected here, while pushRecords also drops empty ones; every
        // early return is silent and reports nothing.
        if (context == null || record == null || record.clientUuid == null) return;
        String userId = getUserId();
        if (userId == null) return;

        final Map<String, String> params = toParams(record);
        // op and userId are added after toParams because the record map has neither key.
        params.put("op", "save");
        params.put("userId", userId);

        // The request is started from the main thread. A success response is ignored, and a
        // failure is only logged.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                doRequest(
                        params,
                        new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(Object handleKey, Object data) {
                            }

                            @Override
                            public void onFail(Object handleKey, String errInfo) {
                                Log.w(TAG, "push fail: " + record.word + " / " + errInfo);
                            }
                        });
            }
        });
    }

    /**
     * 批量把一组本地记录上传。
     * 内部自动按 {@link #BATCH_SIZE} 切分，顺序发送。
     */
    public void pushRecords(final Context context, final List<QuestionHistoryMgr.QuestionRecord> records) {
        if (context == null || records == null || records.isEmpty()) return;
        final String userId = getUserId();
        if (userId == null) return;

        // Filtering into a new list means that later changes to the caller's list do not affect
        // the slices being sent.
        List<QuestionHistoryMgr.QuestionRecord> valid = new ArrayList<>();
        for (QuestionHistoryMgr.QuestionRecord r : records) {
            if (r != null && r.clientUuid != null && r.clientUuid.length() > 0) {
                valid.add(r);
            }
        }
        if (valid.isEmpty()) return;

        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The batch chain always starts at offset 0 on the main thread.
                pushBatchFrom(valid, 0, userId);
            }
        });
    }

    private void pushBatchFrom(final List<QuestionHistoryMgr.QuestionRecord> list,
                               final int offset,
                               final String userId) {
        // This ends the recursion once the offset passes the last valid record.
        if (offset >= list.size()) return;
        // For example, with 450 valid records the slices are [0,200), [200,400) and [400,450). The
        // next call gets offset 450 and stops.
        final int end = Math.min(offset + BATCH_SIZE, list.size());
        List<QuestionHistoryMgr.QuestionRecord> slice = list.subList(offset, end);

        // 把 List<Map> 拼到单个 rows JSON 里
        List<Map<String, String>> rows = new ArrayList<>();
        for (QuestionHistoryMgr.QuestionRecord r : slice) {
            rows.add(toParams(r));
        }
        // All rows of the slice are serialized into one JSON array of objects and sent as the
        // single "rows" parameter.
        String rowsJson = new Gson().toJson(rows);

        Map<String, String> params = new HashMap<>();
        params.put("op", "saveBatch");
        params.put("userId", userId);
        params.put("rows", rowsJson);

        doRequest(params, new HttpModuleHandleListener() {
            // 下一分片投递到主线程发送
            private void scheduleNext() {
                // Each next slice is posted, not called inline, so it starts on the main thread
                // only after this response arrives. At most one batch request is in flight at a
                // time.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        pushBatchFrom(list, end, userId);
                    }
                });
            }

            @Override
            public void onComplete(Object handleKey, Object data) {
                scheduleNext();
            }

            @Override
            public void onFail(Object handleKey, String errInfo) {
                Log.w(TAG, "pushBatch fail: " + errInfo);
                // 失败不阻塞后续分片（简单降级）
                scheduleNext();
            }
        });
    }

    /* ----------------------------- 内部工具 ----------------------------- */

    private void doRequest(Map<String, String> params, final HttpModuleHandleListener listener) {
        handle("https://api.example/quguoapi/api.s?h=QuestionHistoryHandler",
                params,
                listener,
                new IHttpJsonConvert() {
                    @Override
                    public Object convert(String data) {
                        try {
                            // Gson reads untyped JSON numbers as Double, so a numeric code of 200
                            // becomes 200.0. isSuccessCode therefore accepts both spellings.
                            Map<?, ?> map = new Gson().fromJson(data, HashMap.class);
                            if (isSuccessCode(map)) {
                                // The listener gets Boolean.TRUE as data on success; any other
                                // response converts to null.
                                return Boolean.TRUE; // success 返回 true
                            }
                        } catch (Exception ignore) {
                        }
                        return null;
                    }
                });
    }

    /** 判断服务端返回 200 码 */
    private boolean isSuccessCode(Map map) {
        if (map == null) return false;
        Object code = map.get("code");
        // String.valueOf lets a string "200", a number 200 parsed as 200.0, or an Integer 200 all
        // match, while any other code or a missing code fails.
        return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
    }

    /** 把本地 QuestionRecord 拍成服务端要的 string-string 键值 */
    public final Map<String, String> toParams(QuestionHistoryMgr.QuestionRecord r) {
        Map<String, String> params = new HashMap<>();
        // A null record yields an empty map. A caller that then adds op and userId sends a request
        // with no record fields.
        if (r == null) return params;

        // Null strings become "" so every key is present and every value is a non-null string.
        params.put("clientUuid", orEmpty(r.clientUuid));
        params.put("questionId", String.valueOf(r.questionId));
        params.put("word", orEmpty(r.word));
        params.put("spell", orEmpty(r.spell));
        params.put("wordExp", orEmpty(r.wordExp));
        params.put("answer1", orEmpty(r.answer1));
        params.put("answer2", orEmpty(r.answer2));
        params.put("answer3", orEmpty(r.answer3));
        params.put("answer4", orEmpty(r.answer4));
        params.put("rightAnswer", orEmpty(r.rightAnswer));
        params.put("pickedAnswer", orEmpty(r.pickedAnswer));
        // The boolean is sent as "1" or "0".
        params.put("isCorrect", r.isCorrect ? "1" : "0");
        params.put("soureEnText", orEmpty(r.soureEnText));
        params.put("soureZhText", orEmpty(r.soureZhText));
        params.put("line", orEmpty(r.line));
        params.put("speakUrl", orEmpty(r.speakUrl));
        params.put("spellUrl", orEmpty(r.spellUrl));
        long answerTime = r.answerTime;
        // A missing or non-positive answer time is replaced by the current time, so a record with
        // answerTime 0 is stamped with the moment it is uploaded.
        if (answerTime <= 0) answerTime = System.currentTimeMillis();
        params.put("answerTime", String.valueOf(answerTime));
        params.put("answerDay", orEmpty(r.answerDay));
        // The local videoId and videoTitle fields are sent under the server's videoSourceId and
        // videoSourceTitle keys.
        params.put("videoSourceId", orEmpty(r.videoId));
        params.put("videoSourceTitle", orEmpty(r.videoTitle));
        params.put("episodeTitle", orEmpty(r.episodeTitle));
        params.put("episodeIndex", String.valueOf(r.episodeIndex));
        params.put("totalQuestions", String.valueOf(r.totalQuestions));
        // updateTime is always the moment of flattening, not a stored value, so rows in one batch
        // can differ by milliseconds.
        params.put("updateTime", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    private String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public final void callOk(final Callback callback, final int merged) {
        // A null callback makes this a no-op; otherwise the result is delivered on the main
        // thread.
        if (callback == null) return;
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onOk(merged);
            }
        });
    }

    public final void callFail(final Callback callback, final String reason) {
        // Same rule as callOk: skipped when the callback is null, and posted to the main thread
        // otherwise.
        if (callback == null) return;
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(reason);
            }
        });
    }

    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    private static String getUserId() {
        User user = UserDataMan.getUserDataMan().getUser();
        // Returns null when no user is signed in, which each public method treats as not logged
        // in; otherwise the numeric id is converted to its string form.
        return user == null ? null : String.valueOf(user.getUserId());
    }

}
