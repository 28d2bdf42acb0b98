package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's car as the ride status and history responses send it.
 */
public class DriverCar {

    @SerializedName("type")
    public String type;

    @SerializedName("plate")
    public String plate;

    @SerializedName("license_plate")
    public String licensePlate;

    @SerializedName("brand")
    public String brand;

    @SerializedName("model")
    public String model;

    @SerializedName("color")
    public String color;

    @SerializedName("year")
    public String year;
}
