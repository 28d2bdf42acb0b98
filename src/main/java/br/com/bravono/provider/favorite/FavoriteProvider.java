/*
 * Exposes the favorites table through a content provider. Each URI is matched to either the whole
 * table or one row by id, turned into a SelectionBuilder on the table, and run against the
 * database obtained from FavoriteDbHelper. Reads register the request URI on the returned cursor;
 * inserts, and any deletes or updates that change rows, notify that URI. Inserts are accepted only
 * on the table URI, while query, update and delete accept both forms; any other URI throws
 * UnsupportedOperationException.
 */
package br.com.bravono.provider.favorite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.bravono.provider.favorite.FavoriteContract.Favorites;
import br.com.bravono.utils.SelectionBuilder;

/**
 * Provides access to a database of Favorites.
 */
public class FavoriteProvider extends ContentProvider {

    /**
     * Codes returned by sUriMatcher; they only need to be distinct within this matcher.
     */
    private static final int CODE_FAVORITES = 100;
    private static final int CODE_FAVORITE_ID = 101;

    private FavoriteDbHelper dbHelper;

    /**
     * {@link UriMatcher} used to handle Uri requests in {@link FavoriteProvider}.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Build and return a {@link UriMatcher} that catches all {@link Uri}
     * variations supported by this {@link ContentProvider}.
     */
    private static UriMatcher buildUriMatcher() {
        // NO_MATCH is what match returns for unregistered URIs, which sends them to the default
        // branches.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = FavoriteContract.AUTHORITY;

        matcher.addURI(authority, "favorites", CODE_FAVORITES);
        // The # wildcard matches only a numeric segment, so getId is reached only with digits.
        matcher.addURI(authority, "favorites/#", CODE_FAVORITE_ID);

        return matcher;
    }

    // Initialize the database SQLite
    @Override
    public boolean onCreate() {
        // Only constructs the helper. SQLiteOpenHelper opens or creates the file on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new FavoriteDbHelper(getContext());
        return true;
    }

    // Get the MIME type for element types (dir or item)
    @Override
    public String getType(@NonNull Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case CODE_FAVORITES:
                return Favorites.CONTENT_TYPE;
            case CODE_FAVORITE_ID:
                return Favorites.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = sUriMatcher.match(uri);
        SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case CODE_FAVORITES:
                // On the table URI, a projection may ask for _count, which is mapped to count(*).
                builder.table(FavoriteDbHelper.FavoriteTable.TABLE_NAME)
                        .mapColumnAlias(BaseColumns._COUNT, "count(*)");
                break;
            case CODE_FAVORITE_ID:
                // The id from the path becomes a bound argument of the _ID clause, so it is never
                // spliced into the SQL text.
                long id = Favorites.getId(uri);
                builder.table(FavoriteDbHelper.FavoriteTable.TABLE_NAME)
                        .where(FavoriteContract.Favorites._ID + " = ?", new String[]{String.valueOf(id)});
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // The caller's selection is added to the same builder after the URI's own clause, for both
        // URI forms.
        Cursor cursor = builder
                .where(selection, selectionArgs)
                .queryDistinct(db, false, projection, sortOrder, null);
        // Ties the cursor to the request URI so that notifyChange calls from insert, update and
        // delete reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case CODE_FAVORITES:
                // insertOrThrow throws SQLException on failure instead of returning -1, so
                // buildUri always gets a real row id.
                long id = db.insertOrThrow(FavoriteDbHelper.FavoriteTable.TABLE_NAME, null, values);
                // The false flag asks for no network sync with this change.
                getContext().getContentResolver().notifyChange(uri, null, false);
                return Favorites.buildUri(id);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelection(uri);
        int rowsDeleted = builder
                .where(selection, selectionArgs)
                .delete(db);
        // Notifies only when rows were removed, so a delete that matches nothing triggers no
        // reload.
        if (rowsDeleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return rowsDeleted;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelection(uri);
        int rowsUpdated = builder
                .where(selection, selectionArgs)
                .update(db, values);
        if (rowsUpdated > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }

        return rowsUpdated;
    }

    /**
     * Shared by delete and update; unlike query, it maps no _count alias.
     */
    private SelectionBuilder buildSelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case CODE_FAVORITES: {
                return builder.table(FavoriteDbHelper.FavoriteTable.TABLE_NAME);
            }
            case CODE_FAVORITE_ID: {
                long id = Favorites.getId(uri);
                return builder.table(FavoriteDbHelper.FavoriteTable.TABLE_NAME)
                        .where(Favorites._ID + " = ?", new String[]{String.valueOf(id)});
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }
}
