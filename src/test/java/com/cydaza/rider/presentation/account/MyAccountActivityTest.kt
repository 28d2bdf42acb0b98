/*
 * Tests the account menu. It lists the rider's name, email and a profile entry that opens
 * ProfileActivity. It also shows a message when it comes back to the front after the profile or a
 * trusted contact changed while it was stopped. Those tests keep the controller, take the activity
 * through pause and stop, make the change, then restart, start and resume it. The message is
 * therefore checked on the return path, not when the screen is created.
 */
package com.cydaza.rider.presentation.account

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import br.com.bravono.R
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.trustedcontact.activity.TrustedContactActivity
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

@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    @Test
    fun listsTheRiderAndItsEntriesAndAnEntryOpensItsScreen() {
        val controller = Robolectric.buildActivity(MyAccountActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        val texts = SignedInRider.texts(screen)
        // Passing texts.toString() as the message shows everything found on screen if the check
        // fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ana Lima", "ana@example.com", app.getString(R.string.my_account_profile))))

        SignedInRider.click(screen, app.getString(R.string.my_account_profile))
        assertEquals(ProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProfileChangedMeanwhileIsToldWhenTheMenuShowsAgain() {
        val controller = Robolectric.buildActivity(MyAccountActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Stops the menu as leaving it for another screen would.
        controller.pause().stop()
        val preferences = app.getSharedPreferences("session_storage", Context.MODE_PRIVATE)
        // Renames the rider in the stored session text while the menu is stopped.
        preferences.edit().putString("session_key", preferences.getString("session_key", "")!!.replace("\"Ana\"", "\"Bia\"")).commit()

        // Brings the menu back in the order Android uses when returning to a stopped activity.
        controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SignedInRider.texts(controller.get()).contains(app.getString(R.string.profile_save_success)))
    }

    @Test
    fun aTrustedContactAddedOnTheSafetyScreenIsToldWhenTheMenuShowsAgain() {
        val controller = Robolectric.buildActivity(MyAccountActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop()
        // The trusted-contact screen is built and used while the menu is stopped.
        val contacts = Robolectric.buildActivity(TrustedContactActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        contacts.findViewById<EditText>(R.id.trustedContactName).setText("Bia")
        contacts.findViewById<EditText>(R.id.trustedContactPhone).setText("11988887777")
        contacts.findViewById<View>(R.id.trustedContactAdd).performClick()
        // Lets the add finish before the menu is resumed.
        shadowOf(Looper.getMainLooper()).idle()

        controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SignedInRider.texts(controller.get()).contains(app.getString(R.string.trusted_contact_successfully_added)))
    }
}
