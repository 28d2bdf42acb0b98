package authentication

import android.app.Activity
import android.content.Intent
import com.cydaza.rider.presentation.splash.SplashActivity

/**
 * Leaves the sign-in flow for the launch (the splash), handing on the deep link it was started with.
 */
class AuthenticatorNavigator(private val activity: Activity) {
    fun toLaunch() {
        val intent = Intent(activity, SplashActivity::class.java)
        activity.intent.data?.let { intent.setAction(Intent.ACTION_VIEW).setData(it) }
        activity.startActivity(intent)
        activity.finish()
    }
}
