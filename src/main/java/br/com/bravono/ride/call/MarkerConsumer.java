/*
 * Pairs a NearestMarkerFinder with CallTaxiActivity. When a stream emits a Marker, the activity's
 * onNearestMarkerFound receives both the finder given at creation and the marker, cast from the
 * untyped emission.
 */
package br.com.bravono.ride.call;

import br.com.bravono.location.NearestMarkerFinder;

import io.reactivex.functions.Consumer;

final class MarkerConsumer implements Consumer {

    private final CallTaxiActivity activity;

    /**
     * Captured once at creation and passed back unchanged with every marker.
     */
    private final NearestMarkerFinder location;

    private MarkerConsumer(CallTaxiActivity activity, NearestMarkerFinder location) {
        this.activity = activity;
        this.location = location;
    }

    public static Consumer create(CallTaxiActivity activity, NearestMarkerFinder location) {
        return new MarkerConsumer(activity, location);
    }

    @Override
    public void accept(Object object) throws Exception {
        activity.onNearestMarkerFound(location, (com.google.android.gms.maps.model.Marker) object);
    }
}
