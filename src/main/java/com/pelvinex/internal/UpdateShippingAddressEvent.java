package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

/**
 * Asks for the update form of a shipping address.
 */
public class UpdateShippingAddressEvent extends Event {
    private WalletAddress address;

    public UpdateShippingAddressEvent(WalletAddress address) {
        this.address = address;
    }

    public UpdateShippingAddressEvent() {
    }

    public WalletAddress getAddress() {
        return address;
    }
}
