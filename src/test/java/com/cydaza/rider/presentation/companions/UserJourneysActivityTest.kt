/*
 * Robolectric tests of the rider's journey list: journeys are written to the store for two riders,
 * the list activity is opened and idled, and the RecyclerView's JourneysAdapter items are read
 * directly. Pages arrive as the list scrolls onto its trailing loading item; rows open a
 * reservation or a previous-journey detail screen, and a refused session or a rider with no
 * journeys shows the error or empty views.
 */
package com.cydaza.rider.presentation.companions

import android.os.Looper
import android.view.View
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.userjourneys.UserJourneysActivity
import com.cydaza.rider.presentation.userjourneys.detail.injector.JourneyDetailModule
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyDetailActivity
import com.cydaza.rider.presentation.userjourneys.detail.reservation.ReservationJourneyDetailActivity
import com.google.gson.JsonObject
import journeys.CancelledJourney
import journeys.Journey
import journeys.LoadingJourneyItem
import journeys.PendingJourney
import journeyslist.JourneysAdapter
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

/** The rider's journeys from the rider server stand-in, page by page. */
@RunWith(RobolectricTestRunner::class)
class UserJourneysActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
    }

    @After
    fun signOut() = Companions.signOut()

    /**
     * Day 1 is padded to "01" in startAt, the price becomes "R$ 1,00" and the end name "Office 1",
     * so each journey's row text and order follow from its day.
     */
    private fun storeJourney(id: String, riderId: String, day: Int, endState: String) = store.put("journeys", id, JsonObject().apply {
        addProperty("id", id)
        addProperty("riderId", riderId)
        addProperty("startAt", String.format("2026-12-%02d 10:00", day))
        addProperty("priceFormatted", "R$ $day,00")
        addProperty("startName", "Home")
        addProperty("endName", "Office $day")
        addProperty("endState", endState)
    })

    private fun open(): UserJourneysActivity {
        val activity = Robolectric.buildActivity(UserJourneysActivity::class.java).setup().get()
        // Idling delivers the first page, which the assertions read straight after open.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun adapter(activity: UserJourneysActivity) = activity.binding.userJourneysRecyclerView.adapter as JourneysAdapter

    @Test
    fun pastPendingAndCancelledJourneysListPageByPageAndEachOpensItsScreen() {
        storeJourney("p1", "7", 12, "NONE")
        storeJourney("c1", "7", 11, "RIDER_CANCEL")
        // Rider 7 ends with eleven journeys, p1, c1 and d1 to d9; x1 belongs to rider 8 and must
        // not show.
        for (day in 1..9) storeJourney("d$day", "7", day, "DROP_OFF")
        storeJourney("x1", "8", 20, "DROP_OFF")
        val activity = open()
        val list = activity.binding.userJourneysRecyclerView

        val firstPage = adapter(activity).items
        // Eleven items: ten journeys, p1, c1 and d9 down to d2, then the loading row; d1 is left
        // for the second page.
        assertEquals(11, firstPage.size)
        assertEquals(PendingJourney("p1", "Home → Office 12", "2026-12-12 10:00", "R$ 12,00"), firstPage[0])
        assertTrue(firstPage[1] is CancelledJourney)
        assertTrue(firstPage.subList(2, 10).all { it is Journey })
        assertEquals(LoadingJourneyItem, firstPage[10])
        assertEquals(app.getString(R.string.user_journeys_cancelled), list.getChildAt(1).requireViewById<TextView>(R.id.journeyLabel).text)

        // Scrolling to the loading row, then measuring and laying out the list, binds that row so
        // the next page is requested; idling delivers it.
        list.scrollToPosition(10)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // Past index 10 only d1 may remain, and the cast to Journey fails if a loading row is
        // still there.
        assertEquals(listOf("d1"), adapter(activity).items.drop(10).map { (it as Journey).id })

        list.scrollToPosition(0)
        // Back at the top and laid out again, children 0 to 2 are the rows for p1, c1 and d9.
        list.layout(0, 0, 1080, 1920)
        val reservation = ReservationJourneyDetailActivity::class.java
        val previous = PreviousJourneyDetailActivity::class.java
        // A pending journey opens the reservation detail; cancelled and dropped-off ones open the
        // previous-journey detail, each given its id as EXTRA_JOURNEY_ID.
        for ((row, screen, id) in listOf(Triple(0, reservation, "p1"), Triple(1, previous, "c1"), Triple(2, previous, "d9"))) {
            list.getChildAt(row).performClick()
            val detail = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, detail.component!!.className)
            assertEquals(id, detail.getStringExtra(JourneyDetailModule.EXTRA_JOURNEY_ID))
        }
    }

    @Test
    fun aRefusedSessionShowsTheErrorAndRetryListsTheJourneys() {
        storeJourney("d1", "7", 1, "DROP_OFF")
        val token = store.remove("tokens", "t1")
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.errorView.visibility)
        val message = app.getString(R.string.generic_error_retry_message)
        assertTrue(message in Companions.texts(activity) { message in it })

        store.put("tokens", "t1", token)
        Companions.click(activity, app.getString(R.string.generic_error_retry_button))
        // Waits until the adapter holds no loading row, so loading has finished before the views
        // are checked.
        Companions.texts(activity) { adapter(activity).items.none { item -> item is LoadingJourneyItem } }
        assertEquals(View.GONE, activity.binding.errorView.visibility)
        assertEquals(listOf("d1"), adapter(activity).items.map { (it as Journey).id })
    }

    @Test
    fun aRiderWithoutJourneysSeesTheEmptyText() {
        // Only rider 8 has a journey, so the signed-in rider's list is empty.
        storeJourney("x1", "8", 20, "DROP_OFF")
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.emptyLayout.visibility)
        assertEquals(View.GONE, activity.binding.userJourneysRecyclerView.visibility)
    }
}
