/*
 * Gson model of a ride-status reply that puts ride identity and state, driver and car details, and
 * payment flags side by side at the top level. Nested types mirror nested JSON objects:
 * RideRequestInfo holds pickup as a RideAddress and destination as a RideStop, and RideDetails
 * carries another RideStop. Booleans and doubles absent from the JSON stay false or 0.0, so a
 * missing flag reads the same as a false one.
 */
package br.com.bravono.endpoints.ride.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class RideStatusResponse {

    /**
     * One entry of the messaging list, with id, text, type and name all as strings.
     */
    public class RideMessage {
        @SerializedName("id") public String id;
        @SerializedName("text") public String text;
        @SerializedName("type") public String type;
        @SerializedName("name") public String name;
    }

    /**
     * A stop with flat lat/lng, street, geohash and reference, used both for the request
     * destination and for ride.address.
     */
    public class RideStop {
        @SerializedName("lat") public double lat;
        @SerializedName("lng") public double lng;
        @SerializedName("street") public String street;
        @SerializedName("geohash") public String geohash;
        @SerializedName("reference") public String reference;
        @SerializedName("show_before_boarded") public boolean showBeforeBoarded;
    }

    /**
     * Contents of ride_request; its pickup is a RideAddress whose coordinates sit inside a nested
     * Location, unlike RideStop's flat fields.
     */
    public class RideRequestInfo {
        @SerializedName("geohash") public String geohash;
        @SerializedName("service") public String service;
        @SerializedName("promotion_id") public String promotionId;
        @SerializedName("is_carpooled") public boolean carpooled;
        @SerializedName("destination") public RideStop destination;
        @SerializedName("name") public String name;
        @SerializedName("flag") public boolean flag;
        @SerializedName("pickup") public RideAddress pickup;
    }

    public class Location {
        @SerializedName("lat") public double lat;
        @SerializedName("lng") public double lng;
    }

    public class RideAddress {
        @SerializedName("geohash") public String geohash;
        @SerializedName("formatted_address") public String formattedAddress;
        @SerializedName("number") public String number;
        @SerializedName("location") public Location location;
    }

    public class RideDetails {
        @SerializedName("address") public RideStop address;
    }

    @SerializedName("status")
    public String status;

    @SerializedName("ride_id")
    public String rideId;

    @SerializedName("area_code")
    public String areaCode;

    @SerializedName("ride_request")
    public RideRequestInfo rideRequest;


    /**
     * Name, phone, photo and car sit at the top level here, not inside a driver object as in
     * RideUpdateResponse.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("photo")
    public String photo;

    @SerializedName("is_messaging_capable")
    public boolean messagingCapable;

    @SerializedName("car")
    public CarDetails car;

    @SerializedName("credit_card")
    public boolean creditCard;

    @SerializedName("debit_card")
    public boolean debitCard;

    @SerializedName("epay")
    public boolean epay;

    @SerializedName("pin")
    public String pin;

    @SerializedName("epay_customer")
    public boolean epayCustomer;

    @SerializedName("is_corp")
    public boolean corporate;

    @SerializedName("is_reoffer")
    public boolean reoffer;

    @SerializedName("is_arrived")
    public boolean arrived;

    /**
     * This top-level location reuses the Location type but is a separate value from the pickup's
     * location.
     */
    @SerializedName("location")
    public Location location;

    @SerializedName("rating")
    public double rating;

    @SerializedName("ride")
    public RideDetails ride;

    /**
     * Both lists stay null when their keys are absent, since no constructor initialises them,
     * unlike RideHistoryResponse.
     */
    @SerializedName("carpoolers")
    public List<CarpoolerInfo> carpoolers;


    @SerializedName("messaging")
    public List<RideMessage> messaging;
}
