/*
 * Routes a tap on the surge dialog's cancel view to SurgePriceDialog.onCancelClicked, passing the
 * tapped view along. Instances are built only through create.
 */
package br.com.bravono.ui.dialogs;

import android.view.View;

final class SurgeCancelClickListener implements View.OnClickListener {

    private final SurgePriceDialog dialog;

    private SurgeCancelClickListener(SurgePriceDialog dialog) {

        this.dialog = dialog;
    }

    public static View.OnClickListener create(SurgePriceDialog dialog) {

        return new SurgeCancelClickListener(dialog);
    }

    @Override
    public void onClick(View v) {

        dialog.onCancelClicked(v);
    }
}
