/*
 * Checks the invitations screen. Setup stores two invitations sent by rider 7, one joined and one
 * not, plus one from another inviter that must not be counted. withInvitation rewrites the stored
 * session text to add the invitation flag and the code details, so one session can serve both the
 * active and the inactive case. The active case expects the code, an overview built from 2 and 1,
 * and a chooser that wraps a send intent with the share text. The inactive case expects the
 * no-code text and a disabled share button.
 */
package com.cydaza.rider.presentation.account

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.google.gson.JsonObject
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

@RunWith(RobolectricTestRunner::class)
class InvitationsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        val store = SignedInRider.signIn()
        // Stored as i0 (Bia, joined) and i1 (Caio, not joined).
        listOf("Bia" to true, "Caio" to false).forEachIndexed { index, (name, joined) ->
            store.put("invitations", "i$index", JsonObject().apply {
                addProperty("inviterId", "7")
                addProperty("name", name)
                addProperty("joined", joined)
            })
        }
        // inviterId 8 belongs to someone else, so this record must stay out of the counts; it also
        // has no joined field.
        store.put("invitations", "other", JsonObject().apply {
            addProperty("inviterId", "8")
            addProperty("name", "Duda")
        })
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun withInvitation(invitationsActive: Boolean) {
        val preferences = app.getSharedPreferences("session_storage", Context.MODE_PRIVATE)
        // Works only if the session text contains exactly "source":"CYDAZA". If that text is
        // missing, replace changes nothing and the screen sees no invitation data at all.
        val session = preferences.getString("session_key", "")!!.replace(
            "\"source\":\"CYDAZA\"",
            "\"source\":\"CYDAZA\",\"invitationsActive\":$invitationsActive," +
                "\"invitationInformation\":{\"code\":\"ANA123\",\"url\":\"https://example.com/i/ANA123\",\"valueFormatted\":\"R$ 10\"}"
        )
        // commit writes synchronously, so the activity built afterwards reads the edited session.
        preferences.edit().putString("session_key", session).commit()
    }

    private fun open(): InvitationsActivity {
        val screen = Robolectric.buildActivity(InvitationsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun showsTheRidersCodeAndHowItsInvitationsWentAndSharesTheCode() {
        withInvitation(invitationsActive = true)
        val screen = open()
        assertEquals("ANA123", screen.findViewById<TextView>(R.id.invitationCode).text.toString())
        // The overview is formatted with 2 invitations and 1 joined, so the other inviter's record
        // was left out of the total.
        assertEquals(app.getString(R.string.invitations_overview, 2, 1), screen.findViewById<TextView>(R.id.collapsingSubheader).text.toString())

        screen.findViewById<android.view.View>(R.id.invitationShare).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT, and the share text is read
        // from that inner intent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.invitations_share_text, "ANA123", "https://example.com/i/ANA123"), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aRiderWhoseInvitationsAreOffHasNoCodeToShare() {
        withInvitation(invitationsActive = false)
        val screen = open()
        assertEquals(app.getString(R.string.invitations_no_code), screen.findViewById<TextView>(R.id.invitationCode).text.toString())
        assertFalse(screen.findViewById<android.view.View>(R.id.invitationShare).isEnabled)
        // Even with invitations off, the subheader still shows some text.
        assertTrue(screen.findViewById<TextView>(R.id.collapsingSubheader).text.isNotEmpty())
    }
}
