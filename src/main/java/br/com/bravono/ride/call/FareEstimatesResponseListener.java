/*
 * Converts a generic API response into one of the two outcomes of FareEstimatesCallback. A
 * successful FareEstimateResponse passes its estimates list to onFareEstimates, and anything else
 * calls onError, so exactly one callback method runs per response.
 */
package br.com.bravono.ride.call;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.fare.FareEstimateResponse;

final class FareEstimatesResponseListener implements ResponseCallback {

    private final RemoteCallDataSource.FareEstimatesCallback callback;

    private FareEstimatesResponseListener(RemoteCallDataSource.FareEstimatesCallback callback) {
        this.callback = callback;
    }

    public static ResponseCallback create(RemoteCallDataSource.FareEstimatesCallback callback) {
        return new FareEstimatesResponseListener(callback);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The cast expects the endpoint to deliver a FareEstimateResponse. Any other type throws
        // ClassCastException before either callback runs.
        FareEstimateResponse fareResponse = (FareEstimateResponse) response;

        if (fareResponse.isSuccess()) {
            callback.onFareEstimates(fareResponse.estimates);
        } else {
            callback.onError();
        }
    }
}
