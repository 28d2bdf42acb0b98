/*
 * Event subclass that only passes its string payload to Event.
 */
package com.pelvinex.internal;

public final class LabelEvent extends Event {
    public LabelEvent(String payload) {
        super(payload);
    }
}
