/*
 * Keeps the word book in step between the server and the local database: each network action goes
 * through WordItemDataMan with the logged-in user's id, and local rows change only after the
 * server answers, mostly on a single-thread executor. Add, remove and pull report to an optional
 * Callback that is posted to the main thread. The push actions return nothing and only log
 * failures. Batch pushing walks a filtered list 200 items at a time, and each batch starts from
 * the main thread once the previous one has answered. Without a logged-in user every call fails or
 * returns at once.
 */
package com.privolia.ciguo.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.WordItemDataMan;
import com.privolia.ciguo.expose.WordItemWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 单词本联网动作（加词、删词、拉全量、推送）的统一入口。
 *
 * <p>本地 DB 操作在单线程执行器上串行执行，回调统一切回主线程。</p>
 */
public final class WordSync {

    private static final String TAG = "WordSync";

    /** 操作结果回调（可空），在主线程执行。 */
    public interface Callback {
        void onOk();
        void onFail(String reason);
    }

    private WordSync() {
    }

    /** 当前登录用户 id；未登录返回 null。 */
    private static String currentUserId() {
        // A null user means not logged in. The id goes through String.valueOf, so callers get text
        // whatever type getUserId returns.
        User u = UserDataMan.getUserDataMan().getUser();
        return u == null ? null : String.valueOf(u.getUserId());
    }

    /**
     * 加词：先上传到服务器，成功后才写本地；失败不落库。
     */
    public static void addWord(Context context, final WordItem item, final Callback cb) {
        // The async callbacks hold only the application context, so the caller's own context is
        // not kept alive while the request is in flight.
        final Context ctx = context.getApplicationContext();
        final String userId = currentUserId();
        // Both checks report through a posted callback, so onFail runs after addWord has returned,
        // never inside it.
        if (userId == null) {
            fail(cb, "未登录");
            return;
        }
        if (item == null || item.word == null || item.word.trim().length() == 0) {
            fail(cb, "参数为空");
            return;
        }
        // A creation time set by the caller is kept, and only zero or negative values are stamped.
        // The item is changed in place, and updateTime is refreshed on every add.
        if (item.createTime <= 0) item.createTime = System.currentTimeMillis();
        item.updateTime = System.currentTimeMillis();
        WordItemDataMan.getInstance().saveWordItem(userId, item, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object rep) {
                // A null reply counts as a server failure, so the word is never stored locally.
                if (rep == null) {
                    notifyFail(cb, "服务器写入失败");
                    return;
                }
                // The insert runs on the single DB thread, so it is ordered after earlier local
                // writes. A local error is only logged, and the success callback follows either
                // way.
                getDbExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WordDataMan.getInstance(ctx).addWordLocal(item);
                        } catch (Exception e) {
                            Log.e(TAG, "addWord 本地落库异常", e);
                        }
                        notifyOk(cb);
                    }
                });
            }

            @Override
            public void onFail(Object tag, String errMsg) {
                notifyFail(cb, errMsg);
            }
        });
    }

    /**
     * 删词：先在服务器删除，成功后才删本地；失败不删本地。
     */
    public static void removeWord(Context context, final String word, final String sourceVideoId, final Callback cb) {
        final Context ctx = context.getApplicationContext();
        final String userId = currentUserId();
        if (userId == null) {
            fail(cb, "未登录");
            return;
        }
        if (word == null || word.trim().length() == 0) {
            fail(cb, "参数为空");
            return;
        }
        // The server delete uses both word and sourceVideoId, and nothing local changes until it
        // answers.
        WordItemDataMan.getInstance().deleteWordItem(userId, word, sourceVideoId, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object rep) {
                if (rep == null) {
                    notifyFail(cb, "服务器删除失败");
                    return;
                }
                // This local delete runs directly in the listener callback, not on the DB
                // executor. It matches by word only, so sourceVideoId affects only the server
                // request.
                try {
                    WordDataMan.getInstance(ctx).deleteByWordLocal(word);
                } catch (Exception e) {
                    Log.e(TAG, "removeWord 本地删除异常", e);
                }
                notifyOk(cb);
            }

            @Override
            public void onFail(Object tag, String errMsg) {
                notifyFail(cb, errMsg);
            }
        });
    }

    /**
     * 拉取服务器全量词表，在 DB 执行器上整表替换本人本地数据后回调。
     * 服务器返回空列表时不覆盖本地，回调失败。
     */
    public static void pullAll(Context context, final Callback cb) {
        final Context ctx = context.getApplicationContext();
        final String userId = currentUserId();
        if (userId == null) {
            fail(cb, "未登录");
            return;
        }
        WordItemDataMan.getInstance().queryWordItems(userId, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object rep) {
                // Any reply that is not a WordItemWrapper is treated like an empty list and leaves
                // local data untouched.
                WordItemWrapper wrap = rep instanceof WordItemWrapper ? (WordItemWrapper) rep : null;
                if (wrap == null || wrap.getList() == null || wrap.getList().isEmpty()) {
                    // 服务器返回空/解析失败：不覆盖本地，避免把用户存的词全清空。
                    Log.w(TAG, "pullAll 返回 0 条，跳过覆盖、保留本地");
                    notifyFail(cb, "服务器无数据");
                    return;
                }
                // The userId captured before the request is reused below, so rows are written for
                // the account that asked even if the login changes meanwhile.
                final List<WordItemWrapper.WordItemRow> rows = wrap.getList();
                getDbExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WordDataMan.getInstance(ctx).replaceAllForUser(userId, rows);
                            Log.i(TAG, "pullAll 覆盖落库完成，共 " + rows.size() + " 条");
                            // Success is reported only after the whole-table replace finishes. An
                            // exception here becomes a failure callback instead.
                            notifyOk(cb);
                        } catch (Exception e) {
                            Log.e(TAG, "pullAll 落库异常", e);
                            notifyFail(cb, "本地写入失败");
                        }
                    }
                });
            }

            @Override
            public void onFail(Object tag, String errMsg) {
                Log.w(TAG, "pullAll onFail: " + errMsg);
                notifyFail(cb, errMsg);
            }
        });
    }

    /**
     * 按本地 id 取词再推（同 pushWord，成功后回写已同步标记）。传空/无效 id 时静默跳过。
     */
    public static void pushWordById(Context context, final long localId) {
        // getById runs on the caller's thread. A missing row or any exception simply ends the call
        // with no push.
        if (context == null || localId <= 0) return;
        final Context ctx = context.getApplicationContext();
        try {
            WordItem item = WordDataMan.getInstance(ctx).getById(localId);
            if (item != null) pushWord(ctx, item);
        } catch (Exception ignored) {
            // 本地取词异常直接忽略。
        }
    }

    /**
     * 批量推送本地词到服务器（每批最多 200 条，依次分批）。成功的批次回写已同步标记；
     * 失败只记日志，继续推下一批。
     */
    public static void pushWords(Context context, final List<WordItem> items) {
        if (context == null || items == null || items.isEmpty()) return;
        final String userId = currentUserId();
        if (userId == null) return;
        final Context appCtx = context.getApplicationContext();
        // Only items with a non-blank word are copied. The batch indexes used later refer to this
        // filtered list, not to the caller's list.
        final List<WordItem> all = new ArrayList<WordItem>();
        for (WordItem it : items) {
            if (it != null && it.word != null && it.word.trim().length() > 0) all.add(it);
        }
        if (all.isEmpty()) return;
        // Starting on the main thread puts the first batch on the same thread as the later ones,
        // which pushChunk also posts to MAIN.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                pushChunkFrom(appCtx, all, 0, userId);
            }
        });
    }

    /**
     * 单词推送：刷新 updateTime 后上传，成功则回写已同步标记；失败只记日志。
     */
    public static void pushWord(Context context, WordItem item) {
        if (context == null || item == null || item.word == null) return;
        final String userId = currentUserId();
        if (userId == null) return;
        // The item is stamped in place before upload, so the caller's object carries the new
        // updateTime.
        item.updateTime = System.currentTimeMillis();
        final Context appCtx = context.getApplicationContext();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                WordItemDataMan.getInstance().saveWordItem(userId, item, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object tag, Object rep) {
                        // Only a non-null reply marks the word synced, by its text, on the DB
                        // thread. Exceptions there are swallowed.
                        if (rep == null) return;
                        getDbExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try { WordDataMan.getInstance(appCtx).markWordSynced(item.word); } catch (Exception ignored) {}
                            }
                        });
                    }

                    @Override
                    public void onFail(Object tag, String errMsg) {
                        Log.w(TAG, "pushWord fail: " + item.word + " / " + errMsg);
                    }
                });
            }
        });
    }

    /** 删词推送（fire-and-forget）：把删除推到服务器，失败只记日志。 */
    public static void pushDelete(Context context, final String word, final String sourceVideoId) {
        // The reply is ignored and no local row is changed here. Only a transport failure is
        // logged.
        if (context == null || word == null) return;
        final String userId = currentUserId();
        if (userId == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                WordItemDataMan.getInstance().deleteWordItem(userId, word, sourceVideoId, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object tag, Object rep) {
                    }

                    @Override
                    public void onFail(Object tag, String errMsg) {
                        Log.w(TAG, "pushDelete fail: " + word + " / " + errMsg);
                    }
                });
            }
        });
    }

    /**
     * Sends items [from, min(from+200, size)) in one saveWordItems call. Whatever the outcome, it
     * then posts the next batch starting at that end index, so only one batch is in flight at a
     * time. With 450 items the batches are [0,200), [200,400) and [400,450); then from reaches 450
     * and the chain stops.
     */
    private static void pushChunk(final Context appCtx, final List<WordItem> all, final int from, final String userId) {
        if (from >= all.size()) return;
        int to = Math.min(from + 200, all.size());
        final int localTo = to;
        // The sublist is copied, so the request holds its own list rather than a view into all.
        final List<WordItem> chunk = new ArrayList<WordItem>(all.subList(from, to));
        // 失败也继续推下一批；先收集本批的词，用于成功后回写同步标记。
        final List<String> chunkWords = new ArrayList<String>();
        // Words are collected now, so markWordsSynced later gets exactly this batch's words.
        for (WordItem o : chunk) if (o.word != null) chunkWords.add(o.word);
        WordItemDataMan.getInstance().saveWordItems(userId, chunk, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object rep) {
                if (rep == null) {
                    Log.w(TAG, "pushWords 批次失败 [" + from + "," + localTo + ")");
                } else if (appCtx != null) {
                    // 后端成功：标记本批已同步。
                    getDbExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try { WordDataMan.getInstance(appCtx).markWordsSynced(chunkWords); } catch (Exception ignored) {}
                        }
                    });
                }
                // Moving on after a null reply as well as after success means one rejected batch
                // does not stop the rest.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        pushChunkFrom(appCtx, all, localTo, userId);
                    }
                });
            }

            @Override
            public void onFail(Object tag, String errMsg) {
                Log.w(TAG, "pushWords fail: " + errMsg);
                // A transport failure also advances to the next batch after logging, through the
                // same main-thread post.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        pushChunkFrom(appCtx, all, localTo, userId);
                    }
                });
            }
        });
    }

    /** 从下标 from 开始推送下一批。 */
    public static void pushChunkFrom(Context appCtx, List all, int from, String userId) {
        // Takes a raw List and forwards it unchanged. pushChunk then reads each element as a
        // WordItem.
        pushChunk(appCtx, all, from, userId);
    }

    /** 串行执行本地 DB 操作的单线程执行器。 */
    public static Executor getDbExecutor() {
        // The same executor is handed to every local write this class submits, so those writes run
        // one at a time in submission order.
        return DB_EXEC;
    }

    /** 主线程 Handler，用于切回主线程回调。 */
    public static Handler getMainHandler() {
        return MAIN;
    }

    /** 在主线程回调成功。 */
    public static void notifyOk(Callback cb) {
        ok(cb);
    }

    /** 在主线程回调失败。 */
    public static void notifyFail(Callback cb, String reason) {
        fail(cb, reason);
    }

    /**
     * A null callback is skipped. Otherwise onOk is posted even when already on the main thread,
     * so it never runs inside the calling method.
     */
    private static void ok(Callback cb) {
        if (cb != null) getMainHandler().post(new Runnable() {
            @Override public void run() { cb.onOk(); }
        });
    }

    /**
     * Same posting rule as ok. The reason string is captured, so it is delivered unchanged once
     * the main thread runs it.
     */
    private static void fail(Callback cb, final String reason) {
        if (cb != null) getMainHandler().post(new Runnable() {
            @Override public void run() { cb.onFail(reason); }
        });
    }

    /**
     * Bound to the main looper when the class loads, so everything posted through it runs on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, created when the class loads, that runs the local database tasks queued
     * by this class one after another.
     */
    private static final Executor DB_EXEC = Executors.newSingleThreadExecutor();
}
