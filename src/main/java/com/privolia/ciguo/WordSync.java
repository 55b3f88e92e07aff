/*
 * Keeps a user's word list in step between the server and the local database. The callback methods
 * either pull the full server list and replace the local rows on a single background executor, or
 * add or delete one word on the server first and only then locally; results reach the Callback
 * through the main handler. The silent methods upload or delete without reporting back. A list
 * upload goes out in chunks of 200, and each chunk's listener posts the next chunk from its end
 * index until the list is used up. The entry methods first look up the current user id and stop
 * when no user is logged in.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.expose.WordItemWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WordSync {

    public static final String TAG = "WordSync";

    /**
     * Bound to the main looper, so Callback methods, queued uploads and deletes, and each next
     * batch start on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so local replace-all writes from pullAllWords run one at a time, in
     * the order they were submitted.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    // =====================================================
    // 对外接口
    // =====================================================

    public interface Callback {
        /**
         * Both methods are delivered through the main handler by postOk or postFail, and nothing
         * is delivered when the caller passed a null Callback.
         */
        void onOk();

        void onFail(String error);
    }

    /**
     * 拉取服务器数据 → 全量覆盖本地（服务器无数据时保留本地）
     */
    public static void pullAllWords(Context context, final Callback callback) {

        // The application context is kept because the database work runs later, in the listener
        // and on the executor, after the caller may be gone.
        final Context appContext = context.getApplicationContext();
        final String userId = getCurrentUserId();

        // With no logged-in user, failure is posted to the main thread and the server is never
        // contacted.
        if (userId == null) {
            postFail(callback, "未登录");
            return;
        }

        WordItemDataMan.getInstance().queryWordItems(userId, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object oParams, Object oResult) {

                // Any result that is not a WordItemWrapper, including null, is treated the same as
                // an empty response.
                WordItemWrapper wrapper =
                        (oResult instanceof WordItemWrapper) ? (WordItemWrapper) oResult : null;

                // An empty or missing server list leaves local data untouched and reports a
                // failure, so a blank server response never wipes the local words.
                if (wrapper == null || wrapper.getList() == null || wrapper.getList().isEmpty()) {
                    Log.w(TAG, "pullAll 返回 0 条，跳过覆盖、保留本地");
                    reportFail(callback, "服务器无数据");
                    return;
                }

                final List<WordItemWrapper.WordItemRow> list = wrapper.getList();

                // The replace-all write runs off the main thread on the single executor; both
                // success and a thrown exception are reported through the main handler.
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WordDataMan.getInstance(appContext).replaceAllForUser(userId, list);
                            Log.i(TAG, "pullAll 覆盖落库完成，共 " + list.size() + " 条");
                            reportOk(callback);
                        } catch (Exception e) {
                            Log.e(TAG, "pullAll 落库异常", e);
                            reportFail(callback, "本地写入失败");
                        }
                    }
                });
            }

            @Override
            public void onFail(Object oParams, String error) {
                Log.w(TAG, "pullAll onFail: " + error);
                // A network failure passes the server's error text straight to the callback, and
                // local data is left as it is.
                reportFail(callback, error);
            }
        });
    }

    /**
     * 新增单词（服务器写入成功后再落本地）
     */
    public static void addWord(Context context, final WordItem item, final Callback callback) {

        final Context appContext = context.getApplicationContext();
        final String userId = getCurrentUserId();

        if (userId == null) {
            postFail(callback, "未登录");
            return;
        }
        // A word that is empty after trimming, such as "   ", is rejected before any server call.
        if (item == null || item.word == null || item.word.trim().length() == 0) {
            postFail(callback, "参数为空");
            return;
        }

        // A creation time of zero or below is set to now and an existing one is kept, while
        // updateTime is always refreshed.
        if (item.createTime <= 0) {
            item.createTime = System.currentTimeMillis();
        }
        item.updateTime = System.currentTimeMillis();

        // The item goes to the server first and is stored locally only after a non-null result, so
        // a server rejection writes nothing locally.
        WordItemDataMan.getInstance().saveWordItem(userId, item, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object oParams, Object oResult) {
                if (oResult == null) {
                    reportFail(callback, "服务器写入失败");
                    return;
                }
                // A local write error is only logged and the callback still gets onOk, because the
                // server already accepted the word.
                try {
                    WordDataMan.getInstance(appContext).addWordLocal(item);
                } catch (Exception e) {
                    Log.e(TAG, "addWord 本地落库异常", e);
                }
                reportOk(callback);
            }

            @Override
            public void onFail(Object oParams, String error) {
                reportFail(callback, error);
            }
        });
    }


    /**
     * 删除单词（服务器 + 本地）
     */
    public static void removeWord(Context context, final String word, String bookId, final Callback callback) {

        final Context appContext = context.getApplicationContext();
        final String userId = getCurrentUserId();

        if (userId == null) {
            postFail(callback, "未登录");
            return;
        }
        if (word == null || word.trim().length() == 0) {
            postFail(callback, "参数为空");
            return;
        }

        // Same order as addWord: the server delete runs first, and the local row is removed by
        // word alone, without bookId, only after a non-null result.
        WordItemDataMan.getInstance().deleteWordItem(userId, word, bookId, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object oParams, Object oResult) {
                if (oResult == null) {
                    reportFail(callback, "服务器删除失败");
                    return;
                }
                // A local delete error is logged, but the outcome is still reported as success.
                try {
                    WordDataMan.getInstance(appContext).deleteByWordLocal(word);
                } catch (Exception e) {
                    Log.e(TAG, "removeWord 本地删除异常", e);
                }
                reportOk(callback);
            }

            @Override
            public void onFail(Object oParams, String error) {
                reportFail(callback, error);
            }
        });
    }

    // =====================================================
    // 内部实现
    // =====================================================

    public static String getCurrentUserId() {
        // Returns null when no user is logged in; otherwise the id as a string. Callers use the
        // null result as their logged-in check.
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            return null;
        }
        return String.valueOf(user.getUserId());
    }

    /**
     * 分批推送：每批 200 条
     * - 每批结束后（无论成败）在主线程继续发下一批
     * - 不回调调用方
     */
    public static void pushWordsChunk(final List<WordItem> list, final int start, final String userId) {

        // Returns once start reaches the list size; this is the only condition that ends the batch
        // chain.
        if (start >= list.size()) {
            return;
        }

        // Example: with 450 items the batches are [0,200), [200,400) and [400,450), the last end
        // being clamped to the list size.
        int end = start + 200;
        if (end > list.size()) {
            end = list.size();
        }

        // The range is copied into a new list, so the request holds its own list rather than a
        // view backed by the full list.
        List<WordItem> chunk = new ArrayList<WordItem>(list.subList(start, end));

        // The listener keeps the whole list and the end index, so when this request completes or
        // fails it starts the next batch at end.
        WordItemDataMan.getInstance().saveWordItems(
                userId,
                chunk,
                new BatchPushListener(start, end, list, userId)
        );
    }

    /**
     * reportOk and reportFail only forward to postOk and postFail. The callback is never run
     * directly on the calling thread.
     */
    public static void reportOk(final Callback callback) {
        postOk(callback);
    }

    /**
     * Posting rather than calling directly makes the callback run on the main thread, even when
     * this is reached from the executor thread.
     */
    public static void postOk(final Callback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onOk();
                }
            });
        }
    }

    public static void reportFail(final Callback callback, final String error) {
        postFail(callback, error);
    }

    public static void postFail(final Callback callback, final String error) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(error);
                }
            });
        }
    }

    // =====================================================
    // 静默同步（无回调）
    // =====================================================

    public static void pushWordById(Context context, long id) {
        // Returns silently for a missing context or an id of zero or below; such ids are never
        // looked up.
        if (context == null || id <= 0) {
            return;
        }
        Context app = context.getApplicationContext();
        // Looks up the stored row and pushes it silently. A lookup exception is swallowed, so
        // nothing is reported to anyone.
        try {
            WordItem item = WordDataMan.getInstance(app).getById(id);
            if (item != null) {
                pushWord(app, item);
            }
        } catch (Exception e) {
        }
    }

    public static void pushWord(Context context, final WordItem item) {

        if (context == null || item == null || item.word == null) {
            return;
        }

        final String userId = getCurrentUserId();
        if (userId == null) {
            return;
        }

        // updateTime is refreshed on the caller's thread before the upload is queued.
        item.updateTime = System.currentTimeMillis();

        // 在主线程提交上传任务
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 单条直接提交，不分批
                WordItemDataMan.getInstance().saveWordItem(
                        userId,
                        item,
                        new HttpModuleHandleListener() {
                            // Success needs no action; only a failure is logged, together with the
                            // word.
                            @Override
                            public void onComplete(Object oParams, Object oResult) {
                            }

                            @Override
                            public void onFail(Object oParams, String error) {
                                Log.w(TAG, "pushWord fail: " + item.word + " / " + error);
                            }
                        }
                );
            }
        });
    }

    public static void pushWords(Context context, List<WordItem> list) {

        if (context == null || list == null || list.isEmpty()) {
            return;
        }

        final String userId = getCurrentUserId();
        if (userId == null) {
            return;
        }

        // Skips null items, null words and words that are blank after trimming, so only sendable
        // words enter the batch chain; if none remain, nothing is sent.
        final List<WordItem> pending = new ArrayList<WordItem>();
        for (int i = 0; i < list.size(); i++) {
            WordItem item = list.get(i);
            if (item == null) {
                continue;
            }
            if (item.word == null) {
                continue;
            }
            if (item.word.trim().length() == 0) {
                continue;
            }
            pending.add(item);
        }
        if (pending.isEmpty()) {
            return;
        }

        // 回主线程提交任务
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The chain starts at index 0 on the main thread, and each batch listener then
                // posts the next start index.
                pushWordsFrom(pending, 0, userId);
            }
        });
    }

    public static void deleteWordRemote(Context context, final String word, final String bookId) {

        // Only a null word is rejected here: unlike removeWord, a blank word still goes to the
        // server, and the local database is not touched.
        if (context == null || word == null) {
            return;
        }

        final String userId = getCurrentUserId();
        if (userId == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The server delete is queued on the main thread, and its outcome is only logged,
                // and only on failure.
                WordItemDataMan.getInstance().deleteWordItem(
                        userId,
                        word,
                        bookId,
                        new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(Object oParams, Object oResult) {
                            }

                            @Override
                            public void onFail(Object oParams, String error) {
                                Log.w(TAG, "pushDelete fail: " + word + " / " + error);
                            }
                        }
                );
            }
        });
    }

    // ===== 工具方法集中放这 =====

    public static Executor getExecutor() {
        return executor;
    }

    /**
     * BatchPushListener uses this handler to post the next batch onto the main thread.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Called by the batch runnables and by pushWords; it only delegates to pushWordsChunk, which
     * sends at most 200 items beginning at start.
     */
    public static void pushWordsFrom(final List<WordItem> list, final int start, final String userId) {
        pushWordsChunk(list, start, userId);
    }

}
