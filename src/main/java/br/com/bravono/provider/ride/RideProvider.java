/*
 * Serves the rides table through a content provider, following the same pattern as the favorites
 * provider with its own authority and codes. Each call matches the URI to the whole table or one
 * row by numeric id, builds a SelectionBuilder on the table, adds the caller's selection and runs
 * it on the database from RideDbHelper. Cursors are registered on the request URI, and inserts,
 * plus any updates or deletes that change rows, notify it. Unmatched URIs throw
 * UnsupportedOperationException.
 */
package br.com.bravono.provider.ride;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.bravono.utils.SelectionBuilder;

public class RideProvider extends ContentProvider {

    /**
     * Values returned by sUriMatcher; query, getType and buildSelection switch on them.
     */
    private static final int CODE_RIDES = 200;
    private static final int CODE_RIDE_ID = 201;

    private RideDbHelper dbHelper;

    /**
     * {@link UriMatcher} used to handle Uri requests in {@link RideProvider}.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Build and return a {@link UriMatcher} that catches all {@link Uri}
     * variations supported by this {@link ContentProvider}.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = RideContract.AUTHORITY;

        matcher.addURI(authority, "rides", CODE_RIDES);
        // # matches only a numeric segment, so rides/abc gets NO_MATCH and ends in the default
        // branch.
        matcher.addURI(authority, "rides/#", CODE_RIDE_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // The helper opens nothing yet; the database file is created or opened on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new RideDbHelper(getContext());
        return true;
    }

    // Get the MIME type for element types (dir or item)
    @Override
    public String getType(@NonNull Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case CODE_RIDES:
                return RideContract.Rides.CONTENT_TYPE;
            case CODE_RIDE_ID:
                return RideContract.Rides.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }


    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = sUriMatcher.match(uri);
        SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case CODE_RIDES:
                // On the table URI, a projection naming _count gets count(*) in its place.
                builder.table(RideDbHelper.RideTable.TABLE_NAME)
                        .mapColumnAlias(BaseColumns._COUNT, "count(*)");
                break;
            case CODE_RIDE_ID:
                // Parsed from segment 1, the id is bound as an argument of the _ID = ? clause
                // rather than written into the SQL.
                long id = RideContract.Rides.getId(uri);
                builder.table(RideDbHelper.RideTable.TABLE_NAME)
                        .where(RideContract.Rides._ID + " = ?", new String[]{String.valueOf(id)});
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // The caller's selection and arguments are added to the same builder after the URI's own
        // clause.
        Cursor cursor = builder
                .where(selection, selectionArgs)
                .queryDistinct(db, false, projection, sortOrder, null);
        // Registers the request URI so this cursor hears the notifyChange calls made by insert,
        // update and delete.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case CODE_RIDES:
                // Only the table URI accepts inserts. insertOrThrow raises SQLException on failure
                // rather than returning -1, so the id passed to buildUri is a real row id.
                long id = db.insertOrThrow(RideDbHelper.RideTable.TABLE_NAME, null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                return RideContract.Rides.buildUri(id);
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
        // No notification is sent when nothing matched, so observers are not reloaded for a delete
        // that removed nothing.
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
        // Same rule as delete: only a nonzero row count notifies the URI.
        if (rowsUpdated > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }

        return rowsUpdated;
    }

    /**
     * Builds the table and the optional _ID clause for delete and update. Query keeps its own
     * switch because only it maps the _count alias.
     */
    private SelectionBuilder buildSelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case CODE_RIDES: {
                return builder.table(RideDbHelper.RideTable.TABLE_NAME);
            }
            case CODE_RIDE_ID: {
                long id = RideContract.Rides.getId(uri);
                return builder.table(RideDbHelper.RideTable.TABLE_NAME)
                        .where(RideContract.Rides._ID + " = ?", new String[]{String.valueOf(id)});
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }
}
