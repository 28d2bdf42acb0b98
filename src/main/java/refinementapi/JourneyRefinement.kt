package refinementapi

import com.cydaza.rider.data.refinements.JourneyActionApiModelDeserializer
import com.cydaza.rider.data.refinements.JourneyRefinementValue
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.JsonAdapter

/**
 * One refinement the server asks for before a journey: its name and decoded value.
 */
@DontObfuscate
@JsonAdapter(JourneyActionApiModelDeserializer::class)
data class JourneyRefinement(val name: String, val value: JourneyRefinementValue)
