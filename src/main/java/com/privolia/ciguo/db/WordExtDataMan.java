/*
 * Looks up, lists and stores per-word extension data (examples, synonyms, antonyms, phrases,
 * derived words, root info) in the word_ext table, with an in-memory map in front of it. Every
 * public method normalizes words through key(), so reads and writes agree whatever the case or
 * surrounding spaces. A database hit in getByWord fills the cache, each successful insert in
 * saveAll fills it, and getMissingWords checks the cache first and queries only the words it
 * lacks. The database handle comes from the WordDataMan singleton, so this table shares that
 * connection.
 */
package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 词汇扩展知识库管理器
 *
 * 存放位置：word_ext 表。
 *
 * 命中策略：内存缓存（HashMap）+ 懒加载 SQLite。
 */
public class WordExtDataMan {

    /**
     * Created lazily under the class lock in getInstance; every caller then gets this same
     * instance.
     */
    private static WordExtDataMan sInstance;

    /**
     * Holds the application context, not the caller's, so the long-lived singleton does not keep
     * an activity alive.
     */
    private final Context appContext;
    /**
     * Keyed by the normalized word; nothing here removes entries, so it grows with every word read
     * or saved while the process lives.
     */
    private final Map<String, WordExtItem> memCache = new HashMap<>();

    private WordExtDataMan(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    /**
     * Fetched on each call instead of stored, so it always uses whatever handle WordDataMan
     * returns at that moment.
     */
    private SQLiteDatabase db() {
        return WordDataMan.getInstance(appContext).getRawDb();
    }

    public static WordExtDataMan getInstance(Context ctx) {
        synchronized (WordExtDataMan.class) {
            if (sInstance == null) {
                sInstance = new WordExtDataMan(ctx);
            }
            return sInstance;
        }
    }

    /**
     * Example: "  Apple " becomes "apple"; null becomes "", which callers treat as no word.
     */
    private String key(String word) {
        return word == null ? "" : word.trim().toLowerCase();
    }

    /**
     * 取一条词汇的扩展数据；内存命中走内存，未命中查 SQLite，缺失返回 null。
     */
    public WordExtItem getByWord(String word) {
        String k = key(word);
        // Blank or null input returns null without touching the cache or the database.
        if (k.isEmpty()) return null;

        WordExtItem cached = memCache.get(k);
        if (cached != null) return cached;

        Cursor c = db().query("word_ext",
                null,
                "word=?",
                new String[]{k},
                null, null, null);
        try {
            // No row gives null, and a miss is not cached, so the next call for the same word
            // queries again.
            if (!c.moveToFirst()) return null;
            WordExtItem item = WordExtItem.fromJsonColumns(
                    k,
                    c.getString(c.getColumnIndexOrThrow("examples")),
                    c.getString(c.getColumnIndexOrThrow("synonyms")),
                    c.getString(c.getColumnIndexOrThrow("antonyms")),
                    c.getString(c.getColumnIndexOrThrow("phrases")),
                    c.getString(c.getColumnIndexOrThrow("derives")),
                    c.getString(c.getColumnIndexOrThrow("root_info")));
            memCache.put(k, item);
            return item;
        } finally {
            c.close();
        }
    }

    /**
     * 列出既不在内存缓存、也不在本地库中的单词。
     */
    public List<String> getMissingWords(List<String> words) {
        List<String> missing = new ArrayList<>();
        if (words == null || words.isEmpty()) return missing;

        // The set collapses duplicates and case variants and skips cached words, so "Cat", "cat "
        // and "cat" are queried once; results are normalized words in no particular order.
        Set<String> uniq = new HashSet<>();
        for (String w : words) {
            String k = key(w);
            if (!k.isEmpty() && !memCache.containsKey(k)) uniq.add(k);
        }
        if (uniq.isEmpty()) return missing;

        // One bound "?" per word. For example, 3 words give "IN (?,?,?)". Word text is never
        // spliced into the SQL. Words are queried in batches of at most 999, SQLite's default
        // bound-variable limit on older versions.
        final int batch = 999;
        List<String> all = new ArrayList<>(uniq);
        Set<String> exist = new HashSet<>();
        for (int from = 0; from < all.size(); from += batch) {
            List<String> args = all.subList(from, Math.min(from + batch, all.size()));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < args.size(); i++) {
                if (i > 0) sb.append(",");
                sb.append("?");
            }
            Cursor c = db().rawQuery(
                    "SELECT word FROM word_ext WHERE word IN (" + sb + ")",
                    args.toArray(new String[0]));
            try {
                while (c.moveToNext()) exist.add(c.getString(0));
            } finally {
                c.close();
            }
        }
        // Each word asked for but not returned by any batch is reported missing.
        for (String w : uniq) if (!exist.contains(w)) missing.add(w);
        return missing;
    }

    /**
     * 写入 / 覆盖一条。会同步进内存缓存。
     */
    public void save(WordExtItem item) {
        // Wraps the single item so it passes through the same check, transaction and caching as
        // batch writes; the count is dropped.
        List<WordExtItem> lst = new ArrayList<>();
        lst.add(item);
        saveAll(lst);
    }

    /**
     * 批量写入，返回成功入库条数。
     */
    public int saveAll(List<WordExtItem> items) {
        // A null or empty list returns 0 without opening a transaction.
        if (items == null || items.isEmpty()) return 0;
        int count = 0;
        SQLiteDatabase db = db();
        // All rows go in one transaction, so the batch commits together instead of once per row.
        db.beginTransaction();
        try {
            for (WordExtItem it : items) {
                // Null items and items lacking a word or any example are skipped silently and not
                // counted.
                if (it == null || !it.isComplete()) continue;
                // The stored word is normalized, but the cached item keeps its own word field as
                // given.
                String k = key(it.word);
                ContentValues cv = new ContentValues();
                cv.put("word", k);
                cv.put("examples", it.examplesJson());
                cv.put("synonyms", it.synonymsJson());
                cv.put("antonyms", it.antonymsJson());
                cv.put("phrases", it.phrasesJson());
                cv.put("derives", it.derivesJson());
                cv.put("root_info", it.rootJson());
                cv.put("update_time", System.currentTimeMillis());
                // With CONFLICT_REPLACE, a row clashing on a unique constraint is replaced instead
                // of the insert failing; -1 means the insert failed and the item is neither cached
                // nor counted.
                long id = db.insertWithOnConflict("word_ext", null, cv,
                        SQLiteDatabase.CONFLICT_REPLACE);
                if (id != -1) {
                    memCache.put(k, it);
                    count++;
                }
            }
            // Without this mark, endTransaction rolls back every row in the batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }
}
