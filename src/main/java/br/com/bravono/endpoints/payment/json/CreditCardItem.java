/*
 * Gson model of one entry in the "credit_cards" list, which CreditCardListPayload converts into a
 * CreditCardRecord.
 */
package br.com.bravono.endpoints.payment.json;

import br.com.bravono.db.CreditCardRecord;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class CreditCardItem {

	@SerializedName("id")
	private String id;

	@SerializedName("cc_flag")
	private String flag;

	@SerializedName("cc_number")
	private String number;

	@SerializedName("cc_name")
	private String name;

	@SerializedName("image")
	private String image;

	@SerializedName("favorite")
	private boolean favorite;

	/**
	 * Uppercases the flag with the device's default locale, so "visa" becomes "VISA"; a null flag
	 * throws NullPointerException.
	 */
	public CreditCardRecord toRecord(){
		String cardFlag = flag.toUpperCase(Locale.getDefault());
		return CreditCardRecord.create(id,name,cardFlag,number,image,favorite);
	}
}
