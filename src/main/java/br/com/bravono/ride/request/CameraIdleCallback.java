/*
 * Turns the map's loaded event into a call back into RideActivity. When the map finishes loading,
 * onMapLoaded passes the wrapped callback to activity.onMapFinished.
 */
package br.com.bravono.ride.request;

import com.google.android.gms.maps.GoogleMap;

final class CameraIdleCallback implements GoogleMap.OnMapLoadedCallback {
  private final RideActivity activity;
  private final GoogleMap.OnMapLoadedCallback callback;

  private CameraIdleCallback(RideActivity activity, GoogleMap.OnMapLoadedCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public static GoogleMap.OnMapLoadedCallback create(RideActivity activity, GoogleMap.OnMapLoadedCallback callback) {
    return new CameraIdleCallback(activity, callback);
  }

  @Override public void onMapLoaded() {
    // The stored callback is passed on unchanged, so the activity chooses when to run it.
    activity.onMapFinished(callback);
  }
}
