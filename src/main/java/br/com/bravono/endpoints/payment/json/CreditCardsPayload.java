/*
 * Gson model of a card operation body: the card list, the id of the chosen card, and that card's
 * name.
 */
package br.com.bravono.endpoints.payment.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditCardsPayload {

	@SerializedName("credit_cards")
	public List<CreditCardJson> creditCards;

	@SerializedName("card_id")
	public String cardId;

	@SerializedName("cardname")
	public String cardName;

	public static class CreditCardJson {

		/**
		 * This id is read from the key "_id", not from "id" as CreditCardItem and CreditCardDto
		 * read it.
		 */
		@SerializedName("_id")
		public String id;

		@SerializedName("cc_number")
		public String number;

		@SerializedName("cc_flag")
		public String flag;

		@SerializedName("cc_name")
		public String name;

		@SerializedName("image")
		public String image;

		@SerializedName("favorite")
		public boolean favorite;
	}
}
