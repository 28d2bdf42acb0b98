/*
 * Carries the month, year and load callback of one history request, so the untyped API response
 * can be handed back to RideHistoryLoader together with the parameters that produced it.
 */
package br.com.bravono.history.data;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.RideHistoryResponse;

final class HistoryResponseHandler implements ResponseCallback {

  private final RideHistoryLoader loader;
  private final String month;
  private final String year;
  private final RideHistoryLoader.LoadCallback callback;

  private HistoryResponseHandler(RideHistoryLoader loader, String month, String year, RideHistoryLoader.LoadCallback callback) {
    this.loader = loader;
    this.month = month;
    this.year = year;
    this.callback = callback;
  }

  public static ResponseCallback create(RideHistoryLoader loader, String month, String year, RideHistoryLoader.LoadCallback callback) {
    return new HistoryResponseHandler(loader, month, year, callback);
  }

  @Override
  public void onResponse(ApiResponse response) {
    // Casts the response to RideHistoryResponse; any other response type throws ClassCastException
    // here.
    loader.onRidesResponse(month, year, callback, (RideHistoryResponse)response);
  }
}
