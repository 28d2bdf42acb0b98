package br.com.bravono.intrip;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.fare.FareEstimateEndpoint;
import br.com.bravono.endpoints.fare.FareEstimateResponse;
import br.com.bravono.endpoints.places.RouteApi;
import br.com.bravono.endpoints.route.RouteResponse;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.utils.core.StringUtils;

import com.google.android.gms.maps.model.LatLng;

/**
 * What the trip screen asks the older API: the route from where the car is to the destination, and the
 * fare estimate of the ride's service for it.
 */
public class InTripInteractor {

    private final RouteApi routeApi = new RouteApi();
    private final FareEstimateEndpoint fareApi = new FareEstimateEndpoint();

    public void fetchRoute(LatLng from, LatLng to, ResponseCallback<RouteResponse> callback) {
        routeApi.fetchRoute(from.latitude, from.longitude, to.latitude, to.longitude, callback);
    }

    public void fetchFareEstimate(String areaCode, LatLng from, LatLng to, ResponseCallback<FareEstimateResponse> callback) {
        fareApi.requestFareEstimate(areaCode, from.latitude, from.longitude, to.latitude, to.longitude, callback);
    }

    /** The estimate of the service (with the ride's promotion, if it has one), or null when none is for it. */
    public FareEstimate findEstimate(FareEstimateResponse response, String service, String promotionId) {
        for (FareEstimate estimate : response.estimates) {
            if (service != null && service.equals(estimate.tariffType)
                    && (StringUtils.isEmpty(promotionId) || promotionId.equals(estimate.promoCode))) {
                return estimate;
            }
        }
        return null;
    }
}
