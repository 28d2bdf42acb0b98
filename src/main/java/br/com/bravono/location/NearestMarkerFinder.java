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
        // Takes the first marker within range that is closer than the current minimum
        Marker marker = null;
        // Map iteration order decides which marker is tried first, and the loop stops at the first
        // improvement.
        for (Marker currentMarker : markers.keySet()) {
            LatLng location = markers.get(currentMarker);
            if (updateIfCloser(location)) {
                marker = currentMarker;
                break;
            }
        }

        // The remembered marker is checked against the minimum just set. If it does not beat it,
        // this call's pick replaces it, which may be null.
        if (nearestMarker != null && updateIfCloser(nearestMarker.getPosition())) {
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
