/*
 * Parses a payment response into a Payment with its ride values, driver, saved credit cards, fees
 * and promotions. parsePayment drives the flow: it returns a new object, leaves the receiver
 * untouched, and calls getTaxiDriver, getFees, getCreditCards and getPromotions for the nested
 * parts. Promotions are read last because each one copies the payment's area code, which comes
 * from the ride object.
 */
package br.com.bravono.data;

import br.com.bravono.db.CreditCardRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment implements Serializable {

	private static final long serialVersionUID = 2361089159180914829L;

	public enum PaymentType {
		CORPORATE, VOUCHER, REGULAR;
	}

	public String id;

	public PaymentType type;

	public double value;

	public double finalValue;

	public String currency;

	public String rideId;

	public String areaCode;

	public long createdAt;

	public Driver driver;

	public List<CreditCard> creditCards;

	public Map<String, Promotion> promotions;

	public List<Fee> fees;

	public double feeValue;

	public double valueShown;

	public String pin;

	/**
	 * Null gives null. corporate and voucher match in any case, and any other text, the empty
	 * string included, gives REGULAR.
	 */
	public static PaymentType getPaymentTypeFor(String type) {
		return type == null ? null : type.equalsIgnoreCase("corporate") ? PaymentType.CORPORATE : type.equalsIgnoreCase("voucher") ? PaymentType.VOUCHER : PaymentType.REGULAR;
	}

	/**
	 * Builds a driver of type DRIVER from flat JSON. The photo key goes into iconUrl, not photo,
	 * and the car's plate, model and year come from the same object. Missing keys become empty
	 * strings.
	 */
	public Driver getTaxiDriver(JSONObject jsonObject) throws JSONException {

		Driver addressDriver = new Driver();

		addressDriver.type = Driver.Type.DRIVER;

		addressDriver.name = jsonObject.optString("name");

		addressDriver.phone = jsonObject.optString("phone");

		addressDriver.iconUrl = jsonObject.optString("photo");

		DriverCar driverCar = new DriverCar();

		driverCar.setLicensePlate(jsonObject.optString("license_plate"));

		driverCar.setModel(jsonObject.optString("model"));

		driverCar.setYear(jsonObject.optString("year"));

		addressDriver.setDriverCar(driverCar);

		return addressDriver;

	}

	/**
	 * Null gives an empty list. Each element must be an object or getJSONObject throws, and the
	 * fees keep their JSON order.
	 */
	public List<Fee> getFees(JSONArray fees) throws JSONException {

		List<Fee> allFees = new ArrayList<Fee>();

		if (fees != null) {

			for (int i = 0; i < fees.length(); i++) {

				JSONObject feeElement = fees.getJSONObject(i);

				Fee fee = new Fee(feeElement);

				allFees.add(fee);

			}

		}

		return allFees;

	}

	/**
	 * _id, cc_flag and cc_number are required. cc_flag is upper-cased with Locale.ROOT and
	 * passed to Enum.valueOf, which throws IllegalArgumentException for an unknown flag.
	 */
	public List<CreditCard> getCreditCards(JSONArray creditCardsJsonArray) throws JSONException {

		List<CreditCard> allCreditCards = new ArrayList<CreditCard>();

		if (creditCardsJsonArray != null) {

			for (int i = 0; i < creditCardsJsonArray.length(); i++) {
				JSONObject creditElement = creditCardsJsonArray.getJSONObject(i);
				CreditCard creditCard = new CreditCard();
				creditCard.id = creditElement.getString("_id");
				creditCard.flag = CreditCardRecord.Flag.valueOf(creditElement.getString("cc_flag").toUpperCase(Locale.ROOT));
				creditCard.lastDigits = creditElement.getString("cc_number");
				creditCard.name = creditElement.optString("cc_name");
				final JSONArray promotions = creditElement.optJSONArray("promotions");
				// Only the first promotion's id is kept for the card.
				if (promotions != null && promotions.length() > 0) {
					creditCard.promotionId = promotions.optJSONObject(0).optString("id");
				}
				allCreditCards.add(creditCard);
			}
		}

		return allCreditCards;

	}

	/**
	 * Returns a map keyed by promotion id, so a later entry with the same id replaces an earlier
	 * one. id and charge.value are required. A time such as 22:30 splits into hour 22 and minute
	 * 30, and a string without a colon leaves both at 0. A non-numeric part throws
	 * NumberFormatException.
	 */
	public Map<String, Promotion> getPromotions(JSONArray promotionsJsonArray, Payment payment) throws Exception {

		Map<String, Promotion> allPromotions = new HashMap<String, Promotion>();

		if (promotionsJsonArray != null) {

			for (int i = 0; i < promotionsJsonArray.length(); i++) {

				Promotion promotion = new Promotion();

				promotion.id = promotionsJsonArray.getJSONObject(i).getString("id");
				String timeEnd = promotionsJsonArray.getJSONObject(i).optString("time_end");
				if (timeEnd != null && timeEnd.split(":").length >= 2) {
					promotion.hourEnd = Integer.parseInt(timeEnd.split(":")[0]);
					promotion.minuteEnd = Integer.parseInt(timeEnd.split(":")[1]);
				}
				String timeStart = promotionsJsonArray.getJSONObject(i).optString("time_start");
				if (timeStart != null && timeStart.split(":").length >= 2) {
					promotion.hourStart = Integer.parseInt(timeStart.split(":")[0]);
					promotion.minuteStart = Integer.parseInt(timeStart.split(":")[1]);
				}
				promotion.description = promotionsJsonArray.getJSONObject(i).optString("descr");
				promotion.easyCode = promotionsJsonArray.getJSONObject(i).optString("ecode");
				promotion.displayAlways = promotionsJsonArray.getJSONObject(i).optBoolean("display_always");
				promotion.name = promotionsJsonArray.getJSONObject(i).optString("name");
				promotion.isValidForRide = promotionsJsonArray.getJSONObject(i).optBoolean("is_valid_for_ride");
				promotion.finalValueForRide = promotionsJsonArray.getJSONObject(i).optDouble("final_value");
				promotion.promoCode = promotionsJsonArray.getJSONObject(i).optString("promo_code");
				JSONObject chargeJson = promotionsJsonArray.getJSONObject(i).getJSONObject("charge");
				promotion.value = chargeJson.getDouble("value");
				promotion.type = Promotion.getPromotionTypeFromString(chargeJson.optString("type"));
				
				// Reads payment.areaCode as it stands at this point, so the caller must parse the
				// ride before the promotions.
				promotion.areaCode = payment.areaCode;
				
				// server_date is in seconds. The offset from the local clock is stored so that
				// isValidTime can judge the window by server time; a server_date 90 seconds ahead
				// of the device gives a delta near 90000.
				final long serverTime = promotionsJsonArray.getJSONObject(i).optLong("server_date") * 1000;
				promotion.deltaToServerTime = (serverTime - System.currentTimeMillis());
					
				allPromotions.put(promotion.id, promotion);

			}

		}

		return allPromotions;

	}

	public Payment parsePayment(JSONObject paymentJsonObject) throws Exception {

		Payment payment = new Payment();

		// A missing payment_type leaves type null, and a missing currency_symbol falls back to R$.
		payment.type = getPaymentTypeFor(paymentJsonObject.optString("payment_type", null));
		payment.currency = paymentJsonObject.optString("currency_symbol", "R$");

		JSONObject rideJsonObject = paymentJsonObject.optJSONObject("ride");

		if (rideJsonObject != null) {

			payment.feeValue = rideJsonObject.optDouble("fee_value", 0);
			payment.rideId = rideJsonObject.optString("id", null);
			payment.createdAt = rideJsonObject.optLong("created_at");
			payment.areaCode = rideJsonObject.optString("area_code");
			payment.pin = rideJsonObject.optString("pin");
			payment.fees = getFees(rideJsonObject.optJSONArray("fees"));

			// The ride amounts arrive as text. value and final_value stay 0 when absent and throw
			// NumberFormatException when not numeric.
			String rideValue = rideJsonObject.optString("value", null);
			String finalValue = rideJsonObject.optString("final_value", null);
			if (rideValue != null) {
				payment.value = Double.parseDouble(rideValue);
			}
			if (finalValue != null) {
				payment.finalValue = Double.parseDouble(finalValue);
			}
		}

		payment.id = paymentJsonObject.optString("payment_id", null);

		final JSONObject driverJsonObject = paymentJsonObject.optJSONObject("driver");
		if (driverJsonObject != null) {
			payment.driver = getTaxiDriver(driverJsonObject);
		}

		// A missing credit_cards or promotions array gives an empty list or an empty map, never
		// null.
		JSONArray creditCardsJsonArray = paymentJsonObject.optJSONArray("credit_cards");

		payment.creditCards = getCreditCards(creditCardsJsonArray);

		JSONArray promotionsJsonArray = paymentJsonObject.optJSONArray("promotions");

		payment.promotions = getPromotions(promotionsJsonArray, payment);

		return payment;
	}

}
