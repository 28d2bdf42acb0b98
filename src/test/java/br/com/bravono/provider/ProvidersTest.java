/*
 * Uses the application's ContentResolver to reach the favorites and rides providers through their
 * content URIs. The tests check insert, query by id, the row count projection, delete, the item
 * MIME type, and the refusal of an unknown path. Robolectric runs EasyApp as the application, so
 * the providers declared for it are available.
 */
package br.com.bravono.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import br.com.bravono.EasyApp;
import br.com.bravono.provider.favorite.FavoriteContract.Favorites;
import br.com.bravono.provider.ride.RideContract;
import br.com.bravono.provider.ride.RideContract.Rides;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two providers, reached through their manifest authorities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EasyApp.class)
public class ProvidersTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void favoriteInsertedIsQueriedByIdAndCounted() {
        ContentValues values = new ContentValues();
        values.put(Favorites.COLUMN_NAME, "Home");
        values.put(Favorites.COLUMN_GEOHASH, "6gkzwgjzn820");
        // insert returns the new row's URI, and getId reads the row id back from it.
        Uri uri = resolver.insert(Favorites.CONTENT_URI, values);
        long id = Favorites.getId(uri);

        try (Cursor c = resolver.query(Favorites.buildUri(id), new String[]{Favorites.COLUMN_NAME}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Home", c.getString(0));
        }
        // A projection of _COUNT asks for the number of rows instead of the rows themselves. It is
        // 1 after the single insert.
        try (Cursor c = resolver.query(Favorites.CONTENT_URI, new String[]{Favorites._COUNT}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        // Deleting the same URI twice: the first call removes one row, and the second finds none
        // and returns 0.
        assertEquals(1, resolver.delete(uri, null, null));
        assertEquals(0, resolver.delete(uri, null, null));
    }

    @Test
    public void rideProviderAnswersAndRejectsUnknownPaths() {
        ContentValues values = new ContentValues();
        values.put(Rides.COLUMN_RIDE_ID, "r-1");
        Uri uri = resolver.insert(Rides.CONTENT_URI, values);
        try (Cursor c = resolver.query(Rides.CONTENT_URI, new String[]{Rides.COLUMN_RIDE_ID}, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        // getType on a single row's URI gives the item type, not the directory type.
        assertEquals(Rides.CONTENT_ITEM_TYPE, resolver.getType(uri));
        try {
            // A path appended to the contract's base URI that the provider does not match must
            // throw UnsupportedOperationException. If the query returns instead, the
            // AssertionError fails the test.
            resolver.query(RideContract.CONTENT_URI.buildUpon().appendPath("other").build(), null, null, null, null);
            throw new AssertionError("an unknown path is refused");
        } catch (UnsupportedOperationException expected) {
            // UriMatcher.NO_MATCH
        }
    }
}
