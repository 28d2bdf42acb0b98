package br.com.bravono.endpoints.places;

import android.net.Uri;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;
import br.com.bravono.endpoints.route.RouteResponse;

/**
 * The places and routes API: places at a location, nearby, by text and by id, and the driving
 * route between two points.
 */
public class RouteApi extends AppEndpoint {

    /** The places at this point, the nearest first. */
    public void searchByLocation(double latitude, double longitude, ResponseCallback callback) {
        newRequest("/places/search")
                .addParam("lat", latitude)
                .addParam("lng", longitude)
                .get(new AutocompleteResponse(), callback);
    }

    /** The places whose name or address holds the text, for a pickup ("origin") or a destination. */
    public void autocomplete(double latitude, double longitude, String query, String type, ResponseCallback callback) {
        newRequest("/places/autocomplete")
                .addParam("lat", latitude)
                .addParam("lng", longitude)
                .addParam("query", query)
                .addParam("type", type)
                .get(new AutocompleteResponse(), callback);
    }

    public void getNearbyPlaces(double latitude, double longitude, ResponseCallback callback) {
        newRequest("/places/nearby")
                .addParam("lat", latitude)
                .addParam("lng", longitude)
                .get(new AutocompleteResponse(), callback);
    }

    public void getPlace(String placeId, ResponseCallback callback) {
        newRequest("/places/" + Uri.encode(placeId))
                .get(new PlaceResponse(), callback);
    }

    public void fetchRoute(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo,
                           ResponseCallback callback) {
        newRequest("/route")
                .addParam("origin_lat", latitudeFrom)
                .addParam("origin_lng", longitudeFrom)
                .addParam("destination_lat", latitudeTo)
                .addParam("destination_lng", longitudeTo)
                .get(new RouteResponse(), callback);
    }
}
