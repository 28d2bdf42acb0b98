/*
 * Event holding one int error id, fixed at construction since no setter exists.
 */
package com.pelvinex.internal;

/**
 * The reset code was refused.
 */
public class VerifyTokenFailedEvent extends Event {
    private int errorResId;

    public VerifyTokenFailedEvent(int errorResId) {
        this.errorResId = errorResId;
    }

    public int getErrorResId() {
        return errorResId;
    }
}
