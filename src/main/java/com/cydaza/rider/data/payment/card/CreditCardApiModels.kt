package com.cydaza.rider.data.payment.card

import com.cydaza.rider.domain.payment.card.CreditCard
import com.cydaza.rider.domain.payment.card.SpreedlyCreditCard
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import je.CreditCardCreationRequest
import je.CreditCardRegisterRequest

/** The card the vault keeps, as it answers a tokenization. */
@DontObfuscate
data class SpreedlyCreditCardApiModel(
    @SerializedName("token") val token: String,
    @SerializedName("last_four_digits") val lastFourDigits: String,
    @SerializedName("card_type") val cardType: String
) {
    fun toDomain() = SpreedlyCreditCard(token, lastFourDigits, cardType)
}

/** The vault's answer to a card it refuses. */
@DontObfuscate
data class SpreedlyErrorResponse(@SerializedName("error") val error: String?)

fun CreditCard.toCreationRequest(fullName: String) = CreditCardCreationRequest(
    CreditCardCreationRequest.PaymentMethod(
        CreditCardCreationRequest.Card(number, expirationMonth, expirationYear, verificationValue, fullName)
    )
)

/** The rider API registers a vault card by its token, as a method of the card gateway. */
fun SpreedlyCreditCard.toRegisterRequest() = CreditCardRegisterRequest(CREDIT_CARD_GATEWAY, token)

private const val CREDIT_CARD_GATEWAY = "credit_card"
