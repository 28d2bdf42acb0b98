/*
 * Relays the error dialog's positive button click to RideRequestErrorDialog.onPositiveClick,
 * passing the DialogInterface and button id through unchanged. Instances come only from create.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class RideRequestErrorPositiveClickListener implements DialogInterface.OnClickListener {

    private final RideRequestErrorDialog dialog;

    private RideRequestErrorPositiveClickListener(RideRequestErrorDialog dialog) {

        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(RideRequestErrorDialog dialog) {

        return new RideRequestErrorPositiveClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.dialog.onPositiveClick(dialog, which);
    }
}
