package com.pelvinex.internal;

/**
 * A one-time code was sent for the context key; the flag tells whether it is the first one.
 */
public class AccountEvent extends Event {
    private String firstValue;
    private boolean secondValue;

    public AccountEvent(String firstValue, boolean secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public boolean getSecondValue() {
        return secondValue;
    }
}
