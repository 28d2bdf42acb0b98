/*
 * Carries a payment card's details and turns them into an encrypted payload for payment, or into a
 * stored record that keeps only display fields.
 */
package br.com.bravono.models;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.CardIcons;
import br.com.bravono.utils.Encryptor;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class CreditCard implements Serializable {
    private static final String PUBLIC_KEY = "10001|PAYMENT_PUBLIC_KEY_PLACEHOLDER";

    public String id;

    public String name;

    public String cvv;

    public String number;

    public String flag;

    public String expireDate;

    public String lastDigits;

    public String image;

    public boolean favorite;

    public CreditCard() {
    }

    /**
     * The record gets the id, name, flag, last digits, image and favourite; number, CVV and expiry
     * date are not stored.
     */
    public CreditCardRecord toCreditCardRecord() {
        return CreditCardRecord.create(this.id, this.name, this.flag, this.lastDigits, this.image, this.favorite);
    }

    /**
     * Expiry must be "MM/YY": "07/29" gives month "07" and year "2029". A null or slash-less date,
     * or an encryption failure, is caught and an empty string is returned.
     */
    public String toEncryptedPayload() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The generation time is sent in UTC, which matches the literal Z in the pattern.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        String payload = "";
        JSONObject json = new JSONObject();
        try {
            json.put("generationtime", sdf.format(new Date()));
            json.put("number", number);
            json.put("holderName", name);
            json.put("cvc", cvv);
            json.put("expiryMonth", expireDate.split("/")[0]);
            json.put("expiryYear", String.format("20%s", expireDate.split("/")[1]));
            payload = new Encryptor(PUBLIC_KEY).encrypt(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    public int getFlagResource() {
        return CardIcons.getCardIconRes(flag);
    }
}
