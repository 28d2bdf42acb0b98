/*
 * Turns one refinement JSON object into a JourneyRefinement by reading its "name", picking a
 * decoding rule for "value" by that name, and pairing the two. Some names are decoded here
 * directly. Others go back through the Gson context as a target class, and "journey_multi_labels"
 * decodes each array element as a JourneyLabel. A missing name, an unknown name or a null decoded
 * value yields null instead of a refinement.
 */
package com.cydaza.rider.data.refinements

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import extensions.orDefault
import refinementapi.JourneyRefinement
import java.lang.reflect.Type

class JourneyActionApiModelDeserializer : JsonDeserializer<JourneyRefinement> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JourneyRefinement? {
        // Gson's asJsonObject throws if the element is not a JSON object, so a non-object
        // refinement fails here instead of returning null.
        val valueApiModel = json?.asJsonObject?.let { it["value"] }
        val name = json?.asJsonObject?.let { it["name"] }?.asString
        // Example: {"name":"journey_reason","value":"x"} gives Reason("x"), and a missing value
        // gives Reason("").
        val decodedValue: JourneyRefinementValue? = when (name) {
            "journey_reason" -> JourneyRefinementValue.Reason(valueApiModel?.asString.orEmpty())
            "journey_labels" -> context?.deserialize(
                valueApiModel,
                JourneyRefinementValue.Labels::class.java
            )

            "journey_multi_labels" -> {
                // A missing value yields an empty list, so the refinement becomes MultiLabels with
                // no labels.
                val jsonArray: Iterable<JsonElement> = valueApiModel?.asJsonArray.orDefault { emptyList() }
                // Labels that decode to null are dropped, so one unknown label does not discard
                // the whole list.
                val labels = jsonArray.mapNotNull {
                    context?.deserialize<JourneyLabel>(it, JourneyLabel::class.java)
                }
                JourneyRefinementValue.MultiLabels(labels)
            }

            "selfie_verification_required" -> context?.deserialize(
                valueApiModel,
                JourneyRefinementValue.SelfieVerificationRequired::class.java
            )

            "popup_display" -> context?.deserialize(
                valueApiModel,
                JourneyRefinementValue.PopupDisplay::class.java
            )

            "charge_code" -> context?.deserialize(
                valueApiModel,
                JourneyRefinementValue.ChargeCode::class.java
            )

            "identity_document_required" -> JourneyRefinementValue.IdentityDocumentRequired(
                required = valueApiModel?.asBoolean.orDefault { false }
            )

            "id_verification_required" -> context?.deserialize(
                valueApiModel,
                JourneyRefinementValue.IdVerificationRequired::class.java
            )

            else -> null
        }

        // Both parts are required; any other case returns null for this element.
        return if (name != null && decodedValue != null) {
            JourneyRefinement(name, decodedValue)
        } else {
            null
        }
    }
}
