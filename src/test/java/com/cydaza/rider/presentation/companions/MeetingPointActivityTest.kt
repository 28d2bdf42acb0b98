/*
 * Robolectric tests for the meeting-point screen, which looks up the id it is opened with in the
 * store and shows the point's name, its numbered steps and a close button. storeMeetingPoint
 * writes that record either before the screen opens or, in the error test, only afterwards, so the
 * first lookup fails and retry must find it.
 */
package com.cydaza.rider.presentation.companions

import android.content.Intent
import br.com.bravono.R
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.rider.Store

/** Meeting-point instructions, loaded from the rider server stand-in by the id the screen is given. */
@RunWith(RobolectricTestRunner::class)
class MeetingPointActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
    }

    @After
    fun signOut() = Companions.signOut()

    /**
     * The two steps are stored in order; the screen is expected to number them from 1, as "1. …"
     * and "2. …".
     */
    private fun storeMeetingPoint() = store.put("meeting_points", "mp1", JsonObject().apply {
        addProperty("name", "Terminal 2, door 4")
        add("instructions", JsonArray().apply { add("Take the lift to level 0"); add("Wait by the yellow sign") })
    })

    private fun open(id: String) = Robolectric.buildActivity(
        MeetingPointActivity::class.java,
        Intent(app, MeetingPointActivity::class.java).putExtras(MeetingPointActivity.createArguments(id, "journey"))
    ).setup().get()

    @Test
    fun theMeetingPointsStepsShowAndCloseEndsTheScreen() {
        storeMeetingPoint()
        val activity = open("mp1")
        val texts = Companions.texts(activity) { "Terminal 2, door 4" in it }
        // Compared as sets, so the order of the texts is not checked, only that nothing else
        // shows.
        assertEquals(
            setOf("Terminal 2, door 4", "1. Take the lift to level 0", "2. Wait by the yellow sign", app.getString(R.string.meeting_point_close)),
            texts.toSet()
        )
        Companions.click(activity, app.getString(R.string.meeting_point_close))
        // Waits on the activity finishing rather than on a text, since close ends the screen.
        Companions.texts(activity) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnknownMeetingPointShowsTheErrorAndRetryLoadsItOnceItExists() {
        // Nothing is stored under mp1 yet, so the first load ends in the error text.
        val activity = open("mp1")
        assertTrue(app.getString(R.string.meeting_point_error) in Companions.texts(activity) { app.getString(R.string.meeting_point_error) in it })

        storeMeetingPoint()
        // Retry reloads inside the same activity; the screen is not reopened.
        Companions.click(activity, app.getString(R.string.meeting_point_retry))
        assertTrue("Terminal 2, door 4" in Companions.texts(activity) { "Terminal 2, door 4" in it })
    }
}
