package restart

import android.app.Activity
import com.cydaza.rider.RiderApplication

/**
 * Whether a screen reopened from outside the app (a gateway's callback) has to attach the app's
 * user graph again: only when a signed-in session is there to attach; without one the screen's
 * session has expired.
 */
class RestartPolicy private constructor(private val activity: Activity) {

    fun isRestartRequired(): Boolean = RiderApplication.fromActivity(activity).isSignedIn()

    companion object {
        fun of(activity: Activity) = RestartPolicy(activity)
    }
}
