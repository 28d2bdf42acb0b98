/*
 * Each way a journey creation can fail is a Throwable subclass, so it can travel down an Rx error
 * path and be matched with a when over this sealed hierarchy. Every case keeps the JourneyCreation
 * that was requested, so a caller can retry or amend it. Cases built from a description pass it on
 * as the Throwable message. The partner, payment and unknown-partner cases have a null message.
 */
package journeycreation

/**
 * Why a journey's creation failed, with the creation that was asked for; [message] is what the
 * server said, when it said something.
 */
sealed class JourneyResult(val originalJourney: JourneyCreation, message: String?) : Throwable(message) {

    class MissingFields(
        originalJourney: JourneyCreation,
        val missingFields: List<String>?,
        val description: String?
    ) : JourneyResult(originalJourney, description)

    class EndpointError(
        originalJourney: JourneyCreation,
        val errorCode: List<String>?,
        val description: String?,
        val endpointError: Endpoint?
    ) : JourneyResult(originalJourney, description)

    class UnknownPartners(
        originalJourney: JourneyCreation,
        val unknownPartnerSlugs: List<String>?
    ) : JourneyResult(originalJourney, null)

    /**
     * Payment errors are a nested sealed class whose only case, Detail, carries the amount the
     * partner quoted.
     */
    sealed class PaymentError(originalJourney: JourneyCreation) : JourneyResult(originalJourney, null) {
        class Detail(
            originalJourney: JourneyCreation,
            val errorCode: List<String>?,
            val amount: PaymentAmount
        ) : PaymentError(originalJourney)
    }

    class PartnerError(
        originalJourney: JourneyCreation,
        val errorCode: List<String>?,
        val partner: Partner
    ) : JourneyResult(originalJourney, null)

    class InvalidEndpoint(
        originalJourney: JourneyCreation,
        val errorCode: List<String>?,
        val description: String?,
        val endpoint: Endpoint
    ) : JourneyResult(originalJourney, description)

    class ErrorWithMessage(originalJourney: JourneyCreation, message: String) : JourneyResult(originalJourney, message)

    /**
     * errorCode here is a single number, unlike the code lists the other cases carry.
     */
    class ServerError(
        originalJourney: JourneyCreation,
        val errorCode: Int,
        message: String
    ) : JourneyResult(originalJourney, message)

    /**
     * message defaults to the description, so an Unknown built without a message reports the
     * server's description.
     */
    class Unknown(
        originalJourney: JourneyCreation,
        val errorCodes: List<String>?,
        val description: String?,
        message: String? = description
    ) : JourneyResult(originalJourney, message)
}
