package br.com.bravono.history.data;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.RideHistoryResponse;

/**
 * Forwards the ride history response to RideHistoryLoader with the values it was created with.
 */
final class HistoryResponseHandler implements ResponseCallback {

  private final RideHistoryLoader loader;
  private final String startDate;
  private final String endDate;
  private final RideHistoryLoader.LoadCallback callback;

  private HistoryResponseHandler(RideHistoryLoader loader, String startDate, String endDate, RideHistoryLoader.LoadCallback callback) {
    this.loader = loader;
    // loadRides passes month and year here, in that order, despite these field names.
    this.startDate = startDate;
    this.endDate = endDate;
    this.callback = callback;
  }

  public static ResponseCallback create(RideHistoryLoader loader, String startDate, String endDate, RideHistoryLoader.LoadCallback callback) {
    return new HistoryResponseHandler(loader, startDate, endDate, callback);
  }

  @Override
  public void onResponse(ApiResponse response) {
    // The cast assumes the endpoint always answers with a RideHistoryResponse; any other type
    // throws ClassCastException.
    loader.onRidesResponse(startDate, endDate, callback, (RideHistoryResponse)response);
  }
}
