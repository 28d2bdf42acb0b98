/*
 * Gson-mapped car description, each field bound to its JSON key by @SerializedName; every value,
 * year included, is kept as a string.
 */
package br.com.bravono.endpoints.ride.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class CarDetails {
    @SerializedName("model")
    public String model;

    @SerializedName("license_plate")
    public String licensePlate;

    @SerializedName("year")
    public String year;

    @SerializedName("brand")
    public String brand;

    @SerializedName("color")
    public String color;

}
