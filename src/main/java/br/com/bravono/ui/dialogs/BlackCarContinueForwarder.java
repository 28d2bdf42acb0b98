/*
 * Turns a button click on a BlackCarDialog into a call to that dialog's package-private
 * onContinueClicked. Each create call returns a new forwarder bound to one dialog.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class BlackCarContinueForwarder implements DialogInterface.OnClickListener {

    private final BlackCarDialog target;

    private BlackCarContinueForwarder(BlackCarDialog target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(BlackCarDialog target) {
        return new BlackCarContinueForwarder(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button id are passed through unchanged.
        target.onContinueClicked(dialog, which);
    }
}
