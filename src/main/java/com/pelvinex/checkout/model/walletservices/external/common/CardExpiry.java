package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * A card's expiry month and year.
 */
public class CardExpiry {
    private String month;
    private String year;

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
