/*
 * Reads cancel reasons from a 200 response into the shared list returned by
 * EasyApp.getInstance().getPaymentMethods(), replacing that list's previous contents.
 */
package br.com.bravono.endpoints.ride;

import android.support.annotation.Nullable;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiResponse;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CancelReasonsResponse extends ApiResponse {

	@Override
	protected void parseBody(@Nullable final String body) throws Exception {
		if (getStatusCode() != HttpURLConnection.HTTP_OK) {
			return;
		}

		final List<String> cancelReasons = EasyApp.getInstance().getPaymentMethods();
		// Clearing the list before parsing means a 200 with no "cancel_reasons" array leaves it
		// empty rather than holding old entries.
		cancelReasons.clear();

		JSONObject json = new JSONObject(body);
		JSONArray reasons = json.optJSONArray("cancel_reasons");
		if (reasons != null) {
			for (int i = 0; i < reasons.length(); i++) {
				cancelReasons.add(reasons.getString(i));
			}
		}
	}

	@Override
	public boolean isSuccess() {
		// Adds an explicit 200 check on top of the base success rule.
		return super.isSuccess() && getStatusCode() == HttpURLConnection.HTTP_OK;
	}
}
