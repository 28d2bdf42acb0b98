/*
 * Builds the rider API's creation body from a JourneyCreation: exactly two stops, pick-up then
 * drop-off, each tagged with its type string, plus product, payment method and an optional
 * contact.
 */
package journeyrequest

import journeycreation.CreationStop
import journeycreation.JourneyCreation
import wd.JourneyContact
import wd.JourneyStop

/** The body the rider API creates [journeyCreation] from. */
fun buildJourneyCreationBody(journeyCreation: JourneyCreation) = wd.JourneyCreation(
    productId = journeyCreation.productId,
    stops = listOf(journeyCreation.pickUp.toStop("pick_up"), journeyCreation.dropOff.toStop("drop_off")),
    paymentMethodId = journeyCreation.paymentMethodId,
    contact = journeyCreation.contact?.let { JourneyContact(it.name, it.phoneNumber) }
)

fun CreationStop.toStop(type: String) = JourneyStop(name, address, latitude, longitude, type)
