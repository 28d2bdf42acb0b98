package br.com.bravono.endpoints.fare;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;

public class FareEstimateEndpoint extends AppEndpoint {

    /**
     * Sends both ends of the trip (with the "X-ET" session header that every request of a signed-in
     * customer carries) and always sets matrix to true. The parsed
     * FareEstimateResponse goes to the callback.
     */
    public void requestFareEstimate(String areaCode, double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo, ResponseCallback<FareEstimateResponse> callback) {
        //noinspection ConstantConditions
        newRequest("/taximeter/fare-estimate")
                .addParam("area_code", areaCode)
                .addParam("pickup_lat", latitudeFrom)
                .addParam("pickup_lng", longitudeFrom)
                .addParam("destination_lat", latitudeTo)
                .addParam("destination_lng", longitudeTo)
                .addParam("matrix", true)
                .get(new FareEstimateResponse(), callback);
    }

}
