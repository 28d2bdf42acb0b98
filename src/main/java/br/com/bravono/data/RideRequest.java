/*
 * Holds the state of the ride request in progress, including payment type, driver, filters and
 * called taxis. save writes a subset to the default SharedPreferences under fixed keys,
 * getFromPreferences rebuilds an object from those keys, and clear blanks them. The address is not
 * stored as such but restored from the saved geohash. PayType maps each payment mode to the string
 * used for storage and for lookups in a JSON list of labels.
 */
package br.com.bravono.data;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.bravono.messaging.HandleMessagesService;
import br.com.bravono.util.Geohash;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RideRequest implements Serializable {
	public enum PayType {
		CASH("cash"),
		PROMOTION(""),
		ETPAY("epay"),
		CORPORATE("corporate"),
		CREDIT("credit"),
		DEBIT("debit"),
		ANY_CARD("credit_debit");
		
		public final String description;
		
		private PayType(String description) {
			this.description = description;
		}
		
		/**
		 * Compares ignoring case against each description in declaration order; null or no match
		 * gives defaultValue. An empty string matches PROMOTION, whose description is empty, so a
		 * saved PROMOTION reads back as PROMOTION.
		 */
		public static PayType getPayType(String description, PayType defaultValue) {
			if (description != null) {
				for (PayType value : PayType.values()) {
					if (description.equalsIgnoreCase(value.description)) {
						return value;
					}
				}
			}
			
			return defaultValue;
		}
		
		/**
		 * Without a json list the result is "epay". Otherwise type must be non-null and equal a
		 * description exactly, and that entry's "txt" is used. An unmatched type or empty text
		 * falls back to the "epay" entry, then the "cash" entry. For example, "credit" with no
		 * "credit" param but an "epay" param gives the epay text. The result can still be null.
		 */
		public static String getDescriptionI18n(String type, JSONArray json) {
			String description = null;
			if(json != null){
				for(PayType payType : PayType.values()){
					if(type.equals(payType.description)){
						description = getFullDescription(payType.description, json);
						break;
					}
				}
			}else{
				description = ETPAY.description;
			}
			
			if(description == null || description.length() == 0)
				description = getFullDescription(ETPAY.description, json);
			
			if(description == null || description.length() == 0)
				description = getFullDescription(CASH.description, json);
			
			return description;
		}
		
		/**
		 * Returns the "txt" of the first object whose "param" equals type. optString gives "" for
		 * a missing key, so for type "" an element without "param" matches. An element that is not
		 * an object throws, which gives "epay".
		 */
		private static String getFullDescription(String type, JSONArray json){
			try {
				for (int i = 0; i < json.length(); i++) {
					final String param = json.getJSONObject(i).optString("param");
					final String txt = json.getJSONObject(i).optString("txt");
					if(type.equals(param))
						return txt;
				}
			} catch (JSONException e) {
				return ETPAY.description;
			}
			
			return null;
		}
	};
	
	public enum UsageType {
		DRAG,
		SEARCH,
		FAVORITES,
		MANUAL
	}
	
	private static final long serialVersionUID = 5810547553153948415L;
	
	public String id;
	public String reference;
	public String pin;
	public String destination;
	public long createdAt;
	public String geohash;
	public Address address;
	public boolean arrived;
	public PayType payType = PayType.CASH;
	public long ts;
	public String tip;
	public String rssAddress;
	public String rssLogoUrl;
	
	public Driver driver;
	public CorporateForm corporateForm;
	public List<FilterElement> allFilters;
	public Map<String, FilterElement> selectedFilters;
	public TaxiPosition taxiPosition;
	public List<TaxiPosition> driversCalled;
	
	public long taxiArrivedTs;
	
	public UsageType usageType = UsageType.DRAG;
	public boolean isChangedByUsed = false;
	public boolean isAddressVerified = false;

	public RideRequest() {
		driversCalled = new ArrayList<TaxiPosition>();
		selectedFilters = new HashMap<String, FilterElement>();
	}
	
	/**
	 * True when any filter is selected or the pay type differs from the CASH default that
	 * cleanFilters restores.
	 */
	public boolean hasFilters() {
		return selectedFilters.size() > 0 || payType != PayType.CASH;
	}
	
	public void cleanFilters() {
		payType = PayType.CASH;
		selectedFilters.clear();
		allFilters = null;
	}
	
	/**
	 * Driver and corporate form are written only when present, and a present driver must have a
	 * non-null car. Driver keys left from an earlier save are not removed here; clear wipes them.
	 */
	public void save(Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor e = sp.edit();
		
		e.putString("rideRequestId", id);
		e.putString("rideRequestReference", reference);
		e.putString("rideRequestGeohash", geohash);
		e.putString("rideRequestRssAddress", rssAddress);
		e.putBoolean("rideRequestArrived", arrived);
		// Stored as the constant's description; on reading it back, getPayType compares it to the
		// descriptions ignoring case.
		e.putString("rideRequestPaytype", payType.description);
		e.putLong("rideRequestTs", ts);
		
		if (driver != null) {
			e.putString("driverName", driver.name);
			e.putString("driverPhone", driver.phone);
			e.putString("driverCarModel", driver.getDriverCar().getModel());
			e.putString("driverCarPlate", driver.getDriverCar().getLicensePlate());
			e.putString("driverIconUrl", driver.iconUrl);
		}
		
		if (corporateForm != null && corporateForm.size() > 0) {
			// Kept as its toString text and rebuilt by the CorporateForm(String) constructor in
			// getFromPreferences, so the two must agree on the format.
			e.putString("corporateForm", corporateForm.toString());
		}
		
		e.commit();
	}
	
	/**
	 * Always returns a non-null Address and Driver, even when nothing was saved, so callers must
	 * test id to tell whether a request exists. Fields that are not stored, such as filters, keep
	 * their constructor defaults.
	 */
	public static RideRequest getFromPreferences(Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		
		RideRequest ret = new RideRequest();
		
		ret.id = sp.getString("rideRequestId", null);
		ret.reference = sp.getString("rideRequestReference", null);
		ret.geohash = sp.getString("rideRequestGeohash", null);
		ret.arrived = sp.getBoolean("rideRequestArrived", false);
		ret.payType = PayType.getPayType(sp.getString("rideRequestPaytype", null), PayType.CASH);
		ret.ts = sp.getLong("rideRequestTs", 0);
		ret.rssAddress = sp.getString("rideRequestRssAddress", null);
		
		ret.address = new Address();
			
		// Latitude and longitude stay 0 when no geohash is stored; decode returns latitude first,
		// then longitude.
		if (ret.geohash != null) {
			Geohash geohash = Geohash.getInstance();
			double geohashDecode[] = geohash.decode(ret.geohash);
			
			ret.address.latitude = geohashDecode[0];
			ret.address.longitude = geohashDecode[1];
		}
		
		ret.driver = new Driver();
		ret.driver.name = sp.getString("driverName", null);
		ret.driver.phone = sp.getString("driverPhone", null);
		
		DriverCar driverCar = new DriverCar();
		driverCar.setModel(sp.getString("driverCarModel", null));
		driverCar.setLicensePlate(sp.getString("driverCarPlate", null));
		ret.driver.setDriverCar(driverCar);
		
		ret.driver.iconUrl = sp.getString("driverIconUrl", null);
		
		String corporateForm = sp.getString("corporateForm", null);
		if (corporateForm != null) {
			ret.corporateForm = new CorporateForm(corporateForm);
		}
		
		return ret;
	}
	
	/**
	 * The service starts only if a request id was stored, and before the keys are wiped. Putting
	 * null for a string key removes it. The credit card and fee value keys are reset too, though
	 * save never writes them.
	 */
	public static void clear(Context ctx) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		
		String id = sp.getString("rideRequestId", null);
		if (id != null) {
			Intent messagingService = new Intent(ctx, HandleMessagesService.class);
			messagingService.setFlags(Service.START_FLAG_RETRY);
			ctx.startService(messagingService);
		}
		
		SharedPreferences.Editor e = sp.edit();
		
		e.putString("rideRequestId", null);
		e.putString("rideRequestReference", null);
		e.putString("rideRequestGeohash", null);
		e.putBoolean("rideRequestArrived", false);
		e.putBoolean("rideRequestCreditCard", false);
		e.putString("rideRequestPaytype", null);
		e.putLong("rideRequestTs", 0);
		
		e.putString("rideRequestRssAddress", null);
		e.putFloat("rideRequestFeeValue", 0);
		
		e.putString("driverName", null);
		e.putString("driverPhone", null);
		e.putString("driverCarModel", null);
		e.putString("driverCarPlate", null);
		e.putString("driverIconUrl", null);
		
		e.putString("corporateForm", null);
		
		e.commit();
	}
}
