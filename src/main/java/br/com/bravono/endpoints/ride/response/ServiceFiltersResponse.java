/*
 * Gson model of the service-filter reply: a default filter string, regular and one-tap lists of
 * ServiceFilter entries, nearby cars and the ab_tests strings. Each ServiceFilter describes one
 * service option with its payment methods, pickup and destination as PlaceAddress, and its extra
 * filters. Every nested type is static, so each can be created without an outer instance.
 */
package br.com.bravono.endpoints.ride.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ServiceFiltersResponse {

    /**
     * Point and Coordinates share the lat/lng shape but are separate types: Point serves
     * PlaceAddress.location and Coordinates serves DriverPosition.location.
     */
    public static class Point {
        @SerializedName("lat") public double lat;
        @SerializedName("lng") public double lng;
    }

    public static class PaymentOption {
        @SerializedName("method") public String method;
        @SerializedName("translation") public String translation;
    }

    public static class Coordinates {
        @SerializedName("lat") public double lat;
        @SerializedName("lng") public double lng;
    }

    /**
     * bearing is read as an int and speed as a float.
     */
    public static class DriverPosition {
        @SerializedName("location") public Coordinates location;
        @SerializedName("bearing") public int bearing;
        @SerializedName("speed") public float speed;
    }

    /**
     * One nearby car with its driver id, a list of service filter strings and a list of positions.
     */
    public static class CarpoolPositions {
        @SerializedName("driver_id") public String driverId;
        @SerializedName("service_filters") public List<String> serviceFilters;
        @SerializedName("positions") public List<DriverPosition> positions;
    }

    /**
     * selected is false when the key is absent.
     */
    public static class ExtraFilter {
        @SerializedName("name") public String name;
        @SerializedName("txt") public String txt;
        @SerializedName("param") public String param;
        @SerializedName("selected") public boolean selected;
    }

    /**
     * A place with free-text address, number and reference plus a Point location that stays null
     * when absent.
     */
    public static class PlaceAddress {
        @SerializedName("name") public String name;

        @SerializedName("address") public String address;
        @SerializedName("number") public String number;

        @SerializedName("city") public String city;
        @SerializedName("neighborhood") public String neighborhood;
        @SerializedName("geohash") public String geohash;

        @SerializedName("reference") public String reference;

        @SerializedName("location") public Point location;

    }

    public static class ServiceFilter {
        /**
         * enabled starts true, so a filter without the key counts as enabled; an explicit false
         * still overrides it.
         */
        @SerializedName("enabled") public boolean enabled = true;
        @SerializedName("param") public String param;
        @SerializedName("disabled_warn") public String disabledWarn;
        @SerializedName("warning") public String warning;
        @SerializedName("description") public String description;
        @SerializedName("eta") public String eta;
        @SerializedName("icon") public String icon;
        @SerializedName("payment_methods") public List<PaymentOption> paymentMethods;
        @SerializedName("discount") public String discount;
        @SerializedName("easy_share") public boolean easyShare;
        @SerializedName("destination_required") public boolean destinationRequired;
        @SerializedName("illustrative_cost") public String illustrativeCost;
        @SerializedName("promotion_id") public String promotionId;
        /**
         * surgeMultiplier is a double, while eta, discount and illustrativeCost are strings.
         */
        @SerializedName("surge_multiplier") public double surgeMultiplier;
        @SerializedName("pickup") public PlaceAddress pickup;
        @SerializedName("destination") public PlaceAddress destination;
        @SerializedName("extra_filters") public List<ExtraFilter> extraFilters;
    }

    @SerializedName("service_filter_default")
    public String serviceFilterDefault;

    @SerializedName("service_filters")
    public List<ServiceFilter> serviceFilters;

    /**
     * One-tap entries use the same ServiceFilter shape as serviceFilters.
     */
    @SerializedName("one_tap_filters")
    public List<ServiceFilter> oneTapFilters;

    @SerializedName("cars_around")
    public List<CarpoolPositions> carsAround;

    @SerializedName("ab_tests")
    public List<String> abTests;

}
