package br.com.bravono.managers;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.RideStatusResponse;

final class RideUpdateListener implements ResponseCallback {

    private final RideManager owner;

    private RideUpdateListener(RideManager owner) {
        this.owner = owner;
    }

    public static ResponseCallback create(RideManager owner) {
        return new RideUpdateListener(owner);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The response must be a RideStatusResponse. Any other type throws ClassCastException here
        // instead of reaching the owner.
        owner.onRideStatusResponse((RideStatusResponse) response);
    }
}
