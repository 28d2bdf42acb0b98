/*
 * Reports a failed sign-up with a numeric value and an optional message set afterwards; the
 * no-argument constructor leaves the value at zero.
 */
package com.pelvinex.internal;

/**
 * The sign-up failed.
 */
public class EnrollErrorEvent extends Event {
    private int value;
    private String message;

    public EnrollErrorEvent(int value) {
        this.value = value;
    }

    public EnrollErrorEvent() {
    }

    public int getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
