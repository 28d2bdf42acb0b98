/*
 * Holds one address as plain mutable fields, read and written through getters and setters with no
 * checks on any value. Address, and in turn WalletAddress, extend this class, so the wallet's
 * stored addresses share these fields and accessors.
 */
package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * An address as the wallet holds it for a card or a shipment: its id, country, whether it can be
 * used, and its lines (name, street lines, city, state, postal code).
 */
public class AddressInfo {
    private String id;
    private String countryCode;
    /**
     * Defaults to false, so an address counts as usable until something sets this flag.
     */
    private boolean notAvailable;
    private String name;
    private String line1;
    private String line2;
    private String line3;
    private String city;
    private String state;
    /**
     * The postal code is kept as text, so leading zeros and letters are stored unchanged.
     */
    private String postalCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    /**
     * line3 has a getter but no setter here, so an address filled only through these setters keeps
     * it null.
     */
    public String getLine3() {
        return line3;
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
