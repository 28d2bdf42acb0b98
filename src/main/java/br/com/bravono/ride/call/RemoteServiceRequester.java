/*
 * Requests fare estimates for a ride through FareEstimateEndpoint and reports them via
 * ServiceCallback. ServiceResponseListener turns each reply into either onFareEstimates or
 * onError.
 */
package br.com.bravono.ride.call;

import br.com.bravono.endpoints.fare.FareEstimateEndpoint;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.RideRequest;

import java.util.List;

public class RemoteServiceRequester implements ServiceContract.ServiceRequester {

    private FareEstimateEndpoint endpoint;

    public RemoteServiceRequester() {
        endpoint = new FareEstimateEndpoint();
    }

    @Override
    public void requestServices(RideRequest ride, String areaId, final ServiceCallback callback) {
        endpoint.requestFareEstimate(areaId,
                ride.address.latitude, ride.address.longitude,
                ride.destination.latitude, ride.destination.longitude,
                ServiceResponseListener.create(callback));
    }

    public interface ServiceCallback {
        void onError();

        void onFareEstimates(List<FareEstimate> estimates);
    }
}
