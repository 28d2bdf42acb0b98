package com.cydaza.rider.data.refinements

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import refinementapi.OptionLabelApiModel
import refinementapi.TextLabelApiModel

class JourneyLabelDeserializer : JsonDeserializer<JourneyLabel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JourneyLabel? {
        val type = json?.asJsonObject?.let { it["type"] }?.asString
        if (type == "text") {
            return context?.deserialize<TextLabelApiModel>(json, TextLabelApiModel::class.java)
                ?.toDomain()
        } else if (type == "option") {
            return context?.deserialize<OptionLabelApiModel>(json, OptionLabelApiModel::class.java)
                ?.toDomain()
        }

        // A missing or unrecognised type gives null, which the multi-labels branch of
        // JourneyActionApiModelDeserializer drops.
        return null
    }
}
