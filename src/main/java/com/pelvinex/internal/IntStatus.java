/*
 * Event carrying one int status value, fixed at creation.
 */
package com.pelvinex.internal;

public class IntStatus extends Event {
    private int value;

    public IntStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
