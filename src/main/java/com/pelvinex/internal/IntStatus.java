package com.pelvinex.internal;

/**
 * Event carrying one int that is fixed at construction.
 */
public class IntStatus extends Event {
    private int value;

    public IntStatus(int c) {
        this.value = c;
    }

    public final int getValue() {
        return this.value;
    }
}
