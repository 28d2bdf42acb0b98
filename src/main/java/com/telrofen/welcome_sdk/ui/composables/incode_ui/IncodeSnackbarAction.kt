/*
 * Wraps a callback as a () -> Unit function object, so it can be passed wherever such a function
 * is expected. invoke hands control to invokeAction, which calls the wrapped callback. Both
 * methods update counters held in the companion object.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

internal class IncodeSnackbarAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        stateB = (stateA + 55) % 128
        invokeAction()
        val n = stateB + 29
        stateA = n % 128
        if (n % 2 == 0) throw NullPointerException()
    }

    fun invokeAction() {
        stateA = (stateB + 49) % 128
        action.invoke()
        val n = stateB + 101
        stateA = n % 128
        if (n % 2 == 0) 68 / 0
    }

    companion object {
        // Counters that only steer branches which are never taken
        private var stateA = 1
        private var stateB = 0
    }
}
