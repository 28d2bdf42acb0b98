package br.com.bravono.endpoints.payment;

import android.support.annotation.Nullable;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoint.ApiRequest;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;
import br.com.bravono.endpoints.AppEndpoint;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.CreditCard;

import java.util.Locale;
import java.util.Map;

public class CreditCardEndpoint extends AppEndpoint {

	/**
	 * Creates a payment with the given credit card.
	 *
	 * @param card     the credit card
	 * @param metadata additional request parameters
	 */
	public void createPayment(
			final CreditCard card, @Nullable final Map<String, String> metadata,
			final ResponseCallback<CreditCardResponse> callback) {
		// Card fields are sent as given; the flag is lowercased with locale-neutral rules.
		ApiRequest request = newRequest("/payment/create")
				.addParam("cardnumber", card.number)
				.addParam("cvv", card.cvv)
				.addParam("expire", card.expireDate)
				.addParam("adyenencrypted", card.toEncryptedPayload())
				.addParam("preauth", "0")
				.addParam("cardname", card.name)
				.addParam("flag", card.flag.toString().toLowerCase(Locale.ROOT));

		// Metadata is added after the card fields; null metadata adds nothing.
		if (metadata != null) {
			for (Map.Entry<String, String> param : metadata.entrySet()) {
				request.addParam(param.getKey(), param.getValue());
			}
		}

		// area_code is sent only when an area is currently set.
		Area area = AreaManager.getInstance().getArea();
		if (area != null) {
			request.addParam("area_code", area.code);
		}

		// Passing the card makes it the selectedCard unless the reply names another card.
		request.post(new CreditCardResponse(card), callback);
	}

	/**
	 * Sets the credit card as the user's favorite card.
	 *
	 * @param card the credit card
	 */
	public void setFavoriteCard(CreditCardRecord card, ResponseCallback<StringResponse> callback) {
		// Marks the card as favorite with a PUT; the reply goes to the callback as a string
		// response.
		newRequest("/customer/favorite-card")
				.addParam("card_id", card.cardId)
				.put(null, callback);
	}

	/**
	 * Remove the credit card from user's saved cards.
	 *
	 * @param card the credit card
	 */
	public void removeCard(CreditCardRecord card, ResponseCallback<CardRecordListResponse> callback) {
		// The reply is parsed into stored card records, not CreditCard models.
		newRequest("/payment/remove")
				.addParam("card_id", card.cardId)
				.post(new CardRecordListResponse(), callback);
	}

	/**
	 * Lists the user's saved credit cards.
	 */
	public void listCards(final ResponseCallback<CardListResponse> callback) {
		newRequest("/payment/listcards")
				.get(new CardListResponse(), callback);
	}

	/**
	 * Registers a card from Visa Checkout data; the reply is parsed like a created payment.
	 */
	public void addVisaCheckoutCard(
			final String encryptedData, final String encryptionKey, final String visaTransactionId,
			final String advertisingId, final ResponseCallback<CreditCardResponse> callback) {
		newRequest("/visa-checkout/credit-card")
				.addParam("data", encryptedData)
				.addParam("key", encryptionKey)
				.addParam("transaction_id", visaTransactionId)
				.addParam("advertising_id", advertisingId)
				.post(new CreditCardResponse(), callback);
	}
}
