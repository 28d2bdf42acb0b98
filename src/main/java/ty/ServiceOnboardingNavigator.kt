package ty

import android.app.Activity

/**
 * Leaves the onboarding: accepted (RESULT_OK) or not.
 */
class ServiceOnboardingNavigator(private val activity: Activity) {
    fun close(accepted: Boolean) {
        activity.setResult(if (accepted) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity.finish()
    }
}
