package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Java object for minimum values.
 */
public class MinimumValues {

    /**
     * The values arrive as strings under the JSON key "minimum".
     */
    @SerializedName("minimum")
    public List<String> minimum;
}
