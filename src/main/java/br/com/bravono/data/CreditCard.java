/*
 * Holds card details as entered. getCreditCardRecord copies only id, flag name, last digits and
 * holder name into a CreditCardRecord. getAdyenData builds JSON with a UTC generation time, the
 * number, holder, cvc and expiry. It then returns that JSON encrypted by an Encryptor built from
 * pubKey, or "" on any failure.
 */
package br.com.bravono.data;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.Encryptor;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class CreditCard implements Serializable {
	private static final long serialVersionUID = 4308502585201528742L;
	
	public String
		id,
		lastDigits,
		name, // Holder name.
		number, // Credit card number.
		cvv,
		expireDate, // MM/YY format.
		zipCode,
		promotionId;
	public CreditCardRecord.Flag flag;
	
	String pubKey = "ADYEN_PUBLIC_KEY_PLACEHOLDER";
	
	
	/** Convert from this data to a CreditCardRecord. **/
	public CreditCardRecord getCreditCardRecord()
	{
		CreditCardRecord ccr = new CreditCardRecord();
		ccr.cardId = id;
		// The flag is stored by its enum name, and a null flag stays null.
		ccr.flag = flag == null ? null : flag.name();
		ccr.lastDigits = lastDigits;
		ccr.name = name;
		
		return ccr;
	}
	
	public String getAdyenData(){
		// The timestamp is written in UTC with milliseconds and a literal Z.
		SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		JSONObject jsonCard = new JSONObject();
		
		try {
			jsonCard.put("generationtime", dateFormatGmt.format(new Date()));
			jsonCard.put("number", number);
			jsonCard.put("holderName", name);
			jsonCard.put("cvc", cvv);
			// expireDate must be "MM/YY": for example, "07/29" gives expiryMonth "07" and
			// expiryYear "2029". A null value or one with no slash throws, and the method then
			// returns "".
			jsonCard.put("expiryMonth", expireDate.split("/")[0]);
			jsonCard.put("expiryYear", String.format("20%s", expireDate.split("/")[1]));
			
			Encryptor encrypter = new Encryptor(pubKey);
			
			return encrypter.encrypt(!(jsonCard instanceof JSONObject) ? jsonCard.toString() : JSONObjectInstrumentation.toString((JSONObject) jsonCard));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
