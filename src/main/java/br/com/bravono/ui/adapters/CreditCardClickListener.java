/*
 * Click listener that ties one CreditCardRecord to a CreditCardAdapter and, when clicked, passes
 * that record and the clicked view to the adapter's onRemoveClick. Because the constructor is
 * private, instances come only from the static create factory.
 */
package br.com.bravono.ui.adapters;

import android.view.View;

import br.com.bravono.db.CreditCardRecord;

final class CreditCardClickListener implements View.OnClickListener {

    private final CreditCardAdapter adapter;
    private final CreditCardRecord record;

    private CreditCardClickListener(
            final CreditCardAdapter adapter,
            final CreditCardRecord record) {

        this.adapter = adapter;
        this.record = record;
    }

    public static View.OnClickListener create(
            final CreditCardAdapter adapter,
            final CreditCardRecord record) {

        return new CreditCardClickListener(adapter, record);
    }

    @Override
    public void onClick(final View view) {
        adapter.onRemoveClick(record, view);
    }
}
