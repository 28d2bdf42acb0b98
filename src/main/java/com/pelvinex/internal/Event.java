package com.pelvinex.internal;

import android.content.Context;

/**
 * Base of the flow's events: FlowStateMachine routes them by type, and an event may carry one
 * payload string.
 */
public abstract class Event {
    private String payload;
    protected Context context;

    public Event() {
    }

    public Event(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
