/*
 * Throwable holding one int that starts at -1 and can be read or replaced, with each accessor also
 * moving two static counters modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

public class ScanTotalFailure extends Throwable {
    private static int flowCounter;
    private static int flowSeed = 1;

    /**
     * Keeps -1 until setValue assigns a new value.
     */
    private int value = -1;

    public final int getValue() {
        int step = flowSeed + 83;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.value;
    }

    public final void setValue(int value) {
        int step = flowCounter + 15;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            this.value = value;
            int trap = 42 / 0;
        } else {
            this.value = value;
        }
    }

}
