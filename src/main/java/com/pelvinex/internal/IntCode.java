/*
 * Event carrying one int code, fixed at creation.
 */
package com.pelvinex.internal;

public class IntCode extends Event {
    private int value;

    public IntCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
