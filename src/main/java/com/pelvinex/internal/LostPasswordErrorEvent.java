package com.pelvinex.internal;

/**
 * Immutable event pairing an enabled flag with a count, both fixed at construction.
 */
public final class LostPasswordErrorEvent extends Event {

    private int count;
    private boolean enabled;

    public LostPasswordErrorEvent(boolean enabled, int count) {
        this.count = count;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getCount() {
        return count;
    }
}
