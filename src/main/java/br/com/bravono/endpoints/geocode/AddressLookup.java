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
     * The callback receives only successful lookups, through CallbackAdapter.
     */
    public void lookupAddress(double latitude, double longitude, AddressLookupCallback callback) {
        routeApi.searchByLocation(latitude, longitude, CallbackAdapter.wrap(callback));
    }

    /**
     * onError is part of the contract, but CallbackAdapter never calls it.
     */
    public interface AddressLookupCallback {
        void onResult(GeocodeResult geocodeResult);
        void onError(Throwable error);
    }
}
