/*
 * Robolectric test of repeating a past journey: journeys written to the store are listed as "start
 * → end" cards, one can be dismissed, and repeating another starts the journey screen and finishes
 * this one. The started intent is then built as a JourneyBaseActivity, laid out and idled so its
 * vehicle list, priced from a product written just before, can be followed through to checkout. A
 * second test removes the session token so the first load is refused, then restores it before
 * retry.
 */
package com.cydaza.rider.presentation.companions

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.companions.Companions.stop
import com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import com.google.gson.JsonObject
import journey.JOURNEY_SCREEN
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

/** Repeating one of the rider's past journeys, from the rider server stand-in, as a new request on the journey screen. */
@RunWith(RobolectricTestRunner::class)
class RepeatJourneyActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
    }

    @After
    fun signOut() = Companions.signOut()

    /**
     * Every journey belongs to rider "7" and has just two stops, from and to.
     */
    private fun storeJourney(id: String, startAt: String, from: JsonObject, to: JsonObject, endState: String) =
        Companions.storeJourney(store, id, "7", startAt, endState, listOf(from, to))

    private fun open() = Robolectric.buildActivity(RepeatJourneyActivity::class.java).setup().get()

    @Test
    fun aRepeatedJourneyOpensTheJourneyScreenWithItsStopsEstimated() {
        storeJourney("j1", "2026-12-01 08:00", stop("Home", -23.56, -46.64), stop("Office", -23.58, -46.61), "DROP_OFF")
        storeJourney("j2", "2026-12-02 19:00", stop("Gym", -23.55, -46.63), stop("Park", -23.59, -46.66), "DROP_OFF")
        // Ends in RIDER_CANCEL, so it is expected not to be offered for repeating.
        storeJourney("j3", "2026-12-03 10:00", stop("Bakery", -23.50, -46.60), stop("Bank", -23.51, -46.61), "RIDER_CANCEL")
        val activity = open()
        val texts = Companions.texts(activity) { "Home → Office" in it }
        assertTrue(texts.containsAll(listOf("Gym → Park", "Home → Office")))
        assertFalse("Bakery → Bank" in texts)

        // The newest (Gym → Park) shows first: dismissed, it leaves the list; Home → Office is repeated.
        Companions.click(activity, app.getString(R.string.repeat_journey_dismiss))
        assertFalse("Gym → Park" in Companions.texts(activity) { "Gym → Park" !in it })
        Companions.click(activity, app.getString(R.string.repeat_journey_repeat))
        // nextStartedActivity takes the intent off Robolectric's record of started activities; its
        // component names the screen.
        val journeyScreen = shadowOf(app).nextStartedActivity
        assertEquals(JOURNEY_SCREEN, journeyScreen.component!!.className)
        assertTrue(activity.isFinishing)

        // The product is written after the journey screen's intent is captured but before that
        // screen is built, so it is there when the screen loads its vehicles.
        store.put("products", "lite", JsonObject().apply {
            addProperty("id", "lite")
            addProperty("name", "Lite")
            addProperty("base_fare", 5)
            addProperty("per_km", 2)
            addProperty("currency", "R$")
            addProperty("eta_seconds", 240)
        })
        val journey = Robolectric.buildActivity(JourneyBaseActivity::class.java, Intent(journeyScreen)).setup().get()
        val root = journey.window.decorView
        // A measure and layout at 1080 by 1920 give the views sizes, and idling the main looper
        // runs the work they posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Lite", journey.findViewById<TextView>(R.id.vehicle_name).text.toString())
        (journey.findViewById<View>(R.id.vehicle_name).parent.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Office", journey.findViewById<TextView>(R.id.checkout_destination).text.toString())
    }

    @Test
    fun aRefusedLoadShowsTheErrorUntilRetryLoadsTheJourneys() {
        storeJourney("j1", "2026-12-01 08:00", stop("Home", -23.56, -46.64), stop("Office", -23.58, -46.61), "DROP_OFF")
        // The removed token is kept so the same one can be put back before retry.
        val token = store.remove("tokens", "t1")
        val activity = open()
        val error = app.getString(R.string.generic_error_retry_message)
        assertTrue(error in Companions.texts(activity) { error in it })

        store.put("tokens", "t1", token)
        Companions.click(activity, app.getString(R.string.generic_error_retry_button))
        assertTrue("Home → Office" in Companions.texts(activity) { "Home → Office" in it })
    }
}
