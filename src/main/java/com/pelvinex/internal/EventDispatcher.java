package com.pelvinex.internal;

/**
 * Hands a flow event to the flow's state machine.
 */
public enum EventDispatcher {
    INSTANCE;

    public void dispatch(Event event) {
        FlowStateMachine.INSTANCE.transition(event);
    }
}
