package br.com.bravono.managers;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.CancelReasonsResponse;

final class RideChatListener implements ResponseCallback {

    private final RideManager owner;

    private RideChatListener(RideManager owner) {
        this.owner = owner;
    }

    public static ResponseCallback create(RideManager owner) {
        return new RideChatListener(owner);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The response must be a CancelReasonsResponse. Any other type throws ClassCastException
        // here instead of reaching the owner.
        owner.onCancelResponse((CancelReasonsResponse) response);
    }
}
