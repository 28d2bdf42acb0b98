/*
 * Sends favorite-card and card-removal requests to the payment endpoint and reports each outcome
 * through a listener interface. Each call builds a new endpoint and needs a non-null card and
 * listener; otherwise it throws InvalidParameterException at once, before any request.
 */
package br.com.bravono.managers;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.payment.CreditCardEndpoint;

import java.security.InvalidParameterException;

public class CreditCardManager {

    public interface CreditCardUpdateListener {
        void onCardUpdated(CreditCardRecord card, CreditCardRecord lastFavorite);
        void onCardUpdateFailed(CreditCardRecord card, CreditCardRecord lastFavorite, int statusCode);
    }

    public interface CreditCardDeleteListener {
        void onCardDeleted(CreditCardRecord card);
        void onCardDeleteFailed(CreditCardRecord card, int statusCode);
    }

    public void updateCard(final CreditCardRecord card, final CreditCardUpdateListener listener) {
        if ((card != null) && (listener != null)) {
            // Read before the request so both outcomes can pass the previous favorite to
            // setFavorite and to the listener.
            final CreditCardRecord lastFavorite = CreditCardRecord.findFavorite();

            new CreditCardEndpoint().setFavoriteCard(card, stringResponse -> {
                if (stringResponse.isSuccess()) {
                    card.setFavorite(lastFavorite, true);
                    listener.onCardUpdated(card, lastFavorite);
                } else {
                    card.setFavorite(lastFavorite, false);
                    listener.onCardUpdateFailed(card, lastFavorite, stringResponse.getStatusCode());
                }
            });
        } else {
            throw new InvalidParameterException();
        }
    }

    public void deleteCard(final CreditCardRecord card, final CreditCardDeleteListener listener) {
        if ((card != null) && (listener != null)) {
            new CreditCardEndpoint().removeCard(card, list -> {
                if (list.isSuccess()) {
                    // On success the local store is replaced with the list the server returns, so
                    // the removed card is gone locally before the listener runs.
                    CreditCardRecord.replaceAll(list.getRecords());
                    listener.onCardDeleted(card);
                } else {
                    listener.onCardDeleteFailed(card, list.getStatusCode());
                }
            });
        } else {
            throw new InvalidParameterException();
        }
    }
}
