/*
 * Maps a rider API journey response onto the domain Journey in one pass. Each response stop
 * becomes a Stop in the same order, and fields the response lacks get fixed fillers.
 */
package journeymodel

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.journey.Product
import com.cydaza.rider.domain.journey.Stop
import dj.StartType
import ud.JourneyResponse

/** The journey the rider API answered, as the app's journey. */
object JourneyMapper {

    /**
     * A start type other than exactly "reserved" (any other string, or none) maps to ASAP, and a
     * missing rider name becomes empty.
     */
    fun toDomain(response: JourneyResponse): Journey = Journey(
        id = response.id,
        stops = response.stops.map {
            // Only name, address, coordinates and type come from the response stop; city and
            // country are empty, and the other optional fields are null.
            Stop(
                name = it.name,
                address = it.address.orEmpty(),
                number = null,
                city = "",
                country = "",
                instructions = null,
                point = Point(it.latitude, it.longitude, 0f),
                isPrivate = null,
                isReadOnly = null,
                type = Stop.Type.fromValue(it.type)
            )
        },
        riderName = response.riderName.orEmpty(),
        startType = if (response.startType == "reserved") StartType.RESERVED else StartType.ASAP,
        startAt = response.startAt,
        regionId = response.regionId,
        product = Product(response.product)
    )
}
