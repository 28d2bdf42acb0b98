package com.pelvinex.internal;

/**
 * Asks for the edit screen of a card, naming the card.
 */
public class EditPaymentInstrumentEvent extends Event {
    private String paymentInstrument;

    public EditPaymentInstrumentEvent(String paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public EditPaymentInstrumentEvent() {
    }

    public String getPaymentInstrument() {
        return paymentInstrument;
    }
}
