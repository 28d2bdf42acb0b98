/*
 * Carries the chosen address on the event bus. The no-argument constructor leaves it null, and
 * getAddress then returns null.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

/**
 * An address was chosen.
 */
public class AddressSelectedEvent extends Event {
    private WalletAddress address;

    public AddressSelectedEvent(WalletAddress address) {
        this.address = address;
    }

    public AddressSelectedEvent() {
    }

    public WalletAddress getAddress() {
        return address;
    }
}
