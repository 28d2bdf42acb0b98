/*
 * Turns ride-status responses into a Driver. A 206 is built as a PARTNER through getPartner and a
 * 200 as a DRIVER through getTaxiDriver, and either result is sent as OK. A 404 whose body
 * contains RIDE_BOARDED becomes RIDE_REQUEST_BOARDED, any other status is passed through, and
 * parse or connection errors become INVALID_REQUEST_ERROR. When the taxi-driver response has a
 * messaging key, getTaxiDriver also saves the raw response and refreshes App.messages.
 */
package br.com.bravono.request;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.data.Driver;
import br.com.bravono.data.DriverCar;
import br.com.bravono.data.Message;
import br.com.bravono.util.Geohash;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRideHttpHandler extends EasyHttpHandler {
	
	/**
	 * Used only to reach the application context for shared preferences in getTaxiDriver.
	 */
	private App mApp;
	
	/**
	 * Matched as a substring of the 404 body, so the server text must contain exactly this phrase.
	 */
	private static final String RIDE_BOARDED = "Ride was boarded.";
	
	public CheckRideHttpHandler(Handler responseHandler, App app) {
		super(responseHandler);
		mApp = app;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// Both statuses carry a body. The status alone decides which parser reads it.
		if (statusCode == HttpURLConnection.HTTP_PARTIAL ||  statusCode == HttpURLConnection.HTTP_OK) {
			try {
				final JSONObject jsonObject = JSONObjectInstrumentation.init(content);
				
				final Driver driver;
				if (statusCode == HttpURLConnection.HTTP_PARTIAL) {
					driver = getPartner(jsonObject);
				}
				else {
					driver = getTaxiDriver(jsonObject); 
				}
				sendOkMessage(mResponseHandler, driver);
			}
			catch (Exception e) {
				Log.e ("bravono", "Error parsing driver response " + e.getMessage());
				sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
			}
		}
		else if (statusCode == HttpURLConnection.HTTP_NOT_FOUND && content != null && content.contains(RIDE_BOARDED)) {
			sendFailedMessage(mResponseHandler, RIDE_REQUEST_BOARDED, null);
		}
		else {
			sendFailedMessage(mResponseHandler, statusCode, null);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
	}
	
	/**
	 * Static, so it needs no handler instance. The keys partner_name, partner_logo,
	 * partner_ride_id, is_messaging_capable and car are required, and a missing one throws
	 * JSONException. pin and is_corp are optional and otherwise keep their defaults.
	 */
	public static Driver getPartner(JSONObject jsonObject) throws JSONException {
		final Driver partner = new Driver();
		
		partner.type = Driver.Type.PARTNER;
		partner.name = jsonObject.getString("partner_name");
		partner.iconUrl = jsonObject.getString("partner_logo");
		partner.rideId = jsonObject.getString("partner_ride_id");
		partner.isMessagingCapable = jsonObject.getBoolean("is_messaging_capable");
		
		if (jsonObject.has ("pin")) {
			partner.pin = jsonObject.getString("pin");
		}
		
		if (jsonObject.has ("is_corp")) {
			partner.isCorp = jsonObject.getBoolean("is_corp");
		}
		
		final JSONObject car = jsonObject.getJSONObject("car");
		final DriverCar driverCar = new DriverCar();
		driverCar.setModel(car.optString("model"));
		// For partners the plate comes from "registration" and no year is read. The taxi parser
		// uses "license_plate" and "year" instead.
		driverCar.setLicensePlate(car.optString("registration"));
		partner.setDriverCar(driverCar);
		
		final JSONObject rideRequest = jsonObject.optJSONObject("ride_request");
		if (rideRequest != null) {
			// The null fallback makes an absent geohash stay null instead of "", so the decode
			// below is skipped and the request coordinates keep their defaults.
			final String geohash = rideRequest.optString("geohash", null);
			partner.requestGeohash = geohash;
			
			if (geohash != null) {
				final Geohash geohashHelper = Geohash.getInstance();
				final double coords[] = geohashHelper.decode(geohash);
			
				// The decoded array is read as [latitude, longitude].
				partner.requestLatitude = coords[0];
				partner.requestLongitude = coords[1];
			}
		}
		
		return partner;
	}
	
	/**
	 * An instance method because it needs mApp for shared preferences. It requires name, phone,
	 * ride_id, photo, is_messaging_capable and car, and a missing one throws.
	 */
	public Driver getTaxiDriver(JSONObject jsonObject) throws JSONException {
		final Driver driver = new Driver();
		
		driver.type = Driver.Type.DRIVER;
		driver.name = jsonObject.getString("name");
		driver.phone = jsonObject.getString("phone");
		driver.rideId = jsonObject.getString("ride_id");
		driver.iconUrl = jsonObject.getString("photo");
		driver.isMessagingCapable = jsonObject.getBoolean("is_messaging_capable");
		// When messaging is present, the whole response is stored under jsonWithMessaging, and
		// App.messages is replaced by the parsed result.
		if(jsonObject.has("messaging")){
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mApp.getApplicationContext());
			SharedPreferences.Editor edit = sharedPrefs.edit();
			edit.putString("jsonWithMessaging", 
					JSONObjectInstrumentation.toString(jsonObject));
			edit.commit();
			App.messages = Message.parseJson(jsonObject);
		}
		
		if (jsonObject.has ("pin")) {
			driver.pin = jsonObject.getString("pin");
		}
		
		if (jsonObject.has ("is_corp")) {
			driver.isCorp = jsonObject.getBoolean("is_corp");
		}
		
		final JSONObject car = jsonObject.getJSONObject("car");
		final DriverCar driverCar = new DriverCar();
		driverCar.setModel(car.optString("model"));
		driverCar.setLicensePlate(car.optString("license_plate"));
		driverCar.setYear(car.optString("year"));
		driver.setDriverCar(driverCar);
		
		final JSONObject rideRequest = jsonObject.optJSONObject("ride_request");
		if (rideRequest != null) {
			final String geohash = rideRequest.optString("geohash", null);
			driver.requestGeohash = geohash;
			
			if (geohash != null) {
				final Geohash geohashHelper = Geohash.getInstance();
				final double coords[] = geohashHelper.decode(geohash);
			
				driver.requestLatitude = coords[0];
				driver.requestLongitude = coords[1];
			}
		}
		
		return driver;
	}
}
