/*
 * Thin static wrapper over the app's default SharedPreferences that reads and writes booleans and
 * strings, committing each write at once.
 */
package br.com.bravono.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DbSharedPreference {
	private static SharedPreferences sp;
	private static SharedPreferences.Editor spEdit;

	/**
	 * Fetches the preferences and one shared editor on the first call only; later calls ignore
	 * ctx, and every save and remove reuses that editor.
	 */
	private static void checkInstances(Context ctx) {
		if (sp == null) {
			sp = PreferenceManager.getDefaultSharedPreferences(ctx);
			spEdit = sp.edit();
		}
	}

	public static void saveBoolean(String key, boolean value, Context ctx) {
		checkInstances(ctx);
		spEdit.putBoolean(key, value);
		spEdit.commit();
	}

	public static boolean getBoolean(String key, boolean valueDefault, Context ctx) {
		checkInstances(ctx);
		return sp.getBoolean(key, valueDefault);
	}

	/**
	 * Commits only when the key is present, so removing an absent key writes nothing.
	 */
	public static void removeString(String key, Context ctx) {
		checkInstances(ctx);
		if (sp.contains(key)) {
			spEdit.remove(key);
			spEdit.commit();
		}
	}

	public static void saveString(String key, String value, Context ctx) {
		checkInstances(ctx);
		spEdit.putString(key, value);
		spEdit.commit();
	}

	public static String getString(String key, String valueDefault, Context ctx) {
		checkInstances(ctx);
		return sp.getString(key, valueDefault);
	}

	/**
	 * Sets the user_boarded flag that hasBoardedFromCustomer reads; it reads false until this has
	 * run.
	 */
	public static void saveFirstCustomerBoarded(Context ctx) {
		checkInstances(ctx);
		spEdit.putBoolean("user_boarded", true);
		spEdit.commit();
	}

	public static boolean hasBoardedFromCustomer(Context ctx) {
		checkInstances(ctx);
		return sp.getBoolean("user_boarded", false);
	}
}
