/*
 * Listens for a click on a dialog button. It holds the card record chosen when the options dialog
 * was built and, on click, passes that record, the dialog and the button index to the activity's
 * onDeleteConfirmed.
 */
package br.com.bravono.paymentmethods.list;

import android.content.DialogInterface;

import br.com.bravono.db.CreditCardRecord;

final class DeleteCardClickListener implements DialogInterface.OnClickListener {

    private final PaymentMethodsListActivity activity;
    /**
     * Captured at creation, so the record stays fixed until the user answers the dialog.
     */
    private final CreditCardRecord record;

    private DeleteCardClickListener(PaymentMethodsListActivity activity, CreditCardRecord record) {
        this.activity = activity;
        this.record = record;
    }

    public static DialogInterface.OnClickListener create(PaymentMethodsListActivity activity, CreditCardRecord record) {
        return new DeleteCardClickListener(activity, record);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDeleteConfirmed(record, dialog, which);
    }
}
