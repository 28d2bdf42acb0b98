package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

/**
 * A ride as the ride service loads it from the older API: its status (WAITING_DRIVERS,
 * ACCEPTED_BY_DRIVER, IN_RIDE, FINISHED, CANCELED, ...). The ride manager's position update is one too.
 */
public class Ride {

    @SerializedName("status") public String status;
}
