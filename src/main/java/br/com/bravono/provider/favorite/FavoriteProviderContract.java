package br.com.bravono.provider.favorite;

import android.net.Uri;

/**
 * {@link FavoriteContract} under the name the favorite screens import (their own package has a FavoriteContract).
 */
public final class FavoriteProviderContract {

    private FavoriteProviderContract() {
    }

    public static final class Favorites {

        public static final Uri CONTENT_URI = FavoriteContract.Favorites.CONTENT_URI;

        private Favorites() {
        }

        public static Uri buildUri(long id) {
            return FavoriteContract.Favorites.buildUri(id);
        }
    }

    public interface FavoriteProjection extends FavoriteContract.FavoriteProjection {
    }
}
