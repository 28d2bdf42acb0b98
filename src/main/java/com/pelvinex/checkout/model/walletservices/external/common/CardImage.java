package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * A card-art image of a card.
 */
public class CardImage {
    private String url;

    public String getUrl() {
        return url;
    }
}
