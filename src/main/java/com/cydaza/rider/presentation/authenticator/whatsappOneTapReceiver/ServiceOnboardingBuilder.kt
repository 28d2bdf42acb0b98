package com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver

/**
 * One-off events of the one-tap receiver screen.
 */
sealed class ServiceOnboardingBuilder {
    /** Back to the authenticator. */
    object Back : ServiceOnboardingBuilder()
}
