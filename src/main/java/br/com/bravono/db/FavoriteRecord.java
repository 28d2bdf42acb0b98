/*
 * Stores saved addresses (name, street, number, reference, geohash, neighborhood, city, state,
 * country) in the favorites table. The static handle set by init is shared by every instance and
 * static query, so init must run first. Records are written through save, which inserts or updates
 * by _id, and read back through findAll or findGreater, both of which map each cursor row with
 * getFavorite. The table is created whole by onDbCreate and left unchanged by upgrades.
 */
package br.com.bravono.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteRecord implements Serializable {

	private static final long serialVersionUID = 218008866240887402L;
	
	public static final int INVALID_ID = -1;
	
	private static final String DATABASE_FAVORITE_TABLE = "favorites";
    public static final String DB_COLUMN_ID = "_id";
    public static final String DB_COLUMN_NAME = "name";
    public static final String DB_COLUMN_STREET = "street";
	public static final String DB_COLUMN_NUMBER = "number";
	public static final String DB_COLUMN_REFERENCE = "reference";
	public static final String DB_COLUMN_GEOHASH = "geohash";
	public static final String DB_COLUMN_NEIGHBORHOOD = "neighborhood";
	public static final String DB_COLUMN_CITY = "city";
	public static final String DB_COLUMN_STATE = "state";
	public static final String DB_COLUMN_COUNTRY = "country";

	private static SQLiteDatabase db;
	
    public long id;
    public String name;
    public String street;
	public String number;
	public String reference;
	public String geohash;
	public String neighborhood;
	public String city;
	public String state;
	public String country;

	/**
	 * Holds selection state only: getContentValues does not write it, so it is never stored, and
	 * reloaded records start unselected.
	 */
	public boolean isSelected = false;
	
	public static void init(SQLiteDatabase database) {
		db = database;
	}

	public static FavoriteRecord getNewFavorite(String name, String street, String number, String reference, String geohash, String neighborhood, String city, String state, String country) {
		return new FavoriteRecord(INVALID_ID, name, street, number, reference, geohash, neighborhood, city, state, country);
	}
	
	/**
	 * Unlike the factory, this leaves id at 0 rather than INVALID_ID, so save on such an object
	 * tries to update row 0 and, failing that, inserts with _id 0.
	 */
	public FavoriteRecord() {}

	private FavoriteRecord(long id, String name, String street, String number, String reference, String geohash, String neighborhood, String city, String state, String country) {
		this.id = id;
		this.name = name;
		this.street = street;
		this.number = number;
		this.reference = reference;
		this.geohash = geohash;
		this.neighborhood = neighborhood;
		this.city = city;
		this.state = state;
		this.country = country;
	}
   
    static void onDbCreate(SQLiteDatabase db) {
    	SQLiteInstrumentation.execSQL(db, "CREATE TABLE " + DATABASE_FAVORITE_TABLE + " (" +
    			DB_COLUMN_ID + " INTEGER PRIMARY KEY," +
    			DB_COLUMN_NAME + " TEXT," +
    			DB_COLUMN_STREET + " TEXT," +
    			DB_COLUMN_NUMBER + " TEXT," +
    			DB_COLUMN_REFERENCE + " TEXT," +
    			DB_COLUMN_GEOHASH + " TEXT," +
    			DB_COLUMN_NEIGHBORHOOD + " TEXT," +
    			DB_COLUMN_CITY + " TEXT," +
    			DB_COLUMN_STATE + " TEXT," +
				DB_COLUMN_COUNTRY + " TEXT" +
    			");");
    }
   
    static void onDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
   
    /**
     * A record with INVALID_ID goes straight to insert and gets a new key. Otherwise the row with
     * its id is updated, and if no such row exists it is inserted with that id. The key returned
     * by insert is not stored back into id, so the object keeps INVALID_ID after a first save.
     */
    public void save() {
		ContentValues contentValues = getContentValues();
		if (id == INVALID_ID || SQLiteInstrumentation.update(db, DATABASE_FAVORITE_TABLE, contentValues, DB_COLUMN_ID + "=?", 
				new String[]{String.valueOf(id)}) <= 0) {
			SQLiteInstrumentation.insert(db, DATABASE_FAVORITE_TABLE, null, contentValues);
		}
	}
    
    /**
     * Matches by name, not id. A fresh cursor reports after-last only when it holds no rows, so
     * found is true when at least one favorite has this name.
     */
    public boolean exists() {
    	Cursor favoriteCursor = SQLiteInstrumentation.query(db, DATABASE_FAVORITE_TABLE, null,
                DB_COLUMN_NAME + "=?",
                new String[]{ name }, null, null, null);
        
        boolean found = !favoriteCursor.isAfterLast();
        favoriteCursor.close();
        return found;
    }

    /**
     * Needs a real row id, such as one loaded by findAll or findGreater; records still holding
     * INVALID_ID throw IllegalAccessError.
     */
    public void delete() {
    	if (id == INVALID_ID)
    		throw new IllegalAccessError();
    	
    	SQLiteInstrumentation.delete(db, DATABASE_FAVORITE_TABLE, DB_COLUMN_ID + "=?", 
				new String[]{String.valueOf(id)});
    }
    
    /**
     * With no where clause, every favorite is deleted.
     */
    public static void clearAll() {
    	SQLiteInstrumentation.delete(db, DATABASE_FAVORITE_TABLE, null, null);
    }
    
    /**
     * Pages through favorites by key: rows with _id above id, in ascending order, at most limit of
     * them. Example: with keys 1 to 10, findGreater(4, 3) returns 5, 6 and 7, and passing 7 next
     * continues from 8.
     */
    public static List<FavoriteRecord> findGreater(long id, int limit) {
        Cursor favoriteCursor = SQLiteInstrumentation.query(db, DATABASE_FAVORITE_TABLE, null,
                DB_COLUMN_ID + " > ?", new String[] {String.valueOf(id)}, null, null, DB_COLUMN_ID + " ASC", String.valueOf(limit));
        
        List<FavoriteRecord> favorite = new ArrayList<FavoriteRecord>();
        while (favoriteCursor.moveToNext()) {
        	favorite.add(getFavorite(favoriteCursor));
        }
        if (favoriteCursor != null) {
        	favoriteCursor.close();
        }
        
        return favorite;
    }

	public static List<FavoriteRecord> findAll() {
		Cursor favoriteCursor = SQLiteInstrumentation.query(db, DATABASE_FAVORITE_TABLE, null,
				null, null, null, null, DB_COLUMN_ID + " ASC");

		List<FavoriteRecord> favorite = new ArrayList<FavoriteRecord>();
		while (favoriteCursor.moveToNext()) {
			favorite.add(getFavorite(favoriteCursor));
		}
		if (favoriteCursor != null) {
			favoriteCursor.close();
		}

		return favorite;
	}
    
    /**
     * Maps the current row by column name. The loops above call it only after moveToNext succeeds,
     * so they never add null.
     */
    public static FavoriteRecord getFavorite(Cursor cursor) {
        FavoriteRecord favorite;

        if (cursor.isAfterLast())
            favorite = null;
        else
        	favorite = new FavoriteRecord(
        			cursor.getLong(cursor.getColumnIndex(DB_COLUMN_ID)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_NAME)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_STREET)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_NUMBER)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_REFERENCE)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_GEOHASH)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_NEIGHBORHOOD)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_CITY)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_STATE)),
					cursor.getString(cursor.getColumnIndex(DB_COLUMN_COUNTRY)));

        return favorite;
    }
    
    private ContentValues getContentValues() {
		ContentValues initialValues = new ContentValues();
		if (id != INVALID_ID)
			initialValues.put(DB_COLUMN_ID, id);
		
		initialValues.put(DB_COLUMN_NAME, name);
		initialValues.put(DB_COLUMN_STREET, street);
		initialValues.put(DB_COLUMN_NUMBER, number);
		initialValues.put(DB_COLUMN_REFERENCE, reference);
		initialValues.put(DB_COLUMN_GEOHASH, geohash);
		initialValues.put(DB_COLUMN_NEIGHBORHOOD, neighborhood);
		initialValues.put(DB_COLUMN_CITY, city);
		initialValues.put(DB_COLUMN_STATE, state);
		initialValues.put(DB_COLUMN_COUNTRY, country);
		return initialValues;
	}
}
