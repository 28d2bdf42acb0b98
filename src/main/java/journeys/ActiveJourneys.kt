package journeys

import com.google.gson.annotations.SerializedName
import journey.JourneyDetails

/**
 * The rider's journeys that have not ended.
 */
data class ActiveJourneys(@SerializedName("journeys") val journeys: List<JourneyDetails>)
