/*
 * Opens the contact-driver screen with extras from ContactDriverActivity.buildArguments and reads
 * its Compose texts through Companions. One test checks that the driver's name shows, that Call
 * starts an ACTION_DIAL intent with a tel: URI of the given number, and that Close finishes the
 * screen. The other passes an empty phone and expects the no-phone message in place of the Call
 * action.
 */
package com.cydaza.rider.presentation.companions

import android.content.Intent
import br.com.bravono.R
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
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

/** Contact the driver, opened with the driver's name, photo and phone extras. */
@RunWith(RobolectricTestRunner::class)
class ContactDriverActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        Companions.signIn()
    }

    @After
    fun signOut() = Companions.signOut()

    /**
     * Only the phone varies between the tests; the name and photo URL are fixed.
     */
    private fun open(phone: String) = Robolectric.buildActivity(
        ContactDriverActivity::class.java,
        Intent(app, ContactDriverActivity::class.java)
            .putExtras(ContactDriverActivity.buildArguments("Marta", "http://127.0.0.1/drivers/marta.jpg", phone))
    ).setup().get()

    @Test
    fun theDriverShowsAndCallingDialsTheDriversNumber() {
        val activity = open("+5511988887777")
        // Waits until the name appears, since Compose may need several frames to show it.
        assertTrue("Marta" in Companions.texts(activity) { "Marta" in it })

        // Companions.click finds the clickable node whose subtree shows this text, invokes it and
        // idles one frame.
        Companions.click(activity, app.getString(R.string.contact_driver_call))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+5511988887777", dial.dataString)

        Companions.click(activity, app.getString(R.string.contact_driver_close))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutANumberTheScreenSaysSoInsteadOfCalling() {
        // The case without a number passes an empty string, not null.
        val activity = open("")
        // Waits for the name first, so the screen has composed before the test checks what is
        // absent.
        val texts = Companions.texts(activity) { "Marta" in it }
        assertTrue(app.getString(R.string.contact_driver_no_phone) in texts)
        assertFalse(app.getString(R.string.contact_driver_call) in texts)
    }
}
