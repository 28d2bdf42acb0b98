/*
 * Finishes the second step of FavoriteRepositoryImpl.saveFavoriteRemote, the re-add that follows
 * the delete. On success it replaces the whole local favorites table with the list the server
 * returned, so the local copy mirrors the server. In every case the caller's SyncCallback hears
 * the outcome through onSyncResult.
 */
package br.com.bravono.favorite;

import android.content.ContentResolver;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.FavoritesResponse;
import br.com.bravono.models.Favorite;
import br.com.bravono.provider.favorite.FavoriteProviderContract;

final class FavoriteReplaceListener implements ResponseCallback {

    private final ContentResolver resolver;
    private final FavoriteRepositoryImpl.SyncCallback callback;

    private FavoriteReplaceListener(ContentResolver resolver, FavoriteRepositoryImpl.SyncCallback callback) {
        this.resolver = resolver;
        this.callback = callback;
    }

    public static ResponseCallback create(ContentResolver resolver, FavoriteRepositoryImpl.SyncCallback callback) {
        return new FavoriteReplaceListener(resolver, callback);
    }

    @Override
    public void onResponse(ApiResponse response) {
        FavoritesResponse favoritesResponse = ((FavoritesResponse) response);
        if (favoritesResponse.isSuccess()) {
            // The delete runs before the insert so the new list never mixes with stale rows.
            // Between the two calls, an observer may briefly see an empty table.
            resolver.delete(FavoriteProviderContract.Favorites.CONTENT_URI, null, null);
            resolver.bulkInsert(FavoriteProviderContract.Favorites.CONTENT_URI,
                    Favorite.toContentValuesArray(favoritesResponse.favorites));
        }
        // Also called on failure, with false, so the caller always learns that the chain has
        // ended.
        callback.onSyncResult(favoritesResponse.isSuccess());
    }
}
