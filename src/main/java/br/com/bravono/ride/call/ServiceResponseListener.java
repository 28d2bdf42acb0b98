/*
 * Maps a generic API response onto ServiceCallback. A successful FareEstimateResponse hands its
 * estimates to onFareEstimates, and any other outcome calls onError, so exactly one method fires
 * per response.
 */
package br.com.bravono.ride.call;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.fare.FareEstimateResponse;

final class ServiceResponseListener implements ResponseCallback {

    private final RemoteServiceRequester.ServiceCallback callback;

    private ServiceResponseListener(RemoteServiceRequester.ServiceCallback callback) {
        this.callback = callback;
    }

    public static ResponseCallback create(RemoteServiceRequester.ServiceCallback callback) {
        return new ServiceResponseListener(callback);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The response must be a FareEstimateResponse, because another type throws
        // ClassCastException before any callback runs.
        FareEstimateResponse fareResponse = (FareEstimateResponse) response;

        if (fareResponse.isSuccess()) {
            callback.onFareEstimates(fareResponse.estimates);
        } else {
            callback.onError();
        }
    }
}
