/*
 * Parses one fee area from a JSON object, reading the id from a nested object and the ride types
 * into a list.
 */
package br.com.bravono.data;

import java.io.Serializable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeArea implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public Vector<String> rideType;
	public String desc;
	public String chargeType;
	public double chargeValue;
	public String formattedFee;

	public FeeArea() {
	}

	/**
	 * Missing keys leave defaults: id and rideType stay null, the strings become empty, and
	 * chargeValue becomes NaN.
	 */
	public FeeArea(JSONObject jsonObject) throws JSONException {
		final JSONObject obj = jsonObject.optJSONObject("id");
		if (obj != null) {
			id = obj.optString("$id");
		}

		final JSONArray array = jsonObject.optJSONArray("ride_type");

		if (array != null) {
			rideType = new Vector<String>();
			for (int i=0;i<array.length();i++) {
				rideType.add(array.getString(i));
			}
		}

		desc = jsonObject.optString("desc");
		chargeType = jsonObject.optString("charge_type");
		chargeValue = jsonObject.optDouble("charge_value");
		formattedFee = jsonObject.optString("formatted_fee");
	}

}
