package br.com.bravono.ride.call;

import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.b.d;

/**
 * Bound to OneTapActivity, not CallTaxiActivity. Items that are not settings results fail the
 * cast.
 */
final class SettingsResultConsumer implements d {

    private final OneTapActivity activity;

    private SettingsResultConsumer(OneTapActivity activity) {
        this.activity = activity;
    }

    public static d create(OneTapActivity activity) {
        return new SettingsResultConsumer(activity);
    }

    @Override
    public void a(Object object) throws Exception {
        activity.onLocationSettingsResult((LocationSettingsResult) object);
    }
}
