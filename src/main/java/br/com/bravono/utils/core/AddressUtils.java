package br.com.bravono.utils.core;

import android.location.Location;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import br.com.bravono.models.Address;
import br.com.bravono.models.Carpooler;

public final class AddressUtils {

    private AddressUtils() {
    }

    /** True when the address has a position or a street. */
    public static boolean hasData(@Nullable Address address) {
        return address != null
                && ((address.latitude != 0 || address.longitude != 0) || StringUtils.isNotEmpty(address.street));
    }

    /** True when the address has a position other than (0, 0). */
    public static boolean hasLocation(@Nullable Address address) {
        return address != null && (address.latitude != 0 || address.longitude != 0);
    }

    /** A position other than (0, 0). */
    public static boolean isValid(@Nullable LatLng latLng) {
        return latLng != null && (latLng.latitude != 0 || latLng.longitude != 0);
    }

    public static boolean isValidPosition(@Nullable LatLng latLng) {
        return isValid(latLng);
    }

    public static boolean isValidLatLng(@Nullable LatLng latLng) {
        return isValid(latLng);
    }

    /** The address's position, or null when it has none. */
    @Nullable
    public static LatLng toLatLng(@Nullable Address address) {
        return hasLocation(address) ? new LatLng(address.latitude, address.longitude) : null;
    }

    @Nullable
    public static LatLng addressToLatLng(@Nullable Address address) {
        return toLatLng(address);
    }

    @Nullable
    public static LatLng toLatLng(@Nullable Location location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /** True when the fix is accurate to 70 meters (the older home screen's low-accuracy threshold) or better. */
    public static boolean isAccurate(@Nullable Location location) {
        return location != null && location.hasAccuracy() && location.getAccuracy() <= 70;
    }

    public static LatLng getPosition(Carpooler carpooler) {
        return new LatLng(carpooler.latitude, carpooler.longitude);
    }

    /** True when the address lies within the given meters of the point; false when either has no position. */
    public static boolean isWithin(@Nullable LatLng latLng, @Nullable Address address, int meters) {
        if (!isValid(latLng) || !hasLocation(address)) {
            return false;
        }
        float[] distance = new float[1];
        Location.distanceBetween(latLng.latitude, latLng.longitude, address.latitude, address.longitude, distance);
        return distance[0] <= meters;
    }
}
