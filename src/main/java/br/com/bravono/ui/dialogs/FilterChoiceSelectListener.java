/*
 * Relays each row tap of the single-choice filter list to FilterChoiceDialog.onChoiceChanged,
 * where which is the index of the tapped row.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class FilterChoiceSelectListener implements DialogInterface.OnClickListener {

    private final FilterChoiceDialog dialog;

    private FilterChoiceSelectListener(FilterChoiceDialog dialog) {

        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(FilterChoiceDialog dialog) {

        return new FilterChoiceSelectListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.dialog.onChoiceChanged(dialog, which);
    }
}
