/*
 * Wraps an autocomplete reply as a geocoding result carrying its places and, where set, an
 * address; it parses no body of its own.
 */
package br.com.bravono.endpoints.geocode;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.places.AutocompleteResponse;
import br.com.bravono.models.Address;
import br.com.bravono.models.Place;

import java.util.List;

public class GeocodeResult  extends ApiResponse {

    public Address address;

    public List<Place> places;

    public boolean hasPlaces(){
        return places != null && !places.isEmpty();
    }

    public boolean hasAddress(){
        return address != null;
    }

    public GeocodeResult(AutocompleteResponse autocompleteResponse) {
        this.places = autocompleteResponse.places;
    }

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
    }

    /**
     * Ignores the inherited success rule, so any address or at least one place counts as success.
     */
    @Override
    public boolean isSuccess() {
        return hasAddress() || hasPlaces();
    }
}
