/*
 * Holds a fee area read by Gson: charge type and value, descriptions, the ride types it applies
 * to, and an id nested under a "$id" key.
 */
package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class FeeArea implements Serializable {

    @SerializedName("charge_type")
    public String chargeType;

    @SerializedName("charge_value")
    public double chargeValue;

    @SerializedName("desc")
    public String desc;

    @SerializedName("formatted_fee")
    public String formattedFee;

    @SerializedName("id")
    public FeeAreaId id;

    @SerializedName("ride_type")
    public String[] rideType;

    /**
     * Wraps the id because it arrives as an object rather than a plain string.
     */
    public static class FeeAreaId implements Serializable {
        @SerializedName("$id")
        public String id;
    }
}
