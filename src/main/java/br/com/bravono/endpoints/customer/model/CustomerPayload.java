/*
 * Gson target that holds the customer, the session data, the session flags, the corporate flag and
 * an optional position.
 */
package br.com.bravono.endpoints.customer.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the session, sign-up and customer responses.
 */
public class CustomerPayload {

    @SerializedName("customer")
    public CustomerDto customer;

    @SerializedName("session_data")
    public JsonElement sessionData;

    @SerializedName("session_flags")
    public List<String> sessionFlags;

    @SerializedName("is_corp")
    public boolean isCorp;

    /** [longitude, latitude] */
    @SerializedName("coordinates")
    public List<Double> coordinates;

    /**
     * A null list or a list of fewer than two entries counts as no position. For example, [-46.6,
     * -23.5] gives longitude -46.6 and latitude -23.5.
     */
    public boolean hasCoordinates() {
        return coordinates != null && coordinates.size() >= 2;
    }
}
