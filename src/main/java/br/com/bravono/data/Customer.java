/*
 * Holds the signed-in rider's profile and mirrors part of it into the app's default
 * SharedPreferences under fixed keys. save and saveC write the same keys, getFromPreferences reads
 * them back into a new object, and clear removes them, so the key strings must match across all
 * four or values are lost on reload. isLogged treats a non-empty token as a session, so after
 * clear a reloaded customer counts as logged out. A separate blackCarShow flag is stored under its
 * own key, apart from the profile.
 */
package br.com.bravono.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import br.com.bravono.App;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Customer implements Serializable {

	private static final long serialVersionUID = 4308502585201528742L;

	public String name;
	public String email;
	public String phone;
	public String dialCode;
	public String phoneDdi;
	public String phoneNumber;
	public String countryCode;
	public String password;
	public RideHistory lastRide;
	public String currentRideId;
	public String currentRideGeohash;
	public String lastEnteredArea;
	public boolean isPhoneVerified;
	public boolean isCorporate;
	public boolean isGoogleNowAuthTokenValid;
	public String promoCode;

	/**
	 * isLogged checks this value; save and saveC persist it and clear removes it.
	 */
	public String token;

	/**
	 * Writes only the keys listed here, so dialCode, lastRide, currentRideId, currentRideGeohash,
	 * promoCode and isGoogleNowAuthTokenValid live in memory only. commit blocks until the values
	 * are written.
	 */
	public void save(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor e = sp.edit();
		e.putString("name", name);
		e.putString("email", email);
		e.putString("phone", phone);
		e.putString("phoneDdi", phoneDdi);
		e.putString("phoneNumber", phoneNumber);
		e.putString("countryCode", countryCode);
		e.putBoolean("isPhoneVerified", isPhoneVerified);
		e.putBoolean("isCorporate", isCorporate);
		// Skipping a null password keeps any stored one, so re-saving a profile that holds no
		// password does not erase it.
		if (password != null) {
			e.putString("password", password);
		}

		e.putString("token", token);

		e.putString("lastEnteredArea", lastEnteredArea);

		e.commit();

	}

	/**
	 * Same keys and rules as save, but the Context is always the application instance.
	 */
	public static void saveC(Customer customer) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
		Editor e = sp.edit();
		e.putString("name", customer.name);
		e.putString("email", customer.email);
		e.putString("phone", customer.phone);
		e.putString("phoneDdi", customer.phoneDdi);
		e.putString("phoneNumber", customer.phoneNumber);
		e.putString("countryCode", customer.countryCode);
		e.putBoolean("isPhoneVerified", customer.isPhoneVerified);
		e.putBoolean("isCorporate", customer.isCorporate);
		if (customer.password != null) {
			e.putString("password", customer.password);
		}

		e.putString("token", customer.token);

		e.putString("lastEnteredArea", customer.lastEnteredArea);

		e.commit();

	}

	public static void saveShowBlackCar(boolean shown) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
		Editor e = sp.edit();

		e.putBoolean("blackCarShow", shown);

		e.commit();

	}
	
	/**
	 * Returns true until saveShowBlackCar has stored a value.
	 */
	public static boolean isShowBlackCar() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
		return sp.getBoolean("blackCarShow", true);
	}

	public static Customer getFromPreferences() {
		return getFromPreferences(App.getInstance());
	}

	/**
	 * Builds a new object from the stored keys. Missing strings come back null and missing flags
	 * come back false, so after clear the token is null and isLogged returns false.
	 */
	public static Customer getFromPreferences(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Customer c = new Customer();
		c.name = sp.getString("name", null);
		c.phone = sp.getString("phone", null);
		c.countryCode = sp.getString("countryCode", null);
		c.email = sp.getString("email", null);
		c.phoneDdi = sp.getString("phoneDdi", null);
		c.phoneNumber = sp.getString("phoneNumber", null);
		c.password = sp.getString("password", null);
		c.token = sp.getString("token", null);
		c.isPhoneVerified = sp.getBoolean("isPhoneVerified", false);
		c.isCorporate = sp.getBoolean("isCorporate", false);
		c.lastEnteredArea = sp.getString("lastEnteredArea", null);
		return c;
	}

	/**
	 * Passing null to putString removes the key, so later reads fall back to their defaults.
	 */
	public static void clear(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor e = sp.edit();
		e.putString("name", null);
		e.putString("phone", null);
		e.putString("email", null);
		e.putString("token", null);
		e.putString("password", null);
		e.putString("phoneDdi", null);
		e.putString("phoneNumber", null);
		e.putBoolean("isPhoneVerified", false);
		e.putBoolean("isCorporate", false);
		e.putString("lastEnteredArea", null);
		e.commit();

	}

	/**
	 * Hashes the email's bytes in the platform default charset. Returns null when email is null,
	 * and the empty string if the digest cannot be computed.
	 */
	public String getMd5Email() {
		if (email == null) {
			return null;
		}
		
		String response = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(email.getBytes());
			byte messageDigest[] = md.digest();
			// Signum 1 keeps the number non-negative, so the hex text has no minus sign. Leading
			// zeros are kept, so it is always 32 characters.
			BigInteger number = new BigInteger(1, messageDigest);
			response = String.format("%032x", number);
		} catch (Exception e) {
		}
		return response;

	}
	
	public boolean isLogged() {
		return !TextUtils.isEmpty(token);
	}

}
