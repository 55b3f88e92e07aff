package com.privolia.ciguo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用英文分词单例。
 * 以 assets 中 `syllable_dict`（word<TAB>pos）导入独立 SQLite 表 syllable，
 * 对外提供 requestImport / segment 两个业务能力。
 *
 * <p>调用方式：
 * <pre>
 *   SyllableMan man = SyllableMan.getInstance(context);
 *   // 业务需要分词时先保证字典已导入
 *   man.requestImport();
 *   // 之后调用
 *   String s = man.segment("ambiguous");
 * </pre>
 *
 * <p>业务关心导入完成时机时可用 {@link #whenImported(OnImportListener)}。
 */
public class SyllableMan {

    public static SyllableMan instance;

    public static final String DB_NAME = "syllable.db";
    public static final int DB_VERSION = 1;

    public static final String TABLE_SYLLABLE = "syllable";
    public static final String ASSET_DICT = "syllable_dict";
    public static final String PREFS_NAME = "syllable_dict";
    public static final String KEY_IMPORTED = "imported_v1";

    /** 音节间隔符。分好音节后，在拼接时用中点 · 做视觉上的连接提示。 */
    public static final char MIDDLE_DOT = '·';

    public final Context appContext;
    public final Helper helper;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final List<OnImportListener> listeners = new ArrayList<>();

    public volatile boolean imported = false;
    public volatile boolean importing = false;

    /** 获取单例。 */
    public static SyllableMan getInstance(Context ctx) {
        // The instance is created lazily under the class lock, so concurrent first callers get the
        // same object.
        synchronized (SyllableMan.class) {
            if (instance == null) {
                instance = new SyllableMan(ctx);
            }
            return instance;
        }
    }

    public SyllableMan(Context ctx) {
        appContext = ctx.getApplicationContext();
        helper = new Helper(appContext);
        SharedPreferences sp = prefs();
        // The persisted flag means an import that completed once is not repeated on later
        // launches; the table lives in syllable.db.
        imported = sp.getBoolean(KEY_IMPORTED, false);
    }

    // ===================== 公开 API =====================

    /**
     * 触发一次导入检查（后台异步）。已导入则立即返回。
     * 不需要监听结果时直接调用即可。
     */
    public void requestImport() {
        whenImported(null);
    }

    /**
     * 注册一个导入完成回调。若已导入，回调会在主线程触发。
     * 若传入 null，仅触发一次导入检查。
     *
     * @param listener 可空，不关心结果就传 null
     */
    public void whenImported(@Nullable OnImportListener listener) {
        boolean notifyNow = false;
        boolean needImport = false;
        // Registration and the importing check share one lock, so only one import thread starts
        // however many callers race.
        synchronized (this) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
            if (imported) {
                // 已导入：下面直接回调该监听器
                notifyNow = listener != null;
            } else if (!importing) {
                importing = true;
                needImport = true;
            }
        }
        if (notifyNow) {
            // The callback always runs on the main thread: directly if already there, otherwise
            // posted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                removeListenerAndNotify(listener);
            } else {
                mainHandler.post(() -> removeListenerAndNotify(listener));
            }
        }
        if (needImport) {
            Thread t = new Thread(this::importDictionary, "syllable-dict-import");
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * 将 word 按音节拆分。
     * <p>规则：
     * <ul>
     *   <li>只有纯字母（a-z/A-Z）才走字典匹配；字典未导入时返回 null。</li>
     *   <li>分词结果只侧重返回输入原词，仅在音节间用中点 {@code ·} 连接。</li>
     * </ul>
     *
     * @param word 英文单词
     * @return 带中点的分词结果；未导入、非字母、无数据等情况返回 null
     */
    @Nullable
    public String segment(@Nullable String word) {
        if (word == null) {
            return null;
        }
        word = word.trim();
        // Input is trimmed first. Anything shorter than 2 characters or containing non-ASCII
        // letters returns null without touching the database.
        if (word.length() < 2 || !isAlphabetic(word)) {
            return null;
        }
        if (!imported) {
            return null;
        }
        // Lookups use lowercase keys. Output keeps the caller's casing because the pieces are cut
        // from the original word.
        String posStr = queryPos(word.toLowerCase());
        if (posStr == null) {
            return null;
        }
        // An empty pos means the word is known but has no split, so it is returned unchanged.
        if (posStr.isEmpty()) {
            return word;
        }

        StringBuilder sb = new StringBuilder(word.length() + 6);
        try {
            // pos holds comma-separated character offsets. For "ambiguous" with "2,4,6" the result
            // is "am·bi·gu·ous".
            String[] posArr = posStr.split(",");
            int lastPos = 0;
            for (String p : posArr) {
                int pos = Integer.parseInt(p.trim());
                // Offsets that are 0, repeated, decreasing or at or past the word end are skipped,
                // so no empty piece or trailing dot appears.
                if (pos <= lastPos || pos >= word.length()) {
                    continue;
                }
                sb.append(word, lastPos, pos);
                sb.append(MIDDLE_DOT);
                lastPos = pos;
            }
            sb.append(word.substring(lastPos));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** 移除监听器。 */
    public void removeListener(@Nullable OnImportListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    // ===================== 内部 =====================

    public final void importDictionary() {
        boolean success = false;
        BufferedReader reader = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            InputStream is = appContext.getAssets().open(ASSET_DICT);
            reader = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8), 65536);
            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                // The old rows are cleared inside the same transaction, so a failed import rolls
                // back to the previous contents.
                db.delete(TABLE_SYLLABLE, null, null);
                stmt = db.compileStatement(
                        "INSERT OR REPLACE INTO " + TABLE_SYLLABLE + " (word, pos) VALUES (?, ?)");
                String line;
                while ((line = reader.readLine()) != null) {
                    int tab = line.indexOf('\t');
                    // Lines with no tab or a leading tab are skipped. Everything after the first
                    // tab is stored verbatim as pos.
                    if (tab <= 0) {
                        continue;
                    }
                    stmt.bindString(1, line.substring(0, tab));
                    stmt.bindString(2, line.substring(tab + 1));
                    stmt.executeInsert();
                }
                db.setTransactionSuccessful();
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
                db.endTransaction();
            }
            // The flag is persisted only after the transaction commits. An exception in the loop
            // skips this line.
            prefs().edit().putBoolean(KEY_IMPORTED, true).apply();
            success = true;
        } catch (Exception e) {
            // ignore, success 保持 false
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            // Runs in finally, so listeners always hear back and importing is reset even after a
            // failure.
            postResult(success);
        }
    }

    public final void postResult(final boolean success) {
        mainHandler.post(() -> notifyListeners(success));
    }

    public final void notifyListeners(boolean success) {
        final List<OnImportListener> copy;
        synchronized (this) {
            if (success) {
                // imported becomes true on the main thread. Until then segment() returns null.
                imported = true;
            }
            importing = false;
            // Callbacks iterate a snapshot taken under the lock, so listeners may register or
            // remove themselves during the callback. On failure the list is still cleared, and the
            // next whenImported starts a new import.
            copy = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnImportListener l : copy) {
            try {
                // Exceptions are swallowed so one failing listener cannot stop the rest.
                l.onImportFinished(success);
            } catch (Exception ignored) {
            }
        }
    }

    /** 已标记 imported 的情况下，移除监听器并触发一次成功回调。 */
    public final void removeListenerAndNotify(OnImportListener listener) {
        boolean found;
        synchronized (this) {
            // Only a listener still registered is called, so one already drained by
            // notifyListeners is not called twice.
            found = listeners.remove(listener);
        }
        if (found) {
            try {
                listener.onImportFinished(true);
            } catch (Exception ignored) {
            }
        }
    }

    public final SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public final boolean isAlphabetic(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public final String queryPos(String wordLower) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.query(TABLE_SYLLABLE,
                    new String[]{"pos"}, "word=?", new String[]{wordLower}, null, null, null);
            // A missing row returns null (unknown word), while a NULL column becomes "" (known, no
            // split).
            if (cursor.moveToFirst()) {
                String pos = cursor.getString(0);
                return pos == null ? "" : pos;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // ===================== SQLiteOpenHelper =====================

    public static class Helper extends SQLiteOpenHelper {
        public Helper(Context ctx) {
            super(ctx, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS syllable ("
                    + "word TEXT PRIMARY KEY, "
                    + "pos TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 暂无升级逻辑
        }
    }

    // ===================== 回调接口 =====================

    public interface OnImportListener {
        /**
         * 导入完成回调（在主线程触发）。
         *
         * @param success true 成功；false 失败（IO 错误等）
         */
        void onImportFinished(boolean success);
    }
}
