/*
 * Turns a JSON label object into a domain JourneyLabel by reading its "type" field. It hands the
 * same object back to the Gson context as the matching API model class, then converts that result
 * with toJourneyLabel.
 */
package com.cydaza.rider.data.estimate

import bd.OptionJourneyLabelApiModel
import bd.TextJourneyLabelApiModel
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JourneyLabelDeserializer : JsonDeserializer<JourneyLabel> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): JourneyLabel? {
        // A missing type field leaves this null, so the else branch returns null.
        val type = json?.asJsonObject?.get("type")?.asString
        return when (type) {
            "text" -> {
                // The whole object, including its type field, goes to the context.
                context?.deserialize<TextJourneyLabelApiModel>(json, TextJourneyLabelApiModel::class.java)?.toJourneyLabel()
            }
            "option" -> {
                context?.deserialize<OptionJourneyLabelApiModel>(json, OptionJourneyLabelApiModel::class.java)?.toJourneyLabel()
            }
            else -> null
        }
    }
}
