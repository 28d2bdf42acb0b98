/*
 * Passes cards loaded during onStart to PaymentMethodsPresenter.showCardsFromCache, which shows
 * them through the view just as showCards does.
 */
package br.com.bravono.paymentmethods.presenter;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.CreditCardLoader;

import java.util.List;

final class ReloadCardsCallback implements CreditCardLoader.OnCardsLoadedListener {

    private final PaymentMethodsPresenter presenter;

    private ReloadCardsCallback(PaymentMethodsPresenter presenter) {
        this.presenter = presenter;
    }

    public static CreditCardLoader.OnCardsLoadedListener create(PaymentMethodsPresenter presenter) {
        return new ReloadCardsCallback(presenter);
    }

    @Override
    public void onCardsLoaded(List<CreditCardRecord> cards) {
        presenter.showCardsFromCache(cards);
    }
}
