package br.com.bravono.endpoints.ride;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.Address;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.CreditCard;
import br.com.bravono.models.Driver;
import br.com.bravono.models.DriverCar;
import br.com.bravono.models.PaymentMethod;
import br.com.bravono.models.SimpleServiceFilter;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.StringUtils;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a ride status reply into public fields. On 200 it reads ride, request, fare and payment
 * details, and it reads the driver and service only when status is ACCEPTED_BY_DRIVER. On 404 it
 * only sets boarded. Parsing the driver may also write the whole ride JSON to default shared
 * preferences and refresh EasyApp.cachedItems.
 */
public class RideStatusResponse extends ApiResponse {

	/**
	 * A 404 whose body equals this text means the ride was boarded rather than missing.
	 */
	private static final String RIDE_BOARDED_MESSAGE = "Ride was boarded.";

	/**
	 * Kept for every status, including 404.
	 */
	public String responseBody;

	public Driver driver;

	public Address destination;

	public PaymentMethod paymentMethod;

	public String status;

	public String voucherCode;

	public String service;

	public String requestedService;

	public CreditCard creditCard;

	public String promotionId;

	public boolean boarded;

	/**
	 * The parsed body, set only on 200.
	 */
	public JSONObject json;

	public SimpleServiceFilter serviceCard;

	public boolean hasRefishingRideId;

	public String refishingRideId;

	public Double fareEstimate;

	public Double minFare;

	public Double maxFare;


	@Override
	protected void parseBody(@Nullable String body) throws Exception {
		responseBody = body;

		switch (getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				json = new JSONObject(responseBody);

				destination = parseDestination(json);
				requestedService = parseRequestedService(json);
				promotionId = parsePromotionId(json);
				// optString returns an empty string for an absent key, so status is never null
				// after a 200.
				status = json.optString("status");
				serviceCard = parseServiceCard(json);
				creditCard = parseCreditCard(json);

				// optDouble returns NaN for missing or non-numeric values, so these boxed fares
				// hold NaN, not null, when absent.
				fareEstimate = json.optDouble("fare_estimate");
				minFare = json.optDouble("min_fare");
				maxFare = json.optDouble("max_fare");
				voucherCode = json.optString("voucher_code");
				paymentMethod = new PaymentMethod(json.optString("payment_method"));

				// A blank refishing_ride_id counts as absent and leaves refishingRideId null.
				hasRefishingRideId = StringUtils.isNotBlank(json.optString("refishing_ride_id"));
				if(hasRefishingRideId)
					refishingRideId = json.optString("refishing_ride_id");

				// Driver data is read only for an accepted ride. parseDriver uses getString and
				// getBoolean, which throw JSONException if name, phone, ride_id, photo,
				// is_messaging_capable or car is missing.
				if ("ACCEPTED_BY_DRIVER".equals(status)) {
					driver = parseDriver(json);
					service = json.getString("service");
				}
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				boarded = RIDE_BOARDED_MESSAGE.equals(body);
				break;
		}
	}

	private String parsePromotionId(JSONObject json) throws JSONException {
		JSONObject rideRequest = json.optJSONObject("ride_request");
		return rideRequest != null ? rideRequest.optString("promotion_id") : null;
	}

	private String parseRequestedService(JSONObject json) throws JSONException {
		JSONObject rideRequest = json.optJSONObject("ride_request");
		return rideRequest != null ? rideRequest.optString("service") : null;
	}

	private SimpleServiceFilter parseServiceCard(JSONObject json) {
		// Always returns an object; its fields stay unset when service_card is absent.
		SimpleServiceFilter card = new SimpleServiceFilter();
		JSONObject serviceCard = json.optJSONObject("service_card");
		if (serviceCard != null) {
			card.description = serviceCard.optString("description");
			card.icon = serviceCard.optString("icon");
		}
		return card;
	}

	private CreditCard parseCreditCard(JSONObject json) {
		// Always returns a card; number and flag stay unset without credit_card_info, and the flag
		// is uppercased with the default locale.
		CreditCard creditCard = new CreditCard();
		JSONObject creditCardInfo = json.optJSONObject("credit_card_info");
		if (creditCardInfo != null) {
			creditCard.number = creditCardInfo.optString("number");
			creditCard.flag = creditCardInfo.optString("flag").toUpperCase();
		}
		return creditCard;
	}

	private Address parseDestination(JSONObject json) {
		// Always returns an Address; lat and lng become NaN through optDouble when those keys are
		// missing.
		Address destination = new Address();
		JSONObject rideRequest = json.optJSONObject("ride_request");
		if (rideRequest != null) {
			JSONObject dest = rideRequest.optJSONObject("destination");
			if (dest != null) {
				destination.street = dest.optString("street");
				destination.latitude = dest.optDouble("lat");
				destination.longitude = dest.optDouble("lng");
			}
		}
		return destination;
	}

	private Driver parseDriver(JSONObject json) throws JSONException {
		Driver driver = new Driver();
		driver.name = json.getString("name");
		driver.phone = json.getString("phone");
		driver.rideId = json.getString("ride_id");
		driver.photo = json.getString("photo");
		driver.messagingCapable = json.getBoolean("is_messaging_capable");
		// The rating defaults to 0 when it is missing.
		driver.rating = (float) json.optDouble("rating", 0);

		// The whole ride JSON, not only the messaging part, is saved under "jsonWithMessaging" and
		// parsed into EasyApp.cachedItems; apply() writes the preference asynchronously.
		if(json.has("messaging")) {
			final Context context = EasyApp.getInstance().getApplicationContext();
			String jsonWithMessaging = json.toString();

			PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putString("jsonWithMessaging", jsonWithMessaging)
				.apply();

			EasyApp.cachedItems = ChatMessage.parseMessages(jsonWithMessaging);
		}

		if (json.has("pin")) {
			driver.pin = json.getString("pin");
		}

		if (json.has("is_corp")) {
			driver.corp = json.getBoolean("is_corp");
		}

		// The car object is required; getJSONObject throws JSONException when it is absent.
		DriverCar car = ParserUtil.fromJson(json.getJSONObject("car").toString(), DriverCar.class);
		driver.setCar(car);

		JSONObject rideRequest = json.optJSONObject("ride_request");
		if (rideRequest != null) {
			// The null fallback keeps geohash null when it is absent, so the decode below is
			// skipped.
			driver.geohash = rideRequest.optString("geohash", null);

			if (driver.geohash != null) {
				// decodeHash gives the centre of the geohash cell, which becomes the request
				// coordinates.
				final com.github.davidmoten.geo.LatLong bHigh = com.github.davidmoten.geo.GeoHash.decodeHash(driver.geohash);
				driver.requestLatitude = bHigh.getLat();
				driver.requestLongitude = bHigh.getLon();
			}
		}

		JSONObject location = json.optJSONObject("location");
		if (location != null) {
			// The driver's current lat and lng are encoded as a geohash; both keys are required
			// once location is present.
			driver.locationGeohash = com.github.davidmoten.geo.GeoHash.encodeHash(location.getDouble("lat"), location.getDouble("lng"));
		}

		return driver;
	}

	@Override
	public boolean isSuccess() {
		// Adds an explicit 200 check, so a 404 that sets boarded still reports failure.
		return super.isSuccess() && getStatusCode() == HttpURLConnection.HTTP_OK;
	}
}
