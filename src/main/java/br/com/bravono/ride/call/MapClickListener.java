/*
 * Google Maps click listener that forwards the tapped LatLng to CallTaxiActivity.onMapClick
 * unchanged. The static create method returns it typed as the maps interface, so the concrete
 * class stays package-private.
 */
package br.com.bravono.ride.call;

import com.google.android.gms.maps.model.LatLng;

final class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {

    private final CallTaxiActivity activity;

    private MapClickListener(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static com.google.android.gms.maps.GoogleMap.OnMapClickListener create(CallTaxiActivity activity) {
        return new MapClickListener(activity);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.onMapClick(latLng);
    }

}
