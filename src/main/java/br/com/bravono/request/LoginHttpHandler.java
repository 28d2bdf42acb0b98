/*
 * Completes a login by copying the server's session data onto the Customer passed to the
 * constructor and posting that same object back. The session token is required. The ride id and
 * the two flags are optional, and a location pair becomes a geohash for the current ride. The
 * Customer is changed in place even if a later field then fails to parse.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.data.Customer;
import br.com.bravono.util.Geohash;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginHttpHandler extends EasyHttpHandler {

    private final Customer mOldCustomer;

    public LoginHttpHandler(Handler responseHandler, Customer oldCustomer) {
        super(responseHandler);
        mOldCustomer = oldCustomer;
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(response);
                // getString throws when session_token is missing, so a response without a token is
                // posted as a failure.
                mOldCustomer.token = json.getString("session_token");
                mOldCustomer.currentRideId = json.optString("ride_request_id");
                mOldCustomer.isCorporate = json.optBoolean("is_corp", false);
                mOldCustomer.isGoogleNowAuthTokenValid = json.optBoolean("is_google_now_token_valid", false);

                JSONArray locationArray = json.optJSONArray("location");
                // The array holds longitude first and latitude second, the reverse of the order
                // encode takes.
                if (locationArray != null) {
                    double longitude = locationArray.getDouble(0);
                    double latitude = locationArray.getDouble(1);

                    String geoHash = Geohash.getInstance().encode(latitude, longitude);
                    mOldCustomer.currentRideGeohash = geoHash;
                }

                sendOkMessage(mResponseHandler, mOldCustomer);
            } catch (Exception e) {
                sendFailedMessage(mResponseHandler, statusCode, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, CONNECTION_ERROR, null);
    }

}
