/*
 * Turns the saved-cards response into CreditCard models. The body is read as a bare JSON array of
 * card entries, and those entries are mapped through CreditCardMapper.
 */
package br.com.bravono.endpoints.payment;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.FailureResponseException;
import br.com.bravono.endpoints.payment.json.CreditCardsPayload;
import br.com.bravono.mappers.CreditCardMapper;
import br.com.bravono.models.CreditCard;
import br.com.bravono.utils.core.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CardListResponse extends ApiResponse {

	/**
	 * Starts empty so that isSuccess can test it without a null check; it stays empty on a non-200
	 * status or a blank body.
	 */
	public List<CreditCard> cards = new ArrayList<>();

	@Override
	protected void parseBody(@Nullable final String body) throws Exception {
		if (getStatusCode() != HttpURLConnection.HTTP_OK) {
			// Any non-200 status is recorded as a FailureResponseException that carries that
			// status code.
			setError(new FailureResponseException(getStatusCode()));
		} else if (!StringUtils.isBlank(body)) {
			Type type = new TypeToken<List<CreditCardsPayload.CreditCardJson>>() {
			}.getType();
			List<CreditCardsPayload.CreditCardJson> creditCards = new Gson().fromJson(body, type);
			this.cards = new CreditCardMapper().toCreditCards(creditCards);
		}
	}

	@Override
	public boolean isSuccess() {
		// Success needs both a 200 status and at least one card, so a 200 with an empty list still
		// counts as failure.
		return getStatusCode() == HttpURLConnection.HTTP_OK && !cards.isEmpty();
	}
}
