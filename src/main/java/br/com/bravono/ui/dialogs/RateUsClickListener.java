/*
 * Forwards a click on the Rate dialog's positive button, with its dialog and button id, to
 * onRateUsClicked of the RateDialogFragment passed to create.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class RateUsClickListener implements DialogInterface.OnClickListener {
    private final RateDialogFragment owner;

    private RateUsClickListener(RateDialogFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(RateDialogFragment owner) {
        return new RateUsClickListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onRateUsClicked(dialog, which);
    }
}
