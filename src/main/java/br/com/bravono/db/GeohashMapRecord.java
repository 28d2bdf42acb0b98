/*
 * Maps geohash prefixes to area codes in a SQLite table, using one static database handle that
 * init must set before save, findAreaByGeohash, cleanAllForAreaCode or the transaction methods
 * run. onDbCreate and onDbUpgrade take their own handle and create the table. save updates by id
 * when one is set and inserts otherwise. Lookups read one matching row back through the private
 * cursor factory, and beginTransaction and endTransaction bracket batch writes.
 */
package br.com.bravono.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

public class GeohashMapRecord implements Serializable {

	private static final long serialVersionUID = -4350234876799578308L;

	public static final String	DB_COLUMN_ID			= "_id";
	public static final String	DB_COLUMN_AREACODE		= "area";
	public static final String	DB_COLUMN_GEOHASH		= "geohash";

	private static final String	DATABASE_GEOHASH_MAP_TABLE	= "geohashes";

	public static final int		INVALID_ID				= -1;

	/**
	 * Null until init runs, so any static call that uses it before then throws a
	 * NullPointerException.
	 */
	private static SQLiteDatabase db;

	public long id;
	public String areaCode;
	public String geohash;

	public static void init(SQLiteDatabase database) {
	    db = database;
	}

	public static GeohashMapRecord getGeohashMapRecord(String code, String hash) {
		return new GeohashMapRecord(INVALID_ID, code, hash);
	}

	public GeohashMapRecord() {
		id = INVALID_ID;
	}

	private GeohashMapRecord(long recordId, String code, String hash) {
		id = recordId;
		areaCode = code;
		geohash = hash;
	}

	public void save() {
		ContentValues values = getContentValues();
		boolean updated = false;
		// An update that matches no row, for example after the row was deleted, falls through to
		// the insert below, which then carries the same _id and recreates the row.
		if (id != INVALID_ID) {
			updated = db.update(DATABASE_GEOHASH_MAP_TABLE, values,
					DB_COLUMN_ID + "=?", new String[] { String.valueOf(id) }) > 0;
		}
		if (!updated) {
			db.insert(DATABASE_GEOHASH_MAP_TABLE, null, values);
		}
	}

	static void onDbCreate(SQLiteDatabase db) {
		String query = "CREATE TABLE " + DATABASE_GEOHASH_MAP_TABLE + " ("
				+ DB_COLUMN_ID + " INTEGER PRIMARY KEY," + DB_COLUMN_AREACODE
				+ " TEXT," + DB_COLUMN_GEOHASH + " TEXT);";
		db.execSQL(query);
	}

	static void onDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is created only for databases older than version 3, because running CREATE
		// TABLE on a table that already exists fails.
		if (oldVersion < 3) {
			String query = "CREATE TABLE " + DATABASE_GEOHASH_MAP_TABLE + " ("
					+ DB_COLUMN_ID + " INTEGER PRIMARY KEY,"
					+ DB_COLUMN_AREACODE + " TEXT," + DB_COLUMN_GEOHASH
					+ " TEXT);";
			db.execSQL(query);
		}
	}

	private ContentValues getContentValues() {
		ContentValues res = new ContentValues();
		// Leaving _id out lets SQLite assign the INTEGER PRIMARY KEY value on insert.
		if (id != INVALID_ID) {
			res.put(DB_COLUMN_ID, id);
		}
		res.put(DB_COLUMN_AREACODE, areaCode);
		res.put(DB_COLUMN_GEOHASH, geohash);
		return res;
	}

	public static GeohashMapRecord findAreaByGeohash(String geohash) {

		GeohashMapRecord res = null;

		// At least five characters are needed because substring(0, 5) below would throw on shorter
		// input.
		if (geohash == null || geohash.length() < 5) {
			return res;
		}

		// Search for a match on the 4 or 5 character prefix of the geohash
		String like1 = geohash.substring(0, 4);
		String like2 = geohash.substring(0, 5);
		
		// For "6gyf4bf" this matches rows storing "6gyf" or "6gyf4"; with both present, the lowest
		// _id wins rather than the longer prefix.
		Cursor c = db.query(DATABASE_GEOHASH_MAP_TABLE, null, DB_COLUMN_GEOHASH + " = ? OR " + DB_COLUMN_GEOHASH + " = ?",
		        new String[] { like1, like2 }, null, null, "_id ASC", String.valueOf(1));

		if (c.moveToNext()) {
			res = getGeohashMapRecord(c);
			c.close();
		} else {
			c.close();
		}

		return res;
	}

	public static void cleanAllForAreaCode(String areaCode) {
	    db.delete(DATABASE_GEOHASH_MAP_TABLE, DB_COLUMN_AREACODE + " = ?", new String[] { areaCode });
	}

	private static GeohashMapRecord getGeohashMapRecord(Cursor cursor) {
		// Returns null when the cursor has no current row.
		if (cursor.isAfterLast()) {
			return null;
		}
		return new GeohashMapRecord(
				cursor.getLong(cursor.getColumnIndex(DB_COLUMN_ID)),
				cursor.getString(cursor.getColumnIndex(DB_COLUMN_AREACODE)),
				cursor.getString(cursor.getColumnIndex(DB_COLUMN_GEOHASH)));
	}

	public static void beginTransaction() {
	    db.beginTransaction();
	}

	public static void endTransaction() {
	    // Success is marked unconditionally, so every write made since beginTransaction is
	    // committed.
	    db.setTransactionSuccessful();
	    db.endTransaction();
	}
	
}
