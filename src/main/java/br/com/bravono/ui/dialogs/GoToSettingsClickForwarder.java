/*
 * Turns a button click on a LocationSettingsDialog into a call to its package-private
 * onGoToSettingsClicked. Each create call returns a new forwarder bound to one dialog.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class GoToSettingsClickForwarder implements DialogInterface.OnClickListener {

    private final LocationSettingsDialog target;

    private GoToSettingsClickForwarder(LocationSettingsDialog target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(LocationSettingsDialog target) {
        return new GoToSettingsClickForwarder(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is passed along so the target can dismiss it when settings are unavailable.
        target.onGoToSettingsClicked(dialog, which);
    }
}
