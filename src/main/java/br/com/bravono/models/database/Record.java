/*
 * Static helpers that wrap SQLite transaction and cursor calls so that an exception is sent to
 * CrashReporter, with the database path where there is one, instead of reaching the caller.
 * beginTransaction and endTransaction are meant to bracket a block of work on the same database,
 * and endTransaction marks the transaction successful before ending it.
 */
package br.com.bravono.models.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.bravono.utils.core.CrashReporter;

import java.io.Serializable;

public class Record implements Serializable {

    public static final int INVALID_ID = -1;

    @SuppressWarnings("unused")
    private static final String TAG = Record.class.getSimpleName();

    public static void beginTransaction(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.beginTransaction();
            } catch (Exception e) {
                CrashReporter.error(e).report("db=" + db.getPath()).send();
            }
        }
    }

    public static void endTransaction(SQLiteDatabase db) {
        if (db != null) {
            try {
                // If setTransactionSuccessful throws, endTransaction is not reached and the
                // exception is only reported.
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Exception e) {
                CrashReporter.error(e).report("db=" + db.getPath()).send();
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                CrashReporter.error(e).send();
            }
        }
    }
}
