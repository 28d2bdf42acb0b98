/*
 * Handles the server's answer to a delete-by-id request. On success it removes the row with the
 * same id from the local favorites provider and posts a FavoriteDeletedEvent on the default
 * EventBus so subscribers can refresh. On failure nothing changes locally and no event is sent.
 */
package br.com.bravono.favorite;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.FavoritesResponse;
import br.com.bravono.events.FavoriteDeletedEvent;
import br.com.bravono.provider.favorite.FavoriteProviderContract;

import de.greenrobot.event.EventBus;

final class FavoriteDeleteByIdListener implements ResponseCallback {

    private final long id;

    private FavoriteDeleteByIdListener(long id) {
        this.id = id;
    }

    /**
     * Each request gets its own instance because the listener holds the id it must delete locally.
     */
    public static ResponseCallback create(long id) {
        return new FavoriteDeleteByIdListener(id);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Assumes the endpoint answers with a FavoritesResponse; any other response type fails
        // this cast.
        FavoritesResponse favoritesResponse = ((FavoritesResponse) response);
        if (favoritesResponse.isSuccess()) {
            EasyApp.getInstance().getContentResolver().delete(FavoriteProviderContract.Favorites.buildUri(id), null, null);
            EventBus.getDefault().post(new FavoriteDeletedEvent());
        }
    }
}
