/*
 * The splash screen's view: its mode, the Play services dialog, and the deep link.
 */
package splashview

import android.net.Uri
import com.cydaza.rider.presentation.splash.SplashMode

interface SplashView {
    fun showSplashMode(splashMode: SplashMode)

    fun showGooglePlayServicesDialog()

    fun getDeepLinkUri(): Uri?
}
