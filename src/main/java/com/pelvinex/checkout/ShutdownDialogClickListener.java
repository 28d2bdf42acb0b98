/*
 * OK-button handler for the shutdown alert built by ShutdownDialogRunnable; a click ends checkout
 * through the runnable's owner with result code 4.
 */
package com.pelvinex.checkout;

import android.content.DialogInterface;

final class ShutdownDialogClickListener implements
        DialogInterface.OnClickListener {

    private ShutdownDialogRunnable runnable;

    ShutdownDialogClickListener(ShutdownDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.owner.purchaseFailed(4);
    }

}
