/*
 * Checks the past, pending and map journey screens against journeys that are written into the
 * server store before each screen opens. The local storeJourney fixes the start time, three stops
 * (Home, Bakery, Office), the price and the driver, so only the id, the rider and the end state
 * vary. Detail screens are read through Companions.texts and clicked through Companions.click. The
 * map test attaches a FakeMapRenderer and reads the markers and the placed polyline from it.
 */
package com.cydaza.rider.presentation.companions

import android.content.Intent
import android.os.Looper
import br.com.bravono.R
import com.cydaza.rider.presentation.companions.Companions.stop
import com.cydaza.rider.presentation.customviews.map.FakeMapRenderer
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import com.cydaza.rider.presentation.userjourneys.detail.map.JourneyMapActivity
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyDetailActivity
import com.cydaza.rider.presentation.userjourneys.detail.reservation.ReservationJourneyDetailActivity
import com.google.android.gms.maps.model.LatLng
import journey.EXTRA_JOURNEY_ID
import journey.JOURNEY_SCREEN
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** A past journey's detail and its map, from the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class JourneyDetailScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
    }

    @After
    fun signOut() = Companions.signOut()

    /**
     * The stops in this order give every journey the title Home → Office; the tests pass DROP_OFF,
     * RIDER_CANCEL or NONE as endState.
     */
    private fun storeJourney(id: String, riderId: String, endState: String) = Companions.storeJourney(
        store, id, riderId, "2026-12-03 10:00", endState,
        listOf(stop("Home", 40.42, -3.70), stop("Bakery", 40.42, -3.69), stop("Office", 40.41, -3.69))
    ) {
        addProperty("priceFormatted", "R$ 23,00")
        addProperty("driverName", "Bruno")
    }

    /**
     * Opens any detail screen with the journey id under JourneyDetailModule's extra key.
     */
    private fun <T : android.app.Activity> open(screen: Class<T>, id: String) = Robolectric.buildActivity(
        screen,
        Intent(app, screen).putExtra(JourneyDetailModule.EXTRA_JOURNEY_ID, id)
    ).setup().get()

    @Test
    fun aPastJourneysDetailShowsItAndOpensItsMap() {
        storeJourney("d1", "7", "DROP_OFF")
        val activity = open(PreviousJourneyDetailActivity::class.java, "d1")
        val texts = Companions.texts(activity) { "Home → Office" in it }
        // The title joins the first and last stop names with an arrow, and a DROP_OFF journey
        // shows no cancelled label.
        assertTrue(texts.containsAll(listOf("2026-12-03 10:00", "Home → Office", "R$ 23,00", "Driver: Bruno")))
        assertTrue(app.getString(R.string.user_journeys_cancelled) !in texts)

        Companions.click(activity, app.getString(R.string.previous_journey_map))
        val map = shadowOf(app).nextStartedActivity
        assertEquals(JourneyMapActivity::class.java.name, map.component!!.className)
        // The map screen receives the same journey id under the same key.
        assertEquals("d1", map.getStringExtra(JourneyDetailModule.EXTRA_JOURNEY_ID))
    }

    @Test
    fun aCancelledJourneySaysSoAndAnotherRidersJourneyShowsTheErrorUntilRetryFindsIt() {
        storeJourney("c1", "7", "RIDER_CANCEL")
        val cancelled = app.getString(R.string.user_journeys_cancelled)
        // A RIDER_CANCEL journey shows the cancelled label.
        assertTrue(cancelled in Companions.texts(open(PreviousJourneyDetailActivity::class.java, "c1")) { cancelled in it })

        // Journey x1 belongs to rider 8, not to 7 as the other journeys do, so opening it shows
        // the retry error. Storing it again under rider 7 lets the retry load it.
        storeJourney("x1", "8", "DROP_OFF")
        val activity = open(PreviousJourneyDetailActivity::class.java, "x1")
        val error = app.getString(R.string.generic_error_retry_message)
        assertTrue(error in Companions.texts(activity) { error in it })
        storeJourney("x1", "7", "DROP_OFF")
        Companions.click(activity, app.getString(R.string.generic_error_retry_button))
        assertTrue("Driver: Bruno" in Companions.texts(activity) { "Driver: Bruno" in it })
    }

    @Test
    fun aPendingJourneysDetailShowsItAndOpensItOnTheJourneyScreen() {
        storeJourney("p1", "7", "NONE")
        val activity = open(ReservationJourneyDetailActivity::class.java, "p1")
        // A pending (NONE) journey shows the start time and the price once its title has appeared.
        assertTrue(Companions.texts(activity) { "Home → Office" in it }.containsAll(listOf("2026-12-03 10:00", "R$ 23,00")))

        Companions.click(activity, app.getString(R.string.reservation_journey_open))
        val journey = shadowOf(app).nextStartedActivity
        // Opening it starts the class named by JOURNEY_SCREEN, and the id goes under the journey
        // package's EXTRA_JOURNEY_ID, not under JourneyDetailModule's key.
        assertEquals(JOURNEY_SCREEN, journey.component!!.className)
        assertEquals("p1", journey.getStringExtra(EXTRA_JOURNEY_ID))
    }

    @Test
    fun theMapShowsTheJourneysStopsAndTheRouteThroughThemOnceLoaded() {
        storeJourney("d1", "7", "DROP_OFF")
        val activity = open(JourneyMapActivity::class.java, "d1")
        // Lets the journey load before a map is attached.
        shadowOf(Looper.getMainLooper()).idle()
        val renderer = FakeMapRenderer()
        activity.binding.mapView.setupMap(renderer.map)
        // While the fake map has not finished loading, no markers are placed.
        assertTrue(renderer.markers.isEmpty())

        // Once loading finishes, markers appear in route order: start, the one intermediate stop,
        // then the end.
        renderer.finishLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("JOURNEY_START", "JOURNEY_STOP_1", "JOURNEY_END"), activity.binding.mapView.getCurrentMarkers().map { it.id })
        activity.binding.mapView.onPauseMap()
        @Suppress("UNCHECKED_CAST")
        val route = renderer.placed.single { it.options === renderer.polylines.single() }.values[List::class.java] as List<LatLng>
        assertEquals(LatLng(40.42, -3.70), route.first())
        assertEquals(LatLng(40.41, -3.69), route.last())
        // Three stops produce nine points, so the route holds points between the stops. It starts
        // at Home, ends at Office and passes through the Bakery.
        assertEquals(9, route.size)
        assertTrue(route.contains(LatLng(40.42, -3.69)))

        // The toolbar's back listener finishes the activity.
        activity.binding.toolbar.listener!!.onBackClicked()
        assertTrue(activity.isFinishing)
    }
}
