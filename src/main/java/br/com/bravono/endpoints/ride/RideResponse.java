/*
 * Parses ride updates: statuses 200 and 201 are read into a RideUpdateResponse, and any other
 * status becomes a FailureResponseException.
 */
package br.com.bravono.endpoints.ride;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.FailureResponseException;
import br.com.bravono.endpoints.ride.response.RideUpdateResponse;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;

public class RideResponse extends ApiResponse {

	/**
	 * Null when the status was neither 200 nor 201.
	 */
	public RideUpdateResponse ride;

	@Override
	protected void parseBody(@Nullable final String body) throws Exception {
		if (getStatusCode() != HttpURLConnection.HTTP_OK && getStatusCode() != HttpURLConnection.HTTP_CREATED) {
			setError(new FailureResponseException(getStatusCode()));
		} else {
			ride = ParserUtil.fromJson(body, RideUpdateResponse.class);
		}
	}

}
