/*
 * Turns a card endpoint response into SaveCallback calls. Success passes the returned card list,
 * with the selected card as the added card. Failure passes the response's status code.
 */
package br.com.bravono.addcreditcard;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.payment.CreditCardResponse;

final class SaveResponseAdapter implements ResponseCallback {

    private final AddCardModel.SaveCallback callback;

    private SaveResponseAdapter(AddCardModel.SaveCallback callback) {
        this.callback = callback;
    }

    public static ResponseCallback create(AddCardModel.SaveCallback callback) {
        return new SaveResponseAdapter(callback);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        CreditCardResponse response = (CreditCardResponse) apiResponse;
        if (response.isSuccess()) {
            callback.onSuccess(response.cards, response.selectedCard);
        } else {
            callback.onError(response.getStatusCode());
        }
    }

}
