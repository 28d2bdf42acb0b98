/*
 * Attaches fare estimates to a list of service filters for a ride request and pushes the updated
 * list to a filter view. showServiceFilters must fill the list first; showServices then either
 * clears every estimate at once (no area, estimates disabled for the area, or origin or
 * destination missing) or asks the requester for estimates and applies them in its callback. The
 * same list instance is mutated in place, returned by getServiceFilters and handed to the view, so
 * estimates are written onto the filter objects themselves.
 */
package br.com.bravono.ride.call.booking;

import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.call.RemoteServiceRequester;
import br.com.bravono.ride.call.ServiceContract;

import java.util.ArrayList;
import java.util.List;

public class FareEstimator implements ServiceContract.ServiceView {

    private final ServiceContract.FilterView view;
    private final ServiceContract.ServiceRequester model;
    /**
     * Only ever cleared and refilled, never reassigned, so references obtained from
     * getServiceFilters stay valid across updates.
     */
    private ArrayList<ServiceFilter> filters = new ArrayList<>();

    public FareEstimator(ServiceContract.FilterView view, ServiceContract.ServiceRequester model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void showServices(final RideRequest rideRequest, final Area area) {
        // rideRequest must be non-null; the coordinate check treats a point at exactly 0,0 as
        // unset, so a request with no known origin or destination never triggers a remote call.
        if (area == null || !area.fareEstimateEnabled || isMissingLocation(rideRequest.address) || isMissingLocation(rideRequest.destination)) {
            clearEstimates();
            if (this.view.hasFilters()) {
                this.view.setServiceFilters(filters);
            }
        } else {
            model.requestServices(rideRequest, area.code, new RemoteServiceRequester.ServiceCallback() {

                @Override
                public void onFareEstimates(List<FareEstimate> estimates) {
                    // A null list is handled like an error: stale estimates are wiped instead of
                    // kept.
                    if (estimates == null) {
                        clearEstimates();
                    } else {
                        // The callback runs later and applies to whatever filters are in the list
                        // at that moment, including ones set by a showServiceFilters call made
                        // after the request began.
                        applyEstimates(estimates, Boolean.valueOf(rideRequest.easyShareRequired));
                    }
                    if (view.hasFilters()) {
                        view.setServiceFilters(filters);
                    }
                }

                @Override
                public void onError() {
                    clearEstimates();
                    if (view.hasFilters()) {
                        view.setServiceFilters(filters);
                    }
                }
            });
        }
    }

    private boolean isMissingLocation(Address address) {
        // Example: latitude 0.0 with longitude 0.0 counts as missing, but latitude 0.0 with
        // longitude -46.6 does not.
        return address == null || (address.latitude == 0.0 && address.longitude == 0.0);
    }
    private void applyEstimates(List<FareEstimate> estimates, Boolean easyShareRequired) {
        for (ServiceFilter filter : filters) {
            // Overwrites any earlier estimate; easy-share matching is required when either the
            // filter itself or the ride request requires it.
            filter.fareEstimate = FareEstimate.findMatch(
                    filter.code,
                    filter.promotionId,
                    filter.easyShareRequired || easyShareRequired,
                    estimates,
                    filter.surgeMultiplier
            );
        }
    }

    private void clearEstimates() {
        for (ServiceFilter filter : this.filters) {
            filter.fareEstimate = null;
        }
    }

    @Override
    public void showServiceFilters(List<ServiceFilter> filters) {
        // Clearing and refilling keeps the list identity; a null argument would make addAll throw
        // after the list has already been emptied.
        this.filters.clear();
        this.filters.addAll(filters);
    }

    @Override
    public void hideLoading() {
        // Skips the push when there is nothing to show or the view has no filters.
        if (!this.filters.isEmpty() && view.hasFilters()) {
            view.setServiceFilters(this.filters);
        }
    }

    @Override
    public ArrayList<ServiceFilter> getServiceFilters() {
        return filters;
    }
}
