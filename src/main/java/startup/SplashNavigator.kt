/*
 * Starts the splash's next screen by its class name in this app's package. Every destination but
 * the permission requester also finishes the splash, and a deep link travels on as the started
 * intent's data.
 */
package startup

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Where the splash goes on: each screen is started by name, and the splash finishes unless it waits
 * for a result.
 */
class SplashNavigator(private val activity: Activity) {

    fun toDeprecation() = startAndFinish(DEPRECATION, null)

    fun toAuthenticator(deepLink: Uri?) = startAndFinish(AUTHENTICATOR, deepLink)

    fun toJourneyBase(deepLink: Uri?) = startAndFinish(JOURNEY_BASE, deepLink)

    /**
     * The splash stays open so that its onActivityResult gets requestCode back.
     */
    fun toPermissionRequester(requestCode: Int) {
        activity.startActivityForResult(Intent().setClassName(activity, PERMISSION_REQUESTER), requestCode)
    }

    private fun startAndFinish(screen: String, deepLink: Uri?) {
        val intent = Intent().setClassName(activity, screen)
        // Only a non-null link turns the intent into an ACTION_VIEW with that data; without one
        // the screen starts plainly.
        deepLink?.let { intent.setAction(Intent.ACTION_VIEW).setData(it) }
        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        const val AUTHENTICATOR = "com.cydaza.rider.presentation.authenticator.AuthenticatorActivity"
        const val DEPRECATION = "com.cydaza.rider.presentation.deprecation.DeprecationActivity"
        const val PERMISSION_REQUESTER = "com.cydaza.rider.permission.PermissionRequesterActivity"
        const val JOURNEY_BASE = "com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity"
    }
}
