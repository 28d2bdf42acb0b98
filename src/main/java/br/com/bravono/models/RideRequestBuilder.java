package br.com.bravono.models;

import android.net.Uri;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.utils.core.CrashReporter;

import com.github.davidmoten.geo.GeoHash;

import java.util.Collections;

/**
 * Utility class for assisting in the creation of a {@link RideRequest}.
 */
public class RideRequestBuilder {

    public Address pickup;
    public Address dropoff;

    /**
     * Private constructor to avoid direct instantiation and enforce the use of a {@link
     * DeepLinkParser}.
     */
    private RideRequestBuilder() {
    }

    /**
     * Converts the given data into a {@link RideRequest}.
     *
     * @return the resulting ride request
     */
    public RideRequest toRideRequest() {
        // Requires a non-null pickup; the geohash is encoded from its coordinates. The dropoff may
        // be null and is passed through unchanged.
        RideRequest rideRequest = new RideRequest();
        FilterValue selectedService = new FilterValue();

        rideRequest.address = pickup;
        rideRequest.geohash = GeoHash.encodeHash(rideRequest.address.latitude, rideRequest.address.longitude);

        rideRequest.destination = dropoff;
        // This mutates the same Address object held in pickup.
        rideRequest.address.type = "Address";

        // Service and payment are fixed to a selected "regular" service and cash only. The deep
        // link cannot choose them.
        selectedService.param = "regular";
        selectedService.isSelected = true;
        selectedService.txt = "BravoNo";

        PaymentMethod money = new PaymentMethod();
        money.type = "money";
        // The label is read from app resources, so EasyApp must already be initialised.
        money.label = EasyApp.getInstance().getString(R.string.payment_money);

        Filters filters = new Filters();
        filters.service.values = new FilterValue[]{selectedService};
        filters.payment.values = FilterValue.fromPaymentMethods(Collections.singletonList(money));

        rideRequest.setFilters(filters);

        return rideRequest;
    }

    /**
     * Parser for a given deep-link and the resulting conversion into a {@link RideRequest}.
     *
     * <p>The current implementation does not validate higher-level business rules and use the
     * given URI as the source of truth for all the {@link RideRequest} fields.
     */
    public static class DeepLinkParser {

        /** Query parameters for a pickup address. */
        private static final String[] PICKUP_PARAMS = {"p-address", "p-number",
            "p-lat", "p-lng", "p-city",
            "p-neighborhood", "p-state",
            "p-country"};

        /** Query parameters for a dropoff address. */
        private static final String[] DROPOFF_PARAMS = {"d-address", "d-number",
            "d-lat", "d-lng", "d-city",
            "d-neighborhood", "d-state",
            "d-country"};

        /** Index of the address parameter within the keys arrays. */
        private static final int IDX_ADDRESS = 0;

        /** Index of the number parameter within the keys arrays. */
        private static final int IDX_NUMBER = 1;

        /** Index of the latitude parameter within the keys arrays. */
        private static final int IDX_LAT = 2;

        /** Index of the longitude parameter within the keys arrays. */
        private static final int IDX_LNG = 3;

        /** Index of the city parameter within the keys arrays. */
        private static final int IDX_CITY = 4;

        /** Index of the neighborhood parameter within the keys arrays. */
        private static final int IDX_NEIGHBORHOOD = 5;

        /** Index of the state parameter within the keys arrays. */
        private static final int IDX_STATE = 6;

        /** Index of the country parameter within the keys arrays. */
        private static final int IDX_COUNTRY = 7;

        /**
         * Parses the given deep-link and builds a {@link RideRequestBuilder} from it.
         *
         * @param deepLink the deep-link to be parsed
         *
         * @return a {@link RideRequestBuilder} built with all URI parameters
         *
         * @throws IllegalArgumentException if the URI has no query parameters or no valid pickup
         *                                  address
         */
        public RideRequestBuilder parse(final Uri deepLink) throws IllegalArgumentException {
            // getQuery() is null when the URI has no query part at all.
            if (deepLink == null || deepLink.getQuery() == null) {
                throw new IllegalArgumentException("URI is null or does not contain query parameters");
            }

            RideRequestBuilder builder = new RideRequestBuilder();

            // Parse the deep-link to find the pickup and dropoff addresses.
            builder.pickup = parseAddress(deepLink, false);
            // The pickup is mandatory. The dropoff is optional and stays null when missing or
            // invalid.
            if (builder.pickup == null) {
                throw new IllegalArgumentException("Pickup address is mandatory");
            }

            builder.dropoff = parseAddress(deepLink, true);
            return builder;
        }

        /**
         * Parses the information of an {@link Address} from the given URI.
         *
         * <p>The {@code isDropoff} argument defines the prefix to be used for the parameters. If
         * set to {@code true}, a {@code "d"} (dropoff) prefix will be used, otherwise a {@code
         * "p"} (pickup) prefix will be used (e.g.: {@code "p-lat"} for the pickup latitude or
         * {@code "d-address"} for the dropoff address).
         *
         * @param deepLink  the deep-link to be parsed
         * @param isDropoff whether the pickup or dropoff address should be parsed
         *
         * @return an {@link Address} if the address, latitude and longitude parameters were found
         * and valid, {@code null} otherwise
         */
        private Address parseAddress(Uri deepLink, boolean isDropoff) {
            // Both parameter arrays share one layout, so each IDX_ constant must match its
            // position in both arrays.
            String[] filteredParams;
            if (isDropoff) {
                filteredParams = DROPOFF_PARAMS;
            } else {
                filteredParams = PICKUP_PARAMS;
            }

            String address = deepLink.getQueryParameter(filteredParams[IDX_ADDRESS]);
            String number = deepLink.getQueryParameter(filteredParams[IDX_NUMBER]);
            String latitude = deepLink.getQueryParameter(filteredParams[IDX_LAT]);
            String longitude = deepLink.getQueryParameter(filteredParams[IDX_LNG]);
            String city = deepLink.getQueryParameter(filteredParams[IDX_CITY]);
            String neighborhood = deepLink.getQueryParameter(filteredParams[IDX_NEIGHBORHOOD]);
            String state = deepLink.getQueryParameter(filteredParams[IDX_STATE]);
            String country = deepLink.getQueryParameter(filteredParams[IDX_COUNTRY]);
            Address result = null;

            // Only address, latitude and longitude are required. Number, city, neighborhood, state
            // and country may be null.
            if (address != null && latitude != null && longitude != null) {
                result = new Address();
                try {
                    // Any string Double.parseDouble accepts is taken as is, e.g. "-23.5" or "1e1".
                    result.latitude = Double.parseDouble(latitude);
                    result.longitude = Double.parseDouble(longitude);
                } catch (NumberFormatException e) {
                    CrashReporter.report(e)
                        .message("Invalid lat/long values.")
                        .key("latitude", latitude)
                        .key("longitude", longitude)
                        .send();
                    // Invalid numbers are reported and give null, which for the pickup makes parse
                    // throw.
                    return null;
                }
                result.street = address;
                result.number = number;
                result.city = city;
                result.neighborhood = neighborhood;
                result.state = state;
                result.country = country;
                // formattedAddress is derived from the street and number already set above, so it
                // must come after them.
                result.formattedAddress = result.getStreetAndNumber();

            } else {
                // Also reached for every link without dropoff parameters, so such links always
                // send this report.
                CrashReporter.report("Mandatory parameter(s) of deep link is(are) missing.")
                    .key("address", address)
                    .key("number", number)
                    .key("latitude", latitude)
                    .key("longitude", longitude)
                    .send();
            }

            return result;
        }
    }
}
