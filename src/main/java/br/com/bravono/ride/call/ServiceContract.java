/*
 * Defines the contracts of the service-selection flow: a view that shows service filters and
 * services, a filter view that stores a filter list, and a requester, implemented by
 * RemoteServiceRequester, that fetches estimates for a ride and answers later through
 * ServiceCallback.
 */
package br.com.bravono.ride.call;

import br.com.bravono.models.Area;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;

import java.util.ArrayList;
import java.util.List;

public interface ServiceContract {

    interface ServiceView {
        void hideLoading();

        void showServiceFilters(List<ServiceFilter> services);

        void showServices(RideRequest rideRequest, Area area);

        ArrayList<ServiceFilter> getServiceFilters();
    }

    interface FilterView {
        void setServiceFilters(List<ServiceFilter> services);

        boolean hasFilters();
    }

    interface ServiceRequester {
        void requestServices(RideRequest rideRequest, String areaId, RemoteServiceRequester.ServiceCallback callback);
    }

}
