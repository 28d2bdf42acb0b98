package journey

import paymentmethod.PaymentDetails

/**
 * The step a refused payment method leads the rider to: the API's error and the details it sent.
 */
data class PaymentJourney(val error: String, val data: Map<String, String>?, val paymentDetails: PaymentDetails)

/** Puts a payment error's parts together into the rider's [PaymentJourney]. */
class JourneyBuilder(
    private val error: String,
    private val data: Map<String, String>?,
    private val paymentDetails: PaymentDetails
) {
    fun build() = PaymentJourney(error, data, paymentDetails)
}
