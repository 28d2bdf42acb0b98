/*
 * Adapter that casts a ride request response to RideRequestCallback and forwards it to its
 * RideManager's onCallTaxiResponse; any other response type throws ClassCastException.
 */
package br.com.bravono.managers;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.request.RideRequestCallback;

final class RideResponseCallback implements ResponseCallback {

    private final RideManager manager;

    private RideResponseCallback(RideManager manager) {
        this.manager = manager;
    }

    public static ResponseCallback create(RideManager manager) {
        return new RideResponseCallback(manager);
    }

    @Override
    public void onResponse(ApiResponse response) {
        manager.onCallTaxiResponse((RideRequestCallback) response);
    }
}
