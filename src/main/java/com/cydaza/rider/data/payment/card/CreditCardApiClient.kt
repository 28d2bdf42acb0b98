/*
 * Turns card input into a Spreedly card through the Spreedly API, then registers that card with
 * the backend to get a PaymentMethod. Adding a card comes first, since registerCreditCard takes
 * the SpreedlyCreditCard it returns. Each step maps its failures differently. A failed add may
 * become a CreditCardProcessingError read from the server's error body. A failed registration
 * always becomes a PaymentError, either a Journey built from the body or Unknown.
 */
package com.cydaza.rider.data.payment.card

import io.reactivex.Observable
import yb.ApiResponse
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.domain.payment.card.CreditCard
import com.cydaza.rider.domain.payment.card.CreditCardProcessingError
import com.cydaza.rider.domain.payment.card.CreditCardRepository
import com.cydaza.rider.domain.payment.card.SpreedlyCreditCard
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import journey.JourneyBuilder
import paymenterror.PaymentError
import paymentmethod.PaymentErrorResponse
import paymentmethod.toPaymentMethod

internal class CreditCardApiClient(
    private val creditCardApi: CreditCardApiDefinition,
    private val spreedlyApi: SpreedlyApiDefinition
) : CreditCardRepository {

    override fun addCreditCard(key: String, creditCard: CreditCard): Observable<SpreedlyCreditCard> {
        // Every card is sent with the same fixed cardholder text from NO_CARD_HOLDER_NAME.
        return spreedlyApi.addCreditCard(key, creditCard.toCreationRequest(NO_CARD_HOLDER_NAME))
            .onErrorResumeNext(mapCreditCardError())
            .map(SpreedlyCreditCardApiModel::toDomain)
    }

    override fun registerCreditCard(spreedlyCreditCard: SpreedlyCreditCard): Observable<PaymentMethod> {
        // map runs before withErrorHandling, so a failure while converting the response to a
        // PaymentMethod is also turned into a PaymentError.
        return creditCardApi.registerCreditCard(spreedlyCreditCard.toRegisterRequest())
            .map { it.data.paymentMethod.toPaymentMethod() }
            .withErrorHandling()
    }

    private fun Observable<PaymentMethod>.withErrorHandling(): Observable<PaymentMethod> {
        return onErrorResumeNext(mapRegisterError())
    }

    private fun mapCreditCardError(): (Throwable) -> Observable<SpreedlyCreditCardApiModel> {
        return { throwable ->
            try {
                // A throwable that is not a CydazaServerException fails the cast and lands in the
                // catch, so the error passes through unchanged.
                Observable.error(
                    CreditCardProcessingError(
                        GsonBuilder().create()
                            .fromJson((throwable as CydazaServerException).errorBody, SpreedlyErrorResponse::class.java)
                            .error
                    )
                )
            } catch (e: Exception) {
                // The original error is kept when the body can't be read as a Spreedly error
                Observable.error(throwable)
            }
        }
    }

    private fun mapRegisterError(): (Throwable) -> Observable<PaymentMethod> {
        // The original throwable is never re-emitted; an unreadable or missing body ends as
        // PaymentError.Unknown.
        return { throwable ->
            Observable.error(
                throwable.toPaymentErrorResponseApiModel()?.toPaymentError()
                    ?: PaymentError.Unknown()
            )
        }
    }

    private fun PaymentErrorResponse.toPaymentError(): PaymentError {
        return if (hasErrors()) {
            // Only the first error is used, and forcing errors non-null relies on hasErrors()
            // being true.
            val error = errors!!.first()
            // Errors without payment details still fall back to Unknown instead of building a
            // journey.
            val paymentDetails = details?.paymentDetails ?: return PaymentError.Unknown()

            PaymentError.Journey(
                JourneyBuilder(
                    error,
                    paymentDetails.data,
                    paymentDetails
                ).build()
            )
        } else {
            PaymentError.Unknown()
        }
    }

    private fun Throwable.toPaymentErrorResponseApiModel(): PaymentErrorResponse? {
        return if (this is CydazaServerException)
            errorBody?.let {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson fills data
                // as a PaymentErrorResponse.
                val type = object : TypeToken<ApiResponse<PaymentErrorResponse>>() {}.type
                val response = try {
                    // A body that isn't valid JSON yields null here, and so Unknown upstream; a
                    // null errorBody does the same.
                    Gson().fromJson<ApiResponse<PaymentErrorResponse>>(it, type)
                } catch (exception: JsonSyntaxException) {
                    null
                }
                response?.data
            }
        else null
    }

    companion object {
        private const val NO_CARD_HOLDER_NAME = "no cardholder name"
    }
}
