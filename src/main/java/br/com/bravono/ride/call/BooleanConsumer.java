/*
 * Adapts an RxJava Consumer to CallTaxiActivity. Each value it receives is cast to Boolean and
 * passed to onConnectivityResult, and a non-Boolean value throws ClassCastException inside accept.
 */
package br.com.bravono.ride.call;

import io.reactivex.functions.Consumer;

final class BooleanConsumer implements Consumer {

    private final CallTaxiActivity activity;

    private BooleanConsumer(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(CallTaxiActivity activity) {
        return new BooleanConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        activity.onConnectivityResult((Boolean) object);
    }
}
