package stateapi

import bn.MeetingPoint
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Product
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.Price
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.state.Rider
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.state.Vehicle
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import dj.StartType
import g.j.g.q.z1.StateName
import g.j.g.q.z1.StateSource
import java.util.Date
import service.ServiceType

/** The rider's journeys that are not over, each in its latest state. */
@DontObfuscate
data class ActiveJourneyStates(@SerializedName("states") val states: List<JourneyState>)

/** How long the rider keeps waiting for a driver. */
@DontObfuscate
data class UpdateKeepSearchingRequest(@SerializedName("wait_seconds") val waitSeconds: Int)

/** A journey's state as the rider API sends it. */
@DontObfuscate
data class JourneyState(
    @SerializedName("name") val name: String,
    @SerializedName("journey_id") val journeyId: String,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("start_at") val startAt: Date,
    @SerializedName("location") val location: List<Double>?,
    @SerializedName("stops") val stops: List<StateStop>,
    @SerializedName("vehicle") val vehicle: StateVehicle?,
    @SerializedName("rider") val rider: StateRider,
    @SerializedName("driver") val driver: StateDriver?,
    @SerializedName("cancel_reason") val cancelReason: String?,
    @SerializedName("price_formatted") val priceFormatted: String?,
    @SerializedName("product") val product: String?,
    @SerializedName("region_id") val regionId: String?
)

@DontObfuscate
data class StateStop(
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("loc") val loc: List<Double>,
    @SerializedName("hit_at") val hitAt: Date?,
    @SerializedName("eta") val eta: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("meeting_point") val meetingPoint: MeetingPoint?
)

/**
 * The vehicle as sent; a missing icon URL becomes an empty string in the app's model.
 */
@DontObfuscate
data class StateVehicle(
    @SerializedName("name") val name: String,
    @SerializedName("color") val color: String,
    @SerializedName("plate") val plate: String,
    @SerializedName("icon_url") val iconUrl: String?
)

/**
 * Both fields may be missing and pass on as null.
 */
@DontObfuscate
data class StateRider(@SerializedName("id") val id: String?, @SerializedName("name") val name: String?)

/**
 * The driver as sent; a missing phone number or avatar URL becomes an empty string.
 */
@DontObfuscate
data class StateDriver(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("avatar_url") val avatarUrl: String?
)

/**
 * The journey state the app works with; an unknown state name is null. Without a position of its
 * own the journey is where its next stop is.
 */
fun JourneyState.toDomain(receivedAtLocalTime: Long): RHState? {
    // An unknown state name drops the whole state, so callers must skip nulls.
    val stateName = StateName.fromValue(name) ?: return null
    val domainStops = stops.map {
        // Fields the API has no key for are passed as null.
        Stop(it.name, it.address, Point(it.loc), it.hitAt, it.eta, it.type, null, it.meetingPoint, null, null)
    }
    // The journey's own location wins; otherwise the point is the first stop with a null hitAt, or
    // else the first stop. With stops A (hitAt set) and B (null), the point is B's; with every
    // hitAt set, it is A's. An empty stops list with no location makes first() throw
    // NoSuchElementException.
    val point = location?.let { Point(it) } ?: (domainStops.firstOrNull { it.hitAt == null } ?: domainStops.first()).point
    // These values are fixed for every state: start type ASAP, source REMOTE, a ride_hailing
    // service type, and not hot hire. startAtInTimezone repeats startAt, and receivedAtLocalTime
    // is the caller's.
    return RHState(
        name = stateName,
        createdAt = createdAt,
        startAt = startAt,
        startAtInTimezone = startAt,
        location = Location(point),
        journeyId = journeyId,
        stops = domainStops,
        vehicle = vehicle?.let { Vehicle(it.name, it.color, null, it.color, it.plate, null, it.iconUrl.orEmpty(), it.iconUrl.orEmpty()) },
        rider = Rider(rider.id, rider.name),
        driver = driver?.let { Driver(it.id, it.name, it.phoneNumber.orEmpty(), it.avatarUrl.orEmpty(), null, emptyMap()) },
        cancelReason = cancelReason,
        price = Price(priceFormatted),
        legacyStatePaymentMethod = null,
        paymentMethod = null,
        product = Product(product),
        startType = StartType.ASAP,
        shareURL = null,
        searchingAt = null,
        searchingUntil = null,
        disclaimer = null,
        displayText = null,
        regionId = regionId,
        isHotHire = false,
        stateSource = StateSource.REMOTE,
        serviceType = ServiceType("ride_hailing"),
        receivedAtLocalTime = receivedAtLocalTime,
        isWorkJourney = null,
        stateOob = null,
        components = null
    )
}
