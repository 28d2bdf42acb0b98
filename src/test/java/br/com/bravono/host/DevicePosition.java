package br.com.bravono.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import br.com.bravono.location.LocationTrackingService;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The device's position for the start runner, since the host has no GPS (-Dstart.location=lat,lng).
 * A fresh fix goes to the providers the app reads: Android's LocationManager (GPS, network and fused
 * providers: their last known location and their listeners) and, as Play services' fused provider
 * would once location is permitted, the older version's LocationTrackingService.
 */
final class DevicePosition {

  private static final String[] PROVIDERS = {
      LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

  private final double latitude;
  private final double longitude;
  private boolean enabled;

  private DevicePosition(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /** The position the property gives ("lat,lng"), or null when it gives none. */
  static DevicePosition fromProperty(String value) {
    if (value == null || value.trim().isEmpty()) {
      return null;
    }
    String[] parts = value.split(",");
    return new DevicePosition(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
  }

  /** Hands a fix taken now to every provider and to the tracking service (null: not bound). */
  void deliver(Context app, LocationTrackingService tracking) {
    ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    if (!enabled) {
      enabled = true;
      locations.setLocationEnabled(true);
      for (String provider : PROVIDERS) {
        locations.setProviderEnabled(provider, true);
      }
    }
    for (String provider : PROVIDERS) {
      locations.simulateLocation(fix(provider));
    }
    if (tracking != null && (permitted(app, Manifest.permission.ACCESS_FINE_LOCATION)
        || permitted(app, Manifest.permission.ACCESS_COARSE_LOCATION))) {
      tracking.onLocationChanged(fix(LocationManager.FUSED_PROVIDER));
    }
  }

  @Override
  public String toString() {
    return latitude + "," + longitude;
  }

  private Location fix(String provider) {
    Location fix = new Location(provider);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setAccuracy(10);
    fix.setTime(System.currentTimeMillis());
    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    return fix;
  }

  private static boolean permitted(Context app, String permission) {
    return app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
