/*
 * Requests the ride history for one month and year with a GET to "/ride/rideshistory/", parsed by
 * RideHistoryResponse.
 */
package br.com.bravono.endpoints.ride;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;

public class RideHistoryEndpoint extends AppEndpoint {

	public void getRideHistory(final String month, final String year,
	                           final ResponseCallback<RideHistoryResponse> callback) {
		newRequest("/ride/rideshistory/")
				.addParam("month", month)
				.addParam("year", year)
				.get(new RideHistoryResponse(), callback);
	}
}
