/*
 * Holds the place suggestions that the address look-up returns for typed text, each with its
 * display text and place id. The list starts empty rather than null, and the getter returns that
 * list itself.
 */
package com.pelvinex.checkout.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The address look-up's suggestions for typed text.
 */
public class GooglePlacesAutocompleteResponse {
    private List<GoogleAutocompletePredictions> predictions = new ArrayList<>();

    public List<GoogleAutocompletePredictions> getPredictions() {
        return predictions;
    }

    /** One suggested place: its text and id. */
    public static class GoogleAutocompletePredictions {
        private String description;
        /**
         * Gson maps the JSON key "place_id" onto this field, because the Java name differs.
         */
        @SerializedName("place_id")
        private String placeId;

        public String getDescription() {
            return description;
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
