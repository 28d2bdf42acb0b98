/*
 * Reads the first leg of the first route in the response and sends its duration value as an int OK
 * message. Any missing key or parse error sends INVALID_REQUEST_ERROR.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ETAHttpHandler extends EasyHttpHandler {

	public ETAHttpHandler(Handler responseHandler) {
		super (responseHandler);
	}

	@Override
	public void onSuccess(String content) {
		try {
			final JSONObject jsonObject = JSONObjectInstrumentation.init(content);
			final int eta = getETA(jsonObject); 
			sendOkMessage (mResponseHandler, eta);
		}
		catch (Exception e) {
			Log.e("bravono", "Error parsing Maps response " + e.getMessage());
			sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
		}
	}
	
	/**
	 * Prefers duration_in_traffic.value over duration.value. For a leg with {duration_in_traffic:
	 * {value: 540}, duration: {value: 480}} it returns 540, and with no traffic entry it returns
	 * 480. An empty routes or legs array throws JSONException.
	 */
	public int getETA(JSONObject jsonObject) throws JSONException {
		final JSONArray routes = jsonObject.getJSONArray("routes");
		final JSONArray legs = routes.getJSONObject(0).getJSONArray("legs");
		final JSONObject leg = legs.getJSONObject(0);
		
		final JSONObject durationInTraffic = leg.optJSONObject("duration_in_traffic");
		int duration = 0;
		if (durationInTraffic != null) {
			duration = durationInTraffic.getInt("value");
			duration *= 1;
		}
		else {
			final JSONObject durationObject = leg.getJSONObject("duration");
			duration = durationObject.getInt("value");
		}
		return duration;
	}
}
