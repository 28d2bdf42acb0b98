/*
 * Opens the database at version 9 and hands table work to each record class. A new file gets every
 * table created in turn, and an older stored version runs each class's upgrade step in the same
 * order. isUpgrade is set whenever an upgrade runs during this open.
 */
package br.com.bravono.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbOpenHelper extends SQLiteOpenHelper {

	private static int DB_VERSION = 9;
	public boolean isUpgrade = false;

	DbOpenHelper(Context context, String name) {
		super(context, name, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("bravono", "DbOpenHelper onCreate ");
		FavoriteRecord.onDbCreate(db);
		CreditCardRecord.createTable(db);
		GeohashMapRecord.onDbCreate(db);
		AreaInfoRecord.onDbCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("bravono", "DbOpenHelper onUpgrade " + oldVersion + " " + newVersion);
		if (oldVersion < DB_VERSION) {
			isUpgrade = true;
		}
		FavoriteRecord.onDbUpgrade(db, oldVersion, newVersion);
		CreditCardRecord.upgradeTable(db, oldVersion, newVersion);
		GeohashMapRecord.onDbUpgrade(db, oldVersion, newVersion);
		AreaInfoRecord.onDbUpgrade(db, oldVersion, newVersion);
	}
}
