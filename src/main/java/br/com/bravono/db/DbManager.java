package br.com.bravono.db;

import android.database.sqlite.SQLiteDatabase;

import br.com.bravono.App;

public class DbManager {

	public static final String DB_NAME = "bravono.db";

	private final DbOpenHelper mDbHelper;

	public DbManager() {
		mDbHelper = new DbOpenHelper(App.getInstance(), DB_NAME);
	}

	public SQLiteDatabase open() {
		return mDbHelper.getWritableDatabase();
	}

	public void close() {
		mDbHelper.close();
	}
	
	/**
	 * Only meaningful after open(). The helper runs onCreate or onUpgrade lazily, when the
	 * database is first opened.
	 */
	public boolean isUpgrade() {
		return mDbHelper.isUpgrade;
	}
}
