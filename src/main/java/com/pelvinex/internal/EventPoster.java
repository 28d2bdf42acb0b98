package com.pelvinex.internal;

import de.greenrobot.event.EventBus;

/**
 * Drops the sticky events a finished session left on the event bus.
 */
public enum EventPoster {
    INSTANCE;

    public void clear() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
