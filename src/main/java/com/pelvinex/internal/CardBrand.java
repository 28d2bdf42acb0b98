/*
 * Maps a brand name to one of a fixed set of card brands, each holding a display title. Parsing
 * matches the constant name without regard to case, and anything unknown falls back to INVALID.
 */
package com.pelvinex.internal;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Specifies Card Brand values.
 *
 */
public enum CardBrand {
    /**
     * Visa.
     */
    VISA("Visa"),
    /**
     * Electron.
     */
    ELECTRON("Electron"),
    /**
     * MasterCard.
     */
    MASTERCARD("MasterCard"),

    /**
     * Discover.
     */
    DISCOVER("Discover"),
    /**
     *     Amex.
     */
    AMEX("Amex"),

    /**
     *     ELO.
     */
    ELO("Elo"),
    /**
     *  Invalid Card
     */
    INVALID("Invalid");
    /**
     * Card Title.
     */
    private String cardTitle;

    private CardBrand(String title) {
        this.cardTitle = title;
    }

    /**
     * Returns INVALID for null or empty input and for any name with no matching constant; for
     * example "visa" gives VISA, but "Master Card" stays INVALID.
     */
    public static CardBrand parseBrand(String brand) {
        CardBrand cardBrand = INVALID;
        if (TextUtils.isEmpty(brand)) {
            return cardBrand;
        }
        try {
            // Locale.ROOT keeps the upper-casing the same whatever the device language.
            cardBrand = CardBrand.valueOf(brand.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // do nothing.
        }
        return cardBrand;
    }

    /**
     * Get Card Title.
     * @return string
     */
    public final String getCardTitle() {
        return cardTitle;
    }
}
