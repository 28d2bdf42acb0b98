/*
 * Holds one immutable snapshot of a ride as received, and implements RideState. Derived properties
 * read the stop list, the state name, the start type and the driver, so they follow whatever those
 * fields hold. Most derived properties return null when nothing matches, but origin throws
 * instead. equals and hashCode cover every constructor field, so two snapshots match only when all
 * fields match. parseOob turns the untyped stateOob map into a typed OobData by round-tripping it
 * through JSON.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.here.model.Disclaimer
import com.cydaza.rider.domain.journey.Product
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.IOException
import java.io.StringReader
import java.util.Date
import dj.PreferenceKey
import dj.StartType
import g.j.g.q.z1.StateSource
import g.j.g.q.z1.RideState
import g.j.g.q.z1.StateName
import service.ServiceType
import g.j.g.q.z1.l0.OobData

/**
 * startAtInTimezone is private, so only equals and hashCode read it. When a Kotlin caller leaves
 * them out, startType defaults to ASAP and actions defaults to null.
 */
@DontObfuscate
data class RHState(
    override val name: StateName,
    override val createdAt: Date,
    val startAt: Date,
    private val startAtInTimezone: Date,
    override val location: Location,
    override val journeyId: String,
    override val stops: List<Stop>,
    val vehicle: Vehicle?,
    val rider: Rider,
    val driver: Driver?,
    val cancelReason: String?,
    val price: Price?,
    val legacyStatePaymentMethod: LegacyStatePaymentMethod?,
    val paymentMethod: StatePaymentMethod?,
    val product: Product?,
    val startType: StartType = StartType.ASAP,
    val shareURL: String?,
    val actions: StateActions? = null,
    val searchingAt: Date?,
    val searchingUntil: Date?,
    val disclaimer: Disclaimer?,
    val displayText: DisplayText?,
    val regionId: String?,
    val isHotHire: Boolean,
    val stateSource: StateSource,
    val serviceType: ServiceType,
    val receivedAtLocalTime: Long,
    val isWorkJourney: Boolean?,
    override val stateOob: HashMap<String, *>?,
    val components: StateComponents?
) : RideState {
    /**
     * Reads straight from location, which is non-null, so this never returns null.
     */
    val point: Point get() = location.point

    /**
     * A state counts as active unless its name is TERMINATED or RESERVE, so every other name,
     * including RIDER_CANCEL, is active.
     */
    val isActive get() = !isTerminated && !isReserveState

    /**
     * Counts every stop, not just drop-offs: a pickup plus one drop-off gives 2 > 1, which is
     * true, while a lone pickup gives false.
     */
    val hasDestination get() = stops.count() > 1

    /**
     * Throws NoSuchElementException when no stop is a pickup; when several are, the earliest in
     * the list wins.
     */
    val origin get() = stops.first { it.isPickUp }

    /**
     * Takes the ETA of the first stop that has no hitAt yet, the same stop as nextStop below.
     */
    override val eta get() = stops.firstOrNull { it.hitAt == null }?.eta

    /**
     * For stops [A hit, B not hit, C not hit] this returns B. It is null when the list is empty or
     * every stop has been hit.
     */
    val nextStop get() = stops.firstOrNull { it.hitAt == null }

    val isTerminated get() = name == StateName.TERMINATED

    /**
     * Unlike origin, a missing drop-off gives null rather than an exception; when there are
     * several, the first in the list is used.
     */
    val destination get() = stops.firstOrNull { it.isDropOff }

    val isReserveState get() = name == StateName.RESERVE

    /**
     * Because startType defaults to ASAP, this is false unless RESERVED was passed in.
     */
    val isFromReservation get() = startType == StartType.RESERVED

    /**
     * Reflect special case where the journey was created from a reservation and later
     * got a riderCancel state message
     */
    val isRiderCancelStateFromReservation get() = isFromReservation && name == StateName.RIDER_CANCEL

    /**
     * Only the rider's id is checked, so any rider whose id is null counts as a guest.
     */
    val isRideForGuest get() = rider.id == null

    /**
     * Checks each constructor field in declared order and returns false at the first difference.
     * stateOob is compared as a map, entry by entry. Any field added here must also be added to
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RHState) return false

        if (name != other.name) return false
        if (createdAt != other.createdAt) return false
        if (startAt != other.startAt) return false
        if (startAtInTimezone != other.startAtInTimezone) return false
        if (location != other.location) return false
        if (journeyId != other.journeyId) return false
        if (stops != other.stops) return false
        if (vehicle != other.vehicle) return false
        if (rider != other.rider) return false
        if (driver != other.driver) return false
        if (cancelReason != other.cancelReason) return false
        if (price != other.price) return false
        if (legacyStatePaymentMethod != other.legacyStatePaymentMethod) return false
        if (paymentMethod != other.paymentMethod) return false
        if (product != other.product) return false
        if (startType != other.startType) return false
        if (shareURL != other.shareURL) return false
        if (actions != other.actions) return false
        if (searchingAt != other.searchingAt) return false
        if (searchingUntil != other.searchingUntil) return false
        if (disclaimer != other.disclaimer) return false
        if (displayText != other.displayText) return false
        if (regionId != other.regionId) return false
        if (isHotHire != other.isHotHire) return false
        if (stateSource != other.stateSource) return false
        if (serviceType != other.serviceType) return false
        if (receivedAtLocalTime != other.receivedAtLocalTime) return false
        if (isWorkJourney != other.isWorkJourney) return false
        if (stateOob != other.stateOob) return false
        if (components != other.components) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields as equals, with null fields adding 0,
     * so equal states hash alike. Integer overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + startAt.hashCode()
        result = 31 * result + startAtInTimezone.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + journeyId.hashCode()
        result = 31 * result + stops.hashCode()
        result = 31 * result + (vehicle?.hashCode() ?: 0)
        result = 31 * result + rider.hashCode()
        result = 31 * result + (driver?.hashCode() ?: 0)
        result = 31 * result + (cancelReason?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (legacyStatePaymentMethod?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + startType.hashCode()
        result = 31 * result + (shareURL?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (searchingAt?.hashCode() ?: 0)
        result = 31 * result + (searchingUntil?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + (displayText?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + isHotHire.hashCode()
        result = 31 * result + stateSource.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + receivedAtLocalTime.hashCode()
        result = 31 * result + (isWorkJourney?.hashCode() ?: 0)
        result = 31 * result + (stateOob?.hashCode() ?: 0)
        result = 31 * result + (components?.hashCode() ?: 0)
        return result
    }

    /**
     * False when there is no driver, no preferences, or no entry for the key; otherwise it is the
     * stored value.
     */
    override val inAppCallsEnabled: Boolean
        get() = driver?.preferences?.get(PreferenceKey.IN_APP_CALLS_ENABLED) ?: false

    /**
     * Null whenever there is no driver.
     */
    override val driverId get() = driver?.id

    /**
     * Reads the out-of-band state data as [T], or null when it is missing or can't be parsed.
     */
    inline fun <reified T : OobData> parseOob(): T? {
        // Returns null when stateOob is null. Otherwise the map is written to JSON and read back
        // as T. IllegalArgumentException, IOException and Gson's errors for JSON that does not fit
        // T become null; any other exception reaches the caller.
        return stateOob?.let {
            // A new Gson instance is built on every call, so no parser state is shared between
            // calls.
            Gson().run {
                try {
                    // The map is first written to a JSON string, and the adapter for T then reads
                    // that string, which maps the untyped values onto T's fields.
                    val reader = JsonReader(StringReader(toJson(it)))
                    return@run getAdapter(TypeToken.get(T::class.java)).read(reader)
                } catch (e: IllegalArgumentException) {
                } catch (e: JsonParseException) {
                } catch (e: IllegalStateException) {
                } catch (e: IOException) {
                }
                // Reached only after one of the caught exceptions above; a successful read has
                // already returned from run.
                return@run null
            }
        }
    }
}
