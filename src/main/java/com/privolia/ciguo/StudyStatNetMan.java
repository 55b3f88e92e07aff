/*
 * Uploads today's local study statistics to a server and pulls recent days back to overwrite local
 * data. Upload requests pass through a 5-second debounce on the main-thread handler. Each accepted
 * request then reads today's row on the single-thread executor and posts the send back to the main
 * thread. A query builds a request, keeps only a parsed wrapper whose code is 200, and replaces
 * the user's local rows on the same executor. It then reports the result through the callback on
 * the main handler. The debounce, the executor and the handler are shared static state for the
 * lazily created singleton.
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
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.expose.StudyStatWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 学习统计被动网络层。
 *
 * 上传：
 *   - 调用 scheduleUpload 触发今日统计上传
 *   - 持有 5 秒防抖，连续触发只发最后一次，避免极短时间内重复打
 *
 * 拉取：
 *   - 调用 queryStats / queryDefaultStats（覆盖式拉取）
 *   - 覆盖策略：用服务器返回的所有行覆盖本地该用户的数据
 *   - 服务器返回失败或 0 条不影响本地已有数据
 *
 * 失败策略：
 *   - 上传失败只记日志
 *   - 失败不重试，下次触发时重新上传今天的累计数据即可
 *
 * 接口：/quguoapi/api.s?h=StudyStatHandler
 *   op=save : userId + day + 9 个字段
 *   op=query: userId + days(1~90) -> List<StatDayRow>
 */
public class StudyStatNetMan extends SuperDataMan {

    public static final String LOG_TAG = "StudyStatNetMan";

    /** 防抖延迟 */
    public static final long DELAY_MS = 5_000L;

    /** 拉取天数上限 */
    public static final int MAX_DAYS = 90;

    /**
     * Created lazily by getInstance under the class lock, so concurrent first calls still get one
     * instance.
     */
    public static StudyStatNetMan instance = null;

    /**
     * Main-thread handler that carries the debounce timer and every callback posted by notifyOk
     * and notifyFail.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so upload reads and query overwrites of the local store run one at a
     * time in submission order.
     */
    public final static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * The delayed upload that is currently waiting, or null; scheduleUpload reads and replaces it
     * only from code posted to the main handler.
     */
    public Runnable pendingTask;

    private StudyStatNetMan() {
        super();
    }

    public static StudyStatNetMan getInstance() {
        synchronized (StudyStatNetMan.class) {
            if (instance == null) {
                instance = new StudyStatNetMan();
            }
            return instance;
        }
    }

    /**
     * Returns null when no user is logged in; otherwise the numeric id is turned into its decimal
     * string form.
     */
    private static String getUserId() {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) return null;
        return String.valueOf(user.getUserId());
    }

    // ===== 上传（防抖）=====

    /**
     * 触发一次"今日统计上传"。
     *
     * 防抖：DELAY_MS 内只发一次。
     * 未登录时直接跳过。
     *
     * @param context 用于读取本地统计的 Context
     */
    public void scheduleUpload(final Context context) {
        if (context == null) return;
        // Skips the upload when no one is logged in, so nothing is queued.
        if (getUserId() == null) return;

        // Keeps the application context rather than the caller's, so the delayed task does not
        // hold the caller.
        final Context applicationContext = context.getApplicationContext();
        // The check-and-replace of pendingTask is posted to the main thread so that callers on any
        // thread cannot race on it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling the earlier task restarts the window: calls at 0 s and 3 s give a
                // single upload at 8 s.
                if (pendingTask != null) {
                    mainHandler.removeCallbacks(pendingTask);
                }
                pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before uploading so the next schedule does not try to remove a
                        // task that has already run.
                        pendingTask = null;
                        uploadToday(applicationContext);
                    }
                };
                mainHandler.postDelayed(pendingTask, DELAY_MS);
            }
        });
    }

    /** 读取本地今日统计并上传服务器 */
    public final void uploadToday(Context context) {
        if (context == null) return;
        String userId = getUserId();
        if (userId == null) return;

        Context cxt = context.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the shared executor, so the local read cannot overlap a
                // replaceAllForUser write from queryStats.
                StudyStatMan man = StudyStatMan.getInstance(cxt);
                // 先刷新一次今日快照再读
                try { man.refreshTodaySnapshot(); } catch (Exception ignore) {}
                StudyStatMan.StatRow today;
                try {
                    today = man.getDay(StudyStatMan.today());
                } catch (Exception e) {
                    Log.w(LOG_TAG, "uploadToday 读本地今日行失败: " + e.getMessage());
                    return;
                }
                // With no local row for today, nothing is sent.
                if (today == null) return;
                // The network call is posted back to the main thread after the read finishes.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadRow(userId, today);
                    }
                });
            }
        });
    }

    public final void uploadRow(String userId, StudyStatMan.StatRow row) {
        Map<String, String> reqTags = new HashMap<String, String>();
        reqTags.put("op", "save");
        reqTags.put("userId", userId);
        // The day sent is taken from today() when the request is built, not from the row itself.
        reqTags.put("day", StudyStatMan.today());
        reqTags.put("reviewKnow", String.valueOf(row.reviewKnow));
        reqTags.put("reviewFuzzy", String.valueOf(row.reviewFuzzy));
        reqTags.put("reviewUnknown", String.valueOf(row.reviewUnknown));
        reqTags.put("reviewOverdue7", String.valueOf(row.reviewOverdue7));
        reqTags.put("newTotal", String.valueOf(row.newTotal));
        reqTags.put("firstKnow", String.valueOf(row.firstKnow));
        reqTags.put("durationMin", String.valueOf(row.durationMin));
        reqTags.put("learnedTotal", String.valueOf(row.learnedTotal));
        // A null list of difficult words is sent as an empty string.
        reqTags.put("difficultWords", row.difficultWords == null ? "" : row.difficultWords);

        handle("https://stats.example/quguoapi/api.s?h=StudyStatHandler", reqTags, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object data) {
                Log.d(LOG_TAG, "uploadToday ok");
            }

            @Override
            public void onFail(Object tag, String error) {
                Log.w(LOG_TAG, "uploadToday fail: " + error);
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    // Gson parsing into a raw HashMap gives JSON numbers as Double, which is why
                    // isOkResponse also accepts "200.0".
                    Map<String, Object> body = new Gson().fromJson(json, HashMap.class);
                    if (checkOkResponse(StudyStatNetMan.this, body)) {
                        return Boolean.TRUE;
                    }
                } catch (Exception e) {
                    // ignore
                }
                // Null comes back when the code is not 200 or parsing throws; Boolean.TRUE is the
                // only value that marks success.
                return null;
            }
        });
    }

    private boolean isOkResponse(Map<String, Object> body) {
        if (body == null) return false;
        Object code = body.get("code");
        if (code == null) return false;
        // Accepts a code of "200", an integer 200, or the double 200.0 that Gson produces, by
        // comparing the string forms.
        return "200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code));
    }

    // ===== 拉取 =====

    /**
     * 从服务器拉取最近 days 天的统计并覆盖本地，结果通过回调通知。
     *
     * @param context 上下文
     * @param days    拉取天数（1~MAX_DAYS）
     * @param callback 回调
     */
    public void queryStats(Context context, int days, final Callback callback) {
        if (context == null) return;
        final Context applicationContext = context.getApplicationContext();
        final String userId = getUserId();
        if (userId == null) {
            // This path calls onFail directly on the caller's thread; it does not go through
            // notifyFail.
            if (callback != null) callback.onFail("未登录");
            return;
        }

        Map<String, String> reqTags = new HashMap<String, String>();
        reqTags.put("op", "query");
        reqTags.put("userId", userId);
        // Clamps days to 1..MAX_DAYS: 0 becomes 1, 120 becomes 90, and 30 stays 30.
        int safeDays = Math.min(Math.max(days, 1), MAX_DAYS);
        reqTags.put("days", String.valueOf(safeDays));

        handle("https://stats.example/quguoapi/api.s?h=StudyStatHandler", reqTags, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object data) {
                // Any data that is not a StudyStatWrapper is treated the same as an empty result.
                StudyStatWrapper wrapper = (data instanceof StudyStatWrapper) ? (StudyStatWrapper) data : null;
                // An empty or missing list leaves local rows untouched and is reported as a
                // failure, not as success with zero rows.
                if (wrapper == null || wrapper.getList() == null || wrapper.getList().isEmpty()) {
                    Log.w(LOG_TAG, "pullAll 返回 0 条，跳过覆盖、保留本地");
                    if (callback != null) callback.onFail("服务器无数据");
                    return;
                }
                final java.util.List<StudyStatWrapper.StatDayRow> list = wrapper.getList();
                final String userIdLocal = userId;
                // The overwrite runs on the same single-thread executor that uploads use, and then
                // reports through the main handler.
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StudyStatMan.getInstance(applicationContext).replaceAllForUser(userIdLocal, list);
                            Log.i(LOG_TAG, "pullAll 覆盖落库完成，共 " + list.size() + " 天");
                            callNotifyOk(StudyStatNetMan.this, callback, list.size());
                        } catch (Exception e) {
                            Log.e(LOG_TAG, "pullAll 落库异常", e);
                            callNotifyFail(StudyStatNetMan.this, callback, "本地写入失败");
                        }
                    }
                });
            }

            @Override
            public void onFail(Object tag, String error) {
                Log.w(LOG_TAG, "pullAll fail: " + error);
                if (callback != null) {
                    callback.onFail(error);
                }
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    StudyStatWrapper wrapper = new Gson().fromJson(json, StudyStatWrapper.class);
                    // Only a wrapper whose code is 200 reaches onComplete; any other code or a
                    // parse exception yields null.
                    if (wrapper != null && wrapper.getCode() == 200) {
                        return wrapper;
                    }
                } catch (Exception e) {
                    return null;
                }
                return null;
            }
        });
    }

    // ===== 拉取便捷方法（默认 MAX_DAYS 天） =====

    /**
     * 从服务器拉取最近 90 天的统计。
     *
     * @param context Context
     * @param callback 回调
     */
    public void queryDefaultStats(Context context, final Callback callback) {
        // Uses the largest allowed window, so queryStats passes 90 through unchanged.
        queryStats(context, MAX_DAYS, callback);
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Unchecked cast of the raw map, so the convert callback can reach the private check.
     */
    public static boolean checkOkResponse(StudyStatNetMan man, Map map) {
        return man.isOkResponse((Map<String, Object>) map);
    }

    public static void callUploadRow(StudyStatNetMan man, String userId, StudyStatMan.StatRow row) {
        man.uploadRow(userId, row);
    }

    public static void callUploadToday(StudyStatNetMan man, Context context) {
        man.uploadToday(context);
    }

    /**
     * Goes through notifyOk so that the callback runs on the main thread even when it is called
     * from the executor.
     */
    public static void callNotifyOk(StudyStatNetMan man, Callback callback, int size) {
        man.notifyOk(callback, size);
    }

    /**
     * Same routing as callNotifyOk, for the failure message.
     */
    public static void callNotifyFail(StudyStatNetMan man, Callback callback, String msg) {
        man.notifyFail(callback, msg);
    }

    /**
     * Gives direct access to the debounce slot outside the main-thread path used by
     * scheduleUpload.
     */
    public static Runnable getPendingTask(StudyStatNetMan man) {
        return man.pendingTask;
    }

    public static void setPendingTask(StudyStatNetMan man, Runnable runnable) {
        man.pendingTask = runnable;
    }

    /** 在主线程回调：成功 */
    public final void notifyOk(final Callback callback, final int count) {
        // A null callback is skipped, so fire-and-forget callers may pass null.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onOk(count);
                }
            });
        }
    }

    /** 在主线程回调：失败 */
    public final void notifyFail(final Callback callback, final String msg) {
        // As in notifyOk, a null callback posts nothing.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }

    /**
     * UI 层可选的回调：拉取成功或失败通知。
     */
    public interface Callback {
        /** 操作成功，count 表示拉取落库的天数 */
        void onOk(int count);

        /** 操作失败 */
        void onFail(String msg);
    }
}
