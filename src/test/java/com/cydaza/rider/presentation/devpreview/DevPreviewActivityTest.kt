/*
 * Checks the feature preview screen against flags stored for the signed-in rider. Flags are put
 * into the "feature_flags" collection of the store returned by sign-in, and this must happen
 * before open() builds and idles the activity. toggles() lays the list out and reads each row as a
 * CheckBox. The assertions compare row text and checked state with the stored flags, and after a
 * click they also read the presenter's local flag.
 */
package com.cydaza.rider.presentation.devpreview

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import br.com.bravono.R
import com.cydaza.rider.presentation.account.SignedInRider
import com.google.gson.JsonObject
import oi.FeatureFlagKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.rider.Store

/** The feature preview: the rider API's feature flags, each changed on this device by its toggle. */
@RunWith(RobolectricTestRunner::class)
class DevPreviewActivityTest {
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Stores one flag as a JSON object holding its name and boolean value, keyed by that name.
     */
    private fun flag(name: String, value: Boolean) =
        store.put("feature_flags", name, JsonObject().apply { addProperty("name", name); addProperty("value", value) })

    private fun open(): DevPreviewActivity {
        val activity = Robolectric.buildActivity(DevPreviewActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun toggles(activity: DevPreviewActivity): List<CheckBox> {
        val list = activity.requireViewById<ViewGroup>(R.id.recyclerView)
        // The list only creates its rows once it has been measured and laid out, so a fixed 480 by
        // 800 box is forced here. Every child is cast to CheckBox, so a row of any other type
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
    }

    @Test
    fun theFlagsAreListedAndAToggleChangesItsFlagOnThisDevice() {
        flag("new_checkout", false)
        flag("dark_map", true)
        val activity = open()
        // Rows come back as dark_map then new_checkout, although new_checkout was stored first, so
        // the order comes from the screen rather than from insertion.
        assertEquals(listOf("dark_map" to true, "new_checkout" to false), toggles(activity).map { it.text.toString() to it.isChecked })

        // In that order, index 1 is new_checkout, so this click flips it from false to true.
        toggles(activity)[1].performClick()

        // The click is recorded as this device's local value for the flag in the presenter. The
        // list, read again after the click, shows the new checked state.
        assertEquals(true, activity.presenter.localFlag(FeatureFlagKey("new_checkout"))!!.value)
        assertEquals(listOf("dark_map" to true, "new_checkout" to true), toggles(activity).map { it.text.toString() to it.isChecked })
    }

    @Test
    fun withoutFlagsTheEmptyStateShows() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.empty_view).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.content).visibility)
    }
}
