package br.com.bravono.db;

import android.database.sqlite.SQLiteDatabase;

import br.com.bravono.App;

public class DbManager {

	/**
	 * The App era's tables (version 9) have a file of their own: the later version's DatabaseHelper
	 * takes bravono.db to version 18, whose upgrade drops them.
	 */
	public static final String DB_NAME = "bravono-appera.db";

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
