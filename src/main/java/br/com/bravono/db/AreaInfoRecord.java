/*
 * Keeps per-area settings (payment, tariff, filters, warning, extra text, a decimal count, a fee,
 * a conditions URL and payment rules) in the areainfo table, looked up by area code. The static
 * handle set by init is shared by every instance and static helper, so init must run before save,
 * findAreaInfo, cleanAllForAreaCode or the transaction helpers. onDbCreate builds the full table
 * for a new file, and onDbUpgrade brings older tables to the same columns, using
 * existsColumnInTable to add only what is absent. Rows are read back through the private cursor
 * mapper into the public fields.
 */
package br.com.bravono.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.io.Serializable;

public class AreaInfoRecord implements Serializable {

	private static final long serialVersionUID = -4350234876799578308L;
	
	/**
	 * While id holds this value, getContentValues leaves _id out, so an insert lets SQLite assign
	 * the key.
	 */
	public static final int INVALID_ID = -1;
	
	private static final String DATABASE_AREA_INFO_TABLE = "areainfo";
    public static final String DB_COLUMN_ID = "_id";
    public static final String DB_COLUMN_AREACODE = "area";
    
    public static final String DB_COLUMN_PAYMENT_INFO = "payment";
    public static final String DB_COLUMN_TARIFF_INFO = "tariff";
    public static final String DB_COLUMN_FILTERS_INFO = "filters";
    public static final String DB_COLUMN_WARNING = "warning";
    public static final String DB_COLUMN_EXTRA = "extra";
    public static final String DB_COLUMN_DECIMAL = "decimal";
    public static final String DB_COLUMN_FEE = "fee";
    public static final String DB_COLUMN_CONDITIONS = "conditions";
    public static final String DB_COLUMN_PAYMENT_RULES = "payment_rules";

	private static SQLiteDatabase db;
    
    public long id;
    
    public String areaCode;
	public String paymentInfo;
	public String tariffInfo;
	public String filters;
	public String warning;
	public String extra;
	public String conditionsUrl;
	public String paymentRules;
    public int decimal;
    public String fee;
    
	public static void init(SQLiteDatabase database) {
		db = database;
	}

	/**
	 * Builds an unsaved record with id INVALID_ID; save matches rows by areaCode, so an unset id
	 * does not stop it updating an existing row for the same area.
	 */
	public static AreaInfoRecord getAreaInfoRecord(String areaCode, String paymentInfo, String tariffInfo, String filters, String warning, String extra, int decimal, String fee, String conditionsUrl, String paymentRules) {
		return new AreaInfoRecord(INVALID_ID, areaCode, paymentInfo, tariffInfo, filters, warning, extra, decimal, fee, conditionsUrl, paymentRules);
	}
	
	public AreaInfoRecord() {
		id = INVALID_ID;
	}

	private AreaInfoRecord(long id, String areaCode, String paymentInfo, String tariffInfo, String filters, String warning, String extra, int decimal, String fee, String conditionsUrl, String paymentRules) {
		this.id = id;
		this.areaCode = areaCode;
		this.paymentRules = paymentRules;
		this.paymentInfo = paymentInfo;
		this.tariffInfo = tariffInfo;
		this.filters = filters;
		this.warning = warning;
		this.extra = extra;
		this.decimal = decimal;
		this.fee = fee;
		this.conditionsUrl = conditionsUrl;
	}
	
	/**
	 * Upserts by area code: the update rewrites every row whose area column equals areaCode, and
	 * the insert runs only when no row was touched. A factory-built record writes no _id, so an
	 * update keeps each row's own key and an insert gets a fresh one.
	 */
	public void save() {
		ContentValues contentValues = getContentValues();
		
		if(SQLiteInstrumentation.update(db, DATABASE_AREA_INFO_TABLE, contentValues, DB_COLUMN_AREACODE + "=?", 
				new String[]{String.valueOf(areaCode)}) <= 0) {
			SQLiteInstrumentation.insert(db, DATABASE_AREA_INFO_TABLE, null, contentValues);
		}
	}

   
    /**
     * Runs for a new database file and creates all eleven columns at once, so none of the upgrade
     * steps apply to it.
     */
    static void onDbCreate(SQLiteDatabase db) {
    	SQLiteInstrumentation.execSQL(db, "CREATE TABLE " + DATABASE_AREA_INFO_TABLE + " (" +
    			DB_COLUMN_ID + " INTEGER PRIMARY KEY," +
    			DB_COLUMN_AREACODE + " TEXT," +
    			DB_COLUMN_TARIFF_INFO + " TEXT," +
    			DB_COLUMN_FILTERS_INFO + " TEXT," +
    			DB_COLUMN_WARNING + " TEXT," +
    			DB_COLUMN_PAYMENT_INFO + " TEXT," +
    			DB_COLUMN_EXTRA + " TEXT," +
    			DB_COLUMN_CONDITIONS + " TEXT," +
    			DB_COLUMN_DECIMAL + " INTEGER,"+
    			DB_COLUMN_FEE + " TEXT," +
    			DB_COLUMN_PAYMENT_RULES + " TEXT" +    			
    			");");
    }
   
    /**
     * Only one branch of the version chain runs, covering the original columns; each later column
     * is then added only if existsColumnInTable does not find it. Example: from version 3 the
     * second branch adds tariff, filters, warning and extra, then the checks add decimal, fee,
     * conditions and payment_rules.
     */
    static void onDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Below version 3 the table is created with only its first seven columns; the checks below
		// add the remaining four.
		if (oldVersion < 3) {
			SQLiteInstrumentation.execSQL(db, "CREATE TABLE " + DATABASE_AREA_INFO_TABLE + " (" +
	    			DB_COLUMN_ID + " INTEGER PRIMARY KEY," +
	    			DB_COLUMN_AREACODE + " TEXT," +
	    			DB_COLUMN_TARIFF_INFO + " TEXT," +
	    			DB_COLUMN_FILTERS_INFO + " TEXT," +
	    			DB_COLUMN_WARNING + " TEXT," +
	    			DB_COLUMN_PAYMENT_INFO + " TEXT," +
	    			DB_COLUMN_EXTRA + " TEXT" +
	    			");");
		} else if (oldVersion < 4) {
			SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_TARIFF_INFO + " TEXT");
			SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_FILTERS_INFO + " TEXT");
			SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_WARNING + " TEXT");
			SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_EXTRA + " TEXT");
		} else if (oldVersion < 5) {
			SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_EXTRA + " TEXT");
		}
        
        // Checking for the column rather than the version lets a table reach these columns from
        // any earlier version without adding one twice.
        if (!existsColumnInTable(db, DATABASE_AREA_INFO_TABLE, "decimal")){
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_DECIMAL + " INTEGER");
        }
        
        if (!existsColumnInTable(db, DATABASE_AREA_INFO_TABLE, "fee")){
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_FEE + " TEXT");
        }
        
        if (!existsColumnInTable(db, DATABASE_AREA_INFO_TABLE, "conditions")){
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_CONDITIONS + " TEXT");
        }
        
        if (!existsColumnInTable(db, DATABASE_AREA_INFO_TABLE, "payment_rules")){
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + DATABASE_AREA_INFO_TABLE + " ADD COLUMN " + DB_COLUMN_PAYMENT_RULES + " TEXT");
        }
	}
    
    /**
     * Every field except id is always written, nulls included, so save replaces stored text with
     * null wherever a field is unset.
     */
    private ContentValues getContentValues() {
		ContentValues initialValues = new ContentValues();
		if (id != INVALID_ID)
			initialValues.put(DB_COLUMN_ID, id);
		
		initialValues.put(DB_COLUMN_AREACODE, areaCode);
		initialValues.put(DB_COLUMN_PAYMENT_INFO, paymentInfo);
		initialValues.put(DB_COLUMN_TARIFF_INFO, tariffInfo);
		initialValues.put(DB_COLUMN_FILTERS_INFO, filters);
		initialValues.put(DB_COLUMN_WARNING, warning);
		initialValues.put(DB_COLUMN_EXTRA, extra);
		initialValues.put(DB_COLUMN_DECIMAL, decimal);
		initialValues.put(DB_COLUMN_FEE, fee);
		initialValues.put(DB_COLUMN_CONDITIONS, conditionsUrl);
		initialValues.put(DB_COLUMN_PAYMENT_RULES, paymentRules);
		
		return initialValues;
	}
   
    /**
     * Orders by _id and limits to one row, so it returns the oldest row for areaCode, or null when
     * none matches; the cursor is closed on both paths.
     */
    public static AreaInfoRecord findAreaInfo(String areaCode) {
        Cursor areaInfoCursor = SQLiteInstrumentation.query(db, DATABASE_AREA_INFO_TABLE, null,
                DB_COLUMN_AREACODE + " = ?",
                new String[]{ areaCode }, null, null, DB_COLUMN_ID + " ASC", String.valueOf(1));

        AreaInfoRecord areaInfo = null;
        if (areaInfoCursor.moveToNext()) {
        	areaInfo = getAreaInfoRecord(areaInfoCursor);
        	areaInfoCursor.close();
        } else 
        	areaInfoCursor.close();

        return areaInfo;
    }
    
    /**
     * Removes every row for the area code, including later duplicates that findAreaInfo would not
     * return.
     */
    public static void cleanAllForAreaCode(String areaCode) {
    	SQLiteInstrumentation.delete(db, DATABASE_AREA_INFO_TABLE, DB_COLUMN_AREACODE + " = ?",
                new String[]{ areaCode });
    }
    
    /**
     * Reads columns by name, so their order in the table does not matter; returns null when the
     * cursor is past its last row.
     */
    private static AreaInfoRecord getAreaInfoRecord(Cursor cursor) {
        AreaInfoRecord areaInfo;

        if (cursor.isAfterLast())
            areaInfo = null;
        else
        	areaInfo = new AreaInfoRecord(
        			cursor.getLong(cursor.getColumnIndex(DB_COLUMN_ID)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_AREACODE)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_PAYMENT_INFO)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_TARIFF_INFO)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_FILTERS_INFO)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_WARNING)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_EXTRA)),
        			cursor.getInt(cursor.getColumnIndex(DB_COLUMN_DECIMAL)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_FEE)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_CONDITIONS)),
        			cursor.getString(cursor.getColumnIndex(DB_COLUMN_PAYMENT_RULES))
        			);
        return areaInfo;
    }
    
    public static void beginTransaction() {
    	db.beginTransaction();
    }
    
    /**
     * Always marks the transaction successful before ending it, so everything done since
     * beginTransaction is committed.
     */
    public static void endTransaction() {
    	db.setTransactionSuccessful();
    	db.endTransaction();
    }
    
    /**
     * A LIMIT 0 query returns no rows but still exposes the column names, so getColumnIndex gives
     * -1 only for an absent column. Any exception, such as a missing table, yields false, and the
     * cursor is closed whenever one was opened.
     */
    public static boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
    	boolean column = false;
    	Cursor mCursor = null;
		try {
    	    mCursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);
    	    if (mCursor.getColumnIndex(columnToCheck) != -1) 
    	    {
    	        //The column exists
    	    	column = true;
    	    }    
		}
		catch (Exception Exp) 
		{
			// something went wrong. Missing the database? The table? 
			column = false;
		}
    	if (mCursor != null)
    		mCursor.close();
    	return column;
    }
}
