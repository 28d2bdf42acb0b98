package journeybuilder

import journeycreation.PaymentAmount
import journeymodel.PaymentDetailsApiModel

/** What a payment error's details say the journey costs with the partner. */
class JourneyBuilder(
    private val partnerSlug: String,
    private val paymentSubType: String?,
    private val paymentDetails: PaymentDetailsApiModel
) {
    fun build() = PaymentAmount(partnerSlug, paymentSubType, paymentDetails.amountFormatted)
}
