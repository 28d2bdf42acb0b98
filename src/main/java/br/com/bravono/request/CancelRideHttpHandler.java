/*
 * On HTTP 200, refills the app-wide cancel-reasons list from the cancel_reasons array and reports
 * the status code as OK. Other statuses are reported as failures with their code, and connection
 * errors as CONNECTION_ERROR.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.App;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.List;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class CancelRideHttpHandler extends EasyHttpHandler {
	
	public CancelRideHttpHandler(Handler responseHandler) {
		super(responseHandler);
	}
	
	@Override
	public void onSuccess(int statusCode, String content) {
		if (statusCode == HttpURLConnection.HTTP_OK) {
			final List<String> reasons = App.getInstance().getReasonsList();
			// The list is cleared before parsing. A body that fails to parse leaves it empty or
			// partly filled, and OK is still sent afterwards.
			reasons.clear();
			
			try {
				final JSONObject jsonObject = JSONObjectInstrumentation.init(content);
				final JSONArray messages = jsonObject.getJSONArray("cancel_reasons");
				for (int i = 0; i < messages.length(); i++) {
					reasons.add(messages.getString(i));
				}	
			}
			catch (Exception e) {
				Log.e("bravono", "Unable to parse reasons", e);
			}
			
			sendOkMessage(mResponseHandler, statusCode);
		}
		else {
			sendFailedMessage(mResponseHandler, statusCode, null);
		}
	}
	


	@Override
	public void onFailure(Throwable error, String content) {
		sendFailedMessage(mResponseHandler, CONNECTION_ERROR, null);
	}
}
