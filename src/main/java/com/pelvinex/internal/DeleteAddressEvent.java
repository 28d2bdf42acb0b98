/*
 * Requests deletion of one address, carrying the address and the Context of the requesting screen.
 */
package com.pelvinex.internal;

import android.content.Context;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

/**
 * Asks to delete an address.
 */
public class DeleteAddressEvent extends Event {
    private WalletAddress address;

    public DeleteAddressEvent(WalletAddress address, Context context) {
        this.address = address;
        // Fills the protected context field inherited from Event, which has no getter of its own.
        this.context = context;
    }

    public WalletAddress getAddress() {
        return address;
    }
}
