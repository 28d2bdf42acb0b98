/*
 * Turns a raw ApiResponse from the route API into a RouteListener call. The response is cast to
 * RouteResponse, and its route is delivered only when the response reports success.
 */
package br.com.bravono.ride.request;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.route.RouteResponse;

final class RouteCallbackAdapter implements ResponseCallback {
  private final RideContract.Presenter.RouteListener callback;

  private RouteCallbackAdapter(RideContract.Presenter.RouteListener callback) {
    this.callback = callback;
  }

  public static ResponseCallback create(RideContract.Presenter.RouteListener callback) {
    return new RouteCallbackAdapter(callback);
  }

  @Override public void onResponse(ApiResponse response) {
    // Any other response type throws ClassCastException here.
    RouteResponse route = ((RouteResponse) response);
    // On failure the listener is not called, so the caller gets no route and no error.
    if (route.isSuccess()) {
      this.callback.onRouteReady(route.route);
    }
  }
}
