package br.com.bravono.ride.call;

import io.reactivex.b.d;

final class BooleanConsumer implements d {

    private final CallTaxiActivity activity;

    private BooleanConsumer(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static d create(CallTaxiActivity activity) {
        return new BooleanConsumer(activity);
    }

    @Override
    public void a(Object object) throws Exception {
        // Any item that is not a Boolean fails the cast with ClassCastException.
        activity.handleBoolean((Boolean) object);
    }
}
