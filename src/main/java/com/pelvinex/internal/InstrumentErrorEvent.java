/*
 * Event carrying one wallet card, set only by the constructor and returned as is by the getter.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * A card could not be changed.
 */
public class InstrumentErrorEvent extends Event {
    private WalletCard card;

    public InstrumentErrorEvent(WalletCard card) {
        this.card = card;
    }

    public WalletCard getCard() {
        return card;
    }
}
