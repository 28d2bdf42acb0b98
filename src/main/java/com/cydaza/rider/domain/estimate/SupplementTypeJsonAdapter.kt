/*
 * Gson adapter that turns a SupplementType into its raw string value and back. Null is written as
 * JSON null, and JSON null is read back as null.
 */
package com.cydaza.rider.domain.estimate

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a [SupplementType] as its raw string value.
 */
class SupplementTypeJsonAdapter : TypeAdapter<SupplementType>() {
    override fun write(out: JsonWriter, value: SupplementType?) {
        if (value == null) out.nullValue() else out.value(value.value)
    }

    override fun read(reader: JsonReader): SupplementType? {
        // The null token is consumed with nextNull before returning. Without that, the reader
        // stays on the token and the next read fails.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Any other token is read as a string, and SupplementType.fromRawValue maps it to a value.
        return SupplementType.fromRawValue(reader.nextString())
    }
}
