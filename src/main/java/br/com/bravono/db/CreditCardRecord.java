/*
 * Persists credit card summaries in the SQLite table creditcard and reads them back as
 * CreditCardRecord objects. Static methods build the table and migrate it by schema version;
 * instance methods save or delete one record, and static queries return single cards, lists, pages
 * or counts. Every database call brackets its work with DatabaseManager open() and close() so the
 * shared connection's open count stays balanced. Rows are matched by card_id, not by _id, both
 * when saving and when deleting, and equals/hashCode follow the same key.
 */
package br.com.bravono.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.bravono.models.CreditCard;
import br.com.bravono.models.database.Record;
import br.com.bravono.utils.CardIcons;
import br.com.bravono.utils.core.CrashReporter;

import java.util.ArrayList;
import java.util.List;

public class CreditCardRecord extends Record {

    /**
     * The row id is derived from cardId, so the same card always maps to the same _id; for example
     * cardId "ab" hashes to 97*31+98 = 3105, giving id 3105. A null cardId throws before any
     * record is built.
     */
    public static CreditCardRecord create(String cardId, String name, String flag, String lastDigits, String image, boolean favorite) {
        return new CreditCardRecord(Math.abs(cardId.hashCode()), cardId, name, flag, lastDigits, image, favorite);
    }

    /**
     * Same id derivation as create, but the card always starts as not favorite, whatever its
     * stored state.
     */
    public static CreditCardRecord fromCard(CreditCard card) {
        return new CreditCardRecord(Math.abs(card.id.hashCode()), card.id, card.name, card.flag, card.lastDigits, card.image, false);
    }

    /**
     * Marks a record that has no row yet; toContentValues leaves _id out for it so SQLite picks
     * the rowid on insert.
     */
    private static final int NO_ID = -1;
    private static final String ID_COLUMN = "_id";
    private static final String NAME_COLUMN = "name";
    private static final String FLAG_COLUMN = "flag";
    private static final String LAST_DIGITS_COLUMN = "lastdigits";
    private static final String CARD_ID_COLUMN = "card_id";
    private static final String FAVORITE_COLUMN = "favorite";
    private static final String IMAGE_COLUMN = "image";
    private static final String TABLE_NAME = "creditcard";

    /**
     * Builds the current schema directly on a fresh install; it must end up with the same columns
     * as the upgradeTable chain, or new and upgraded installs would differ.
     */
    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                ID_COLUMN + " INTEGER PRIMARY KEY, " +
                CARD_ID_COLUMN + " TEXT, " +
                NAME_COLUMN + " TEXT, " +
                FLAG_COLUMN + " TEXT, " +
                LAST_DIGITS_COLUMN + " TEXT, " +
                IMAGE_COLUMN + " TEXT, " +
                FAVORITE_COLUMN + " INTEGER NOT NULL DEFAULT 0)"
        );
    }

    /**
     * Steps run cumulatively in version order, each guarded by the old version. For example
     * oldVersion 10 skips the legacy create, then adds favorite, recreates the table and adds
     * image; oldVersion 17 only adds image; oldVersion 1 runs all four. The result matches
     * createTable's columns, with image placed last.
     */
    static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            createLegacyTable(db);
        }
        if (oldVersion < 11) {
            addFavoriteColumn(db);
        }
        if (oldVersion < 17) {
            recreateTable(db);
        }
        if (oldVersion < 18) {
            addImageColumn(db);
        }
    }

    private static void createLegacyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                ID_COLUMN + " INTEGER PRIMARY KEY, " +
                CARD_ID_COLUMN + " TEXT, " +
                NAME_COLUMN + " TEXT, " +
                FLAG_COLUMN + " TEXT, " +
                LAST_DIGITS_COLUMN + " TEXT)"
        );
    }

    private static void addFavoriteColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                FAVORITE_COLUMN + " INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Dropping the table discards every stored card, so installs older than version 17 start with
     * an empty card list; the new table has no image column, which addImageColumn adds next.
     */
    private static void recreateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE " + TABLE_NAME);
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                ID_COLUMN + " INTEGER PRIMARY KEY, " +
                CARD_ID_COLUMN + " TEXT, " +
                NAME_COLUMN + " TEXT, " +
                FLAG_COLUMN + " TEXT, " +
                LAST_DIGITS_COLUMN + " TEXT, " +
                FAVORITE_COLUMN + " INTEGER NOT NULL DEFAULT 0)"
        );
    }

    private static void addImageColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " +
                IMAGE_COLUMN + " TEXT");
    }

    /**
     * The old card is written first with the opposite flag, then this card with isFavorite, so
     * setFavorite(previous, true) leaves previous at 0 and this at 1. If oldCard has the same
     * cardId, the second save wins because both update by card_id.
     */
    public void setFavorite(CreditCardRecord oldCard, boolean isFavorite) {
        if (oldCard != null) {
            oldCard.favorite = !isFavorite;
            oldCard.save();
        }

        favorite = isFavorite;
        save();
    }

    /**
     * Holds the cardId hash from create or fromCard, the rowid returned by insert, or NO_ID for a
     * record built with the no-argument constructor or after delete.
     */
    public long id;
    public String cardId;
    public String name;
    public String flag;
    public String lastDigits;
    public boolean favorite;
    public String image;

    /**
     * Starts without a row id, so a later save inserts with a SQLite-chosen _id.
     */
    public CreditCardRecord() {
        this.id = NO_ID;
    }

    private CreditCardRecord(long id, String cardId, String name, String flag, String lastDigits, String image, boolean favorite) {
        this.id = id;
        this.cardId = cardId;
        this.name = name;
        this.flag = flag;
        this.lastDigits = lastDigits;
        this.favorite = favorite;
        this.image = image;
    }

    /**
     * Upserts by card_id: an update is tried first and an insert follows only when no row matched.
     * Any exception is logged and swallowed, so callers get no signal of failure beyond id.
     */
    public void save() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().open();
            // Try update first
            ContentValues cv = toContentValues();
            // The update also rewrites _id when id is set, and a row count above zero means the
            // card already existed. When no row matched, insert stores the new rowid in id;
            // SQLiteDatabase.insert returns -1 on error, the same value as NO_ID.
            if (db.update(TABLE_NAME, cv, CARD_ID_COLUMN + "=?", new String[]{String.valueOf(cardId)}) > 0) {
                return;
            }

            // update failed; entity doesn't exist so insert
            id = db.insert(TABLE_NAME, null, cv);
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), e);
        } finally {
            // Runs on every path, including the early return after a successful update, keeping
            // the manager's open count balanced.
            DatabaseManager.getInstance().close();
        }
    }

    /**
     * Requires a record that was saved or loaded; otherwise it throws IllegalAccessError before
     * touching the database. The row is found by card_id, and id is reset to NO_ID only when the
     * delete did not throw.
     */
    public void delete() {
        if (id == NO_ID) {
            throw new IllegalAccessError();
        }

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().open();
            db.delete(TABLE_NAME, CARD_ID_COLUMN + "=?", new String[]{String.valueOf(cardId)});
            id = NO_ID;
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), e);
        } finally {
            DatabaseManager.getInstance().close();
        }
    }

    public static void deleteAll() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().open();
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            Log.w("CreditCardRecord.class", e);
        } finally {
            DatabaseManager.getInstance().close();
        }
    }

    /**
     * Returns 0 both for an empty table and when the query throws.
     */
    public static int count() {
        int res = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().open();
            Cursor c = db.rawQuery("select count(*) from " + TABLE_NAME, null);
            c.moveToFirst();
            res = c.getInt(0);
            closeCursor(c);
        } catch (Exception e) {
            Log.w("CreditCardRecord.class", e);
        } finally {
            DatabaseManager.getInstance().close();
        }

        return res;
    }

    /**
     * Clears the table, then saves each record in list order. Each save opens and closes its own
     * connection and logs instead of throwing, so the loop continues past a record that fails.
     */
    public static void replaceAll(List<CreditCardRecord> list) {
        deleteAll();
        for (CreditCardRecord e : list) {
            e.save();
        }
    }

    /**
     * Loads the credit card marked as favorite from the database.
     *
     * @return The favorite card, or null if there is none or the query failed
     */
    public static CreditCardRecord findFavorite() {
        CreditCardRecord cc;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().open();
            // An empty result leaves the cursor after the last row, so fromCursor returns null;
            // when several rows have favorite = 1, the first row returned is used.
            Cursor c = db.rawQuery("select * from " + TABLE_NAME + " where favorite = ?;", new String[]{"1"});
            c.moveToFirst();
            cc = fromCursor(c);
            closeCursor(c);
        } catch (Exception e) {
            CrashReporter.report(e).send();
            return null;
        } finally {
            DatabaseManager.getInstance().close();
        }

        return cc;
    }

    /**
     * Creates a new list of CreditCardRecord instances with contents obtained from the
     * database.
     *
     * @return A list of credit cards
     */
    /**
     * The card brands of the App-era screens; a record's flag holds one's name.
     */
    public enum Flag { VISA, MASTERCARD, AMEX, DINERS, ELO }

    /** Marked in the App-era card list; not stored. */
    public boolean isSelected;

    /**
     * Resolves the flag text to an icon resource through CardIcons; getBrand returns the same
     * value.
     */
    public int getDrawableForFlag() {
        return CardIcons.getCardIconRes(flag);
    }

    /**
     * A page of cards: at most limit records whose _id is greater than id, by _id.
     */
    public static List<CreditCardRecord> findGreater(long id, int limit) {
        List<CreditCardRecord> ccs = new ArrayList<>();
        // The connection is opened before the try, and query errors are not caught here, so they
        // reach the caller after the cursor and connection are closed.
        SQLiteDatabase db = DatabaseManager.getInstance().open();
        Cursor c = null;
        try {
            // Pages by key rather than offset: passing the last _id of one page as id fetches the
            // next, for example rows with _id > 3105, sorted ascending and capped at limit.
            c = db.query(TABLE_NAME, null, ID_COLUMN + " > ?", new String[]{String.valueOf(id)}, null, null,
                    ID_COLUMN + " ASC", String.valueOf(limit));
            while (c.moveToNext()) {
                ccs.add(fromCursor(c));
            }
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().close();
        }
        return ccs;
    }

    /**
     * No ORDER BY is given, so row order is whatever SQLite returns; errors propagate after
     * cleanup, as in findGreater.
     */
    public static List<CreditCardRecord> listAll() {
        List<CreditCardRecord> ccs = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = DatabaseManager.getInstance().open();
        try {
            c = db.rawQuery("select * from " + TABLE_NAME, null);
            while (c.moveToNext()) {
                CreditCardRecord cc = fromCursor(c);
                ccs.add(cc);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().close();
        }

        return ccs;
    }

    /**
     * Maps fields to columns for both insert and update; favorite is stored as 1 or 0, and
     * isSelected is never written.
     */
    private ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (this.id != NO_ID) {
            values.put(ID_COLUMN, this.id);
        }
        values.put(NAME_COLUMN, this.name);
        values.put(CARD_ID_COLUMN, this.cardId);
        values.put(FLAG_COLUMN, this.flag);
        values.put(LAST_DIGITS_COLUMN, this.lastDigits);
        values.put(FAVORITE_COLUMN, this.favorite ? 1 : 0);
        values.put(IMAGE_COLUMN, image);
        return values;
    }

    /**
     * Reads the row at the cursor's current position, so the caller must move the cursor first; a
     * cursor past its last row, or an empty one, yields null. The query must include every column
     * named here, because getColumnIndex returns -1 for a missing one.
     */
    public static CreditCardRecord fromCursor(Cursor cursor) {
        return cursor.isAfterLast() ? null : new CreditCardRecord(
                cursor.getLong(cursor.getColumnIndex(ID_COLUMN)),
                cursor.getString(cursor.getColumnIndex(CARD_ID_COLUMN)),
                cursor.getString(cursor.getColumnIndex(NAME_COLUMN)),
                cursor.getString(cursor.getColumnIndex(FLAG_COLUMN)),
                cursor.getString(cursor.getColumnIndex(LAST_DIGITS_COLUMN)),
                cursor.getString(cursor.getColumnIndex(IMAGE_COLUMN)),
                cursor.getInt(cursor.getColumnIndex(FAVORITE_COLUMN)) != 0);
    }

    /**
     * Sorting favorite DESC puts rows with 1 ahead of rows with 0; order within each group is not
     * specified. A failure logs and returns whatever rows were read so far.
     */
    public static List<CreditCardRecord> listOrderedByFavorite() {
        List<CreditCardRecord> res = new ArrayList<>();
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().open();
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, FAVORITE_COLUMN + " DESC", null);
            while (cursor.moveToNext()) {
                res.add(fromCursor(cursor));
            }
            closeCursor(cursor);
        } catch (Exception e) {
            Log.w("CreditCardRecord.class", e);
        } finally {
            DatabaseManager.getInstance().close();
        }

        return res;
    }

    /**
     * moveToFirst is true exactly when at least one row matches; a failed query logs and reports
     * false.
     */
    public static boolean existsByCardId(String cardId) {
        boolean exists = false;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().open();
            Cursor cursor = db.query(TABLE_NAME, null, CARD_ID_COLUMN + " = ?", new String[]{cardId}, null, null, null, null);
            exists = cursor.moveToFirst();
            closeCursor(cursor);
        } catch (Exception e) {
            Log.w("CreditCardRecord.class", e);
        } finally {
            DatabaseManager.getInstance().close();
        }
        return exists;
    }

    public int getBrand() {
        return CardIcons.getCardIconRes(flag);
    }

    /**
     * Equality depends only on cardId, matching how save and delete locate rows, so two records
     * with different ids or names but the same cardId are equal; hashCode uses the same key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CreditCardRecord that = (CreditCardRecord) o;

        return cardId != null ? cardId.equals(that.cardId) : that.cardId == null;
    }

    @Override
    public int hashCode() {
        return cardId != null ? cardId.hashCode() : 0;
    }
}
