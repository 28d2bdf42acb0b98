package com.pelvinex.internal;

import com.pelvinex.checkout.response.GooglePlacesAutocompleteResponse;

import java.util.List;

/**
 * Receives the address look-up's suggestions (null when the look-up failed).
 */
public interface PredictionsCallback {
    void onPredictions(List<GooglePlacesAutocompleteResponse.GoogleAutocompletePredictions> predictions);
}
