/*
 * Sends notification action broadcasts to a handler looked up by the intent action in the current
 * user's component. Afterwards it dismisses the journey notification if the handler asks for that.
 * Missing JOURNEY_ID or USER_ID extras become empty strings.
 */
package com.cydaza.rider.push.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ln.ApplicationComponent
import com.cydaza.rider.RiderApplication
import notificationactions.JourneyNotifications

class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val appComponent = context.getAppComponent()

        val journeyId = intent.extras?.getString("JOURNEY_ID").orEmpty()
        val userId = intent.extras?.getString("USER_ID").orEmpty()

        val handler = appComponent.notificationActionHandlers()[intent.action]
        // An unknown action finds no handler, and in that case the notification is dismissed by
        // default.
        val shouldDismiss = handler?.handle(userId, journeyId) ?: true

        if (shouldDismiss) {
            JourneyNotifications.dismiss(context, journeyId)
        }
    }

    /**
     * This casts applicationContext to RiderApplication, so any other Application class would
     * throw ClassCastException.
     */
    fun Context.getAppComponent(): ApplicationComponent =
        (applicationContext as RiderApplication).getOrCreateCurrentUserComponent()
}
