package br.com.bravono.ride.request;

import com.google.android.gms.maps.GoogleMap;

/**
 * On a(), hands the callback given at creation to activity.onMapFinished and does nothing else.
 */
final class CameraIdleCallback implements GoogleMap.c_2 {
  private final RideActivity activity;
  private final GoogleMap.c_2 callback;

  private CameraIdleCallback(RideActivity activity, GoogleMap.c_2 callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public static GoogleMap.c_2 create(RideActivity activity, GoogleMap.c_2 callback) {
    return new CameraIdleCallback(activity, callback);
  }

  @Override public void a() {
    activity.onMapFinished(callback);
  }
}
