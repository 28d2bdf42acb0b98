/*
 * Robolectric tests for the location picker, run against a store seeded before each test with two
 * places and a rider position beside the second one. Each test opens the activity with a search
 * text and a map flag through buildArgs, drives its Compose screen, and reads the result intent
 * once the picker finishes. signIn must run first because it assigns the store that place and the
 * second test write to, and signOut closes each test.
 */
package com.cydaza.rider.presentation.companions

import android.app.Activity
import android.content.Intent
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.presentation.location.LocationPickerActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** The location picker: a place found by its text, or the place where the rider is, handed back. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
        place("p1", "Praça da Sé", "Sé, São Paulo", -23.5503, -46.6342)
        place("p2", "Museu do Ipiranga", "Ipiranga, São Paulo", -23.5855, -46.6093)
        // The rider stands 0.0001 degrees south and west of p2 (-23.5856 against -23.5855,
        // -46.6094 against -46.6093) and about 0.035 degrees of latitude from p1, which is why the
        // map test expects p2.
        Companions.standAt(-23.5856, -46.6094)
    }

    @After
    fun signOut() = Companions.signOut()

    private fun place(id: String, name: String, address: String, latitude: Double, longitude: Double) =
        store.put("places", id, JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("address", address)
            addProperty("latitude", latitude)
            addProperty("longitude", longitude)
        })

    /**
     * setup() takes the activity through create, start and resume, so the screen is composed
     * before the test reads or taps it.
     */
    private fun open(text: String, fromMap: Boolean): Activity = Robolectric.buildActivity(
        LocationPickerActivity::class.java,
        Intent(app, LocationPickerActivity::class.java).putExtras(LocationPickerActivity.buildArgs(text, fromMap))
    ).setup().get()

    /**
     * Fails unless the picker closed with RESULT_OK, so a picker that stays open or cancels breaks
     * here instead of yielding an intent without extras.
     */
    private fun result(activity: Activity): Intent {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    @Test
    fun theGivenTextSearchesAndAChosenPlaceIsHandedBack() {
        val activity = open("Museu", fromMap = false)
        val screen = ComposeScreen(activity)
        val found = Companions.texts(activity) { "Museu do Ipiranga" in it }
        // The found list doubles as the failure message, showing what the screen held.
        assertTrue(found.toString(), "Museu do Ipiranga" in found)
        assertTrue("Museu" in screen.texts())
        // The opening text filters the list at once: p1's name has no "Museu" in it.
        assertFalse("Praça da Sé" in screen.texts())

        // "Atlantis" matches neither stored place, so only the no-places message is expected.
        screen.type("Atlantis")
        val noPlaces = app.getString(R.string.location_picker_no_places)
        assertTrue(noPlaces in Companions.texts(activity) { noPlaces in it })
        screen.type("Praça")
        // The call is made for its wait on the predicate; its returned texts are unused.
        Companions.texts(activity) { "Praça da Sé" in it }
        screen.click("Praça da Sé")
        val place = result(activity)
        assertEquals("p1", place.getStringExtra("suggestion_id"))
        assertEquals("Sé, São Paulo", place.getStringExtra("suggestion_address"))
        // With the 1e-9 tolerance and the 0.0 default, a missing longitude extra fails.
        assertEquals(-46.6342, place.getDoubleExtra("suggestion_longitude", 0.0), 1e-9)
    }

    @Test
    fun onTheMapThePlaceWhereTheRiderIsIsHandedBackAndNoPlaceThereSaysSo() {
        val activity = open("", fromMap = true)
        val screen = ComposeScreen(activity)
        screen.click(app.getString(R.string.location_picker_confirm))
        assertEquals("p2", result(activity).getStringExtra("suggestion_id"))

        // With p2 gone only p1 remains, about 0.035 degrees of latitude from the rider, so the
        // picker must say no place is here and stay open.
        store.remove("places", "p2")
        val nowhere = open("", fromMap = true)
        val map = ComposeScreen(nowhere)
        map.click(app.getString(R.string.location_picker_confirm))
        val noPlace = app.getString(R.string.location_picker_no_place_here)
        assertTrue(noPlace in Companions.texts(nowhere) { noPlace in it })
        assertFalse(nowhere.isFinishing)
    }
}
