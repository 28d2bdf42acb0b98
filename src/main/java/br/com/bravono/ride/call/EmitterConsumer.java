/*
 * Serves as the source of an RxJava Observable. On every subscription it hands that subscription's
 * emitter to CallTaxiActivity.emitConnectivity, which then decides what to emit, so each
 * subscriber gets its own emitter.
 */
package br.com.bravono.ride.call;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EmitterConsumer implements ObservableOnSubscribe {

    private final CallTaxiActivity activity;

    private EmitterConsumer(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static ObservableOnSubscribe create(CallTaxiActivity activity) {
        return new EmitterConsumer(activity);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        activity.emitConnectivity(emitter);
    }
}
