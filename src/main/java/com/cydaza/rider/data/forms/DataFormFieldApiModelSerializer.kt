/*
 * Gson serializer that passes each DataFormFieldApiModel back to the context by its subtype.
 */
package com.cydaza.rider.data.forms

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DataFormFieldApiModelSerializer : JsonSerializer<DataFormFieldApiModel> {

    override fun serialize(
        src: DataFormFieldApiModel,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // The when has no else, so it must cover every subtype, and adding a subtype needs a new
        // branch here; a null context yields null.
        return when (src) {
            is DataFormFieldApiModel.Switch -> context?.serialize(src)
            is DataFormFieldApiModel.Text -> context?.serialize(src)
            is DataFormFieldApiModel.Selector -> context?.serialize(src)
        }
    }
}
