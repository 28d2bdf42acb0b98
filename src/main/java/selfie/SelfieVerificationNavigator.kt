/*
 * Ends the hosting activity with a result: RESULT_OK with the check's status under EXTRA_STATUS,
 * or RESULT_CANCELED with no data.
 */
package selfie

import android.app.Activity
import android.content.Intent

/**
 * Leaves the selfie verification: with the check's status, or cancelled.
 */
class SelfieVerificationNavigator(private val activity: Activity) {

    fun finishWithStatus(status: String) {
        // The result is set before finish, so it is the one returned to the caller.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_STATUS, status))
        activity.finish()
    }

    fun cancel() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    companion object {
        const val EXTRA_STATUS = "extra_status"
    }
}
