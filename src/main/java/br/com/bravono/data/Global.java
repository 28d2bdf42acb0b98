/*
 * Parses the global configuration response in a single constructor pass. It reads the credit card
 * rules, an optional corporate form, welcome URLs, the latest Android customer app version and the
 * customer's account data. Every list is filled by walking its JSON array from last to first, so
 * each list holds its entries in reverse JSON order. Inside this class, the name Customer refers
 * to the nested Global.Customer, not br.com.bravono.data.Customer.
 */
package br.com.bravono.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Global {

	public class Version {

		public boolean mandatory;

		public String version;

		public List<String> ban = new ArrayList<String>();

		/**
		 * mandatory and version default to false and the empty string. The ban array, if present,
		 * is added in reverse order.
		 */
		public Version(JSONObject jsonObject) throws JSONException {
			mandatory = jsonObject.optBoolean("mandatory");
			version = jsonObject.optString("version");

			final JSONArray array = jsonObject.optJSONArray("ban");
			if (array != null) {
				for (int i = array.length() - 1; i >= 0; i--) {
					ban.add(array.getString(i));
				}
			}
		}
	}

	public List<CreditCardRules> creditCardRules = new ArrayList<Global.CreditCardRules>();

	public CorporateForm corporateForm;

	public List<String> welcome = new ArrayList<String>();

	public Version version;
	
	public boolean isGoogleNowAuthTokenValid;
	
	/**
	 * Missing keys give empty strings and false flags.
	 */
	class Customer {

		public String id;

		public String name;

		public String email;

		public String acceptedConditionsAt;

		public String locale;

		public String city;

		public String state;

		public String country;

		public String promoCode;

		public String appInfo;

		public String areaCode;

		public boolean acceptNewsletter;

		public boolean isPv;

		public boolean isCorp;

		private String credit_cards;

		private String customProperties;

		private String favorites;

		public Customer(JSONObject jsonObject) throws JSONException {

			id = jsonObject.optString("id");
			name = jsonObject.optString("name");
			email = jsonObject.optString("email");
			acceptedConditionsAt = jsonObject.optString("accepted_conditions_at");
			locale = jsonObject.optString("locale");
			city = jsonObject.optString("city");
			state = jsonObject.optString("state");
			country = jsonObject.optString("country");
			promoCode = jsonObject.optString("promo_code");
			appInfo = jsonObject.optString("app_info");
			areaCode = jsonObject.optString("area_code");

			acceptNewsletter = jsonObject.optBoolean("accept_newsletter");
			isPv = jsonObject.optBoolean("is_pv");
			isCorp = jsonObject.optBoolean("is_corp");

		}

	}

	public Customer customer;

	public Global(JSONObject jsonObject) throws JSONException {

		final JSONArray arrayCreditCards = jsonObject.optJSONArray("credit_card_rules");
		if (arrayCreditCards != null) {
			for (int i = arrayCreditCards.length() - 1; i >= 0; i--) {
				final CreditCardRules cCardRules = new CreditCardRules(arrayCreditCards.getJSONObject(i));
				creditCardRules.add(cCardRules);
			}
		}

		// When company_params is present it must be an array, or getJSONArray throws
		// JSONException.
		if (jsonObject.has("company_params")) {
			corporateForm = new CorporateForm(jsonObject.getJSONArray("company_params"));
		}

		isGoogleNowAuthTokenValid = jsonObject.optBoolean("is_google_now_token_valid", false);
		
		JSONObject objWelcome = jsonObject.optJSONObject("welcome");
		if (objWelcome != null) {
			// Once a welcome object exists, its url key must hold an array, or getJSONArray throws
			// JSONException.
			JSONArray arrayWelcome = objWelcome.getJSONArray("url");
			if (arrayWelcome != null) {
				for (int i = arrayWelcome.length() - 1; i >= 0; i--) {
					welcome.add(arrayWelcome.getString(i));
				}
			}
		}

		// Parse da versão
		JSONObject objLastVersion = jsonObject.optJSONObject("last_version");
		// version is set only when last_version, customer and android all exist; otherwise it
		// stays null.
		if (objLastVersion != null) {
			JSONObject customer = objLastVersion.optJSONObject("customer");
			if (customer != null) {
				JSONObject android = customer.optJSONObject("android");
				if (android != null) {
					version = new Version(android);
				}
			}
		}

		JSONObject objCustomer = jsonObject.optJSONObject("customer");
		customer = new Customer(objCustomer);

	}

	/**
	 * Holds a rule name and its prefix strings, with the prefixes in reverse JSON order.
	 */
	class CreditCardRules {

		String name;

		List<String> prefix = new ArrayList<String>();

		public CreditCardRules(JSONObject jsonObject) throws JSONException {

			name = jsonObject.optString("name");
			final JSONArray arrayPrefix = jsonObject.optJSONArray("prefix");
			if (arrayPrefix != null) {
				for (int i = arrayPrefix.length() - 1; i >= 0; i--) {
					prefix.add(arrayPrefix.getString(i));
				}
			}

		}

	}
}
