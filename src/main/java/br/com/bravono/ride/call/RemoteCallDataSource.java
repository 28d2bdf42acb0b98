/*
 * Supplies the ride-call screen's data from process-wide singletons and two network endpoints: the
 * area from AreaManager, the customer from CustomerRepository, a config check from the app
 * instance, fare estimates from FareEstimateEndpoint and reverse geocoding from AddressLookup. The
 * two fetch methods return at once and report later through DestinationCallback or
 * FareEstimatesCallback. The other methods read current state synchronously.
 */
package br.com.bravono.ride.call;

import br.com.bravono.EasyApp;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.fare.FareEstimateEndpoint;
import br.com.bravono.endpoints.geocode.AddressLookup;
import br.com.bravono.endpoints.geocode.GeocodeResult;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.Customer;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideRequest;
import br.com.bravono.utils.core.StringUtils;

import java.util.List;

public class RemoteCallDataSource implements CallContract.CallDataSource {

    private FareEstimateEndpoint endpoint;

    private AddressLookup fareEndpoint;

    public RemoteCallDataSource() {
        endpoint = new FareEstimateEndpoint();
        fareEndpoint = new AddressLookup();
    }

    @Override
    public Area getArea() {
        return AreaManager.getInstance().getArea();
    }

    @Override
    public void fetchFareEstimates(String areaId, RideRequest ride, final FareEstimatesCallback callback) {
        if (StringUtils.isEmpty(areaId)) {
            callback.onError();
        } else {
            endpoint.requestFareEstimate(areaId,
                    ride.address.latitude, ride.address.longitude,
                    ride.destination.latitude, ride.destination.longitude,
                    FareEstimatesResponseListener.create(callback));
        }
    }

    @Override
    public void fetchAddress(double latitude, double longitude, final DestinationCallback callback) {
        fareEndpoint.lookupAddress(latitude, longitude, new AddressLookup.AddressLookupCallback() {
            @Override
            public void onResult(GeocodeResult result) {
                // Only the first place is passed on. Both callbacks can fire for one result, place
                // first and then address, and a result with neither triggers no callback at all.
                if (result.hasPlaces()) {
                    callback.onPlace(result.places.get(0));
                }

                if (result.hasAddress()) {
                    callback.onAddress(result.address);
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError();
            }
        });
    }

    @Override
    public boolean hasNearbyServices() {
        // The company's fields come with the app config; the corporate form asks them before the ride.
        BookingData config = EasyApp.getInstance().appConfig;
        // Returns true only when the config exists and carries a non-empty corporateForm. A
        // missing config or a missing form gives false.
        return config != null && config.corporateForm != null && !config.corporateForm.isEmpty();
    }

    @Override
    public Customer getCustomer() {
        return CustomerRepository.getInstance().getCustomer();
    }

    /**
     * onPlace and onAddress may both be called for the same lookup, whereas onError is called only
     * when the lookup itself fails.
     */
    public interface DestinationCallback {
        void onError();

        void onAddress(Address address);

        void onPlace(Place place);
    }


    public interface FareEstimatesCallback {
        void onError();
        void onFareEstimates(List<FareEstimate> estimates);
    }
}
