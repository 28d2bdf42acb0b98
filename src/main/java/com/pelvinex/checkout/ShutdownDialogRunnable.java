/*
 * Runnable that VisaActivity.shutdownTheSdk posts to the UI thread; it shows an error alert whose
 * single OK button ends checkout through ShutdownDialogClickListener. owner supplies the
 * background flag and receives the failure call. activity is used as the dialog's context.
 */
package com.pelvinex.checkout;

import android.app.AlertDialog;

final class ShutdownDialogRunnable
        implements Runnable {
    final VisaActivity owner;
    private VisaActivity activity;

    ShutdownDialogRunnable(VisaActivity visaActivity, VisaActivity activity) {
        this.owner = visaActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        // When activity is null or owner is in the background, no dialog is shown, and so no
        // failure result comes from this path.
        if ((activity == null)
                || owner.mIsActivityInBackground) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(
                activity)
                .setTitle(
                        activity.getResources().getString(
                                R.string.vco_common_error_somethingWentWrongTitle))
                .setMessage(
                        activity.getResources().getString(
                                R.string.vco_common_error_internalErrorCausedSdkExit))
                .setPositiveButton(
                        activity.getResources().getString(
                                R.string.vco_common_btn_okay),
                        new ShutdownDialogClickListener(this))
                .show();
    }
}
