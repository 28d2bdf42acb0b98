/*
 * Shares one DatabaseHelper across the app and counts open() calls so that the helper is closed
 * only when the last user releases it. Callers pair each open() with a close(), usually in a
 * finally block, as the record and query code does.
 */
package br.com.bravono.db;

import android.database.sqlite.SQLiteDatabase;

import br.com.bravono.utils.core.CrashReporter;

public class DatabaseManager {

    private static DatabaseManager instance;

    private DatabaseHelper helper;
    private int openCount;

    private DatabaseManager() {
        helper = new DatabaseHelper();
    }

    public synchronized SQLiteDatabase open() {
        // Reopens the database if a previous close() shut the helper.
        SQLiteDatabase db = helper.getWritableDatabase();
        openCount++;
        return db;
    }

    // The helper is closed only once every open() has been balanced by a close()
    public synchronized void close() {
        if (--openCount <= 0) {
            try {
                helper.close();
            } catch (Exception e) {
                CrashReporter.report(e)
                        .withMessage("Couldn't close database")
                        .send();
            }
        }
    }

    public boolean wasUpgraded() {
        try {
            // Opening first makes SQLiteOpenHelper run onCreate or onUpgrade if needed, so the
            // flag read afterwards is current.
            open();
            return helper.upgraded;
        } finally {
            close();
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }
}
