package journeycreation

import com.cydaza.rider.domain.journey.Journey
import contact.ContactInfo
import io.reactivex.Observable

/**
 * A journey the rider asks for: the id the app chose for it, the product, where it picks up and
 * drops off, the payment method (none when the rider has none) and the contact for the driver.
 */
data class JourneyCreation(
    val journeyId: String,
    val productId: String,
    val pickUp: CreationStop,
    val dropOff: CreationStop,
    val paymentMethodId: String?,
    val contact: ContactInfo? = null
)

/** A place the journey stops at. */
data class CreationStop(
    val name: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double
) : java.io.Serializable

/** Creates journeys; a failed creation ends in a [JourneyResult]. */
interface JourneyCreator {
    fun createJourney(journeyCreation: JourneyCreation): Observable<Journey>
}

/** The server endpoint a creation error names. */
data class Endpoint(val name: String?, val url: String?)

/** A partner a creation error names. */
data class Partner(val slug: String, val name: String?)

/** What a payment error says the journey would cost with a partner. */
data class PaymentAmount(val partnerSlug: String, val paymentSubType: String?, val amountFormatted: String?)
