/*
 * Keeps the signed-in user's per-book word learning list in step with a remote sync endpoint.
 * pullAll downloads the whole list and hands it to the local store on a single background thread,
 * then reports the count back on the main thread. The push and delete methods send one word,
 * batches of words, or a deletion; each request is started from the main thread and only logs
 * failures. Every call reads the current user id first and does nothing, or fails, when no user is
 * signed in. All requests share one endpoint and use the "op" parameter to pick the operation.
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
import com.privolia.ciguo.db.BookLearnMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.expose.BookLearnWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 多书学习列表的网络同步管理类，所有请求都走 BookLearnHandler 接口。
 * <p>
 * 拉取结果的本地落库放到单线程线程池执行。
 */
public class BookLearnNetMan extends SuperDataMan {

    private static final String TAG = "BookLearnNetMan";
    /**
     * Upper bound on words per saveBatch request; 450 words go out as requests of 200, 200 and 50.
     */
    private static final int BATCH_SIZE = 200;
    /**
     * Requests and result callbacks are posted here, so they start on the main thread whatever
     * thread called in.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker runs pullAll's local writes one after another, so two overlapping pulls
     * never write at the same time.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private static BookLearnNetMan instance;

    private BookLearnNetMan() {
    }

    /**
     * Locks on the class on every call, not only the first, so concurrent first calls still share
     * one instance.
     */
    public static BookLearnNetMan getInstance() {
        synchronized (BookLearnNetMan.class) {
            if (instance == null) {
                instance = new BookLearnNetMan();
            }
            return instance;
        }
    }


    /** @return 当前登录用户 userId 字符串；未登录返回 null */
    private static String getUserId() {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            return null;
        }
        return String.valueOf(user.getUserId());
    }

    // ================= 回调接口 =================

    public interface Callback {
        /**
         * Receives the number of rows written locally by pullAll.
         */
        void onOk(int syncedCount);

        void onFail(String err);
    }

    // ================= 全量拉 =================

    /** 拉取当前用户全部列表并覆盖本地数据；服务器无数据时保留本地。 */
    public void pullAll(final Context context, final Callback callback) {
        // A null context returns silently, and the callback is not told.
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        final String userId = getUserId();
        if (userId == null) {
            if (callback != null) {
                callback.onFail("未登录");
            }
            return;
        }

        // Must be called from a thread where handle can run; the login failure above is reported
        // synchronously on the caller's thread.
        Map<String, String> params = new HashMap<>();
        params.put("op", "query");
        params.put("userId", userId);

        handle("https://sync.example/wordapi/api.s?h=BookLearnHandler", params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object source, Object entity) {
                // The converter below yields a wrapper only when the reply's code is 200, so any
                // other entity is treated as no data.
                BookLearnWrapper wrapper = entity instanceof BookLearnWrapper ? (BookLearnWrapper) entity : null;
                // An empty or missing list is reported as a failure and the local rows are kept,
                // so a blank server reply cannot wipe local progress.
                if (wrapper == null || wrapper.getList() == null || wrapper.getList().isEmpty()) {
                    Log.w(TAG, "pullAll 返回 0 条，跳过覆盖、保留本地");
                    if (callback != null) {
                        callback.onFail("服务器无数据");
                    }
                    return;
                }
                // The list is captured as it is; the worker thread reads it after this callback
                // returns.
                final List<BookLearnWrapper.BookLearnRow> rows = wrapper.getList();
                // The replace runs off this callback's thread; its success or failure reaches the
                // caller through the main handler.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BookLearnMan.getInstance(applicationContext).replaceAllForUser(userId, rows);
                            Log.i(TAG, "pullAll 覆盖落库完成，共 " + rows.size() + " 条");
                            postSuccess(callback, rows.size());
                        } catch (Exception e) {
                            Log.e(TAG, "pullAll 落库异常", e);
                            postFailure(callback, "本地写入失败");
                        }
                    }
                });
            }

            @Override
            public void onFail(Object source, String err) {
                // Network failures go straight to the callback on the thread that delivers onFail,
                // not through the main handler.
                Log.w(TAG, "pullAll fail: " + err);
                if (callback != null) {
                    callback.onFail(err);
                }
            }
        }, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    // A parse error or any code other than 200 ends in null below.
                    BookLearnWrapper wrapper = new Gson().fromJson(json, BookLearnWrapper.class);
                    if (wrapper != null && wrapper.getCode() == 200) {
                        return wrapper;
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }

    // ================= 增量上传 =================

    /** 推送一条单词记录到服务器，失败只记录日志。 */
    public void pushWord(final Context context, final WordItem item, final long bookId) {
        // A null word stops the push, but unlike pushWords a blank word is still sent.
        if (context == null || item == null || item.word == null) {
            return;
        }

        final String userId = getUserId();
        if (userId == null) {
            return;
        }

        // The field map comes from the item, and "op" and "userId" are added to it; buildParams
        // never sets either key.
        final Map<String, String> params = buildParams(item, bookId);
        params.put("op", "save");
        params.put("userId", userId);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doPostRequest(params, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object source, Object entity) {
                    }

                    @Override
                    public void onFail(Object source, String err) {
                        Log.w(TAG, "push fail: " + item.word + " / " + err);
                    }
                });
            }
        });
    }

    /**
     * Sends the words in batches, one request at a time. The bookId of each word comes from its
     * own sourceVideoId.
     */
    public void pushWords(final Context context, final List<WordItem> items) {
        if (context == null || items == null || items.isEmpty()) {
            return;
        }
        final String userId = getUserId();
        if (userId == null) {
            return;
        }
        // Null, empty and whitespace-only words are dropped, and the rest are copied so later
        // changes to the caller's list do not reach the batches.
        final List<WordItem> validWords = new ArrayList<>();
        for (WordItem item : items) {
            if (item == null || item.word == null || item.word.trim().length() <= 0) {
                continue;
            }
            validWords.add(item);
        }
        if (validWords.isEmpty()) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pushBatchFrom(validWords, 0, userId);
            }
        });
    }

    /**
     * Reads the word from the local store on the caller's thread, then pushes it like pushWord.
     */
    public void pushWordById(final Context context, final long wordId) {
        if (context == null || wordId <= 0) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        // A lookup error is swallowed, and nothing is sent.
        try {
            WordItem item = BookLearnMan.getInstance(applicationContext).getById(wordId);
            if (item != null) {
                pushWord(applicationContext, item, parseBookId(item));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 分批递归提交，每批最多 BATCH_SIZE 条，成功或失败都继续下一批
     */
    private void pushBatchFrom(final List<WordItem> items, final int offset, final String userId) {
        // Ends the chain once every word has been sent; a start of 0 on an empty list returns at
        // once.
        if (offset >= items.size()) {
            return;
        }
        // With 450 words and offset 400, end is 450, so this last batch holds 50 rows.
        int end = Math.min(offset + BATCH_SIZE, items.size());
        List<Map<String, String>> batch = new java.util.ArrayList<>();
        for (int i = offset; i < end; i++) {
            WordItem item = items.get(i);
            // A null item is never seen here, because pushWords filtered them out.
            batch.add(buildParams(item, parseBookId(item)));
        }
        // The next batch starts where this one ended; the listener needs a final copy of it.
        final int nextOffset = end;
        Map<String, String> params = new HashMap<>();
        params.put("op", "saveBatch");
        params.put("userId", userId);
        params.put("rows", new Gson().toJson(batch));
        // The next batch is only sent after this one finishes, so requests never overlap and a
        // failed batch is not retried.
        doPostRequest(params, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object source, Object entity) {
                continueBatch();
            }

            @Override
            public void onFail(Object source, String err) {
                Log.w(TAG, "pushBatch fail: " + err);
                continueBatch();
            }

            // Posting rather than recursing directly means each batch starts from the main thread
            // and the stack does not grow from batch to batch.
            private void continueBatch() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pushBatchFrom(items, nextOffset, userId);
                    }
                });
            }
        });
    }

    // ================= 删除 =================

    public void deleteWord(final Context context, final String word) {
        // The server is asked to delete by word text for the user; no bookId is sent.
        if (context == null || word == null) {
            return;
        }
        final String userId = getUserId();
        if (userId == null) {
            return;
        }

        // Built before posting so the runnable only reads it.
        final Map<String, String> params = new HashMap<>();
        params.put("op", "delete");
        params.put("userId", userId);
        params.put("word", word);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doPostRequest(params, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object source, Object entity) {
                    }

                    @Override
                    public void onFail(Object source, String err) {
                        Log.w(TAG, "pushDelete fail: " + word + " / " + err);
                    }
                });
            }
        });
    }

    // ================= 内部工具 =================

    private void doPostRequest(Map<String, String> params, HttpModuleHandleListener listener) {
        // Any reply that has no success code converts to null, and the listener gets no other
        // detail about why.
        handle("https://sync.example/wordapi/api.s?h=BookLearnHandler", params, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    // The reply is read as a raw map, so the code can be a string or a number.
                    Map map = new Gson().fromJson(json, HashMap.class);
                    if (hasSuccessCode(map)) {
                        return Boolean.TRUE;
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }

    /**
     * Both the string "200" and the number 200 count as success.
     */
    private boolean hasSuccessCode(Map map) {
        if (map == null) {
            return false;
        }
        Object code = map.get("code");
        // Gson 会把数字解析成 double，所以也接受 "200.0"
        return code != null && ("200".equals(String.valueOf(code)) || "200.0".equals(String.valueOf(code)));
    }

    /**
     * The caller adds "op" and "userId" on top of these fields, so each value sent is a string.
     */
    private Map<String, String> buildParams(WordItem item, long bookId) {
        Map<String, String> p = new HashMap<>();
        // A null item gives an empty map, which then carries only the keys the caller adds.
        if (item == null) {
            return p;
        }
        p.put("word", nonNull(item.word));
        p.put("bookId", String.valueOf(bookId));
        p.put("phonetic", nonNull(item.phonetic));
        p.put("definition", nonNull(item.definition));
        p.put("learnStatus", String.valueOf(item.learnStatus));
        p.put("reviewCount", String.valueOf(item.reviewCount));
        p.put("nextReviewTime", String.valueOf(item.nextReviewTime));
        p.put("lastLearnDay", nonNull(item.lastLearnDay));
        // A createTime of 0 or less is replaced by the current time, while updateTime is set to
        // the current time on every build.
        long createTime = item.createTime > 0 ? item.createTime : System.currentTimeMillis();
        p.put("createTime", String.valueOf(createTime));
        p.put("updateTime", String.valueOf(System.currentTimeMillis()));
        return p;
    }

    /** 从 "book:<id>" 形式的 sourceVideoId 取出书 id，取不到返回 0 */
    private long parseBookId(WordItem item) {
        // A value such as "book:42" yields 42, and values without the prefix yield 0.
        if (item != null && item.sourceVideoId != null && item.sourceVideoId.startsWith("book:")) {
            try {
                // Skips the five-character prefix, so "book:" or "book:abc" throws and falls
                // through to 0.
                return Long.parseLong(item.sourceVideoId.substring(5));
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    private String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Calls onOk on the main thread; a null callback posts nothing.
     */
    private void postSuccess(final Callback callback, final int count) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onOk(count);
                }
            });
        }
    }

    /**
     * Calls onFail on the main thread, used for local write errors that happen on the worker
     * thread.
     */
    private void postFailure(final Callback callback, final String err) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(err);
                }
            });
        }
    }
}
