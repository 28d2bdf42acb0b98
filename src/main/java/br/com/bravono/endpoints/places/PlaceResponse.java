/*
 * Turns the API's answer for one place into the app's Place. parseBody reads a 200 body as a
 * Place2 through ParserUtil and converts it with toPlace, which AutocompleteResponse also uses for
 * each place in a list. The response counts as a success only when the base check passes and a
 * place came out. Any other status leaves the place null.
 */
package br.com.bravono.endpoints.places;

import android.location.Location;
import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.search.places.Place2;
import br.com.bravono.models.Place;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;

/**
 * One place by its id.
 */
public class PlaceResponse extends ApiResponse {

    private Place place;

    public Place getPlace() {
        return place;
    }

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        // On any non-200 status nothing is parsed, so place stays null and isSuccess answers
        // false.
        if (getStatusCode() == HttpURLConnection.HTTP_OK) {
            Place2 found = ParserUtil.fromJson(body, Place2.class);
            if (found != null) {
                place = toPlace(found);
            }
        }
    }

    @Override
    public boolean isSuccess() {
        // A 200 reply whose body yields no place still counts as a failure.
        return super.isSuccess() && place != null;
    }

    /** The search API's place as the app's Place; its link is the id getPlace takes (the picker hands on the note). */
    static Place toPlace(Place2 found) {
        Place place = new Place();
        place.id = found.link;
        place.name = found.name;
        place.type = found.type;
        place.note = found.link;
        // The timestamp field receives the place's distance.
        place.timestamp = found.distance;
        if (found.address != null) {
            place.street = found.address.street;
            place.number = found.address.number;
            place.neighborhood = found.address.neighborhood;
            // The neighborhood is copied into both neighborhood and district.
            place.district = found.address.neighborhood;
            place.city = found.address.city;
            place.state = found.address.state;
            place.country = found.address.country;
        }
        // Without a location in the reply, place.location is left unset.
        if (found.location != null) {
            // The Location is given the provider name "places".
            place.location = new Location("places");
            place.location.setLatitude(found.location.latitude);
            place.location.setLongitude(found.location.longitude);
        }
        return place;
    }
}
