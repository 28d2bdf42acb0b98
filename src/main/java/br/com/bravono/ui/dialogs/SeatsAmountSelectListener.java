/*
 * Relays a seat count picked in SeatsAmountAdapter to SeatsAmountDialog.onSeatsChosen, which
 * closes the sheet and reports the count. The private constructor leaves create as the only entry
 * point.
 */
package br.com.bravono.ui.dialogs;

import br.com.bravono.ui.adapters.SeatsAmountAdapter;

final class SeatsAmountSelectListener implements SeatsAmountAdapter.OnSeatsSelectedListener {

    private final SeatsAmountDialog dialog;

    private SeatsAmountSelectListener(SeatsAmountDialog dialog) {

        this.dialog = dialog;
    }

    public static SeatsAmountAdapter.OnSeatsSelectedListener create(SeatsAmountDialog dialog) {

        return new SeatsAmountSelectListener(dialog);
    }

    @Override
    public void onSeatsSelected(int seatsAmount) {

        dialog.onSeatsChosen(seatsAmount);
    }
}
