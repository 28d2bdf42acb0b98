package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * An address as the wallet holds it for a card or a shipment: its id, country and whether it can be used.
 */
public class AddressInfo {
    private String id;
    private String countryCode;
    private boolean notAvailable;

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
}
