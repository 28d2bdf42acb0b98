package com.pelvinex.internal;

/**
 * Opens the add-card screen; the flag tells whether the card is added to an existing wallet.
 */
public class AddPaymentEvent extends Event {
    private boolean flag;

    public AddPaymentEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
