/*
 * Requests deletion of one card; the card is fixed at construction and has no setter.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * Asks to delete a card.
 */
public class DeleteCardEvent extends Event {
    private WalletCard card;

    public DeleteCardEvent(WalletCard card) {
        this.card = card;
    }

    public WalletCard getCard() {
        return card;
    }
}
