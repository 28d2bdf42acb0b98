/*
 * Starts an activity with the configuration's properties attached as an extra under one fixed key.
 * FLAG_ACTIVITY_NEW_TASK lets any Context launch it, not only an activity.
 */
package l90

import android.content.Context
import android.content.Intent
import u90.VDConfiguration

/**
 * Starts a capture screen and hands it the session's configuration.
 */
object ActivityLauncher {
    const val CONFIGURATION_EXTRA = "com.zenratro.configuration"

    @JvmStatic
    fun launchActivity(context: Context, activityClass: Class<*>, configuration: VDConfiguration) {
        launchIntent(context, Intent(context, activityClass), configuration)
    }

    @JvmStatic
    fun launchIntent(context: Context, intent: Intent, configuration: VDConfiguration) {
        intent.putExtra(CONFIGURATION_EXTRA, configuration.properties)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
