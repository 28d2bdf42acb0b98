/*
 * Adapter bound to one RideManager that casts each response to CancelReasonsResponse and passes it
 * to onCancelResponse; instances come only from create.
 */
package br.com.bravono.managers;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.CancelReasonsResponse;

final class RideStatusCallback implements ResponseCallback {

    private final RideManager manager;

    private RideStatusCallback(RideManager manager) {
        this.manager = manager;
    }

    public static ResponseCallback create(RideManager manager) {
        return new RideStatusCallback(manager);
    }

    @Override
    public void onResponse(ApiResponse response) {
        manager.onCancelResponse((CancelReasonsResponse) response);
    }
}
