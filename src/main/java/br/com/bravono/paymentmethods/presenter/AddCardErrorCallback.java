/*
 * Routes cards reloaded after a failed card deletion to the presenter's
 * CardDeleteCallback.onCardsAddFailed, which hides the loading dialog and shows the list as
 * loaded.
 */
package br.com.bravono.paymentmethods.presenter;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.CreditCardLoader;

import java.util.List;

final class AddCardErrorCallback implements CreditCardLoader.OnCardsLoadedListener {

    private final PaymentMethodsPresenter.CardDeleteCallback listener;

    private AddCardErrorCallback(PaymentMethodsPresenter.CardDeleteCallback listener) {
        this.listener = listener;
    }

    public static CreditCardLoader.OnCardsLoadedListener create(PaymentMethodsPresenter.CardDeleteCallback listener) {
        return new AddCardErrorCallback(listener);
    }

    @Override
    public void onCardsLoaded(List<CreditCardRecord> localCards) {
        listener.onCardsAddFailed(localCards);
    }
}
