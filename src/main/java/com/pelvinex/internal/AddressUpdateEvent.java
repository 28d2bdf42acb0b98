package com.pelvinex.internal;

/**
 * An address was changed; it carries the address id.
 */
public class AddressUpdateEvent extends Event {
    private String address;

    public AddressUpdateEvent(String address) {
        this.address = address;
    }

    public AddressUpdateEvent() {
    }

    public String getAddress() {
        return address;
    }
}
