/*
 * Checks the notification-permission screen, a Compose screen that is read and clicked by its
 * texts through ComposeScreen. Setup stores a session, builds the activity, clicks the accept text
 * and checks that POST_NOTIFICATIONS was requested. Each test then answers that request itself
 * through onRequestPermissionsResult. A grant should finish the activity. A denial should show the
 * refused text, keep the activity open, and offer a button that opens the app's notification
 * settings.
 */
package com.cydaza.rider.permission.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: NotificationPermissionActivity
    private lateinit var screen: ComposeScreen
    private lateinit var request: ShadowActivity.PermissionsRequest

    /** A signed-in rider opens the screen and taps its accept button. */
    @Before
    fun askForNotifications() {
        // The session has no name field. commit writes synchronously, so the activity built next
        // finds the session.
        app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString(
            "session_key",
            "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"}," +
                "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}"
        ).commit()
        activity = Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup().get()
        screen = ComposeScreen(activity)
        // Clicks by the resource text rather than by a view id, because the screen is composed and
        // has no ids.
        screen.click(app.getString(R.string.notification_permission_accept))
        request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
    }

    @Test
    fun grantingNotificationsEndsTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.texts()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusingKeepsTheScreenWhoseButtonThenOpensTheNotificationSettings() {
        // The permission is never granted at app level here, so the reply and the app state agree
        // on a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(screen.texts().contains(app.getString(R.string.notification_permission_refused)))
        assertFalse(activity.isFinishing)

        // After a denial, the screen's button carries the settings label instead of the accept
        // one.
        screen.click(app.getString(R.string.notification_permission_settings))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // Unlike the location screen, the package goes in EXTRA_APP_PACKAGE rather than as
        // package: URI data.
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
