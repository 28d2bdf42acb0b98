package com.pelvinex.internal;

/**
 * Event carrying one int that is fixed at construction.
 */
public class IntIndex extends Event {
    private int value;

    public IntIndex(int c) {
        this.value = c;
    }

    public final int getValue() {
        return this.value;
    }
}
