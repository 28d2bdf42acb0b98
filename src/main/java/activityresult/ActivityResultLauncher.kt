package activityresult

import android.app.Activity
import android.content.Intent

/** Starts screens for a result from the screen it was made for; the result comes back to it. */
class ActivityResultLauncher(private val activity: Activity) {
    fun launch(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}

/** A screen that hands out its [ActivityResultLauncher]. */
interface ActivityResultLauncherProvider {
    val activityResultLauncher: ActivityResultLauncher
}
