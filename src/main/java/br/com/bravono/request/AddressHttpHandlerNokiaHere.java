/*
 * Handles a JSON geocoding reply shaped as Response/View/Result/Location in the same way as
 * AddressHttpHandler. It builds an Address, posts it to the response handler, then resolves the
 * sales area and schedules a promotion fetch. Coordinates come from the reply's DisplayPosition
 * rather than from the caller. The handler has no street fallback to the formatted address, and
 * the area it builds carries fewer fields from the stored area info.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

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

public class AddressHttpHandlerNokiaHere extends EasyHttpHandler {

	private final App mApp;

	public AddressHttpHandlerNokiaHere(App app, Handler responseHandler) {
		super(responseHandler);
		mApp = app;
	}

	@Override
	public void onSuccess(String response) {
		// Stays null when parsing throws, so area setup is skipped.
		Address address = null;
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			address = getAddress(jsonObject);
			sendOkMessage(mResponseHandler, address);
		}catch (Exception e) {
			Log.e("bravono", "Error parsing Maps response");
			sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
		}
		// Area setup runs after the Ok message is sent, and its errors are only logged.
		if (address != null) {
			try {
				setupAreaInfo(address);
			}catch (Exception e) {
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
		JSONArray view = json.getJSONObject("Response").getJSONArray("View");
		// An empty View list is rejected with an exception, which onSuccess turns into
		// INVALID_REQUEST_ERROR.
		if (view.length() < 1) {
			throw new IllegalArgumentException();
		}

		// Only the first view and its first result are used. A missing Result, Location or Address
		// throws and ends as a failure message.
		JSONObject jsonLocation = view.getJSONObject(0).getJSONArray("Result").getJSONObject(0).getJSONObject("Location");
		JSONObject jsonAddress = jsonLocation.getJSONObject("Address");

		addr.formattedAddress = jsonAddress.getString("Label");

		addr.latitude = jsonLocation.getJSONObject("DisplayPosition").getDouble("Latitude");
		addr.longitude = jsonLocation.getJSONObject("DisplayPosition").getDouble("Longitude");
		// optString returns an empty string for missing keys rather than null. City fills both
		// administrative_area_level2 and political, so Peru's neighborhood and Korea's number come
		// from the city.
		addr.street = jsonAddress.optString("Street");
		addr.administrative_area_level3 = jsonAddress.optString("District");
		addr.administrative_area_level2 = jsonAddress.optString("City");
		addr.administrative_area_level = jsonAddress.optString("State");
		addr.country = jsonAddress.optString("Country");
		addr.number = jsonAddress.optString("HouseNumber");
		addr.political = jsonAddress.optString("City");

		updateForAllLocations(addr);

		// Only a null street triggers the coordinate check; an empty street passes through
		// unchanged.
		if (addr.street == null) {
			if ((addr.latitude == 0) || (addr.longitude == 0)) {
				throw new IllegalArgumentException();
			}
		}
		return addr;
	}

	private void setupAreaInfo(Address addr) {
		Log.d("bravono", "Promotion address ready");
		String geohash = Geohash.getInstance().encode(addr.latitude, addr.longitude);
		// Re-resolves only when there is no current area or the geohash falls outside the current
		// area's geohash prefix.
		if ((mApp.getCurrentArea() == null) || ((geohash != null) && (!geohash.startsWith(mApp.getCurrentArea().geohash)))) {
			GeohashMapRecord record = GeohashMapRecord.findAreaByGeohash(geohash);
			Log.d("bravono", "Promotion record");
			if (record != null) {
				final Area area = new Area();
				area.geohash = record.geohash;
				area.code = record.areaCode;

				AreaInfoRecord areaInfo = AreaInfoRecord.findAreaInfo(area.code);
				// Copies payment info, filters, warning, tariff info, extra and decimal; fees,
				// conditions URL and payment rules are not set on this path.
				if (areaInfo != null) {
					area.paymentInfo = areaInfo.paymentInfo;
					area.setFilters(areaInfo.filters);
					area.warning = areaInfo.warning;
					area.tariffInfo = areaInfo.tariffInfo;
					area.extra = areaInfo.extra;
					area.decimal = areaInfo.decimal;

					Tracker easyTracker = EasyTracker.getInstance(mApp);
					easyTracker.set(Fields.customDimension(1), area.code);
				}
				Log.d("bravono", "Promotion area code " + area.code);

				if (mResponseHandler != null) {
					// Promotions are cleared only when the area code differs from the current one.
					if ((mApp.getCurrentArea() == null) || (mApp.getCurrentArea().code == null) || (!mApp.getCurrentArea().code.equals(area.code))) {
						mApp.allPromotions.clear();
					}

					// The promotion fetch runs later on the response handler's thread, using the
					// code captured in the final area.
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
				// Without a mapped area, the current area is cleared only once area info has been
				// updated.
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
		if ("KR".equalsIgnoreCase(address.country)) {
			address.number = address.political;
			address.street = address.sublocality_2 + " " + address.sublocality_1;
		}else if ("TH".equalsIgnoreCase(address.country)) {
			// Neighborhood
			if ((address.sublocality_2 != null) && (address.sublocality_2.equalsIgnoreCase(address.sublocality_1))) {
				address.neighborhood = address.sublocality_2;
			}else {
				// The neighborhood is always built as "sublocality_2 sublocality_1" unless the two
				// are equal.
				address.neighborhood = address.sublocality_2 + " " + address.sublocality_1;
			}

			// Street & soi
			// Street names always ends with a number. Ex: Some Street 15, Street A 15, etc...
			Pattern pa = Pattern.compile("(.+?)(\\d+)$");
			// The street is matched as it stands. For "Street A 15" the lazy prefix gives street
			// "Street A" and soi "15".
			Matcher m = pa.matcher(address.street);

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
	 * For formatted address "Calle 10 #5-20, Bogota", the text from the last "#" up to the next
	 * "-" is "#5", giving "Calle 10 #5". Otherwise the street is unchanged.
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
