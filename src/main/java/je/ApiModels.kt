package je

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** A card sent to the card vault to be tokenized. */
@DontObfuscate
data class CreditCardCreationRequest(@SerializedName("payment_method") val paymentMethod: PaymentMethod) {
    data class PaymentMethod(@SerializedName("credit_card") val creditCard: Card)

    data class Card(
        @SerializedName("number") val number: String,
        @SerializedName("month") val month: String,
        @SerializedName("year") val year: String,
        @SerializedName("verification_value") val verificationValue: String,
        @SerializedName("full_name") val fullName: String
    )
}

/** A vault card's token, registered with the rider API as a payment method of [gateway]. */
@DontObfuscate
data class CreditCardRegisterRequest(
    @SerializedName("gateway") val gateway: String,
    @SerializedName("token") val token: String
)

/** The card vault's answer to a tokenization: the card it keeps. */
typealias SpreedlyCreditCardResponse = com.cydaza.rider.data.payment.card.SpreedlyCreditCardApiModel
