/*
 * Gson-mapped driver details, with the car nested as CarDetails under the JSON key car.
 */
package br.com.bravono.endpoints.ride.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class DriverInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("photo")
    public String photo;

    @SerializedName("car")
    public CarDetails car;
}
