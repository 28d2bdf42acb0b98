package com.cydaza.rider.data.state.smartbox

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * A module of the journey smart box; "type" picks the kind.
 */
@DontObfuscate
@JsonAdapter(JourneySmartBoxModuleApiModelDeserializer::class)
sealed class JourneySmartBoxModuleApiModel {
    @DontObfuscate
    data class Text(@SerializedName("text") val text: String?) : JourneySmartBoxModuleApiModel()
}
