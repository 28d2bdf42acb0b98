/*
 * Handles the cancel button of the area loading dialog by logging, dismissing the dialog and
 * recording the cancellation with the tracker. One shared stateless instance serves every dialog.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.utils.core.Logger;

final class CancelClickHandler implements DialogInterface.OnClickListener {

    private static final CancelClickHandler INSTANCE = new CancelClickHandler();

    private CancelClickHandler() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger.debug("[Area] Dismissing load area dialog (cancelled)");

        // Dismissing the dialog reaches AreaLoadDialog.onDismiss, which unregisters from the event
        // bus and clears the pending timeout.
        dialog.dismiss();

        EasyTracker.getInstance().trackLoadAreaCanceled();
    }
}
