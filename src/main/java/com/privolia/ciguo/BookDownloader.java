/*
 * Downloads every word of a word book page by page into the local database and tracks each book's
 * download state. downloadBook claims the book id in the shared downloadingIds set, clears the
 * book's stored words on a background thread, then starts a chain of fetchWords calls. Each page
 * is requested over HTTP, inserted on a fresh worker thread, and reported as progress; the next
 * page is then posted to the main handler while the response says more remain. Pages end either by
 * scheduling the next page or through finishDownload or failDownload, which release the id.
 * Callback methods are posted to the main looper.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.BookDataMan;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 把生词本中的词语分页全部下载到本地。 */
public class BookDownloader {

    /**
     * done is the running count of inserted rows, while total is the server's "total" field, or 0
     * when it is missing or unparsable.
     */
    public interface Callback {
        void onProgress(long bookId, int done, int total);
        void onFinished(long bookId, int total);
        void onError(long bookId, String reason);
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written from both the main and worker threads, so every access here synchronizes on
     * the set itself.
     */
    public static final Set<Long> downloadingIds = new HashSet<Long>();

    /**
     * Page size sent with each request; the offset advances by the number of words actually
     * returned, not by this constant.
     */
    public static final int PAGE_SIZE = 500;
    public static final int PREHEAT_LIMIT = 150;

    public static boolean isDownloading(long bookId) {
        synchronized (downloadingIds) {
            return downloadingIds.contains(bookId);
        }
    }

    public static void downloadBook(final Context context, final long bookId, final Callback callback) {
        // Non-positive ids are dropped silently, with no callback.
        if (bookId <= 0) return;
        // The check and the add share one lock, so two concurrent calls for the same book cannot
        // both start.
        synchronized (downloadingIds) {
            if (downloadingIds.contains(bookId)) return;
            downloadingIds.add(bookId);
        }
        // State codes as used in this class: 1 while pages remain, 2 after the last page, 0 after
        // a failure; the third argument is the done count.
        BookDataMan.getInstance(context).setDownloadState(bookId, 1, 0);

        // Clear old data in background
        new Thread(new Runnable() {
            @Override
            public void run() {
                BookDataMan.getInstance(context).clearBookWords(bookId);
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // After clearing, the chain starts at offset 0 with a count of 0.
                        startDownload(context, bookId, 0, 0, callback);
                    }
                });
            }
        }).start();
    }

    public static Handler getMainHandler() { return mainHandler; }

    public static void startDownload(final Context context, final long bookId, final int offset,
                                       final int doneCount, final Callback callback) {
        fetchWords(context, bookId, offset, doneCount, callback);
    }

    public static void fetchWords(final Context context, final long bookId, final int offset,
                                    final int doneCount, final Callback callback) {
        WordBookDataMan.getInstance().fetchWords(bookId, offset, PAGE_SIZE, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object tag, Object data) {
                if (!(data instanceof Map)) {
                    failDownload(context, bookId, doneCount, "数据异常", callback);
                    return;
                }
                final Map map = (Map) data;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List words = (List) map.get("words");
                            int insertedThisBatch = BookDataMan.getInstance(context)
                                    .insertBookWords(bookId, words);
                            int total = parseTotal(map.get("total"));
                            // An empty or null page ends the loop even if the server still sends
                            // hasMore, which avoids re-requesting the same offset forever.
                            boolean hasMore = Boolean.TRUE.equals(map.get("hasMore")) && words != null && !words.isEmpty();
                            // For example, offset 500 with 480 words returned gives 980; nextDone
                            // instead adds the insert count, which can differ from words.size().
                            int nextOffset = offset + (words == null ? 0 : words.size());
                            int nextDone = doneCount + insertedThisBatch;
                            BookDataMan.getInstance(context).setDownloadState(bookId, hasMore ? 1 : 2, nextDone);
                            notifyProgress(callback, bookId, nextDone, total);
                            if (hasMore) {
                                // The next request is started from the main thread, like the first
                                // one.
                                getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startDownload(context, bookId, nextOffset, nextDone, callback);
                                    }
                                });
                            } else {
                                finishDownload(context, bookId, nextDone, callback);
                            }
                        } catch (Exception e) {
                            Log.e("BookDownloader", "insert fail", e);
                            // doneCount here is the count before this batch, so rows from a partly
                            // inserted page are not counted.
                            failDownload(context, bookId, doneCount, "落库失败:" + e.getClass().getSimpleName()+":"+e.getMessage(), callback);
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(Object tag, String reason) {
                failDownload(context, bookId, doneCount, reason, callback);
            }
        });
    }

    public static void failDownload(Context context, final long bookId, int doneCount, final String reason, final Callback callback) {
        synchronized (downloadingIds) {
            downloadingIds.remove(bookId);
        }
        BookDataMan.getInstance(context).setDownloadState(bookId, 0, doneCount);
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() { callback.onError(bookId, reason); }
        });
    }

    /**
     * The id is released before preheating, so a new download of this book can begin while the
     * preheat runs.
     */
    public static void finishDownload(final Context context, final long bookId, final int doneCount, final Callback callback) {
        synchronized (downloadingIds) {
            downloadingIds.remove(bookId);
        }
        // 预热本书词语，数量上限为 PREHEAT_LIMIT
        WordExtPreheater.preheatBook(context, bookId, PREHEAT_LIMIT);
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() { callback.onFinished(bookId, doneCount); }
        });
    }

    public static void notifyProgress(final Callback callback, final long bookId, final int done, final int total) {
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() { callback.onProgress(bookId, done, total); }
        });
    }

    /**
     * Parsing through String.valueOf accepts numbers or numeric strings; the fraction is
     * truncated, so 1234.9 becomes 1234. Values beyond int range saturate under Java's narrowing
     * cast, and null or unparsable input gives 0.
     */
    public static int parseTotal(Object v) {
        if (v == null) return 0;
        try {
            double d = Double.parseDouble(String.valueOf(v));
            return (int) d;
        } catch (Exception e) {
            return 0;
        }
    }
}
