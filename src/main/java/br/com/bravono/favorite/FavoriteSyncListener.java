/*
 * Applies the server's favorites list after an add. On a successful response it deletes every
 * local favorite row and bulk-inserts the returned list, leaving the provider as a copy of the
 * server's data. It keeps no per-request data, so one shared instance serves every add sent
 * through FavoriteRepositoryImpl.saveFavorite.
 */
package br.com.bravono.favorite;

import android.content.ContentResolver;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.FavoritesResponse;
import br.com.bravono.models.Favorite;
import br.com.bravono.provider.favorite.FavoriteProviderContract;

final class FavoriteSyncListener implements ResponseCallback {

    private final static FavoriteSyncListener INSTANCE = new FavoriteSyncListener();

    private FavoriteSyncListener() {  }

    public static ResponseCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResponse(ApiResponse response) {
        FavoritesResponse favoritesResponse = ((FavoritesResponse) response);
        // A failed response leaves the local table untouched and is reported to no one.
        if (favoritesResponse.isSuccess()) {
            ContentResolver resolver = EasyApp.getInstance().getContentResolver();
            resolver.delete(FavoriteProviderContract.Favorites.CONTENT_URI, null, null);
            resolver.bulkInsert(FavoriteProviderContract.Favorites.CONTENT_URI,
                    Favorite.toContentValuesArray(favoritesResponse.favorites));

        }
    }
}
