package com.pelvinex.internal;

import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;

/**
 * Asks for the edit screen of a card.
 */
public class EditPaymentInstrumentEvent extends Event {
    private WalletCard paymentInstrument;

    public EditPaymentInstrumentEvent(WalletCard paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public EditPaymentInstrumentEvent() {
    }

    public WalletCard getPaymentInstrument() {
        return paymentInstrument;
    }
}
