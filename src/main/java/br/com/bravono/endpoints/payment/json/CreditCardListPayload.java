/*
 * Gson model of a card-list body; it converts the "credit_cards" entries into CreditCardRecord
 * rows and keeps their order.
 */
package br.com.bravono.endpoints.payment.json;

import br.com.bravono.db.CreditCardRecord;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreditCardListPayload {

	@SerializedName("credit_cards")
	private List<CreditCardItem> cards;

	public List<CreditCardRecord> toRecords(){
		// Sized to the entry count; a body without "credit_cards" leaves cards null, so
		// cards.size() throws here.
		List<CreditCardRecord> records = new ArrayList<>(cards.size());
		for (CreditCardItem creditCardDto : cards){
			records.add(creditCardDto.toRecord());
		}
		return records;
	}
}
