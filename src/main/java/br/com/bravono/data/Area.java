/*
 * Holds a service area's settings, mostly as raw JSON strings: paymentInfo as an array, and
 * paymentRules and extra as objects. Each getter re-parses its string on every call. The payment
 * getters read only the first element of the paymentInfo array. Failures are swallowed and become
 * a default of "", null, false or an empty collection. setFilters and setFees parse their input
 * once and append the results to the public lists.
 */
package br.com.bravono.data;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Area implements Serializable {
	private static final long serialVersionUID = 1206992490925920769L;

	public String code;
	public String conditionsUrl;
	public String tariffInfo;
	public String warning;
	public String fee;
	public String paymentInfo;
	public String termUse;
	public String termUseUrl;
	public String extra;
	public String geohash;
	public int decimal;
	//payment rules
	public String paymentRules;
	public static final String ADYEN_PAYMENT_GATEWAY = "Adyen";
	private static final String FILTER_MULTI_TYPE = "string";

	/**
	 * Both lists are only appended to by setFilters and setFees, so calling either method twice
	 * adds its entries again.
	 */
	public List<FilterElement> filterElements = new ArrayList<FilterElement>();
	public List<FeeArea> feesElements = new ArrayList<FeeArea>();

	public Area() {
	}

	public void setFilters(String filter) {
		try {
			// If the text is null or malformed, parsing throws. The catch at the end then leaves
			// the list with whatever filters were already added.
			JSONArray filters = JSONArrayInstrumentation.init(filter);
			for(int i = 0; i < filters.length(); i++) {
				FilterElement filterElement = new FilterElement();
				filterElement.prompt = filters.getJSONObject(i).optString("txt");
				filterElement.parameter = filters.getJSONObject(i).optString("name");
				filterElement.parameterDefault = filters.getJSONObject(i).optString("default");
				String stringType = filters.getJSONObject(i).optString("type");
				// A type of "string", in any letter case, gives MULTI. Any other type, or a
				// missing one, gives CHECK.
				if(FILTER_MULTI_TYPE.equalsIgnoreCase(stringType)) {
					filterElement.type = FilterElement.Type.MULTI;
				} else {
					filterElement.type = FilterElement.Type.CHECK;
				}
				JSONArray jsonValues = filters.getJSONObject(i).optJSONArray("values");
				filterElement.values = new ArrayList<>();
				// A filter with no "values" array makes jsonValues null here. The resulting
				// exception goes to the outer catch, so this filter and every later one are
				// skipped.
				for(int j = 0; j < jsonValues.length(); j++) {
					FilterElement.Values values = new FilterElement.Values();
					values.parameter = jsonValues.getJSONObject(j).optString("param");
					values.prompt = jsonValues.getJSONObject(j).optString("txt");
					values.paymentMethodsAllowed = jsonValues.getJSONObject(j).optString("payment_methods_allowed");
					values.selectionWarning = jsonValues.getJSONObject(j).optString("selection_warning");
					filterElement.values.add(values);
				}
				filterElements.add(filterElement);
			}
		} catch (Exception e) {}
	}

	/**
	 * The result is the "name" of the first payment entry. For example, [{"name":"Adyen"}] gives
	 * "Adyen", which equals ADYEN_PAYMENT_GATEWAY. A null or empty array, or a missing key, gives
	 * "".
	 */
	public String getPaymentGateway() {
		String paymentGateway = "";
		try {
			if (paymentInfo == null)
				return paymentGateway;
			JSONArray paymentJson =  JSONArrayInstrumentation.init(paymentInfo);
			if(paymentJson.length() == 0)
				return paymentGateway;
			
			paymentGateway = paymentJson.getJSONObject(0).getString("name");
			if ( paymentGateway == null )
				paymentGateway = "";

		} catch ( Exception e ) {}
		return paymentGateway;
	}
	
	/**
	 * Unlike the gateway name, a missing message_new_card key gives null, and a warning is logged.
	 */
	public String getPaymentMessageNewCard() {
		String messageNewCard = null;
		try {
			if (paymentInfo == null)
				return messageNewCard;
			JSONArray paymentJson =  JSONArrayInstrumentation.init(paymentInfo);
			if(paymentJson.length() == 0)
				return messageNewCard;
			
			messageNewCard = paymentJson.getJSONObject(0).getString("message_new_card");
		} catch (Exception ex) {
			Log.w("bravono", "Unable to fetch message_new_card in paymentInfo", ex);
		}
		return messageNewCard;
	}
	
	/**
	 * This reads the same gateway_logo_url key as getGatewayLogoUrl. The only difference is that
	 * this method logs a warning when it fails.
	 */
	public String getPaymentGatewayLogoUrl() {
		String paymentGatewayLogoUrl = null;
		try {
			if (paymentInfo == null)
				return paymentGatewayLogoUrl;
			JSONArray paymentJson =  JSONArrayInstrumentation.init(paymentInfo);
			if(paymentJson.length() == 0)
				return paymentGatewayLogoUrl;
			
			paymentGatewayLogoUrl = paymentJson.getJSONObject(0).getString("gateway_logo_url");
		} catch (Exception ex) {
			Log.w("bravono", "Unable to fetch gateway_logo_url in paymentInfo", ex);
		}
		return paymentGatewayLogoUrl;
	}
	
	/**
	 * The terms_use_url of the first payment entry is returned, with "" when it cannot be read.
	 */
	public String getUrlTermsOfUse() {
		String urlTermsOfUse = "";
		try {
			if (paymentInfo == null)
				return urlTermsOfUse;
			JSONArray paymentJson =  JSONArrayInstrumentation.init(paymentInfo);
			if(paymentJson.length() == 0)
				return urlTermsOfUse;
			
			urlTermsOfUse = paymentJson.getJSONObject(0).getString("terms_use_url");
			if ( urlTermsOfUse == null )
				urlTermsOfUse = "";

		} catch ( Exception e ) {}
		return urlTermsOfUse;
	}

	public String getGatewayLogoUrl() {
		String gatewayLogoUrl = null;
		try {
			if (paymentInfo == null)
				return gatewayLogoUrl;
			JSONArray paymentJson =  JSONArrayInstrumentation.init(paymentInfo);
			if(paymentJson.length() == 0)
				return gatewayLogoUrl;
			
			gatewayLogoUrl = paymentJson.getJSONObject(0).getString("gateway_logo_url");

		} catch ( Exception e ) {}
		return gatewayLogoUrl;
	}

	
	/**
	 * The terms_use text of the first payment entry is returned, with "" when it cannot be read.
	 */
	public String getTermsOfUse() {
		String termsOfUse = "";
		try {
			if (paymentInfo == null)
				return termsOfUse;
			JSONArray paymentJson =  JSONArrayInstrumentation.init(paymentInfo);
			if(paymentJson.length() == 0)
				return termsOfUse;
			
			termsOfUse = paymentJson.getJSONObject(0).getString("terms_use");
			
			if ( termsOfUse == null )
				termsOfUse = "";

		} catch ( Exception e ) {}
		return termsOfUse;
	}

	/**
	 * Each object in paymentRules.extra_fields becomes a PaymentExtraField. On a JSONException,
	 * the fields built so far are returned. The result is never null, and a missing extra_fields
	 * key gives an empty list.
	 */
	public List<PaymentExtraField> getPaymentRules() {
		List<PaymentExtraField> extraFields = new ArrayList<PaymentExtraField>();
		if (paymentRules != null) {
			try {
				JSONObject paymentRulesObj = JSONObjectInstrumentation.init(paymentRules);
				JSONArray arrayExtraFields = paymentRulesObj.getJSONArray("extra_fields");

				for (int i = 0; i < arrayExtraFields.length(); i++) {
					JSONObject extraFieldsObj = arrayExtraFields.getJSONObject(i);
					PaymentExtraField extraField = new PaymentExtraField(extraFieldsObj);
					
					extraFields.add(extraField);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return extraFields;
	}

	public JSONArray getPaymentMethods() {
		JSONArray methods = null;
		try {
			if(extra != null) {
				JSONObject json = JSONObjectInstrumentation.init(extra);
				if (json != null) {
					// optString returns a nested object as its JSON text, so a payment_methods
					// value works whether it arrives as an object or as a string. A missing key
					// yields "", which fails to parse and is logged.
					JSONObject paymentJson = JSONObjectInstrumentation.init(json.optString("payment_methods", ""));
					if (paymentJson != null) {
						JSONArray values = paymentJson.optJSONArray("values");
						if (values != null) {
							methods = values;
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.e("bravono", "Error json extra: " + e.getMessage());
		}

		// The method never returns null: every failure path ends with an empty array.
		if(methods == null) {
			methods = new JSONArray();
		}

		return methods;
	}

	public boolean isPayTypeAvailable(RideRequest.PayType payType) {
		JSONArray paymentMethodsAllowed = getPaymentMethods();
		if(paymentMethodsAllowed.length() != 0) {
			try {
				for (int i = 0; i < paymentMethodsAllowed.length(); i++) {
					String paymentParam = paymentMethodsAllowed.getJSONObject(i).optString("param");
					// Each entry's "param" is converted with CASH passed as the default. The first
					// entry equal to payType returns true, and an empty list returns false.
					RideRequest.PayType paymentType = RideRequest.PayType.getPayType(paymentParam, RideRequest.PayType.CASH);
					if (paymentType.equals(payType)) {
						return true;
					}
				}
			} catch (Exception e) {
				Log.w("bravono", "Unknown pay type structure: " + paymentMethodsAllowed, e);
			}
		}
		return false;
	}

	public String getCSymbol() {
		JSONObject json;
		String retorno = "";
		try {
			  json = JSONObjectInstrumentation.init(extra);
			  // The csymbol key of extra is returned, with "" when the key is missing or extra
			  // cannot be parsed.
			  retorno = json.optString("csymbol");
		} catch (JSONException e) {}

		return retorno;
	}

	public void setFees(String fees) {
		if(fees != null){
			try {
				// Each element becomes a FeeArea. If an element fails, the error is logged and the
				// fees added before it are kept.
				JSONArray jsonFees = JSONArrayInstrumentation.init(fees);
				JSONObject jsonObject;
				for (int i=0;i<jsonFees.length(); i++)
				{
					jsonObject = jsonFees.getJSONObject(i);
					FeeArea feeArea = new FeeArea(jsonObject);
					feesElements.add(feeArea);
				}
			} catch (Exception e) {
				Log.e("bravono", "Error parsins fees: " + e.getMessage());
			}
		}
	}

	public boolean isDecimalEnabled() {
		boolean result = false;
		if (paymentRules != null) {
			try {
				JSONObject jsonObject = JSONObjectInstrumentation.init(paymentRules);
				// This reads the boolean "decimal" from paymentRules, defaulting to false. It is
				// separate from the int field named decimal.
				result = jsonObject.optBoolean("decimal", false);
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
