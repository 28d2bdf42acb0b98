/*
 * Passes cards loaded by onRefresh, after a card was added, to PaymentMethodsPresenter.showCards,
 * which hands them to the view.
 */
package br.com.bravono.paymentmethods.presenter;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.CreditCardLoader;

import java.util.List;

final class LoadCardsCallback implements CreditCardLoader.OnCardsLoadedListener {

    private final PaymentMethodsPresenter presenter;

    private LoadCardsCallback(PaymentMethodsPresenter presenter) {
        this.presenter = presenter;
    }

    public static CreditCardLoader.OnCardsLoadedListener create(PaymentMethodsPresenter presenter) {
        return new LoadCardsCallback(presenter);
    }

    @Override
    public void onCardsLoaded(List<CreditCardRecord> cards) {
        presenter.showCards(cards);
    }
}
