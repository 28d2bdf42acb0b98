/*
 * Reports an address that could not be deleted, together with the card passed along with it.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * An address could not be deleted.
 */
public class DeleteAddressErrorEvent extends Event {
    private WalletAddress address;
    private WalletCard card;

    public DeleteAddressErrorEvent(WalletAddress address, WalletCard card) {
        this.address = address;
        this.card = card;
    }

    /**
     * Both getters return null for an event built with this constructor.
     */
    public DeleteAddressErrorEvent() {
    }

    public WalletAddress getAddress() {
        return address;
    }

    public WalletCard getCard() {
        return card;
    }
}
