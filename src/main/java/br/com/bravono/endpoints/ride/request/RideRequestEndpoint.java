/*
 * Sends a ride request as a POST to /ride-request/. The params builder fills the request from the
 * customer and ride data, and a RideRequestCallback wrapping the same input object parses the
 * reply back into it.
 */
package br.com.bravono.endpoints.ride.request;

import br.com.bravono.endpoint.ApiRequest;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.AppEndpoint;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;

public class RideRequestEndpoint extends AppEndpoint {

    public void requestRide(final RideRequest input, final Customer customer,
                            final ResponseCallback<RideRequestCallback> callback,
                            final String caller) {

        ApiRequest request = newRequest("/ride-request/");
        RideRequestParamsBuilder builder = new RideRequestParamsBuilder();
        // caller is only used to label the crash report sent when no service is selected.
        builder.addRequestParams(customer, request, input, caller);
        request.post(new RideRequestCallback(input), callback);
    }

}
