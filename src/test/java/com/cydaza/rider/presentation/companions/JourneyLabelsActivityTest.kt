/*
 * Tests the journey labels screen with one option-type label, Cost centre, stored for key 7 with
 * two options. The helpers read the button texts of the list, click a label by its text, or type a
 * name and click save; each idles the main looper so the screen has updated before the next step.
 * The first test goes through listing, detail, edit, back, adding with a blank and then a valid
 * name, and selecting, which returns an id. The second removes token t1 so that loading fails,
 * then puts it back and retries.
 */
package com.cydaza.rider.presentation.companions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.journeylabels.JourneyLabelsActivity
import com.cydaza.rider.presentation.journeylabels.JourneyLabelsRouter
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
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** The rider's journey labels from the rider server stand-in: listed, opened, edited, added and one selected. */
@RunWith(RobolectricTestRunner::class)
class JourneyLabelsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
        // The label is not mandatory, and each option carries an id, a name and a description.
        store.put("journey_labels", "7", JsonObject().apply {
            addProperty("type", "option")
            addProperty("id", "cost_centre")
            addProperty("name", "Cost centre")
            addProperty("mandatory", false)
            add("options", JsonArray().apply {
                add(JsonObject().apply { addProperty("id", "mk"); addProperty("name", "Marketing"); addProperty("description", "Campaigns") })
                add(JsonObject().apply { addProperty("id", "sl"); addProperty("name", "Sales"); addProperty("description", "Client visits") })
            })
        })
    }

    @After
    fun signOut() = Companions.signOut()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun labels(activity: Activity): List<String> {
        val list = activity.findViewById<LinearLayout>(R.id.journeyLabelsList)
        // Every child of the list has to be a Button, or the cast fails.
        return (0 until list.childCount).map { (list.getChildAt(it) as Button).text.toString() }
    }

    private fun clickLabel(activity: Activity, name: String) {
        val list = activity.findViewById<LinearLayout>(R.id.journeyLabelsList)
        (0 until list.childCount).map { list.getChildAt(it) as Button }.first { it.text == name }.performClick()
        idle()
    }

    private fun save(activity: Activity, name: String) {
        activity.findViewById<EditText>(R.id.journeyLabelNameField).setText(name)
        activity.findViewById<View>(R.id.journeyLabelSave).performClick()
        idle()
    }

    @Test
    fun labelsAreListedEditedAddedAndOneIsSelected() {
        val activity = Robolectric.buildActivity(JourneyLabelsActivity::class.java).setup().get()
        idle()
        assertEquals(listOf("Marketing", "Sales"), labels(activity))

        clickLabel(activity, "Sales")
        // Clicking an option opens its detail, which shows the option's description.
        assertEquals("Client visits", activity.findViewById<TextView>(R.id.journeyLabelDescription).text.toString())
        activity.findViewById<View>(R.id.journeyLabelEdit).performClick()
        idle()
        // After renaming, the detail shows the new name; after going back, the list shows it in
        // the same position.
        save(activity, "Sales team")
        assertEquals("Sales team", activity.findViewById<TextView>(R.id.journeyLabelName).text.toString())
        activity.onBackPressed()
        idle()
        assertEquals(listOf("Marketing", "Sales team"), labels(activity))

        activity.findViewById<View>(R.id.journeyLabelsAdd).performClick()
        idle()
        // A name made of a single space is refused and the error shown; the valid save that
        // follows adds Travel at the end of the list.
        save(activity, " ")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.journeyLabelError).visibility)
        save(activity, "Travel")
        assertEquals(listOf("Marketing", "Sales team", "Travel"), labels(activity))

        clickLabel(activity, "Marketing")
        // Selecting finishes the screen with RESULT_OK and the option's id, mk, rather than its
        // name.
        activity.findViewById<View>(R.id.journeyLabelSelect).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("mk", shadowOf(activity).resultIntent.getStringExtra(JourneyLabelsRouter.EXTRA_LABEL_ID))
    }

    @Test
    fun aRefusedLoadShowsTheErrorUntilRetryLoadsTheLabels() {
        // Removing token t1 makes the server refuse the load; remove returns the record so it can
        // be put back later.
        val token = store.remove("tokens", "t1")
        val activity = Robolectric.buildActivity(JourneyLabelsActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.generic_error_retry_message), activity.findViewById<TextView>(R.id.journeyLabelsStatus).text.toString())

        store.put("tokens", "t1", token)
        // Once the token is back, retry loads both options.
        activity.findViewById<View>(R.id.journeyLabelsRetry).performClick()
        idle()
        assertEquals(listOf("Marketing", "Sales"), labels(activity))
    }
}
