/*
 * Models one snapshot of a ride as an immutable RideState value with its stops, people, price and
 * out-of-band data. Derived properties scan the stop list in order: the first stop without hitAt
 * is the next one, the first pickup is the origin, and the first drop-off is the destination. The
 * start type decides whether the timezone-adjusted start is exposed. Raw out-of-band data becomes
 * a typed object only on demand, through Gson.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.JsonReader
import com.cydaza.rider.domain.here.model.Disclaimer
import dj.StartType
import g.j.g.q.z1.RideState
import service.ServiceType
import g.j.g.q.z1.StateDifference
import g.j.g.q.z1.StateName
import g.j.g.q.z1.StateSource
import g.j.g.q.z1.l0.OobData
import java.io.IOException
import java.io.StringReader
import java.util.Date

@DontObfuscate
data class State(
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
        val startType: StartType = StartType.ASAP,
        val shareURL: String?,
        val actions: StateActions? = null,
        val searchingAt: Date?,
        val searchingUntil: Date?,
        val disclaimer: Disclaimer?,
        val displayText: DisplayText?,
        val regionId: String?,
        val route: List<Pair<Double, Double>>?,
        val isHotHire: Boolean,
        override val stateOob: HashMap<String, *>?,
        val stateSource: StateSource,

        val serviceType: ServiceType
    ) : RideState {

    val isTerminated: Boolean
        get() = name == StateName.TERMINATED

    val point: Point
        get() = location.point

    val isFromReservation: Boolean
        get() = startType == StartType.RESERVED

    /**
     * Only reserved starts expose the private timezone-adjusted time; ASAP starts yield null.
     */
    val reserveFor: Date?
        get() = if (isFromReservation) startAtInTimezone else null

    val isRiderCancelStateFromReservation: Boolean
        get() = isFromReservation && name == StateName.RIDER_CANCEL

    /**
     * Only TERMINATED and RESERVE are excluded, so names such as RIDER_CANCEL still count as
     * active.
     */
    val isActive: Boolean
        get() = !isTerminated && !isReserveState

    val isReserveState: Boolean
        get() = name == StateName.RESERVE

    override val driverId: String?
        get() = driver?.id

    /**
     * Reads eta from the first stop whose hitAt is not yet set; null when every stop is hit or that
     * stop has no eta.
     */
    override val eta: Int?
        get() = stops.firstOrNull { it.hitAt == null }?.eta


    /**
     * Adds nothing and defers entirely to RideState's default comparison.
     */
    override fun compare(other: RideState): List<StateDifference> {
        return super.compare(other)
    }

    val nextStop: Stop?
        get() = stops.firstOrNull { it.hitAt == null }

    /**
     * Requires at least one unhit stop; when all stops are hit, nextStop is null and this throws.
     */
    val nextLeg: Pair<Point, Point>
        get() = Pair(point, nextStop!!.point)

    val destination: Stop?
        get() = stops.firstOrNull { it.isDropOff }


    /**
     * Throws NoSuchElementException when no stop is a pickup, unlike destination, which returns
     * null.
     */
    val origin: Stop
        get() = stops.first { it.isPickUp }


    // Round-trips the raw out-of-band map through JSON into the requested type; null when absent or unparseable
    inline fun <reified T : OobData> parseOob(): T? {
        val oob = stateOob ?: return null
        val gson = Gson()
        return try {
            // Serializing the map to a JSON string first lets Gson fill T's fields from the
            // matching map keys.
            gson.fromJson<T>(JsonReader(StringReader(gson.toJson(oob))), T::class.java)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JsonParseException) {
            null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Counts stops rather than checking isDropOff, so a single stop gives false and two stops give
     * true.
     */
    val hasDestination: Boolean
        get() = stops.size > 1
}
