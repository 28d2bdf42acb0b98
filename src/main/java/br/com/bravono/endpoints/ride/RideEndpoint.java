/*
 * Wraps the ride calls. Three of the methods read "/ride/customer/{id}" but use different
 * parameters and different response parsers. The notification, rating and cancel calls are PUTs
 * sent through putWithoutCallback, so no response object is built for them. Fetching cancel
 * reasons is a DELETE on "/ride/{id}", and cancelling with a chosen reason is a separate PUT.
 */
package br.com.bravono.endpoints.ride;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;
import br.com.bravono.utils.core.StringUtils;

public class RideEndpoint extends AppEndpoint {

	public void getRideStatus(
			final String rideId, final ResponseCallback<RideStatusResponse> callback) {
		// send_messaging and more_detail ask for the fuller payload that RideStatusResponse
		// parses, including driver and messaging data.
		newRequest("/ride/customer/" + rideId)
				.addParam("send_messaging", 1)
				.addParam("more_detail", true)
				.get(new RideStatusResponse(), callback);
	}

	public void getRideInfo(final String rideId, final ResponseCallback<RideInfoResponse> callback) {
		// Same path as getRideStatus but without the extra parameters; RideInfoResponse builds a
		// RideInfo from the result.
		newRequest("/ride/customer/" + rideId)
				.get(new RideInfoResponse(), callback);
	}

	/**
	 * Rates a Ride.
	 *
	 * @param rideId        the Ride ID.
	 * @param rating        the rating.
	 * @param comment       the comment.
	 * @param reasonsAsJson the reasons for the rating, omitted when blank.
	 */
	public void rateRide(String rideId, String rating, String comment, String reasonsAsJson) {
		// A blank reasonsAsJson is sent as null instead of as the blank string.
		newRequest("/ride/rating/" + rideId)
				.addParam("rating",  rating)
				.addParam("categories[]",  StringUtils.isBlank(reasonsAsJson) ? null : reasonsAsJson)
				.addParam("comment",  comment)
				.putWithoutCallback();
	}

	/**
	 * Gets a Taxi's Info and/or location.
	 *
	 * @param rideId the Ride ID.
	 * @param publishInfo If true, requests the Taxi's Info, otherwise, only location.
	 */
	public void getTaxiPosition(final String rideId, final boolean publishInfo,
	                            final ResponseCallback<RideResponse> callback) {
		// info is sent as "1" or "0" rather than as a boolean.
		newRequest("/taxi-position")
				.addParam("ride_id", rideId)
				.addParam("info", publishInfo ? "1" : "0")
				.get(new RideResponse(), callback);
	}

	/**
	 * Gets a Ride: its status.
	 */
	public void getRide(final String rideId, final ResponseCallback<RideResponse> callback) {
		// Same path again, parsed by RideResponse, which accepts 200 or 201.
		newRequest("/ride/customer/" + rideId)
				.get(new RideResponse(), callback);
	}

	public void getAroundCars(double latitude, double longitude, float radius,
	                          final ResponseCallback<AroundCarsResponse> callback) {
		// radius, latitude and longitude are added as numbers; the reply is mapped by
		// AroundCarsResponse.
		newRequest("/taxi-position/around-me")
				.addParam("radius", radius)
				.addParam("latitude", latitude)
				.addParam("longitude", longitude)
				.get(new AroundCarsResponse(), callback);
	}

	public void getCancelReasons(String rideId, final ResponseCallback<CancelReasonsResponse> callback) {
		// The DELETE on the ride returns the reasons list, which CancelReasonsResponse copies into
		// the shared app list.
		newRequest("/ride/" + rideId)
				.delete(new CancelReasonsResponse(), callback);
	}

	public void cancelRide(String rideId, String reason) {
		// Sends the reason the user chose, separately from the DELETE that fetched the list.
		newRequest("/ride/reasoncancel")
				.addParam("ride_id",  rideId)
				.addParam("reason",  reason)
				.putWithoutCallback();
	}

	public void notifyDriverInfoReceived(final String rideId) {
		// Each notify call PUTs a single flag set to 1 on the ride and ignores the response.
		newRequest("/ride/" + rideId)
				.addParam("received_driver_information", 1)
				.putWithoutCallback();
	}

	public void notifyArriveAlertReceived(final String rideId) {
		newRequest("/ride/" + rideId)
				.addParam("received_arrive_alert", 1)
				.putWithoutCallback();
	}

	public void notifyCancelAlertReceived(final String rideId) {
		newRequest("/ride/" + rideId)
				.addParam("received_cancel_alert", 1)
				.putWithoutCallback();
	}

}
