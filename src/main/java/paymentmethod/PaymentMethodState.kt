package paymentmethod

/**
 * The state the API reports for a payment method.
 */
enum class PaymentMethodState {
    AVAILABLE,
    ABOUT_TO_EXPIRE,
    EXPIRED,
    UNAVAILABLE,
    UNSUPPORTED
}
