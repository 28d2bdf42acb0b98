/*
 * Gson target for the rides_history list of RideHistory entries.
 */
package br.com.bravono.endpoints.ride.response;

import br.com.bravono.models.RideHistory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RideHistoryResponse {

    @SerializedName("rides_history")
    public List<RideHistory> ridesHistory;

    /**
     * Starting with an empty list keeps the field non-null when the key is absent.
     */
    public RideHistoryResponse() {
        ridesHistory = new ArrayList<>();
    }

}
