/*
 * Receives location settings results from an RxJava stream, casts each to LocationSettingsResult
 * and hands it to OneTapActivity.onLocationSettingsResult, which decides how to react.
 */
package br.com.bravono.ride.call;

import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.functions.Consumer;

final class SettingsResultConsumer implements Consumer {

    private final OneTapActivity activity;

    private SettingsResultConsumer(OneTapActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(OneTapActivity activity) {
        return new SettingsResultConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        activity.onLocationSettingsResult((LocationSettingsResult) object);
    }
}
