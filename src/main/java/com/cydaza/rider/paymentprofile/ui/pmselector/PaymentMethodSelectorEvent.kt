package com.cydaza.rider.paymentprofile.ui.pmselector

/**
 * The selector's events: a method was chosen and
 * the selector closes.
 */
sealed interface PaymentMethodSelectorEvent {
    object Dismiss : PaymentMethodSelectorEvent
}
