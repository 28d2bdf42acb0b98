/*
 * Groups the roles of the ride-call screen as nested interfaces: a view that renders state, a
 * presenter that takes lifecycle and location events, and a data source that RemoteCallDataSource
 * implements. The data source's fetch methods return nothing and report through callbacks declared
 * in RemoteCallDataSource, so their results arrive later than the call.
 */
package br.com.bravono.ride.call;

import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;

public interface CallContract {

    interface CallView {
        void showSearching();

        void showRideRequest(Customer customer, RideRequest request);

        void showFareEstimate(FareEstimate estimate, Area area);

        void showRideRequested(RideRequest request);

        void showServiceFilter(ServiceFilter filter);

        void showError(String message);

        void hideSearching();

        void showServiceDetails(ServiceFilter filter);
    }

    interface CallPresenter {
        void start();

        void onLocationChanged(double latitude, double longitude);

        void selectServiceFilter(ServiceFilter serviceFilter);

        ServiceFilter getSelectedServiceFilter();

        void resume();

        void destroy();
    }

    /**
     * fetchAddress and fetchFareEstimates deliver results through callbacks, while the other three
     * methods return their values directly.
     */
    interface CallDataSource {
        Area getArea();

        void fetchAddress(double latitude, double longitude,
                          RemoteCallDataSource.DestinationCallback callback);

        void fetchFareEstimates(String areaId, RideRequest rideRequest,
                                RemoteCallDataSource.FareEstimatesCallback callback);

        boolean hasNearbyServices();

        Customer getCustomer();
    }

}
