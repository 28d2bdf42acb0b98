package br.com.bravono.location;

import android.location.Location;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

/**
 * Keeps the best marker across calls. minDistance only shrinks, so a later call wins only with a
 * marker closer than every earlier one.
 */
public class NearestMarkerFinder {

    private Marker nearestMarker;
    /**
     * Starts at Float.MAX_VALUE so the first marker in range always counts as closer.
     */
    private float minDistance = Float.MAX_VALUE;

    private int maxDistance;
    private LatLng target;

    public NearestMarkerFinder(@NonNull LatLng target, int maxDistance) {
        this.target = target;
        this.maxDistance = maxDistance;
    }

    public Marker findNearest(Map<Marker, LatLng> markers) {
        // Takes the nearest marker within range that is closer than the current minimum
        Marker marker = null;
        // Every marker is tried, and each improvement lowers the minimum for the rest.
        for (Marker currentMarker : markers.keySet()) {
            LatLng location = markers.get(currentMarker);
            if (updateIfCloser(location)) {
                marker = currentMarker;
            }
        }

        // The remembered marker stays unless this call found one closer than the minimum.
        if (nearestMarker != null && marker == null) {
            return nearestMarker;
        } else {
            nearestMarker = marker;
            return nearestMarker;
        }
    }

    public float getMinDistance() {
        return minDistance;
    }

    private boolean updateIfCloser(LatLng location) {
        // distanceBetween writes the distance in meters at index 0 and the initial bearing at
        // index 1.
        float[] distance = new float[2];

        Location.distanceBetween(target.latitude, target.longitude,
                location.latitude, location.longitude, distance);

        // maxDistance is inclusive and the minimum is strict. With maxDistance 500, a marker at
        // 500 m is accepted, and a tie with the minimum keeps the earlier marker.
        boolean isCloser = (distance[0] <= maxDistance && distance[0] < minDistance);
        if (isCloser) {
            minDistance = distance[0];
        }
        return isCloser;
    }
}
