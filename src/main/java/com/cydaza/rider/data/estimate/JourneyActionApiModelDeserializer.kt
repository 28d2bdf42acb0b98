/*
 * Turns a JSON object with a "name" and a "value" field into a JourneyActionApiModel, choosing the
 * JourneyAction variant by matching the name against each JourneyActionType raw name. Boolean and
 * string variants are built directly from the value, while the rest are handed back to the Gson
 * context with the target class. Label arrays are deserialized one element at a time as
 * JourneyLabel. An unrecognised name yields null.
 */
package com.cydaza.rider.data.estimate

import bd.JourneyActionApiModel
import bd.JourneyActionType
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JourneyActionApiModelDeserializer : JsonDeserializer<JourneyActionApiModel> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): JourneyActionApiModel? {
        val value = json?.asJsonObject?.get("value")
        // With no name, the method returns null before any variant is chosen.
        val name = json?.asJsonObject?.get("name")?.asString ?: return null
        val journeyAction = when(name) {
            JourneyActionType.IdentityDocumentRequired.rawName -> {
                // A missing value gives false rather than null.
                JourneyAction.IdentityDocumentRequired(value?.asBoolean ?: false)
            }
            JourneyActionType.IdVerificationRequired.rawName -> {
                context?.deserialize(value, JourneyAction.IdVerificationRequired::class.java)
            }
            JourneyActionType.ChargeCode.rawName -> {
                context?.deserialize(value, JourneyAction.ChargeCode::class.java)
            }
            JourneyActionType.JourneyLabels.rawName -> {
                JourneyAction.JourneyLabels(
                        value?.asJsonArray?.mapNotNull {
                            context?.deserialize(it, JourneyLabel::class.java)
                        } ?: emptyList()
                )
            }
            JourneyActionType.LegacyJourneyLabel.rawName -> {
                context?.deserialize(value, JourneyAction.LegacyJourneyLabel::class.java)
            }
            JourneyActionType.LegacyJourneyReason.rawName -> {
                // A missing value still produces a LegacyJourneyReason instead of null.
                JourneyAction.LegacyJourneyReason(value?.asString ?: "")
            }
            else -> null
        }
        // The name and the variant are wrapped only when a variant was produced, so an unknown
        // name or a null context gives null.
        return journeyAction?.let { JourneyActionApiModel(name, it) }
    }
}
