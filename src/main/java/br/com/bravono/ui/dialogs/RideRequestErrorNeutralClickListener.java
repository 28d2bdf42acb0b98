/*
 * Relays the error dialog's neutral button click to RideRequestErrorDialog.onNeutralClick, passing
 * the DialogInterface and button id through unchanged. Instances come only from create.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class RideRequestErrorNeutralClickListener implements DialogInterface.OnClickListener {

    private final RideRequestErrorDialog dialog;

    private RideRequestErrorNeutralClickListener(RideRequestErrorDialog dialog) {

        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(RideRequestErrorDialog dialog) {

        return new RideRequestErrorNeutralClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.dialog.onNeutralClick(dialog, which);
    }
}
