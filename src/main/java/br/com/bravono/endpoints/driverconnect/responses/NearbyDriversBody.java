/*
 * Top-level shape of the nearby-drivers reply: the drivers_position array mapped to a list of
 * NearbyDriver.
 */
package br.com.bravono.endpoints.driverconnect.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class NearbyDriversBody {

    @SerializedName("drivers_position")
    public List<NearbyDriver> driversPosition;

}
