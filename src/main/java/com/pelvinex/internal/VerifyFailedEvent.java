/*
 * Event holding one int error id, fixed in the constructor and read through its getter.
 */
package com.pelvinex.internal;

/**
 * The verification failed.
 */
public class VerifyFailedEvent extends Event {
    private int errorResId;

    public VerifyFailedEvent(int errorResId) {
        this.errorResId = errorResId;
    }

    public int getErrorResId() {
        return errorResId;
    }
}
