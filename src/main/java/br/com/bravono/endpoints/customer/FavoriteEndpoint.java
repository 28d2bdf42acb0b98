/*
 * Adds a saved address for the customer and deletes one by id. Both calls parse the server's reply
 * into a FavoritesResponse. Coordinates and address parts go as form parameters with bracketed
 * names nested under address.
 */
package br.com.bravono.endpoints.customer;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.TaxiApiEndpoint;
import br.com.bravono.models.Favorite;

public class FavoriteEndpoint extends TaxiApiEndpoint {

    public void addFavorite(Favorite favorite, ResponseCallback<FavoritesResponse> callback) {
        // Bracketed keys such as address[location[lat]] nest the values under address and
        // location; coordinates are turned into text with String.valueOf, e.g. -23.5 becomes
        // "-23.5".
        newRequest("/customer/favorites")
                .addParam("address[location[lat]]", String.valueOf(favorite.latitude))
                .addParam("address[location[lng]]", String.valueOf(favorite.longitude))
                .addParam("name", favorite.name)
                .addParam("geohash", favorite.geohash)
                .addParam("address[street]", favorite.street)
                .addParam("address[number]", favorite.number)
                .addParam("address[reference]", favorite.reference)
                .addParam("address[neighborhood]", favorite.neighborhood)
                .addParam("address[number]", favorite.number)
                .addParam("address[city]", favorite.city)
                .addParam("address[state]", favorite.state)
                .addParam("address[country]", favorite.country)
                .addParam("type", favorite.type)
                .post(new FavoritesResponse(), callback);
    }

    public void deleteFavorite(long id, ResponseCallback<FavoritesResponse> callback) {
        // The numeric id is appended to the path, e.g. id 42 gives "/customer/favorites/42".
        newRequest("/customer/favorites/" + id)
                .delete(new FavoritesResponse(), callback);
    }
}
