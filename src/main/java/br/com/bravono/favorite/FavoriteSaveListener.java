/*
 * Links the first step of the replace chain back into the repository. When the server answers the
 * delete sent by FavoriteRepositoryImpl.saveFavoriteRemote, this listener forwards the response to
 * saveFavoriteRemoteResult. Along with it go the favorite, resolver and caller callback captured
 * when the request was made. It does no work of its own, so the decision whether to re-add stays
 * in the repository.
 */
package br.com.bravono.favorite;

import android.content.ContentResolver;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.FavoritesResponse;
import br.com.bravono.models.Favorite;

final class FavoriteSaveListener implements ResponseCallback {

    private final FavoriteRepositoryImpl repository;
    private final Favorite favorite;
    private final ContentResolver resolver;
    private final FavoriteRepositoryImpl.SyncCallback callback;

    private FavoriteSaveListener(FavoriteRepositoryImpl repository, Favorite favorite,
                                 ContentResolver resolver, FavoriteRepositoryImpl.SyncCallback callback) {
        this.repository = repository;
        this.favorite = favorite;
        this.resolver = resolver;
        this.callback = callback;
    }

    public static ResponseCallback create(FavoriteRepositoryImpl repository, Favorite favorite,
                                          ContentResolver resolver, FavoriteRepositoryImpl.SyncCallback callback) {
        return new FavoriteSaveListener(repository, favorite, resolver, callback);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Failed responses are forwarded too; the repository checks isSuccess itself.
        repository.saveFavoriteRemoteResult(favorite, resolver, callback, (FavoritesResponse) response);
    }
}
