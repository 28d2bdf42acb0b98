/*
 * Wraps the reply's "estimate" array; the field is null when that key is missing.
 */
package br.com.bravono.endpoints.fare.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareEstimateList {

    @SerializedName("estimate")
    public List<FareEstimateItem> estimates;

}
