package com.cydaza.rider.paymentprofile.ui.pmselector

/**
 * The selector's events (the screen names this type with a borrowed name): a method was chosen and
 * the selector closes.
 */
sealed interface PrivacyActivityModule {
    object Dismiss : PrivacyActivityModule
}
