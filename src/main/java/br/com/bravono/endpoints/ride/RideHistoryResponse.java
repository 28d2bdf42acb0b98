/*
 * Wraps the ride history payload and parses the body with a Gson set to read dates in the
 * "yyyy-MM-dd HH:mm:ss" pattern.
 */
package br.com.bravono.endpoints.ride;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RideHistoryResponse extends ApiResponse {

	/**
	 * Starts as an empty payload so readers see an object before parsing; parseBody replaces it
	 * whatever the status.
	 */
	public br.com.bravono.endpoints.ride.response.RideHistoryResponse rideHistory =
			new br.com.bravono.endpoints.ride.response.RideHistoryResponse();

	@Override
	protected void parseBody(@Nullable String body) throws Exception {
		Gson gson = new GsonBuilder()
				.setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();
		rideHistory = gson.fromJson(body,br.com.bravono.endpoints.ride.response.RideHistoryResponse.class);
	}
}
