/*
 * Event with a public enabled flag, false until set.
 */
package com.pelvinex.internal;

public class FlagHolder extends Event {
    public boolean enabled = false;
    private boolean visible = false;
}
