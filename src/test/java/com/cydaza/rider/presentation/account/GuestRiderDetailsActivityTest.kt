/*
 * Tests the guest rider details form, a Compose screen driven through its semantics nodes with
 * SignedInRider's helpers. Setup gives the signed-in rider the country BR in the stub store, and
 * the form is then expected to show Brazil (+55) as its phone country. type finds an editable node
 * by its label and invokes its SetText action. Both type and click idle the main looper
 * afterwards, so the screen recomposes before anything is read. One test covers the required phone
 * and the saved details reloading; the other picks a country from a list dialog.
 */
package com.cydaza.rider.presentation.account

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import br.com.bravono.R
import com.cydaza.rider.presentation.guestrider.GuestRiderDetailsActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GuestRiderDetailsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        val store = SignedInRider.signIn()
        // Read-modify-write: fetches user 7, adds the country and puts the record back, keeping
        // the other fields that signIn stored.
        store.put("users", "7", store.get("users", "7").apply { addProperty("country", "BR") })
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun open(): GuestRiderDetailsActivity {
        val screen = Robolectric.buildActivity(GuestRiderDetailsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun type(screen: Activity, label: Int, text: String) {
        // The node must both accept SetText and carry the label text. Matching on the label alone
        // could hit plain text that cannot be edited.
        SignedInRider.nodes(screen).first { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(label) }
        }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(screen: Activity, text: Int) {
        SignedInRider.click(screen, app.getString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEmptyPhoneIsRefusedAndTheGivenDetailsAreKeptAndReadBack() {
        val screen = open()
        assertTrue(SignedInRider.texts(screen).contains("Brazil (+55)"))
        type(screen, R.string.guest_rider_name, "Bea")
        click(screen, R.string.guest_rider_confirm)
        assertTrue(SignedInRider.texts(screen).contains(app.getString(R.string.guest_rider_phone_required)))
        assertFalse(screen.isFinishing)

        // The name typed before the refused attempt is still held, so only the phone is filled
        // here.
        type(screen, R.string.guest_rider_phone, "11988887777")
        click(screen, R.string.guest_rider_confirm)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // A new activity reads the saved details, not the one that just finished.
        val again = open()
        // Editable values come back in node order, so the name precedes the phone.
        val fields = SignedInRider.nodes(again).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertEquals(listOf("Bea", "11988887777"), fields)
    }

    @Test
    fun thePhoneCountryIsPickedFromTheServersCountries() {
        val screen = open()
        // Tapping the current country text opens the country picker dialog.
        SignedInRider.click(screen, "Brazil (+55)")
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val items = picker.listView.adapter
        // The item is found by its text, so the test does not depend on where Portugal sits in the
        // list.
        val portugal = (0 until items.count).first { items.getItem(it) == "Portugal (+351)" }
        // A null view and id 0 are enough to fire the dialog's item listener for that position.
        picker.listView.performItemClick(null, portugal, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SignedInRider.texts(screen).contains("Portugal (+351)"))
    }
}
