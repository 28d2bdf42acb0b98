package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The category of a card's product: credit or debit.
 */
public enum CardCategory {
    CREDIT,
    DEBIT;

    public String getName() {
        return name();
    }
}
