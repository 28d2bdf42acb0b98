package com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver

/**
 * One-off events of the one-tap receiver screen.
 */
sealed class WhatsappOneTapEvent {
    /** Back to the authenticator. */
    object Back : WhatsappOneTapEvent()
}
