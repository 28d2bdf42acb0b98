/*
 * Turns one smart box module JSON object into a typed model by reading its "type" string and
 * picking the matching subclass.
 */
package com.cydaza.rider.data.state.smartbox

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JourneySmartBoxModuleApiModelDeserializer : JsonDeserializer<JourneySmartBoxModuleApiModel?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): JourneySmartBoxModuleApiModel? {
        val type = json?.asJsonObject?.get("type")?.asString
        // A "text" type is parsed as the Text subclass through the Gson context, while an unknown
        // or absent type yields null instead of failing.
        return when (type) {
            SmartBoxModuleType.Text.type -> context?.deserialize(json, JourneySmartBoxModuleApiModel.Text::class.java)!!
            else -> null
        }
    }

    enum class SmartBoxModuleType(val type: String) {
        Text("text")
    }
}
