/*
 * Opens the app's bravono.db at schema version 18, creating the credit card table on first install
 * and migrating older files on upgrade. onUpgrade also drops two older tables for versions below
 * 16 and records that an upgrade ran.
 */
package br.com.bravono.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.bravono.EasyApp;
import br.com.bravono.utils.core.DebugLog;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "bravono.db";
    /**
     * Raising this triggers onUpgrade, so a new step must also go into
     * CreditCardRecord.upgradeTable and createTable.
     */
    private static final int DB_VERSION = 18;

    /**
     * Set only in the instance where onUpgrade ran; DatabaseManager reads it through wasUpgraded.
     */
    public boolean upgraded = false;

    DatabaseHelper() {
        super(EasyApp.getInstance(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CreditCardRecord.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.showToast(EasyApp.getInstance(), "Database upgrade: %d -> %d", oldVersion, newVersion);
        upgraded = true;
        CreditCardRecord.upgradeTable(db, oldVersion, newVersion);

        if (oldVersion < 16) {
            db.execSQL("DROP TABLE IF EXISTS geohashes");
            db.execSQL("DROP TABLE IF EXISTS area");
        }
    }

}
