package br.com.bravono.endpoints.geocode;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiEndpoint;
import br.com.bravono.endpoints.places.RouteApi;

/**
 * Looks up places for a location
 */
public class AddressLookup extends ApiEndpoint {

    private RouteApi routeApi = new RouteApi();

    public AddressLookup() {
        super(EasyApp.getInstance());
    }

    /**
     * The callback receives each lookup through CallbackAdapter: onResult, whose result may have
     * no places, or onError for a failed one.
     */
    public void lookupAddress(double latitude, double longitude, AddressLookupCallback callback) {
        routeApi.searchByLocation(latitude, longitude, CallbackAdapter.wrap(callback));
    }

    public interface AddressLookupCallback {
        void onResult(GeocodeResult geocodeResult);
        void onError(Throwable error);
    }
}
