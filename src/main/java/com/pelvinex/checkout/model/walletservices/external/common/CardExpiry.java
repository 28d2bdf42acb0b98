/*
 * Holds a card's expiry as two strings. Nothing checks their format or range, so a month such as
 * "13" is stored unchanged.
 */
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

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
