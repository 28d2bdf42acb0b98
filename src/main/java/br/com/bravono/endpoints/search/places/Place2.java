/*
 * Models one place from a search reply whose JSON keys are capitalized, with its address parts and
 * coordinates held in the nested PlaceAddress and Location2 objects.
 */
package br.com.bravono.endpoints.search.places;

import com.google.gson.annotations.SerializedName;

public class Place2 {

    @SerializedName("Name")
    public String name;
    @SerializedName("Description")
    public String description;
    @SerializedName("Address")
    public PlaceAddress address;
    @SerializedName("Location")
    public Location2 location;
    /**
     * Read as a whole number; Gson rejects a fractional JSON value for a long field.
     */
    @SerializedName("Distance")
    public long distance;
    @SerializedName("Type")
    public String type;
    @SerializedName("Link")
    public String link;

    /**
     * Each part, number included, is a string that stays null when its key is absent, so it can
     * hold non-numeric values.
     */
    public static class PlaceAddress {
        @SerializedName("Street")
        public String street;
        @SerializedName("Number")
        public String number;
        @SerializedName("Neighborhood")
        public String neighborhood;
        @SerializedName("City")
        public String city;
        @SerializedName("State")
        public String state;
        @SerializedName("Country")
        public String country;
        @SerializedName("CountryCode")
        public String countryCode;
    }

    public static class Location2 {
        @SerializedName("Latitude")
        public double latitude;
        @SerializedName("Longitude")
        public double longitude;
    }

}
