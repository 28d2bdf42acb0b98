/*
 * Requests the edit screen for one address, which it carries unchanged from construction to
 * subscribers.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

/**
 * Asks to edit an address.
 */
public class EditAddressEvent extends Event {
    private WalletAddress address;

    public EditAddressEvent(WalletAddress address) {
        this.address = address;
    }

    public WalletAddress getAddress() {
        return address;
    }
}
