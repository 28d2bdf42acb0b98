package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

/**
 * An address was changed.
 */
public class AddressUpdateEvent extends Event {
    private WalletAddress address;

    public AddressUpdateEvent(WalletAddress address) {
        this.address = address;
    }

    public AddressUpdateEvent() {
    }

    public WalletAddress getAddress() {
        return address;
    }
}
