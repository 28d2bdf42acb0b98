package br.com.bravono.endpoints.driverconnect;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;

public class NearbyDriversEndpoint extends AppEndpoint {

    /**
     * Requests the nearby drivers from a given location
     *
     * @param latitude    Latitude from which the nearby drivers will be searched
     * @param longitude   Longitude from which the nearby drivers will be searched
     * @param callback Callback to listen the request result
     */
    public void requestNearbyDrivers(double latitude, double longitude, ResponseCallback<NearbyDriversResponse> callback) {
        // The response type is NearbyDriversResponse.
        newRequest("/driver/nearby")
                .addParam("latitude", latitude)
                .addParam("longitude", longitude)
                .get(new NearbyDriversResponse(), callback);
    }
}
