/*
 * Gson deserializer that picks the concrete DataFormFieldApiModel subtype from the field_type
 * property and lets the context read the rest of the object.
 */
package com.cydaza.rider.data.forms

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DataFormFieldApiModelDeserializer : JsonDeserializer<DataFormFieldApiModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DataFormFieldApiModel? {
        // A field_type of "text" reads the whole object as Text; a missing or unknown type such as
        // "slider", or a null context, gives null.
        return when (json?.asJsonObject?.get("field_type")?.asString) {
            "switch" -> context?.deserialize(json, DataFormFieldApiModel.Switch::class.java)
            "text" -> context?.deserialize(json, DataFormFieldApiModel.Text::class.java)
            "selector" -> context?.deserialize(json, DataFormFieldApiModel.Selector::class.java)
            else -> null
        }
    }
}
