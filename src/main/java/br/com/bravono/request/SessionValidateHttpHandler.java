/*
 * Checks a session answer and, when "is_valid" is true, sends a RideRequest built from the
 * optional ride id, location and nearby driver positions. When "is_valid" is false, or on any
 * parse error, it sends INVALID_REQUEST_ERROR instead. Before that check it syncs the customer's
 * corporate flag from "is_corp", saving through the App only when the flag changed. The status
 * code is never checked; only the body decides the outcome, and transport failures are reported as
 * CONNECTION_ERROR.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.App;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.TaxiPosition;
import br.com.bravono.util.Geohash;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionValidateHttpHandler
        extends EasyHttpHandler {

    private final Customer mCustomer;
    private final App mApp;

    public SessionValidateHttpHandler(Handler responseHandler, Customer customer, App app) {
        super(responseHandler);
        mCustomer = customer;
        mApp = app;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        try {
            JSONObject json = JSONObjectInstrumentation.init(content);
            boolean isValid = json.getBoolean("is_valid");
            boolean isCorporate = json.optBoolean("is_corp");

            // The flag is updated even when the session turns out invalid, and an absent "is_corp"
            // reads as false, so it can clear a flag that was true.
            if (mCustomer != null && mCustomer.isCorporate != isCorporate) {
                mCustomer.isCorporate = isCorporate;
                mCustomer.save(mApp);
            }

            if (isValid) {
                RideRequest ride = new RideRequest();
                ride.id = json.optString("ride_request_id", null);

                JSONArray locationArray = json.optJSONArray("location");
                if (locationArray != null) {
                    // The array holds longitude first and latitude second: [-46.6, -23.5] gives
                    // latitude -23.5 and longitude -46.6, passed to encode in (latitude,
                    // longitude) order.
                    double longitude = locationArray.getDouble(0);
                    double latitude = locationArray.getDouble(1);

                    String geoHash = Geohash.getInstance().encode(latitude, longitude);
                    ride.geohash = geoHash;
                }


                // Drivers
                JSONArray driversCalled = json.optJSONArray("drivers_position");
                if (driversCalled != null) {
                    for (int i = 0; i < driversCalled.length(); i++) {
                        TaxiPosition driver = new TaxiPosition();
                        // optDouble yields NaN for a missing or non-numeric field, so a driver
                        // entry without "distance" is still added.
                        driver.latitude = driversCalled.getJSONObject(i).optDouble("lat");
                        driver.longitude = driversCalled.getJSONObject(i).optDouble("lng");
                        driver.distance = driversCalled.getJSONObject(i).optDouble("distance");
                        ride.driversCalled.add(driver);
                    }
                }

                sendOkMessage(mResponseHandler, ride);
            } else {
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }
        } catch (Exception e) {
            sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, CONNECTION_ERROR, null);
    }

}
