/*
 * Builds string-keyed parameter maps and sends them as Adjust events for launch, account, ride,
 * boarding, card, payment and driver-contact actions. Most public methods fill a fresh HashMap
 * with the user id, app version and device details from Util, usually add shop_country, and send
 * one or two event tokens. Several methods then pass the same map to a private follow-up that
 * removes and overwrites keys before sending a second event, so what a later event carries depends
 * on the edits made after the earlier one. Location data comes from three sources: the latest fix
 * from LocationTrackingService, the address held by AddressRulesManager, and the current ride
 * request in App's rideManager.
 */
package br.com.bravono.util;

import android.content.Context;
import android.location.Location;
import android.telephony.TelephonyManager;

import br.com.garnorex.location.LocationTrackingService;
import br.com.bravono.App;
import br.com.bravono.data.Address;
import br.com.bravono.data.TaxiPosition;
import br.com.bravono.db.DbSharedPreference;
import br.com.bravono.manager.AddressRulesManager;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.Log;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * Class to trigger the App Tracking events
 */
public class EasyTracking {
	Map<String, String> mParameters = new HashMap<String, String>();

	
	/**
	 * The launch event carries only app and device details, with no user id, shop country or
	 * location.
	 */
	public static void trackingLaunch() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		Adjust.trackEvent("e0ed5j", parameters);
	}
	
	/**
	 * Re-Targeting
	 * @param userId
	 */
	public static void trackingLaunchReTargeting(String userId) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		setShopCountry(parameters);

		// user_id is added only when given, while the other events put it unconditionally, so a
		// null id is stored there as a null value.
		if (userId != null) {
			parameters.put("user_id", userId);
		}
		// location becomes state,COUNTRY from the AddressRulesManager address; latitude and
		// longitude come from the latest fix and are skipped when there is none.
		setLocationStateAndCountry(parameters);
		
		Location location = LocationTrackingService.getLatestLocation();
		if (location != null) {
			parameters.put("latitude", String.valueOf(location.getLatitude()));
			parameters.put("longitude",
					String.valueOf(location.getLongitude()));
		}
		// geolocation is a JSON string of the same fix; getLocation returns null when no fix
		// exists, so the key is then left out.
		String locations = getLocation();
		if (locations != null) {
			parameters.put("geolocation", locations);
		}
	
		Adjust.trackEvent("1h87ms", parameters);
		// The follow-up reuses this map after the first event is sent, rewriting the location keys
		// before its own event.
		trackingLaunchFacebook(parameters);
	}
	
	private static void trackingLaunchFacebook(Map<String, String> parameters){
		
		addLocationInfo(parameters);
		// addLocationInfo replaces location with the country in its original case and adds region
		// and city; geolocation is then dropped so this event keeps only the plain coordinate
		// pair.
		parameters.remove("geolocation");
		
		Adjust.trackEvent("sbjn0w", parameters);
	}

	/**
	 * Sends two event tokens with an identical map; facebook_import is always the literal false
	 * here.
	 */
	public static void trackingLogIn(String userId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("facebook_import", "false");
		setShopCountry(parameters);
		
		Adjust.trackEvent("ay98dj", parameters);
		Adjust.trackEvent("8fdgx2", parameters);
	}
	
	public static void trackingLogOut(String userId) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		setShopCountry(parameters);

		Adjust.trackEvent("i0cmq0", parameters);
	}

	/**
	 * Like log-in, sign-up fires two event tokens with the same parameters.
	 */
	public static void trackingSignUp(String userId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		setShopCountry(parameters);
		
		Adjust.trackEvent("x6qiiu", parameters);
		Adjust.trackEvent("9f8hll", parameters);
	}

	public static void trackingFBConnect(String userId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		setShopCountry(parameters);
		Adjust.trackEvent("mwsmqp", parameters);
	}

	
	/**
	 * trackingBoardedByPassenger calls this only while the stored first-boarding flag is unset.
	 */
	public static void trackingFirstCustomerBoarded(String userId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		setShopCountry(parameters);
		
		Adjust.trackEvent("4s13e6", parameters);
	}
	/**
	 * latitude, longitude and amountTaxis are the caller's values and may be replaced in the
	 * follow-up event.
	 */
	public static void trackingRideRequest(String userId, String etPay, String destination, int amountTaxis, double latitude, double longitude){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("payment_option", etPay);
		parameters.put("latitude", String.valueOf(latitude));
		parameters.put("longitude", String.valueOf(longitude));
		parameters.put("amount_taxis", String.valueOf(amountTaxis));
		
		String geoLocation = getLocation();
		if(geoLocation != null)
			parameters.put("geolocation", geoLocation);

		// Region, city and location come from the ride request's address, not from
		// AddressRulesManager; location keeps the country's case, so state SP and country br give
		// SP,br.
		Address address = App.getInstance().rideManager.getRideRequest().address;
		if(address != null){
			parameters.put("region", address.neighborhood);
			parameters.put("city", address.city);
			parameters.put("location", address.state + "," + address.country);
		}
		setShopCountry(parameters);
		Adjust.trackEvent("kktkwc", parameters);
		Adjust.trackEvent("luftme", parameters);
		trackingFBRideRequest(parameters);
		
	}

	
	/**
	 * Rebuilds the location keys from the current ride request, then lets addLocationInfo
	 * overwrite them. When AddressRulesManager has an address its region, city and location win,
	 * and when a latest fix exists its coordinates replace the geohash ones, so ride-request
	 * values survive only where those sources are null.
	 */
	private static void trackingFBRideRequest(Map<String, String> parameters){
		List<TaxiPosition> driverCalled = App.getInstance().rideManager.getRideRequest().driversCalled;
		String geohash;
		double[] geoValues;
		Address address = App.getInstance().rideManager.getRideRequest().address;
		geohash = App.getInstance().rideManager.getRideRequest().geohash;
		parameters.remove("location");
		if(address != null){
			parameters.put("region", address.neighborhood);
			parameters.put("city", address.city);
			parameters.put("location", address.state + "," + address.country);
		}
		// Index 0 of the decoded geohash is stored as latitude and index 1 as longitude; a null
		// result keeps the caller's coordinates.
		geoValues = Geohash.getInstance().decode(geohash);
		if(geoValues != null){
			parameters.put("latitude", String.valueOf(geoValues[0]));
			parameters.put("longitude", String.valueOf(geoValues[1]));
		}
		parameters.remove("geolocation");
		addLocationInfo(parameters);
		// amount_taxis is replaced by the number of drivers actually called, when that list
		// exists.
		if (driverCalled != null) {
			parameters.put("amount_taxis", String.valueOf(driverCalled.size()));
		}
		Adjust.trackEvent("c827wg", parameters);
	}
	
	public static void trackingCancelRequestBeforeDriverAccept(String userId, String etPay, String destination, String waitDuration){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("payment_option", etPay);
		// Unlike the ride request, no location key is set for this first event; the follow-up adds
		// one.
		setShopCountry(parameters);
		
		String geoLocation = getLocation();
		if(geoLocation != null)
			parameters.put("geolocation", getLocation());
		
		Adjust.trackEvent("owfwpp", parameters);
		trackingCancelReTargeting(parameters);
	}
	
	private static void trackingCancelReTargeting(Map<String, String> parameters){
		parameters.remove("location");
		String geoLocation = getLocation();
		if(geoLocation != null)
			parameters.put("geolocation", getLocation());
		
		// location is state,country with the country's original case and is absent when no address
		// is known.
		Address address = AddressRulesManager.getInstance().address;
		if(address != null)
			parameters.put("location", address.state + "," + address.country);
		
		Adjust.trackEvent("kg9l97", parameters);
	}
	
	public static void trackingCancelTripByPassenger (String userId, String etPay, String destination, String waitDuration, String tripId, String driverId){
		Map<String, String> parameters = new HashMap<String, String>();
		setShopCountry(parameters);
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("ride_id", tripId);
		parameters.put("payment_option", etPay);
		// For this first event the geolocation JSON is stored under the location key; the
		// follow-up moves it.
		String geoLocation = getLocation();
		if(geoLocation != null)
			parameters.put("location", getLocation());
		
		Adjust.trackEvent("z9ylf2", parameters);
		trackingCancelTripByPassengerReTargeting(parameters);
	}
	
	private static void trackingCancelTripByPassengerReTargeting(Map<String, String> parameters){
		// Removing location first means that, when the ride request has no address, the follow-up
		// carries no location at all instead of the JSON from the first event.
		parameters.remove("location");
		Address address = App.getInstance().rideManager.getRideRequest().address;
		if(address != null)
			parameters.put("location", address.state + "," + address.country);
		String geoLocation = getLocation();
		if(geoLocation != null)
			parameters.put("geolocation", getLocation());
		
		Adjust.trackEvent("w17io0", parameters);
	}
	
	/**
	 * isSendRetarget decides whether the extra sl3slu event is sent after the other two events.
	 */
	public static void trackingBoardedByPassenger (String userId, String etPay, String destination, String waitDuration, String travelTrackingId, String driverId, boolean isSendRetarget){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("payment_option", etPay);
		parameters.put("ride_id", travelTrackingId);
		String geoLocation = getLocation();
		if (geoLocation != null) {
			// The first event gets the geolocation JSON under location.
			parameters.put("location", getLocation());
		}
		setShopCountry(parameters);
		Adjust.trackEvent("rpr35r", parameters);
		
		// Overwrites location with state,COUNTRY when an address exists; otherwise the JSON stays
		// until addLocationInfo removes it.
		setLocationStateAndCountry(parameters);

		if (geoLocation != null) {
			parameters.put("geolocation", getLocation());
		}

		trackingFBBoarded(parameters);
		
		// This optional event is sent after the follow-up's edits, so it carries region, city and
		// fix coordinates but no geolocation.
		if (isSendRetarget) {
			Adjust.trackEvent("sl3slu", parameters);
		}
		
		// The flag is saved only after the first-boarding event is sent, so that event fires only
		// while the stored flag is unset.
		if (!DbSharedPreference.hasBoardedFromCustomer(App.getInstance())) {
			trackingFirstCustomerBoarded(userId);
			DbSharedPreference.saveFirstCustomerBoarded(App.getInstance());
		}
	}
	
	private static void trackingFBBoarded(Map<String, String> parameters){

		parameters.remove("geolocation");
		
		addLocationInfo(parameters);
		Adjust.trackEvent("vxsjk5", parameters);
	}
	
	/**
	 * Sends its own event, then the same sl3slu token as the passenger path after moving the JSON
	 * from location to geolocation and dropping payment_option.
	 */
	public static void trackingBoardedByDriver (String userId, String etPay, String destination, String waitDuration, String travelTrackingId, String driverId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("payment_option", etPay);
		parameters.put("ride_id", travelTrackingId);
		setShopCountry(parameters);
		String geoLocation = getLocation();
		if(geoLocation != null)
			parameters.put("location", getLocation());
		Adjust.trackEvent("dpqi1p", parameters);
		if(geoLocation != null)
			parameters.put("geolocation", getLocation());
		// location is removed so that, with no address known, the second event does not keep the
		// JSON value.
		parameters.remove("location");
		parameters.remove("payment_option");
		
		setLocationStateAndCountry(parameters);

		Adjust.trackEvent("sl3slu", parameters);
	}
	
	/**
	 * Sent without any parameters.
	 */
	public static void trackingRemoveCard(){
		Adjust.trackEvent("a9q7kz");
	}
	public static void trackingAddCard(String userId, String cardType){
		Map<String, String> parameters = new HashMap<String, String>();

		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("card_type", cardType);
		setShopCountry(parameters);
		
		Adjust.trackEvent("tb20sv", parameters);

	}
	
	/**
	 * value is passed through as price unchanged; idLoyalty fills promotion and promoId fills
	 * promotion_code.
	 */
	public static void trackingPaymentRequest(String idUser, String etPay, String value, String currencyId, String idLoyalty, String travelTrackId, String driverId, String promoId) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", idUser);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("ride_id", travelTrackId);
		parameters.put("currency_code", currencyId);
		parameters.put("price", value);
		parameters.put("payment_option", etPay);
		parameters.put("promotion", idLoyalty);
		parameters.put("promotion_code", promoId);
		setShopCountry(parameters);

		Adjust.trackEvent("v7vfgd", parameters);

	}

	public static void trackingPaymentCompleted(String idUser, String idTravel, String transactionId, String etPay, String driverId, 
			String promoCodeId, String promoCode, double price, String currencyCode) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", idUser);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("transaction_id", transactionId);
		parameters.put("ride_id", idTravel);
		parameters.put("payment_option", etPay);
		parameters.put("promotion", promoCodeId);
		parameters.put("promotion_code", promoCode);
		setShopCountry(parameters);
		
		// The revenue event is sent with an amount of 1.0 and before geolocation, location,
		// new_customer and the JSON price are added to the map.
		Adjust.trackRevenue(1.0, "b4222d", parameters);
		String geoLocation = getLocation();
		if(geoLocation != null)
			parameters.put("geolocation", getLocation());

		setLocationStateAndCountry(parameters);
		// new_customer is always true here and is removed again in the follow-up.
		parameters.put("new_customer", "true");
		// For price 12.5 and currency BRL this yields a price object holding value 12.5 and
		// currency BRL, replacing any earlier price key when non-empty.
		String priceValue = makeJsonValue(price, currencyCode);
		if(priceValue.length() > 0){
			parameters.put("price", priceValue);
		}
		Adjust.trackEvent("kn3gej", parameters);
		trackingFBPaymentCompleted(parameters);
		
	}

	private static void trackingFBPaymentCompleted(Map<String, String> parameters){
		parameters.remove("geolocation");
		// promotion is overwritten with the literal true, replacing the promo code id supplied by
		// the caller.
		parameters.put("promotion", "true");
		parameters.remove("new_customer");

		addLocationInfo(parameters);
		Adjust.trackEvent("7m6foa", parameters);
		
	}
	
	public static void trackingSocialShare(String userId, String travelTrackingId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		parameters.put("ride_id", travelTrackingId);
		setShopCountry(parameters);

		Adjust.trackEvent("z7gupf", parameters);


	}
	public static void trackingCallDriver(String userId,String travelTrackingId, String driverId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("ride_id", travelTrackingId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		setShopCountry(parameters);

		Adjust.trackEvent("fazk77", parameters);


	}
	
	public static void trackingMessageDriver(String userId, String travelTrackingId, String driverId){
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("user_id", userId);
		parameters.put("ride_id", travelTrackingId);
		parameters.put("app_version", Util.getVersionCode());
		parameters.put("display_size", Util.getDisplaySize());
		parameters.put("device_manufacturer", Util.getDeviceManufaturer());
		parameters.put("device_model", Util.getDeviceModel());
		parameters.put("device", Util.getDevice());
		setShopCountry(parameters);
		Adjust.trackEvent("5y8zk3", parameters);
	}
	
	/**
	 * Builds a JSON string from the latest fix, calling getLatestLocation once per coordinate;
	 * with no fix the resulting exception is caught and null is returned, which callers test
	 * before using the value.
	 */
	private static String getLocation(){
		String location = null;
		try{
			JSONObject ret = new JSONObject()
            .put("latidute", "" + LocationTrackingService.
            getLatestLocation().getLatitude())
            .put("longitude", "" + LocationTrackingService.
            getLatestLocation().getLongitude());
   
    if (!(ret instanceof JSONObject)) {
        location = ret.toString();
    }else{
        location = JSONObjectInstrumentation.toString((JSONObject)ret);
    }
		}catch(Exception e){
			// Any Exception or Error is logged and swallowed, leaving location null.
			Log.e("Exception on getLocation");
		}catch(Error e){
			Log.e("Error on getLocation");
		}
		
		return location;
		
		
		
	}
	/**
	 * Nests value and currency inside a price object and returns its string form, or null if
	 * building the JSON fails.
	 */
	private static String makeJsonValue(Double price, String currency){
		String priceJson = null;
		try{
			JSONObject ret = new JSONObject()
            .put("price", new JSONObject().put("value", price)
            .put("currency", currency));
       
		if (!(ret instanceof JSONObject)) {
			priceJson = ret.toString();
			}else{
			priceJson = JSONObjectInstrumentation.toString((JSONObject)ret);
			}
		}catch(Exception e){
		Log.e("Exception on getLocation");
		}	
		return priceJson;
	}
	
	
	
	/**
	 * Removing location first ensures that, with no AddressRulesManager address, no earlier value
	 * such as the geolocation JSON or a ride-request state,country survives. region and city are
	 * not removed, so earlier ones stay when no address is known, and fix coordinates overwrite
	 * any latitude and longitude already present.
	 */
	private static void addLocationInfo(Map<String, String> parameters){
		Address address = AddressRulesManager.getInstance().address;
		Location location = LocationTrackingService.getLatestLocation();
		parameters.remove("location");
		if(address != null){
			parameters.put("region", address.neighborhood);
			parameters.put("city", address.city);
			parameters.put("location", address.state + "," + address.country);
		}
		if(location != null){
			parameters.put("latitude", String.valueOf(location.getLatitude()));
			parameters.put("longitude", String.valueOf(location.getLongitude()));
		}
}	
	
	/**
	 * shop_country prefers the AddressRulesManager country uppercased, so br becomes BR; a null or
	 * zero-length country falls back to the network country ISO code, also uppercased.
	 */
	private static void setShopCountry(Map<String, String> parameters) {
		Address address = AddressRulesManager.getInstance().address;
		if (address != null && address.country != null
				&& address.country.length() > 0) {
			parameters.put("shop_country", address.country.toUpperCase());
		} else {
			// Fall back to the country of the mobile network
			TelephonyManager telMgr = (TelephonyManager) App.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String countryCode = telMgr.getNetworkCountryIso();
			// When the network code is null, shop_country is left unset.
			if (countryCode != null) {
				parameters.put("shop_country", telMgr.getNetworkCountryIso()
						.toUpperCase());
			}
		}

	}
	
	/**
	 * location is state,COUNTRY, so state SP and country br give SP,BR; a null country yields
	 * SP,null and a null state null,BR. Without an address the map is left unchanged.
	 */
	private static void setLocationStateAndCountry(Map<String, String> parameters){
		Address address = AddressRulesManager.getInstance().address;
		
		if (address != null) {
			parameters.put("location", address.state + ","
					+ (address.country != null ? address.country.toUpperCase() : address.country));
		}
	
	}
	
}
