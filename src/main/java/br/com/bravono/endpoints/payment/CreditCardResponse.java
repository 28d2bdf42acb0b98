/*
 * Parses the card list returned after a card operation and picks out the card the server names by
 * card_id. The card passed to the constructor seeds selectedCard, and it stays in place when the
 * status is not 200 or no listed card matches.
 */
package br.com.bravono.endpoints.payment;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.payment.json.CreditCardsPayload;
import br.com.bravono.mappers.CreditCardMapper;
import br.com.bravono.models.CreditCard;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CreditCardResponse extends ApiResponse {

	public CreditCard selectedCard;

	public List<CreditCard> cards = new ArrayList<>();

	public CreditCardResponse() {
	}

	public CreditCardResponse(final CreditCard selectedCard) {
		this.selectedCard = selectedCard;
	}

	@Override
	protected void parseBody(@Nullable final String body) throws Exception {
		if (getStatusCode() == HttpURLConnection.HTTP_OK) {
			CreditCardsPayload payload = ParserUtil.fromJson(body, CreditCardsPayload.class);
			this.cards = new CreditCardMapper().toCreditCards(payload.creditCards);
			for (CreditCard card : cards) {
				// Compares the payload's card_id with each mapped card's id; the first match
				// replaces selectedCard and stops the loop.
				if (payload.cardId.equals(card.id)) {
					this.selectedCard = card;
					break;
				}
			}
		}
	}

	@Override
	public boolean isSuccess() {
		// Also requires a non-empty card list, so a 200 with no cards reports failure.
		return super.isSuccess() && !cards.isEmpty();
	}
}
