/*
 * Event carrying one int index, fixed at creation.
 */
package com.pelvinex.internal;

public class IntIndex extends Event {
    private int value;

    public IntIndex(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
