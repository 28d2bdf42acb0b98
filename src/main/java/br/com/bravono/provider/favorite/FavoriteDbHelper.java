/*
 * Creates and upgrades the SQLite file that holds the favorites table, with columns taken from
 * FavoriteContract.Favorites. The platform calls onCreate when the file is first opened at version
 * 2 and onUpgrade when an older file is opened. FavoriteProvider opens the database through this
 * helper.
 */
package br.com.bravono.provider.favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    /**
     * {@link SQLiteDatabase} table names.
     */
    interface FavoriteTable {
        String TABLE_NAME = "favorites";
    }

    private static final String DATABASE_NAME = "favorite.db";
    /**
     * Raising this makes the platform call onUpgrade on existing installs, and onUpgrade must then
     * handle the previous value.
     */
    private static final int DATABASE_VERSION = 2;

    public FavoriteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Latitude and longitude are REAL and every other column is TEXT, including number. The
        // _ID column autoincrements, so ids of deleted favorites are not reused.
        String sql = "CREATE TABLE " + FavoriteTable.TABLE_NAME + " ("
                + FavoriteContract.Favorites._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FavoriteContract.Favorites.COLUMN_NAME + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_STREET + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_NUMBER + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_REFERENCE + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_GEOHASH + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_LATITUDE + " REAL, "
                + FavoriteContract.Favorites.COLUMN_LONGITUDE + " REAL, "
                + FavoriteContract.Favorites.COLUMN_NEIGHBORHOOD + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_CITY + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_STATE + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_TYPE + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_COUNTRY + " TEXT"
                + ") ";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an old version of 1 is handled. Any other old version falls through the switch and
        // leaves the table unchanged.
        switch (oldVersion) {
            case 1:
                // Drops and rebuilds the table, so every stored favorite is lost on the upgrade
                // from version 1.
                recreateTable(db);
                break;
        }
    }

    /**
     * Repeats the onCreate schema column for column. A column added to one statement must also be
     * added to the other, or upgraded and fresh installs end up with different tables.
     */
    private void recreateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE " + FavoriteTable.TABLE_NAME);
        db.execSQL("CREATE TABLE " + FavoriteTable.TABLE_NAME + " ( "
                + FavoriteContract.Favorites._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FavoriteContract.Favorites.COLUMN_NAME + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_STREET + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_NUMBER + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_REFERENCE + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_GEOHASH + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_LATITUDE + " REAL, "
                + FavoriteContract.Favorites.COLUMN_LONGITUDE + " REAL, "
                + FavoriteContract.Favorites.COLUMN_NEIGHBORHOOD + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_CITY + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_STATE + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_TYPE + " TEXT, "
                + FavoriteContract.Favorites.COLUMN_COUNTRY + " TEXT"
                + ") ");
    }
}
