/*
 * Parses a 200 reply holding a JSON array of favorite entries into Favorite models, keeping their
 * order.
 */
package br.com.bravono.endpoints.customer;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.customer.model.FavoriteResponse;
import br.com.bravono.models.Favorite;
import br.com.bravono.utils.core.ParserUtil;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoritesResponse extends ApiResponse {
    /**
     * Starts empty, so callers get an empty list rather than null for a non-200 response or an
     * empty array.
     */
    public List<Favorite> favorites = new ArrayList<>();

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {

            // The anonymous TypeToken subclass captures the generic List<FavoriteResponse> type,
            // which a class literal cannot express.
            final Type listType = new TypeToken<List<FavoriteResponse>>() {}.getType();

            List<FavoriteResponse> raw = (List<FavoriteResponse>) ParserUtil.fromJson(body, listType);

            // A null or empty array returns early and leaves favorites empty. With no isSuccess
            // override, success comes from the base class alone.
            if (raw == null || raw.size() == 0)
                return;

            for (FavoriteResponse item : raw) {
                Favorite fav = new Favorite(item);
                favorites.add(fav);
            }
        }
    }
}
