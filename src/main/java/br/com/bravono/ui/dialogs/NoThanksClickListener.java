/*
 * Forwards a click on the Rate dialog's negative button, with its dialog and button id, to
 * onNoThanksClicked of the RateDialogFragment passed to create.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class NoThanksClickListener implements DialogInterface.OnClickListener {
    private final RateDialogFragment owner;

    private NoThanksClickListener(RateDialogFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(RateDialogFragment owner) {
        return new NoThanksClickListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onNoThanksClicked(dialog, which);
    }
}
