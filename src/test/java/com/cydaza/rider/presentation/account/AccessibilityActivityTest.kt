/*
 * Checks the accessibility options list, where each option is a switch row in a RecyclerView.
 * Turning an option on should store its flag under the rider's id 7 in the stub store, and a newly
 * built screen should show it as on. switches() builds a fresh activity on every call and waits
 * for its switch rows. Reading the list back therefore tests a second activity loading the stored
 * state, not the same views.
 */
package com.cydaza.rider.presentation.account

import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import br.com.bravono.R
import br.com.bravono.StubApi.waitFor
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.cydaza.rider.databinding.ActivityAccessibilityBinding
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

@RunWith(RobolectricTestRunner::class)
class AccessibilityActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The stub store returned by signIn; the test reads saved options straight from it.
     */
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun switches(): List<SwitchCompat> {
        val screen = Robolectric.buildActivity(AccessibilityActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (screen.binding as ActivityAccessibilityBinding).recyclerView
        var rows = emptyList<SwitchCompat>()
        // the options' rows (a row the list is still animating away is a plain view), once the list's differ, on a
        // thread of its own, handed them in
        waitFor {
            // No window lays the list out in this test, so it is measured and laid out by hand.
            // Without a layout pass the RecyclerView creates no child rows and childCount stays 0.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            rows = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SwitchCompat>()
            // The block reports whether any switch row has appeared yet.
            rows.isNotEmpty()
        }
        return rows
    }

    @Test
    fun anOptionTurnedOnIsSavedAndReadBack() {
        val options = switches()
        assertEquals(
            listOf(R.string.accessibility_option_reduced_mobility, R.string.accessibility_option_hearing_impairment, R.string.accessibility_option_visual_impairment)
                .map(app::getString),
            options.map { it.text.toString() }
        )
        assertTrue(options.none { it.isChecked })

        // Index 1 is the hearing-impairment row, following the order asserted just above.
        options[1].performClick()
        // Lets the save triggered by the click run before the store is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Saved options sit under the accessibility collection, keyed by the rider id 7, with one
        // boolean per option.
        assertTrue(store.get("accessibility", "7").get("hearing_impairment").asBoolean)

        // Only the middle switch is on in the rebuilt screen, so the saved state was loaded back.
        assertEquals(listOf(false, true, false), switches().map { it.isChecked })
    }
}
