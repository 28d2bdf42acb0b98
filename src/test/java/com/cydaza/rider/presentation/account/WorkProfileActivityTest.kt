/*
 * Exercises the Compose work profile screen, opened from My Account or from the main menu. The
 * tests cover creating a profile with validation, editing an existing one, and opening its receipt
 * and support links. Every step goes through Compose semantics via SignedInRider. type() finds an
 * editable field by its label text, and click() advances the clock past the navigation cross-fade.
 * A saved profile is checked in three places: the summary lines on screen, the "work_profile"
 * object on user 7 in the store, and the session JSON in shared preferences.
 */
package com.cydaza.rider.presentation.account

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import br.com.bravono.R
import com.cydaza.rider.presentation.menu.MainMenuActivity
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import com.google.gson.JsonObject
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.rider.Store

@RunWith(RobolectricTestRunner::class)
class WorkProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun open(intent: Intent): WorkProfileActivity {
        // The intent a menu recorded is used to build the screen, so it gets the same extras the
        // menu sent.
        val screen = Robolectric.buildActivity(WorkProfileActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun type(screen: WorkProfileActivity, label: Int, text: String) {
        // The node must both accept SetText and carry the label among its merged texts.
        SignedInRider.nodes(screen).first { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(label) }
        }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles past the navigation's cross-fade, so no frame of it is left pending for the next test. */
    private fun click(screen: WorkProfileActivity, text: Int) {
        SignedInRider.click(screen, app.getString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * A summary line reads as the label, then ": ", then the value.
     */
    private fun shown(screen: WorkProfileActivity, label: Int, value: String) =
        SignedInRider.texts(screen).contains(app.getString(label) + ": " + value)

    @Test
    fun myAccountOpensTheFormWhichRefusesAnEmptyNameThenCreatesTheProfileAndShowsIt() {
        val menu = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        SignedInRider.click(menu, app.getString(R.string.my_account_work_profile))
        // The screen is built from the intent My Account recorded for the work profile entry.
        val screen = open(shadowOf(menu).nextStartedActivity)
        assertTrue(SignedInRider.texts(screen).contains(app.getString(R.string.work_profile_create_title)))

        click(screen, R.string.work_profile_create)
        // Creating with an empty name shows the name-required error, and nothing is stored on user
        // 7.
        assertTrue(SignedInRider.texts(screen).contains(app.getString(R.string.work_profile_name_required)))
        assertFalse(store.get("users", "7").has("work_profile"))

        type(screen, R.string.work_profile_name, "Acme Ltda")
        type(screen, R.string.work_profile_tax_code, "12345678000190")
        // Choosing weekly is saved as reportsFrequency "WEEKLY".
        click(screen, R.string.work_profile_weekly)
        click(screen, R.string.work_profile_create)

        // The screen's texts are the failure message, so a failing check shows what was displayed.
        assertTrue(SignedInRider.texts(screen).toString(), shown(screen, R.string.work_profile_name, "Acme Ltda"))
        assertTrue(shown(screen, R.string.work_profile_tax_code, "12345678000190"))
        assertTrue(shown(screen, R.string.work_profile_reports_frequency, app.getString(R.string.work_profile_weekly)))
        val saved = store.get("users", "7").getAsJsonObject("work_profile")
        assertEquals("WEEKLY", saved.get("reportsFrequency").asString)
        // The name is saved as the name of the first invoice address.
        assertEquals("Acme Ltda", saved.getAsJsonArray("invoiceAddresses")[0].asJsonObject.get("name").asString)
        val session = app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).getString("session_key", "")
        // The session JSON must contain the new name, which shows the local session was updated
        // too.
        assertTrue(session, session!!.contains("Acme Ltda"))

        click(screen, R.string.work_profile_done)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theMainMenuOpensTheProfileCreatedFromItOnEditWithItsData() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        // Main menu entries are TextViews inside main_menu_items, matched by their label.
        val workProfile = menu.findViewById<ViewGroup>(R.id.main_menu_items).children
            .first { (it as? TextView)?.text == app.getString(R.string.my_account_work_profile) }
        workProfile.performClick()
        val create = open(shadowOf(menu).nextStartedActivity)
        type(create, R.string.work_profile_name, "Rider Logistica")
        click(create, R.string.work_profile_create)
        click(create, R.string.work_profile_done)

        // The same entry is tapped again. User 7 now has a work profile, so the screen opens in
        // edit mode.
        workProfile.performClick()
        val edit = open(shadowOf(menu).nextStartedActivity)
        assertTrue(SignedInRider.texts(edit).contains(app.getString(R.string.work_profile_edit_title)))
        assertTrue(SignedInRider.nodes(edit).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Rider Logistica" })
    }

    @Test
    fun anExistingProfileIsEditedAndShownAgainAndItsPagesOpen() {
        // A monthly profile with one invoice address is stored before the screen opens.
        store.put("users", "7", store.get("users", "7").apply {
            add("work_profile", JsonParser.parseString(
                """{"defaultInvoiceId":"i1","invoiceAddresses":[{"id":"i1","name":"Acme","taxCode":"1"}],"reportsFrequency":"MONTHLY"}"""
            ))
        })
        val screen = open(Intent(app, WorkProfileActivity::class.java))
        val fields = SignedInRider.nodes(screen).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        // The editable fields in tree order are the name and then the tax code.
        assertEquals(listOf("Acme", "1"), fields)

        type(screen, R.string.work_profile_name, "Acme Brasil")
        click(screen, R.string.work_profile_save)
        assertTrue(SignedInRider.texts(screen).toString(), shown(screen, R.string.work_profile_name, "Acme Brasil"))
        // Only the name was edited, so the frequency stays monthly.
        assertTrue(shown(screen, R.string.work_profile_reports_frequency, app.getString(R.string.work_profile_monthly)))
        assertEquals("Acme Brasil", (store.get("users", "7").getAsJsonObject("work_profile")
            .getAsJsonArray("invoiceAddresses")[0] as JsonObject).get("name").asString)

        click(screen, R.string.work_profile_receipt)
        // The link opens as a started activity whose data string equals the URL resource.
        assertEquals(app.getString(R.string.work_profile_receipt_url), shadowOf(screen).nextStartedActivity.dataString)
        click(screen, R.string.work_profile_support)
        assertEquals(app.getString(R.string.work_profile_support_url), shadowOf(screen).nextStartedActivity.dataString)
    }
}
