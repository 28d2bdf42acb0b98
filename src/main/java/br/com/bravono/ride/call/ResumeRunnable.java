/*
 * Wraps CallTaxiActivity.recenterMap in a Runnable so the call can be handed to anything that runs
 * Runnables. The activity reference is held until the runnable runs or is dropped.
 */
package br.com.bravono.ride.call;

/**
 * Defers recenterMap until something executes this runnable.
 */
final class ResumeRunnable implements Runnable {

    private final CallTaxiActivity activity;

    private ResumeRunnable(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(CallTaxiActivity activity) {
        return new ResumeRunnable(activity);
    }

    @Override
    public void run() {
        activity.recenterMap();
    }
}
