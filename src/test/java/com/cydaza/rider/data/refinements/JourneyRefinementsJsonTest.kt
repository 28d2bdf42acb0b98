/*
 * Parses JSON arrays of journey refinements with RestClientBuilder.gson, the same Gson instance
 * the app uses, and checks what each refinement's value becomes. A value that is absent falls back
 * to a default, a multi-label value becomes a filtered list of typed labels, and an unrecognised
 * or nameless entry becomes null. Every test goes through the read helper, so a change to the
 * shared Gson setup shows up here.
 */
package com.cydaza.rider.data.refinements

import com.cydaza.rider.domain.estimate.JourneyLabelType
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyTextLabel
import com.google.gson.reflect.TypeToken
import j3.RestClientBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import refinementapi.JourneyRefinement

/**
 * The journey refinements the API sends, read by the app's own Gson.
 */
class JourneyRefinementsJsonTest {

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * JourneyRefinement objects instead of maps. The element type is nullable because the last
     * test expects some entries to come back as null.
     */
    private fun read(json: String): List<JourneyRefinement?> =
        RestClientBuilder.gson.fromJson(json, object : TypeToken<List<JourneyRefinement?>>() {}.type)

    @Test
    fun missingValuesTakeTheirDefaults() {
        // Each object has a name but no value key. The expected defaults are an empty reason,
        // false for the identity document flag and an empty label list.
        val refinements = read("""[{"name": "journey_reason"}, {"name": "identity_document_required"}, {"name": "journey_multi_labels"}]""")
        assertEquals(JourneyRefinementValue.Reason(""), refinements[0]!!.value)
        assertEquals(JourneyRefinementValue.IdentityDocumentRequired(false), refinements[1]!!.value)
        assertEquals(JourneyRefinementValue.MultiLabels(emptyList()), refinements[2]!!.value)
    }

    @Test
    fun multiLabelsKeepTextAndOptionLabelsAndDropOtherTypes() {
        val refinements = read(
            """[{"name": "journey_multi_labels", "value": [
                {"type": "text", "id": "cost_center", "name": "Cost center", "mandatory": true, "default_value": "A1"},
                {"type": "option", "id": "project", "name": "Project", "mandatory": false,
                 "options": [{"id": "p1", "name": "Apollo"}, {"id": "p2", "name": "Gemini"}], "default_value": "p2"},
                {"type": "video", "id": "clip"}]}]"""
        )
        // The third label has type video, so only two ids remain. The kept labels follow the order
        // they have in the JSON.
        val labels = (refinements.single()!!.value as JourneyRefinementValue.MultiLabels).labels
        assertEquals(listOf("cost_center", "project"), labels.map { it.id })

        val text = labels[0] as JourneyTextLabel
        assertEquals(JourneyLabelType.Text, text.type)
        assertTrue(text.hasDefaultValue)
        assertEquals("A1", text.value)
        // The text label's value can be written, so a user edit replaces the default A1.
        text.value = "B2"
        assertEquals("B2", text.value)

        val option = labels[1] as JourneyOptionLabel
        assertEquals(JourneyLabelType.Option, option.type)
        assertEquals(listOf("Apollo", "Gemini"), option.options.map { it.name })
        assertTrue(option.hasDefaultValue)
    }

    @Test
    fun unknownOrNamelessRefinementsGiveNothing() {
        // An unknown name and an object with no name both decode to null entries instead of
        // throwing, so callers of this list must skip nulls.
        val refinements = read("""[{"name": "teleport", "value": true}, {"value": "x"}]""")
        assertNull(refinements[0])
        assertNull(refinements[1])
    }
}
