/*
 * Bridges the endpoint's generic ResponseCallback to a CardCallback. On success it forwards the
 * card list and the selected card, and on failure only the status code. Instances come from
 * create.
 */
package br.com.bravono.paymentmethods;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.payment.CreditCardResponse;

/**
 * Adapter to adapt the callback of the endpoint to the callback of presenter
 */
final class CardCallbackAdapter implements ResponseCallback {
    private final CardRepositoryImpl.CardCallback callback;

    private CardCallbackAdapter(CardRepositoryImpl.CardCallback callback) {
        this.callback = callback;
    }

    public static ResponseCallback create(CardRepositoryImpl.CardCallback callback) {
        return new CardCallbackAdapter(callback);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The cast assumes this endpoint delivers only CreditCardResponse objects; any other
        // ApiResponse type would throw ClassCastException.
        CreditCardResponse response = (CreditCardResponse) apiResponse;
        if (response.isSuccess()) {
            callback.onSuccess(response.cards, response.selectedCard);
        } else {
            callback.onError(response.getStatusCode());
        }
    }
}
