/*
 * Runnable that AreaLoadDialog posts to its timeout handler. Running it calls the dialog's
 * onTimeout, which dismisses the dialog and reports the area unavailable.
 */
package br.com.bravono.ui.dialogs;

final class TimeoutForwarder implements Runnable {

    private final AreaLoadDialog target;

    private TimeoutForwarder(AreaLoadDialog target) {
        this.target = target;
    }

    public static Runnable create(AreaLoadDialog target) {
        return new TimeoutForwarder(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void run() {
        target.onTimeout();
    }
}
