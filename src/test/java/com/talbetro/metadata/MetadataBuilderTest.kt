/*
 * Runs the metadata builder under Robolectric, which gives android.util.Base64 a working
 * implementation, and reads back the JSON that build() returns. The shared builder() sets the
 * values a valid build needs, so each test only adds or breaks one value.
 */
package com.talbetro.metadata

import android.util.Base64
import com.talbetro.metadata.entities.Agent
import com.talbetro.metadata.entities.ArtifactClass
import com.talbetro.metadata.entities.Integrity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetadataBuilderTest {
    private fun builder() = MetadataBuilder().setAgent(Agent("VDDocumentCapture")).setArtifactClass(ArtifactClass("document"))
        .setMimeType("image/jpeg").setWidth("640").setHeight("480").setIntegrity(Integrity("3", "c2FsdA=="))

    @Test
    fun buildsTheMetadataJson() {
        // Date(0) is the epoch, so the expected string shows the timestamp is written in UTC with
        // a Z suffix. The MRZ text comes back as the base64 body of the first payload entry.
        val json = builder().setMRZ("P<UTO").setTimestamp(Date(0)).build()
        assertEquals("1970-01-01T00:00:00Z", json.getString("timestamp"))
        val artifact = json.getJSONObject("artifact")
        assertEquals("640", artifact.getJSONObject("params").getString("width"))
        val mrz = artifact.getJSONArray("payload").getJSONObject(0)
        assertEquals("P<UTO", String(Base64.decode(mrz.getString("body"), Base64.DEFAULT)))
        assertEquals("VDDocumentCapture", json.getJSONObject("agent").getString("name"))
    }

    @Test
    fun rejectsInvalidValues() {
        // Setters check their value when called, not at build: a bare subtype with no type part
        // and a negative width both throw. build() throws when only the agent has been set.
        assertThrows(IllegalArgumentException::class.java) { builder().setMimeType("jpeg") }
        assertThrows(IllegalArgumentException::class.java) { builder().setWidth("-1") }
        assertThrows(IllegalArgumentException::class.java) { MetadataBuilder().setAgent(Agent("a")).build() }
    }
}
