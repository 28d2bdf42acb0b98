/*
 * Describes one extra payment input field read from JSON: its type, whether it is mandatory, the
 * allowed digits, length, mask, input type and hint.
 */
package br.com.bravono.data;

import org.json.JSONObject;

public class PaymentExtraField {

	public String type;

	public boolean mandatory;

	public String inputDigits;

	public int length;

	public String mask;

	public String inputType;

	public String hint;

	public PaymentExtraField(JSONObject jsonObject) {
		type = jsonObject.optString("type");
		mandatory = jsonObject.optBoolean("mandatory");
		inputDigits = jsonObject.optString("input_digits");
		// A non-numeric length throws NumberFormatException.
		final String lenghtStr = jsonObject.optString("length");
		// optString returns "" when the key is missing
		length = lenghtStr != null && !lenghtStr.isEmpty() ? Integer.parseInt(lenghtStr) : 0;
		// The mask comes from the android key of a nested mask object.
		mask = jsonObject.optJSONObject("mask").optString("android");
		inputType = jsonObject.optString("input_type");
		hint = jsonObject.optString("hint");
	}
}
