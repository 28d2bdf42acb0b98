package br.com.bravono.ride.call;

import io.reactivex.d_2;
import io.reactivex.e_2;

/**
 * Gives the activity the emitter itself, so emission is driven from there rather than here.
 */
final class EmitterConsumer implements e_2 {

    private final CallTaxiActivity activity;

    private EmitterConsumer(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static e_2 create(CallTaxiActivity activity) {
        return new EmitterConsumer(activity);
    }

    @Override
    public void a(d_2 emitter) throws Exception {
        activity.handleEmitter(emitter);
    }
}
