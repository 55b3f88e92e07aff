/*
 * Caches each user's word-book learning progress in the book_learn table of the database owned by
 * WordDataMan. Every lookup and per-row write is scoped to the current user id from WordDataMan,
 * so another account's rows are invisible. Reads build WordItem objects through fromCursor. Writes
 * change the local row first and then push the word or its id to BookLearnNetMan.
 * replaceAllForUser is the bulk path that overwrites one account's rows and pushes nothing.
 */
package com.privolia.ciguo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privolia.ciguo.BookLearnNetMan;
import com.privolia.ciguo.expose.BookLearnWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 表 book_learn —— 词书学习缓存。
 *
 * 字段：word, book_id, phonetic, definition, learn_status, review_count,
 *       next_review_time, lastLearnDay, create_time, update_time, user_id
 *
 * 使用 WordDataMan 的数据库实例。
 */
public class BookLearnMan {

    /**
     * Created lazily under the class lock in getInstance; later calls ignore their Context
     * argument.
     */
    private static BookLearnMan sInstance;
    private final Context appContext;

    private BookLearnMan(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    public static BookLearnMan getInstance(Context ctx) {
        synchronized (BookLearnMan.class) {
            if (sInstance == null) sInstance = new BookLearnMan(ctx);
            return sInstance;
        }
    }

    private SQLiteDatabase db() {
        // Fetched on every call instead of cached, so this class always uses whatever database
        // WordDataMan exposes at that moment.
        return WordDataMan.getInstance(appContext).getRawDb();
    }

    // ===== 查询 =====

    public WordItem getByWord(String word) {
        if (word == null) return null;
        String uid = uid();
        // The match is case-insensitive on the trimmed word and limited to one row, so "Apple "
        // finds a stored "apple"; null input returns null before any query.
        Cursor c = db().query("book_learn", null,
                "word=? COLLATE NOCASE AND user_id=?",
                new String[]{word.trim(), uid}, null, null, null, "1");
        try {
            if (c.moveToFirst()) {
                return fromCursor(c);
            }
        } finally { c.close(); }
        return null;
    }

    public WordItem getById(long id) {
        // Because of the user_id filter, an id owned by another account yields null, and
        // creditReview, graduate and deleteById then do nothing.
        Cursor c = db().query("book_learn", null,
                "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return fromCursor(c);
            }
        } finally { c.close(); }
        return null;
    }

    public List<WordItem> getDueWords(int limit) {
        List<WordItem> list = new ArrayList<WordItem>();
        // Selects words in state 1 whose next review falls on or before the end of today and that
        // were not already studied today, soonest due first, capped at limit rows. A word credited
        // earlier today has lastLearnDay equal to today, so it is skipped until tomorrow.
        Cursor c = db().query("book_learn", null,
                "user_id=?"
                        + " AND learn_status=1"
                        + " AND next_review_time<=?"
                        + " AND (lastLearnDay IS NULL"
                        + " OR lastLearnDay!=?)",
                new String[]{uid(), String.valueOf(WordDataMan.getInstance(appContext).endOfToday()), today()},
                null, null,
                "next_review_time ASC",
                String.valueOf(limit));
        try { while (c.moveToNext()) list.add(fromCursor(c)); }
        finally { c.close(); }
        return list;
    }

    public List<WordItem> getLearnedWordsByDay(String day) {
        List<WordItem> list = new ArrayList<WordItem>();
        // A null or blank day returns an empty list without touching the database.
        if (day == null || day.trim().isEmpty()) return list;
        String uid = uid();
        // Status 1 or higher covers both learning words and status 2 words as set by creditReview;
        // the newest created come first.
        Cursor c = db().query("book_learn", null,
                "user_id=?"
                        + " AND learn_status>=?"
                        + " AND lastLearnDay=?",
                new String[]{uid, String.valueOf(1), day.trim()},
                null, null, "create_time DESC");
        try { while (c.moveToNext()) list.add(fromCursor(c)); }
        finally { c.close(); }
        return list;
    }

    // ===== 写入 / 更新 =====

    /**
     * 插入词书词条缓存；冲突时忽略，返回已有词条的 id。
     */
    public long upsert(WordItem w, long bookId) {
        if (w == null || w.word == null) return 0L;
        long now = System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put("word", w.word.trim());
        cv.put("user_id", uid());
        cv.put("book_id", bookId);
        cv.put("phonetic", w.phonetic);
        cv.put("definition", w.definition);
        cv.put("learn_status", w.learnStatus);
        cv.put("review_count", w.reviewCount);
        cv.put("next_review_time", w.nextReviewTime);
        cv.put("lastLearnDay", w.lastLearnDay);
        cv.put("create_time", now);
        cv.put("update_time", now);

        // With CONFLICT_IGNORE a rejected row returns -1 instead of throwing, so the method falls
        // back to looking the word up; the push below runs either way.
        long id2 = db().insertWithOnConflict("book_learn", null, cv,
                SQLiteDatabase.CONFLICT_IGNORE);
        BookLearnNetMan.getInstance().pushWord(appContext, w, bookId);
        if (id2 > 0) return id2;
        // The fallback goes through getByWord, so an existing entry with different case or spacing
        // is found; when nothing matches, 0 is returned.
        WordItem existing = getByWord(w.word);
        return existing != null ? existing.id : 0L;
    }

    public void updateStatus(long id, int newStatus) {
        ContentValues cv = new ContentValues();
        cv.put("learn_status", newStatus);
        cv.put("update_time", System.currentTimeMillis());
        db().update("book_learn", cv,
                "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
        BookLearnNetMan.getInstance().pushWordById(appContext, id);
    }

    /** 复习一次：review_count 加 1，达到 5 次即毕业。 */
    public void creditReview(long id) {
        WordItem item = getById(id);
        if (item == null) return;
        // Example: reviewCount 4 becomes 5 and the word moves to status 2; reviewCount 2 becomes 3
        // and the word stays at status 1.
        int newCount = item.reviewCount + 1;
        int newStatus = newCount >= 5
                ? 2 : 1;
        ContentValues cv = new ContentValues();
        cv.put("review_count", newCount);
        // The next review time is derived from the new count, and lastLearnDay becomes today, so
        // getDueWords skips this word for the rest of the day.
        cv.put("next_review_time", WordDataMan.getInstance(appContext).calcNextReviewTime(newCount));
        cv.put("learn_status", newStatus);
        cv.put("lastLearnDay", today());
        cv.put("update_time", System.currentTimeMillis());
        db().update("book_learn", cv,
                "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
        BookLearnNetMan.getInstance().pushWordById(appContext, id);
    }

    /** 不增 review_count，但仍记一次 lastLearnDay；复习时间已到时重算下次复习时间 */
    public void graduate(long id) {
        WordItem item = getById(id);
        if (item == null) return;
        // True when the scheduled review is still in the future; in that case next_review_time is
        // left unchanged and only the status and today's date are written.
        boolean isReview = item.nextReviewTime > System.currentTimeMillis();
        ContentValues cv = new ContentValues();
        cv.put("learn_status", 1);
        cv.put("lastLearnDay", today());
        cv.put("update_time", System.currentTimeMillis());
        if (!isReview) {
            // A due word with reviewCount 0 is scheduled as if it had one review, so
            // calcNextReviewTime always gets at least 1; reviewCount 3 uses 3.
            int calcCount = item.reviewCount > 0 ? item.reviewCount : 1;
            cv.put("next_review_time", WordDataMan.getInstance(appContext).calcNextReviewTime(calcCount));
        }
        db().update("book_learn", cv,
                "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
        BookLearnNetMan.getInstance().pushWordById(appContext, id);
    }

    public void markLearnedToday(long id) {
        ContentValues cv = new ContentValues();
        // Unlike graduate, this method never recomputes the review schedule.
        cv.put("learn_status", 1);
        cv.put("lastLearnDay", today());
        cv.put("update_time", System.currentTimeMillis());
        db().update("book_learn", cv,
                "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
        BookLearnNetMan.getInstance().pushWordById(appContext, id);
    }

    /**
     * 删除 book_learn 词条（及云端）。
     */
    public void deleteById(long id) {
        // The row is read before the delete so its word is still known for the remote delete; if
        // the row is missing or owned by another user, nothing is sent.
        WordItem w = getById(id);
        db().delete("book_learn",
                "_id=? AND user_id=?",
                new String[]{String.valueOf(id), uid()});
        if (w != null) {
            BookLearnNetMan.getInstance().deleteWord(appContext, w.word);
        }
    }

    /**
     * 批量替换指定账号下的全部 book_learn。
     * 在单事务内 DELETE + INSERT。
     */
    public void replaceAllForUser(String userId, List<BookLearnWrapper.BookLearnRow> rows) {
        // Null or empty rows return early, so the account's existing rows are kept rather than
        // wiped.
        if (userId == null || rows == null || rows.isEmpty()) return;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // Rows are matched by the given userId, not the current user. The delete and all
            // inserts share one transaction, so if any insert throws, endTransaction runs without
            // the success flag and the delete is rolled back too.
            db.delete("book_learn", "user_id=?", new String[]{userId});
            for (BookLearnWrapper.BookLearnRow r : rows) {
                // Rows that are null or have no word are skipped silently. Timestamps come from
                // the row, not from the clock.
                if (r == null || r.word == null) continue;
                ContentValues cv = new ContentValues();
                cv.put("user_id", userId);
                cv.put("word", r.word);
                cv.put("book_id", r.bookId);
                cv.put("phonetic", r.phonetic);
                cv.put("definition", r.definition);
                cv.put("learn_status", r.learnStatus);
                cv.put("review_count", r.reviewCount);
                cv.put("next_review_time", r.nextReviewTime);
                cv.put("lastLearnDay", r.lastLearnDay);
                cv.put("create_time", r.createTime);
                cv.put("update_time", r.updateTime);
                db.insertWithOnConflict("book_learn", null, cv,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ===== 私有 =====

    private WordItem fromCursor(Cursor c) {
        WordItem item = new WordItem();
        item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        item.word = c.getString(c.getColumnIndexOrThrow("word"));
        item.phonetic = c.getString(c.getColumnIndexOrThrow("phonetic"));
        item.definition = c.getString(c.getColumnIndexOrThrow("definition"));
        item.learnStatus = c.getInt(c.getColumnIndexOrThrow("learn_status"));
        item.reviewCount = c.getInt(c.getColumnIndexOrThrow("review_count"));
        item.nextReviewTime = c.getLong(c.getColumnIndexOrThrow("next_review_time"));
        item.lastLearnDay = c.getString(c.getColumnIndexOrThrow("lastLearnDay"));
        item.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
        item.updateTime = c.getLong(c.getColumnIndexOrThrow("update_time"));
        // The book id becomes a source tag, for example book_id 12 becomes "book:12", and
        // bookState is set on every item built here.
        item.sourceVideoId = "book:" + c.getLong(c.getColumnIndexOrThrow("book_id"));
        item.bookState = true;
        return item;
    }

    private String uid() {
        WordDataMan man = WordDataMan.getInstance(appContext);
        return man.currentUserIdPublic();
    }

    private String today() {
        String strPublic = WordDataMan.getInstance(appContext).todayStrPublic();
        return strPublic;
    }
}
