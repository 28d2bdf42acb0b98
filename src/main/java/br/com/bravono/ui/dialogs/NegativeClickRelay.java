/*
 * Relays a dialog's negative button click to ConfirmDialogFragment.onNegativeClicked, passing the
 * DialogInterface and button id unchanged. The constructor is private, so instances come only from
 * create.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class NegativeClickRelay implements DialogInterface.OnClickListener {

    private final ConfirmDialogFragment listener;

    private NegativeClickRelay(ConfirmDialogFragment listener) {

        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(ConfirmDialogFragment listener) {

        return new NegativeClickRelay(listener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        listener.onNegativeClicked(dialog, which);
    }
}
