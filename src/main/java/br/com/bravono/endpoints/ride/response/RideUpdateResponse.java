/*
 * Gson model of a ride update that adds geohash, server time, an arrival flag, driver details,
 * carpoolers and a reoffer ride id on top of the fields inherited from Ride. Unlike
 * RideStatusResponse, driver details are nested under driver.
 */
package br.com.bravono.endpoints.ride.response;

import br.com.bravono.models.Ride;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class RideUpdateResponse extends Ride {

    @SerializedName("geohash") public String geohash;
    @SerializedName("server_time") public long serverTime;
    @SerializedName("arrived") public boolean arrived;
    @SerializedName("driver") public DriverInfo driver;
    @SerializedName("carpoolers") public List<CarpoolerInfo> carpoolers;
    @SerializedName("reoffer_ride_id") public String reofferRideId;
}
