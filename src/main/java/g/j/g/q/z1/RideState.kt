package g.j.g.q.z1

import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.Stop
import java.util.Date

/**
 * What every version of the journey state has in common.
 */
interface RideState {
    val name: StateName
    val createdAt: Date
    val location: Location
    val journeyId: String
    val stops: List<Stop>
    val stateOob: HashMap<String, *>?
    val driverId: String?
    val eta: Int?
    val inAppCallsEnabled: Boolean
        get() = false

    /** What changed from [other] to this state. */
    fun compare(other: RideState): List<StateDifference> = listOfNotNull(
        StateDifference.NAME.takeIf { name != other.name },
        StateDifference.LOCATION.takeIf { location != other.location },
        StateDifference.STOPS.takeIf { stops != other.stops },
        StateDifference.DRIVER.takeIf { driverId != other.driverId },
        StateDifference.ETA.takeIf { eta != other.eta }
    )
}

/**
 * A part of the journey state that changed between two states.
 */
enum class StateDifference {
    NAME,
    LOCATION,
    STOPS,
    DRIVER,
    ETA
}

/**
 * The journey's state name, by the value the API sends: looking for a driver (hire), the driver on
 * the way (pick_up) and waiting (arrived), in trip (drop_off), and its ends.
 */
enum class StateName(val value: String) {
    RESERVE("reserve"),
    HIRE("hire"),
    PICK_UP("pick_up"),
    ARRIVED("arrived"),
    DROP_OFF("drop_off"),
    RIDER_CANCEL("rider_cancel"),
    DRIVER_CANCEL("driver_cancel"),
    TERMINATED("terminated");

    companion object {
        /** Null for a value the app doesn't know. */
        fun fromValue(value: String?): StateName? = entries.firstOrNull { it.value == value }
    }
}

/**
 * Where a journey state came from.
 */
enum class StateSource {
    REMOTE,
    PUSH
}
