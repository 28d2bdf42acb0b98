/*
 * Adapts a no-argument callback to a String handler, ignoring the text.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

class StringCallbackAction(private val callback: () -> Unit) : (String) -> Unit {

    override fun invoke(text: String) = callback()
}
