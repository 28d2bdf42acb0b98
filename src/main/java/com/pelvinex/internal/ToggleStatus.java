/*
 * Event carrying one boolean fixed at creation, returned identically by getValue and isEnabled.
 */
package com.pelvinex.internal;

public final class ToggleStatus extends Event {
    private boolean enabled;

    public ToggleStatus(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getValue() {
        return enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
