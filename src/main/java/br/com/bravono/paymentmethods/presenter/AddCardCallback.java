/*
 * Routes cards reloaded after a successful card deletion to the presenter's
 * CardDeleteCallback.onCardsAdded, which hides the loading dialog and shows the list.
 */
package br.com.bravono.paymentmethods.presenter;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.CreditCardLoader;

import java.util.List;

final class AddCardCallback implements CreditCardLoader.OnCardsLoadedListener {

    private final PaymentMethodsPresenter.CardDeleteCallback listener;

    private AddCardCallback(PaymentMethodsPresenter.CardDeleteCallback listener) {
        this.listener = listener;
    }

    public static CreditCardLoader.OnCardsLoadedListener create(PaymentMethodsPresenter.CardDeleteCallback listener) {
        return new AddCardCallback(listener);
    }

    @Override
    public void onCardsLoaded(List<CreditCardRecord> localCards) {
        listener.onCardsAdded(localCards);
    }
}
