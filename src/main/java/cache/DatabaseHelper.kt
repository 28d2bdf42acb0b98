/*
 * Keeps cache entries as text rows in one SQLite table, keyed by a string, with the time each row
 * was stored. read returns one value, write stores one row, and trim cuts the rows under a key
 * prefix down to the newest ones.
 */
package cache

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The disk caches' store: one table of (key, text, time stored). */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "cache.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // key is the primary key, so the CONFLICT_REPLACE in write turns a second write of the
        // same key into an overwrite.
        db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, value TEXT NOT NULL, stored INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun read(key: String): String? =
        readableDatabase.rawQuery("SELECT value FROM cache WHERE key = ?", arrayOf(key)).use {
            // No row with the key gives null.
            if (it.moveToFirst()) it.getString(0) else null
        }

    fun write(key: String, value: String, stored: Long) {
        writableDatabase.insertWithOnConflict("cache", null, ContentValues().apply {
            put("key", key)
            put("value", value)
            put("stored", stored)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Deletes all but the [keep] most recently stored entries whose key starts with [prefix]. */
    fun trim(prefix: String, keep: Int) {
        // For example, with keep = 2 and three rows under the prefix stored at 10, 20 and 30, the
        // subquery picks the rows stored at 30 and 20, and the row stored at 10 is deleted.
        writableDatabase.execSQL(
            "DELETE FROM cache WHERE key LIKE ? AND key NOT IN " +
                "(SELECT key FROM cache WHERE key LIKE ? ORDER BY stored DESC LIMIT ?)",
            arrayOf<Any>("$prefix%", "$prefix%", keep)
        )
    }
}
