/*
 * Gson-mapped record of one carpooler with id, name, phone and position; lat and lng stay at 0.0
 * when absent.
 */
package br.com.bravono.endpoints.ride.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class CarpoolerInfo {

    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("phone") public String phone;
    @SerializedName("lat") public double lat;
    @SerializedName("lng") public double lng;
}
