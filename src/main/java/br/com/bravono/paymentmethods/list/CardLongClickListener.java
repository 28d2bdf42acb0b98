/*
 * Forwards a long press on a card row to the payment-methods activity, passing parent, view,
 * position and id through unchanged. The activity's boolean result tells the list whether the
 * press was consumed.
 */
package br.com.bravono.paymentmethods.list;

import android.view.View;
import android.widget.AdapterView;

final class CardLongClickListener implements AdapterView.OnItemLongClickListener {

    private final PaymentMethodsListActivity activity;

    private CardLongClickListener(PaymentMethodsListActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemLongClickListener create(PaymentMethodsListActivity activity) {
        return new CardLongClickListener(activity);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return activity.onCardLongClick(parent, view, position, id);
    }
}
