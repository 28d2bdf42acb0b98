/*
 * Moves a map position toward target over 3 seconds, timed from construction and eased by the
 * given interpolator. Each interpolate call computes the point for the current time and stores the
 * eased fraction, which shouldUpdate then checks.
 */
package br.com.bravono.utils;

import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

public class MarkerAnimator {
  private static final int DURATION_MS = 3000;

  private Interpolator interpolator;
  private LatLng target;
  private float interpolatedFraction;
  private long startTime;

  public MarkerAnimator(Interpolator interpolator, LatLng target) {
    this.interpolator = interpolator;
    this.target = target;
    this.startTime = System.currentTimeMillis();
  }

  public LatLng interpolate(LatLng endPosition) {
    long elapsedTime = System.currentTimeMillis() - startTime;
    // The time fraction is not clamped, so after 3000 ms the interpolator receives values above 1.
    interpolatedFraction = interpolator.getInterpolation((float) elapsedTime / DURATION_MS);
    // Fraction 0 returns the argument, 1 returns target, and 0.5 the point halfway between them.
    double lng = interpolatedFraction * target.longitude + (1 - interpolatedFraction) * endPosition.longitude;
    double lat = interpolatedFraction * target.latitude + (1 - interpolatedFraction) * endPosition.latitude;
    return new LatLng(lat, lng);
  }

  /**
   * False once the last stored fraction reached 1, or once currentPosition is within 1e-7 degrees
   * of target on both axes.
   */
  public boolean shouldUpdate(LatLng currentPosition) {
    return interpolatedFraction < 1.0 &&
        (Math.abs(target.latitude - currentPosition.latitude) > 0.0000001 ||
        Math.abs(target.longitude - currentPosition.longitude) > 0.0000001);
  }

}
