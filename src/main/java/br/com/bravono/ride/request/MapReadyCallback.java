/*
 * Forwards the asynchronous map-ready event to RideActivity.setupMap, passing the delivered
 * GoogleMap together with the load callback captured at creation.
 */
package br.com.bravono.ride.request;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

final class MapReadyCallback implements OnMapReadyCallback {
  private final RideActivity activity;
  private final GoogleMap.OnMapLoadedCallback callback;

  private MapReadyCallback(RideActivity activity, GoogleMap.OnMapLoadedCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public static OnMapReadyCallback create(RideActivity activity, GoogleMap.OnMapLoadedCallback callback) {
    return new MapReadyCallback(activity, callback);
  }

  @Override public void onMapReady(GoogleMap map) {
    // Argument order is callback first, then map.
    activity.setupMap(callback, map);
  }
}
