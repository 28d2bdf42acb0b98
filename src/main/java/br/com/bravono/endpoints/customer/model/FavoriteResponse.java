/*
 * Gson target for one favourite place. Its address nests a street-level address with a location,
 * and fields missing from the JSON keep Java defaults: null for text and 0 for numbers.
 */
package br.com.bravono.endpoints.customer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A favourite place as the API sends it: its row id, type and address.
 */
public class FavoriteResponse {

    @SerializedName("id")
    public long id;

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public FavoriteAddress address;

    /**
     * Nested object under "address"; it is null when the JSON has no address.
     */
    public static class FavoriteAddress {
        @SerializedName("street") public String street;
        @SerializedName("number") public String number;
        @SerializedName("reference") public String reference;
        @SerializedName("neighborhood") public String neighborhood;
        @SerializedName("city") public String city;
        @SerializedName("state") public String state;
        @SerializedName("country") public String country;
        @SerializedName("location") public Location location;
    }

    /**
     * Nested object under "location"; it is null when the address has no location.
     */
    public static class Location {
        /**
         * Both coordinates are primitives, so a missing key reads as 0.
         */
        @SerializedName("latitude") public double latitude;
        @SerializedName("longitude") public double longitude;
    }
}
