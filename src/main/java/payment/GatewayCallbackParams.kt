package payment

/**
 * What an external payment gateway's callback link carries back to the app.
 */
data class GatewayCallbackParams(
    val code: String,
    val gatewayType: String,
    val mobileAnchor: String,
    val agreementId: String,
    val errorCode: String?
)
