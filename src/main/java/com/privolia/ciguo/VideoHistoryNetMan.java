/*
 * Keeps the signed-in user's video watch history in step with one remote endpoint, choosing the
 * action by the op parameter. Every public entry point first resolves the user id through
 * currentUserId and does nothing (or reports a failure) when nobody is signed in. pullAll
 * downloads all rows and hands them to the single background executor, which overwrites that
 * user's rows in HistoryLogMgr; results return to the Callback through dispatchOk or dispatchFail
 * on the main thread. The push, delete and clear calls post their request to the main-thread
 * handler and only log failures, and batch uploads chain one request after another through
 * pushBatchFrom.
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
import com.tormevex.base.util.GsonUtil;
import com.privolia.ciguo.db.HistoryLogMgr;
import com.privolia.ciguo.expose.VideoHistoryWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 视频观看历史 · 网络同步管理器
 *
 * 仅当能取到 userId（已登录）才进行网络同步；未登录时不发请求。
 *
 * 请求统一发往 {@link #URL}，动作见 op 字段：
 *   op=query            userId              // 拉取全部 rows
 *   op=save             userId + video 字段   // 上行单条 upsert
 *   op=saveBatch        userId + rows=[...]   // 上行批量 upsert
 *   op=delete           userId + videoId      // 删除单条
 *   op=clear            userId               // 清空
 */
public class VideoHistoryNetMan extends SuperDataMan {

    public static final String TAG = "VideoHistoryNetMan";
    private static final String URL = "https://app.example/api/api.s?h=VideoHistoryHandler";
    /**
     * Largest number of rows sent in one saveBatch request.
     */
    public static final int BATCH_SIZE = 200;

    public static VideoHistoryNetMan INSTANCE;
    /** 访问 App 私有库的后台线程，避免阻塞主线程 */
    public static final Executor SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor();
    /** 主线程 Handler：用于投递请求与回调 */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls still end
     * up with one object.
     */
    public static VideoHistoryNetMan getInstance() {
        synchronized (VideoHistoryNetMan.class) {
            if (INSTANCE == null) {
                INSTANCE = new VideoHistoryNetMan();
            }
            return INSTANCE;
        }
    }

    private VideoHistoryNetMan() {
    }

    /** 回调：成功带回服务器条数；失败为错误信息 */
    public interface Callback {
        void onOk(int cnt);

        void onFail(String msg);
    }

    // ---------- 拉取/覆盖：网络为主 ----------------------------------------
    /**
     * 拉取网络全部记录，并以返回结果覆盖本地
     * 失败 / 返回空：保留本地、回调 onFail
     */
    public void pullAll(Context ctx, Callback cb) {
        if (ctx == null) {
            return;
        }
        // Only the application context is captured, since it is used later on the background
        // executor after this call returns.
        final Context app = ctx.getApplicationContext();
        final String uid = currentUserId();
        if (uid == null) {
            if (cb != null) {
                cb.onFail("未登录");
            }
            return;
        }
        Map<String, String> p = new HashMap<>();
        p.put("op", "query");
        p.put("userId", uid);
        // The converter below decides what data reaches onComplete: a parsed wrapper when the
        // server code is 200, otherwise null.
        handle(URL, p, new HttpModuleHandleListener() {
            @Override
            public void onFail(Object tag, String errMsg) {
                Log.w(TAG, "pullAll fail: " + errMsg);
                if (cb != null) {
                    cb.onFail(errMsg);
                }
            }

            @Override
            public void onComplete(Object tag, Object data) {
                VideoHistoryWrapper w = (data instanceof VideoHistoryWrapper) ? (VideoHistoryWrapper) data : null;
                // An empty or unparsed reply never clears local history; the local rows are kept
                // and the caller gets onFail instead.
                if (w == null || w.getList() == null || w.getList().isEmpty()) {
                    Log.w(TAG, "pullAll 返回 0 条，跳过覆盖、保留本地");
                    if (cb != null) {
                        cb.onFail("服务器无数据");
                    }
                    return;
                }
                final List<VideoHistoryWrapper.VideoHistoryRow> list = w.getList();
                // The database write runs on the single-thread executor, so overwrites from
                // repeated pulls are applied one at a time and never on the callback thread.
                getIoExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // uid and list are captured before the hop to the background thread,
                            // so the rows are stored under the user who was signed in when the
                            // pull started.
                            HistoryLogMgr.getInstance(app).replaceAllForUser(uid, list);
                            Log.i(TAG, "pullAll 覆盖落库完成，共 " + list.size() + " 条");
                            dispatchOk(cb, list.size());
                        } catch (Exception e) {
                            Log.e(TAG, "pullAll 落库异常", e);
                            dispatchFail(cb, "本地写入失败");
                        }
                    }
                });
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    // A new Gson parses the body; a parse error or a code other than 200 both end
                    // in null.
                    VideoHistoryWrapper w = new Gson().fromJson(json, VideoHistoryWrapper.class);
                    // 代号 200 视为拉取成功
                    if (w != null && w.getCode() == 200) {
                        return w;
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }

    // ---------- 上行 ------------------------------------------------------
    /**
     * 上传单条记录，用户未登录直接忽略
     */
    public void pushItem(Context ctx, HistoryLogMgr.HistoryItem it) {
        // Items without a videoId are dropped silently because the server keys each row on it.
        if (ctx == null || it == null || it.videoId == null) {
            return;
        }
        final String uid = currentUserId();
        if (uid == null) {
            return; // 未登录则不同步
        }
        // The item's fields are copied into the map now, on the caller's thread, so later changes
        // to the item do not change what is sent.
        final Map<String, String> p = toParams(it);
        p.put("op", "save");
        p.put("userId", uid);
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                postRequest(p, new HttpModuleHandleListener() {
                    @Override
                    public void onFail(Object tag, String errMsg) {
                        Log.w(TAG, "push fail: " + it.videoId + " / " + errMsg);
                    }

                    @Override
                    public void onComplete(Object tag, Object data) {
                    }
                });
            }
        });
    }

    /** 批量上传（按 BATCH_SIZE 分批） */
    public void pushItems(Context ctx, List<HistoryLogMgr.HistoryItem> list) {
        if (ctx == null || list == null || list.isEmpty()) {
            return;
        }
        final String uid = currentUserId();
        if (uid == null) {
            return;
        }
        // Null items and items with a null or empty videoId are removed first, so every batch
        // contains only rows with a key.
        final List<HistoryLogMgr.HistoryItem> filtered = new ArrayList<>();
        for (HistoryLogMgr.HistoryItem it : list) {
            if (it != null && it.videoId != null && it.videoId.length() > 0) {
                filtered.add(it);
            }
        }
        if (filtered.isEmpty()) {
            return;
        }
        // 在主线程按 cursor 逐批串行提交；某批失败仅记日志，不中断后续
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                pushBatchFrom(filtered, 0, uid);
            }
        });
    }

    /**
     * Sends the rows from cursor up to cursor plus BATCH_SIZE and schedules the next call only
     * after this request finishes, so at most one batch is in flight.
     */
    private void pushBatchFrom(final List<HistoryLogMgr.HistoryItem> filtered, final int cursor, final String uid) {
        // Ends the chain; this also covers a call that starts past the end.
        if (cursor >= filtered.size()) {
            return;
        }
        // Example with 450 filtered items: batches cover 0–199, 200–399 and 400–449, and the call
        // with cursor 450 returns at once.
        final int min = Math.min(cursor + BATCH_SIZE, filtered.size());
        final List<Map<String, String>> rows = new ArrayList<>();
        for (HistoryLogMgr.HistoryItem it : filtered.subList(cursor, min)) {
            rows.add(toParams(it));
        }
        Map<String, String> p = new HashMap<>();
        p.put("op", "saveBatch");
        p.put("userId", uid);
        // Each row is the same field map that pushItem sends, serialized together into a single
        // JSON array string.
        p.put("rows", new Gson().toJson(rows));
        postRequest(p, new HttpModuleHandleListener() {
            @Override
            public void onFail(Object tag, String errMsg) {
                Log.w(TAG, "pushBatch fail: " + errMsg);
                // A failed batch is not retried; the chain moves on, so its rows stay unsent until
                // a later upload.
                scheduleNextBatch();
            }

            @Override
            public void onComplete(Object tag, Object data) {
                scheduleNextBatch();
            }

            // Posting the next call to the main handler avoids recursing from inside the HTTP
            // callback and keeps all batch submission on the main thread.
            private void scheduleNextBatch() {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        pushBatchFrom(filtered, min, uid);
                    }
                });
            }
        });
    }

    /** 触发对端整表清空（仅与当前 user_id 绑定的服务器数据） */
    public void clearRemote(Context ctx) {
        if (ctx == null) {
            return;
        }
        final String uid = currentUserId();
        if (uid == null) {
            return;
        }
        Map<String, String> p = new HashMap<>();
        p.put("op", "clear");
        p.put("userId", uid);
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                postRequest(p, new HttpModuleHandleListener() {
                    @Override
                    public void onFail(Object tag, String errMsg) {
                        Log.w(TAG, "pushClear fail: " + errMsg);
                    }

                    @Override
                    public void onComplete(Object tag, Object data) {
                    }
                });
            }
        });
    }

    /** 删除远端单条记录 */
    public void deleteRemote(Context ctx, String videoId) {
        if (ctx == null || videoId == null) {
            return;
        }
        final String uid = currentUserId();
        if (uid == null) {
            return;
        }
        Map<String, String> p = new HashMap<>();
        p.put("op", "delete");
        p.put("userId", uid);
        p.put("videoId", videoId);
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                postRequest(p, new HttpModuleHandleListener() {
                    @Override
                    public void onFail(Object tag, String errMsg) {
                        Log.w(TAG, "pushDelete fail: " + videoId + " / " + errMsg);
                    }

                    @Override
                    public void onComplete(Object tag, Object data) {
                    }
                });
            }
        });
    }

    // ---------- 内部 -----------------------------------------------------
    public final Map<String, String> toParams(HistoryLogMgr.HistoryItem it) {

        // Builds the flat string map that the server expects for one history row; a null item
        // gives an empty map.
        Map<String, String> m = new HashMap<>();
        if (it == null) {
            return m;
        }
        m.put("videoId", nullToEmpty(it.videoId));
        m.put("title", nullToEmpty(it.title));
        m.put("coverUrl", nullToEmpty(it.coverUrl));
        m.put("level", nullToEmpty(it.level));
        // Booleans are sent as 1 or 0 and numeric fields as their decimal text.
        m.put("isVip", it.isVip ? "1" : "0");
        m.put("tags", nullToEmpty(it.tags));
        m.put("episodeIndex", String.valueOf(it.episodeIndex));
        m.put("episodeLabel", nullToEmpty(it.episodeLabel));
        m.put("totalEpisodes", String.valueOf(it.totalEpisodes));
        m.put("progressPercent", String.valueOf(it.progressPercent));
        // A watchTime of zero or less is replaced by the current time, so the server never
        // receives an unset watch time.
        m.put("watchTime", String.valueOf(it.watchTime > 0 ? it.watchTime : System.currentTimeMillis()));
        m.put("watchDay", nullToEmpty(it.watchDay));
        if (it.videoMenu != null) {
            // The menu object is nested as a JSON string; a missing menu is sent as an empty
            // string, never omitted.
            m.put("videoMenu", GsonUtil.toJson(it.videoMenu));
        } else {
            m.put("videoMenu", "");
        }
        // updateTime is always the moment the map is built, not a value from the item.
        m.put("updateTime", String.valueOf(System.currentTimeMillis()));
        return m;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** 仅当已登录时返回 id；未登录为 null，调用方直接忽略 */
    private static String currentUserId() {
        // A signed-in state is inferred only from a non-null User; the numeric id is then sent as
        // text.
        User u = UserDataMan.getUserDataMan().getUser();
        if (u == null) {
            return null;
        }
        return String.valueOf(u.getUserId());
    }

    /**
     * Skips posting entirely when no callback is given; otherwise onOk runs on the main thread
     * whatever thread called this.
     */
    public final void dispatchOk(final Callback cb, final int cnt) {
        if (cb != null) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    cb.onOk(cnt);
                }
            });
        }
    }

    /**
     * Same as dispatchOk, for failures, so callers of pullAll always get both outcomes on the main
     * thread.
     */
    public final void dispatchFail(final Callback cb, final String m) {
        if (cb != null) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    cb.onFail(m);
                }
            });
        }
    }

    private static Executor getIoExecutor() {
        return SINGLE_THREAD_EXECUTOR;
    }

    /**
     * Treats the reply as successful only when its code field prints as 200.
     */
    private boolean isResponseOk(Map m) {
        if (m == null) {
            return false;
        }
        Object code = m.get("code");
        // Gson parses untyped JSON numbers into Double, so a numeric 200 arrives as 200.0, while a
        // quoted "200" stays a string; both forms are accepted.
        return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
    }

    /**
     * Shared sender for fire-and-forget requests; the converter reduces any reply to Boolean.TRUE
     * on success or null otherwise, and none of the present listeners read that value.
     */
    private void postRequest(Map<String, String> p, HttpModuleHandleListener l) {

        handle(URL, p, l, new IHttpJsonConvert() {
            @Override
            public Object convert(String raw) {
                try {
                    // The reply is parsed into a plain HashMap because only its code field matters
                    // here.
                    Map map = new Gson().fromJson(raw, HashMap.class);
                    return isResponseOk(map) ? Boolean.TRUE : null;
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }
}
