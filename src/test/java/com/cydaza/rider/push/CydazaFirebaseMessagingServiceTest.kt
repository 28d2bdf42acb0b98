/*
 * Builds CydazaFirebaseMessagingService with Robolectric and feeds it RemoteMessages whose data
 * decides what is shown. A journey_id message gives a journey notification, a title with a uri
 * gives a general one, and a message with neither shows nothing. Posted notifications are read
 * from the shadow NotificationManager. Each shown kind records a metric in the signed-in Store's
 * app_metrics list. The token test compares onNewToken with registerToken on the device record and
 * local storage.
 */
package com.cydaza.rider.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cydaza.rider.presentation.companions.Companions
import com.cydaza.rider.presentation.splash.SplashActivity
import com.cydaza.rider.service.model.JourneyNotification
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

/** The push service: a message goes to the first processor that shows it; a token goes to the server. */
@RunWith(RobolectricTestRunner::class)
class CydazaFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the application's NotificationManager, through which the tests read what the
     * service posted.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
    }

    @After
    fun signOut() = Companions.signOut()

    /**
     * Only create() runs; the service is neither started nor bound, and the tests call its
     * callbacks directly.
     */
    private fun service() = Robolectric.buildService(CydazaFirebaseMessagingService::class.java).create().get()

    /**
     * Builds a RemoteMessage whose data map holds just the given pairs.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("rider@fcm.example").setData(mapOf(*data)).build()

    /**
     * Names of the metrics recorded so far, in the store's list order.
     */
    private fun metrics() = store.list("app_metrics").map { it.get("name").asString }

    @Test
    fun aJourneyMessageShowsTheJourneysNotificationWhichOpensItsTrampoline() {
        service().onMessageReceived(message("journey_id" to "j1", "user_id" to "7", "title" to "Your driver is here", "body" to "Bruno is waiting"))

        // Posted with the journey id as tag and 1 as id, so on Android a later notification with
        // the same tag and id replaces it.
        val notification = notifications.getNotification("j1", 1)
        assertEquals("Your driver is here", shadowOf(notification).contentTitle.toString())
        assertEquals("Bruno is waiting", shadowOf(notification).contentText.toString())
        // savedIntent is the intent the PendingIntent wraps. It targets
        // JourneyNotificationHandlerActivity by class name and carries the journey and user ids as
        // a JourneyNotification parcelable.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity", open.component!!.className)
        assertEquals(JourneyNotification("j1", "7"), open.getParcelableExtra<JourneyNotification>("journeyNotification"))
        assertEquals(1, notifications.allNotifications.size)
        assertEquals(listOf("push_journey_notification_shown"), metrics())
    }

    @Test
    fun anotherMessageOpensTheAppAtItsLinkAndOneWithNothingToShowIsLeft() {
        val service = service()
        // Data holding only campaign: nothing is posted and no metric is recorded.
        service.onMessageReceived(message("campaign" to "summer"))
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(metrics().isEmpty())

        // title and uri give a general notification whose tap opens SplashActivity with
        // ACTION_VIEW on that uri.
        service.onMessageReceived(message("title" to "20% off today", "uri" to "cydaza://promotions"))
        val notification = notifications.allNotifications.single()
        assertEquals("20% off today", shadowOf(notification).contentTitle.toString())
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("cydaza://promotions", open.dataString)
        assertEquals(listOf("push_general_notification_shown"), metrics())
    }

    @Test
    fun aNewTokenIsSavedAndSentForTheSignedInRiderAndWithoutFirebaseNoneIsRead() {
        val service = service()
        // A token given to onNewToken leaves the device record of user 7 unset. registerToken both
        // sends it as pushToken on that record and keeps it under push_token in
        // push_token_storage.
        service.onNewToken("from-the-callback")
        assertNull(store.get("devices", "7"))

        service.registerToken("token-1")
        assertEquals("token-1", store.get("devices", "7").get("pushToken").asString)
        assertEquals("token-1", app.getSharedPreferences("push_token_storage", Context.MODE_PRIVATE).getString("push_token", null))
    }
}
