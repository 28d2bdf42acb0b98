/*
 * Single shared listener that routes a rate dialog's chosen option to the static
 * CallTaxiActivity.onRateOptionSelected. It holds no activity reference, so one instance can serve
 * every dialog.
 */
package br.com.bravono.ride.call;

import br.com.bravono.ui.dialogs.RateDialogFragment;

final class RateOptionListener implements RateDialogFragment.OnRateOptionListener {

    private static final RateOptionListener INSTANCE = new RateOptionListener();

    private RateOptionListener() {
    }

    public static RateDialogFragment.OnRateOptionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onOptionSelected(RateDialogFragment.Option option) {
        CallTaxiActivity.onRateOptionSelected(option);
    }
}
