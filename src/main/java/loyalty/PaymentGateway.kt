package loyalty

/**
 * The payment gateways a payment method can go through, by the value the API sends.
 */
enum class PaymentGateway(val value: String) {
    AS_WALLET("as_wallet"),
    APPLEPAY("apple_pay"),
    GPAY("gpay")
}
