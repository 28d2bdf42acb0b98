/*
 * Runnable that asks RideStatusFragment to refresh its status message when run; it holds nothing
 * but the fragment reference.
 */
package br.com.bravono.ride.request.status;

final class RideStatusRunnable implements Runnable {
    private final RideStatusFragment fragment;

    private RideStatusRunnable(RideStatusFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(RideStatusFragment fragment) {
        return new RideStatusRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.refreshStatusMessage();
    }
}
