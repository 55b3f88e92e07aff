package com.tormevex.stat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The statistics store: one table of log lines in insertion order. A batch is read as the JSON
 * array of its lines together with the id of its last line, and deleted up to that id once sent.
 */
public class StatisticsDB {

    private static final String TABLE = "stat_log";

    private final SQLiteDatabase db;

    public StatisticsDB(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL)");
    }

    public synchronized long push(String item) {
        ContentValues values = new ContentValues();
        values.put("content", item);
        try {
            return db.insert(TABLE, null, values);
        } catch (Exception e) {
            return -1;
        }
    }

    public synchronized int count() {
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (c != null) c.close();
        }
    }

    /**
     * Returns {id of the newest line in the batch, JSON array of the lines}, or null when empty.
     */
    public synchronized String[] queryOldestBatch(int batch) {
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT id, content FROM " + TABLE + " ORDER BY id ASC LIMIT ?",
                    new String[]{String.valueOf(batch)});
            long lastId = -1;
            StringBuilder sb = new StringBuilder("[");
            while (c.moveToNext()) {
                if (lastId >= 0) sb.append(',');
                lastId = c.getLong(0);
                sb.append(c.getString(1));
            }
            if (lastId < 0) return null;
            sb.append(']');
            return new String[]{String.valueOf(lastId), sb.toString()};
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) c.close();
        }
    }

    public synchronized void deleteBeforeId(long id) {
        db.delete(TABLE, "id <= ?", new String[]{String.valueOf(id)});
    }

    public synchronized void deleteOldest(int n) {
        db.execSQL("DELETE FROM " + TABLE + " WHERE id IN (SELECT id FROM " + TABLE
                + " ORDER BY id ASC LIMIT ?)", new Object[]{n});
    }

    public synchronized void deleteAll() {
        db.delete(TABLE, null, null);
    }
}
