/*
 * Defines the public names for the favorites provider: its authority, the base and table URIs, the
 * MIME types returned by getType, the column names and a default projection. FavoriteDbHelper
 * builds its table from these column constants, and FavoriteProvider matches URIs under AUTHORITY.
 * Renaming a constant here therefore changes both the stored schema and the URIs the provider
 * accepts.
 */
package br.com.bravono.provider.favorite;

import android.net.Uri;
import android.provider.BaseColumns;

public final class FavoriteContract {

    /**
     * The authority of the favorites content provider.
     */
    public static final String AUTHORITY = "br.com.bravono.favorite";

    /**
     * The base content:// style URL of the provider
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * This is the single path segment under the authority. FavoriteProvider's matcher registers
     * the same literal "favorites", so the two must agree.
     */
    private static final String PATH_FAVORITES = "favorites";

    /**
     * Implements BaseColumns and FavoriteColumns so that callers reach _ID and every column name
     * through Favorites alone.
     */
    public static class Favorites implements BaseColumns, FavoriteColumns {

        /**
         * The mime type of a directory of items.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.bravono.favorite.favorite";

        /**
         * The mime type of a single item.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.bravono.favorite.favorite";

        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = FavoriteContract.CONTENT_URI.buildUpon().appendPath(PATH_FAVORITES).build();

        private Favorites() {

        }

        public static Uri buildUri(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /**
         * Reads segment index 1 of the path: for .../favorites/7 the segments are "favorites" and
         * "7", giving 7. A URI without a second segment throws IndexOutOfBoundsException, and a
         * non-numeric one throws NumberFormatException.
         */
        public static long getId(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(1));
        }
    }


    interface FavoriteColumns {
        String COLUMN_NAME = "name";
        String COLUMN_STREET = "street";
        String COLUMN_NEIGHBORHOOD = "neighborhood";
        String COLUMN_CITY = "city";
        String COLUMN_STATE = "state";
        String COLUMN_NUMBER = "number";
        String COLUMN_REFERENCE = "reference";
        String COLUMN_GEOHASH = "geohash";
        String COLUMN_LATITUDE = "latitude";
        String COLUMN_LONGITUDE = "longitude";
        String COLUMN_COUNTRY = "country";
        String COLUMN_TYPE = "type";
    }

    public interface FavoriteProjection {

        /**
         * Cursors queried with this array return columns in this order, not in the table's
         * creation order. For example, index 3 is number here, while in the table it follows
         * street.
         */
        String[] DEFAULT_PROJECTION = new String[]{
                BaseColumns._ID,
                FavoriteColumns.COLUMN_NAME,
                FavoriteColumns.COLUMN_STREET,
                FavoriteColumns.COLUMN_NUMBER,
                FavoriteColumns.COLUMN_NEIGHBORHOOD,
                FavoriteColumns.COLUMN_CITY,
                FavoriteColumns.COLUMN_COUNTRY,
                FavoriteColumns.COLUMN_REFERENCE,
                FavoriteColumns.COLUMN_GEOHASH,
                FavoriteColumns.COLUMN_STATE,
                FavoriteColumns.COLUMN_LATITUDE,
                FavoriteColumns.COLUMN_LONGITUDE,
                FavoriteColumns.COLUMN_TYPE
        };

        int VERSION = 1;
    }
}
