/*
 * Event carrying one wallet card, set only by the constructor and returned as is by the getter.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * A card was deleted.
 */
public class InstrumentDeletedEvent extends Event {
    private WalletCard card;

    public InstrumentDeletedEvent(WalletCard card) {
        this.card = card;
    }

    public WalletCard getCard() {
        return card;
    }
}
