package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The card of a payment instrument: its brand and category.
 */
public class Card {
    private String brand;
    private CardCategory type;

    public String getBrand() {
        return brand;
    }

    public CardCategory getType() {
        return type;
    }
}
