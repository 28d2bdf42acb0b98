/*
 * Forwards a dialog's dismiss event to a ConfirmDialogFragment's onDialogDismissed, passing the
 * dismissed DialogInterface along. The constructor is private, so create is the only way to build
 * one.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class DismissRelay implements DialogInterface.OnDismissListener {

    private final ConfirmDialogFragment listener;

    private DismissRelay(ConfirmDialogFragment listener) {

        this.listener = listener;
    }

    public static DialogInterface.OnDismissListener create(ConfirmDialogFragment listener) {

        return new DismissRelay(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        listener.onDialogDismissed(dialog);
    }
}
