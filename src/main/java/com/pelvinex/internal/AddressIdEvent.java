package com.pelvinex.internal;

/**
 * Carries the id of an address the server stored or refused.
 */
public class AddressIdEvent extends Event {
    private String addressId;
    private String message;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
