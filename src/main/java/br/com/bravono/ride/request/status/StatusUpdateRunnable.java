/*
 * Deferred call that passes a status code fixed at creation to RideStatusFragment.setStatusMessage
 * when run; the code is a boxed Integer, so null is passed on unchanged.
 */
package br.com.bravono.ride.request.status;

final class StatusUpdateRunnable implements Runnable {
    private final RideStatusFragment fragment;
    private final Integer statusCode;

    private StatusUpdateRunnable(RideStatusFragment fragment, Integer statusCode) {
        this.fragment = fragment;
        this.statusCode = statusCode;
    }

    public static Runnable create(RideStatusFragment fragment, Integer statusCode) {
        return new StatusUpdateRunnable(fragment, statusCode);
    }

    @Override
    public void run() {
        fragment.setStatusMessage(statusCode);
    }
}
