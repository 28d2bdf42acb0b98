/*
 * RxJava Consumer that casts each received value to Throwable and reports it through
 * CallTaxiActivity.onLocationLookupError, which suits it to the error slot of a subscribe call.
 */
package br.com.bravono.ride.call;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    private final CallTaxiActivity activity;

    private ErrorConsumer(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(CallTaxiActivity activity) {
        return new ErrorConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        activity.onLocationLookupError((Throwable) object);
    }
}
