package com.cydaza.rider.domain.estimate

import com.cydaza.rider.data.refinements.JourneyLabelDeserializer
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.JsonAdapter

/**
 * A label the rider attaches to a journey (a free text or a choice among options). The API sends
 * each as an object whose "type" picks the kind.
 */
@DontObfuscate
@JsonAdapter(JourneyLabelDeserializer::class)
interface JourneyLabel {
    val id: String
    val name: JourneyLabelTextWrapper
    val description: JourneyLabelTextWrapper?
    val mandatory: Boolean
    val type: JourneyLabelType
    val hasDefaultValue: Boolean
    val isLegacy: Boolean
}

@DontObfuscate
enum class JourneyLabelType {
    Text,
    Option
}
