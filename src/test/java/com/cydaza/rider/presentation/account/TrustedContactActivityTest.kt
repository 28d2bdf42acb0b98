/*
 * Checks the add and remove flow of the trusted contact screen under Robolectric. An empty name is
 * refused with an error message. Two added contacts show in the order they were added. Removing
 * the first leaves only the other, both on screen and in the store's "trusted_contacts". Rows are
 * read as direct children of a LinearLayout, and each row has a name TextView and a remove button.
 */
package com.cydaza.rider.presentation.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.trustedcontact.activity.TrustedContactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

@RunWith(RobolectricTestRunner::class)
class TrustedContactActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Fills both fields, taps add and idles the looper so the save and the list refresh finish
     * before the next step.
     */
    private fun add(screen: TrustedContactActivity, name: String, phone: String) {
        screen.findViewById<EditText>(R.id.trustedContactName).setText(name)
        screen.findViewById<EditText>(R.id.trustedContactPhone).setText(phone)
        screen.findViewById<View>(R.id.trustedContactAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownNames(screen: TrustedContactActivity): List<String> {
        val rows = screen.findViewById<LinearLayout>(R.id.trustedContacts)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.trustedContactRowName).text.toString() }
    }

    @Test
    fun twoContactsAreAddedOneIsRemovedAndAnEmptyNameIsRefused() {
        val screen = Robolectric.buildActivity(TrustedContactActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The phone is filled and only the name is empty, so the message shown is the
        // name-required one.
        add(screen, "", "11988887777")
        assertEquals(app.getString(R.string.safety_contact_name_required), screen.findViewById<TextView>(R.id.trustedContactError).text.toString())

        add(screen, "Bia", "11988887777")
        add(screen, "Caio", "11977776666")
        // Rows appear in the order the contacts were added.
        assertEquals(listOf("Bia", "Caio"), shownNames(screen))

        val rows = screen.findViewById<LinearLayout>(R.id.trustedContacts)
        // Row 0 is Bia's, the first contact added.
        rows.getChildAt(0).findViewById<View>(R.id.trustedContactRowRemove).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Caio"), shownNames(screen))
        // The store check shows the contact was deleted on the server side, not only removed from
        // the view.
        assertEquals(listOf("Caio"), store.list("trusted_contacts").map { it.get("name").asString })
    }
}
