/*
 * Receives the card records produced by a CreditCardLoader run and hands them to the activity's
 * updateCards, which refills the existing adapter in place.
 */
package br.com.bravono.paymentmethods.list;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.CreditCardLoader;

import java.util.List;

final class CardsLoadedCallback implements CreditCardLoader.OnCardsLoadedListener {

    private final PaymentMethodsListActivity activity;

    private CardsLoadedCallback(PaymentMethodsListActivity activity) {
        this.activity = activity;
    }

    public static CreditCardLoader.OnCardsLoadedListener create(PaymentMethodsListActivity activity) {
        return new CardsLoadedCallback(activity);
    }

    @Override
    public void onCardsLoaded(List<CreditCardRecord> cards) {
        activity.updateCards(cards);
    }
}
