/*
 * Event carrying one public int code, set at construction.
 */
package com.pelvinex.internal;

public class IntHolder extends Event {
    public int code;

    public IntHolder(int code) {
        this.code = code;
    }
}
