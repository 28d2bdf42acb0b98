/*
 * Carries a deleted address and a card on the event bus. The no-argument form leaves both null, so
 * subscribers must allow for null from either getter.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * An address was deleted.
 */
public class AddressDeletedEvent extends Event {
    private WalletAddress address;
    private WalletCard card;

    public AddressDeletedEvent(WalletAddress address, WalletCard card) {
        this.address = address;
        this.card = card;
    }

    public AddressDeletedEvent() {
    }

    public WalletAddress getAddress() {
        return address;
    }

    public WalletCard getCard() {
        return card;
    }
}
