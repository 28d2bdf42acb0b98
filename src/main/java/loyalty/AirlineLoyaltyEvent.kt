package loyalty

/**
 * The payment gateways a payment method can go through, by the value the API sends (the name is the
 * one its callers import).
 */
enum class AirlineLoyaltyEvent(val value: String) {
    AS_WALLET("as_wallet"),
    APPLEPAY("apple_pay"),
    GPAY("gpay")
}
