/*
 * Waits for the view tree's layout and then asks RideActivity to add the pin marker. It uses the
 * location and driverArrived flag captured when the listener was created.
 */
package br.com.bravono.ride.request;

import android.view.ViewTreeObserver;

import com.google.android.gms.maps.model.LatLng;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final RideActivity activity;
  private final boolean driverArrived;
  private final LatLng location;

  private LayoutListener(RideActivity activity, boolean driverArrived, LatLng location) {
    this.activity = activity;
    this.driverArrived = driverArrived;
    this.location = location;
  }

  public static ViewTreeObserver.OnGlobalLayoutListener create(RideActivity activity, boolean driverArrived, LatLng location) {
    return new LayoutListener(activity, driverArrived, location);
  }

  /**
   * Nothing in this class unregisters the listener, so each layout pass it receives calls
   * addPinMarker again with the same values.
   */
  @Override public void onGlobalLayout() {
    activity.addPinMarker(driverArrived, location);
  }
}
