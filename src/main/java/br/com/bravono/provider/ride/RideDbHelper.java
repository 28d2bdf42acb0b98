/*
 * Creates and upgrades the SQLite file that holds the rides table, whose columns come from
 * RideContract.Rides. The platform calls onCreate on first open and onUpgrade when an older file
 * is opened at version 2. Both paths go through createTable, so the schema lives in one place.
 * RideProvider opens the database only through this helper.
 */
package br.com.bravono.provider.ride;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RideDbHelper extends SQLiteOpenHelper {

    /**
     * {@link SQLiteDatabase} table names.
     */
    interface RideTable {
        String TABLE_NAME = "rides";
    }

    private static final String DATABASE_NAME = "ride.db";
    /**
     * Raising this triggers onUpgrade on existing installs, which drops and rebuilds the table.
     */
    private static final int DATABASE_VERSION = 2;

    public RideDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any older version without checking oldVersion, so every stored ride is lost on
        // upgrade. The drop must come first because createTable issues a plain CREATE TABLE, which
        // fails when the table already exists.
        db.execSQL("DROP TABLE " + RideTable.TABLE_NAME);
        createTable(db);
    }

    /**
     * Money fields are REAL; the processed flag, the date parts and the rating are INTEGER; all
     * other columns are TEXT. The _ID column autoincrements, so ids of deleted rides are not
     * reused.
     */
    private void createTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + RideTable.TABLE_NAME + " ("
                + RideContract.Rides._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + RideContract.Rides.COLUMN_RIDE_ID + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_METHOD + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_VALUE + " REAL, "
                + RideContract.Rides.COLUMN_PAY_EXTRA_VALUE + " REAL, "
                + RideContract.Rides.COLUMN_PAY_FINAL_VALUE + " REAL, "
                + RideContract.Rides.COLUMN_PAY_CSYMBOL + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_PROCESSED + " INTEGER, "
                + RideContract.Rides.COLUMN_PAY_VOUCHER_CODE + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_VOUCHER_DISC_TYPE + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_VOUCHER_DISC_DISCOUNT + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_VOUCHER_DISC_PROMOTION + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_PROMOTION_NAME + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_PROMOTION_CODE + " TEXT, "
                + RideContract.Rides.COLUMN_PAY_PROMOTION_AMOUNT + " REAL, "
                + RideContract.Rides.COLUMN_PAY_PROMOTION_FINAL_VALUE + " REAL, "
                + RideContract.Rides.COLUMN_DATE + " INTEGER, "
                + RideContract.Rides.COLUMN_DATE_MONTH + " INTEGER, "
                + RideContract.Rides.COLUMN_DATE_YEAR + " INTEGER, "
                + RideContract.Rides.COLUMN_RATING + " INTEGER, "
                + RideContract.Rides.COLUMN_DRIVE_NAME + " TEXT, "
                + RideContract.Rides.COLUMN_DRIVE_PHOTO + " TEXT, "
                + RideContract.Rides.COLUMN_DRIVE_PHONE + " TEXT, "
                + RideContract.Rides.COLUMN_DRIVE_CAR_MODEL + " TEXT, "
                + RideContract.Rides.COLUMN_DRIVE_CAR_COLOR + " TEXT, "
                + RideContract.Rides.COLUMN_DRIVE_CAR_BRAND + " TEXT, "
                + RideContract.Rides.COLUMN_DRIVE_LICENSE_PLATE + " TEXT, "
                + RideContract.Rides.COLUMN_ADDRESS_FORMATTED_ADDRESS + " TEXT, "
                + RideContract.Rides.COLUMN_ADDRESS_STREET + " TEXT, "
                + RideContract.Rides.COLUMN_ADDRESS_NUMBER + " TEXT, "
                + RideContract.Rides.COLUMN_ADDRESS_GEOHASH + " TEXT, "
                + RideContract.Rides.COLUMN_ADDRESS_REFERENCE + " TEXT,"
                + RideContract.Rides.COLUMN_DESTINATION_GEOHASH + " TEXT, "
                + RideContract.Rides.COLUMN_DESTINATION_STREET + " TEXT, "
                + RideContract.Rides.COLUMN_DESTINATION_NUMBER + " TEXT, "
                + RideContract.Rides.COLUMN_DESTINATION_REFERENCE + " TEXT "
                + ") ";
        // execSQL runs the single statement and throws SQLException if it fails, which propagates
        // out of onCreate or onUpgrade.
        db.execSQL(sql);
    }
}
