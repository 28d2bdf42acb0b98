/*
 * Relays a dialog's positive button click to ConfirmDialogFragment.onPositiveClicked, passing the
 * DialogInterface and button id unchanged. The constructor is private, so instances come only from
 * create.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class PositiveClickRelay implements DialogInterface.OnClickListener {

    private final ConfirmDialogFragment listener;

    private PositiveClickRelay(ConfirmDialogFragment listener) {

        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(ConfirmDialogFragment listener) {

        return new PositiveClickRelay(listener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        listener.onPositiveClicked(dialog, which);
    }
}
