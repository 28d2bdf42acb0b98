/*
 * Turns a raw ApiResponse from the fare endpoint into a FareListener call. The response is cast to
 * FareEstimateResponse, and its estimates list is passed on only when the response reports
 * success.
 */
package br.com.bravono.ride.request;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.fare.FareEstimateResponse;

final class FareCallbackAdapter implements ResponseCallback {
  private final RideContract.Presenter.FareListener callback;

  private FareCallbackAdapter(RideContract.Presenter.FareListener callback) {
    this.callback = callback;
  }

  public static ResponseCallback create(RideContract.Presenter.FareListener callback) {
    return new FareCallbackAdapter(callback);
  }

  @Override public void onResponse(ApiResponse response) {
    // The cast assumes the endpoint always delivers a FareEstimateResponse; any other type throws
    // ClassCastException.
    FareEstimateResponse fares = ((FareEstimateResponse) response);
    // On a failed response the listener is not called at all.
    if (fares.isSuccess()) {
      this.callback.onFaresReady(fares.estimates);
    }
  }
}
