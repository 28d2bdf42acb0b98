package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The product of a card (such as classic or gold), as the wallet names it.
 */
public class CardProduct {
    private String value;

    public String getValue() {
        return value;
    }
}
