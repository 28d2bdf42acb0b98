/*
 * Converts a ServiceFiltersResponse into a ServiceFilters in one pass. Each server filter becomes
 * a ServiceFilter whose code is also appended to options, and the one whose code equals
 * serviceFilterDefault becomes defaultFilter. Then each around-car with a located latest position
 * becomes an AroundCar. The private helpers copy nested payment methods, extra filters and pickup
 * and destination places. The serviceFilters, options and aroundCars lists are always non-null,
 * even when the response sends none.
 */
package br.com.bravono.mappers;

import br.com.bravono.endpoints.ride.response.ServiceFiltersResponse;
import br.com.bravono.models.Address;
import br.com.bravono.models.AroundCar;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.PaymentMethod;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.models.ServiceFilters;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the around-cars answer into the services offered here (and their codes, the ids the
 * card taps are tracked by), the default one and the cars nearby (each at its last known position).
 */
public class AvailabilityMapper {

    public ServiceFilters toAvailableServices(ServiceFiltersResponse response) {
        ServiceFilters result = new ServiceFilters();
        result.serviceFilters = new ArrayList<>();
        result.options = new ArrayList<>();
        if (response.serviceFilters != null) {
            for (ServiceFiltersResponse.ServiceFilter filter : response.serviceFilters) {
                ServiceFilter service = toServiceFilter(filter);
                result.serviceFilters.add(service);
                // options and serviceFilters grow in step, index for index; a filter with a null
                // code still adds a null to options.
                result.options.add(service.code);
                // If several filters share the default code, the last one wins; if none matches,
                // defaultFilter stays unset.
                if (service.code != null && service.code.equals(response.serviceFilterDefault)) {
                    result.defaultFilter = service;
                }
            }
        }
        result.aroundCars = new ArrayList<>();
        if (response.carsAround != null) {
            for (ServiceFiltersResponse.CarpoolPositions car : response.carsAround) {
                if (car.positions == null || car.positions.isEmpty()) {
                    continue;
                }
                // The last entry of positions is the one used: for positions [A, B, C] the car is
                // placed at C with C's bearing. If C has no location the car is skipped, even when
                // A or B has one.
                ServiceFiltersResponse.DriverPosition position = car.positions.get(car.positions.size() - 1);
                if (position.location == null) {
                    continue;
                }
                AroundCar aroundCar = new AroundCar();
                aroundCar.carId = car.driverId;
                // Only the first of the car's service filters becomes its category; a car with
                // none gets a null category.
                aroundCar.category = car.serviceFilters == null || car.serviceFilters.isEmpty()
                        ? null : car.serviceFilters.get(0);
                aroundCar.location = new LatLng(position.location.lat, position.location.lng);
                aroundCar.rotation = position.bearing;
                aroundCar.scale = 1f;
                result.aroundCars.add(aroundCar);
            }
        }
        return result;
    }

    private ServiceFilter toServiceFilter(ServiceFiltersResponse.ServiceFilter filter) {
        ServiceFilter service = new ServiceFilter();
        service.code = filter.param;
        service.enabled = filter.enabled;
        // A service starts selectable exactly when it is enabled.
        service.selectable = filter.enabled;
        service.description = filter.description;
        service.note = filter.warning;
        service.easyShareRequired = filter.easyShare;
        service.destinationRequired = filter.destinationRequired;
        service.promotionId = filter.promotionId;
        service.surgeMultiplier = filter.surgeMultiplier;
        service.origin = toAddress(filter.pickup);
        service.destination = toAddress(filter.destination);
        // Without payment methods in the filter, paymentMethods is not assigned here; the same
        // holds for filterValues without extra filters.
        if (filter.paymentMethods != null) {
            service.paymentMethods = new ArrayList<>();
            for (ServiceFiltersResponse.PaymentOption option : filter.paymentMethods) {
                // The raw method name goes through PaymentMethod.normalizeType before the method
                // is built, and the server's translation becomes its label.
                PaymentMethod method = new PaymentMethod(PaymentMethod.normalizeType(option.method));
                method.label = option.translation;
                service.paymentMethods.add(method);
            }
        }
        if (filter.extraFilters != null) {
            List<FilterValue> values = new ArrayList<>();
            for (ServiceFiltersResponse.ExtraFilter extra : filter.extraFilters) {
                FilterValue value = new FilterValue();
                value.name = extra.name;
                value.txt = extra.txt;
                value.param = extra.param;
                value.isSelected = extra.selected;
                values.add(value);
            }
            service.filterValues = values;
        }
        return service;
    }

    /**
     * A missing place maps to null. A place without a location keeps whatever latitude and
     * longitude a new Address has.
     */
    private Address toAddress(ServiceFiltersResponse.PlaceAddress place) {
        if (place == null) {
            return null;
        }
        Address address = new Address();
        address.name = place.name;
        address.street = place.address;
        address.number = place.number;
        address.city = place.city;
        address.neighborhood = place.neighborhood;
        address.geohash = place.geohash;
        address.reference = place.reference;
        if (place.location != null) {
            address.latitude = place.location.lat;
            address.longitude = place.location.lng;
        }
        return address;
    }
}
