/*
 * Drives the preferences screen under Robolectric for a signed-in rider and checks what is saved
 * under "preferences" for user 7. Setup seeds two options before any screen opens, so every open()
 * loads them: a toggle and a selection with two choices. rows() forces a layout pass so the
 * RecyclerView creates its row views, and the tests find rows by view type and text. The tests
 * cover saving and reading back both kinds of option, a choice made while the toggle's save is
 * still pending, and the error view whose retry loads again once the token is back.
 */
package com.cydaza.rider.presentation.account

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.rider.Store

@RunWith(RobolectricTestRunner::class)
class PreferencesActivityTest {
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
        // Each option id becomes the key the tests read from the saved values object. The "type"
        // field decides whether the row is a switch or a row that opens a picker.
        store.put("preference_options", "ride_reminders", JsonParser.parseString(
            """{"id":"ride_reminders","name":"Ride reminders","type":"toggle"}""").asJsonObject)
        store.put("preference_options", "language", JsonParser.parseString(
            """{"id":"language","name":"Language","type":"selection","choices":[{"id":"en","name":"English"},{"id":"pt","name":"Português"}]}""").asJsonObject)
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun open(): PreferencesActivity {
        val screen = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        // Idling the main looper runs the work posted by the load, so the rows exist when the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun rows(screen: PreferencesActivity): List<View> {
        val list = screen.binding.recyclerView
        // A RecyclerView with no measure and layout pass has no children in a test. A 1080 by 1920
        // area is tall enough for both option rows, which the retry test counts as 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only the direct children are returned. The filters below therefore rely on each row's
        // root view being the SwitchCompat or the TextView itself.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Saved preferences are stored under "7", the signed-in user's id, as a "values" object that
     * maps each option id to a string.
     */
    private fun values() = store.get("preferences", "7").getAsJsonObject("values")

    @Test
    fun aToggleAndAChoiceAreSavedAndReadBack() {
        val screen = open()
        val toggle = rows(screen).filterIsInstance<SwitchCompat>().single()
        assertFalse(toggle.isChecked)
        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The toggle's value is saved as the string "true", not as a JSON boolean.
        assertEquals("true", values().get("ride_reminders").asString)

        rows(screen).filterIsInstance<TextView>().first { it.text == "Language" }.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 is the second choice of "language": id "pt", named "Português".
        picker.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pt", values().get("language").asString)
        // Saving the choice must keep the toggle value that was saved just before it.
        assertEquals("true", values().get("ride_reminders").asString)

        // A new activity reads the values back from the store, so these checks test what was
        // persisted and not state held by the first screen.
        val again = open()
        assertTrue(rows(again).filterIsInstance<SwitchCompat>().single().isChecked)
        // A selection that has a value shows as the option name, a colon and the chosen choice's
        // name.
        assertTrue(rows(again).any { it is TextView && it.text == "Language: Português" })
    }

    @Test
    fun aChoiceMadeBeforeTheToggleIsAnsweredKeepsTheToggle() {
        val screen = open()
        // The main looper is not idled after the toggle, so the language choice is made before the
        // toggle's save has finished.
        rows(screen).filterIsInstance<SwitchCompat>().single().performClick()
        rows(screen).filterIsInstance<TextView>().first { it.text == "Language" }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pt", values().get("language").asString)
        // The safe call turns a missing "ride_reminders" into a failed comparison with null rather
        // than an exception.
        assertEquals("true", values().get("ride_reminders")?.asString)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndItsRetryLoadsAgain() {
        // With token t1 gone from the store the first load fails, which shows as the error view
        // visible and the list gone.
        val token = store.remove("tokens", "t1")
        val screen = open()
        assertEquals(View.VISIBLE, screen.binding.errorView.visibility)
        assertEquals(View.GONE, screen.binding.recyclerView.visibility)

        store.put("tokens", "t1", token)
        // The retry button is found by its text through Compose semantics, which means the error
        // view is Compose content.
        SignedInRider.click(screen, screen.getString(br.com.bravono.R.string.generic_error_retry_button))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.binding.recyclerView.visibility)
        assertEquals(2, rows(screen).size)
    }
}
