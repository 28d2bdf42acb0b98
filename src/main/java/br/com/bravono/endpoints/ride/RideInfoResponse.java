/*
 * Builds a RideInfo from a 200 body that is parsed into the ride status payload class.
 */
package br.com.bravono.endpoints.ride;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.RideInfo;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;

public class RideInfoResponse extends ApiResponse {

	public RideInfo rideInfo;

	@Override
	protected void parseBody(@Nullable String body) throws Exception {
		if (getStatusCode() == HttpURLConnection.HTTP_OK) {
			br.com.bravono.endpoints.ride.response.RideStatusResponse payload
					= ParserUtil.fromJson(body, br.com.bravono.endpoints.ride.response.RideStatusResponse.class);
			rideInfo = new RideInfo(payload);
		}
	}

	@Override
	public boolean isSuccess() {
		// A non-200 status leaves rideInfo null, so success also requires that it was built.
		return super.isSuccess() && rideInfo != null;
	}
}
