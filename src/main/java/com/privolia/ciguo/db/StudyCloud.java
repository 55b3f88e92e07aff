/*
 * Syncs a user's subscribed study items to the server first and then mirrors each change into the
 * local database, so the server stays the source of truth. Each of the three entry points builds a
 * payload and sends it through CloudStore. Only the server's success callback queues the local
 * write, on one shared single-thread executor. A server failure leaves local data untouched. Every
 * result reaches the caller's CloudStore.Callback through the main-thread Handler, and a null
 * callback silently drops it.
 */
package com.privolia.ciguo.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.sync.CloudStore;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学习数据云端同步入口。
 *
 * 提供三组入口：
 *  - subscribe(Context, menu, callback)       首写订阅（PUSH）
 *  - updateSubscribe(Context, menu, watched, callback)  更新观看集数后推送（PUSH）
 *  - unsubscribe(Context, videoId, callback)  取消订阅（DELETE）
 *
 * 设计要点：
 *  - 三个方法都“服务器优先”：先提交服务器 → 服务器返回 OK 后再在单线程 executor 上写本地
 *  - 未登录或参数为空：直接回调 onFail
 *  - 服务器请求失败：不写本地，回调 onFail，由调用方决定 UI 反馈
 *  - 回调统一切回主线程
 */
public final class StudyCloud {

    private static final String TAG = "StudyCloud";

    /**
     * Posting through this handler runs every callback later on the main looper, even when the
     * caller is already on the main thread, so a callback never fires synchronously inside an
     * entry method.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One worker thread means local writes from subscribe, updateSubscribe and unsubscribe run one
     * at a time, in the order they are queued.
     */
    private static final Executor DB = Executors.newSingleThreadExecutor();

    private StudyCloud() {}

    /** 写本地库用的单线程 executor */
    public static Executor getDbExecutor() {
        return DB;
    }

    /** 在主线程回调 onFail */
    public static void reportFail(CloudStore.Callback cb, final String msg) {
        failOnMain(cb, msg);
    }

    /** 在主线程回调 onOk */
    public static void reportOk(CloudStore.Callback cb) {
        okOnMain(cb);
    }

    // ==================== 三个入口 ====================

    /**
     * 首次订阅：服务端 PUSH 成功后写本地；失败不写本地（严格服务器优先）
     */
    public static void subscribe(Context ctx, EngVideoMenu menu, CloudStore.Callback cb) {
        // Delegates with one watched episode; buildItem would raise anything below 1 to 1 anyway.
        subscribe(ctx, menu, 1, cb);
    }

    /**
     * 首次订阅，指定已看集数
     */
    public static void subscribe(Context ctx, EngVideoMenu menu, int startEpisode, CloudStore.Callback cb) {
        Context app = ctx.getApplicationContext();
        final StudyItem item = buildItem(menu, startEpisode);
        // A null item means either no current user or a null menu, and both cases are reported
        // with the not-logged-in message.
        if (item == null) {
            failOnMain(cb, "未登录");
            return;
        }
        // A local write that throws is only logged and the caller still gets onOk. So onOk means
        // the server accepted the push, not that the local row exists.
        CloudStore.pushOne(app, "study_item", toServerRow(item), new CloudStore.Callback() {
            @Override public void onOk() {
                // 服务器确认成功，再落本地库
                getDbExecutor().execute(new Runnable() {
                    @Override public void run() {
                        try {
                            StudyDataMan.getInstance(app).subscribeStudyItem(item);
                        } catch (Exception e) {
                            Log.e(TAG, "subscribe 本地落库异常", e);
                        }
                        okOnMain(cb);
                    }
                });
            }
            @Override public void onFail(String msg) {
                Log.w(TAG, "subscribe 服务端失败：" + msg);
                // 失败不污染本地库，调用方根据 Callback.onFail 提示
                failOnMain(cb, msg);
            }
        });
    }

    /**
     * 更新已看集数：服务端 PUSH 成功后写本地；失败不写本地
     */
    public static void updateSubscribe(Context ctx, EngVideoMenu menu, int watched, CloudStore.Callback cb) {
        Context app = ctx.getApplicationContext();
        final StudyItem item = buildItem(menu, watched);
        if (item == null) {
            failOnMain(cb, "未登录");
            return;
        }
        // 更新时保留旧 createTime 和已有总分，避免服务端 upsert 把它们覆盖成 0 / 空
        try {
            // This lookup runs on the caller's thread before the push, not on the DB executor. If
            // it throws or finds nothing, the item keeps its fresh createTime and zero scores, and
            // those are sent.
            StudyItem existing = StudyDataMan.getInstance(app).getByVideoId(item.videoId);
            if (existing != null) {
                item.createTime = existing.createTime;
                item.wordScore = existing.wordScore;
                item.readScore = existing.readScore;
                item.quizScore = existing.quizScore;
            }
        } catch (Exception e) {
            // 读不到旧记录不影响提交
        }
        CloudStore.pushOne(app, "study_item", toServerRow(item), new CloudStore.Callback() {
            @Override public void onOk() {
                getDbExecutor().execute(new Runnable() {
                    @Override public void run() {
                        try {
                            // The local update receives the raw menu and watched count rather than
                            // the built item. The carried-over createTime and scores therefore
                            // shape only the server row.
                            StudyDataMan.getInstance(app).updateSubscribe(menu, watched);
                        } catch (Exception e) {
                            Log.e(TAG, "updateSubscribe 本地更新异常", e);
                        }
                        okOnMain(cb);
                    }
                });
            }
            @Override public void onFail(String msg) {
                Log.w(TAG, "updateSubscribe 服务端失败：" + msg);
                failOnMain(cb, msg);
            }
        });
    }

    /**
     * 取消订阅：服务端 DELETE 成功后写本地；失败不写本地
     */
    public static void unsubscribe(Context ctx, String videoId, CloudStore.Callback cb) {
        final Context app = ctx.getApplicationContext();
        // Only null is rejected here; an empty string is passed on to the server unchanged.
        if (videoId == null) {
            failOnMain(cb, "参数为空");
            return;
        }
        // 服务端按 video_id 删除
        JSONArray ids = new JSONArray();
        try {
            JSONObject one = new JSONObject();
            one.put("video_id", videoId);
            ids.put(one);
        } catch (Exception ignored) {}
        CloudStore.deleteRemote(app, "study_item", ids, new CloudStore.Callback() {
            @Override public void onOk() {
                getDbExecutor().execute(new Runnable() {
                    @Override public void run() {
                        try {
                            StudyDataMan.getInstance(app).unsubscribe(videoId);
                        } catch (Exception e) {
                            Log.e(TAG, "unsubscribe 本地删除异常", e);
                        }
                        okOnMain(cb);
                    }
                });
            }
            @Override public void onFail(String msg) {
                Log.w(TAG, "unsubscribe 服务端失败：" + msg);
                failOnMain(cb, msg);
            }
        });
    }

    // ==================== 辅助 ====================

    /** 把 StudyItem 映射成服务端 study_items 的字段（客户端 camelCase → 服务端 snake_case） */
    private static JSONObject toServerRow(StudyItem item) {
        // Keys use the server's snake_case names. A JSONException is swallowed, so the object may
        // return holding only the keys put before the failure.
        JSONObject obj = new JSONObject();
        try {
            // userId is sent as a string, so 42 becomes "42".
            obj.put("user_id", String.valueOf(item.userId));
            // A new random 32-hex-character id is made on every call, so pushing the same item
            // twice sends two different client_uuid values.
            obj.put("client_uuid", UUID.randomUUID().toString().replace("-", ""));
            obj.put("video_id", item.videoId);
            obj.put("title", item.title == null ? "" : item.title);
            obj.put("cover_url", item.coverUrl == null ? "" : item.coverUrl);
            obj.put("level", item.level == null ? "" : item.level);
            obj.put("total_episodes", item.totalEpisodes);
            obj.put("watched_episode", item.watchedEpisode);
            obj.put("progress_percent", item.progressPercent);
            obj.put("word_score", item.wordScore);
            obj.put("read_score", item.readScore);
            obj.put("quiz_score", item.quizScore);
            obj.put("create_time", item.createTime);
            // update_time is the send time rather than item.updateTime, and sync_status is always
            // 1 in the payload.
            obj.put("update_time", System.currentTimeMillis());
            obj.put("sync_status", 1);
        } catch (Exception ignored) {}
        return obj;
    }

    /**
     * Returns null when there is no current user or the menu is null. Otherwise it returns a fresh
     * item with zero scores and the current time as both timestamps.
     */
    private static StudyItem buildItem(EngVideoMenu menu, int watchedEpisode) {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null || menu == null) {
            return null;
        }
        StudyItem item = new StudyItem();
        item.videoId = menu.getDigest();
        item.title = menu.getName();
        item.coverUrl = menu.getImgUrl();
        item.level = menu.getLevel();
        // A null episode list counts as zero episodes, which makes progress 0.
        item.totalEpisodes = menu.getDatas() == null ? 0 : menu.getDatas().size();
        // Values below 1, including 0 and negatives, become 1.
        item.watchedEpisode = Math.max(1, watchedEpisode);
        // Three watched of 12 gives 3/12*100 = 25. Fifteen of 12 gives 125, capped to 100. One of
        // 3 gives 33.33, truncated to 33.
        item.progressPercent = item.totalEpisodes > 0
                ? Math.min(100, (int) ((float) item.watchedEpisode / item.totalEpisodes * 100))
                : 0;
        item.wordScore = 0;
        item.readScore = 0;
        item.quizScore = 0;
        item.createTime = System.currentTimeMillis();
        item.updateTime = System.currentTimeMillis();
        item.user = user;
        item.userId = user.getUserId();
        return item;
    }

    /**
     * A null callback is ignored, so callers may pass null when they need no result.
     */
    private static void failOnMain(final CloudStore.Callback cb, final String msg) {
        if (cb == null) return;
        MAIN.post(new Runnable() {
            @Override public void run() { cb.onFail(msg); }
        });
    }

    private static void okOnMain(final CloudStore.Callback cb) {
        if (cb == null) return;
        MAIN.post(new Runnable() {
            @Override public void run() { cb.onOk(); }
        });
    }
}
