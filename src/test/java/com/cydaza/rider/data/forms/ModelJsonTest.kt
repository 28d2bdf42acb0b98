/*
 * Checks the app's Gson set-ups by reading sample JSON and, where a type is also written, reading
 * the output back and comparing.
 */
package com.cydaza.rider.data.forms

import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.domain.estimate.SupplementType
import com.cydaza.rider.domain.serialization.SealedClassTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import j3.RestClientBuilder
import ld.FeatureFlagResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's own JSON readers and writers: data-form fields by "field_type", feature flags sent as
 * a JSON string, and sealed classes kept by subclass.
 */
class ModelJsonTest {

    @Test
    fun formFieldsAreReadByFieldTypeAndWrittenBack() {
        // The anonymous TypeToken subclass keeps the list's element type at run time, so Gson
        // picks the form-field adapter.
        val type = object : TypeToken<List<DataFormFieldApiModel?>>() {}.type
        val fields: List<DataFormFieldApiModel?> = RestClientBuilder.gson.fromJson(
            """[{"field_type": "switch", "id": "notify", "value": true},
                {"field_type": "selector", "id": "cc", "options": ["A", "B"], "value": "B"},
                {"field_type": "date", "id": "d"}]""", type
        )
        assertEquals(DataFormFieldApiModel.Switch("notify", null, true), fields[0])
        assertEquals(listOf("A", "B"), (fields[1] as DataFormFieldApiModel.Selector).options)
        // The "date" entry is read as null, which is why the element type is nullable.
        assertNull(fields[2])
        val written = RestClientBuilder.gson.toJson(fields.filterNotNull(), type)
        // Equality after the round trip requires the writer to emit field_type values that the
        // reader maps back to the same subclasses.
        assertEquals(fields.filterNotNull(), RestClientBuilder.gson.fromJson<List<DataFormFieldApiModel?>>(written, type))
    }

    @Test
    fun featureFlagsComeAsAJsonStringAndMalformedOnesGiveNone() {
        // The value is a JSON string whose content, {"new_menu": true, "chat": false}, is parsed
        // again into the flags map.
        val flags = RestClientBuilder.gson.fromJson("\"{\\\"new_menu\\\": true, \\\"chat\\\": false}\"", FeatureFlagResource::class.java)
        assertEquals(mapOf("new_menu" to true, "chat" to false), flags.flags)
        // Content that does not parse gives an empty map rather than an error.
        assertTrue(RestClientBuilder.gson.fromJson("\"{not json\"", FeatureFlagResource::class.java).flags.isEmpty())
    }

    @Test
    fun sealedClassesKeepTheirSubclass() {
        val gson = GsonBuilder().registerTypeAdapterFactory(SealedClassTypeAdapterFactory()).create()
        // Both calls name only the base type, so the subclass has to come back from the written
        // JSON alone.
        val surge = gson.fromJson(gson.toJson(SupplementType.SurgeTip(), SupplementType::class.java), SupplementType::class.java)
        assertTrue(surge is SupplementType.SurgeTip)
        val disabled = gson.fromJson(
            gson.toJson(JourneyOptionLabelSearchType.Disabled, JourneyOptionLabelSearchType::class.java),
            JourneyOptionLabelSearchType::class.java
        )
        // assertSame requires the existing object instance, not an equal copy.
        assertSame(JourneyOptionLabelSearchType.Disabled, disabled)
    }
}
