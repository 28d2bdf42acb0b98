/*
 * Holds the parts of an address from a place look-up as five strings, each set and read on its own
 * with no checks. It has no link to AddressInfo, so nothing here converts between the two.
 */
package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * An address put together from a place look-up.
 */
public class PlaceAddress {
    private String address;
    /**
     * Kept apart from city, so this class never merges a sub-locality into the city.
     */
    private String subLocality;
    private String city;
    private String state;
    private String postalCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
