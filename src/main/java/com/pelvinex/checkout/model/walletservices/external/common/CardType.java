package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * Whether a card is a credit or a debit card.
 */
public enum CardType {
    CREDIT,
    DEBIT
}
