package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 词书（单例）：vocab.db 的 books 与 book_words 表（表结构见 WordDbHelper）。
 * 书 id 0 表示“我的生词本”，其单词在 words 表（WordDataMan）。
 * 词书学习记录在 book_learn（BookLearnMan）。
 */
public class BookDataMan {

    private static volatile BookDataMan sInstance;

    private final Context appContext;

    private BookDataMan(Context context) {
        appContext = context.getApplicationContext();
    }

    public static BookDataMan getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BookDataMan.class) {
                if (sInstance == null) {
                    sInstance = new BookDataMan(context);
                }
            }
        }
        return sInstance;
    }

    private SQLiteDatabase db() {
        return WordDataMan.getInstance(appContext).getRawDb();
    }

    private String uid() {
        return WordDataMan.getInstance(appContext).currentUserIdPublic();
    }

    // ==================== 词书 ====================

    /** 当前在背的书；没有时为 0（生词本） */
    public long getCurrentBookId() {
        Cursor c = db().rawQuery("SELECT book_id FROM books WHERE user_id=? AND is_current=1 LIMIT 1",
                new String[]{uid()});
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public void setCurrentBookId(long bookId) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            ContentValues off = new ContentValues();
            off.put("is_current", 0);
            db.update("books", off, "user_id=?", new String[]{uid()});
            if (bookId > 0) {
                ContentValues on = new ContentValues();
                on.put("is_current", 1);
                on.put("update_time", System.currentTimeMillis());
                db.update("books", on, "user_id=? AND book_id=?", new String[]{uid(), String.valueOf(bookId)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 当前书；没有选书时为生词本 */
    public BookItem getCurrentBook() {
        long id = getCurrentBookId();
        if (id > 0) {
            BookItem book = getBook(id);
            if (book != null) return book;
        }
        BookItem vocab = BookItem.myVocabBook();
        vocab.wordNum = getBook0TotalCount();
        vocab.isCurrent = 1;
        return vocab;
    }

    /** [0] 已学，[1] 总词数 */
    public int[] getCurrentBookProgress() {
        long id = getCurrentBookId();
        if (id <= 0) {
            return new int[]{getBook0LearnedCount(), getBook0TotalCount()};
        }
        int learned = count("SELECT COUNT(*) FROM book_learn WHERE user_id=? AND book_id=? AND learn_status>=1",
                new String[]{uid(), String.valueOf(id)});
        int total = getBookWordCount(id);
        if (total == 0) {
            BookItem book = getBook(id);
            if (book != null) total = book.wordNum;
        }
        return new int[]{learned, total};
    }

    public BookItem getBook(long bookId) {
        Cursor c = db().rawQuery("SELECT * FROM books WHERE user_id=? AND book_id=? LIMIT 1",
                new String[]{uid(), String.valueOf(bookId)});
        try {
            return c.moveToFirst() ? fromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    /** 已加入的词书（不含生词本），最近更新的在前 */
    public List<BookItem> getMyBooks() {
        List<BookItem> list = new ArrayList<BookItem>();
        Cursor c = db().rawQuery("SELECT * FROM books WHERE user_id=? ORDER BY update_time DESC",
                new String[]{uid()});
        try {
            while (c.moveToNext()) list.add(fromCursor(c));
        } finally {
            c.close();
        }
        return list;
    }

    /** 新增或更新一本书（保留本地下载状态与已缓存数） */
    public void upsertBook(BookItem book) {
        if (book == null) return;
        long now = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put("name", book.name);
        cv.put("cover", book.cover);
        cv.put("word_num", book.wordNum);
        cv.put("svip", book.svip);
        cv.put("learn_num", book.learnNum);
        cv.put("grade_tag", book.gradeTag);
        cv.put("category", book.category);
        cv.put("update_time", now);
        int n = db().update("books", cv, "user_id=? AND book_id=?",
                new String[]{uid(), String.valueOf(book.bookId)});
        if (n == 0) {
            cv.put("book_id", book.bookId);
            cv.put("user_id", uid());
            cv.put("is_current", 0);
            cv.put("download_status", book.downloadStatus);
            cv.put("downloaded_count", book.downloadedCount);
            cv.put("create_time", now);
            db().insertWithOnConflict("books", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public void deleteBook(long bookId) {
        db().delete("books", "user_id=? AND book_id=?", new String[]{uid(), String.valueOf(bookId)});
    }

    /** status：0 未下载，1 下载中，2 已完成 */
    public void setDownloadState(long bookId, int status, int downloadedCount) {
        ContentValues cv = new ContentValues();
        cv.put("download_status", status);
        cv.put("downloaded_count", downloadedCount);
        db().update("books", cv, "user_id=? AND book_id=?", new String[]{uid(), String.valueOf(bookId)});
    }

    // ==================== 词书单词 ====================

    public int getBookWordCount(long bookId) {
        return count("SELECT COUNT(*) FROM book_words WHERE book_id=?", new String[]{String.valueOf(bookId)});
    }

    public void clearBookWords(long bookId) {
        db().delete("book_words", "book_id=?", new String[]{String.valueOf(bookId)});
    }

    /**
     * 写入一页下载的单词（服务端 JSON 对象：word、meaning、enPhonetic、usPhonetic、number）。
     * 返回实际新写入的条数。
     */
    public int insertBookWords(long bookId, List words) {
        if (words == null || words.isEmpty()) return 0;
        int start = getBookWordCount(bookId);
        int inserted = 0;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Object o : words) {
                if (!(o instanceof Map)) continue;
                Map m = (Map) o;
                String word = str(m.get("word"));
                if (word.isEmpty()) continue;
                ContentValues cv = new ContentValues();
                cv.put("book_id", bookId);
                cv.put("word", word);
                cv.put("meaning", str(m.get("meaning")));
                cv.put("en_phonetic", str(m.get("enPhonetic")));
                cv.put("us_phonetic", str(m.get("usPhonetic")));
                cv.put("idx", start + inserted);
                cv.put("number", (int) num(m.get("number")));
                if (db.insertWithOnConflict("book_words", null, cv, SQLiteDatabase.CONFLICT_IGNORE) > 0) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return inserted;
    }

    /** 这本书里还没学过的词（按书中顺序）；已在 book_learn 的新词带上其 id */
    public List<WordItem> getNewWordsForBook(long bookId, int limit) {
        return queryBookWords("SELECT bw.word, bw.meaning, bw.en_phonetic, bw.us_phonetic, bl._id, bl.learn_status"
                        + " FROM book_words bw LEFT JOIN book_learn bl ON bl.word=bw.word AND bl.user_id=?"
                        + " WHERE bw.book_id=? AND (bl._id IS NULL OR bl.learn_status=0)"
                        + " ORDER BY bw.idx ASC LIMIT ?",
                new String[]{uid(), String.valueOf(bookId), String.valueOf(limit)}, bookId);
    }

    /** 速刷分页：熟词（已学会）也列出，learnStatus 反映状态 */
    public List<WordItem> getSpeedWordsPageForBook(long bookId, int start, int pageSize) {
        return queryBookWords("SELECT bw.word, bw.meaning, bw.en_phonetic, bw.us_phonetic, bl._id, bl.learn_status"
                        + " FROM book_words bw LEFT JOIN book_learn bl ON bl.word=bw.word AND bl.user_id=?"
                        + " WHERE bw.book_id=? ORDER BY bw.idx ASC LIMIT ? OFFSET ?",
                new String[]{uid(), String.valueOf(bookId), String.valueOf(pageSize), String.valueOf(start)}, bookId);
    }

    /** 随机取这本书中 count 个其他单词及其释义：{word, meaning}（选择题干扰项） */
    public List<String[]> getRandomWordMeaningPairs(long bookId, int count, String excludeWord) {
        List<String[]> list = new ArrayList<String[]>();
        Cursor c = db().rawQuery("SELECT word, meaning FROM book_words WHERE book_id=? AND word!=?"
                        + " AND meaning IS NOT NULL AND meaning!='' ORDER BY RANDOM() LIMIT ?",
                new String[]{String.valueOf(bookId), excludeWord == null ? "" : excludeWord, String.valueOf(count)});
        try {
            while (c.moveToNext()) list.add(new String[]{c.getString(0), c.getString(1)});
        } finally {
            c.close();
        }
        return list;
    }

    /** 随机取这本书中 count 个其他单词的释义（选择题干扰项） */
    public List<String> getRandomMeanings(long bookId, int count, String excludeWord) {
        List<String> list = new ArrayList<String>();
        Cursor c = db().rawQuery("SELECT meaning FROM book_words WHERE book_id=? AND word!=?"
                        + " AND meaning IS NOT NULL AND meaning!='' ORDER BY RANDOM() LIMIT ?",
                new String[]{String.valueOf(bookId), excludeWord == null ? "" : excludeWord, String.valueOf(count)});
        try {
            while (c.moveToNext()) list.add(c.getString(0));
        } finally {
            c.close();
        }
        return list;
    }

    /** 词书单词落到 book_learn，返回其 id */
    public long materialize(WordItem item) {
        if (item == null) return 0;
        long id = BookLearnMan.getInstance(appContext).upsert(item, parseBookId(item));
        if (id > 0) {
            item.id = id;
            item.bookState = true;
        }
        return id;
    }

    /** 速刷中标记为熟词：直接记为已掌握 */
    public long markSpeedWordFamiliar(WordItem item) {
        if (item == null || item.word == null) return 0;
        long id = item.bookState && item.id > 0 ? item.id : materialize(item);
        if (id <= 0) return 0;
        BookLearnMan.getInstance(appContext).updateStatus(id, WordItem.STATUS_MASTERED);
        item.learnStatus = WordItem.STATUS_MASTERED;
        return id;
    }

    /** 把词书单词收进生词本，返回生词本中的 id */
    public long collectToVocab(WordItem item) {
        if (item == null || item.word == null) return 0;
        WordItem copy = new WordItem(item.word, item.phonetic, item.definition,
                item.exampleEn, item.exampleZh, item.sourceVideoId, item.sourceTitle);
        copy.levels = item.levels;
        return WordDataMan.getInstance(appContext).addWord(copy);
    }

    // ==================== 生词本（书 0）统计 ====================

    public int getBook0TotalCount() {
        return count("SELECT COUNT(*) FROM words WHERE user_id=?", new String[]{uid()});
    }

    public int getBook0LearnedCount() {
        return count("SELECT COUNT(*) FROM words WHERE user_id=? AND learn_status>=1", new String[]{uid()});
    }

    public int getBook0TodayAddCount() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return count("SELECT COUNT(*) FROM words WHERE user_id=? AND create_time>=?",
                new String[]{uid(), String.valueOf(cal.getTimeInMillis())});
    }

    // ==================== 内部 ====================

    private List<WordItem> queryBookWords(String sql, String[] args, long bookId) {
        List<WordItem> list = new ArrayList<WordItem>();
        Cursor c = db().rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                WordItem w = new WordItem();
                w.word = c.getString(0);
                w.definition = c.getString(1);
                String us = c.getString(3);
                w.phonetic = us != null && !us.isEmpty() ? us : c.getString(2);
                w.id = c.isNull(4) ? 0 : c.getLong(4);
                w.learnStatus = c.isNull(5) ? 0 : c.getInt(5);
                w.sourceVideoId = WordDbHelper.BOOK_SOURCE_PREFIX + bookId;
                w.bookState = true;
                list.add(w);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private long parseBookId(WordItem item) {
        if (item.sourceVideoId != null && item.sourceVideoId.startsWith(WordDbHelper.BOOK_SOURCE_PREFIX)) {
            try {
                return Long.parseLong(item.sourceVideoId.substring(WordDbHelper.BOOK_SOURCE_PREFIX.length()));
            } catch (Exception ignored) {
            }
        }
        return getCurrentBookId();
    }

    private int count(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private BookItem fromCursor(Cursor c) {
        BookItem b = new BookItem();
        b.bookId = c.getLong(c.getColumnIndexOrThrow("book_id"));
        b.name = c.getString(c.getColumnIndexOrThrow("name"));
        b.cover = c.getString(c.getColumnIndexOrThrow("cover"));
        b.wordNum = c.getInt(c.getColumnIndexOrThrow("word_num"));
        b.svip = c.getInt(c.getColumnIndexOrThrow("svip"));
        b.learnNum = c.getInt(c.getColumnIndexOrThrow("learn_num"));
        b.gradeTag = c.getString(c.getColumnIndexOrThrow("grade_tag"));
        b.category = c.getString(c.getColumnIndexOrThrow("category"));
        b.isCurrent = c.getInt(c.getColumnIndexOrThrow("is_current"));
        b.downloadStatus = c.getInt(c.getColumnIndexOrThrow("download_status"));
        b.downloadedCount = c.getInt(c.getColumnIndexOrThrow("downloaded_count"));
        b.joined = 1;
        return b;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static double num(Object o) {
        if (o == null) return 0;
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (Exception e) {
            return 0;
        }
    }
}
