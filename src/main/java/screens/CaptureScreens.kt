/*
 * Shared helpers for the capture screens. They hold the broadcast actions the screens send to the
 * capture entry point and the way those broadcasts are sent. They build the configuration each
 * screen reads, from the SDK defaults plus the map in its launch intent. They also map the
 * orientation setting to an activity orientation.
 */
package screens

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import display.ScreenOrientation
import ga0.CaptureBroadcastManager
import l90.ActivityLauncher

/**
 * Broadcasts the capture screens send to the capture entry point.
 */
internal object CaptureBroadcasts {
    const val FINISH_SDK = "com.zenratro.documentCapture.documentClassificationActivity.finishSdk"
    const val TUTORIAL_FINISHED = "com.zenratro.documentCapture.documentTutorialFragment.tutorialFinished"
    const val TIME_WITHOUT_CAPTURE = "com.zenratro.documentCapture.documentClassificationActivity.timeWithoutCapture"
    const val IMAGE_CAPTURE = "com.zenratro.documentCapture.documentClassificationActivity.imageCapture"
    const val FORCE_STOP = "com.zenratro.documentCapture.stopSdk"

    /**
     * Sends through the application context rather than the activity, using
     * CaptureBroadcastManager's shared instance.
     */
    fun send(activity: Activity, intent: Intent) {
        CaptureBroadcastManager.instance.send(activity.applicationContext, intent)
    }
}

/**
 * The SDK's defaults with the overrides the launcher handed to this screen.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal fun Activity.captureConfiguration(): VDDocumentConfiguration =
    VDDocumentConfiguration(resources).apply {
        (intent.getSerializableExtra(ActivityLauncher.CONFIGURATION_EXTRA) as? Map<String, String>)?.let { load(it) }
    }

/**
 * Any value other than PORTRAIT maps to landscape.
 */
internal fun ScreenOrientation.activityOrientation(): Int =
    if (this == ScreenOrientation.PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
