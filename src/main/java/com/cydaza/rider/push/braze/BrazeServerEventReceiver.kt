/*
 * Handles Braze push broadcasts. When a notification is received and carries a server-event marker
 * with a non-blank event name, it logs a Braze custom event. When a notification is opened, it
 * starts SplashActivity with the notification's uri as data, if one is present. Any other action
 * only produces a warning log.
 */
package com.cydaza.rider.push.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import brazeproperties.toBrazeProperties
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.cydaza.rider.presentation.splash.SplashActivity
import logging.logger

class BrazeServerEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {
                val extras = intent.extras
                // The Braze payload is nested under the "extra" key. If it is missing, an empty
                // bundle is used so the checks below simply return.
                val brazeExtras = extras?.getBundle("extra") ?: Bundle.EMPTY

                // Only the presence of the IS_SERVER_EVENT key is checked, not its value.
                if (!brazeExtras.hasServerEventExtra()) return

                val eventName = brazeExtras.getString("CUSTOM_EVENT_NAME", "").orEmpty()

                if (eventName.isBlank()) return

                // The properties are built from the whole outer extras bundle, not just the nested
                // one.
                val properties = intent.extras?.toBrazeProperties(BrazeProperties()) ?: BrazeProperties()
                Braze.getInstance(context).logCustomEvent(eventName, properties)
            }

            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                val uri = intent.extras?.getString("uri")?.let(Uri::parse)
                val mainActivityIntent = Intent(context, SplashActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    // A new task is needed because the start comes from a receiver context. The
                    // assignment replaces any other flags.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (uri != null) {
                        data = uri
                    }
                }
                context.startActivity(mainActivityIntent)
            }

            else -> logger.warning { unsupportedActionMessage(intent.action) }
        }
    }

    fun Bundle.hasServerEventExtra(): Boolean {
        return containsKey("IS_SERVER_EVENT")
    }

    companion object
}

private fun unsupportedActionMessage(action: String?): String {
    return "Ignoring intent with unsupported action $action"
}
