/*
 * Forwards a click on the Rate dialog's neutral button, with its dialog and button id, to
 * onRemindLaterClicked of the RateDialogFragment passed to create.
 */
package br.com.bravono.ui.dialogs;

import android.content.DialogInterface;

final class RemindLaterClickListener implements DialogInterface.OnClickListener {
    private final RateDialogFragment owner;

    private RemindLaterClickListener(RateDialogFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(RateDialogFragment owner) {
        return new RemindLaterClickListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onRemindLaterClicked(dialog, which);
    }
}
