/*
 * Reads the last pin and its creation time from the response into a new RideRequest and posts it;
 * the other RideRequest fields keep their defaults.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.data.RideRequest;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class LastPinHttpHandler extends EasyHttpHandler {

    public LastPinHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject jsonObject = JSONObjectInstrumentation.init(response);
                RideRequest ride = new RideRequest();
                // optLong and optString fall back to 0 and an empty string, so missing fields
                // still produce a RideRequest rather than a failure.
                ride.createdAt = jsonObject.optLong("created_at");
                ride.pin = jsonObject.optString("pin");

                sendOkMessage(mResponseHandler, ride);
            } catch (Exception e) {
                // A body that fails to parse as a JSON object lands here; it is logged and
                // reported as INVALID_REQUEST_ERROR.
                Log.e("bravono", "Error parsing last pin response " + e.getMessage());
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }

}
