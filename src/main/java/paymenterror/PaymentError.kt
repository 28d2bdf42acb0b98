package paymenterror

import journey.PaymentJourney

/**
 * Why the rider API did not take a payment method.
 */
sealed class PaymentError : Exception() {
    /** The API answered with the step the rider has to take (its error and details). */
    class Journey(val journey: PaymentJourney) : PaymentError()

    /** The API's answer says nothing the app can show. */
    class Unknown : PaymentError()
}
