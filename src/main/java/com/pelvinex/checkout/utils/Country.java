package com.pelvinex.checkout.utils;

/**
 * The countries whose phone, address and postal-code rules FieldValidator knows, by ISO code.
 */
public enum Country {
    AE, AU, BR, CA, CN, CO, ES, FR, GB, HK, IE, IN, MY, NZ, PL, SG, US;

    public String getIsoCode() {
        return name();
    }

    public String getCode() {
        return name();
    }
}
