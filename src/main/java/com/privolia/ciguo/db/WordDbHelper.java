/*
 * Defines the schema of the local SQLite vocabulary database and creates or upgrades it through
 * SQLiteOpenHelper. Table and column names are constants so other code can build queries from the
 * same strings used in the CREATE statements here. Six tables are covered: words, daily_plan,
 * books, book_words, book_learn and word_ext, and wherever a table has a user_id column it
 * defaults to the empty string. On a fresh install onCreate builds every table and index and seeds
 * one plan row; on an existing install onUpgrade runs each version step whose threshold is above
 * the stored version, discarding errors statement by statement.
 */
package com.privolia.ciguo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WordDbHelper extends SQLiteOpenHelper {

    /**
     * The file name and version are handed to SQLiteOpenHelper in the constructor.
     */
    private static final String DB_NAME = "vocab.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as old, so
     * each bump needs a matching "old < N" branch there; a fresh install gets onCreate only.
     */
    private static final int DB_VERSION = 7; // v7: daily_plan 添加 user_id

    public static final String BOOK_SOURCE_PREFIX = "book:";

    public static final String TABLE = "words";

    /* 主键 */
    public static final String COL_ID = "_id";

    /* 必填 */
    public static final String COL_WORD = "word";

    /* 可选 */
    public static final String COL_PHONETIC = "phonetic";
    public static final String COL_DEFINITION = "definition";
    public static final String COL_EXAMPLE_EN = "example_en";
    public static final String COL_EXAMPLE_ZH = "example_zh";

    /* 来源追踪 */
    public static final String COL_SOURCE_VIDEO_ID = "source_video_id";
    public static final String COL_SOURCE_TITLE = "source_title";

    /* 自动维护 */
    public static final String COL_LEARN_STATUS = "learn_status";
    public static final String COL_REVIEW_COUNT = "review_count";
    public static final String COL_NEXT_REVIEW = "next_review_time";
    public static final String COL_CREATE_TIME = "create_time";
    public static final String COL_UPDATE_TIME = "update_time";

    /* 扩展字段 */
    public static final String COL_VIDEO_ITEM = "video_item";
    public static final String COL_LEVELS     = "levels";

    /**
     * Package-private, unlike most column names here, as is COL_USER_ID below.
     */
    static final String COL_LAST_LEARN_DAY = "lastLearnDay";

    /* 账号隔离 */
    static final String COL_USER_ID = "user_id";

    /* 同步字段 */
    public static final String COL_CLIENT_UUID = "client_uuid";
    public static final String COL_SYNC_STATUS = "sync_status";

    /* plan 表主键 */
    public static final String COL_PLAN_ID = "_id";

    /**
     * Plain CREATE TABLE without IF NOT EXISTS, so it runs only from onCreate; run against an
     * existing database it would throw. UNIQUE(word, user_id) lets one account hold each word
     * once, and because user_id defaults to '' rather than NULL, rows that omit it still collide
     * on the same word, since SQLite never treats NULLs as equal in a UNIQUE constraint.
     */
    private static final String SQL_CREATE_WORDS =
        "CREATE TABLE " + TABLE + " (" +
        COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COL_WORD + " TEXT NOT NULL, " +
        COL_PHONETIC + " TEXT, " +
        COL_DEFINITION + " TEXT, " +
        COL_EXAMPLE_EN + " TEXT, " +
        COL_EXAMPLE_ZH + " TEXT, " +
        COL_SOURCE_VIDEO_ID + " TEXT, " +
        COL_SOURCE_TITLE + " TEXT, " +
        COL_LEARN_STATUS + " INTEGER DEFAULT 0, " +
        COL_REVIEW_COUNT + " INTEGER DEFAULT 0, " +
        COL_NEXT_REVIEW + " INTEGER DEFAULT 0, " +
        COL_CREATE_TIME + " INTEGER DEFAULT 0, " +
        COL_UPDATE_TIME + " INTEGER DEFAULT 0, " +
        COL_VIDEO_ITEM + " TEXT, " +
        COL_LAST_LEARN_DAY + " TEXT, " +
        COL_USER_ID + " TEXT DEFAULT '', " +
        COL_LEVELS + " TEXT, " +
        COL_CLIENT_UUID + " TEXT DEFAULT '', " +
        COL_SYNC_STATUS + " INTEGER DEFAULT 0, " +
        "UNIQUE(" + COL_WORD + ", " + COL_USER_ID + ")" +
    ")";

    /* daily_plan 表 */
    public static final String TABLE_PLAN = "daily_plan";
    public static final String COL_PLAN_DAILY_COUNT  = "daily_count";
    public static final String COL_PLAN_TODAY_NEW    = "today_new";
    public static final String COL_PLAN_TODAY_REVIEW = "today_review";
    public static final String COL_PLAN_DATE         = "plan_date";
    public static final String COL_PLAN_USER_ID      = "user_id";
    public static final String COL_PLAN_UPDATE_TIME  = "update_time";

    /* ── books 表 ────────────────────────────────────────────────── */

    public static final String TABLE_BOOKS = "books";

    public static final String COL_BOOK_ID         = "book_id";
    public static final String COL_BOOK_USER_ID    = "user_id";
    public static final String COL_BOOK_NAME       = "name";
    public static final String COL_BOOK_COVER      = "cover";
    public static final String COL_BOOK_WORD_NUM   = "word_num";
    public static final String COL_BOOK_SVIP       = "svip";
    public static final String COL_BOOK_LEARN_NUM  = "learn_num";
    public static final String COL_BOOK_GRADE_TAG  = "grade_tag";
    public static final String COL_BOOK_CATEGORY   = "category";
    public static final String COL_BOOK_IS_CURRENT = "is_current";
    public static final String COL_BOOK_DL_STATUS  = "download_status";
    public static final String COL_BOOK_DL_COUNT   = "downloaded_count"; // 已缓存单词数
    public static final String COL_BOOK_CREATE_TIME = "create_time";
    public static final String COL_BOOK_UPDATE_TIME = "update_time";

    /**
     * IF NOT EXISTS lets the same statement serve both onCreate and the old < 4 upgrade step
     * without failing when the table is already present. book_id is a separate NOT NULL integer
     * from the row's own _id, and UNIQUE(book_id, user_id) keeps one row per book per account.
     */
    private static final String SQL_CREATE_BOOKS =
        "CREATE TABLE IF NOT EXISTS " + TABLE_BOOKS + " (" +
        "_id  INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COL_BOOK_ID         + " INTEGER NOT NULL, " +
        COL_BOOK_USER_ID    + " TEXT DEFAULT '', " +
        COL_BOOK_NAME       + " TEXT, " +
        COL_BOOK_COVER      + " TEXT, " +
        COL_BOOK_WORD_NUM   + " INTEGER DEFAULT 0, " +
        COL_BOOK_SVIP       + " INTEGER DEFAULT 0, " +
        COL_BOOK_LEARN_NUM  + " INTEGER DEFAULT 0, " +
        COL_BOOK_GRADE_TAG  + " TEXT, " +
        COL_BOOK_CATEGORY   + " TEXT, " +
        COL_BOOK_IS_CURRENT + " INTEGER DEFAULT 0, " +
        COL_BOOK_DL_STATUS  + " INTEGER DEFAULT 0, " +
        COL_BOOK_DL_COUNT   + " INTEGER DEFAULT 0, " +
        COL_BOOK_CREATE_TIME + " INTEGER DEFAULT 0, " +
        COL_BOOK_UPDATE_TIME + " INTEGER DEFAULT 0, " +
        "UNIQUE(" + COL_BOOK_ID + ", " + COL_BOOK_USER_ID + ")" +
        ")";

    /* ── book_words 表 ────────────────────────────────────────────── */

    public static final String TABLE_BOOK_WORDS = "book_words";

    public static final String COL_BW_ID            = "_id";
    public static final String COL_BW_BOOK_ID      = "book_id";
    public static final String COL_BW_WORD          = "word";
    public static final String COL_BW_MEANING       = "meaning";
    public static final String COL_BW_EN_PHONETIC   = "en_phonetic";
    public static final String COL_BW_US_PHONETIC   = "us_phonetic";
    public static final String COL_BW_IDX           = "idx";     // 列表中的顺序
    public static final String COL_BW_NUMBER        = "number";

    /**
     * UNIQUE(book_id, word) allows each word at most once per book; idx holds the word's position
     * in the book's list.
     */
    private static final String SQL_CREATE_BOOK_WORDS =
        "CREATE TABLE IF NOT EXISTS " + TABLE_BOOK_WORDS + " (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COL_BW_BOOK_ID   + " INTEGER NOT NULL, " +
        COL_BW_WORD      + " TEXT NOT NULL, " +
        COL_BW_MEANING   + " TEXT, " +
        COL_BW_EN_PHONETIC + " TEXT, " +
        COL_BW_US_PHONETIC + " TEXT, " +
        COL_BW_IDX       + " INTEGER DEFAULT 0, " +
        COL_BW_NUMBER    + " INTEGER DEFAULT 0, " +
        "UNIQUE(" + COL_BW_BOOK_ID + ", " + COL_BW_WORD + ")" +
        ")";

    /**
     * The index leads with book_id and then idx, matching lookups of one book's words in list
     * order.
     */
    private static final String SQL_CREATE_BW_INDEX =
        "CREATE INDEX IF NOT EXISTS idx_bw_book ON " + TABLE_BOOK_WORDS +
        " (" + COL_BW_BOOK_ID + ", " + COL_BW_IDX + ")";

    /* ── book_learn 表（词典学习记录，与视频 words 隔离）────────── */

    public static final String TABLE_BOOK_LEARN = "book_learn";

    public static final String COL_BL_ID             = "_id";
    public static final String COL_BL_WORD           = "word";
    public static final String COL_BL_USER_ID        = "user_id";
    public static final String COL_BL_BOOK_ID        = "book_id";
    public static final String COL_BL_PHONETIC       = "phonetic";
    public static final String COL_BL_DEFINITION     = "definition";
    public static final String COL_BL_LEARN_STATUS   = "learn_status";
    public static final String COL_BL_REVIEW_COUNT   = "review_count";
    public static final String COL_BL_NEXT_REVIEW    = "next_review_time";
    public static final String COL_BL_LAST_DAY       = "lastLearnDay";
    public static final String COL_BL_CREATE_TIME    = "create_time";
    public static final String COL_BL_UPDATE_TIME    = "update_time";

    /**
     * Uniqueness is on (word, user_id) only, so a user has one learning row per word even when
     * that word belongs to several books; book_id defaults to 0 when not given.
     */
    private static final String SQL_CREATE_BOOK_LEARN =
        "CREATE TABLE IF NOT EXISTS " + TABLE_BOOK_LEARN + " (" +
        COL_BL_ID             + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COL_BL_WORD           + " TEXT NOT NULL, " +
        COL_BL_USER_ID        + " TEXT DEFAULT '', " +
        COL_BL_BOOK_ID        + " INTEGER DEFAULT 0, " +
        COL_BL_PHONETIC       + " TEXT, " +
        COL_BL_DEFINITION     + " TEXT, " +
        COL_BL_LEARN_STATUS   + " INTEGER DEFAULT 0, " +
        COL_BL_REVIEW_COUNT   + " INTEGER DEFAULT 0, " +
        COL_BL_NEXT_REVIEW    + " INTEGER DEFAULT 0, " +
        COL_BL_LAST_DAY       + " TEXT, " +
        COL_BL_CREATE_TIME    + " INTEGER DEFAULT 0, " +
        COL_BL_UPDATE_TIME    + " INTEGER DEFAULT 0, " +
        "UNIQUE(" + COL_BL_WORD + ", " + COL_BL_USER_ID + ")" +
        ")";

    /**
     * Column order user_id, learn_status, next_review_time suits queries that fix one user and one
     * status and then range over or sort by review time.
     */
    private static final String SQL_CREATE_BL_REVIEW_INDEX =
        "CREATE INDEX IF NOT EXISTS idx_bl_review ON " + TABLE_BOOK_LEARN +
        " (" + COL_BL_USER_ID + ", " + COL_BL_LEARN_STATUS + ", " + COL_BL_NEXT_REVIEW + ")";

    /* ── word_ext 表 ──────────────────────────────────────────────── */

    public static final String TABLE_WORD_EXT = "word_ext";

    public static final String COL_WE_WORD        = "word";
    public static final String COL_WE_EXAMPLES    = "examples";
    public static final String COL_WE_SYNONYMS    = "synonyms";
    public static final String COL_WE_ANTONYMS    = "antonyms";
    public static final String COL_WE_PHRASES     = "phrases";
    public static final String COL_WE_DERIVES     = "derives";
    public static final String COL_WE_ROOT        = "root_info";
    public static final String COL_WE_UPDATE_TIME = "update_time";

    /**
     * word alone is UNIQUE and there is no user_id column, so extension data is one row per word
     * shared by every account on the device.
     */
    private static final String SQL_CREATE_WORD_EXT =
        "CREATE TABLE IF NOT EXISTS " + TABLE_WORD_EXT + " (" +
        "_id  INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COL_WE_WORD        + " TEXT NOT NULL UNIQUE, " +
        COL_WE_EXAMPLES    + " TEXT, " +
        COL_WE_SYNONYMS    + " TEXT, " +
        COL_WE_ANTONYMS    + " TEXT, " +
        COL_WE_PHRASES     + " TEXT, " +
        COL_WE_DERIVES     + " TEXT, " +
        COL_WE_ROOT        + " TEXT, " +
        COL_WE_UPDATE_TIME + " INTEGER DEFAULT 0" +
        ")";

    /**
     * Like SQL_CREATE_WORDS this has no IF NOT EXISTS, so it runs only in onCreate; older
     * databases receive the later columns through ALTER TABLE in onUpgrade. It reuses
     * COL_CLIENT_UUID and COL_SYNC_STATUS from the words table.
     */
    private static final String SQL_CREATE_PLAN =
        "CREATE TABLE " + TABLE_PLAN + " (" +
        COL_PLAN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COL_PLAN_USER_ID + " TEXT DEFAULT '', " +
        COL_PLAN_DAILY_COUNT + " INTEGER DEFAULT 10, " +
        COL_PLAN_TODAY_NEW + " INTEGER DEFAULT 0, " +
        COL_PLAN_TODAY_REVIEW + " INTEGER DEFAULT 0, " +
        COL_PLAN_DATE + " TEXT, " +
        COL_CLIENT_UUID + " TEXT DEFAULT '', " +
        COL_PLAN_UPDATE_TIME + " INTEGER DEFAULT 0, " +
        COL_SYNC_STATUS + " INTEGER DEFAULT 0" +
        ")";

    /**
     * SQLiteOpenHelper opens the file lazily; the version check that picks onCreate or onUpgrade
     * happens on the first getReadableDatabase or getWritableDatabase call.
     */
    public WordDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each index is created after its table because CREATE INDEX needs the table to exist.
        db.execSQL(SQL_CREATE_WORDS);
        db.execSQL(SQL_CREATE_PLAN);
        db.execSQL(SQL_CREATE_BOOKS);
        db.execSQL(SQL_CREATE_BOOK_WORDS);
        db.execSQL(SQL_CREATE_BW_INDEX);
        db.execSQL(SQL_CREATE_WORD_EXT);
        db.execSQL(SQL_CREATE_BOOK_LEARN);
        db.execSQL(SQL_CREATE_BL_REVIEW_INDEX);

        /* 初始化默认计划行 */
        db.execSQL("INSERT INTO " + TABLE_PLAN + " (" + COL_PLAN_DAILY_COUNT + ") VALUES (10)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int old, int now) {
        // Steps are independent "old < N" checks rather than an else chain, so an old database
        // passes through every step above its version. Example: old = 4 fails the <2, <3 and <4
        // tests and runs the <7, <5 and <6 blocks, adding daily_plan.user_id, creating word_ext,
        // then book_learn and its index.
        if (old < 7) {
            // Each statement sits in its own try so one failure, such as a column that already
            // exists, does not stop the later steps; the error is discarded.
            try { db.execSQL("ALTER TABLE " + TABLE_PLAN + " ADD COLUMN " + COL_PLAN_USER_ID + " TEXT DEFAULT ''"); }
            catch (Exception ignored) {}
        }
        // Adds the levels column to words for databases from version 1.
        if (old < 2) {
            try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_LEVELS + " TEXT"); }
            catch (Exception ignored) {}
        }
        if (old < 3) {
            // Adds the sync columns to words; the backfill below then runs against the updated
            // table.
            try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_CLIENT_UUID + " TEXT DEFAULT ''"); }
            catch (Exception ignored) {}
            try { db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + COL_SYNC_STATUS + " INTEGER DEFAULT 0"); }
            catch (Exception ignored) {}
            // currentTimeMillis is concatenated into the SQL text, so every row with update_time 0
            // or NULL receives the same single timestamp taken when this line runs.
            try { db.execSQL("UPDATE " + TABLE + " SET " + COL_UPDATE_TIME + "=" + System.currentTimeMillis() + " WHERE " + COL_UPDATE_TIME + "=0 OR " + COL_UPDATE_TIME + " IS NULL"); }
            catch (Exception ignored) {}
            // Same three-column sync addition and timestamp backfill as above, applied to
            // daily_plan.
            try { db.execSQL("ALTER TABLE " + TABLE_PLAN + " ADD COLUMN " + COL_CLIENT_UUID + " TEXT DEFAULT ''"); }
            catch (Exception ignored) {}
            try { db.execSQL("ALTER TABLE " + TABLE_PLAN + " ADD COLUMN " + COL_PLAN_UPDATE_TIME + " INTEGER DEFAULT 0"); }
            catch (Exception ignored) {}
            try { db.execSQL("ALTER TABLE " + TABLE_PLAN + " ADD COLUMN " + COL_SYNC_STATUS + " INTEGER DEFAULT 0"); }
            catch (Exception ignored) {}
            try { db.execSQL("UPDATE " + TABLE_PLAN + " SET " + COL_PLAN_UPDATE_TIME + "=" + System.currentTimeMillis() + " WHERE " + COL_PLAN_UPDATE_TIME + "=0 OR " + COL_PLAN_UPDATE_TIME + " IS NULL"); }
            catch (Exception ignored) {}
        }
        if (old < 4) {
            // These reuse the IF NOT EXISTS statements from onCreate, so a table that already
            // exists is left as it is.
            try { db.execSQL(SQL_CREATE_BOOKS); } catch (Exception ignored) {}
            try { db.execSQL(SQL_CREATE_BOOK_WORDS); } catch (Exception ignored) {}
            try { db.execSQL(SQL_CREATE_BW_INDEX); } catch (Exception ignored) {}
        }
        if (old < 5) {
            // word_ext arrives at version 5 and needs no data backfill.
            try { db.execSQL(SQL_CREATE_WORD_EXT); } catch (Exception ignored) {}
        }
        if (old < 6) {
            // The book_learn table is created before its review index, which depends on it.
            try { db.execSQL(SQL_CREATE_BOOK_LEARN); } catch (Exception ignored) {}
            try { db.execSQL(SQL_CREATE_BL_REVIEW_INDEX); } catch (Exception ignored) {}
        }
    }
}
