/*
 * Forwards the OK click of the filter list to FilterChoiceDialog.onFilterConfirmed, together with
 * the values array captured at creation. The dialog uses that array to map its saved index back to
 * a FilterValue.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

import br.com.bravono.models.FilterValue;

final class FilterChoiceConfirmListener implements DialogInterface.OnClickListener {

    private final FilterChoiceDialog dialog;
    private final FilterValue[] values;

    private FilterChoiceConfirmListener(FilterChoiceDialog dialog, FilterValue[] values) {

        this.dialog = dialog;
        this.values = values;
    }

    public static DialogInterface.OnClickListener create(FilterChoiceDialog dialog, FilterValue[] values) {

        return new FilterChoiceConfirmListener(dialog, values);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.dialog.onFilterConfirmed(values, dialog, which);
    }
}
