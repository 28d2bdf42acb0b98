package components

import android.content.Context
import device.Device
import session.SessionRepository
import startup.LaunchRequirement

/**
 * What the splash takes from the app-level graph.
 */
interface SplashDependencies {
    fun context(): Context

    fun device(): Device

    fun launchRequirement(): LaunchRequirement

    fun sessionRepository(): SessionRepository
}
