/*
 * Singleton function object whose invoke and invokeAction only rewrite the two private counters,
 * with no call to anything outside this object.
 */
package com.telrofen.welcome_sdk.ui.composables.incode_ui

object PreviewIncodeSnackbarAction : () -> Unit {
    // Counters that only steer branches which are never taken
    private var stateA = 0
    private var stateB = 1

    /**
     * Runs once, when the object is first accessed, so stateB is set before any invoke.
     */
    init {
        stateB = (stateA + 123) % 128
    }

    override fun invoke() {
        val n = stateA + 85
        stateB = n % 128
        val parity = n % 2
        invokeAction()
        if (parity == 0) throw NullPointerException()
        val n2 = stateB + 89
        stateA = n2 % 128
        if (n2 % 2 != 0) 44 / 0
    }

    fun invokeAction() {
        val n = stateA + 17
        stateB = n % 128
        if (n % 2 == 0) 28 / 0
    }
}
