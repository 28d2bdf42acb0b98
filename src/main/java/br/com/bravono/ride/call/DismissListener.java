/*
 * Bridges a dialog's dismiss event to CallTaxiActivity.onErrorDialogDismissed and passes the
 * dialog along. The listener keeps a strong reference to the activity for as long as the dialog
 * holds the listener.
 */
package br.com.bravono.ride.call;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    private final CallTaxiActivity activity;

    private DismissListener(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(CallTaxiActivity activity) {
        return new DismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onErrorDialogDismissed(dialog);
    }
}
