/*
 * Holds one checkout flow state shared by the whole app, with every method synchronized on the
 * single enum instance. transition pushes the current state before moving to the state the event
 * selects. Reaching InvalidState clears the history, returns to Init and disables the app context.
 */
package com.pelvinex.internal;

import java.util.Stack;

public enum FlowStateMachine {
    INSTANCE;

    private CheckoutFlowState state;
    private Stack<CheckoutFlowState> stateStack;

    private FlowStateMachine() {
        this.state = CheckoutFlowState.Init;
        this.stateStack = new Stack<>();
    }

    public final synchronized void transition(Event event) {
        if (event == null) {
            return;
        }
        this.stateStack.push(this.state);
        CheckoutFlowState nextState = this.state.nextState(event);
        this.state = nextState;
        if (nextState == CheckoutFlowState.InvalidState) {
            reset();
            AppContextHolder.reset();
            AppContextHolder.setEnabled(false);
        }
    }

    public final synchronized void restoreState() {
        // Stack.pop throws on an empty stack, for example right after reset.
        this.state = this.stateStack.pop();
    }

    public final synchronized void reset() {
        this.stateStack.clear();
        this.state = CheckoutFlowState.Init;
    }
}
