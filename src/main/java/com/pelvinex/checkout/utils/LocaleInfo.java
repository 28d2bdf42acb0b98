package com.pelvinex.checkout.utils;

/**
 * The locales the SDK's texts and legal pages come in, each with its country.
 */
public enum LocaleInfo {
    US_ENGLISH(Country2.US, "en_US"),
    CANADA_ENGLISH(Country2.CA, "en_CA"),
    CANADA_FRENCH(Country2.CA, "fr_CA"),
    AUSTRALIA_ENGLISH(Country2.AU, "en_AU"),
    BRAZIL_PORTUGUESE(Country2.BR, "pt_BR");

    private final Country2 country;
    private final String localeCode;

    LocaleInfo(Country2 country, String localeCode) {
        this.country = country;
        this.localeCode = localeCode;
    }

    public Country2 getCountry() {
        return country;
    }

    public String getLocaleCode() {
        return localeCode;
    }
}
