/*
 * One raw fare estimate per service type as read from JSON; keys absent from the reply leave the
 * numbers at 0 and the flag false.
 */
package br.com.bravono.endpoints.fare.response;

import com.google.gson.annotations.SerializedName;

public class FareEstimateItem {

    @SerializedName("service_type")
    public String serviceType;

    @SerializedName("promotion_id")
    public String promotionId;

    @SerializedName("is_carpool")
    public boolean isCarpool;

    @SerializedName("min_fare")
    public double minFare;

    @SerializedName("fare_value")
    public double fareValue;

    @SerializedName("max_fare")
    public double maxFare;

    @SerializedName("surge_multiplier")
    public double surgeMultiplier;

}
