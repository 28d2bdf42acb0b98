/*
 * Gson deserializer that builds a FeatureFlagResource from a JSON string value that itself holds
 * an encoded object of flag names to booleans. The string is parsed in a nested try, and a parse
 * failure or a null element gives an empty map instead of an exception.
 */
package com.cydaza.rider.data.featureflag

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import ld.FeatureFlagResource
import java.io.StringReader
import java.lang.reflect.Type
import java.util.HashMap

class FeatureFlagResourceDeserializer : JsonDeserializer<FeatureFlagResource> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeatureFlagResource {
        // The flags arrive as a JSON object encoded inside a string value
        val flags =  json?.asString?.let { string ->
            var flagMap: HashMap<String, Boolean>
            try {
                // The inner catch rewraps any read error as MalformedJsonException, and the outer
                // catch turns that into an empty map, so a bad string never reaches the caller.
                val parsed = try {
                    val reader = JsonReader(StringReader(string))
                    // The adapter is for a raw HashMap, so the string "{\"a\":true}" reads as a
                    // map with key a and value true.
                    Gson().getAdapter(TypeToken.get(HashMap::class.java)).read(reader)
                } catch (e: Exception) {
                    throw MalformedJsonException(e)
                }
                @Suppress("UNCHECKED_CAST")
                flagMap = parsed as HashMap<String, Boolean>
            } catch (e: Exception) {
                flagMap = hashMapOf()
            }
            flagMap
        } ?: hashMapOf<String, Boolean>()
        return FeatureFlagResource(flags)
    }
}
