package br.com.bravono.ride.call;

import io.reactivex.b.d;

/**
 * Routes each received error to the activity's location lookup error handler.
 */
final class ErrorConsumer implements d {

    private final CallTaxiActivity activity;

    private ErrorConsumer(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static d create(CallTaxiActivity activity) {
        return new ErrorConsumer(activity);
    }

    @Override
    public void a(Object object) throws Exception {
        // Any item that is not a Throwable fails the cast.
        activity.onLocationLookupError((Throwable) object);
    }
}
