/*
 * Throwable that carries the TypeOfID of a failed scan classification, set in the constructor and
 * returned by getId.
 */
package com.telrofen.welcome_sdk.data.remote.errors;

import com.telrofen.welcome_sdk.data.local.TypeOfID;

public class ScanClassificationError extends Throwable {
    private static int flowCounter;
    private static int flowSeed = 1;

    /**
     * Assigned only in the constructor, without a null check.
     */
    private final TypeOfID typeOfID;

    public ScanClassificationError(TypeOfID typeOfID) {
        this.typeOfID = typeOfID;
    }

    /**
     * Also moves the shared static counters modulo 128.
     */
    public final TypeOfID getId() {
        int counter = flowSeed = (flowCounter + 95) % 128;
        TypeOfID id = this.typeOfID;
        int step = counter + 55;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 88 / 0;
        }
        return id;
    }
}
