package br.com.bravono.managers;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.RideResponse;

/**
 * The response must be a RideResponse. Any other type throws ClassCastException in the cast before
 * RideManager sees it.
 */
final class RideStatusListener implements ResponseCallback {

    private final RideManager owner;

    private RideStatusListener(RideManager owner) {
        this.owner = owner;
    }

    public static ResponseCallback create(RideManager owner) {
        return new RideStatusListener(owner);
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.onRideResponse((RideResponse) response);
    }
}
