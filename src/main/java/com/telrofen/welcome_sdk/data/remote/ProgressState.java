/*
 * Holds a done count and a total in public mutable fields.
 */
package com.telrofen.welcome_sdk.data.remote;

public class ProgressState {

    public int done;
    public int total;

    public ProgressState(int done, int total) {
        this.done = done;
        this.total = total;
    }
}
