package com.cydaza.rider.domain.payment.card

/**
 * A card as the rider types it, before the card vault turns it into a token.
 */
data class CreditCard(
    val number: String,
    val expirationMonth: String,
    val expirationYear: String,
    val verificationValue: String
)

/**
 * A card the card vault keeps: the app sees its token and the digits it may show.
 */
data class SpreedlyCreditCard(
    val token: String,
    val lastFourDigits: String,
    val cardType: String
)

/**
 * Adds a card: the vault tokenizes it, then the rider API registers the token as a payment method.
 */
interface CreditCardRepository {
    fun addCreditCard(key: String, creditCard: CreditCard): io.reactivex.Observable<SpreedlyCreditCard>

    fun registerCreditCard(spreedlyCreditCard: SpreedlyCreditCard): io.reactivex.Observable<com.cydaza.rider.domain.payment.list.PaymentMethod>
}

/**
 * The card vault refused the card; [error] is the vault's reason.
 */
class CreditCardProcessingError(val error: String?) : Exception(error)
