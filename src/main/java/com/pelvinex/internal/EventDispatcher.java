package com.pelvinex.internal;

import de.greenrobot.event.EventBus;

/**
 * Hands an event to the screens subscribed on the event bus.
 */
public enum EventDispatcher {
    INSTANCE;

    public void dispatch(Object event) {
        EventBus.getDefault().post(event);
    }
}
