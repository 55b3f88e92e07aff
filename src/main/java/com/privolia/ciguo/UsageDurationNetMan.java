/*
 * Keeps the logged-in user's per-day usage durations in sync with a remote endpoint by saving one
 * day, pushing many days in batches, or pulling every day and overwriting the local table. Pushes
 * are started from the main looper. pushRows sends one batch at a time and posts the next batch
 * only after the previous request completes or fails. pullAll writes pulled rows on a
 * single-thread executor and reports the result back through notifyOk or notifyFail on the main
 * handler. All requests go through postJson or handle, with a converter that reduces each response
 * to a result or null.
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
import com.privolia.ciguo.db.UsageDurationMgr;
import com.privolia.ciguo.expose.UsageDurationWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UsageDurationNetMan extends SuperDataMan {
    public static final String TAG = "UsageDurationNetMan";

    public static final String URL_USAGE = "https://usage.example/quguoapi/api.s?h=UsageDurationHandler";

    // 单次推送最多条数
    public static final int BATCH_SIZE = 200;

    /**
     * onOk receives the number of days written locally; onFail receives a failure message.
     */
    public interface Callback {
        void onOk(int dayCount);
        void onFail(String msg);
    }

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The single worker thread keeps pullAll's local writes off the main thread and runs them one
     * after another.
     */
    public static final Executor IO_EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor getExecutor() { return IO_EXECUTOR; }
    public static Handler getHandler() { return MAIN_HANDLER; }

    public static UsageDurationNetMan INSTANCE;

    public static UsageDurationNetMan getInstance() {
        synchronized (UsageDurationNetMan.class) {
            if (INSTANCE == null) INSTANCE = new UsageDurationNetMan();
        }
        return INSTANCE;
    }

    private UsageDurationNetMan() {}

    /** 单条推送 */
    public void saveDuration(Context context, String day, long durationMs) {
        // Day must be exactly 8 characters, and a zero or negative duration is dropped silently,
        // with no log or callback.
        if (context == null || day == null || day.length() != 8 || durationMs <= 0) return;
        String userId = getUserId();
        // With no logged-in user nothing is sent.
        if (userId == null) return;
        final Map<String, String> params = new HashMap<>();
        params.put("op", "save");
        params.put("userId", userId);
        params.put("day", day);
        params.put("durationMs", String.valueOf(durationMs));
        // Each row is stamped with the device clock at call time.
        params.put("updateTime", String.valueOf(System.currentTimeMillis()));
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                postJson(params, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object handler, Object result) {
                    }
                    @Override
                    public void onFail(Object handler, String message) {
                        Log.w(TAG, "push fail: day=" + day + " / " + message);
                    }
                });
            }
        });
    }

    /** 批量推送：分批上推。某一批失败也继续推送后续 batch。 */
    public void pushAll(Context context, List<UsageDurationWrapper.DurationDayRow> rows) {
        if (context == null || rows == null || rows.isEmpty()) return;
        String userId = getUserId();
        if (userId == null) return;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The rows are copied when the posted task runs, so later edits to the caller's
                // list cannot shift the batch offsets.
                pushRows(new ArrayList<>(rows), 0, userId);
            }
        });
    }

    private void pushRows(List<UsageDurationWrapper.DurationDayRow> list, int offset, String userId) {
        // Reaching the end of the list stops the chain.
        if (offset >= list.size()) return;
        // For example, 450 rows give batches [0,200), [200,400) and [400,450), which makes three
        // requests; end becomes the next offset.
        int end = Math.min(offset + BATCH_SIZE, list.size());
        List<UsageDurationWrapper.DurationDayRow> sub = list.subList(offset, end);
        List<Map<String, String>> rowList = new ArrayList<>();
        for (UsageDurationWrapper.DurationDayRow r : sub) {
            // Null rows and rows without a day are skipped, so a batch can go out as an empty
            // array.
            if (r == null || r.day == null) continue;
            Map<String, String> m = new HashMap<>();
            m.put("day", r.day);
            m.put("durationMs", String.valueOf(r.durationMs));
            // A missing or non-positive updateTime is replaced by the current time.
            long t = r.updateTime > 0 ? r.updateTime : System.currentTimeMillis();
            m.put("updateTime", String.valueOf(t));
            rowList.add(m);
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "saveBatch");
        params.put("userId", userId);
        // The whole batch travels as one JSON array string in the rows parameter.
        params.put("rows", new Gson().toJson(rowList));
        postJson(params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object handler, Object result) {
                // Both outcomes move on to the next batch, so a failed batch does not stop the
                // later ones.
                reschedule();
            }
            @Override
            public void onFail(Object handler, String message) {
                Log.w(TAG, "pushBatch fail: " + message);
                reschedule();
            }
            // Posting the next batch back to the main looper keeps only one batch in flight and
            // avoids nesting it inside this listener.
            private void reschedule() {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() { pushRows(list, end, userId); }
                });
            }
        });
    }

    /**
     * 全量拉取历史天：覆盖本地表，仅当 200 且 >0 条才覆盖。
     * 失败/空数据不动本地。
     */
    public void pullAll(Context context, final Callback callback) {
        if (context == null) return;
        // Only the application context is kept for the asynchronous write, not the passed context.
        final Context appCtx = context.getApplicationContext();
        final String userId = getUserId();
        if (userId == null) {
            // This callback runs synchronously on the caller's thread, unlike the write results,
            // which are posted to the main handler.
            if (callback != null) callback.onFail("未登录");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "query");
        params.put("userId", userId);
        handle(URL_USAGE, params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object handler, Object result) {
                // Any result that is not a UsageDurationWrapper is treated like an empty list, and
                // the local table is left untouched.
                UsageDurationWrapper w = (result instanceof UsageDurationWrapper) ? (UsageDurationWrapper) result : null;
                if (w == null || w.getList() == null || w.getList().isEmpty()) {
                    // 服务端无数据：保留本地，不覆盖
                    Log.w(TAG, "pullAll 返回 0 条，跳过覆盖、保留本地");
                    if (callback != null) callback.onFail("服务器无数据");
                    return;
                }
                final List<UsageDurationWrapper.DurationDayRow> list = w.getList();
                getExecutor().execute(new Runnable() {
                    @Override public void run() {
                        try {
                            // The full pulled list replaces this user's rows, and any exception is
                            // reported as a local write failure.
                            UsageDurationMgr.getInstance(appCtx).replaceAllForUser(userId, list);
                            Log.i(TAG, "pullAll 覆盖落库完成，共 " + list.size() + " 天");
                            notifyOk(callback, list.size());
                        } catch (Exception e) {
                            Log.e(TAG, "pullAll 落库异常", e);
                            notifyFail(callback, "本地写入失败");
                        }
                    }
                });
            }
            @Override
            public void onFail(Object handler, String message) {
                Log.w(TAG, "pullAll fail: " + message);
                // The transport message is passed to the callback unchanged.
                if (callback != null) callback.onFail(message);
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String html) {
                try {
                    Gson g = new Gson();
                    UsageDurationWrapper w = g.fromJson(html, UsageDurationWrapper.class);
                    // Only a parsed body with code 200 yields a wrapper; any other code or
                    // unparseable JSON yields null.
                    if (w == null || w.getCode() != 200) return null;
                    return w;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    private void postJson(Map<String, String> params, HttpModuleHandleListener listener) {
        handle(URL_USAGE, params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String html) {
                try {
                    Gson g = new Gson();
                    // Parsing into a plain HashMap makes Gson read JSON numbers as Double, which
                    // is why isSuccessCode also accepts "200.0".
                    Map m = g.fromJson(html, HashMap.class);
                    // Returns Boolean true on success, and null otherwise, including when an
                    // exception is swallowed.
                    if (isSuccessCode(m)) return true;
                } catch (Exception e) {}
                return null;
            }
        });
    }

    private boolean isSuccessCode(Map m) {
        if (m == null) return false;
        Object code = m.get("code");
        if (code == null) return false;
        // Accepts the code as the string "200" or as the number 200, which arrives as 200.0.
        return "200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code));
    }

    private static String getUserId() {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) return null;
        // A missing user gives null, which every caller treats as not logged in.
        return String.valueOf(user.getUserId());
    }

    /**
     * Posting to the main handler means callbacks fired from the executor thread run on the main
     * thread; a null callback is skipped.
     */
    public final void notifyOk(final Callback cb, final int n) {
        if (cb == null) return;
        getHandler().post(new Runnable() {
            @Override public void run() { cb.onOk(n); }
        });
    }

    public final void notifyFail(final Callback cb, final String msg) {
        if (cb == null) return;
        getHandler().post(new Runnable() {
            @Override public void run() { cb.onFail(msg); }
        });
    }
}
