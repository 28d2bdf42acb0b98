/*
 * Drives the admin screens under Robolectric with a signed-in rider and a running RiderServer.
 * signIn records the server's base URL before each test, and signOut clears HostOverride.apiUrl so
 * an override set in one test does not carry into the next. The hosts-panel test adds an override
 * through the dialog and drops it with the nuke button, checking both the list rows and
 * Environment().baseUrl(). The shortcut test sets the override through HostsInteractor and expects
 * the shortcut activity to restore the server URL and leave a new interactor in the app component.
 * The last test checks the session label and the navigation to the hosts panel.
 */
package com.cydaza.rider.presentation.admin

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.admin.hostspanel.activity.HostsActivity
import com.cydaza.rider.presentation.admin.hostspanel.shortcut.RemoveEnvironmentShortCutActivity
import hostsadmin.HostsInteractor
import kg.Environment
import kg.HostOverride
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.rider.RiderServer

/** The admin tools, their hosts panel and the shortcut that resets the host overrides. */
@RunWith(RobolectricTestRunner::class)
class AdminActivitiesTest {
    /**
     * Cast to RiderApplication because the shortcut test reads appComponent from it.
     */
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    /**
     * The tests expect Environment().baseUrl() to fall back to this URL whenever no override is
     * active.
     */
    private lateinit var serverUrl: String

    @Before
    fun signIn() {
        // let discards the Store that SignedInRider.signIn() returns, so only
        // RiderServer.start().baseUrl() is kept, and it is read after signIn has run.
        serverUrl = SignedInRider.signIn().let { RiderServer.start().baseUrl() }
    }

    @After
    fun signOut() {
        // Clears the override that the tests set, so signOut and later tests see the server URL
        // again.
        HostOverride.apiUrl = null
        SignedInRider.signOut()
    }

    /**
     * Reads each child of the hosts list as its text; the cast fails if any row is not a TextView.
     */
    private fun rows(activity: HostsActivity): List<String> {
        val list = activity.requireViewById<ViewGroup>(R.id.hosts_list)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun theHostsPanelOverridesTheRiderApiHostForTheNextCallAndResetsIt() {
        val activity = Robolectric.buildActivity(HostsActivity::class.java).setup().get()
        // Runs the posted work so the list has been filled before the rows are read.
        ShadowLooper.idleMainLooper()
        // A single row names the rider API host, its URL and the setting it comes from, with no
        // overridden marker.
        assertEquals(listOf("Rider API: $serverUrl (setting rider.api.baseUrl)"), rows(activity))

        activity.requireViewById<View>(R.id.add_button).performClick()
        // The add button opens an AlertDialog, and getLatestDialog returns the most recent dialog
        // shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.requireViewById<EditText>(R.id.hosts_override_url).setText("http://127.0.0.1:9/")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the update reach the list before it is read again.
        ShadowLooper.idleMainLooper()

        // The override shows in the row with an overridden marker, and Environment resolves to it
        // as well.
        assertEquals(listOf("Rider API: http://127.0.0.1:9/ (overridden, setting rider.api.baseUrl)"), rows(activity))
        assertEquals("http://127.0.0.1:9/", Environment().baseUrl())

        // The nuke button drops the override, so both the row and Environment return to the server
        // URL.
        activity.requireViewById<View>(R.id.nuke_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Rider API: $serverUrl (setting rider.api.baseUrl)"), rows(activity))
        assertEquals(serverUrl, Environment().baseUrl())
    }

    @Test
    fun theShortcutResetsTheOverridesAndReinitialisesTheApp() {
        // Sets the override through the interactor instead of the UI; each blockingGet waits for
        // its Rx step to finish.
        val interactor = app.appComponent.hostsInteractor()
        val hosts = interactor.fetchHosts().blockingGet()
        // Every fetched host gets the same override URL and is marked as overridden.
        interactor.updateHosts(hosts.map { it.copy(overrideUrl = "http://127.0.0.1:9/", isOverridden = true) }).blockingGet()
        assertEquals("http://127.0.0.1:9/", Environment().baseUrl())

        // Opening the shortcut activity is enough to reset the overrides; no click is needed.
        val shortcut = Robolectric.buildActivity(RemoveEnvironmentShortCutActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        assertTrue(shortcut.isFinishing)
        assertEquals(serverUrl, Environment().baseUrl())
        // After the shortcut, the app component returns a different interactor instance from the
        // one taken before it ran.
        assertNotSame(interactor, app.appComponent.hostsInteractor())
        // A new HostsInteractor built from the app reads the stored hosts again. single() also
        // requires exactly one host, and that host is no longer overridden.
        assertEquals(false, HostsInteractor(app).fetchHosts().blockingGet().single().isOverridden)
    }

    @Test
    fun theAdminToolsShowTheSessionAndOpenTheHostsPanel() {
        // AdminNoAuthActivity shows "No session" even though signIn ran in @Before; its hosts
        // entry starts HostsActivity, which is read back from the shadow's queue of started
        // activities.
        val signedOut = Robolectric.buildActivity(AdminNoAuthActivity::class.java).setup().get()
        assertEquals("No session", signedOut.requireViewById<TextView>(R.id.admin_session).text.toString())
        signedOut.requireViewById<View>(R.id.admin_hosts).performClick()
        assertEquals(HostsActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)

        val signedIn = Robolectric.buildActivity(AdminAuthActivity::class.java).setup().get()
        // AdminAuthActivity labels the session with the signed-in user's email and user id.
        assertEquals("Signed in as ana@example.com (user 7)", signedIn.requireViewById<TextView>(R.id.admin_session).text.toString())
    }
}
