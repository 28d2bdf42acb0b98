/*
 * Checks that the safety screen shows the rider's trusted contact count and that tapping the count
 * entry starts the trusted contact screen. The count is loaded again when the activity restarts,
 * so a contact put into the store while the screen is stopped shows as 1 after resume.
 */
package com.cydaza.rider.presentation.account

import android.os.Looper
import br.com.bravono.R
import com.cydaza.rider.presentation.safetykit.screen.SafetyActivity
import com.cydaza.rider.presentation.trustedcontact.activity.TrustedContactActivity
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

@RunWith(RobolectricTestRunner::class)
class SafetyActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * The expected entry text is the count format resource filled with the trusted contacts title
     * and the count. So entry(0) and entry(1) differ only in the number.
     */
    private fun entry(count: Int) = app.getString(R.string.safety_trusted_contacts_count, app.getString(R.string.safety_trusted_contacts), count)

    @Test
    fun showsHowManyTrustedContactsTheRiderHasAndOpensThem() {
        val controller = Robolectric.buildActivity(SafetyActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        assertTrue(SignedInRider.texts(screen).contains(entry(0)))

        SignedInRider.click(screen, entry(0))
        // Only the start is checked: the trusted contact screen is recorded, not run.
        assertEquals(TrustedContactActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        controller.pause().stop()
        // The contact carries userId "7", the signed-in rider's id.
        store.put("trusted_contacts", "c1", JsonObject().apply {
            addProperty("id", "c1")
            addProperty("userId", "7")
            addProperty("name", "Bia")
            addProperty("mobile_country_code", "55")
            addProperty("mobile_number", "11988887777")
        })
        // The restart and resume must trigger a new load for the count to change from 0 to 1.
        controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SignedInRider.texts(screen).contains(entry(1)))
    }
}
