/*
 * Completes the delete started by FavoriteRepositoryImpl.findFavorite. Once the server confirms,
 * it removes the favorite's row, keyed by its rowId, from the local provider. It uses the resolver
 * captured when the request was made. A failed response leaves the local row in place and is
 * reported to no one.
 */
package br.com.bravono.favorite;

import android.content.ContentResolver;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.FavoritesResponse;
import br.com.bravono.models.Favorite;
import br.com.bravono.provider.favorite.FavoriteProviderContract;

final class FavoriteDeleteByNameListener implements ResponseCallback {

    private final ContentResolver resolver;
    private final Favorite favorite;

    private FavoriteDeleteByNameListener(ContentResolver resolver, Favorite favorite) {
        this.resolver = resolver;
        this.favorite = favorite;
    }

    public static ResponseCallback create(ContentResolver resolver, Favorite favorite) {
        return new FavoriteDeleteByNameListener(resolver, favorite);
    }

    @Override
    public void onResponse(ApiResponse response) {
        FavoritesResponse favoritesResponse = ((FavoritesResponse) response);
        if (favoritesResponse.isSuccess()) {
            // Uses the same rowId the remote delete was sent with, so the local and remote
            // removals target the same favorite.
            resolver.delete(FavoriteProviderContract.Favorites.buildUri(favorite.rowId), null, null);
        }
    }
}
