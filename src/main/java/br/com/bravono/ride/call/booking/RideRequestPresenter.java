/*
 * Builds a ride request from a selected service filter and drives the call screen.
 * selectServiceFilter must run before start, since start reads the filter's fields, and start must
 * run before resume or destroy, which use the request it creates. onLocationChanged resolves
 * coordinates to an address, stores it as the filter's origin and reruns start, rebuilding the
 * request from scratch. destroy looks up the current area, fetches fare estimates for the request
 * and shows the one matching the filter, falling back to showSearching when there is no area or
 * the fetch fails.
 */
package br.com.bravono.ride.call.booking;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.call.CallContract;
import br.com.bravono.ride.call.RemoteCallDataSource;

import java.util.List;

public class RideRequestPresenter implements CallContract.CallPresenter {

    private CallContract.CallView view;
    private CallContract.CallDataSource model;
    private RideRequest rideRequest;
    private ServiceFilter filter;

    public RideRequestPresenter(CallContract.CallView view, CallContract.CallDataSource callDataSource) {
        this.view = view;
        this.model = callDataSource;
    }

    @Override
    public void selectServiceFilter(ServiceFilter filter) {
        this.filter = filter;
    }

    @Override
    public void start() {
        // A fresh request each call discards anything set on the previous one, such as a chosen
        // credit card.
        rideRequest = new RideRequest();
        rideRequest.selectService(filter);
        if (filter.origin != null) {
            // The filter's own address object is reused, so setting formattedAddress below also
            // changes filter.origin; only an origin taken from the filter is marked verified.
            rideRequest.address = filter.origin;
            rideRequest.address.formattedAddress = rideRequest.address.getStreetAndNumber();
            rideRequest.addressVerified = true;
            rideRequest.geohash = filter.origin.geohash;
        }
        if (filter.destination != null) {
            rideRequest.destination = filter.destination;
            rideRequest.destination.formattedAddress = rideRequest.destination.getStreetAndNumber();
        }

        CreditCardRecord card = CreditCardRecord.findFavorite();
        // The favorite card is applied only for the "regular" payment type; paymentType must be
        // non-null here or equals throws.
        if (rideRequest.paymentType.equals("regular") && card != null) {
            rideRequest.creditCardId = card.cardId;
        }

        view.showServiceDetails(filter);
        // The payment label text is passed to the view's showError.
        view.showError(rideRequest.getPaymentLabel());
        view.showServiceFilter(filter);
    }

    @Override
    public ServiceFilter getSelectedServiceFilter() {
        return filter;
    }

    @Override
    public void resume() {
        // A corporate request with nearby services shows the request together with the customer;
        // every other case shows it as already requested.
        if (rideRequest.isCorporate() && model.hasNearbyServices()) {
            view.showRideRequest(model.getCustomer(), rideRequest);
        } else {
            view.showRideRequested(rideRequest);
        }
    }

    @Override
    public void destroy() {
        Area area = model.getArea();
        if (area == null) {
            view.showSearching();
        } else {
            model.fetchFareEstimates(area.code, rideRequest, new RemoteCallDataSource.FareEstimatesCallback() {

                @Override
                public void onFareEstimates(List<FareEstimate> fareEstimates) {
                    // Easy-share matching is always off here, unlike the per-filter matching done
                    // in FareEstimator; the filter field is read when the callback fires, not when
                    // the fetch started.
                    FareEstimate fareEstimate = FareEstimate.findMatch(
                            filter.code,
                            filter.promotionId,
                            false,
                            fareEstimates,
                            filter.surgeMultiplier
                    );
                    view.showFareEstimate(fareEstimate, area);
                }

                @Override
                public void onError() {
                    view.showSearching();
                }
            });
        }
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
        model.fetchAddress(latitude, longitude, new RemoteCallDataSource.DestinationCallback() {

            @Override
            public void onPlace(Place place) {
                // Both success paths convert the result to the filter's origin and rebuild
                // everything through start.
                filter.origin = RideRequest.placeToAddress(place);
                start();
            }

            @Override
            public void onAddress(Address address) {
                filter.origin = address;
                start();
            }

            @Override
            public void onError() {
                // On failure the origin is left unchanged and only the searching indicator is
                // hidden.
                view.hideSearching();
            }
        });
    }
}
