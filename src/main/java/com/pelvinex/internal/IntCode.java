package com.pelvinex.internal;

/**
 * Event carrying one int that is fixed at construction.
 */
public class IntCode extends Event {
    private int value;

    public IntCode(int c) {
        this.value = c;
    }

    public final int getValue() {
        return this.value;
    }
}
