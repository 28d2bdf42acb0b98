package br.com.bravono.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One fee of a ride's payment, as the payment reply lists it.
 */
public class Fee implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String name;
	public final double value;

	public Fee(JSONObject json) {
		name = json.optString("name");
		value = json.optDouble("value", 0);
	}
}
