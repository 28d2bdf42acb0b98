/*
 * Carries one string; PlacesClient fills it with a state name, not a postal code.
 */
package com.pelvinex.internal;

public class PostalCodeEvent extends Event {
    private String postalCode;

    public PostalCodeEvent(String postalCode) {
        this.postalCode = postalCode;
    }

    public final String getPostalCode() {
        return postalCode;
    }
}
