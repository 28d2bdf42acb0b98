package com.pelvinex.checkout.model.walletservices.external.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The card-art images of a card.
 */
public class CardImages {
    private List<CardImage> items = new ArrayList<>();

    public List<CardImage> getItems() {
        return items;
    }
}
