/*
 * Handles the reply to a ride request. On 200 it fills the RideRequest passed in with the server's
 * id, feed fields, pickup location and the positions of the drivers called, then sends that same
 * object as the OK message. After that, the request is tracked when a customer is stored. Statuses
 * 429 and 416 are passed on with the response body, while other statuses and connection failures
 * carry only a code.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.TaxiPosition;
import br.com.bravono.util.EasyTracking;
import br.com.bravono.util.Geohash;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallTaxiHttpHandler extends EasyHttpHandler {

	/**
	 * Changed in place and sent as the OK payload, so the receiver sees the fields that were
	 * filled here.
	 */
	private final RideRequest mRideRequest;

	public CallTaxiHttpHandler(Handler responseHandler, RideRequest rideRequest) {
		super(responseHandler);
		mRideRequest = rideRequest;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (statusCode == HttpURLConnection.HTTP_OK) {
			try {
				
				final JSONObject jsonObject = JSONObjectInstrumentation.init(content);
				// getString throws when ride_request_id is absent. The catch then reports
				// INVALID_REQUEST_ERROR, and no OK message has been sent at that point.
				mRideRequest.id = jsonObject.getString("ride_request_id");
				mRideRequest.rssAddress = jsonObject.optString("rss_address");
				mRideRequest.rssLogoUrl = jsonObject.optString("rss_logo_url");
				
				final JSONArray locationArray = jsonObject.optJSONArray("location");
				boolean hasServerLocation = false;
				double serverLatitude = 0;
				double serverLongitude = 0;
				// The location array is read as [longitude, latitude]: for example, [-46.6, -23.5]
				// gives latitude -23.5 and longitude -46.6.
				if (locationArray!= null) {
					final double longitude = locationArray.getDouble(0);
					final double latitude = locationArray.getDouble(1);
					
					Log.d ("bravono", "CallTaxiHttpHandler " + "lat=" + latitude + " long=" + longitude);
					hasServerLocation = true;
					serverLatitude = latitude;
					serverLongitude = longitude;
					
					// The server coordinates overwrite the address's own coordinates, and the
					// geohash is derived from the same values.
					if (mRideRequest.address != null)
					{
						mRideRequest.address.latitude = latitude; 
						mRideRequest.address.longitude = longitude;
	
					}					
					final String geoHash = Geohash.getInstance().encode(latitude, longitude);
					mRideRequest.geohash = geoHash;
				}
				
				// Positions are appended to the existing driversCalled list, which is not cleared
				// here. optDouble yields NaN for a missing key.
				final JSONArray driversCalled = jsonObject.optJSONArray("drivers_position");
				if (driversCalled != null)
				{
					for (int i = 0; i < driversCalled.length(); i++)
					{
						TaxiPosition position = new TaxiPosition();
						position.latitude = driversCalled.getJSONObject(i).optDouble("lat");
						position.longitude = driversCalled.getJSONObject(i).optDouble("lng");
						position.distance = driversCalled.getJSONObject(i).optDouble("distance");
						mRideRequest.driversCalled.add(position);
					}
				}

				// The OK message goes out before tracking. Exceptions thrown inside the tracking
				// call are caught by the inner try and do not change the result.
				sendOkMessage(mResponseHandler, mRideRequest);
				
				Customer customer = Customer.getFromPreferences();
				if (customer != null) {
					try {
						int amountTaxiDrivers = 0;
						if (driversCalled != null) {
							amountTaxiDrivers = driversCalled.length();
						}
						// Tracking needs coordinates from somewhere. The address is preferred, and
						// it already holds the server values whenever a location came back.
						if (mRideRequest.address != null || hasServerLocation) {
							EasyTracking.trackingRideRequest(customer.getMd5Email(), mRideRequest.payType + "", mRideRequest.destination + "", amountTaxiDrivers,
									mRideRequest.address != null ? mRideRequest.address.latitude : serverLatitude,
									mRideRequest.address != null ? mRideRequest.address.longitude : serverLongitude);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
			catch (Exception e) {
				Log.e ("bravono", "Error parsing Maps response " + e.getMessage());
				sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
			}
		}
		else if (statusCode == 429 ||
				 statusCode == 416) {
			sendFailedMessage(mResponseHandler, statusCode, content);
		}
		else { 
			sendFailedMessage(mResponseHandler, statusCode, null);
		}
	}	
	
	@Override
	public void onFailure(Throwable error, String content) {
		sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
	}
}
