package br.com.bravono.endpoints.places;

import android.support.annotation.Nullable;

import br.com.bravono.endpoints.search.places.Place2;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;

/**
 * The places a search answers: a JSON array of places, each turned into the app's Place.
 */
public class AutocompleteResponse extends PlacesResponse {

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == HttpURLConnection.HTTP_OK) {
            Place2[] found = ParserUtil.fromJson(body, Place2[].class);
            if (found != null) {
                for (Place2 place : found) {
                    places.add(PlaceResponse.toPlace(place));
                }
            }
        }
    }
}
