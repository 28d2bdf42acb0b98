/*
 * Turns the negative button click of a ConfirmDialogFragment2 into a call to its package-private
 * onNegativeClicked. Each create call returns a new forwarder bound to one dialog.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class NegativeClickForwarder implements DialogInterface.OnClickListener {

    private final ConfirmDialogFragment2 target;

    private NegativeClickForwarder(ConfirmDialogFragment2 target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(ConfirmDialogFragment2 target) {
        return new NegativeClickForwarder(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is passed along because the target dismisses it before notifying its
        // listener.
        target.onNegativeClicked(dialog, which);
    }
}
