package br.com.bravono.ride.call;

import android.location.Location;

import io.reactivex.b.d;

/**
 * Delivers each location fix to the activity. Any item that is not a Location fails the cast.
 */
final class LocationConsumer implements d {

    private final OneTapActivity activity;

    private LocationConsumer(OneTapActivity activity) {
        this.activity = activity;
    }

    public static d create(OneTapActivity activity) {
        return new LocationConsumer(activity);
    }

    @Override
    public void a(Object object) throws Exception {
        activity.onLocationReceived((Location) object);
    }
}
