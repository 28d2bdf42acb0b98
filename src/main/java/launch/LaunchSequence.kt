/*
 * Picks the screen a launch goes to by checking, in a fixed order, a forced update, a stored
 * session and missing permissions. The first condition that holds wins, so an app that must update
 * goes to deprecation even when signed out.
 */
package launch

import android.net.Uri
import checks.DeviceRequirementCheck
import com.cydaza.rider.permission.PermissionHandler
import session.SessionRepository
import startup.SplashNavigator

/**
 * The checks of a launch, in order; the first that fails picks the next screen.
 */
class LaunchSequence(
    private val deviceRequirementCheck: DeviceRequirementCheck,
    private val sessionRepository: SessionRepository,
    private val permissionHandler: PermissionHandler,
    private val navigator: SplashNavigator
) {
    fun run(deepLink: Uri?) {
        when {
            deviceRequirementCheck.mustUpdate() -> navigator.toDeprecation()
            sessionRepository.session() == null -> navigator.toAuthenticator(deepLink)
            permissionHandler.missingPermissions().isNotEmpty() -> navigator.toPermissionRequester(PERMISSION_REQUEST)
            else -> navigator.toJourneyBase(deepLink)
        }
    }

    companion object {
        /**
         * The request code handed to the permission requester.
         */
        const val PERMISSION_REQUEST = 1
    }
}
