/*
 * Prefetches word-detail data into the local word_ext cache in the background, using two paths.
 * preheatBook collects a book's new words that are not cached and walks them through
 * preheatFromIndex and preheatChunk. That path sends one batch request per 50 words and posts the
 * next chunk on the main-looper handler 1500 ms after the previous one completes or fails, so
 * batches run one after another. preheatStudyWords picks the current book's new words, or today's
 * new words, and hands them to preheatMissingWords. preheatMissingWords posts one single-word
 * fetch per uncached word and saves only items whose isComplete() returns true. The shared pending
 * set keeps a word from being requested twice while a fetch for it is in flight.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordExtDataMan;
import com.privolia.ciguo.db.WordExtItem;
import com.privolia.ciguo.db.WordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 词外展示预热工具
 *
 * 后台预取释义页的"词外展示"数据（例句、同义词、短语、词源等）。
 * 仅处理 word_ext 本地无缓存的词；已有缓存不重复请求。
 */
public final class WordExtPreheater {

    /**
     * Log tag shared by all messages from this class.
     */
    public static final String TAG = "WordExtPreheater";

    /** 每批拉取条数 */
    public static final int BATCH_SIZE = 50;

    /** 批次间延迟 */
    public static final long DELAY_MS = 1500L;

    /**
     * Posts to the main looper. Every scheduled fetch and every delayed next chunk runs through
     * this one handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lower-cased words with a single-word fetch in flight. The set is synchronized because
     * callers of preheatMissingWords can add to it from any thread, while the callbacks remove
     * from it.
     */
    public static final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 从 nIdx 起，分批用批量接口拉取词列表中各词的展示数据
     *
     * @param context      上下文
     * @param wordsFromIdx 待拉取的词列表
     * @param nIdx         起始下标
     */
    public static void preheatFromIndex(final Context context,
            final List<String> wordsFromIdx, final int nIdx) {
        // Entry point of the chunk chain. It simply starts preheatChunk at nIdx.
        preheatChunk(context, wordsFromIdx, nIdx);
    }

    /**
     * 处理 [nIdx, min(nIdx+50, words.size())) 这一批，完成后延迟调度下一批
     */
    public static void preheatChunk(final Context context,
            final List<String> words, final int nIdx) {
        // Ends the chain. With 120 words the chunks are [0,50), [50,100) and [100,120), and the
        // next call with nIdx = 120 logs the total and stops.
        if (nIdx >= words.size()) {
            Log.d(TAG, "preheatBook done, total=" + words.size());
            return;
        }

        final int end = Math.min(nIdx + BATCH_SIZE, words.size());
        // Copies the sublist, so the request gets its own list rather than a view backed by words.
        final List<String> chunk = new ArrayList<String>(words.subList(nIdx, end));

        WordDetailDataMan.getInstance().fetchDetailsBatch(chunk, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object httpHandle, Object handleReuslt) {
                if (handleReuslt instanceof Object[]) {
                    Object[] arr = (Object[]) handleReuslt;
                    // Only index 0 (the parsed details) is saved, and the missing-word list is
                    // ignored. Any other result shape saves nothing but still moves on to the next
                    // chunk.
                    if (arr.length > 0 && arr[0] instanceof List) {
                        @SuppressWarnings("unchecked")
                        List<WordExtItem> detailList = (List<WordExtItem>) arr[0];
                        int saved = WordExtDataMan.getInstance(context).saveAll(detailList);
                        Log.d(TAG, "preheatBook chunk[" + nIdx + "," + end + ") saved=" + saved);
                    }
                }
                // The chain advances after success and failure alike. A failed chunk is therefore
                // skipped, not retried.
                scheduleNext();
            }

            @Override
            public void onFail(Object httpHandle, String message) {
                Log.w(TAG, "preheatBook chunk fail: " + message);
                scheduleNext();
            }

            private void scheduleNext() {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Continues from end, the exclusive bound of this chunk, so each word is
                        // requested once per run.
                        preheatFromIndex(context, words, end);
                    }
                }, DELAY_MS);
            }
        });
    }

    /**
     * 拉取一批词中本地未缓存的释义页展示数据
     *
     * @param context 上下文
     * @param words  待预热的词列表
     */
    public static void preheatMissingWords(final Context context, final List<String> words) {
        // Null context, null words or an empty list are ignored. The application context is kept
        // so the callbacks do not hold the caller's context.
        if (context == null || words == null || words.isEmpty()) return;
        final Context appContext = context.getApplicationContext();
        try {
            final WordExtDataMan extDataMan = WordExtDataMan.getInstance(appContext);
            // This lookup runs on the caller's thread. Only the network fetches are posted to the
            // handler.
            List<String> missing = extDataMan.getMissingWords(words);
            if (missing == null || missing.isEmpty()) return;

            for (String w : missing) {
                final String word = w == null ? "" : w.trim().toLowerCase();
                if (word.length() == 0) continue;
                // Set.add returns false when the word is already pending, so a word that appears
                // twice, or again on a later call before its fetch finishes, is not requested
                // twice.
                if (!pending.add(word)) continue;
                final String finalWord = word;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        WordDetailDataMan.getInstance().fetchDetail(finalWord, new HttpModuleHandleListener() {
                            @Override
                            public void onComplete(Object httpHandle, Object handleReuslt) {
                                // The word is removed from pending on completion as well as on
                                // failure, so a later call can request it again.
                                getPending().remove(finalWord);
                                if (handleReuslt instanceof WordExtItem) {
                                    WordExtItem ext = (WordExtItem) handleReuslt;
                                    // Items that parse but do not pass isComplete() are discarded
                                    // and not cached, so they will count as missing again next
                                    // time.
                                    if (ext.isComplete()) {
                                        WordExtDataMan.getInstance(appContext).save(ext);
                                        Log.d(TAG, "preheat ok: " + finalWord);
                                    }
                                }
                            }

                            @Override
                            public void onFail(Object httpHandle, String message) {
                                getPending().remove(finalWord);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Errors from the cache lookup are logged, not thrown. Fetches already posted before
            // the exception still run.
            Log.w(TAG, "preheat error: " + e.getMessage());
        }
    }

    /**
     * 拉取指定词本头部若干条的释义页数据
     *
     * @param context  上下文
     * @param bookId   词本ID
     * @param limit   预拉取条数
     */
    public static void preheatBook(final Context context, final long bookId, final int limit) {
        // Non-positive ids and limits are rejected before any work is queued.
        if (context == null || bookId <= 0 || limit <= 0) return;
        final Context appContext = context.getApplicationContext();
        // The book query, the cache check and the start of the chunk chain all run later, on the
        // main looper, not on the caller's thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<WordItem> newWords = BookDataMan.getInstance(appContext)
                            .getNewWordsForBook(bookId, limit);
                    if (newWords == null || newWords.isEmpty()) return;

                    List<String> words = new ArrayList<String>();
                    for (WordItem wi : newWords) {
                        // Null items and null words are skipped. The remaining words are passed on
                        // without normalization; fetchDetailsBatch lower-cases and trims them.
                        if (wi != null && wi.word != null) words.add(wi.word);
                    }

                    List<String> missing = WordExtDataMan.getInstance(appContext).getMissingWords(words);
                    if (missing == null || missing.isEmpty()) return;

                    // Copies the missing list, so the chunk chain indexes a list that only this
                    // chain holds.
                    final List<String> missingList = new ArrayList<String>(missing);
                    Log.d(TAG, "preheatBook bookId=" + bookId + " missing=" + missingList.size());
                    preheatFromIndex(appContext, missingList, 0);
                } catch (Exception e) {
                    Log.w(TAG, "preheatBook error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 拉取当前词本/今日新词头部若干条的释义页数据
     *
     * @param context  上下文
     * @param limit   预拉取条数
     */
    public static void preheatStudyWords(final Context context, final int limit) {
        // Runs the database lookups on the caller's thread, unlike preheatBook.
        if (context == null || limit <= 0) return;
        final Context appContext = context.getApplicationContext();
        try {
            long bookId = BookDataMan.getInstance(appContext).getCurrentBookId();
            List<WordItem> newWords;
            // A positive current book id selects that book's new words. Otherwise the method falls
            // back to today's new words, with the same limit in both cases.
            if (bookId > 0) {
                newWords = BookDataMan.getInstance(appContext).getNewWordsForBook(bookId, limit);
            } else {
                newWords = WordDataMan.getInstance(appContext).getTodayNewWords(limit);
            }
            if (newWords == null || newWords.isEmpty()) return;

            List<String> words = new ArrayList<String>();
            for (WordItem wi : newWords) {
                if (wi != null && wi.word != null) words.add(wi.word);
            }
            // Delegates to the per-word path, which filters out cached words and deduplicates
            // in-flight ones.
            preheatMissingWords(appContext, words);
        } catch (Exception e) {
            Log.w(TAG, "preheatStudyHead error: " + e.getMessage());
        }
    }

    /**
     * Accessor for the shared main-looper handler used by all scheduling here.
     */
    public static Handler getHandler() {
        return mainHandler;
    }

    /**
     * Raw-typed accessor for the in-flight word set that the fetch callbacks use.
     */
    public static Set getPending() {
        return pending;
    }
}
