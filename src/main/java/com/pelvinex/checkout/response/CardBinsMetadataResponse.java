/*
 * Holds card bins in a list that starts empty; the getter returns that list itself, not a copy.
 */
package com.pelvinex.checkout.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The card-metadata service's card bins.
 */
public class CardBinsMetadataResponse {
    private List<String> cardBins = new ArrayList<>();

    public List<String> getCardBins() {
        return cardBins;
    }
}
