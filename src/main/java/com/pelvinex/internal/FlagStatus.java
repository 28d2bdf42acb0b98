/*
 * Event carrying one boolean enabled flag, fixed at construction.
 */
package com.pelvinex.internal;

public final class FlagStatus extends Event {
    private boolean enabled;

    public FlagStatus(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
