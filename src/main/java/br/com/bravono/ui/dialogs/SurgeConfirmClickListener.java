/*
 * Routes a tap on the surge dialog's confirm button to SurgePriceDialog.onConfirmClicked, passing
 * the tapped view along. Instances are built only through create.
 */
package br.com.bravono.ui.dialogs;

import android.view.View;

final class SurgeConfirmClickListener implements View.OnClickListener {

    private final SurgePriceDialog dialog;

    private SurgeConfirmClickListener(SurgePriceDialog dialog) {

        this.dialog = dialog;
    }

    public static View.OnClickListener create(SurgePriceDialog dialog) {

        return new SurgeConfirmClickListener(dialog);
    }

    @Override
    public void onClick(View v) {

        dialog.onConfirmClicked(v);
    }
}
