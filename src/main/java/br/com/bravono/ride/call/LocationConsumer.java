/*
 * Receives location values from an RxJava stream, casts each to android.location.Location and
 * passes it to OneTapActivity.onLocationReceived, making one call per emitted item.
 */
package br.com.bravono.ride.call;

import android.location.Location;

import io.reactivex.functions.Consumer;

final class LocationConsumer implements Consumer {

    private final OneTapActivity activity;

    private LocationConsumer(OneTapActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OneTapActivity activity) {
        return new LocationConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        activity.onLocationReceived((Location) object);
    }
}
