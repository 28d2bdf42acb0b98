/*
 * Turns a JSON reverse-geocoding reply with "results" and "address_components" into an Address and
 * posts it to the response handler. It then resolves the sales area for the address's coordinates
 * as a separate step whose errors are only logged. getAddress picks one result and copies its
 * components by their first type. It applies the coordinates given at construction, falling back
 * to the reply's own, then rewrites fields per country code. setupAreaInfo geohashes the
 * coordinates, looks up the area in local records, updates the App's current area and, when a
 * response handler exists, schedules a promotion fetch on it.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.garnorex.util.StringUtils;
import br.com.bravono.App;
import br.com.bravono.data.Address;
import br.com.bravono.data.Area;
import br.com.bravono.db.AreaInfoRecord;
import br.com.bravono.db.GeohashMapRecord;
import br.com.bravono.util.Geohash;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.Tracker;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressHttpHandler extends EasyHttpHandler {
	/**
	 * Sentinel for "no valid coordinate from the caller"; getAddress compares against it with
	 * exact equality.
	 */
	private final double invalidCoordenada = -999;

	private final App mApp;

	private final double mLongitude;
	private final double mLatitude;

	public AddressHttpHandler(App app, Handler responseHandler, double latitude, double longitude) {
		super(responseHandler);
		mApp = app;
		mLongitude = longitude;
		mLatitude = latitude;
	}

	@Override
	public void onSuccess(String response) {
		// Stays null when parsing throws, which skips area setup below.
		Address address = null;
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			address = getAddress(jsonObject);
			sendOkMessage(mResponseHandler, address);
		} catch (Exception e) {
			Log.e("bravono", "Error parsing Maps response");
			sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
		}
		// Area setup runs only after the Ok message is sent, so its failures are logged and never
		// change the result the receiver already got.
		if (address != null) {
			try {
				setupAreaInfo(address);
			} catch (Exception e) {
				Log.e("bravono", "Error setting area");
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String message) {
		sendFailedMessage(mResponseHandler, CONNECTION_ERROR, null);
	}

	public Address getAddress(JSONObject json) throws Exception {
		Address addr = new Address();
		JSONArray results = json.getJSONArray("results");

		JSONObject jsonObject = null;

		// Scans results from last to first and stops at the first one typed "street_address".
		// Example: with three results where only index 1 has that type, index 2 is checked, then
		// index 1 breaks. If none matches, jsonObject ends as results[0]. If results is empty it
		// stays null, the next getString throws, and onSuccess reports a failure.
		for (int i = results.length() - 1; i >= 0; i--) {

			jsonObject = results.getJSONObject(i);

			JSONArray types = jsonObject.getJSONArray("types");

			boolean hasStreetAddressType = false;
			for (int j = types.length() - 1; j >= 0; j--) {
				if (types.getString(j).equalsIgnoreCase("street_address")) {
					hasStreetAddressType = true;
					break;
				}
			}

			if (hasStreetAddressType) {
				break;
			}

		}
		
		addr.formattedAddress = jsonObject.getString("formatted_address");

		JSONArray address_components = jsonObject.getJSONArray("address_components");

		// Each component is matched only by the first entry of its types array, so
		// ["sublocality_level_1","sublocality","political"] counts only as sublocality_level_1. A
		// later component of the same type overwrites an earlier one.
		for (int i = 0; i < address_components.length(); i++) {

			if (!address_components.getJSONObject(i).has("types"))
				continue;

			if (address_components.getJSONObject(i).getJSONArray("types").length() <= 0)
				continue;

			String type = address_components.getJSONObject(i).getJSONArray("types").getString(0).toString();

			if (type.equalsIgnoreCase("locality")) {
				addr.locality = address_components.getJSONObject(i).getString("long_name");
			}

			if (type.equalsIgnoreCase("sublocality_level_1")) {
				addr.sublocality_1 = address_components.getJSONObject(i).getString("long_name");
			}

			if (type.equalsIgnoreCase("sublocality_level_2")) {
				addr.sublocality_2 = address_components.getJSONObject(i).getString("long_name");
			}

			// A plain "sublocality" fills sublocality_1 if that is still empty, otherwise
			// sublocality_2, so the outcome depends on component order.
			if (type.equalsIgnoreCase("sublocality")) {
				if ((addr.sublocality_1 == null) || (addr.sublocality_1.length() == 0)) {
					addr.sublocality_1 = address_components.getJSONObject(i).getString("long_name");
				}else {
					addr.sublocality_2 = address_components.getJSONObject(i).getString("long_name");
				}
			}

			if (type.equalsIgnoreCase("political") || type.equalsIgnoreCase("premise")) {
				addr.political = address_components.getJSONObject(i).getString("long_name");
			}

			if (type.equalsIgnoreCase("country")) {
				addr.country = address_components.getJSONObject(i).getString("short_name");
			}

			if (type.equalsIgnoreCase("administrative_area_level_1")) {
				addr.administrative_area_level = address_components.getJSONObject(i).getString("long_name");
			}

			if (type.equalsIgnoreCase("administrative_area_level_2")) {
				addr.administrative_area_level2 = address_components.getJSONObject(i).getString("long_name");
			}

			if (type.equalsIgnoreCase("administrative_area_level_3")) {
				addr.administrative_area_level3 = address_components.getJSONObject(i).getString("long_name");
			}
			
			if (type.equalsIgnoreCase("street_number")) {
				addr.number = address_components.getJSONObject(i).getString("long_name");
			}

			if (type.equalsIgnoreCase("route")) {
				addr.street = address_components.getJSONObject(i).getString("short_name");
			}

			if (type.equalsIgnoreCase("neighborhood")) {
				addr.neighborhood = address_components.getJSONObject(i).getString("short_name");
			}
		}

		// Takes the given lat,lng from the address form, instead of using the
		// lat,lng from json google results
		addr.latitude = mLatitude;
		addr.longitude = mLongitude;

		// In case the GPS did not receive a valid lat,lng, try to get a valid
		// lat,lng from google results
		if ((addr.latitude == invalidCoordenada) || (addr.longitude == invalidCoordenada)) {
			// The fallback runs only when a coordinate is exactly -999. If the result has no
			// geometry, the -999 values stay and only a warning is logged.
			try {
				JSONObject location = jsonObject.getJSONObject("geometry").getJSONObject("location");
				addr.latitude = location.getDouble("lat");
				addr.longitude = location.getDouble("lng");
			}catch (Exception e) {
				Log.w("bravono", "Couldn't retrieve a valid location", e);
			}
		}

		// Country rules run before the street check below because several of them rebuild the
		// street.
		updateForAllLocations(addr);

		// With no street after the country rules, a zero coordinate rejects the address (the
		// exception becomes a failure message). Otherwise the whole formatted address stands in as
		// the street.
		if (StringUtils.isEmpty(addr.street)) {
			if ((addr.latitude == 0) || (addr.longitude == 0)) {
				throw new IllegalArgumentException();
			}else {
				addr.street = addr.formattedAddress;
			}
		}

		return addr;
	}

	private void setupAreaInfo(Address addr) {
		Log.d("bravono", "Promotion address ready");
		String geohash = Geohash.getInstance().encode(addr.latitude, addr.longitude);
		// The area is re-resolved only when there is no current area, or when the new geohash does
		// not start with the current area's geohash, i.e. the point lies outside that area's cell.
		// A null geohash with a current area set leaves everything unchanged.
		if ((mApp.getCurrentArea() == null) || ((geohash != null) && (!geohash.startsWith(mApp.getCurrentArea().geohash)))) {
			GeohashMapRecord record = GeohashMapRecord.findAreaByGeohash(geohash);
			Log.d("bravono", "Promotion record");
			if (record != null) {
				final Area area = new Area();
				area.geohash = record.geohash;
				area.code = record.areaCode;

				AreaInfoRecord areaInfo = AreaInfoRecord.findAreaInfo(area.code);
				if (areaInfo != null) {
					area.paymentInfo = areaInfo.paymentInfo;
					area.setFilters(areaInfo.filters);
					area.warning = areaInfo.warning;
					area.tariffInfo = areaInfo.tariffInfo;
					area.extra = areaInfo.extra;
					area.decimal = areaInfo.decimal;
					area.setFees(areaInfo.fee);
					area.conditionsUrl = areaInfo.conditionsUrl;
					area.paymentRules = areaInfo.paymentRules;

					Tracker easyTracker = EasyTracker.getInstance(mApp);
					easyTracker.set(Fields.customDimension(1), area.code);
				}
				Log.d("bravono", "Promotion area code " + area.code);

				if (mResponseHandler != null) {
					// Cached promotions are dropped only when the area code actually changes;
					// returning to the same code keeps them.
					if ((mApp.getCurrentArea() == null) || (mApp.getCurrentArea().code == null) || (!mApp.getCurrentArea().code.equals(area.code))) {
						mApp.allPromotions.clear();
					}

					// The promotion fetch is posted to the response handler's thread rather than
					// run on this one. It captures the final area's code.
					mResponseHandler.post(new Runnable() {

						@Override
						public void run() {
							PromotionRetryHandler promoHandler = PromotionRetryHandler.getInstance(mApp, area.code);
							promoHandler.run();
						}
					});

				}

				mApp.setCurrentArea(area);
			}else {
				// With no area mapped for this geohash, the current area is cleared only once area
				// info has been updated; otherwise the previous area is kept.
				if (mApp.isAreaInfoUpdated) {
					mApp.setCurrentArea(null);
				}
			}
		}
	}

	/**
	 * Update Address information for all different areas
	 * 
	 * @param address
	 */
	private void updateForAllLocations(Address address) {
		// Korean addresses take the number from the "political"/"premise" component and build the
		// street as "sublocality_2 sublocality_1".
		if ("KR".equalsIgnoreCase(address.country)) {
			address.number = address.political;
			address.street = address.sublocality_2 + " " + address.sublocality_1;
		}else if ("TH".equalsIgnoreCase(address.country)) {
			// Neighborhood
			if ((address.sublocality_2 != null) && (address.sublocality_2.equalsIgnoreCase(address.sublocality_1))) {
				address.neighborhood = address.sublocality_2;
			}else {
				// Equal sublocalities give one copy, a missing sublocality_2 gives sublocality_1
				// alone, and otherwise "sublocality_2 sublocality_1".
				address.neighborhood = (address.sublocality_2 == null) ? address.sublocality_1 : address.sublocality_2 + " " + address.sublocality_1;
			}

			// Street & soi
			// Street names always ends with a number. Ex: Some Street 15, Street A 15, etc...
			Pattern pa = Pattern.compile("(.+?)(\\d+)$");
			// A null street is matched as an empty string, which never matches. The lazy prefix
			// stops at the trailing digit run: "Street A 15" gives street "Street A" and soi "15".
			// A street without trailing digits is left unchanged.
			Matcher m = pa.matcher(address.street == null ? "" : address.street);

			if (m.find()) {
				address.street = m.group(1).trim();
				address.soi = m.group(2);
			}
		}else if ("CL".equalsIgnoreCase(address.country)) {
			// Neighborhood
			address.neighborhood = address.administrative_area_level3;
		}else if ("PE".equalsIgnoreCase(address.country)) {
			// Neighborhood
			address.neighborhood = address.administrative_area_level2;
		}else if ("CO".equalsIgnoreCase(address.country)) {
			// Neighborhood
			address.neighborhood = address.sublocality_1;

			// To render a "calle" (street) address
			address.street = getStreetForColombia(address);
		}else if ("EG".equalsIgnoreCase(address.country)) {
			// Neighborhood
			address.neighborhood = address.administrative_area_level3;
		}else if ("HK".equalsIgnoreCase(address.country)) {
			// Neighborhood
			address.neighborhood = address.locality;
		}else if ("AR".equalsIgnoreCase(address.country)) {
			// Neighborhood
			if (address.neighborhood == null) {
				address.neighborhood = address.locality;
			}
		}else {
			// Neighborhood
			if (address.neighborhood == null) {
				address.neighborhood = address.sublocality_1;
			}
		}
	}

	/**
	 * Example: street "Calle 10" with formatted address "Calle 10 #5-20, Bogota" finds "#" and
	 * then "-" two characters later, giving "Calle 10 #5". Without a "#", or without a "-" after
	 * it, the street is returned unchanged.
	 */
	private String getStreetForColombia(Address address) {
		String street = address.street;

		// Append the part of the formatted address from the last "#" up to the following "-"
		if (address.formattedAddress != null) {
			String formattedAddress = address.formattedAddress;
			int poundIndex = formattedAddress.lastIndexOf("#");

			if (poundIndex != -1) {
				int commaIndex = formattedAddress.substring(poundIndex).indexOf("-");
				if (commaIndex != -1) {
					street = address.street + " " + formattedAddress.substring(poundIndex, poundIndex + commaIndex);
				}
			}
		}

		return street;
	}

}
