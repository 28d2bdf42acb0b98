/*
 * Turns the positive button click of a ConfirmDialogFragment2 into a call to its package-private
 * onPositiveClicked. Each create call returns a new forwarder bound to one dialog.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class PositiveClickForwarder implements DialogInterface.OnClickListener {

    private final ConfirmDialogFragment2 target;

    private PositiveClickForwarder(ConfirmDialogFragment2 target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(ConfirmDialogFragment2 target) {
        return new PositiveClickForwarder(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is passed along because the target dismisses it before notifying its
        // listener.
        target.onPositiveClicked(dialog, which);
    }
}
