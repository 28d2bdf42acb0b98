/*
 * Event subclass that only forwards its string payload to Event.
 */
package com.pelvinex.internal;

public final class TextEvent extends Event {
    public TextEvent(String payload) {
        super(payload);
    }
}
