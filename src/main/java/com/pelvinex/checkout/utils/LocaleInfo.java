package com.pelvinex.checkout.utils;

/**
 * The locales the SDK's texts and legal pages come in, each with its country.
 */
public enum LocaleInfo {
    US_ENGLISH(Country.US, "en_US"),
    CANADA_ENGLISH(Country.CA, "en_CA"),
    CANADA_FRENCH(Country.CA, "fr_CA"),
    AUSTRALIA_ENGLISH(Country.AU, "en_AU"),
    BRAZIL_PORTUGUESE(Country.BR, "pt_BR");

    private final Country country;
    private final String localeCode;

    LocaleInfo(Country country, String localeCode) {
        this.country = country;
        this.localeCode = localeCode;
    }

    public Country getCountry() {
        return country;
    }

    public String getLocaleCode() {
        return localeCode;
    }
}
