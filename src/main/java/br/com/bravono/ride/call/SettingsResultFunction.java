/*
 * RxJava Function that turns a location settings check into the next step. Given a
 * LocationSettingsResult, it calls OneTapActivity.requestLocationUpdates with the provider and
 * LocationRequest captured at creation, and whatever that method returns becomes the value the
 * stream continues with. Location updates are therefore requested only after a settings result has
 * arrived.
 */
package br.com.bravono.ride.call;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.functions.Function;

final class SettingsResultFunction implements Function {

    private final OneTapActivity activity;

    private final pl.charmas.android.reactivelocation2.ReactiveLocationProvider locationClient;

    private final LocationRequest request;

    private SettingsResultFunction(OneTapActivity activity, pl.charmas.android.reactivelocation2.ReactiveLocationProvider locationClient,
                                   LocationRequest request) {
        this.activity = activity;
        this.locationClient = locationClient;
        this.request = request;
    }

    public static Function create(OneTapActivity activity, pl.charmas.android.reactivelocation2.ReactiveLocationProvider locationClient,
                           LocationRequest request) {
        return new SettingsResultFunction(activity, locationClient, request);
    }

    @Override
    public Object apply(Object object) throws Exception {
        return activity.requestLocationUpdates(locationClient, request,
                (LocationSettingsResult) object);
    }
}
